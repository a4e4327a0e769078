/*
 * Registration code step contract: a loading pair, plus updataView and setTimerData with no
 * arguments, and goToNextStep.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;

public interface UserRegisterCodeView extends MvpView {

    void showLoading();

    void dismissLoading();

    void updataView();

    /**
     * 跳转到注册下一步
     */
    void goToNextStep();

    /**
     * 设置发送验证码TimerData
     */
    void setTimerData();
}
