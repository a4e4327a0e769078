/*
 * Contract for a points screen. It switches between loading, error and content views, then gets
 * the score profile and its grid of cells.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.CellsBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ScoreProfile;

import java.util.List;

public interface MorePointsView extends MvpView {

    void showErrorView();

    void hideErrorView();

    void loadData(ScoreProfile scoreProfile);

    void showLoadingView();

    void hideLoadingView();

    /**
     * Cells come as a list of lists, so the outer list groups rows or sections and each inner list
     * holds that group's CellsBean entries.
     */
    void loadCellsData(List<List<CellsBean>> scoreProfile);
}
