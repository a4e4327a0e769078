/*
 * Holds a teacher's homework page: an extra part, a list of cells and a list of tasks, each stored
 * and returned as given.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Homework page of a teacher.
 */
public class GetTeacherHomeworkListBean {
    private HomeWorkExtra extra;
    /**
     * Cells and tasks are separate lists of different types, and nothing here links an entry in
     * one to an entry in the other.
     */
    private List<HomeWorkMyTaskCell> cells;
    private List<HomeWorkMyTaskItemData> tasklist;

    public HomeWorkExtra getExtra() {
        return extra;
    }

    public void setExtra(HomeWorkExtra extra) {
        this.extra = extra;
    }

    public List<HomeWorkMyTaskCell> getCells() {
        return cells;
    }

    public void setCells(List<HomeWorkMyTaskCell> cells) {
        this.cells = cells;
    }

    public List<HomeWorkMyTaskItemData> getTasklist() {
        return tasklist;
    }

    public void setTasklist(List<HomeWorkMyTaskItemData> tasklist) {
        this.tasklist = tasklist;
    }
}
