package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One row of the assessment feedback list: a template text and whether it is chosen.
 */
public class AssessFeedbackItemBean {
    private String title;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Flips the selection.
     */
    public void toggle() {
        selected = !selected;
    }
}
