/*
 * Contract for a password-change screen that shows loading while working and then loads data.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;

public interface MoreChangePasswordView extends MvpView {
    void LoadData();

    void showLoading();

    void dismissLoading();
}
