/*
 * Part of the backend stand-in (see StubServer): the main pages and tabs, read from the seed's
 * "pages" and tables, paged and filtered by the request's parameters; the games' evaluation
 * ("mathgamescores", six ability scores a child) and rewards ("themerewards").
 */
package com.belnerel.dingdong.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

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
        // 能力评测: 宝宝 (公共参数 babyid) 各项能力的得分和评语, 分数段为同龄 (agecode) 孩子的人数
        s.method("getMathGameAbilityReport", p -> mathReport(s, p, null));
        s.method("getMathGameAbilityReportByAge", p -> mathReport(s, p, StubServer.require(p, "agecode")));
        // 主题游戏奖励: 宝宝的奖励, 看过一次后不再是新的
        s.method("getThemeRewardList", p -> {
            JSONArray rewards = new JSONArray();
            for (Object o : s.table("themerewards")) {
                JSONObject reward = (JSONObject) o;
                if (!reward.getString("babyid").equals(p.get("babyid"))) continue;
                rewards.add(JSON.parseObject(reward.toJSONString()));
                reward.put("isnew", 0);
            }
            JSONObject data = new JSONObject(true);
            data.put("rewards", rewards);
            return data;
        });
        // 老师的作业 (getTeacherHomeworkList): see Homework
    }

    /** The baby's report; its score ranges count the children of agecode (null: the baby's own age). */
    private static JSONObject mathReport(StubServer s, Map<String, String> p, String agecode) {
        JSONObject own = s.find("mathgamescores", "babyid", p.get("babyid"));
        if (own == null) throw new StubServer.Refused("宝宝还没有评测记录");
        JSONObject game = s.db.getJSONObject("mathgame");
        JSONArray abilities = new JSONArray();
        for (int i = 0; i < own.getJSONArray("scores").size(); i++) {
            int score = own.getJSONArray("scores").getIntValue(i);
            JSONObject ability = new JSONObject(true);
            ability.put("name", game.getJSONArray("abilities").getString(i));
            ability.put("score", String.valueOf(score));
            ability.put("percent", score / 100f);
            ability.put("comment", comment(game, score));
            abilities.add(ability);
        }
        int score = average(own);
        String age = agecode == null ? own.getString("agecode") : agecode;
        JSONArray ranges = game.getJSONArray("ranges");
        JSONArray ranks = new JSONArray();
        for (int i = 0; i < ranges.size(); i++) {
            int low = ranges.getIntValue(i), high = i == 0 ? 100 : ranges.getIntValue(i - 1) - 1;
            int people = 0;
            for (Object o : s.table("mathgamescores")) {
                int other = average((JSONObject) o);
                if (age.equals(((JSONObject) o).getString("agecode")) && other >= low && other <= high) people++;
            }
            JSONObject rank = new JSONObject(true);
            rank.put("scorerange", low + "-" + high);
            rank.put("peoplecount", String.valueOf(people));
            rank.put("iscurrent", score >= low && score <= high ? 1 : 0);
            ranks.add(rank);
        }
        JSONObject data = new JSONObject(true);
        data.put("score", String.valueOf(score));
        data.put("comment", comment(game, score));
        data.put("abilitylist", abilities);
        data.put("ranklist", ranks);
        return data;
    }

    private static int average(JSONObject child) {
        JSONArray scores = child.getJSONArray("scores");
        int sum = 0;
        for (int i = 0; i < scores.size(); i++) sum += scores.getIntValue(i);
        return Math.round(sum / (float) scores.size());
    }

    /** The comment of the first band (of "mathgame"'s comments) whose min the score reaches. */
    private static String comment(JSONObject game, int score) {
        for (Object o : game.getJSONArray("comments")) {
            if (score >= ((JSONObject) o).getIntValue("min")) return ((JSONObject) o).getString("comment");
        }
        return "";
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
