/*
 * Two string ids with plain accessors. Both stay null on a new instance until they are parsed or
 * set.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * The json parameter of a homework action URL.
 */
public class TaskBean {
    private String taskid;
    private String bookid;

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }
}
