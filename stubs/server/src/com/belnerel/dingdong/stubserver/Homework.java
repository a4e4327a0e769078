/*
 * Part of the backend stand-in (see StubServer): homework. Tasks ("homework": a teacher's task,
 * its actionurl for the teacher's list, its pageurl, receivers and their finish times), courses
 * with their volumes and books, a teacher's class contacts, invitations and the score ranking.
 */
package com.belnerel.dingdong.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class Homework {
    private static final String ACTION = "tiandilixin://action?type=";
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String[] INVITE_STATES = {"待处理", "已接受", "已拒绝"};

    private Homework() {
    }

    static void register(StubServer s) {
        // 老师的作业: duration 为月份 yyyy-MM; cells 为老师的课程
        s.method("getTeacherHomeworkList", p -> {
            JSONObject user = Account.user(s, p);
            String month = StubServer.require(p, "duration");
            JSONObject page = Pages.page(s, "getTeacherHomeworkList");
            page.put("cells", ownCells(s, user.getString("userid"), false));
            JSONArray tasks = new JSONArray();
            for (JSONObject task : rows(s, "homework")) {
                // 没有 userid 的任务不分老师
                String owner = task.getString("userid");
                if ((owner == null || owner.equals(user.getString("userid"))) && task.getString("date").startsWith(month)) {
                    tasks.add(task);
                }
            }
            page.put("tasklist", taskList(tasks, null));
            return page;
        });
        // 宝宝的作业: 布置给家长的任务, status 为是否完成
        s.method("getBabyHomeworkList", p -> {
            String userid = Account.user(s, p).getString("userid");
            String month = StubServer.require(p, "duration");
            JSONArray tasks = new JSONArray();
            for (JSONObject task : rows(s, "homework")) {
                if (receiver(task, userid) != null && task.getString("date").startsWith(month)) tasks.add(task);
            }
            JSONObject data = new JSONObject(true);
            data.put("tasklist", taskList(tasks, userid));
            return data;
        });
        s.method("getBabyCourseList", p -> {
            JSONObject data = new JSONObject(true);
            data.put("cells", ownCells(s, Account.user(s, p).getString("userid"), true));
            return data;
        });
        // 课程管理: operation 1 加入我的课程, 0 移除; 家长的 (getParentOwnCourse, manageParentOwnCourse) 同老师的
        StubServer.Method ownCourses = p -> courseList(s, Account.user(s, p).getString("userid"));
        s.method("homework_GetOwnCourse", ownCourses);
        s.method("getParentOwnCourse", ownCourses);
        StubServer.Method manage = p -> {
            String userid = Account.user(s, p).getString("userid");
            String courseid = StubServer.require(p, "courseid");
            if (s.find("homeworkcourses", "courseid", courseid) == null) throw new StubServer.Refused("未找到该课程");
            JSONArray own = s.table("homeworkowncourses");
            own.removeIf(o -> userid.equals(((JSONObject) o).getString("userid")) && courseid.equals(((JSONObject) o).getString("courseid")));
            if ("1".equals(StubServer.require(p, "operation"))) {
                JSONObject row = new JSONObject(true);
                row.put("userid", userid);
                row.put("courseid", courseid);
                own.add(row);
            }
            return courseList(s, userid);
        };
        s.method("homework_ManageOwnCourse", manage);
        s.method("manageParentOwnCourse", manage);
        // 二级列表: 某一册的绘本, 老师的去布置, 家长的去阅读
        s.method("getTeacherHomeworkListSon", p -> books(s, p, false));
        s.method("getParentHomeworkListSon", p -> books(s, p, true));
        // 通讯录: type 1 老师的班级家长, 2 家长的老师
        s.method("getHomeWorkFansFollowList", p -> {
            String userid = Account.user(s, p).getString("userid");
            JSONArray list = new JSONArray();
            if ("2".equals(p.get("type"))) {
                for (JSONObject fan : rows(s, "homeworkfans")) {
                    JSONObject teacher = s.find("users", "userid", fan.getString("teacherid"));
                    if (userid.equals(fan.getString("userid")) && teacher != null) {
                        JSONObject item = new JSONObject(true);
                        item.put("userid", teacher.getString("userid"));
                        item.put("name", teacher.getString("nickname"));
                        item.put("avatar", teacher.getString("avatar"));
                        item.put("phone", teacher.getString("phone"));
                        item.put("isregistered", 1);
                        list.add(item);
                    }
                }
                return fansList(Pages.slice(list, p.get("pageindex")), "共" + list.size() + "位老师");
            }
            list = contacts(s, userid);
            return fansList(Pages.slice(list, p.get("pageindex")), "共" + list.size() + "位家长");
        });
        s.method("getHomeWorkReceiverList", p -> {
            JSONArray list = contacts(s, Account.user(s, p).getString("userid"));
            return fansList(list, "共" + list.size() + "位家长");
        });
        s.method("homework_DeleteFans", p -> {
            String userid = Account.user(s, p).getString("userid");
            String parentid = p.get("parentid");
            String phone = p.get("phone");
            boolean removed = s.table("homeworkfans").removeIf(o -> {
                JSONObject fan = (JSONObject) o;
                return userid.equals(fan.getString("teacherid")) && (parentid != null && !parentid.isEmpty()
                        ? parentid.equals(fan.getString("userid")) : phone != null && phone.equals(fan.getString("phone")));
            });
            if (!removed) throw new StubServer.Refused("未找到该家长");
            return null;
        });
        // 导入家长: array 为 [{"name","phone"}]; 已注册的手机号即为该用户, 每位新家长都收到邀请
        s.method("homework_importParent", p -> {
            JSONObject teacher = Account.user(s, p);
            JSONArray parents = JSON.parseArray(StubServer.require(p, "array"));
            int added = 0;
            for (Object o : parents) {
                JSONObject parent = (JSONObject) o;
                String phone = parent.getString("phone");
                if (phone == null || phone.isEmpty() || parent.getString("name") == null) throw new StubServer.Refused("家长信息不完整");
                boolean known = false;
                for (Object c : contacts(s, teacher.getString("userid"))) known |= phone.equals(((JSONObject) c).getString("phone"));
                if (known) continue;
                JSONObject user = s.find("users", "phone", phone);
                JSONObject fan = new JSONObject(true);
                fan.put("teacherid", teacher.getString("userid"));
                fan.put("userid", user == null ? "" : user.getString("userid"));
                fan.put("name", parent.getString("name"));
                fan.put("avatar", "");
                fan.put("phone", phone);
                fan.put("isregistered", user == null ? 0 : 1);
                s.table("homeworkfans").add(fan);
                JSONObject invitation = new JSONObject(true);
                invitation.put("recordid", "R" + (s.table("homeworkinvitations").size() + 1));
                for (String k : new String[]{"teacherid", "userid", "name", "phone"}) invitation.put(k, fan.getString(k));
                invitation.put("invitetime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                invitation.put("status", 0);
                s.table("homeworkinvitations").add(invitation);
                added++;
            }
            if (added == 0) throw new StubServer.Refused("这些家长已在班级通讯录中");
            return null;
        });
        // 邀请: type 1 老师发出的, 2 家长收到的(待处理的可接受或拒绝)
        s.method("getHomeworkInvitation", p -> {
            String userid = Account.user(s, p).getString("userid");
            boolean sent = !"2".equals(p.get("type"));
            JSONArray list = new JSONArray();
            for (JSONObject inv : rows(s, "homeworkinvitations")) {
                if (userid.equals(inv.getString(sent ? "teacherid" : "userid"))) list.add(0, invitation(s, inv, sent));
            }
            JSONObject data = new JSONObject(true);
            data.put("list", Pages.slice(list, p.get("pageindex")));
            return data;
        });
        s.method("homework_ProcessInvitation", p -> {
            JSONObject inv = s.find("homeworkinvitations", "recordid", StubServer.require(p, "recordid"));
            if (inv == null || !Account.user(s, p).getString("userid").equals(inv.getString("userid"))) {
                throw new StubServer.Refused("未找到该邀请");
            }
            if (inv.getIntValue("status") != 0) throw new StubServer.Refused("该邀请已处理");
            String status = StubServer.require(p, "status");
            if (!"1".equals(status) && !"2".equals(status)) throw new StubServer.Refused("操作不正确");
            inv.put("status", Integer.parseInt(status));
            // 拒绝后不在老师的班级通讯录里
            if ("2".equals(status)) {
                s.table("homeworkfans").removeIf(o -> inv.getString("teacherid").equals(((JSONObject) o).getString("teacherid"))
                        && inv.getString("userid").equals(((JSONObject) o).getString("userid")));
            }
            return null;
        });
        // 布置作业: 把绘本布置给选中的家长, 成为老师今天的新任务
        s.method("homework_AssignToSome", p -> {
            String userid = Account.user(s, p).getString("userid");
            JSONObject book = s.find("homeworkbooks", "bookid", StubServer.require(p, "bookid"));
            if (book == null) throw new StubServer.Refused("未找到该绘本");
            JSONObject course = s.find("homeworkcourses", "courseid", p.get("category"));
            JSONObject task = new JSONObject(true);
            task.put("taskid", "T" + (s.table("homework").size() + 1));
            task.put("userid", userid);
            task.put("title", book.getString("name"));
            task.put("category", course == null ? "" : course.getString("coursename"));
            task.put("date", LocalDate.now().toString());
            task.put("description", "");
            task.put("image", book.getString("icon"));
            task.put("actionurl", ACTION + "homework&subtype=taskdetail&taskid=" + task.getString("taskid"));
            task.put("pageurl", ACTION + "activity&url=" + book.getString("url"));
            task.put("receivers", new JSONArray());
            addReceivers(s, task, userid, StubServer.require(p, "receiverids"));
            s.table("homework").add(task);
            return shareUrl(task);
        });
        s.method("homework_AssignToParent", p -> {
            String userid = Account.user(s, p).getString("userid");
            JSONObject task = s.find("homework", "taskid", StubServer.require(p, "taskid"));
            if (task == null || !userid.equals(task.getString("userid"))) throw new StubServer.Refused("未找到该任务");
            addReceivers(s, task, userid, StubServer.require(p, "receiverids"));
            return shareUrl(task);
        });
        s.method("getHomeWorkTaskDetail", p -> {
            Account.user(s, p);
            JSONObject task = s.find("homework", "taskid", StubServer.require(p, "taskid"));
            if (task == null) throw new StubServer.Refused("未找到该任务");
            JSONObject homework = new JSONObject(true);
            homework.put("title", task.getString("title"));
            homework.put("summary", task.getString("category"));
            homework.put("subject", task.getString("description"));
            homework.put("image", task.getString("image"));
            homework.put("assignactionurl", ACTION + "homework&subtype=assign&taskid=" + task.getString("taskid"));
            homework.put("detailactionurl", task.getString("pageurl"));
            JSONArray finished = new JSONArray();
            JSONArray unfinished = new JSONArray();
            for (Object o : receivers(task)) {
                JSONObject r = (JSONObject) o;
                JSONObject row = new JSONObject(true);
                row.put("name", receiverName(s, task.getString("userid"), r.getString("userid")));
                row.put("time", r.getString("finishtime"));
                (isEmpty(r.getString("finishtime")) ? unfinished : finished).add(row);
            }
            homework.put("finishedlist", finished);
            homework.put("unfinishedlist", unfinished);
            JSONObject data = new JSONObject(true);
            data.put("homework", homework);
            return data;
        });
        // 成绩排行: duration 的排行按分数从高到低, myself 为自己的名次
        s.method("getRankingList", p -> {
            String userid = p.get("userid");
            String duration = p.get("duration");
            JSONObject ranking = s.db.getJSONObject("homeworkranking");
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : ranking.getJSONArray("list")) {
                JSONObject row = (JSONObject) o;
                if (isEmpty(duration) || duration.equals(row.getString("duration"))) rows.add(row);
            }
            rows.sort((a, b) -> Integer.compare(b.getIntValue("score"), a.getIntValue("score")));
            JSONArray list = new JSONArray();
            JSONObject myself = null;
            for (int i = 0; i < rows.size(); i++) {
                JSONObject item = new JSONObject(true);
                item.put("rankNO", String.valueOf(i + 1));
                item.put("name", rows.get(i).getString("name"));
                item.put("score", rows.get(i).getString("score"));
                list.add(item);
                if (userid != null && userid.equals(rows.get(i).getString("userid"))) myself = item;
            }
            JSONObject data = new JSONObject(true);
            data.put("ranktitle", ranking.getString("ranktitle"));
            data.put("ruleactionurl", ranking.getString("ruleactionurl"));
            data.put("bannerlist", ranking.getJSONArray("bannerlist"));
            data.put("myself", myself);
            data.put("homeworkscoreranklist", Pages.slice(list, p.get("pageindex")));
            return data;
        });
    }

    private static List<JSONObject> rows(StubServer s, String table) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : s.table(table)) rows.add((JSONObject) o);
        return rows;
    }

    private static boolean isEmpty(String v) {
        return v == null || v.isEmpty();
    }

    private static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }

    private static JSONArray receivers(JSONObject task) {
        JSONArray r = task.getJSONArray("receivers");
        return r == null ? new JSONArray() : r;
    }

    private static JSONObject receiver(JSONObject task, String userid) {
        for (Object o : receivers(task)) {
            if (userid.equals(((JSONObject) o).getString("userid"))) return (JSONObject) o;
        }
        return null;
    }

    /** Rows of the task list, newest first; the date shows on the first task of each day. */
    private static JSONArray taskList(JSONArray tasks, String parentid) {
        List<JSONObject> sorted = new ArrayList<>();
        for (Object o : tasks) sorted.add((JSONObject) o);
        sorted.sort((a, b) -> b.getString("date").compareTo(a.getString("date")));
        JSONArray list = new JSONArray();
        String lastDate = null;
        for (JSONObject task : sorted) {
            LocalDate date = LocalDate.parse(task.getString("date"));
            JSONObject item = new JSONObject(true);
            item.put("taskid", task.getString("taskid"));
            item.put("category", task.getString("category"));
            item.put("title", task.getString("title"));
            item.put("date", String.format("%02d-%02d", date.getMonthValue(), date.getDayOfMonth()));
            item.put("weekday", WEEKDAYS[date.getDayOfWeek().getValue() - 1]);
            item.put("isshowdate", task.getString("date").equals(lastDate) ? 0 : 1);
            lastDate = task.getString("date");
            if (parentid == null) {
                // 老师: 全部接收人完成为完成
                boolean done = !receivers(task).isEmpty();
                for (Object o : receivers(task)) done &= !isEmpty(((JSONObject) o).getString("finishtime"));
                item.put("status", done ? 1 : 0);
                item.put("actionurl", task.getString("actionurl"));
            } else {
                item.put("status", isEmpty(receiver(task, parentid).getString("finishtime")) ? 0 : 1);
                item.put("actionurl", task.getString("pageurl"));
            }
            list.add(item);
        }
        return list;
    }

    /** The user's courses as cells opening their second-level list (the parent's with role baby). */
    private static JSONArray ownCells(StubServer s, String userid, boolean parent) {
        JSONArray cells = new JSONArray();
        for (JSONObject own : rows(s, "homeworkowncourses")) {
            JSONObject course = s.find("homeworkcourses", "courseid", own.getString("courseid"));
            if (!userid.equals(own.getString("userid")) || course == null) continue;
            JSONObject cell = new JSONObject(true);
            cell.put("title", course.getString("coursename"));
            cell.put("icon", course.getString("icon"));
            cell.put("actionurl", ACTION + "homework&subtype=secondlist&title=" + enc(course.getString("coursename"))
                    + "&category=" + course.getString("courseid") + (parent ? "&role=baby" : "")
                    + "&filters=" + enc(course.getJSONArray("volumes").toJSONString()));
            cells.add(cell);
        }
        return cells;
    }

    private static JSONObject courseList(StubServer s, String userid) {
        JSONArray list = new JSONArray();
        for (JSONObject course : rows(s, "homeworkcourses")) {
            boolean selected = false;
            for (JSONObject own : rows(s, "homeworkowncourses")) {
                selected |= userid.equals(own.getString("userid")) && course.getString("courseid").equals(own.getString("courseid"));
            }
            JSONObject item = new JSONObject(true);
            item.put("courseid", course.getString("courseid"));
            item.put("coursename", course.getString("coursename"));
            item.put("isselected", selected ? 1 : 0);
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("courselist", list);
        return data;
    }

    private static JSONObject books(StubServer s, Map<String, String> p, boolean parent) {
        Account.user(s, p);
        String volume = StubServer.require(p, "volume");
        String courseid = null;
        for (JSONObject course : rows(s, "homeworkcourses")) {
            for (Object v : course.getJSONArray("volumes")) {
                if (volume.equals(((JSONObject) v).getString("id"))) courseid = course.getString("courseid");
            }
        }
        if (courseid == null) throw new StubServer.Refused("未找到该册");
        JSONArray cells = new JSONArray();
        for (JSONObject book : rows(s, "homeworkbooks")) {
            if (!volume.equals(book.getString("volume"))) continue;
            JSONObject cell = new JSONObject(true);
            cell.put("name", book.getString("name"));
            cell.put("icon", book.getString("icon"));
            cell.put("actionurl", parent ? ACTION + "activity&url=" + book.getString("url")
                    : ACTION + "homework&subtype=assign&bookid=" + book.getString("bookid") + "&category=" + courseid);
            cells.add(cell);
        }
        JSONObject data = new JSONObject(true);
        JSONObject extra = Pages.page(s, "getTeacherHomeworkList").getJSONObject("extra");
        data.put("extra", extra == null ? new JSONObject() : extra);
        data.put("cells", Pages.slice(cells, p.get("pageindex")));
        return data;
    }

    /** The teacher's class contacts as list items. */
    private static JSONArray contacts(StubServer s, String teacherid) {
        JSONArray list = new JSONArray();
        for (JSONObject fan : rows(s, "homeworkfans")) {
            if (!teacherid.equals(fan.getString("teacherid"))) continue;
            JSONObject item = new JSONObject(true);
            for (String k : new String[]{"userid", "name", "avatar", "phone", "isregistered"}) item.put(k, fan.get(k));
            list.add(item);
        }
        return list;
    }

    private static JSONObject fansList(JSONArray list, String totalinfo) {
        JSONObject data = new JSONObject(true);
        data.put("totalinfo", totalinfo);
        data.put("homeworkfansfollowlist", list);
        return data;
    }

    private static String receiverName(StubServer s, String teacherid, String userid) {
        for (JSONObject fan : rows(s, "homeworkfans")) {
            if (teacherid.equals(fan.getString("teacherid")) && userid.equals(fan.getString("userid"))) return fan.getString("name");
        }
        JSONObject user = s.find("users", "userid", userid);
        return user == null ? userid : user.getString("nickname");
    }

    /** Adds the comma-separated receivers; each must be a registered parent of the teacher's contacts. */
    private static void addReceivers(StubServer s, JSONObject task, String teacherid, String receiverids) {
        List<String> known = new ArrayList<>();
        for (Object o : contacts(s, teacherid)) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("isregistered") == 1) known.add(c.getString("userid"));
        }
        JSONArray receivers = receivers(task);
        for (String id : receiverids.split(",")) {
            if (!known.contains(id.trim())) throw new StubServer.Refused("接收人不在班级通讯录中");
        }
        for (String id : receiverids.split(",")) {
            if (receiver(task, id.trim()) != null) continue;
            JSONObject r = new JSONObject(true);
            r.put("userid", id.trim());
            r.put("finishtime", "");
            receivers.add(r);
        }
        task.put("receivers", receivers);
    }

    private static JSONObject shareUrl(JSONObject task) {
        JSONObject data = new JSONObject(true);
        data.put("actionurl", ACTION + "activity&url=https://h5.dingdong.example/homework/share.html?taskid=" + task.getString("taskid"));
        return data;
    }

    private static JSONObject invitation(StubServer s, JSONObject inv, boolean sent) {
        JSONObject item = new JSONObject(true);
        int status = inv.getIntValue("status");
        item.put("recordid", inv.getString("recordid"));
        item.put("invitetime", inv.getString("invitetime"));
        if (sent) {
            item.put("fronttxt", "您邀请了");
            item.put("strongtxt", inv.getString("name"));
            item.put("backtxt", "加入班级");
            item.put("attachinfo", "手机号：" + inv.getString("phone"));
        } else {
            JSONObject teacher = s.find("users", "userid", inv.getString("teacherid"));
            item.put("fronttxt", "");
            item.put("strongtxt", teacher == null ? "" : teacher.getString("nickname"));
            item.put("backtxt", "邀请您加入班级");
            item.put("description", "接受后可收到老师布置的作业");
        }
        item.put("status", status);
        item.put("statustext", INVITE_STATES[status]);
        JSONArray actions = new JSONArray();
        if (!sent && status == 0) {
            actions.add(JSON.parseObject("{\"id\":\"1\",\"txt\":\"接受\"}"));
            actions.add(JSON.parseObject("{\"id\":\"2\",\"txt\":\"拒绝\"}"));
        }
        item.put("actions", actions);
        return item;
    }
}
