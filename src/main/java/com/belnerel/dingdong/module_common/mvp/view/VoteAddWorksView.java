/*
 * Works editing contract: loading and error views, refresh completion, loadData for one
 * GetKindergartenDIYWorkInfoBean, and one success callback each for the cover, info and remove
 * actions.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetKindergartenDIYWorkInfoBean;

public interface VoteAddWorksView extends MvpView {

    void showLoadView();

    void hideLoadView();

    void showErrorView();

    void hideErrorView();

    void finishRefresh();

    void loadData(GetKindergartenDIYWorkInfoBean getKindergartenDIYWorkInfoBean);

    /**
     * Overloaded: this form takes a message, while the next form shows a dialog without one.
     */
    void showDialog(String msg);

    void showDialog();

    void dismissDialog();

    void loadSetDIYWorkCoverSucces();

    void loadModifyDIYWorkInfoSucces();

    void loadRemoveSucces();


}
