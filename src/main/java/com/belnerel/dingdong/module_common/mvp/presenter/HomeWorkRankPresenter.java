/*
 * Fetches one page of a homework's score ranking and spreads the response over the view.
 * doGetRankingList builds a callback, wraps it in a BaseObserver and registers the ranking request
 * through addSubscription. On success the callback pushes the ranked list, banners, the user's own
 * entry and the rule link to the view, and onFinish hands the view the refresh flag back.
 * detachView forwards to the base class's detachViews.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.HomeWorkRankInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetRankingListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.BannerData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetRankingListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ScoreRankListItemData;
import com.belnerel.dingdong.module_common.mvp.view.HomeWorkRankView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class HomeWorkRankPresenter extends BasePresenter<HomeWorkRankView> implements HomeWorkRankInterface {
    public HomeWorkRankPresenter(Context context, HomeWorkRankView mView) {
        super(context, mView);
    }

    @Override
    public void doGetRankingList(String homeworkid, int pageindex, boolean isRefresh) {
        RequestCallBack<ResGetRankingListBean> requestCallBack = new RequestCallBack<ResGetRankingListBean>() {

            @Override
            public void ongetDataSuccess(ResGetRankingListBean resGetRankingListBean) {
                GetRankingListBean data = resGetRankingListBean.getData();
                List<ScoreRankListItemData> homeworkscoreranklist = data.getHomeworkscoreranklist();
                String ruleactionurl = data.getRuleactionurl();
                String ranktitle = data.getRanktitle();
                List<BannerData> bannerlist = data.getBannerlist();
                ScoreRankListItemData myself = data.getMyself();
                // A null list skips all list handling, while banners, the user's entry and the
                // rule data below are still applied independently. An empty list on load-more
                // marks paging finished, an empty list on refresh only shows the empty-data toast,
                // and any non-empty page re-opens load-more. loadData runs in all three cases, so
                // an empty refresh still passes the empty list with isRefresh true.
                if (homeworkscoreranklist != null) {
                    if (homeworkscoreranklist.isEmpty()) {
                        if (!isRefresh) {
                            getMvpView().setLoadmoreFinished(true);
                        } else {
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                        }
                    } else {
                        getMvpView().setLoadmoreFinished(false);
                    }
                    getMvpView().loadData(isRefresh, homeworkscoreranklist);
                }
                if (bannerlist != null) {
                    getMvpView().setBannerData(bannerlist);
                }
                if (myself != null) {
                    getMvpView().setMyselfData(myself);
                }
                // Runs even when the url or title came back null, so the view must handle null
                // values here.
                getMvpView().setRuleData(ruleactionurl, ranktitle);
            }

            @Override
            public void onFinish() {
                // Passes the same flag back so the view knows whether a refresh or a load-more has
                // ended.
                getMvpView().finishRefresh(isRefresh);
            }
        };
        BaseObserver<ResGetRankingListBean> buinessObserver = new BaseObserver<>(requestCallBack);
        addSubscription(ApiManger.getInstance().getApi().getRankingList(homeworkid, pageindex), buinessObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
