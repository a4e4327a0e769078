/*
 * Holds a push payload as four Strings: an action id, an action address, a title and a content
 * body. Each stays null if absent, and nothing here checks that actionid and actionurl agree.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Payload of a push message.
 */
public class PushMsgData {
    private String actionid;
    private String actionurl;
    private String title;
    private String content;

    public String getActionid() {
        return actionid;
    }

    public void setActionid(String actionid) {
        this.actionid = actionid;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
