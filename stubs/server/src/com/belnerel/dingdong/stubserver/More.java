/*
 * Part of the backend stand-in (see StubServer): the personal center ("more") methods: personal
 * data and zone, babies, points, favourites, feedback, password and bound outer accounts.
 */
package com.belnerel.dingdong.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class More {
    /** The platforms of the bound-accounts screen. */
    private static final String[] APPTYPES = {"weixin", "qq", "weibo", "xiaomi"};
    /** The baby fields the baby-data screen may change. */
    private static final List<String> BABY_FIELDS = Arrays.asList("babyname", "birthday", "sex", "title", "babyavatar");

    private More() {
    }

    static void register(StubServer s) {
        // 角色组状态: 文字在 msg 里
        s.method("getUserGroupStatus", p -> {
            String groupid = Account.user(s, p).getString("groupid");
            String text = "1".equals(groupid) ? "家长" : "2".equals(groupid) ? "老师" : "未选择角色";
            return new StubServer.WithMsg(new JSONObject(true), text);
        });
        // 个人空间: 主人的资料, 标签页为他的收藏和宝宝
        s.method("getPersonalZone", p -> {
            JSONObject owner = s.find("users", "userid", StubServer.require(p, "ownerid"));
            if (owner == null) throw new StubServer.Refused("未找到该用户");
            JSONObject info = new JSONObject(true);
            info.put("name", owner.getString("nickname"));
            info.put("phone", owner.getString("phone"));
            info.put("avatar", owner.getString("avatar"));
            JSONArray favourites = new JSONArray();
            for (Object o : Community.favourites(s, owner.getString("userid"))) {
                JSONObject topic = (JSONObject) o;
                favourites.add(cell(topic.getString("title"), "tiandilixin://action?type=community&subtype=detail&topicid="
                        + topic.getString("topicid") + "&filepath=" + topic.getString("filepath")));
            }
            JSONArray babies = new JSONArray();
            JSONArray babylist = owner.getJSONArray("babylist");
            for (Object o : babylist == null ? new JSONArray() : babylist) {
                babies.add(cell(((JSONObject) o).getString("babyname"), "tiandilixin://action?type=multiple&subtype=babyinfo"));
            }
            JSONArray items = new JSONArray();
            items.add(item("收藏", favourites));
            items.add(item("宝宝", babies));
            JSONObject data = new JSONObject(true);
            data.put("info", info);
            data.put("items", items);
            return data;
        });
        // 宝宝资料: 改当前宝宝 (公共参数 babyid) 的一项
        s.method("saveBabyData", p -> {
            String type = StubServer.require(p, "type");
            if (!BABY_FIELDS.contains(type)) throw new StubServer.Refused("不能修改该项");
            JSONObject baby = null;
            JSONArray babylist = Account.user(s, p).getJSONArray("babylist");
            for (Object o : babylist == null ? new JSONArray() : babylist) {
                if (((JSONObject) o).getString("babyid").equals(p.get("babyid"))) baby = (JSONObject) o;
            }
            if (baby == null) throw new StubServer.Refused("未找到该宝宝");
            baby.put(type, StubServer.require(p, "value"));
            return null;
        });
        // 我的积分: 总分为记录之和, 等级按 levels 的分数线
        s.method("getMyScorePage", p -> {
            JSONObject user = Account.user(s, p);
            JSONObject page = Pages.page(s, "getMyScorePage");
            int total = 0;
            for (Object o : rowsOf(s, "scorerecords", user.getString("userid"))) {
                JSONObject r = (JSONObject) o;
                total += ("2".equals(r.getString("scoretype")) ? -1 : 1) * r.getIntValue("scorevalue");
            }
            JSONArray levels = page.getJSONArray("levels");
            int level = 1;
            while (level < levels.size() - 1 && total >= levels.getIntValue(level)) level++;
            JSONObject profile = new JSONObject(true);
            profile.put("currentlevel", String.valueOf(level));
            profile.put("currentscore", String.valueOf(total));
            profile.put("beginscore", String.valueOf(levels.getIntValue(level - 1)));
            profile.put("endscore", String.valueOf(levels.getIntValue(level)));
            profile.put("totalscore", String.valueOf(total));
            profile.put("scorerule", page.getString("scorerule"));
            profile.put("scorepage", page.getString("scorepage"));
            JSONObject data = new JSONObject(true);
            data.put("scoreprofile", profile);
            data.put("cells", page.getJSONArray("cells"));
            return data;
        });
        // 积分记录: type 0 为全部, 1 获得, 2 消耗; 按 pageindex 分页, 新的在前
        s.method("getMyScoreRecord", p -> {
            String type = p.get("type");
            JSONArray rows = new JSONArray();
            for (Object o : rowsOf(s, "scorerecords", Account.user(s, p).getString("userid"))) {
                JSONObject r = (JSONObject) o;
                if (type == null || "0".equals(type) || type.equals(r.getString("scoretype"))) rows.add(0, r);
            }
            JSONObject data = new JSONObject(true);
            data.put("scorelist", Pages.slice(rows, p.get("pageindex")));
            return data;
        });
        // 收藏的话题 (社区里收藏的), 按 pageindex 分页
        s.method("getTopicFavorite", p -> {
            JSONObject data = new JSONObject(true);
            data.put("topiclist", Pages.slice(Community.favourites(s, Account.user(s, p).getString("userid")), p.get("pageindex")));
            return data;
        });
        // 意见反馈
        s.method("leaveMessage", p -> {
            JSONObject message = new JSONObject(true);
            message.put("userid", Account.user(s, p).getString("userid"));
            message.put("content", StubServer.require(p, "content"));
            s.table("feedback").add(message);
            return null;
        });
        // 修改密码: 已有密码时须给对原密码; 没有密码时设置
        s.method("updatePwd", p -> {
            JSONObject user = Account.user(s, p);
            String newpwd = StubServer.require(p, "newpwd");
            String old = user.getString("password");
            if (old != null && !old.equals(p.get("oldpwd"))) throw new StubServer.Refused("原密码错误");
            user.put("password", newpwd);
            return null;
        });
        // 第三方账号: 每个平台是否绑定及绑定的 uid
        s.method("getUserOuterAccountList", p -> {
            String userid = Account.user(s, p).getString("userid");
            JSONObject data = new JSONObject(true);
            for (String apptype : APPTYPES) {
                JSONObject bound = outerAccount(s, userid, apptype);
                JSONObject account = new JSONObject(true);
                account.put("isbind", bound == null ? 0 : 1);
                account.put("relativeid", bound == null ? "" : bound.getString("uid"));
                data.put(apptype, account);
            }
            return data;
        });
        s.method("UserBindOuterAccount", p -> {
            bindOuter(s, Account.user(s, p).getString("userid"), p);
            return null;
        });
        s.method("UserOuterSysUnBind", p -> {
            JSONObject bound = outerAccount(s, Account.user(s, p).getString("userid"), StubServer.require(p, "apptype"));
            if (bound == null || !bound.getString("uid").equals(p.get("uid"))) throw new StubServer.Refused("未绑定该账号");
            s.table("outeraccounts").remove(bound);
            return null;
        });
    }

    /** The rows of a table that belong to a user, in table order. */
    static JSONArray rowsOf(StubServer s, String table, String userid) {
        JSONArray rows = new JSONArray();
        for (Object o : s.table(table)) {
            if (userid.equals(((JSONObject) o).getString("userid"))) rows.add(o);
        }
        return rows;
    }

    /** Binds the outer account of the request (apptype, uid, nickname, avatar, unionid) to the user. */
    static void bindOuter(StubServer s, String userid, Map<String, String> p) {
        String apptype = StubServer.require(p, "apptype");
        String uid = StubServer.require(p, "uid");
        if (!Arrays.asList(APPTYPES).contains(apptype)) throw new StubServer.Refused("不支持的账号类型");
        for (Object o : s.table("outeraccounts")) {
            JSONObject a = (JSONObject) o;
            if (apptype.equals(a.getString("apptype")) && uid.equals(a.getString("uid"))) {
                throw new StubServer.Refused("该账号已绑定其他用户");
            }
        }
        if (outerAccount(s, userid, apptype) != null) throw new StubServer.Refused("已绑定该类账号");
        JSONObject account = new JSONObject(true);
        account.put("userid", userid);
        account.put("apptype", apptype);
        account.put("uid", uid);
        account.put("nickname", p.get("nickname"));
        account.put("avatar", p.get("avatar"));
        account.put("unionid", p.get("unionid"));
        s.table("outeraccounts").add(account);
    }

    private static JSONObject outerAccount(StubServer s, String userid, String apptype) {
        for (Object o : rowsOf(s, "outeraccounts", userid)) {
            if (apptype.equals(((JSONObject) o).getString("apptype"))) return (JSONObject) o;
        }
        return null;
    }

    private static JSONObject cell(String title, String actionurl) {
        JSONObject cell = new JSONObject(true);
        cell.put("title", title);
        cell.put("actionurl", actionurl);
        return cell;
    }

    private static JSONObject item(String name, JSONArray cells) {
        JSONObject content = new JSONObject(true);
        content.put("cells", cells);
        JSONObject item = new JSONObject(true);
        item.put("name", name);
        item.put("content", content);
        return item;
    }
}
