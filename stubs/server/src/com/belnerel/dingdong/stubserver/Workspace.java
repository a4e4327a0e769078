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

final class Workspace {
    private static final String[] SATISFACTIONS = {"非常满意", "满意", "一般", "不满意"};

    private Workspace() {
    }

    static void register(StubServer s) {
        s.method("getPersonalWorkspace", p -> Pages.page(s, "getPersonalWorkspace"));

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
            r.put("address", new JSONObject());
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
        s.method("bindBasicKindergarten", p -> bindKindergarten(s, p, "2"));
        // 集中培训的组织园所: 绑定后去添加参训园所
        s.method("bindConcentrateMainKindergarten", p -> bindKindergarten(s, p, "1"));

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

    /** bindBasicKindergarten and bindConcentrateMainKindergarten: the kindergarten and the record's new status. */
    private static JSONObject bindKindergarten(StubServer s, Map<String, String> p, String status) {
        JSONObject r = ownRecord(s, p);
        String name = StubServer.require(p, "kindergardenname");
        String coursecode = StubServer.require(p, "coursecode");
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
        k.put("coursecodelist", split(coursecode));
        k.put("courselist", courseNames(s, coursecode));
        k.put("willusecoursecode", p.get("willusecoursecode"));
        k.put("decrementreason", p.get("decrementreason"));
        JSONObject bound = new JSONObject(true);
        bound.put("id", k.getString("kindergartenid"));
        bound.put("name", k.getString("kindergartenname"));
        JSONArray kinders = new JSONArray();
        kinders.add(bound);
        r.put("kindergartenlist", kinders);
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
