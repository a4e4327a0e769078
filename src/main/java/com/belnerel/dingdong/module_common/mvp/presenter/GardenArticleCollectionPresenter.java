/*
 * Loads one page of a user's favourited articles and feeds it to the view, with paging rules that
 * tell a refresh from a load-more. The callback captures isRefresh, so both the success branch and
 * onFinish know which gesture started the request, and onFinish passes it back to finishRefresh.
 * No loading indicator or error callback is set up here.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.GardenArticleCollectionInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetArticleFavoriteBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ArticlelistBean;
import com.belnerel.dingdong.module_common.mvp.view.GardenArticleCollectionView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

/**
 * 文章收藏
 */
public class GardenArticleCollectionPresenter extends BasePresenter<GardenArticleCollectionView> implements GardenArticleCollectionInterface {
    public GardenArticleCollectionPresenter(Context mContext, GardenArticleCollectionView mMvpView) {
        super(mContext, mMvpView);
    }

    @Override
    public void doGetArticleFavorite(String userId, int page, boolean isRefresh) {
        BaseObserver<ResGetArticleFavoriteBean> observer = new BaseObserver<ResGetArticleFavoriteBean>(new RequestCallBack<ResGetArticleFavoriteBean>() {
            @Override
            public void ongetDataSuccess(ResGetArticleFavoriteBean data) {
                List<ArticlelistBean> articlelist = data.getData().getArticlelist();
                // A null list counts as a failed response: the server message is shown as an error
                // toast and loadData is not called.
                if(articlelist != null) {
                    // An empty page on load-more marks paging finished. An empty refresh instead
                    // toasts that the collection is empty and leaves the load-more flag alone.
                    // Example: page 3 with isRefresh false returning an empty list calls
                    // setLoadmoreFinished(true), then loadData(false, emptyList).
                    if(articlelist.isEmpty()) {
                        if(!isRefresh) {
                            getMvpView().setLoadmoreFinished(true);
                        }else {
                            ToastUtil.showToast(getContext(),getContext().getString(R.string.empty_collection));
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
        addSubscription(ApiManger.getInstance().getApi().getArticleFavorite(userId,page),observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
