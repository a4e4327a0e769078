/*
 * Holds the score page: a score profile and a grid of cells.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Score page: the score profile and rows of menu cells.
 */
public class GetMyScorePageBean {
    private ScoreProfile scoreprofile;
    /**
     * The outer list holds the rows and each inner list holds the cells of one row. Either level
     * may be empty or null, and a reader must handle both.
     */
    private List<List<CellsBean>> cells;

    public ScoreProfile getScoreprofile() {
        return scoreprofile;
    }

    public void setScoreprofile(ScoreProfile scoreprofile) {
        this.scoreprofile = scoreprofile;
    }

    public List<List<CellsBean>> getCells() {
        return cells;
    }

    public void setCells(List<List<CellsBean>> cells) {
        this.cells = cells;
    }
}
