/*
 * Role selection contract: a loading pair, plus one call that passes the userGroup string to the
 * UI.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;

public interface RoleSelectView extends MvpView {

    void showLoading();

    void dismissLoading();

    /**
     * 在UI层根据userGroup设置UI和数据。
     * @param userGroup
     */
    void loadUserGroup(String userGroup);
}
