/*
 * Part of the backend stand-in (see StubServer): the trainers' workspace, part two. The Excel
 * export of the training records ("trainingexcels": filename, time; made by
 * generateTrainingRecordExcel.ashx, which answers its envelope Base64-encoded).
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
}
