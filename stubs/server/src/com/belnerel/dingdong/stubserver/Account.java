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
        // 账号密码登录
        s.method("syslogin", p -> {
            JSONObject user = s.find("users", "account", StubServer.require(p, "account"));
            if (user == null) user = s.find("users", "phone", p.get("account"));
            if (user == null || !StubServer.require(p, "pwd").equals(user.getString("password"))) {
                throw new StubServer.Refused("账号或密码错误");
            }
            return signedIn(user);
        });
        // 短信验证码: type 0 重置密码, 1 登录, 2 注册, 3 绑定
        s.method("requestVerifyCode", p -> {
            String phone = StubServer.require(p, "phone");
            String type = StubServer.require(p, "type");
            boolean known = s.find("users", "phone", phone) != null;
            if ("2".equals(type) && known) throw new StubServer.Refused("该手机号已注册");
            if (("0".equals(type) || "1".equals(type)) && !known) throw new StubServer.Refused("该手机号未注册");
            s.newSmsCode(phone, type);
            return null;
        });
        s.method("checkVerifyCode", p -> {
            checkCode(s, StubServer.require(p, "phone"), p.get("verifycode"), StubServer.require(p, "type"));
            return null;
        });
        s.method("sysSmsCodelogin", p -> {
            String phone = StubServer.require(p, "account");
            checkCode(s, phone, p.get("smscode"), "1");
            JSONObject user = s.find("users", "phone", phone);
            if (user == null) throw new StubServer.Refused("该手机号未注册");
            return signedIn(user);
        });
        s.method("UserRegister", p -> {
            String phone = StubServer.require(p, "phone");
            checkCode(s, phone, p.get("smscode"), "2");
            if (s.find("users", "phone", phone) != null) throw new StubServer.Refused("该手机号已注册");
            JSONObject user = newUser(s, phone);
            user.put("password", StubServer.require(p, "password"));
            return signedIn(user);
        });
        s.method("ResetPassword", p -> {
            String phone = StubServer.require(p, "phone");
            checkCode(s, phone, p.get("smscode"), "0");
            JSONObject user = s.find("users", "phone", phone);
            if (user == null) throw new StubServer.Refused("该手机号未注册");
            user.put("password", StubServer.require(p, "password"));
            return null;
        });
        s.method("SetUserGroup", p -> {
            user(s, p).put("groupid", StubServer.require(p, "groupid"));
            return new StubServer.Msg("设置成功");
        });
        // 退出登录: ends the session of the token sent
        s.method("syslogout", p -> {
            JSONObject user = s.find("users", "token", StubServer.require(p, "token"));
            if (user == null) throw new StubServer.Refused("请先登录");
            user.put("token", "tk-" + user.getString("userid") + "-" + System.nanoTime());
            return null;
        });
        // 第三方登录: 账号在 outeraccounts 里 (设置里绑定的也在); 未绑定的 isbind 为 0
        s.method("UserOuterSysLogin", p -> {
            JSONObject bound = s.find("outeraccounts", "uid", StubServer.require(p, "uid"));
            JSONObject user = bound == null ? null : s.find("users", "userid", bound.getString("userid"));
            JSONObject data = user == null ? new JSONObject(true) : signedIn(user);
            JSONObject config = new JSONObject(true);
            config.put("isbind", user == null ? "0" : "1");
            data.put("initconfig", config);
            return data;
        });
        s.method("UserOuterSysBind", p -> {
            String phone = StubServer.require(p, "phone");
            checkCode(s, phone, p.get("smscode"), "3");
            JSONObject user = s.find("users", "phone", phone);
            if (user == null) user = newUser(s, phone);
            More.bindOuter(s, user.getString("userid"), p);
            if (user.getString("nickname") == null) user.put("nickname", p.get("nickname"));
            JSONObject data = signedIn(user);
            JSONObject config = new JSONObject(true);
            config.put("isbind", "1");
            data.put("initconfig", config);
            return data;
        });
        // 宝宝: childid 为空时新建, 否则绑定园所里的孩子
        s.method("addBabyCheck", p -> {
            JSONObject child = s.find("children", "childid", StubServer.require(p, "childid"));
            if (child == null) throw new StubServer.Refused("未找到该宝宝");
            JSONObject data = new JSONObject(true);
            data.put("childInfo", child);
            return data;
        });
        s.method("addBaby", p -> {
            JSONObject user = user(s, p);
            JSONArray babies = user.getJSONArray("babylist");
            if (babies == null) {
                babies = new JSONArray();
                user.put("babylist", babies);
            }
            JSONObject baby = new JSONObject(true);
            String childid = p.get("childid");
            JSONObject child = childid == null || childid.isEmpty() ? null : s.find("children", "childid", childid);
            baby.put("babyid", child != null ? childid : String.valueOf(3000 + s.table("users").size() * 10 + babies.size()));
            baby.put("babyname", child != null ? child.getString("childname") : StubServer.require(p, "childname"));
            baby.put("sex", child != null ? child.getString("sex") : p.get("sex"));
            baby.put("birthday", child != null ? child.getString("birthday") : StubServer.require(p, "birthday"));
            baby.put("title", p.get("title"));
            baby.put("babyavatar", "");
            baby.put("babyage", "");
            baby.put("agecode", 0);
            baby.put("chief", babies.isEmpty() ? "1" : "0");
            babies.add(baby);
            JSONObject data = new JSONObject(true);
            data.put("babyobj", baby);
            return data;
        });
        // 个人资料: type 为字段名
        s.method("saveParentData", p -> {
            user(s, p).put(StubServer.require(p, "type"), p.get("value"));
            return null;
        });
    }

    private static void checkCode(StubServer s, String phone, String code, String type) {
        if (code == null || !code.equals(s.smsCode(phone, type))) throw new StubServer.Refused("验证码错误");
    }

    private static JSONObject newUser(StubServer s, String phone) {
        JSONObject user = new JSONObject(true);
        String id = String.valueOf(lastUserid(s.db) + 1);
        user.put("userid", id);
        user.put("account", phone);
        user.put("phone", phone);
        user.put("token", "tk-" + id);
        user.put("nickname", "");
        user.put("avatar", "");
        user.put("complete", "0");
        user.put("userlevel", "1");
        user.put("isvip", "0");
        user.put("groupid", "");
        user.put("babylist", new JSONArray());
        s.table("users").add(user);
        return user;
    }

    /** The largest userid anywhere in the data (users, garden members, applicants...), at least 1000. */
    private static long lastUserid(Object node) {
        long last = 1000;
        if (node instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) node).entrySet()) {
                String v = String.valueOf(e.getValue());
                last = Math.max(last, "userid".equals(e.getKey()) && v.matches("\\d+") ? Long.parseLong(v) : lastUserid(e.getValue()));
            }
        } else if (node instanceof JSONArray) {
            for (Object o : (JSONArray) node) last = Math.max(last, lastUserid(o));
        }
        return last;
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
