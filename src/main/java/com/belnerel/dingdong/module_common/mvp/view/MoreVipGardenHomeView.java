/*
 * Contract for a VIP garden home screen. It receives the member list and shows an error state. It
 * reports each admin action on its own: removing a member, setting an admin or master, removing or
 * dismissing the garden, and modifying it. Loading and a dialog are separate indicators.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetVipMemberListBean;

public interface MoreVipGardenHomeView extends MvpView {

    void showError();

    void hideError();

    void LoadData(GetVipMemberListBean memberListBean);

    void finishRefresh();

    /**
     * isSelf says whether the removed member was the current user, so the implementer can react
     * differently to leaving than to removing someone else.
     */
    void doRemoveSucceed(boolean isSelf);

    void doSetAdminSucceed();

    void doSetMasterSucceed();

    void showLoading();

    void dismissLoading();

    void showDialog();

    void dismissDialog();

    void doRemoveGardenSucceed();

    void dismissKindergartenSuccess();

    void doModifySucceed();
}
