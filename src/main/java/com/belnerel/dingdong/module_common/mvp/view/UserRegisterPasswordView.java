/*
 * Registration password step contract: a loading pair, separate parameterless callbacks for
 * registration and login, the userGroup string, and navigation to role selection.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;

public interface UserRegisterPasswordView extends MvpView {

    void showLoading();

    void dismissLoading();

    /**
     * 注册回调
     *
     */
    void loadRegistData();

    void loadLoginData();

    /**
     * 在UI层根据userGroup设置UI和数据。
     * @param userGroup
     */
    void setUserGroup(String userGroup);

    /**
     * 跳转到角色选择页面
     */
    void intoRoleSelect();

}
