/*
 * Screen contract for VIP membership: member info, apply results and authority-check results each
 * arrive through their own callback, alongside loading, error, dialog and refresh-completion
 * controls.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.CheckKindergardenAuthPowerBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetAddVipMemberBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetVipMemberInfoBean;

public interface MoreVipView extends MvpView {
    void showLoadingView();

    void hideLoadingView();

    /**
     * 展示会员信息
     *
     * @param vipMemberInfo
     */
    void loadData(GetVipMemberInfoBean vipMemberInfo);

    /**
     * 展示错误页面
     */
    void showErrorView();

    /**
     * 隐藏错误页面
     */
    void hideErrorView();

    /**
     * Receives the GetAddVipMemberBean from an apply request, which is separate from loadData, the
     * call that renders member info.
     */
    void setApplyCallBackData(GetAddVipMemberBean getAddVipMemberBean);
    /**
     * Receives the CheckKindergardenAuthPowerBean from an authority check.
     */
    void setCheckCallBackData(CheckKindergardenAuthPowerBean checkKindergardenAuthPowerBean);
    /**
     * 显示Dailog
     */
    void showDailog();

    /**
     * 取消Dailog
     */
    void dismissDailog();

    /**
     * 刷新完成
     */
    void finishRefresh();
}
