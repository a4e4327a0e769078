/*
 * Contract for a child info screen that shows loading while working and then loads data.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;

public interface MoreBabyInfoView extends MvpView {
    void loadData();

    void showLoading();

    void dismissLoading();
}
