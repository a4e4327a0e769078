/*
 * Password reset callbacks: updataViewWithStep switches the step, setTimerData sets up the timer,
 * and the code button is enabled or disabled. Loading is toggled around requests, and
 * finishActivity closes the screen.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;

public interface ForgetPwdView extends MvpView{

    void setTimerData();

    void updataViewWithStep(int mCurrentStep);

    void showLoading();

    void dismissLoading();

    void finishActivity();

    void setGetCodeBtnClick(boolean enabel);
}
