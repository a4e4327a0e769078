/*
 * Screen contract for the personal workspace: loading and error views, a dialog pair, loadData for
 * one GetPersonalWorkspaceBean, and loadLoginData, which takes no argument.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetPersonalWorkspaceBean;

public interface MoreWorkSpaceView extends MvpView {
    void showLoadingView();

    void hideLoadingView();

    void showErrorView();

    void hideErrorView();

    void loadData(GetPersonalWorkspaceBean bean);

    void showDialog();

    void dismissDialog();


    void loadLoginData();
}
