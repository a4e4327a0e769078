/*
 * Part of the backend stand-in (see StubServer): the trainers' workspace. The workspace menu,
 * training records ("trainingrecords": owner userid, category basic/concentrate/popularize/
 * greatmeeting, status 0-4), the trainers' kindergartens ("trainingkindergartens"; the courses
 * are the VIP part's "kindercourses", answered by its getKindergartenCourseList), feedback
 * templates, competitor companies and products, and the photo upload (UploadAttachment.ashx).
 * A basic record goes: created (1) -> kindergarten bound (2) -> appraiser named (3) -> the
 * kindergarten's appraisal (4).
 */
package com.belnerel.dingdong.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Registers handlers on the StubServer that read the request's string parameters, look rows up in
 * the server's shared tables and change those rows in place, so a later call sees what an earlier
 * one wrote. A call ends by throwing StubServer.Refused with a message when a lookup finds
 * nothing, when a record belongs to another trainer, or when input is rejected. A new id is one
 * past the largest numeric id already in its table, counting from a fixed start for that table.
 * Record list and detail replies are built from a JSON round-trip copy, so the fields added to a
 * reply leave the stored record unchanged.
 */
final class Workspace {
    private static final String[] SATISFACTIONS = {"非常满意", "满意", "一般", "不满意"};

    private Workspace() {
    }

    static void register(StubServer s) {
        // 工作台: 带 role 的格子只给该角色的用户 (区域经理 admin 审核培训申报)
        s.method("getPersonalWorkspace", p -> {
            JSONObject page = Pages.page(s, "getPersonalWorkspace");
            JSONObject user = s.find("users", "userid", p.get("userid"));
            String role = user == null ? null : user.getString("role");
            for (Object group : page.getJSONArray("cells")) {
                ((JSONArray) group).removeIf(c -> ((JSONObject) c).containsKey("role") && !((JSONObject) c).getString("role").equals(role));
            }
            page.getJSONArray("cells").removeIf(g -> ((JSONArray) g).isEmpty());
            return page;
        });
        trainings(s);

        // 培训记录: role trainer 为本人的记录, kinder 为本人 (按手机号) 是评审人的记录; date 为 yyyy-MM
        s.method("getTrainingRecordListByCategory", p -> {
            JSONObject user = Account.user(s, p);
            String role = StubServer.require(p, "role");
            String date = StubServer.require(p, "date");
            String category = p.get("category");
            JSONArray rows = new JSONArray();
            for (Object o : s.table("trainingrecords")) {
                JSONObject r = (JSONObject) o;
                boolean mine = "kinder".equals(role) ? isAppraiser(r, user.getString("phone"))
                        : user.getString("userid").equals(r.getString("userid"));
                if (!mine || !r.getString("traindate").startsWith(date)) continue;
                if (category != null && !"all".equals(category) && !category.equals(r.getString("category"))) continue;
                JSONObject row = copy(r);
                row.put("role", role);
                rows.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("menulist", "kinder".equals(role) ? new JSONArray() : s.db.getJSONArray("trainingrecordmenu"));
            data.put("list", Pages.slice(rows, p.get("pageindex")));
            return data;
        });
        s.method("delTrainingRecord", p -> {
            JSONObject r = ownRecord(s, p);
            s.table("trainingrecords").remove(r);
            return null;
        });
        // 纠错说明
        s.method("correctTrainingRecord", p -> {
            record(s, p).put("correctinfo", StubServer.require(p, "content"));
            return null;
        });

        // 上传的照片: 回复 msg 为照片地址
        s.method("UploadAttachment.ashx", p -> {
            Account.user(s, p);
            String file = StubServer.require(p, "file");
            JSONArray uploads = s.table("uploads");
            String url = s.origin + "/upload/" + (uploads.size() + 1) + "-" + file;
            JSONObject upload = new JSONObject(true);
            upload.put("url", url);
            upload.put("type", p.get("type"));
            upload.put("userid", p.get("userid"));
            uploads.add(upload);
            return new StubServer.Msg(url);
        });
        // 新建基础培训记录, 之后绑定园所
        s.method("addTrainingRecordWithAttach_V2", p -> {
            JSONObject user = Account.user(s, p);
            JSONObject r = new JSONObject(true);
            r.put("recordid", newId(s, "trainingrecords", "recordid", 5001));
            r.put("userid", user.getString("userid"));
            r.put("category", "basic");
            r.put("status", "1");
            r.put("name", StubServer.require(p, "name"));
            r.put("traindate", StubServer.require(p, "date"));
            r.put("trainingduration", StubServer.require(p, "duration"));
            r.put("traintime", p.get("duration"));
            r.put("courselist", courseNames(s, StubServer.require(p, "coursecode")));
            r.put("information", StubServer.require(p, "content"));
            r.put("exname", p.get("exname"));
            r.put("attachlist", split(StubServer.require(p, "attachids")));
            r.put("feedback", StubServer.require(p, "feedback"));
            r.put("advice", StubServer.require(p, "advice"));
            r.put("longitude", p.get("longitude"));
            r.put("latitude", p.get("latitude"));
            r.put("address", noArea());
            // 培训师本人主讲, 与种子数据的记录一样
            r.put("master", new JSONObject(true).fluentPut("name", r.getString("name")));
            r.put("secondlist", new JSONArray());
            r.put("kindergartenlist", new JSONArray());
            r.put("appraiserlist", new JSONArray());
            s.table("trainingrecords").add(r);
            JSONObject data = new JSONObject(true);
            data.put("recordid", r.getString("recordid"));
            return data;
        });
        s.method("getTrainingBasicInfo", p -> {
            JSONObject r = record(s, p);
            JSONObject info = new JSONObject(true);
            for (String k : new String[]{"name", "exname", "trainingduration", "information", "feedback", "advice", "courselist", "attachlist"}) {
                info.put(k, r.get(k));
            }
            info.put("trainingdate", r.getString("traindate"));
            JSONArray kinders = r.getJSONArray("kindergartenlist");
            info.put("kindergartenname", kinders.isEmpty() ? "" : kinders.getJSONObject(0).getString("name"));
            JSONObject data = new JSONObject(true);
            data.put("record", info);
            return data;
        });

        // 园所: addresscode 为区县编码
        s.method("getKindergartenList", p -> {
            String code = StubServer.require(p, "addresscode");
            JSONArray list = new JSONArray();
            for (Object o : s.table("trainingkindergartens")) {
                JSONObject k = (JSONObject) o;
                if (!code.equals(k.getString("addresscode"))) continue;
                JSONObject item = new JSONObject(true);
                for (String f : new String[]{"kindergartenid", "kindergartenname", "fulladdress", "principalname", "principalphone"}) {
                    item.put(f, k.getString(f));
                }
                list.add(item);
            }
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            return data;
        });
        s.method("getKindergartenInfo", p -> {
            JSONObject k = kindergarten(s, StubServer.require(p, "schoolid"));
            JSONObject info = new JSONObject(true);
            for (String f : new String[]{"kindergartenname", "address", "street", "symbol", "count", "usetime", "termfee",
                    "email", "weixin", "courselist", "coursecodelist", "appraiserlist"}) {
                info.put(f, k.get(f));
            }
            JSONObject data = new JSONObject(true);
            data.put("kindergarten", info);
            return data;
        });
        s.method("correctKindergartenInfo", p -> {
            JSONObject k = kindergarten(s, StubServer.require(p, "kinderid"));
            JSONObject c = new JSONObject(true);
            c.put("userid", Account.user(s, p).getString("userid"));
            c.put("content", StubServer.require(p, "content"));
            k.getJSONArray("corrections").add(c);
            return null;
        });
        // 基础培训绑定园所: schoolid 为空时新建园所
        s.method("bindBasicKindergarten", p -> bindKindergarten(s, p, "2", true));
        // 集中培训的组织园所: 绑定后去添加参训园所
        s.method("bindConcentrateMainKindergarten", p -> bindKindergarten(s, p, "1", true));

        // 评审
        s.method("getTrainingSummary", p -> {
            JSONObject r = record(s, p);
            JSONObject summary = new JSONObject(true);
            summary.put("status", r.getIntValue("status"));
            summary.put("appraiserlist", r.getJSONArray("appraiserlist"));
            JSONObject data = new JSONObject(true);
            data.put("summary", summary);
            return data;
        });
        // 园所以往的评审人
        s.method("getKindergartenAppraiserList", p -> {
            JSONObject k = kindergarten(s, StubServer.require(p, "schoolid"));
            JSONArray list = new JSONArray();
            for (Object o : k.getJSONArray("appraiserlist")) {
                JSONObject a = (JSONObject) o;
                JSONObject item = new JSONObject(true);
                item.put("appraisername", a.getString("name"));
                item.put("appraiserphone", a.getString("phone"));
                list.add(item);
            }
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            return data;
        });
        // 培训师提交评审人: appraiserjson 为 [{name, phone, groupid(园所 id)}]
        s.method("addAppraiser", p -> {
            JSONObject r = ownRecord(s, p);
            JSONArray given = JSON.parseArray(StubServer.require(p, "appraiserjson"));
            JSONArray appraisers = new JSONArray();
            for (Object o : given) {
                JSONObject g = (JSONObject) o;
                JSONObject a = new JSONObject(true);
                if (isBlank(g.getString("name")) || isBlank(g.getString("phone"))) throw new StubServer.Refused("缺少评审人姓名或手机号");
                a.put("name", g.getString("name"));
                a.put("phone", g.getString("phone"));
                a.put("kindergartenid", g.getString("groupid"));
                a.put("isappraised", 0);
                appraisers.add(a);
                JSONObject k = s.find("trainingkindergartens", "kindergartenid", g.getString("groupid"));
                if (k != null && !isAppraiser(k, a.getString("phone"))) {
                    JSONObject h = new JSONObject(true);
                    h.put("name", a.getString("name"));
                    h.put("phone", a.getString("phone"));
                    h.put("isappraised", 0);
                    k.getJSONArray("appraiserlist").add(h);
                }
            }
            r.put("appraiserlist", appraisers);
            r.put("status", "3");
            return null;
        });
        // 园所评价: 本人须是该记录的评审人
        s.method("TrainingFeedback", p -> {
            JSONObject user = Account.user(s, p);
            JSONObject r = record(s, p);
            JSONObject a = null;
            for (Object o : r.getJSONArray("appraiserlist")) {
                if (user.getString("phone").equals(((JSONObject) o).getString("phone"))) a = (JSONObject) o;
            }
            if (a == null) throw new StubServer.Refused("您不是本次培训的评审人");
            a.put("starttime", StubServer.require(p, "starttime"));
            a.put("endtime", StubServer.require(p, "endtime"));
            a.put("satisfaction", SATISFACTIONS[Integer.parseInt(StubServer.require(p, "satisfaction")) - 1]);
            a.put("isdemonstrated", "1".equals(StubServer.require(p, "isdemonstrated")) ? "是" : "否");
            a.put("isinteracted", "1".equals(StubServer.require(p, "isinteracted")) ? "是" : "否");
            a.put("isappraised", 1);
            r.put("status", "4");
            return null;
        });
        s.method("getFeedbackTempletList", p -> {
            record(s, p);
            JSONObject data = new JSONObject(true);
            data.put("templetlist", s.db.getJSONArray("feedbacktemplets"));
            return data;
        });
        s.method("addTrainingFeedback", p -> {
            JSONObject r = record(s, p);
            JSONArray list = r.getJSONArray("feedbacklist");
            if (list == null) {
                list = new JSONArray();
                r.put("feedbacklist", list);
            }
            JSONObject f = new JSONObject(true);
            f.put("userid", Account.user(s, p).getString("userid"));
            f.put("content", StubServer.require(p, "content"));
            list.add(f);
            return null;
        });

        // 竞品: 园所竞品行 kindergartenproducts 为 {recordid, schoolid, productid, servicetimes}
        s.method("getKindergartenCompetitiveProductList", p -> {
            String recordid = StubServer.require(p, "recordid");
            JSONArray list = new JSONArray();
            for (Object o : s.table("kindergartenproducts")) {
                JSONObject row = (JSONObject) o;
                if (!recordid.equals(row.getString("recordid"))) continue;
                JSONObject product = s.find("competitiveproducts", "productid", row.getString("productid"));
                JSONObject company = s.find("competitivecompanies", "companyid", product.getString("definerid"));
                JSONObject item = new JSONObject(true);
                item.put("companyid", company.getString("companyid"));
                item.put("companyname", company.getString("companyname"));
                item.put("productid", product.getString("productid"));
                item.put("productname", product.getString("productname"));
                item.put("productprice", product.getString("productprice"));
                item.put("servicetimes", row.getString("servicetimes"));
                list.add(item);
            }
            return listData(list);
        });
        // price 为服务次数 (页面把服务次数放在 price 里发送)
        s.method("manageKindergartenCompetitiveProduct", p -> {
            String recordid = StubServer.require(p, "recordid");
            record(s, p);
            String productid = StubServer.require(p, "productid");
            if (s.find("competitiveproducts", "productid", productid) == null) throw new StubServer.Refused("未找到该竞品");
            JSONObject row = productRow(s, recordid, productid);
            if (row == null) {
                row = new JSONObject(true);
                row.put("recordid", recordid);
                row.put("productid", productid);
                s.table("kindergartenproducts").add(row);
            }
            row.put("schoolid", p.get("schoolid"));
            row.put("servicetimes", StubServer.require(p, "price"));
            return null;
        });
        // 页面读到的竞品行没有关联 id, 删除时把竞品 id 放在 relationid 里发送
        s.method("deleteKindergartenCompetitiveProduct", p -> {
            JSONObject row = productRow(s, StubServer.require(p, "recordid"), StubServer.require(p, "relationid"));
            if (row == null) throw new StubServer.Refused("未找到该竞品信息");
            s.table("kindergartenproducts").remove(row);
            return null;
        });
        s.method("getCompetitiveCompanyList", p -> listData(s.table("competitivecompanies")));
        // definerid 为空时新增公司, 否则改名
        s.method("manageCompetitiveCompany", p -> {
            String name = StubServer.require(p, "name");
            String id = p.get("definerid");
            JSONObject company;
            if (id == null || id.isEmpty()) {
                company = new JSONObject(true);
                company.put("companyid", newId(s, "competitivecompanies", "companyid", 7001));
                company.put("canedit", 1);
                s.table("competitivecompanies").add(company);
            } else {
                company = s.find("competitivecompanies", "companyid", id);
                if (company == null) throw new StubServer.Refused("未找到该公司");
            }
            company.put("companyname", name);
            return listData(s.table("competitivecompanies"));
        });
        s.method("getCompetitiveProductList", p -> listData(products(s, StubServer.require(p, "definerid"))));
        // productid 为空时新增科目, 否则修改
        s.method("manageCompetitiveProduct", p -> {
            String companyid = StubServer.require(p, "definerid");
            if (s.find("competitivecompanies", "companyid", companyid) == null) throw new StubServer.Refused("未找到该公司");
            String id = p.get("productid");
            JSONObject product;
            if (id == null || id.isEmpty()) {
                product = new JSONObject(true);
                product.put("productid", newId(s, "competitiveproducts", "productid", 8001));
                product.put("definerid", companyid);
                product.put("canedit", 1);
                s.table("competitiveproducts").add(product);
            } else {
                product = s.find("competitiveproducts", "productid", id);
                if (product == null) throw new StubServer.Refused("未找到该科目");
            }
            product.put("productname", StubServer.require(p, "name"));
            product.put("productprice", StubServer.require(p, "price"));
            return listData(products(s, companyid));
        });
    }

    /**
     * 大会、推广、集中培训: 新建 (大会 status 2 待填经销商, 推广 1 待绑园所, 集中 0 待建组织园所), 详情,
     * 讲师 ("trainers"), 区域名 ("trainingareas"), 集中培训的参训园所和推广园所的绑定.
     */
    private static void trainings(StubServer s) {
        s.method("getTrainerList", p -> {
            Account.user(s, p);
            return listData(s.table("trainers"));
        });
        // 大会培训: typecode 为大会类型, duration 为小时 (12 半天, 24 一天)
        s.method("addLargeMeetingTrainingRecord_V2", p -> {
            JSONObject r = newRecord(s, p, "greatmeeting", "2");
            JSONObject master = trainer(s, StubServer.require(p, "masterid"));
            r.put("master", master);
            r.put("name", master.getString("name"));
            JSONArray second = new JSONArray();
            for (String id : split(p.get("secondids"))) second.add(trainer(s, id));
            r.put("secondlist", second);
            String type = StubServer.require(p, "typecode");
            if (!MEETING_TYPES.containsKey(type)) throw new StubServer.Refused("未知的大会类型");
            JSONObject t = new JSONObject(true);
            t.put("typecode", type);
            t.put("typename", MEETING_TYPES.get(type));
            r.put("trainingtype", t);
            String duration = StubServer.require(p, "duration");
            if (!"12".equals(duration) && !"24".equals(duration)) throw new StubServer.Refused("培训时长须为半天或一天");
            r.put("trainingduration", "12".equals(duration) ? "半天" : "一天");
            r.put("traintime", r.getString("trainingduration"));
            r.put("address", area(s, StubServer.require(p, "areaid")));
            r.put("kindergartennum", StubServer.require(p, "kindergartennum"));
            r.put("personnum", StubServer.require(p, "personnum"));
            return recordData(r);
        });
        s.method("addPopularizeTrainingRecord_V2", p -> recordData(basicRecord(s, p, "popularize", "1")));
        s.method("addConcentrateTrainingRecord_V2", p -> recordData(basicRecord(s, p, "concentrate", "0")));
        // 详情: 科目为 [{name}], 日期为 trainingdate
        s.method("getTrainingDetail", p -> {
            JSONObject r = copy(record(s, p));
            String category = p.get("category");
            if (category != null && !category.isEmpty() && !category.equals(r.getString("category"))) throw new StubServer.Refused("培训类别不符");
            JSONArray courses = new JSONArray();
            for (Object c : r.getJSONArray("courselist") == null ? new JSONArray() : r.getJSONArray("courselist")) {
                JSONObject o = new JSONObject(true);
                o.put("name", c);
                courses.add(o);
            }
            r.put("courselist", courses);
            r.put("trainingdate", r.getString("traindate"));
            JSONObject data = new JSONObject(true);
            data.put("record", r);
            return data;
        });
        // 本人同类别、同区域 (groupid 为区域 id) 记录里填过的经销商/评审人, 按手机号去重
        s.method("getAppraiserList", p -> {
            JSONObject user = Account.user(s, p);
            String areaid = StubServer.require(p, "groupid");
            String category = StubServer.require(p, "category");
            JSONArray list = new JSONArray();
            List<String> phones = new ArrayList<>();
            for (Object o : s.table("trainingrecords")) {
                JSONObject r = (JSONObject) o;
                JSONObject address = r.getJSONObject("address");
                if (!user.getString("userid").equals(r.getString("userid")) || !category.equals(r.getString("category"))
                        || address == null || !areaid.equals(address.getString("areaid"))) continue;
                for (Object a : r.getJSONArray("appraiserlist")) {
                    JSONObject ap = (JSONObject) a;
                    if (phones.contains(ap.getString("phone"))) continue;
                    phones.add(ap.getString("phone"));
                    JSONObject item = new JSONObject(true);
                    item.put("appraisername", ap.getString("name"));
                    item.put("appraiserphone", ap.getString("phone"));
                    list.add(item);
                }
            }
            return listData(list);
        });
        // 集中培训: 组织园所 (kindergartenlist 第一项) 与参训园所, 园长即评审人
        s.method("getConcentrateKindergartenList", p -> {
            JSONObject r = record(s, p);
            JSONArray kinders = r.getJSONArray("kindergartenlist");
            JSONArray others = new JSONArray();
            for (int i = 1; i < kinders.size(); i++) others.add(concentrateKinder(s, kinders.getJSONObject(i)));
            JSONObject data = new JSONObject(true);
            data.put("mainkinder", kinders.isEmpty() ? null : concentrateKinder(s, kinders.getJSONObject(0)));
            data.put("otherkinderlist", others);
            return data;
        });
        // kindergartenlistjson: [{areacode, address, kindergartenid, kindergartenname, name, phone}], 替换原有参训园所;
        // kindergartenid 为空或 "0" (手动输入) 时新建园所
        s.method("bindConcentrateOtherKindergarten", p -> {
            JSONObject r = ownRecord(s, p);
            JSONArray kinders = r.getJSONArray("kindergartenlist");
            if (kinders.isEmpty()) throw new StubServer.Refused("请先添加组织园所");
            JSONArray given = JSON.parseArray(StubServer.require(p, "kindergartenlistjson"));
            if (given.isEmpty()) throw new StubServer.Refused("请添加参训园所");
            JSONArray bound = new JSONArray();
            bound.add(kinders.get(0));
            for (Object o : given) {
                JSONObject g = (JSONObject) o;
                if (isBlank(g.getString("kindergartenname")) || isBlank(g.getString("areacode"))) throw new StubServer.Refused("缺少园所名称或区域");
                JSONObject k = isBlank(g.getString("kindergartenid")) || "0".equals(g.getString("kindergartenid")) ? null : kindergarten(s, g.getString("kindergartenid"));
                if (k == null) {
                    k = new JSONObject(true);
                    k.put("kindergartenid", newId(s, "trainingkindergartens", "kindergartenid", 6001));
                    k.put("addresscode", g.getString("areacode"));
                    k.put("kindergartenname", g.getString("kindergartenname"));
                    k.put("fulladdress", g.getString("address"));
                    k.put("address", g.getString("address"));
                    k.put("appraiserlist", new JSONArray());
                    k.put("corrections", new JSONArray());
                    s.table("trainingkindergartens").add(k);
                }
                k.put("principalname", g.getString("name"));
                k.put("principalphone", g.getString("phone"));
                JSONObject b = new JSONObject(true);
                b.put("id", k.getString("kindergartenid"));
                b.put("name", k.getString("kindergartenname"));
                bound.add(b);
            }
            r.put("kindergartenlist", bound);
            r.put("status", "2");
            return null;
        });
        // 推广培训绑定园所: 之后填竞品信息
        s.method("bindPopularizeKindergarten", p -> bindKindergarten(s, p, "2", false));
    }

    private static final Map<String, String> MEETING_TYPES = new java.util.LinkedHashMap<>();

    static {
        MEETING_TYPES.put("eliteclass", "骨干班");
        MEETING_TYPES.put("principalmeeting", "园长会");
        MEETING_TYPES.put("areateaching", "片区教研");
        MEETING_TYPES.put("popularizemeeting", "推广大会");
    }

    /** A new record of the signed-in trainer with the fields all categories share. */
    private static JSONObject newRecord(StubServer s, Map<String, String> p, String category, String status) {
        JSONObject user = Account.user(s, p);
        JSONObject r = new JSONObject(true);
        r.put("recordid", newId(s, "trainingrecords", "recordid", 5001));
        r.put("userid", user.getString("userid"));
        r.put("category", category);
        r.put("status", status);
        r.put("traindate", StubServer.require(p, "date"));
        r.put("information", StubServer.require(p, "content"));
        r.put("exname", p.get("exname"));
        r.put("attachlist", split(StubServer.require(p, "attachids")));
        r.put("feedback", p.get("feedback"));
        r.put("advice", p.get("advice"));
        r.put("longitude", p.get("longitude"));
        r.put("latitude", p.get("latitude"));
        r.put("correctinfo", "");
        r.put("courselist", new JSONArray());
        r.put("secondlist", new JSONArray());
        r.put("kindergartenlist", new JSONArray());
        r.put("appraiserlist", new JSONArray());
        s.table("trainingrecords").add(r);
        return r;
    }

    /** 推广、集中培训: 培训师本人主讲, 有科目和时长. */
    private static JSONObject basicRecord(StubServer s, Map<String, String> p, String category, String status) {
        JSONObject r = newRecord(s, p, category, status);
        JSONObject master = new JSONObject(true);
        master.put("name", StubServer.require(p, "name"));
        r.put("master", master);
        r.put("name", master.getString("name"));
        r.put("trainingduration", StubServer.require(p, "duration"));
        r.put("traintime", r.getString("trainingduration"));
        r.put("courselist", courseNames(s, StubServer.require(p, "coursecode")));
        r.put("address", noArea());
        return r;
    }

    /** A new record's address, as the seed's records have it, with no area until a kindergarten is bound. */
    private static JSONObject noArea() {
        return new JSONObject(true).fluentPut("areaid", "").fluentPut("areaname", "");
    }

    private static JSONObject recordData(JSONObject r) {
        JSONObject data = new JSONObject(true);
        data.put("recordid", r.getString("recordid"));
        return data;
    }

    private static JSONObject trainer(StubServer s, String id) {
        JSONObject t = s.find("trainers", "userid", id);
        if (t == null) throw new StubServer.Refused("未找到该讲师");
        JSONObject o = new JSONObject(true);
        o.put("userid", id);
        o.put("name", t.getString("name"));
        return o;
    }

    private static JSONObject area(StubServer s, String id) {
        JSONObject a = s.find("trainingareas", "areaid", id);
        if (a == null) throw new StubServer.Refused("未找到该区域");
        return copy(a);
    }

    /** A bound kindergarten as getConcentrateKindergartenList shows it, the principal as its appraiser. */
    private static JSONObject concentrateKinder(StubServer s, JSONObject bound) {
        JSONObject k = kindergarten(s, bound.getString("id"));
        JSONObject o = new JSONObject(true);
        o.put("kindergarten", bound);
        JSONObject principal = new JSONObject(true);
        principal.put("name", k.getString("principalname"));
        principal.put("phone", k.getString("principalphone"));
        o.put("principal", principal);
        JSONObject address = new JSONObject(true);
        address.put("areaid", k.getString("addresscode"));
        address.put("areaname", k.getString("fulladdress"));
        o.put("address", address);
        return o;
    }

    /** bindBasicKindergarten and bindConcentrateMainKindergarten: the kindergarten and the record's new status. */
    private static JSONObject bindKindergarten(StubServer s, Map<String, String> p, String status, boolean courses) {
        JSONObject r = ownRecord(s, p);
        String name = StubServer.require(p, "kindergardenname");
        // 推广培训只填意向科目 (willusecoursecode), 园所的在用科目不变
        String coursecode = courses ? StubServer.require(p, "coursecode") : null;
        String id = p.get("schoolid");
        JSONObject k;
        if (id == null || id.isEmpty()) {
            k = new JSONObject(true);
            k.put("kindergartenid", newId(s, "trainingkindergartens", "kindergartenid", 6001));
            k.put("addresscode", StubServer.require(p, "addresscode"));
            k.put("kindergartenname", name);
            k.put("fulladdress", p.get("street"));
            k.put("address", p.get("street"));
            k.put("appraiserlist", new JSONArray());
            k.put("corrections", new JSONArray());
            k.put("coursecodelist", new JSONArray());
            k.put("courselist", new JSONArray());
            s.table("trainingkindergartens").add(k);
        } else {
            k = kindergarten(s, id);
        }
        k.put("street", p.get("street"));
        k.put("symbol", p.get("symbol"));
        k.put("count", p.get("count"));
        k.put("usetime", p.get("usetime"));
        k.put("termfee", p.get("termfee"));
        k.put("email", p.get("email"));
        k.put("weixin", p.get("weixin"));
        if (courses) {
            k.put("coursecodelist", split(coursecode));
            k.put("courselist", courseNames(s, coursecode));
        }
        k.put("willusecoursecode", p.get("willusecoursecode"));
        k.put("decrementreason", p.get("decrementreason"));
        JSONObject bound = new JSONObject(true);
        bound.put("id", k.getString("kindergartenid"));
        bound.put("name", k.getString("kindergartenname"));
        JSONArray kinders = new JSONArray();
        kinders.add(bound);
        r.put("kindergartenlist", kinders);
        // 记录的区域为所绑园所的区县
        r.put("address", area(s, k.getString("addresscode")));
        r.put("longitude", p.get("longitude"));
        r.put("latitude", p.get("latitude"));
        r.put("status", status);
        JSONObject data = new JSONObject(true);
        data.put("schoolid", k.getString("kindergartenid"));
        return data;
    }

    private static JSONObject record(StubServer s, Map<String, String> p) {
        JSONObject r = s.find("trainingrecords", "recordid", StubServer.require(p, "recordid"));
        if (r == null) throw new StubServer.Refused("未找到该培训记录");
        return r;
    }

    /** A record of the signed-in trainer. */
    private static JSONObject ownRecord(StubServer s, Map<String, String> p) {
        JSONObject user = Account.user(s, p);
        JSONObject r = record(s, p);
        if (!user.getString("userid").equals(r.getString("userid"))) throw new StubServer.Refused("不是您的培训记录");
        return r;
    }

    private static JSONObject kindergarten(StubServer s, String id) {
        JSONObject k = s.find("trainingkindergartens", "kindergartenid", id);
        if (k == null) throw new StubServer.Refused("未找到该园所");
        return k;
    }

    /** Whether a record's or kindergarten's appraiser list holds this phone. */
    private static boolean isAppraiser(JSONObject owner, String phone) {
        JSONArray list = owner.getJSONArray("appraiserlist");
        if (list == null || phone == null) return false;
        for (Object o : list) {
            if (phone.equals(((JSONObject) o).getString("phone"))) return true;
        }
        return false;
    }

    private static JSONObject productRow(StubServer s, String recordid, String productid) {
        for (Object o : s.table("kindergartenproducts")) {
            JSONObject row = (JSONObject) o;
            if (recordid.equals(row.getString("recordid")) && productid.equals(row.getString("productid"))) return row;
        }
        return null;
    }

    private static JSONArray products(StubServer s, String companyid) {
        JSONArray list = new JSONArray();
        for (Object o : s.table("competitiveproducts")) {
            if (companyid.equals(((JSONObject) o).getString("definerid"))) list.add(o);
        }
        return list;
    }

    /** The course names of comma-separated course ids; an unknown id is refused. */
    private static JSONArray courseNames(StubServer s, String ids) {
        JSONArray names = new JSONArray();
        for (String id : split(ids)) {
            JSONObject c = s.find("kindercourses", "courseid", id);
            if (c == null) throw new StubServer.Refused("未找到科目" + id);
            names.add(c.getString("coursename"));
        }
        return names;
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        if (csv == null) return out;
        for (String v : Arrays.asList(csv.split(","))) {
            if (!v.trim().isEmpty()) out.add(v.trim());
        }
        return out;
    }

    /** One past the largest numeric id of the table, from the given start. */
    private static String newId(StubServer s, String table, String field, int start) {
        int max = start - 1;
        for (Object o : s.table(table)) {
            max = Math.max(max, ((JSONObject) o).getIntValue(field));
        }
        return String.valueOf(max + 1);
    }

    private static boolean isBlank(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static JSONObject listData(JSONArray list) {
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return data;
    }

    private static JSONObject copy(JSONObject o) {
        return JSON.parseObject(o.toJSONString());
    }
}
