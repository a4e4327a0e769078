/*
 * Loads one page of articles filtered by articletype and arttheme and passes it to the view,
 * separating refresh from load-more by the captured isRefresh flag. onFinish passes the same flag
 * back to finishRefresh so the view can end the right gesture. No loading indicator or error
 * callback is set up.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.GardenArticleInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetArticleListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ArticlelistBean;
import com.belnerel.dingdong.module_common.mvp.view.GardenArticleView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class GardenArticlePresenter extends BasePresenter<GardenArticleView> implements GardenArticleInterface{
    public GardenArticlePresenter(Context mContext, GardenArticleView mMvpView) {
        super(mContext, mMvpView);
    }

    @Override
    public void doGetArticleList(String articletype, String arttheme, int page, boolean isRefresh) {
        BaseObserver<ResGetArticleListBean> observer = new BaseObserver<ResGetArticleListBean>(new RequestCallBack<ResGetArticleListBean>() {
            @Override
            public void ongetDataSuccess(ResGetArticleListBean data) {
                List<ArticlelistBean> articlelist = data.getData().getArticlelist();
                // A null list is treated as a failure: the server message is shown as an error
                // toast and the view receives no data.
                if(articlelist != null) {
                    // An empty load-more page sets setLoadmoreFinished(true). An empty refresh
                    // shows the empty-data toast and leaves the flag as it was. A non-empty page
                    // resets the flag to false. In every non-null case loadData still gets the
                    // list, for example loadData(true, emptyList) after an empty refresh.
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
        addSubscription(ApiManger.getInstance().getApi().getArticleList(articletype,arttheme,page),observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
