/*
 * Holds one invitation record: its id and time, a sentence split into front, strong and back text,
 * a numeric status with its own display text, two extra texts, and a list of actions. Each action
 * is an id and a label. The class only stores and returns these values.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * One homework invitation record with its action buttons.
 */
public class HomeworkInvitationListBean {
    private String recordid;
    private String invitetime;
    /**
     * The sentence is stored as three separate parts; nothing here joins them.
     */
    private String fronttxt;
    private String strongtxt;
    private String backtxt;
    /**
     * status is an int while statustext is a separate string, so the two can disagree; nothing
     * here keeps them in step.
     */
    private int status;
    private String statustext;
    private String attachinfo;
    private String description;
    /**
     * Null until set; the getter returns this same list rather than a copy.
     */
    private List<ActionsBean> actions;

    public String getRecordid() {
        return recordid;
    }

    public void setRecordid(String recordid) {
        this.recordid = recordid;
    }

    public String getInvitetime() {
        return invitetime;
    }

    public void setInvitetime(String invitetime) {
        this.invitetime = invitetime;
    }

    public String getFronttxt() {
        return fronttxt;
    }

    public void setFronttxt(String fronttxt) {
        this.fronttxt = fronttxt;
    }

    public String getStrongtxt() {
        return strongtxt;
    }

    public void setStrongtxt(String strongtxt) {
        this.strongtxt = strongtxt;
    }

    public String getBacktxt() {
        return backtxt;
    }

    public void setBacktxt(String backtxt) {
        this.backtxt = backtxt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatustext() {
        return statustext;
    }

    public void setStatustext(String statustext) {
        this.statustext = statustext;
    }

    public String getAttachinfo() {
        return attachinfo;
    }

    public void setAttachinfo(String attachinfo) {
        this.attachinfo = attachinfo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ActionsBean> getActions() {
        return actions;
    }

    public void setActions(List<ActionsBean> actions) {
        this.actions = actions;
    }

    /**
     * One action as an id and its label text. The id is a String, so match it with equals.
     */
    public static class ActionsBean {
        private String id;
        private String txt;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }
}
