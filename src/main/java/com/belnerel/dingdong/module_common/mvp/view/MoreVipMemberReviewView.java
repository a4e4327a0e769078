/*
 * Screen contract for reviewing unauthenticated VIP members, with a loading indicator, an error
 * view and a dialog, each shown and hidden by its own pair of methods.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetUnauthenticatedVipMemberListBean;

public interface MoreVipMemberReviewView extends MvpView {

    void showLoading();

    void showError();

    void hideError();

    void dismissLoading();

    void LoadData(GetUnauthenticatedVipMemberListBean unauthenticatedVipMemberListJsonBean);

    void loadSuccess(String msg, int position);

    void showDialog();

    void dismissDialog();

}
