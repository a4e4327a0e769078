/*
 * Holds one task row: its category, title, date and weekday as text, two int flags and an action
 * url. Only storage is done here; nothing formats the date or derives the weekday from it.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One homework task of the task list.
 */
public class HomeWorkMyTaskItemData {
    private String category;
    private String title;
    /**
     * Date and weekday are separate strings, so nothing keeps them consistent with each other.
     */
    private String date;
    private String weekday;
    /**
     * Unset, it reads 0, which is not the finished value.
     */
    private int status; // 1为完成
    /**
     * Also reads 0 when unset.
     */
    private int isshowdate; // 是不是直接展示日期
    private String actionurl;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsshowdate() {
        return isshowdate;
    }

    public void setIsshowdate(int isshowdate) {
        this.isshowdate = isshowdate;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
}
