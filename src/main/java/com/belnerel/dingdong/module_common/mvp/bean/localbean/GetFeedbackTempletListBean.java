/*
 * Holds the feedback template texts as plain strings, in the order they were set; the list is null
 * until setTempletlist runs.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Feedback template texts.
 */
public class GetFeedbackTempletListBean {
    private List<String> templetlist;

    public List<String> getTempletlist() {
        return templetlist;
    }

    public void setTempletlist(List<String> templetlist) {
        this.templetlist = templetlist;
    }
}
