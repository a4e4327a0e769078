/*
 * Holds a list of messages together with the type they belong to. Both are stored and returned as
 * given, and the list is null until set.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Messages of one type.
 */
public class GetMessageListBean {
    private String messagetype;
    private List<MessageListItemData> messagelist;

    public String getMessagetype() {
        return messagetype;
    }

    public void setMessagetype(String messagetype) {
        this.messagetype = messagetype;
    }

    public List<MessageListItemData> getMessagelist() {
        return messagelist;
    }

    public void setMessagelist(List<MessageListItemData> messagelist) {
        this.messagelist = messagelist;
    }
}
