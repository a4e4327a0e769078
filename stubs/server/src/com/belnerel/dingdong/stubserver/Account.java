/*
 * Part of the backend stand-in (see StubServer): the account methods (start-up, sign-in).
 */
package com.belnerel.dingdong.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class Account {
    private Account() {
    }

    static void register(StubServer s) {
        // 应用启动: the signed-in user's data by the common parameter userid, else the guest's
        s.method("AppStartUp", p -> {
            JSONObject user = s.find("users", "userid", p.get("userid"));
            JSONObject data = user != null ? signedIn(user) : new JSONObject(true);
            if (user == null) data.put("userprofile", s.db.getJSONObject("guest"));
            data.put("auxiliary", s.db.getJSONObject("auxiliary"));
            data.put("popup", s.db.getJSONObject("popup"));
            return data;
        });
        // 手机号登录
        s.method("mobilelogin", p -> {
            JSONObject user = s.find("users", "phone", StubServer.require(p, "account"));
            if (user == null) throw new StubServer.Refused("该手机号未注册");
            return signedIn(user);
        });
    }

    /** What a sign-in answers: the user's profile, validity and babies. */
    static JSONObject signedIn(JSONObject user) {
        JSONObject profile = new JSONObject(true);
        for (String k : new String[]{"userid", "phone", "nickname", "avatar", "complete", "userlevel", "isvip", "groupid"}) {
            profile.put(k, user.getString(k));
        }
        JSONObject validity = new JSONObject(true);
        validity.put("token", user.getString("token"));
        validity.put("haspwd", user.getString("password") == null ? "0" : "1");
        JSONObject data = new JSONObject(true);
        data.put("userprofile", profile);
        data.put("validity", validity);
        JSONArray babies = user.getJSONArray("babylist");
        data.put("babylist", babies == null ? new JSONArray() : babies);
        return data;
    }

    static JSONObject user(StubServer s, Map<String, String> p) {
        JSONObject user = s.find("users", "userid", p.get("userid"));
        if (user == null) throw new StubServer.Refused("请先登录");
        return user;
    }
}
