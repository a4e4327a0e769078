/*
 * Part of the backend stand-in (see StubServer): online class videos, course catalogues and
 * lessons, teaching videos, outdoor sports and art grading tests (pages, videos, articles,
 * favourites, course sign-up and its WeChat order). Lists are filtered by the request's
 * parameters and paged by pageindex (Pages.slice).
 */
package com.belnerel.dingdong.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Classes {
    private Classes() {
    }

    static void register(StubServer s) {
        // 视频连播页: 每种模块各有一个方法, 按 entityid 和 entitytype 找视频
        Map<String, String> videoModules = new HashMap<>();
        videoModules.put("getOnlineClassVideo", "course");
        videoModules.put("getOnlineClassCourseVideo", "courseteaching");
        videoModules.put("getArtGradingTestVideo", "artexam");
        videoModules.put("getOutdoorGameVideo", "outdoorgame");
        videoModules.forEach((name, module) -> s.method(name, p -> {
            String id = StubServer.require(p, "entityid");
            for (Object o : s.table("classvideos")) {
                JSONObject v = (JSONObject) o;
                if (module.equals(v.getString("module")) && id.equals(v.getString("entityid"))
                        && v.getString("entitytype").equals(p.get("entitytype"))) {
                    return copy(v);
                }
            }
            throw new StubServer.Refused("视频不存在");
        }));

        // 课程目录
        s.method("getCourseCategoryList", p -> s.db.getJSONObject("coursecatalog").getJSONObject("course"));
        s.method("getOutdoorGameCourseCategoryList", p -> s.db.getJSONObject("coursecatalog").getJSONObject("outdoorgame"));
        // 课程的课时: libraryid 与 category 都相同的
        s.method("getSubCourseList", p -> {
            String library = StubServer.require(p, "libraryid");
            return list("courselist", s.table("courselessons"), p.get("pageindex"),
                    r -> library.equals(r.getString("libraryid")) && r.getString("category").equals(p.get("category")));
        });
        // 教案视频: filter 形如 {grade:1,subject:0}, 值为 0 的分类不限
        s.method("getTeachingVideoList", p -> {
            String category = StubServer.require(p, "category");
            Map<String, String> filter = braces(p.get("filter"));
            return list("videolist", s.table("teachingvideos"), p.get("pageindex"), r -> {
                if (!category.equals(r.getString("category"))) return false;
                JSONObject tags = r.getJSONObject("filters");
                for (Map.Entry<String, String> f : filter.entrySet()) {
                    if (!"0".equals(f.getValue()) && !f.getValue().equals(tags.getString(f.getKey()))) return false;
                }
                return true;
            });
        });

        // 户外运动
        s.method("getOutdoorGameMainpage", p -> {
            JSONObject data = new JSONObject(true);
            data.put("outdoorGamelist", s.table("outdoorgames"));
            return data;
        });
        // 一组里某个分类的视频, categoryid 为 0 时是整组
        s.method("getOutdoorGameVideoList", p -> {
            String group = StubServer.require(p, "categorygroupid");
            String category = p.get("categoryid");
            return list("videolist", s.table("outdoorvideos"), p.get("pageindex"), r -> group.equals(r.getString("categorygroupid"))
                    && ("0".equals(category) || r.getString("categoryid").equals(category)));
        });
        s.method("getOutdoorGameSearchVideoList", p -> list("videolist", s.table("outdoorvideos"), p.get("pageindex"), titled(p)));

        // 艺术考级
        s.method("getArtGradingTestMainpage", p -> s.db.getJSONObject("artmainpage"));
        s.method("getArtGradingTestVideoList", p -> list("itemlist", s.table("artvideos"), p.get("pageindex"), category(p)));
        s.method("getArtGradingTestVideoSearchList", p -> list("itemlist", s.table("artvideos"), p.get("pageindex"), titled(p)));
        s.method("getArtGradingTestArticleList", p -> list("articlelist", s.table("artarticles"), p.get("pageindex"), category(p)));
        s.method("getArtGradingTestArticleSearchList", p -> list("articlelist", s.table("artarticles"), p.get("pageindex"), titled(p)));
        // 收藏的文章: collectorid 收藏 (garden_favorites 的 operation 2) 的考级文章, 按收藏顺序
        s.method("GetArtGradingTestArticleFavoriteList", p -> {
            String collector = StubServer.require(p, "collectorid");
            JSONArray articles = new JSONArray();
            for (Object o : s.table("garden_favorites")) {
                JSONObject f = (JSONObject) o;
                JSONObject a = s.find("artarticles", "id", f.getString("articleid"));
                JSONObject g = s.find("garden_articles", "id", f.getString("articleid"));
                if (a == null && g != null && "artexam".equals(g.getString("relatetype"))) a = g;
                if (collector.equals(f.getString("userid")) && "2".equals(f.getString("operation")) && a != null) articles.add(a);
            }
            return list("articlelist", articles, p.get("pageindex"), r -> true);
        });
        s.method("getArtGradingTestCourseDetail", p -> {
            JSONObject data = new JSONObject(true);
            data.put("detail", course(s, p));
            return data;
        });
        // 登录用户为孩子们报的名: 未缴费的合计 originAmount
        s.method("getArtGradingTestCourseEnroll", p -> {
            JSONObject course = course(s, p);
            String user = user(p);
            JSONArray paid = new JSONArray();
            JSONArray unpaid = new JSONArray();
            int due = 0;
            for (Object o : s.table("artenrolls")) {
                JSONObject e = (JSONObject) o;
                if (!course.getString("id").equals(e.getString("courseid")) || !user.equals(e.getString("userid"))) continue;
                JSONObject row = new JSONObject(true);
                row.put("enrollid", e.getString("enrollid"));
                row.put("price", e.getString("price"));
                row.put("createAt", e.getString("createAt"));
                row.put("user", new JSONObject().fluentPut("name", e.getString("childname")));
                row.put("course", new JSONObject().fluentPut("id", course.getString("id")).fluentPut("name", course.getString("name")));
                if (e.getBooleanValue("paid")) {
                    paid.add(row);
                } else {
                    unpaid.add(row);
                    due += e.getIntValue("price");
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("originAmount", String.valueOf(due));
            data.put("finalAmount", course.getString("price"));
            data.put("inviteurl", course.getString("inviteurl"));
            data.put("unenrollcount", String.valueOf(unpaid.size()));
            data.put("enrolledcount", String.valueOf(paid.size()));
            data.put("enrolllist", paid);
            data.put("unenrolllist", unpaid);
            data.put("payMethods", Arrays.asList("wechatpay"));
            return data;
        });
        // 移除一个未缴费的报名
        s.method("removeEnrollUser", p -> {
            JSONObject e = s.find("artenrolls", "enrollid", StubServer.require(p, "encrollid"));
            if (e == null || !e.getString("userid").equals(user(p))) throw new StubServer.Refused("报名记录不存在");
            if (e.getBooleanValue("paid")) throw new StubServer.Refused("已缴费的报名不能移除");
            s.table("artenrolls").remove(e);
            return null;
        });
        // 报名下单: 生成微信支付的预付单; 付款结果由微信通知, 这里收不到, 报名一直是未缴费
        s.method("ArtGradingTest_MakeEnrollOrder", p -> {
            String user = user(p);
            int total = 0;
            List<String> ids = Arrays.asList(StubServer.require(p, "enrollids").split(","));
            for (String id : ids) {
                JSONObject e = s.find("artenrolls", "enrollid", id);
                if (e == null || !user.equals(e.getString("userid")) || e.getBooleanValue("paid")) {
                    throw new StubServer.Refused("报名记录不存在或已缴费");
                }
                total += e.getIntValue("price");
            }
            if (!String.valueOf(total).equals(StubServer.require(p, "totalfee"))) throw new StubServer.Refused("金额不符");
            JSONArray orders = s.table("artorders");
            String number = "ART" + (1000 + orders.size());
            orders.add(new JSONObject(true).fluentPut("ordernumber", number).fluentPut("userid", user)
                    .fluentPut("enrollids", ids).fluentPut("totalfee", total).fluentPut("paytype", p.get("paytype"))
                    .fluentPut("paid", false));
            JSONObject order = new JSONObject(true);
            // appid, partnerid and sign are fixed strings rather than values signed with a
            // merchant key as WeChat Pay requires, so the WeChat SDK cannot complete a real
            // payment with this order; only prepayid, noncestr and ordernumber follow the stored
            // order number (for example "ART1000" for the first order), and timestamp echoes the
            // request.
            order.put("appid", "wx-stand-in");
            order.put("partnerid", "1900000109");
            order.put("prepayid", "prepay-" + number);
            order.put("packagevalue", "Sign=WXPay");
            order.put("noncestr", number);
            order.put("timestamp", StubServer.require(p, "timestamp"));
            order.put("sign", "stand-in");
            order.put("ordernumber", number);
            return new JSONObject().fluentPut("order", order);
        });
    }

    /** {key: rows of page pageindex} of the rows that pass the test. */
    private static JSONObject list(String key, JSONArray rows, String pageindex, Predicate<JSONObject> test) {
        JSONArray found = new JSONArray();
        for (Object o : rows) {
            if (test.test((JSONObject) o)) found.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put(key, Pages.slice(found, pageindex));
        return data;
    }

    /** Rows of categoryid; "0" or none: all. */
    private static Predicate<JSONObject> category(Map<String, String> p) {
        String category = p.get("categoryid");
        return r -> category == null || "0".equals(category) || category.equals(r.getString("categoryid"));
    }

    /** Rows whose title holds the keyword. */
    private static Predicate<JSONObject> titled(Map<String, String> p) {
        String keyword = p.get("title") == null ? "" : p.get("title").trim();
        return r -> r.getString("title").contains(keyword);
    }

    private static JSONObject course(StubServer s, Map<String, String> p) {
        JSONObject course = s.find("artcourses", "id", StubServer.require(p, "courseid"));
        if (course == null) throw new StubServer.Refused("课程不存在");
        return course;
    }

    /** The signed-in user of the request (the common parameter userid). */
    private static String user(Map<String, String> p) {
        String user = p.get("userid");
        if (user == null || user.isEmpty()) throw new StubServer.Refused("请先登录");
        return user;
    }

    /** "{a:1,b:2}" as a map. */
    private static Map<String, String> braces(String filter) {
        Map<String, String> map = new HashMap<>();
        if (filter == null) return map;
        for (String pair : filter.replace("{", "").replace("}", "").split(",")) {
            int colon = pair.indexOf(':');
            if (colon > 0) map.put(pair.substring(0, colon).trim(), pair.substring(colon + 1).trim());
        }
        return map;
    }

    private static JSONObject copy(JSONObject o) {
        return JSON.parseObject(o.toJSONString());
    }
}
