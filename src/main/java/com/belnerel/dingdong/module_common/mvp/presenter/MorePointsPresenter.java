/*
 * Loads the points page in one request and splits the reply into a score profile and a nested list
 * of cells, each sent to the view on its own. onStart hides any earlier error and then shows the
 * loading view. onFinish hides the loading view, and onError shows the error view. Because the two
 * parts are handled separately, a reply can fill one area of the screen and leave the other as it
 * was.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.MorePointsInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetMyScorePageBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.CellsBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetMyScorePageBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ScoreProfile;
import com.belnerel.dingdong.module_common.mvp.view.MorePointsView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

import java.util.List;

public class MorePointsPresenter extends BasePresenter<MorePointsView> implements MorePointsInterface {

    public MorePointsPresenter(Context context, MorePointsView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void doGetMyScorePage() {
        BaseObserver<ResGetMyScorePageBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetMyScorePageBean>() {
            @Override
            public void onStart() {
                // The error is hidden before loading starts, so a retry from the error state shows
                // only the loading view.
                getMvpView().hideErrorView();
                getMvpView().showLoadingView();
            }
            @Override
            public void ongetDataSuccess(ResGetMyScorePageBean bean) {
                GetMyScorePageBean localBean = bean.getData();
                ScoreProfile scoreprofile = localBean.getScoreprofile();
                // cells is a list of lists of CellsBean and is passed to the view unchanged, with
                // its nesting kept.
                List<List<CellsBean>> cells = localBean.getCells();
                // Each part is loaded only when it is present. A reply with a profile but null
                // cells updates the profile, and the cell area keeps its earlier content.
                if (scoreprofile!=null) {
                    getMvpView().loadData(scoreprofile);
                }
                if (cells!=null) {
                    getMvpView().loadCellsData(cells);
                }
            }

            @Override
            public void onFinish() {
                getMvpView().hideLoadingView();
            }
            @Override
            public void onError() {
                // Only the error view is shown; data loaded by an earlier request stays with the
                // view.
                getMvpView().showErrorView();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getMyScorePage(), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
