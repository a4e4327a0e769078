/*
 * Part of the backend stand-in (see StubServer): the community. Modules with their tag filters
 * ("community_modules"), topics ("community_topics", newest first, each with the ids of its tags),
 * replies ("community_replies"), favourites and praises ("community_favorites") and the attachments
 * uploaded through UploadAttach.ashx ("community_attachments").
 */
package com.belnerel.dingdong.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class Community {
    private Community() {
    }

    static void register(StubServer s) {
        // 社区板块: keyword and unread from "community_page"
        s.method("community_getModularList", p -> {
            JSONObject data = JSON.parseObject(s.db.getJSONObject("community_page").toJSONString());
            data.put("modularlist", s.table("community_modules"));
            return data;
        });
        // 帖子列表: the module's topics whose tags match every filter group that has an active tag
        s.method("community_getTopicList", p -> {
            JSONObject module = s.find("community_modules", "id", StubServer.require(p, "modularid"));
            if (module == null) throw new StubServer.Refused("板块不存在");
            List<List<String>> groups = activeTags(p.get("filter"));
            JSONArray topics = new JSONArray();
            for (Object o : s.table("community_topics")) {
                JSONObject topic = (JSONObject) o;
                if (module.getString("id").equals(topic.getString("modularid")) && matches(topic, groups)) topics.add(topic);
            }
            JSONObject data = new JSONObject(true);
            String index = p.get("pageindex");
            data.put("header", index == null || "0".equals(index) ? module.getJSONArray("header") : new JSONArray());
            data.put("topiclist", Pages.slice(topics, index));
            return data;
        });
        // 帖子的收藏、点赞状态和分享数据
        s.method("community_getPostBasicData", p -> {
            JSONObject topic = topic(s, p.get("topicid"));
            String userid = Account.user(s, p).getString("userid");
            JSONObject data = new JSONObject(true);
            data.put("isfavorited", favorite(s, topic.getString("topicid"), userid, "2") != null ? "1" : "0");
            data.put("ispraised", favorite(s, topic.getString("topicid"), userid, "1") != null ? "1" : "0");
            for (String k : new String[]{"title", "introduction", "sharepath", "image"}) data.put(k, topic.get(k));
            return data;
        });
        // 收藏（actionid 2）、点赞（actionid 1）: operateid 1 加上, 2 取消
        s.method("community_addToFavoriteGood", p -> {
            String topicid = topic(s, p.get("topicid")).getString("topicid");
            String userid = Account.user(s, p).getString("userid");
            String actionid = StubServer.require(p, "actionid");
            JSONObject row = favorite(s, topicid, userid, actionid);
            if ("1".equals(p.get("operateid"))) {
                if (row == null) {
                    row = new JSONObject(true);
                    row.put("topicid", topicid);
                    row.put("userid", userid);
                    row.put("actionid", actionid);
                    s.table("community_favorites").add(row);
                }
            } else if ("2".equals(p.get("operateid"))) {
                s.table("community_favorites").remove(row);
            } else {
                throw new StubServer.Refused("操作类型错误");
            }
            return null;
        });
        // 帖子图片上传: the new attachment's id in msg
        s.method("UploadAttach.ashx", p -> {
            Account.user(s, p);
            JSONObject attach = new JSONObject(true);
            attach.put("attachid", "A" + (1 + s.table("community_attachments").size()));
            attach.put("filename", StubServer.require(p, "file"));
            attach.put("size", p.get("file.size"));
            attach.put("modularid", p.get("modularid"));
            s.table("community_attachments").add(attach);
            return new StubServer.Msg(attach.getString("attachid"));
        });
        // 发帖: a new topic at the top of its module, answered with the topic
        s.method("community_publishTopic", p -> {
            JSONObject user = Account.user(s, p);
            JSONObject module = s.find("community_modules", "id", StubServer.require(p, "modularid"));
            if (module == null) throw new StubServer.Refused("板块不存在");
            JSONObject topic = new JSONObject(true);
            String id = String.valueOf(301 + s.table("community_topics").size());
            topic.put("topicid", id);
            topic.put("modularid", module.getString("id"));
            topic.put("tagids", ids(p.get("tagids")));
            topic.put("userid", user.getString("userid"));
            topic.put("name", user.getString("nickname"));
            topic.put("avatar", user.getString("avatar"));
            topic.put("userlevel", user.getString("userlevel"));
            topic.put("time", "刚刚");
            topic.put("read", "0");
            topic.put("region", p.get("address"));
            topic.put("title", StubServer.require(p, "title"));
            topic.put("content", StubServer.require(p, "content"));
            topic.put("attachids", ids(p.get("attachids")));
            JSONArray images = new JSONArray();
            // Image, page and share addresses are built under a reserved example domain that never
            // resolves, and the upload keeps only the file's name and size, not its content, so
            // the app can show neither these images nor the post page.
            for (Object a : topic.getJSONArray("attachids")) images.add("https://img.dingdong.example/attach/" + a + ".png");
            topic.put("image", images);
            topic.put("filepath", "https://h5.dingdong.example/community/post" + id + ".html");
            topic.put("introduction", "");
            topic.put("sharepath", topic.getString("filepath"));
            topic.put("replyurl", "tiandilixin://action?type=community&subtype=reply&topicid=" + id);
            s.table("community_topics").add(0, topic);
            JSONObject data = new JSONObject(true);
            data.put("topic", topic);
            return data;
        });
        // 回帖: answered with the new reply's id in msg; a locked topic refuses it without a message
        s.method("community_publishReply", p -> {
            JSONObject user = Account.user(s, p);
            JSONObject topic = topic(s, p.get("topicid"));
            if ("1".equals(topic.getString("locked"))) throw new StubServer.Refused("");
            JSONObject reply = new JSONObject(true);
            reply.put("replyid", "R" + (1 + s.table("community_replies").size()));
            reply.put("topicid", topic.getString("topicid"));
            reply.put("parentid", p.get("parentid"));
            reply.put("quoteid", p.get("replyid"));
            reply.put("userid", user.getString("userid"));
            reply.put("content", StubServer.require(p, "content"));
            reply.put("attachids", ids(p.get("attachids")));
            reply.put("address", p.get("address"));
            s.table("community_replies").add(reply);
            return new StubServer.Msg(reply.getString("replyid"));
        });
        // 个人主页: the poster's topics
        s.method("community_getMyMainPage", p -> {
            String posterid = StubServer.require(p, "posterid");
            if (s.find("users", "userid", posterid) == null) throw new StubServer.Refused("用户不存在");
            JSONArray topics = new JSONArray();
            for (Object o : s.table("community_topics")) {
                if (posterid.equals(((JSONObject) o).getString("userid"))) topics.add(o);
            }
            JSONObject data = new JSONObject(true);
            data.put("topiclist", Pages.slice(topics, p.get("pageindex")));
            return data;
        });
    }

    private static JSONObject topic(StubServer s, String topicid) {
        JSONObject topic = s.find("community_topics", "topicid", topicid);
        if (topic == null) throw new StubServer.Refused("帖子不存在");
        return topic;
    }

    /** The topics a user favourited (actionid 2), in the order favourited. */
    static JSONArray favourites(StubServer s, String userid) {
        JSONArray topics = new JSONArray();
        for (Object o : s.table("community_favorites")) {
            JSONObject row = (JSONObject) o;
            JSONObject topic = s.find("community_topics", "topicid", row.getString("topicid"));
            if (userid.equals(row.getString("userid")) && "2".equals(row.getString("actionid")) && topic != null) topics.add(topic);
        }
        return topics;
    }

    private static JSONObject favorite(StubServer s, String topicid, String userid, String actionid) {
        for (Object o : s.table("community_favorites")) {
            JSONObject row = (JSONObject) o;
            if (topicid.equals(row.getString("topicid")) && userid.equals(row.getString("userid"))
                    && actionid.equals(row.getString("actionid"))) return row;
        }
        return null;
    }

    /** For each filter group, the ids of its active tags ("0" is 全部 and filters nothing). */
    private static List<List<String>> activeTags(String filter) {
        List<List<String>> groups = new ArrayList<>();
        if (filter == null || filter.isEmpty()) return groups;
        for (Object g : JSON.parseArray(filter)) {
            List<String> active = new ArrayList<>();
            JSONArray items = ((JSONObject) g).getJSONArray("items");
            for (Object i : items == null ? new JSONArray() : items) {
                JSONObject item = (JSONObject) i;
                if ("1".equals(item.getString("active")) && !"0".equals(item.getString("id"))) active.add(item.getString("id"));
            }
            if (!active.isEmpty()) groups.add(active);
        }
        return groups;
    }

    private static boolean matches(JSONObject topic, List<List<String>> groups) {
        JSONArray tags = topic.getJSONArray("tagids");
        for (List<String> group : groups) {
            boolean any = false;
            for (String id : group) any |= tags != null && tags.contains(id);
            if (!any) return false;
        }
        return true;
    }

    private static JSONArray ids(String commaList) {
        JSONArray out = new JSONArray();
        if (commaList == null) return out;
        for (String id : commaList.split(",")) if (!id.trim().isEmpty()) out.add(id.trim());
        return out;
    }
}
