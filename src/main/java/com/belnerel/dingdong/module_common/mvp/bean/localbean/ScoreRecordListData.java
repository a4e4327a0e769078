/*
 * Holds one points record as six Strings: an avatar, a title, a time, a score type, a score value
 * and an action address.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One points record: what earned or spent the points, and when.
 */
public class ScoreRecordListData {
    private String avatar;
    private String title;
    /**
     * Text that is not parsed here, so sorting by it follows string order unless the caller
     * converts it.
     */
    private String time;
    private String scoretype;
    /**
     * A String, so summing records means parsing each value and handling null or non-numeric
     * entries.
     */
    private String scorevalue;
    private String actionurl;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getScoretype() {
        return scoretype;
    }

    public void setScoretype(String scoretype) {
        this.scoretype = scoretype;
    }

    public String getScorevalue() {
        return scorevalue;
    }

    public void setScorevalue(String scorevalue) {
        this.scorevalue = scorevalue;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
}
