/*
 * Phone binding contract after third-party login: a loading pair, loadData with a registration
 * flag, the userGroup string, role selection and timer setup.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;

public interface ThirdPartyLoginBindPhoneNumberView extends MvpView {

    void showLoading();

    void dismissLoading();

    /**
     * 页面加载数据
     */
    void loadData(boolean isUserRegist);

    /**
     * 设置User Group，在UI层根据userGroup确定UI显示。
     * @param userGroup
     */
    void setUserGroup(String userGroup);

    void intoRoleSelect();

    void setTimerData();
}
