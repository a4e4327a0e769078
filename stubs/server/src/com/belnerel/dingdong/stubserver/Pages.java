/*
 * Part of the backend stand-in (see StubServer): the main pages and tabs, read from the seed's
 * "pages" and tables, paged and filtered by the request's parameters.
 */
package com.belnerel.dingdong.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class Pages {
    static final int PAGE_SIZE = 10;

    private Pages() {
    }

    static void register(StubServer s) {
        for (String name : new String[]{"getParentMainPage", "getMainPageAllMenuList"}) {
            s.method(name, p -> page(s, name));
        }
        s.method("getOnlineClassMainPage", p -> {
            JSONObject page = page(s, "getOnlineClassMainPage");
            String category = p.get("category");
            return page.containsKey(category) ? page.getJSONObject(category) : page.getJSONObject("default");
        });
        // 个人中心: 会员与等级来自登录用户
        s.method("getPersonalCenter", p -> {
            JSONObject page = page(s, "getPersonalCenter");
            JSONObject user = s.find("users", "userid", p.get("userid"));
            JSONObject center = page.getJSONObject("personalcenter");
            center.put("isvip", user == null ? 0 : user.getIntValue("isvip"));
            center.put("userlevel", user == null ? "" : user.getString("userlevel"));
            return page;
        });
        // 园所服务: 文章按 pageindex 分页
        s.method("getGardenServiceData", p -> {
            JSONObject page = page(s, "getGardenServiceData");
            page.getJSONObject("thememodule").put("articlelist", slice(s.table("articles"), p.get("pageindex")));
            return page;
        });
        // 主题游戏安装包
        s.method("getThemegameAPKInfo", p -> {
            JSONObject data = new JSONObject(true);
            data.put("apkinfo", s.db.getJSONObject("themegameapk"));
            return data;
        });
        // 老师的作业 (getTeacherHomeworkList): see Homework
    }

    /** A copy of the seed's page, so a reply can be changed without changing the data. */
    static JSONObject page(StubServer s, String name) {
        JSONObject page = s.db.getJSONObject("pages").getJSONObject(name);
        return page == null ? new JSONObject(true) : JSON.parseObject(page.toJSONString());
    }

    /** The rows of page pageindex (from 0). */
    static JSONArray slice(JSONArray rows, String pageindex) {
        int index = pageindex == null || pageindex.isEmpty() ? 0 : Integer.parseInt(pageindex);
        JSONArray out = new JSONArray();
        for (int i = index * PAGE_SIZE; i < rows.size() && i < (index + 1) * PAGE_SIZE; i++) out.add(rows.get(i));
        return out;
    }
}
