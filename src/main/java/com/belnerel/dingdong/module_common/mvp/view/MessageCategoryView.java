/*
 * Contract for a message category screen that switches between loading, error and content views
 * and gets the list of CellBean cells.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetMessageMainpageBean;

import java.util.List;

public interface MessageCategoryView extends MvpView {

    void showErrorView();

    void hideErrorView();

    void loadData(List<GetMessageMainpageBean.CellBean> cellList);

    void showLoadingView();

    void hideLoadingView();
}
