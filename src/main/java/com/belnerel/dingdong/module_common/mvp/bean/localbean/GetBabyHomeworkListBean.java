/*
 * Wraps a baby's homework tasks as HomeWorkMyTaskItemData entries; the list reference is stored
 * and returned as is, not copied.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Homework tasks of a baby.
 */
public class GetBabyHomeworkListBean {
    private List<HomeWorkMyTaskItemData> tasklist;

    public List<HomeWorkMyTaskItemData> getTasklist() {
        return tasklist;
    }

    public void setTasklist(List<HomeWorkMyTaskItemData> tasklist) {
        this.tasklist = tasklist;
    }
}
