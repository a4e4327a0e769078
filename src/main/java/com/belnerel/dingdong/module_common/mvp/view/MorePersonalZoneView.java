/*
 * Contract for a personal zone screen that switches between loading, error and content views and
 * gets one GetPersonalZoneBean.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetPersonalZoneBean;

public interface MorePersonalZoneView extends MvpView {

    void showErrorView();

    void hideErrorView();

    void loadData(GetPersonalZoneBean personalZoneBean);

    void showLoadingView();

    void hideLoadingView();
}
