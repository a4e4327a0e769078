/*
 * Wraps a nested list of CourseCategoryItem. getCells returns the same outer list that setCells
 * stored, so edits made through it change this object.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Course categories, one inner list per row.
 */
public class GetCourseCategoryListData {
    private List<List<CourseCategoryItem>> cells;

    public List<List<CourseCategoryItem>> getCells() {
        return cells;
    }

    public void setCells(List<List<CourseCategoryItem>> cells) {
        this.cells = cells;
    }
}
