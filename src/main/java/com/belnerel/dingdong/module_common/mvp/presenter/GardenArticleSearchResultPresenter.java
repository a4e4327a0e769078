/*
 * Runs a keyword search over articles one page at a time and feeds each page to the view. The
 * captured isRefresh flag decides whether an empty page ends paging or shows an empty-result
 * toast, and onFinish passes it to finishRefresh. No loading indicator or error callback is set up
 * here.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.GardenArticleSearchResultInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetArticleSearchListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ArticlelistBean;
import com.belnerel.dingdong.module_common.mvp.view.GardenArticleSearchResultView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

/**
 * 搜索结果
 */
public class GardenArticleSearchResultPresenter extends BasePresenter<GardenArticleSearchResultView> implements GardenArticleSearchResultInterface {
    public GardenArticleSearchResultPresenter(Context mContext, GardenArticleSearchResultView mMvpView) {
        super(mContext, mMvpView);
    }

    @Override
    public void doGetSearchResult(String content,int page,boolean isRefresh) {
        BaseObserver<ResGetArticleSearchListBean> observer = new BaseObserver<>(new RequestCallBack<ResGetArticleSearchListBean>() {
            @Override
            public void ongetDataSuccess(ResGetArticleSearchListBean data) {
                List<ArticlelistBean> articlelist = data.getData().getArticlelist();
                // A null list is read as a failed search: the server message is shown as an error
                // toast and loadData is skipped.
                if(articlelist != null) {
                    // Example: a second page for the same query returning an empty list with
                    // isRefresh false sets load-more finished, then calls loadData(false,
                    // emptyList). The same empty result on a refresh only toasts empty data. A
                    // non-empty page clears the finished flag, so paging can resume.
                    if(articlelist.isEmpty()) {
                        if(!isRefresh) {
                            getMvpView().setLoadmoreFinished(true);
                        }else {
                            ToastUtil.showToast(getContext(),getContext().getString(R.string.empty_data));
                        }
                    }else {
                        getMvpView().setLoadmoreFinished(false);
                    }
                    getMvpView().loadData(isRefresh,articlelist);
                }else {
                    ToastUtil.showErrorToast(getContext(),data.getMessage());
                }
            }

            @Override
            public void onFinish() {
                getMvpView().finishRefresh(isRefresh);
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getSearchResult(content,page),observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
