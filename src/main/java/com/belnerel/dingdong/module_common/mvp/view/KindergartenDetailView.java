/*
 * Contract for a kindergarten detail screen that switches between loading, error and content views
 * and receives one GetKindergartenInfoBean.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetKindergartenInfoBean;

public interface KindergartenDetailView extends MvpView {

    void showErrorView();

    void hideErrorView();

    void loadData(GetKindergartenInfoBean getKindergartenInfoBean);

    void showLoadingView();

    void hideLoadingView();

}
