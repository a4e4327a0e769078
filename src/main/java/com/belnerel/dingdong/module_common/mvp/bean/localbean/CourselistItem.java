/*
 * One lesson row holding a title, lesson number, background colour and action url, all kept as
 * strings with no parsing.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One lesson of a course list.
 */
public class CourselistItem {
    private String title;
    /**
     * lessonNO is text, not a number, so sorting it or doing arithmetic on it needs a parse by the
     * caller.
     */
    private String lessonNO;
    private String bgcolor;
    private String actionurl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLessonNO() {
        return lessonNO;
    }

    public void setLessonNO(String lessonNO) {
        this.lessonNO = lessonNO;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
}
