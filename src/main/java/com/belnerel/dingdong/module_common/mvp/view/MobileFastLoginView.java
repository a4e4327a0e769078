/*
 * Contract for a mobile quick-login screen, like the plain login contract but with a countdown
 * timer for the verification step.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;

public interface MobileFastLoginView extends MvpView {
    void LoadData();

    void intoRoleSelect();

    void showLoading();

    void dismissLoading();

    void setTimerData();

    void setUserGroup(String userGroup);
}
