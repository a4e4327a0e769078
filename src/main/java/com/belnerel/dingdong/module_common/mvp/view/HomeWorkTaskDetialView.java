/*
 * Contract for a homework task detail screen that switches between loading, error and content
 * views and gets one GetHomeWorkTaskDetailBean.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetHomeWorkTaskDetailBean;

public interface HomeWorkTaskDetialView extends MvpView {

    void showErrorView();

    void hideErrorView();

    void loadData(GetHomeWorkTaskDetailBean args);

    void showLoadingView();

    void hideLoadingView();
}
