/*
 * Part of the backend stand-in (see StubServer): live programmes ("live_programs", by date), their
 * pages and play addresses, the devices each buyer has watched a programme on ("live_devices"), and
 * the orders made for them ("live_orders"). An order is made as a WeChat prepay order and stays
 * unpaid (paystatus "0"): paying is WeChat's, which the stand-in has not.
 */
package com.belnerel.dingdong.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class Live {
    static final int PAGE_SIZE = 3;

    private Live() {
    }

    static void register(StubServer s) {
        // 节目列表: programmes of the date (every date when it is empty), paged by pageindex
        s.method("getRECProgramList", p -> {
            String date = p.get("date");
            JSONArray found = new JSONArray();
            for (Object o : s.table("live_programs")) {
                JSONObject program = (JSONObject) o;
                if (date == null || date.isEmpty() || date.equals(program.getString("date"))) found.add(listed(program));
            }
            int index = p.get("pageindex") == null || p.get("pageindex").isEmpty() ? 0 : Integer.parseInt(p.get("pageindex"));
            JSONArray page = new JSONArray();
            for (int i = index * PAGE_SIZE; i < found.size() && i < (index + 1) * PAGE_SIZE; i++) page.add(found.get(i));
            JSONObject data = new JSONObject(true);
            data.put("programlist", page);
            return data;
        });
        // 节目页: the programme, the signed-in user's pay state and the descriptions
        s.method("getLiveProgramPage", p -> {
            JSONObject row = program(s, p);
            boolean paid = paid(s, p.get("userid"), row);
            JSONObject program = new JSONObject(true);
            for (String k : new String[]{"title", "bgimageurl", "price", "isfree", "datadownloadurl"}) program.put(k, row.get(k));
            program.put("btntext", paid ? "已购买" : "立即购买");
            JSONObject payinfo = new JSONObject(true);
            payinfo.put("paystatus", paid ? "1" : "0");
            payinfo.put("producttype", "live");
            payinfo.put("productid", row.getString("programid"));
            payinfo.put("payapp", "rujiaapp");
            payinfo.put("paytype", "wechatpay");
            JSONObject data = new JSONObject(true);
            data.put("program", program);
            data.put("payinfo", payinfo);
            data.put("deslist", row.getJSONArray("deslist") == null ? new JSONArray() : row.getJSONArray("deslist"));
            data.put("commentlist", new JSONArray());
            return data;
        });
        // 播放: the addresses and, for a buyer, which of his devices this one is (a new device is added)
        s.method("playLiveProgram", p -> {
            JSONObject row = program(s, p);
            JSONObject user = s.find("users", "userid", p.get("userid"));
            boolean paid = user != null && paid(s, user.getString("userid"), row);
            JSONObject program = new JSONObject(true);
            for (String k : new String[]{"isfree", "programstatus", "maxdevicecount", "freetime", "programvideourl",
                    "playbackvideourl", "programliveurl", "room", "screenliveurl", "datadownloadurl"}) program.put(k, row.get(k));
            program.put("ispayed", paid ? 1 : 0);
            program.put("currentdevice", paid ? device(s, user.getString("userid"), row.getString("programid"),
                    StubServer.require(p, "devicename")) : 0);
            JSONObject data = new JSONObject(true);
            data.put("program", program);
            return data;
        });
        // 下单: a WeChat prepay order for a programme that is charged and not yet bought
        s.method("makeProductOrder", p -> {
            JSONObject user = Account.user(s, p);
            if (!"live".equals(StubServer.require(p, "producttype"))) throw new StubServer.Refused("商品类型错误");
            if (!"wechatpay".equals(StubServer.require(p, "paytype"))) throw new StubServer.Refused("不支持的支付方式");
            JSONObject row = s.find("live_programs", "programid", StubServer.require(p, "productid"));
            if (row == null) throw new StubServer.Refused("节目不存在");
            if (row.getIntValue("isfree") == 1) throw new StubServer.Refused("免费节目无需购买");
            if (paid(s, user.getString("userid"), row)) throw new StubServer.Refused("您已购买该节目");
            String number = "LO" + (1001 + s.table("live_orders").size());
            JSONObject saved = new JSONObject(true);
            saved.put("ordernumber", number);
            saved.put("userid", user.getString("userid"));
            saved.put("producttype", "live");
            saved.put("productid", row.getString("programid"));
            saved.put("payapp", StubServer.require(p, "payapp"));
            saved.put("paytype", "wechatpay");
            saved.put("price", row.getString("price"));
            saved.put("paystatus", "0");
            s.table("live_orders").add(saved);
            JSONObject order = new JSONObject(true);
            order.put("ordernumber", number);
            order.put("appid", "wx-stand-in-appid");
            order.put("partnerid", "stand-in-partner");
            order.put("prepayid", "wx-prepay-" + number);
            order.put("packageValue", "Sign=WXPay");
            order.put("noncestr", Integer.toHexString(number.hashCode()));
            order.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            order.put("sign", Integer.toHexString((number + "stand-in-partner").hashCode()).toUpperCase());
            JSONObject data = new JSONObject(true);
            data.put("order", order);
            return data;
        });
    }

    private static JSONObject listed(JSONObject program) {
        JSONObject item = new JSONObject(true);
        for (String k : new String[]{"title", "cover", "views", "btntext", "actionurl"}) item.put(k, program.get(k));
        return item;
    }

    private static JSONObject program(StubServer s, Map<String, String> p) {
        JSONObject row = s.find("live_programs", "programid", StubServer.require(p, "programid"));
        if (row == null) throw new StubServer.Refused("节目不存在");
        return row;
    }

    /** A paid order of the user for the programme. */
    private static boolean paid(StubServer s, String userid, JSONObject program) {
        if (userid == null) return false;
        for (Object o : s.table("live_orders")) {
            JSONObject order = (JSONObject) o;
            if (userid.equals(order.getString("userid")) && program.getString("programid").equals(order.getString("productid"))
                    && "1".equals(order.getString("paystatus"))) return true;
        }
        return false;
    }

    /** Which of the user's devices (from 1) this one is for the programme; a new one is added. */
    private static int device(StubServer s, String userid, String programid, String devicename) {
        int count = 0;
        for (Object o : s.table("live_devices")) {
            JSONObject d = (JSONObject) o;
            if (userid.equals(d.getString("userid")) && programid.equals(d.getString("programid"))) {
                count++;
                if (devicename.equals(d.getString("devicename"))) return count;
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("userid", userid);
        d.put("programid", programid);
        d.put("devicename", devicename);
        s.table("live_devices").add(d);
        return count + 1;
    }
}
