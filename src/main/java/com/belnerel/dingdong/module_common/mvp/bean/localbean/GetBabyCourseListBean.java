/*
 * Wraps a baby's course cells, reusing HomeWorkMyTaskCell as the cell type; the list is null until
 * set.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Course cells of a baby.
 */
public class GetBabyCourseListBean {
    private List<HomeWorkMyTaskCell> cells;

    public List<HomeWorkMyTaskCell> getCells() {
        return cells;
    }

    public void setCells(List<HomeWorkMyTaskCell> cells) {
        this.cells = cells;
    }
}
