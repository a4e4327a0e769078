/*
 * Part of the backend stand-in (see StubServer): the VIP (member kindergarten) methods. A user is
 * a VIP while he is a member of one of the seed's "kindergartens"; joining and leaving keep the
 * user's "isvip" in step. Applications for a kindergarten's verification go to "vipauthrecords".
 * A kindergarten's admin also sees its "adminmenulist", imports members and reviews its "applicants".
 */
package com.belnerel.dingdong.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Vip {
    private static final String MEMBER_ACTIONURL = "tiandilixin://action?type=multiple&subtype=vipgardenhome";

    private Vip() {
    }

    static void register(StubServer s) {
        // 会员信息: 非会员只有介绍
        s.method("getVipMemberInfo", p -> {
            JSONObject user = Account.user(s, p);
            JSONObject page = Pages.page(s, "getVipMemberInfo");
            JSONObject kinder = kinderOf(s, user.getString("userid"));
            JSONObject data = new JSONObject(true);
            data.put("isvip", kinder == null ? 0 : 1);
            data.put("description", page.getString("description"));
            if (kinder != null) {
                JSONObject info = new JSONObject(true);
                info.put("kindergardenname", kinder.getString("kindergardenname"));
                info.put("name", kinder.getString("name"));
                info.put("phone", kinder.getString("phone"));
                info.put("vipcount", String.valueOf(kinder.getJSONArray("members").size()));
                info.put("actionurl", MEMBER_ACTIONURL);
                data.put("info", info);
                data.put("activitylist", page.getJSONArray("activitylist"));
            }
            return data;
        });
        // 申请加入: 按园长手机号找园所. code 1 加入, 2 已是会员, 3 姓名不符, 4 没有该园所(去认证), 5 园所认证审核中
        s.method("gardenservice_AddVipMember", p -> {
            JSONObject user = Account.user(s, p);
            String name = StubServer.require(p, "name");
            String phone = StubServer.require(p, "phone");
            JSONObject kinder = s.find("kindergartens", "phone", phone);
            JSONObject result = new JSONObject(true);
            if (kinderOf(s, user.getString("userid")) != null) {
                result(result, 2, "您已是会员园所的成员");
            } else if (kinder == null && pendingAuth(s, phone)) {
                result(result, 5, "该园所的认证正在审核中，请耐心等待");
            } else if (kinder == null) {
                result(result, 4, "未找到该园长的会员园所，是否继续认证园所？");
            } else if (!name.equals(kinder.getString("name"))) {
                result(result, 3, "园长姓名与手机号不符，请核对后再提交");
            } else {
                JSONObject member = new JSONObject(true);
                member.put("memberid", "m" + user.getString("userid"));
                member.put("userid", user.getString("userid"));
                member.put("name", user.getString("nickname"));
                member.put("avatarurl", user.getString("avatar"));
                member.put("isadmin", 0);
                member.put("ismaster", 0);
                kinder.getJSONArray("members").add(member);
                user.put("isvip", "1");
                result(result, 1, "您已成功加入" + kinder.getString("kindergardenname"));
            }
            return result;
        });
        // 园所认证权限: 只有培训师 (vipauthpower 里的用户) 有
        s.method("checkKindergardenAuthPower", p -> {
            boolean power = s.table("vipauthpower").contains(Account.user(s, p).getString("userid"));
            JSONObject data = new JSONObject(true);
            data.put("haspower", power ? 1 : 0);
            data.put("description", power ? "" : "您没有操作权限,此功能仅对培训师开放");
            return data;
        });
        // 我提交的认证, 按 pageindex 分页, 新的在前
        s.method("getMyAuthRecord", p -> {
            JSONArray rows = new JSONArray();
            for (Object o : More.rowsOf(s, "vipauthrecords", Account.user(s, p).getString("userid"))) rows.add(0, o);
            JSONObject data = new JSONObject(true);
            data.put("authlist", Pages.slice(rows, p.get("pageindex")));
            return data;
        });
        // 提交园所认证, 待审核 (status 1)
        s.method("KindergardenAuthApplyT202101", p -> {
            JSONObject user = Account.user(s, p);
            JSONObject record = new JSONObject(true);
            record.put("userid", user.getString("userid"));
            for (String k : new String[]{"name", "phone", "kindergardenname", "address", "count", "coursecode"}) {
                record.put(k, StubServer.require(p, k));
            }
            for (String k : new String[]{"category", "addresscode", "usetime", "franchisername", "franchiserphone", "birthday"}) {
                record.put(k, p.get(k));
            }
            record.put("status", "1");
            record.put("isowner", p.get("phone").equals(user.getString("phone")) ? "1" : "0");
            s.table("vipauthrecords").add(record);
            return new StubServer.WithMsg(null, "提交成功，请等待审核");
        });
        s.method("getKindergartenCourseList", p -> {
            JSONObject data = new JSONObject(true);
            data.put("courselist", s.table("kindercourses"));
            return data;
        });
        // 会员园所主页: 查看者的身份、封面、菜单、成员
        s.method("getVipMemberList", p -> {
            String userid = Account.user(s, p).getString("userid");
            JSONObject kinder = kinderOf(s, userid);
            if (kinder == null) throw new StubServer.Refused("您还不是会员园所的成员");
            JSONObject me = memberOfUser(kinder, userid);
            JSONArray members = new JSONArray();
            for (Object o : kinder.getJSONArray("members")) {
                JSONObject m = (JSONObject) o;
                JSONObject row = new JSONObject(true);
                for (String k : new String[]{"memberid", "name", "avatarurl", "isadmin", "ismaster"}) row.put(k, m.get(k));
                row.put("isme", m == me ? 1 : 0);
                members.add(row);
            }
            JSONObject info = new JSONObject(true);
            info.put("kinderid", kinder.getString("kinderid"));
            info.put("name", kinder.getString("kindergardenname"));
            info.put("address", kinder.getString("address"));
            JSONObject data = new JSONObject(true);
            data.put("isadmin", me.getIntValue("isadmin"));
            data.put("ismaster", me.getIntValue("ismaster"));
            data.put("imagelist", kinder.getJSONArray("imagelist"));
            JSONArray menu = new JSONArray();
            menu.addAll(kinder.getJSONArray("menulist"));
            if (me.getIntValue("isadmin") == 1 && kinder.getJSONArray("adminmenulist") != null) menu.addAll(kinder.getJSONArray("adminmenulist"));
            data.put("menulist", menu);
            data.put("memberlist", members);
            data.put("info", info);
            return data;
        });
        // 备注: 管理者可改所有人, 园长可改普通成员, 成员可改自己
        s.method("modifyVipMemberName", p -> {
            Act a = act(s, p);
            boolean allowed = a.me.getIntValue("isadmin") == 1 || a.member == a.me
                    || (a.me.getIntValue("ismaster") == 1 && a.member.getIntValue("isadmin") != 1);
            if (!allowed) throw new StubServer.Refused("没有操作权限");
            a.member.put("name", StubServer.require(p, "membername"));
            return null;
        });
        // 转让管理者
        s.method("transferKindergartenAdministrator", p -> {
            Act a = act(s, p);
            requireAdmin(a);
            if (a.member == a.me) throw new StubServer.Refused("您已是管理者");
            a.me.put("isadmin", 0);
            a.member.put("isadmin", 1);
            return null;
        });
        // 设为园长 / 取消园长
        s.method("setKindergartenMaster", p -> {
            Act a = act(s, p);
            requireAdmin(a);
            a.member.put("ismaster", a.member.getIntValue("ismaster") == 1 ? 0 : 1);
            return null;
        });
        // 移除成员或退出园所: 管理者移除他人, 园长移除普通成员, 非管理者可以退出
        s.method("removeVipMember", p -> {
            Act a = act(s, p);
            boolean self = a.member == a.me;
            if (self && a.me.getIntValue("isadmin") == 1) throw new StubServer.Refused("管理者不能退出园所，请先转让管理者");
            boolean allowed = self || a.me.getIntValue("isadmin") == 1 || (a.me.getIntValue("ismaster") == 1
                    && a.member.getIntValue("isadmin") != 1 && a.member.getIntValue("ismaster") != 1);
            if (!allowed) throw new StubServer.Refused("没有操作权限");
            a.kinder.getJSONArray("members").remove(a.member);
            setVip(s, a.member.getString("userid"), "0");
            return null;
        });
        // 解散园所: 只有管理者, 且园所里只剩他一人
        s.method("dismissKindergarten", p -> {
            String userid = Account.user(s, p).getString("userid");
            JSONObject kinder = s.find("kindergartens", "kinderid", StubServer.require(p, "kinderid"));
            JSONObject me = kinder == null ? null : memberOfUser(kinder, userid);
            if (me == null || me.getIntValue("isadmin") != 1) throw new StubServer.Refused("没有操作权限");
            if (kinder.getJSONArray("members").size() > 1) throw new StubServer.Refused("请先移除园所的其他成员");
            s.table("kindergartens").remove(kinder);
            setVip(s, userid, "0");
            return null;
        });
        // 删除图片: 园所封面 (artworksForKinder) 由管理者或园长删除
        s.method("deleteImage", p -> {
            if (!"artworksForKinder".equals(p.get("category"))) throw new StubServer.Refused("不支持的图片类别");
            String userid = Account.user(s, p).getString("userid");
            JSONObject kinder = kinderOf(s, userid);
            JSONObject me = kinder == null ? null : memberOfUser(kinder, userid);
            if (me == null || (me.getIntValue("isadmin") != 1 && me.getIntValue("ismaster") != 1)) {
                throw new StubServer.Refused("没有操作权限");
            }
            JSONObject image = null;
            for (Object o : kinder.getJSONArray("imagelist")) {
                if (((JSONObject) o).getString("bannerid").equals(p.get("imageid"))) image = (JSONObject) o;
            }
            if (image == null) throw new StubServer.Refused("图片不存在");
            kinder.getJSONArray("imagelist").remove(image);
            return null;
        });
        // 上传园所封面 (multipart, 文件在 img): 只有管理者; 成功时 msg 为图片地址
        s.method("UploadKindergartenPhoto.ashx", p -> {
            JSONObject kinder = s.find("kindergartens", "kinderid", StubServer.require(p, "kinderid"));
            JSONObject me = kinder == null ? null : memberOfUser(kinder, p.get("userid"));
            if (me == null || me.getIntValue("isadmin") != 1) throw new StubServer.Refused("没有操作权限");
            String file = StubServer.require(p, "img");
            if (!s.files.containsKey(file)) throw new StubServer.Refused("没有收到图片");
            JSONObject image = new JSONObject(true);
            image.put("bannerid", "b" + s.files.size() + kinder.getJSONArray("imagelist").size());
            image.put("bannerurl", "https://resource.upload.example/kinder/" + file + ".jpg");
            kinder.getJSONArray("imagelist").add(image);
            return new StubServer.WithMsg(null, image.getString("bannerurl"));
        });
        // 导入成员 (管理者): array 为 [{"name","phone"}]; 注册了且还不是会员的用户成为成员, 其余手机号在 msg 里
        s.method("importVipMember", p -> {
            JSONObject kinder = adminKinder(s, p);
            JSONArray rows = JSON.parseArray(StubServer.require(p, "array"));
            for (Object o : rows) {
                JSONObject row = (JSONObject) o;
                if (row.getString("name") == null || row.getString("name").isEmpty() || row.getString("phone") == null
                        || row.getString("phone").isEmpty()) throw new StubServer.Refused("成员信息不完整");
            }
            List<String> failed = new ArrayList<>();
            for (Object o : rows) {
                String name = ((JSONObject) o).getString("name");
                String phone = ((JSONObject) o).getString("phone");
                JSONObject user = s.find("users", "phone", phone);
                if (user == null || kinderOf(s, user.getString("userid")) != null) {
                    failed.add(phone);
                    continue;
                }
                addMember(s, kinder, user.getString("userid"), name, user.getString("avatar"));
            }
            return new StubServer.WithMsg(null, failed.isEmpty() ? "" : "以下手机号未注册或已是会员，没有添加：" + String.join("、", failed));
        });
        // 待审核的成员 (管理者)
        s.method("getUnauthenticatedVipMemberList", p -> {
            JSONArray list = new JSONArray();
            JSONArray applicants = adminKinder(s, p).getJSONArray("applicants");
            for (Object o : applicants == null ? new JSONArray() : applicants) {
                JSONObject row = new JSONObject(true);
                for (String k : new String[]{"memberid", "name", "avatarurl"}) row.put(k, ((JSONObject) o).get(k));
                list.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("memberlist", list);
            return data;
        });
        // 审核成员 (管理者): status 1 同意 (成为成员), 0 拒绝; 处理过的申请移除
        s.method("authenticateVipMember", p -> {
            JSONObject kinder = adminKinder(s, p);
            String status = StubServer.require(p, "status");
            JSONArray applicants = kinder.getJSONArray("applicants");
            JSONObject applicant = null;
            for (Object o : applicants == null ? new JSONArray() : applicants) {
                if (((JSONObject) o).getString("memberid").equals(p.get("memberid"))) applicant = (JSONObject) o;
            }
            if (applicant == null) throw new StubServer.Refused("未找到该申请");
            if ("1".equals(status)) {
                if (kinderOf(s, applicant.getString("userid")) != null) throw new StubServer.Refused("该用户已是会员园所的成员");
                addMember(s, kinder, applicant.getString("userid"), applicant.getString("name"), applicant.getString("avatarurl"));
            } else if (!"0".equals(status)) {
                throw new StubServer.Refused("未知的审核结果");
            }
            applicants.remove(applicant);
            return null;
        });
        // 园所信息
        s.method("getVipKindergartenInfo", p -> {
            JSONObject kinder = s.find("kindergartens", "kinderid", StubServer.require(p, "kinderid"));
            if (kinder == null) throw new StubServer.Refused("未找到该园所");
            JSONObject info = new JSONObject(true);
            for (String k : new String[]{"kindergardenname", "category", "address", "name", "phone", "count", "courselist"}) {
                info.put(k, kinder.get(k));
            }
            JSONObject data = new JSONObject(true);
            data.put("info", info);
            return data;
        });
    }

    /** The kindergarten, the acting user's member row and the member acted on. */
    private static final class Act {
        JSONObject kinder;
        JSONObject me;
        JSONObject member;
    }

    private static Act act(StubServer s, Map<String, String> p) {
        Act a = actor(s, p);
        for (Object o : a.kinder.getJSONArray("members")) {
            if (((JSONObject) o).getString("memberid").equals(p.get("memberid"))) a.member = (JSONObject) o;
        }
        if (a.member == null) throw new StubServer.Refused("未找到该成员");
        return a;
    }

    /** The request's kindergarten (kinderid) and the acting user's membership of it. */
    private static Act actor(StubServer s, Map<String, String> p) {
        Act a = new Act();
        a.kinder = s.find("kindergartens", "kinderid", StubServer.require(p, "kinderid"));
        if (a.kinder == null) throw new StubServer.Refused("未找到该园所");
        a.me = memberOfUser(a.kinder, Account.user(s, p).getString("userid"));
        if (a.me == null) throw new StubServer.Refused("您不是该园所的成员");
        return a;
    }

    /** The kindergarten of the request's kinderid, whose admin the acting user must be. */
    private static JSONObject adminKinder(StubServer s, Map<String, String> p) {
        Act a = actor(s, p);
        requireAdmin(a);
        return a.kinder;
    }

    /** A plain member joins: his isvip follows. */
    private static void addMember(StubServer s, JSONObject kinder, String userid, String name, String avatarurl) {
        JSONObject member = new JSONObject(true);
        member.put("memberid", "m" + userid);
        member.put("userid", userid);
        member.put("name", name);
        member.put("avatarurl", avatarurl);
        member.put("isadmin", 0);
        member.put("ismaster", 0);
        kinder.getJSONArray("members").add(member);
        setVip(s, userid, "1");
    }

    private static void requireAdmin(Act a) {
        if (a.me.getIntValue("isadmin") != 1) throw new StubServer.Refused("没有操作权限");
    }

    private static JSONObject kinderOf(StubServer s, String userid) {
        for (Object o : s.table("kindergartens")) {
            if (memberOfUser((JSONObject) o, userid) != null) return (JSONObject) o;
        }
        return null;
    }

    private static JSONObject memberOfUser(JSONObject kinder, String userid) {
        for (Object o : kinder.getJSONArray("members")) {
            if (((JSONObject) o).getString("userid").equals(userid)) return (JSONObject) o;
        }
        return null;
    }

    private static boolean pendingAuth(StubServer s, String phone) {
        for (Object o : s.table("vipauthrecords")) {
            JSONObject r = (JSONObject) o;
            if (phone.equals(r.getString("phone")) && "1".equals(r.getString("status"))) return true;
        }
        return false;
    }

    private static void setVip(StubServer s, String userid, String isvip) {
        JSONObject user = s.find("users", "userid", userid);
        if (user != null) user.put("isvip", isvip);
    }

    private static void result(JSONObject result, int code, String message) {
        result.put("code", code);
        result.put("message", message);
    }
}
