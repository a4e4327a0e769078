/*
 * Contract for a live video screen. It first shows a load view and receives program page data. It
 * then receives play data for the stream, and order data when a purchase is made. Full-screen load
 * and error views are separate from the loading indicator that covers a single request.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetLiveProgramPageBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MakeProductOrderBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.PlayLiveProgramBean;

public interface LiveVideoView extends MvpView {

    void showErrorView();

    void hideErrorView();

    void showLoadView();

    /**
     * Page data and play data come through separate calls, so one can arrive without the other.
     */
    void loadGetData(GetLiveProgramPageBean args);

    void loadPlayData(PlayLiveProgramBean playLiveProgramBean);

    void hideLoadView();

    void showLoading();

    void dismissLoading();

    void loadOrderData(MakeProductOrderBean makeProductOrderBean);
}
