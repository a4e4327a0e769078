/*
 * Screen contract for VIP kindergarten info: the loading and error indicators toggle separately,
 * and LoadData delivers one GetVipKindergartenInfoBean to render.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetVipKindergartenInfoBean;

public interface MoreVipGardenInfoView extends MvpView {
    void showLoading();

    void hideError();

    void hideLoading();

    void showError();

    void LoadData(GetVipKindergartenInfoBean vipKindergartenInfoBean);


}
