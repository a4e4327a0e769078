/*
 * Contract for a login screen that shows loading, receives the user group, and either loads data
 * or moves to role selection.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;

public interface LoginView extends MvpView {

    void LoadData();

    void intoRoleSelect();

    void showLoading();

    void dismissLoading();

    void setUserGroup(String userGroup);
}
