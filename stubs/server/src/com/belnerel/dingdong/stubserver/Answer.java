/*
 * Part of the backend stand-in (see StubServer): the quiz (答题). The seed's "answersubjects" are
 * the quizzes with their questions and right options, "answerfractions" the attempts. A user's
 * answer record of a quiz is "<quiz id>-<userid>"; each submitted attempt (frid) is scored here.
 */
package com.belnerel.dingdong.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Answer {
    private static final String ACTION = "tiandilixin://action?type=answer&subtype=";

    private Answer() {
    }

    static void register(StubServer s) {
        // 答题列表: pageindex 分页; iscomplete 1 为还没答过（开始答题）, 0 为答过（重新答题、查看分数）
        s.method("getSubjectVideo", p -> {
            String userid = p.get("userid");
            JSONArray rows = new JSONArray();
            for (Object o : s.table("answersubjects")) {
                JSONObject quiz = (JSONObject) o;
                String id = quiz.getString("id");
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"id", "title", "vipmembername", "videospecialinfoid", "updatetime", "cover"}) {
                    row.put(key, quiz.get(key));
                }
                row.put("iscomplete", attempts(s, record(id, userid)).isEmpty() ? 1 : 0);
                row.put("actionurl", answerUrl(id, record(id, userid)));
                row.put("aginactionurl", answerUrl(id, record(id, userid)));
                row.put("seefenactionurl", ACTION + "seefen&answerrecordid=" + record(id, userid) + "&entityid=" + id);
                // 查看视频: ischarge 为 1 的题目, 视频只给会员看
                row.put("seevidactionurl", "tiandilixin://action?type=course&subtype=detail&auth=1&ischarge="
                        + quiz.getIntValue("ischarge") + "&entityid="
                        + quiz.getString("videospecialinfoid") + "&entitytype=1");
                rows.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("answerrule", s.db.getJSONObject("answer").getJSONArray("answerrule"));
            data.put("info", Pages.slice(rows, p.get("pageindex")));
            return data;
        });
        // 题目: answerjihe 为正确选项的字母, 逗号分隔
        s.method("getSubjectDate", p -> {
            JSONArray info = new JSONArray();
            for (Object o : quiz(s, p.get("entityid")).getJSONArray("subjects")) {
                JSONObject subject = JSON.parseObject(((JSONObject) o).toJSONString());
                StringBuilder letters = new StringBuilder();
                JSONArray options = subject.getJSONArray("answerlist");
                for (int i = 0; i < options.size(); i++) {
                    if (options.getJSONObject(i).getIntValue("isanswer") == 1) {
                        letters.append(letters.length() > 0 ? "," : "").append((char) ('A' + i));
                    }
                }
                subject.put("answerjihe", letters.toString());
                info.add(subject);
            }
            JSONObject data = new JSONObject(true);
            data.put("info", info);
            return data;
        });
        // 提交: answerjson 为 {"recordjson":[{"subjectid":…,"sortjson":[{"sort":…}]}]}, count 为客户端算的答对题数
        s.method("reposeFractionDetail", p -> {
            JSONObject user = Account.user(s, p);
            String entityid = StubServer.require(p, "entityid");
            JSONObject quiz = quiz(s, entityid);
            String recordid = StubServer.require(p, "answerrecordid");
            if (!recordid.equals(record(entityid, user.getString("userid")))) throw new StubServer.Refused("答题记录不存在");
            int count = Integer.parseInt(StubServer.require(p, "count"));
            JSONArray submitted;
            try {
                submitted = JSON.parseObject(StubServer.require(p, "answerjson")).getJSONArray("recordjson");
            } catch (RuntimeException e) {
                throw new StubServer.Refused("答案格式不对");
            }
            if (submitted == null) throw new StubServer.Refused("答案格式不对");
            JSONArray answers = new JSONArray();
            int correct = 0;
            JSONArray subjects = quiz.getJSONArray("subjects");
            for (Object o : subjects) {
                JSONObject subject = (JSONObject) o;
                Set<Integer> chosen = new HashSet<>();
                for (Object a : submitted) {
                    JSONObject entry = (JSONObject) a;
                    if (entry.getIntValue("subjectid") != subject.getIntValue("subjectid") || entry.getJSONArray("sortjson") == null) continue;
                    for (Object sort : entry.getJSONArray("sortjson")) chosen.add(((JSONObject) sort).getInteger("sort"));
                }
                Set<Integer> right = new HashSet<>();
                for (Object option : subject.getJSONArray("answerlist")) {
                    if (((JSONObject) option).getIntValue("isanswer") == 1) right.add(((JSONObject) option).getInteger("sort"));
                }
                if (chosen.equals(right)) correct++;
                JSONObject answer = new JSONObject(true);
                answer.put("subjectid", subject.getIntValue("subjectid"));
                answer.put("sorts", new JSONArray(new ArrayList<>(chosen)));
                answers.add(answer);
            }
            int score = Math.round(100f * correct / subjects.size());
            JSONObject attempt = new JSONObject(true);
            attempt.put("frid", String.valueOf(9001 + s.table("answerfractions").size()));
            attempt.put("answerrecordid", recordid);
            attempt.put("entityid", entityid);
            attempt.put("userid", user.getString("userid"));
            attempt.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            attempt.put("score", score);
            attempt.put("correctsum", correct);
            attempt.put("errorsum", subjects.size() - correct);
            attempt.put("count", count);
            attempt.put("answers", answers);
            s.table("answerfractions").add(attempt);
            JSONObject info = new JSONObject(true);
            for (String key : new String[]{"score", "correctsum", "errorsum"}) info.put(key, attempt.get(key));
            for (Object o : s.db.getJSONObject("answer").getJSONArray("evaluations")) {
                JSONObject band = (JSONObject) o;
                if (score >= band.getIntValue("min")) {
                    info.put("pngurl", band.getString("pngurl"));
                    info.put("evaluate", band.getString("evaluate"));
                    break;
                }
            }
            info.put("aginactionurl", answerUrl(entityid, recordid));
            info.put("seedetailsctionurl", detailUrl(attempt));
            JSONObject data = new JSONObject(true);
            data.put("info", info);
            return data;
        });
        // 一条答题记录的各次得分, 新的在前
        s.method("getFractionDate", p -> {
            String entityid = StubServer.require(p, "entityid");
            String recordid = StubServer.require(p, "answerrecordid");
            JSONArray info = new JSONArray();
            for (JSONObject attempt : attempts(s, recordid)) {
                if (!entityid.equals(attempt.getString("entityid"))) continue;
                JSONObject row = new JSONObject(true);
                row.put("createtime", attempt.getString("createtime"));
                row.put("score", attempt.getString("score"));
                row.put("seedetailsctionurl", detailUrl(attempt));
                info.add(0, row);
            }
            JSONObject data = new JSONObject(true);
            data.put("aginactionurl", answerUrl(entityid, recordid));
            data.put("info", info);
            return data;
        });
        // 一次答题的详情: 每题的选项, ischeck 为当时选的, isanswer 为正确的
        s.method("getAnswerDetailed", p -> {
            JSONObject attempt = s.find("answerfractions", "frid", StubServer.require(p, "frid"));
            if (attempt == null) throw new StubServer.Refused("答题记录不存在");
            JSONArray info = new JSONArray();
            for (Object o : quiz(s, attempt.getString("entityid")).getJSONArray("subjects")) {
                JSONObject subject = (JSONObject) o;
                JSONArray chosen = new JSONArray();
                for (Object a : attempt.getJSONArray("answers")) {
                    if (((JSONObject) a).getIntValue("subjectid") == subject.getIntValue("subjectid")) chosen = ((JSONObject) a).getJSONArray("sorts");
                }
                JSONArray options = new JSONArray();
                for (Object option : subject.getJSONArray("answerlist")) {
                    JSONObject row = new JSONObject(true);
                    row.put("answertitle", ((JSONObject) option).getString("answertitle"));
                    row.put("isanswer", ((JSONObject) option).getIntValue("isanswer"));
                    row.put("ischeck", chosen.contains(((JSONObject) option).getInteger("sort")) ? 1 : 0);
                    options.add(row);
                }
                JSONObject row = new JSONObject(true);
                row.put("subjecttitle", subject.getString("subjecttitle"));
                row.put("subjectpicture", subject.getString("subjectpicture"));
                row.put("answerlist", options);
                info.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("info", info);
            return data;
        });
    }

    private static JSONObject quiz(StubServer s, String id) {
        JSONObject quiz = s.find("answersubjects", "id", id);
        if (quiz == null) throw new StubServer.Refused("题目不存在");
        return quiz;
    }

    private static String record(String quizId, String userid) {
        return quizId + "-" + (userid == null ? "" : userid);
    }

    private static List<JSONObject> attempts(StubServer s, String recordid) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.table("answerfractions")) {
            if (recordid.equals(((JSONObject) o).getString("answerrecordid"))) out.add((JSONObject) o);
        }
        return out;
    }

    private static String answerUrl(String quizId, String recordid) {
        return ACTION + "answerdetail&entityid=" + quizId + "&answerrecordid=" + recordid;
    }

    private static String detailUrl(JSONObject attempt) {
        return ACTION + "seedetail&frid=" + attempt.getString("frid");
    }
}
