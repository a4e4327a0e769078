/*
 * Third-party login contract: a loading pair, a parameterless loadData, the userGroup string, and
 * two navigation calls, one to phone binding and one to role selection.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;

public interface ThirdPartyLoginView extends MvpView {


    void showLoading();

    void dismissLoading();

    void loadData();

    /**
     * 设置User Group，在UI层根据userGroup确定UI显示。
     * @param userGroup
     */
    void setUserGroup(String userGroup);

    /**
     * 跳转到手机绑定页面
     */
    void toBindMobileNumber();

    void intoRoleSelect();
}
