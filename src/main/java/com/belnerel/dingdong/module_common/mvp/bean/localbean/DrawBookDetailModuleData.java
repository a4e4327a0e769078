/*
 * Groups a name and an action URL with a list of DrawBookDetialModuleBookListData entries.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class DrawBookDetailModuleData {

    private String modulename;//模块名称
    private String actionurl;//URL路由
    /**
     * Returned by reference from the getter, and null rather than empty when never set, so callers
     * must check before iterating.
     */
    private List<DrawBookDetialModuleBookListData> booklist;//绘本在模块下的数据

    public String getModulename() {
        return modulename;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public List<DrawBookDetialModuleBookListData> getBooklist() {
        return booklist;
    }

    public void setBooklist(List<DrawBookDetialModuleBookListData> booklist) {
        this.booklist = booklist;
    }
}
