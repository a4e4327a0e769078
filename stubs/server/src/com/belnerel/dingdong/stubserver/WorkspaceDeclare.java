/*
 * Part of the backend stand-in (see StubServer): the trainers' workspace, part two. Training
 * requests ("trainingdeclares": owner userid, category basic/greatmeeting, status "1" waiting,
 * "2" approved, "3" refused; the area is a city of province_data.json), the trainers
 * ("trainers", listed by Workspace's getTrainerList), the training history of an area (from
 * "trainingrecords", whose areas are districts of that city), and the Excel export of the training records ("trainingexcels":
 * filename, time; made by generateTrainingRecordExcel.ashx, which answers its envelope
 * Base64-encoded).
 */
package com.belnerel.dingdong.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

final class WorkspaceDeclare {

    private WorkspaceDeclare() {
    }

    static void register(StubServer s) {
        // 申报列表: admin 看全部 (trainerid 非 "0" 时只看该讲师的), 其他只看自己的;
        // 日期为培训时间与 [startdate, enddate] 有交集
        s.method("getTrainingDeclareList", p -> {
            JSONObject user = Account.user(s, p);
            String trainer = "admin".equals(p.get("role")) ? p.get("trainerid") : user.getString("userid");
            String category = p.get("category");
            String start = p.get("startdate");
            String end = p.get("enddate");
            JSONArray rows = new JSONArray();
            for (Object o : s.table("trainingdeclares")) {
                JSONObject r = (JSONObject) o;
                if (trainer != null && !"0".equals(trainer) && !trainer.equals(r.getString("userid"))) continue;
                if (category != null && !"all".equals(category) && !category.equals(r.getString("category"))) continue;
                if (start != null && !start.isEmpty() && r.getString("endtime").compareTo(start) < 0) continue;
                if (end != null && !end.isEmpty() && r.getString("starttime").compareTo(end) > 0) continue;
                if (!inArea(r, p.get("areaid"))) continue;
                String status = p.get("status");
                if (status != null && !"0".equals(status) && !status.equals(r.getString("status"))) continue;
                rows.add(r);
            }
            return list(Pages.slice(rows, p.get("pageindex")));
        });
        s.method("getTrainingDeclareRecord", p -> {
            JSONObject r = declare(s, p);
            JSONObject record = JSON.parseObject(r.toJSONString());
            record.put("status", r.getIntValue("status"));
            JSONObject data = new JSONObject(true);
            data.put("record", record);
            return data;
        });
        // 审核: 2 同意, 3 拒绝 (要写原因); 只处理待审核的
        s.method("ProcessTrainingDeclareRecord", p -> {
            Account.user(s, p);
            JSONObject r = declare(s, p);
            String status = StubServer.require(p, "status");
            if (!"1".equals(r.getString("status"))) throw new StubServer.Refused("该申请已处理");
            if ("3".equals(status)) {
                r.put("refusereason", StubServer.require(p, "description"));
            } else if (!"2".equals(status)) {
                throw new StubServer.Refused("状态不正确");
            }
            r.put("status", status);
            return null;
        });
        // 只能删除自己未通过的申请
        s.method("DeleteTrainingDeclareRecord", p -> {
            JSONObject user = Account.user(s, p);
            JSONObject r = declare(s, p);
            if (!user.getString("userid").equals(r.getString("userid")) || "2".equals(r.getString("status"))) {
                throw new StubServer.Refused("不能删除该申请");
            }
            s.table("trainingdeclares").remove(r);
            return null;
        });
        s.method("AddBasicTrainingDeclare", p -> {
            JSONObject r = newDeclare(s, p, "basic");
            r.put("name", StubServer.require(p, "name"));
            return null;
        });
        s.method("addLargeMeetingTrainingDeclare", p -> {
            JSONObject r = newDeclare(s, p, "greatmeeting");
            JSONObject master = trainer(s, StubServer.require(p, "masterid"));
            r.put("name", master.getString("name"));
            r.put("master", master);
            JSONArray seconds = new JSONArray();
            String ids = p.get("secondids");
            if (ids != null && !ids.isEmpty()) {
                for (String id : ids.split(",")) seconds.add(trainer(s, id));
            }
            r.put("secondlist", seconds);
            return null;
        });

        // 培训历史: 该城市 (areaid "0" 为全部) 的培训记录
        s.method("getBasicTrainingHistoryList", p -> {
            String kinder = p.get("kindergartenid");
            JSONArray rows = new JSONArray();
            for (Object o : history(s, "basic", p.get("areaid"))) {
                JSONObject r = (JSONObject) o;
                if (kinder == null || "0".equals(kinder)
                        || r.getJSONArray("kindergartenlist").stream().anyMatch(k -> kinder.equals(((JSONObject) k).getString("id")))) {
                    rows.add(r);
                }
            }
            return list(Pages.slice(rows, p.get("pageindex")));
        });
        s.method("getLargeMeetingTrainingHistoryList", p -> list(Pages.slice(history(s, "greatmeeting", p.get("areaid")), p.get("pageindex"))));
        // 城市里的园所
        s.method("getKindergartenListByCityId", p -> {
            String city = StubServer.require(p, "cityid");
            JSONArray rows = new JSONArray();
            for (Object o : s.table("trainingkindergartens")) {
                JSONObject k = (JSONObject) o;
                if (!k.getString("addresscode").startsWith(city.substring(0, 4))) continue;
                JSONObject row = new JSONObject(true);
                for (String f : new String[]{"kindergartenid", "kindergartenname", "fulladdress", "principalname", "principalphone"}) {
                    row.put(f, k.get(f));
                }
                rows.add(row);
            }
            return list(rows);
        });

        // 导出记录: 新的在前
        s.method("getTrainingRecordExcelList", p -> {
            JSONObject data = new JSONObject(true);
            data.put("list", Pages.slice(s.table("trainingexcels"), p.get("pageindex")));
            return data;
        });
        // 列表项只有文件名, 按文件名删除
        s.method("deleteTrainingRecordExcel", p -> {
            JSONObject row = s.find("trainingexcels", "filename", StubServer.require(p, "recordid"));
            if (row == null) throw new StubServer.Refused("记录不存在");
            s.table("trainingexcels").remove(row);
            return null;
        });
        // 按起止日期 (yyyy-MM-dd) 汇总培训记录; 回复的信封整体做 Base64
        s.method("generateTrainingRecordExcel.ashx", p -> {
            JSONObject state = new JSONObject(true);
            String start = p.get("startdate");
            String end = p.get("enddate");
            if (start == null || end == null || start.isEmpty() || end.isEmpty() || start.compareTo(end) > 0) {
                state.put("state", 0);
                state.put("msg", "日期不正确");
            } else {
                int count = 0;
                for (Object o : s.table("trainingrecords")) {
                    String d = ((JSONObject) o).getString("traindate");
                    if (d != null && d.compareTo(start) >= 0 && d.substring(0, Math.min(10, d.length())).compareTo(end) <= 0) count++;
                }
                JSONObject file = new JSONObject(true);
                file.put("filename", "培训记录" + start + "至" + end + ".xls");
                file.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                file.put("count", count);
                s.table("trainingexcels").add(0, file);
                state.put("state", 1);
                state.put("msg", "已生成" + count + "条记录");
            }
            JSONObject reply = new JSONObject(true);
            reply.put("exeustate", state);
            byte[] json = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
            return new StubServer.Raw("text/plain", Base64.getEncoder().encode(json));
        });
    }

    private static JSONObject list(JSONArray rows) {
        JSONObject data = new JSONObject(true);
        data.put("list", rows);
        return data;
    }

    /** A city id matches the districts of that city (same first four digits); "0" or none matches all. */
    private static boolean inArea(JSONObject r, String areaid) {
        if (areaid == null || areaid.isEmpty() || "0".equals(areaid)) return true;
        String own = r.getJSONObject("address").getString("areaid");
        return own != null && own.startsWith(areaid.substring(0, Math.min(4, areaid.length())));
    }

    private static JSONArray history(StubServer s, String category, String areaid) {
        JSONArray rows = new JSONArray();
        for (Object o : s.table("trainingrecords")) {
            JSONObject r = (JSONObject) o;
            if (!category.equals(r.getString("category")) || !inArea(r, areaid)) continue;
            // 历史里的课程是带 name 的对象
            JSONObject row = JSON.parseObject(r.toJSONString());
            JSONArray courses = new JSONArray();
            for (Object c : r.getJSONArray("courselist") == null ? new JSONArray() : r.getJSONArray("courselist")) {
                JSONObject course = new JSONObject(true);
                course.put("name", c);
                courses.add(course);
            }
            row.put("courselist", courses);
            rows.add(row);
        }
        return rows;
    }

    private static JSONObject declare(StubServer s, java.util.Map<String, String> p) {
        JSONObject r = s.find("trainingdeclares", "recordid", StubServer.require(p, "recordid"));
        if (r == null) throw new StubServer.Refused("申请不存在");
        return r;
    }

    private static JSONObject trainer(StubServer s, String userid) {
        JSONObject t = s.find("trainers", "userid", userid);
        if (t == null) throw new StubServer.Refused("讲师不存在");
        return JSON.parseObject(t.toJSONString());
    }

    /** A waiting request of the signed-in user in a city of province_data.json. */
    private static JSONObject newDeclare(StubServer s, java.util.Map<String, String> p, String category) {
        JSONObject user = Account.user(s, p);
        String start = StubServer.require(p, "startdate");
        String end = StubServer.require(p, "enddate");
        if (start.compareTo(end) > 0) throw new StubServer.Refused("开始时间不能晚于结束时间");
        String areaname = CITIES.get(StubServer.require(p, "areaid"));
        if (areaname == null) throw new StubServer.Refused("地区不正确");
        int max = 9000;
        for (Object o : s.table("trainingdeclares")) max = Math.max(max, ((JSONObject) o).getIntValue("recordid"));
        JSONObject r = new JSONObject(true);
        r.put("recordid", String.valueOf(max + 1));
        r.put("userid", user.getString("userid"));
        r.put("category", category);
        r.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        r.put("starttime", start);
        r.put("endtime", end);
        r.put("status", "1");
        r.put("viewhistory", 1);
        JSONObject address = new JSONObject(true);
        address.put("areaid", p.get("areaid"));
        address.put("areaname", areaname);
        r.put("address", address);
        r.put("description", p.get("desc") == null ? "" : p.get("desc"));
        // 附图: attachids 为上传得到的地址
        JSONArray attach = new JSONArray();
        for (String url : (p.get("attachids") == null ? "" : p.get("attachids")).split(",")) {
            if (!url.isEmpty()) attach.add(new JSONObject().fluentPut("attachpath", url));
        }
        r.put("attachlist", attach);
        r.put("refusereason", "");
        s.table("trainingdeclares").add(0, r);
        return r;
    }

    /** The cities of the app's province_data.json, by id. */
    private static final java.util.Map<String, String> CITIES = new java.util.HashMap<>();

    static {
        CITIES.put("110100", "北京市");
        CITIES.put("370100", "济南市");
        CITIES.put("370200", "青岛市");
        CITIES.put("440100", "广州市");
        CITIES.put("440300", "深圳市");
    }
}
