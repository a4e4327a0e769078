/*
 * Contract for a feedback screen that shows loading while submitting and is told to close its
 * activity.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;

public interface MoreFeedBackView extends MvpView {
    void FinishActivity();

    void showLoading();

    void dismissLoading();
}
