/*
 * Fetches one page of the user's favorited topics and passes it to the collection view. The
 * isRefresh flag tells a pull-to-refresh apart from a load-more request. getTopicFavorite builds a
 * callback-backed observer and passes it, with the API observable, to addSubscription, so the view
 * changes only from inside those callbacks. The same isRefresh value drives both the list handling
 * and the finishRefresh call, so one request always ends the indicator it started.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.MoreCollectionInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetTopicFavoriteBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TopicFavoriteListData;
import com.belnerel.dingdong.module_common.mvp.view.MoreCollectionView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class MoreCollectionPresenter extends BasePresenter<MoreCollectionView> implements MoreCollectionInterface{
    public MoreCollectionPresenter(Context context, MoreCollectionView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void getTopicFavorite(int page, final boolean isRefresh) {
        BaseObserver<ResGetTopicFavoriteBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetTopicFavoriteBean>() {

            @Override
            public void ongetDataSuccess(ResGetTopicFavoriteBean bean) {
                List<TopicFavoriteListData> topiclist = bean.getData().getTopiclist();
                if (topiclist!=null) {
                    // An empty page means two different things. On load-more, say page 4 comes
                    // back empty, it marks the end so no more pages are asked for. On refresh it
                    // means the user has no favorites at all, so only a toast is shown and the
                    // load-more state is left as it was.
                    if (topiclist.isEmpty()) {
                        if (!isRefresh) {
                            getMvpView().setLoadmoreFinished(true);
                        } else {
                            ToastUtil.showToast(getContext(),getContext().getString(R.string.empty_collection));
                        }
                    }else{
                        getMvpView().setLoadmoreFinished(false);
                    }
                    // This runs even for an empty list, so after a refresh the view gets an empty
                    // list and can replace what it showed before.
                    getMvpView().loadData(isRefresh,topiclist);
                }else{
                    // A null list is handled as a failed response: the server message is shown and
                    // the view's list is left untouched.
                    ToastUtil.showErrorToast(getContext(), bean.getMessage());
                }

            }

            @Override
            public void onFinish() {
                // Stops whichever indicator matches the request kind, refresh or load-more.
                getMvpView().finishRefresh(isRefresh);
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getTopicFavorite(page), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
