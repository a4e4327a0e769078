/*
 * Theme game reward contract: loading and error views toggle in show/hide pairs, and loadData
 * delivers one GetThemeRewardListBean.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetThemeRewardListBean;

public interface ThemeGameRewardView extends MvpView {
    void showLoadingView();

    void hideLoadingView();

    void showErrorView();

    void hideErrorView();

    void loadData(GetThemeRewardListBean getThemeRewardListBean);


}
