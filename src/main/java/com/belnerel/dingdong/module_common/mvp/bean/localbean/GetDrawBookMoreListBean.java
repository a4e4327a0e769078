/*
 * Holds one list of DrawBookMoreListData entries. The getter hands back the stored list itself, so
 * changing that list changes this bean.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * A page of the picture book "more" list.
 */
public class GetDrawBookMoreListBean {
    private List<DrawBookMoreListData> drawbooklist;

    public List<DrawBookMoreListData> getDrawbooklist() {
        return drawbooklist;
    }

    public void setDrawbooklist(List<DrawBookMoreListData> drawbooklist) {
        this.drawbooklist = drawbooklist;
    }
}
