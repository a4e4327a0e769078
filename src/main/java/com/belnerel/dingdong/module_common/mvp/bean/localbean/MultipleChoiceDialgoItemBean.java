/*
 * Holds a row id, its title and a selection flag. The flag is a boolean that starts false, so a
 * new row is unselected until setSelected(true) is called.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One row of the multiple choice dialog.
 */
public class MultipleChoiceDialgoItemBean {
    private String id;
    private String title;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
}
