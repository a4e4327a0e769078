/*
 * Part of the backend stand-in (see StubServer): garden and art-grading articles ("garden_articles",
 * relatetype scheme or artexam), their favourites ("garden_favorites"), theme pages
 * ("garden_themes"), and the kindergartens' works for the vote ("vote_works") with the photos
 * uploaded through UploadDIYWorkPhoto.ashx ("vote_uploads").
 */
package com.belnerel.dingdong.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class Garden {
    private Garden() {
    }

    static void register(StubServer s) {
        // 文章的收藏状态和分享地址: 园所文章与艺术考级文章
        s.method("getArticleBasicData", p -> basicData(s, p, "scheme"));
        s.method("getArtGradingTestArticleDetail", p -> basicData(s, p, "artexam"));
        // operation 2 收藏, 1 点赞; command 1 加上, 2 取消
        s.method("gardenservice_AddToFavoriteGood", p -> favorite(s, p, "scheme"));
        s.method("artGradingTest_AddToFavoriteGood", p -> favorite(s, p, "artexam"));
        // 文章搜索: keyword in the title, description or tags, paged
        s.method("getArticleSearchList", p -> {
            String keyword = StubServer.require(p, "keyword");
            JSONArray found = new JSONArray();
            for (Object o : s.table("garden_articles")) {
                JSONObject a = (JSONObject) o;
                if (a.getString("title").contains(keyword) || a.getString("description").contains(keyword)
                        || a.getJSONArray("tags").contains(keyword)) found.add(a);
            }
            JSONObject data = new JSONObject(true);
            data.put("articlelist", Pages.slice(found, p.get("pageindex")));
            return data;
        });
        // 专题: header data and its articles
        s.method("getThemePage", p -> {
            JSONObject row = s.find("garden_themes", "themeid", StubServer.require(p, "themeid"));
            if (row == null) throw new StubServer.Refused("专题不存在");
            JSONObject theme = new JSONObject(true);
            for (String k : new String[]{"title", "description", "images"}) theme.put(k, row.get(k));
            JSONArray articles = new JSONArray();
            for (Object id : row.getJSONArray("articleids")) articles.add(s.find("garden_articles", "id", (String) id));
            theme.put("articlelist", articles);
            JSONObject data = new JSONObject(true);
            data.put("theme", theme);
            return data;
        });
        // 园所作品: the signed-in user's kindergarten work
        s.method("getKindergartenDIYWorkInfo", p -> {
            JSONObject work = s.find("vote_works", "userid", Account.user(s, p).getString("userid"));
            if (work == null) throw new StubServer.Refused("您还没有园所作品");
            return work;
        });
        s.method("modifyDIYWorkInfo", p -> {
            JSONObject work = work(s, p);
            String key = StubServer.require(p, "key");
            if (!"kindername".equals(key) && !"email".equals(key)) throw new StubServer.Refused("不能修改" + key);
            work.put(key, StubServer.require(p, "value"));
            return null;
        });
        s.method("setDIYWorkCover", p -> {
            JSONObject work = work(s, p);
            JSONObject cover = image(work, p.get("imageid"));
            for (Object o : work.getJSONArray("imagelist")) ((JSONObject) o).put("iscover", o == cover ? 1 : 0);
            return null;
        });
        s.method("removeDIYWorkPhoto", p -> {
            JSONObject work = work(s, p);
            work.getJSONArray("imagelist").remove(image(work, p.get("imageid")));
            return null;
        });
        // 作品图片上传: the upload's id in msg
        s.method("UploadDIYWorkPhoto.ashx", p -> {
            JSONObject upload = new JSONObject(true);
            upload.put("photoid", "P" + (1 + s.table("vote_uploads").size()));
            upload.put("userid", Account.user(s, p).getString("userid"));
            upload.put("filename", StubServer.require(p, "file"));
            upload.put("size", p.get("file.size"));
            s.table("vote_uploads").add(upload);
            return new StubServer.Msg(upload.getString("photoid"));
        });
        // 添加作品图片: the uploads named by attachids join the work, waiting for review
        s.method("addDIYWorkPhoto", p -> {
            JSONObject work = work(s, p);
            JSONArray added = new JSONArray();
            for (String id : StubServer.require(p, "attachids").split(",")) {
                if (s.find("vote_uploads", "photoid", id.trim()) == null) throw new StubServer.Refused("图片不存在");
                JSONObject image = new JSONObject(true);
                image.put("imageid", id.trim());
                image.put("imageurl", "https://img.dingdong.example/works/" + id.trim() + ".png");
                image.put("iscover", 0);
                image.put("status", "0");
                added.add(image);
            }
            work.getJSONArray("imagelist").addAll(added);
            return null;
        });
    }

    private static JSONObject article(StubServer s, Map<String, String> p, String relatetype) {
        JSONObject a = s.find("garden_articles", "id", p.get("articleid"));
        if (a == null || !relatetype.equals(a.getString("relatetype"))) throw new StubServer.Refused("文章不存在");
        return a;
    }

    private static JSONObject basicData(StubServer s, Map<String, String> p, String relatetype) {
        JSONObject a = article(s, p, relatetype);
        String userid = Account.user(s, p).getString("userid");
        JSONObject data = new JSONObject(true);
        data.put("isfavorited", find(s, a.getString("id"), userid, "2") != null ? "1" : "0");
        data.put("ispraised", find(s, a.getString("id"), userid, "1") != null ? "1" : "0");
        data.put("shareactionurl", a.getString("shareactionurl"));
        return data;
    }

    private static Object favorite(StubServer s, Map<String, String> p, String relatetype) {
        String id = article(s, p, relatetype).getString("id");
        String userid = Account.user(s, p).getString("userid");
        String operation = StubServer.require(p, "operation");
        JSONObject row = find(s, id, userid, operation);
        if ("1".equals(p.get("command"))) {
            if (row == null) {
                row = new JSONObject(true);
                row.put("articleid", id);
                row.put("userid", userid);
                row.put("operation", operation);
                s.table("garden_favorites").add(row);
            }
        } else if ("2".equals(p.get("command"))) {
            s.table("garden_favorites").remove(row);
        } else {
            throw new StubServer.Refused("操作类型错误");
        }
        return null;
    }

    private static JSONObject find(StubServer s, String articleid, String userid, String operation) {
        for (Object o : s.table("garden_favorites")) {
            JSONObject row = (JSONObject) o;
            if (articleid.equals(row.getString("articleid")) && userid.equals(row.getString("userid"))
                    && operation.equals(row.getString("operation"))) return row;
        }
        return null;
    }

    /** The work named by workid, which must be the signed-in user's. */
    private static JSONObject work(StubServer s, Map<String, String> p) {
        JSONObject work = s.find("vote_works", "workid", StubServer.require(p, "workid"));
        if (work == null || !work.getString("userid").equals(Account.user(s, p).getString("userid"))) {
            throw new StubServer.Refused("作品不存在");
        }
        return work;
    }

    private static JSONObject image(JSONObject work, String imageid) {
        for (Object o : work.getJSONArray("imagelist")) {
            if (((JSONObject) o).getString("imageid").equals(imageid)) return (JSONObject) o;
        }
        throw new StubServer.Refused("图片不存在");
    }
}
