/*
 * Loads one page of community topics for a module and turns the response into one flat list for a
 * view that shows two kinds of rows. doGetTopicList wraps a callback in a BaseObserver and
 * subscribes it to the getTopicList request through addSubscription. On success the callback
 * converts headers and topics into CommunityPostListBean rows, updates the view's load-more state
 * and hands the rows to loadData; onFinish ends the refresh indicator. The isRefresh flag carries
 * the choice between a refresh and a load-more page through every step.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.CommunityPostInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetTopicList;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.CommunityPostListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTopicData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TopicData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TopicHeader;
import com.belnerel.dingdong.module_common.mvp.view.CommunityPostView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CommunityPostPresenter extends BasePresenter<CommunityPostView> implements CommunityPostInterface{

    public CommunityPostPresenter(Context context, CommunityPostView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void doGetTopicList(String moduleId, int pageIndex, String fresh, final boolean isRefresh) {
        BaseObserver<ResGetTopicList> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetTopicList>() {
            @Override
            public void ongetDataSuccess(ResGetTopicList resGetTopicList) {
                GetTopicData data = resGetTopicList.getData();
                List<TopicHeader> headers = data.getHeader();
                List<TopicData> topicDatas = data.getTopiclist();

                // Header rows are added before topic rows, so 2 headers and 3 topics give five
                // beans with view types 0, 0, 1, 1, 1 in that order.
                List<CommunityPostListBean> communityPostListBeans = new ArrayList<>();
                if (headers != null){
                    for (TopicHeader header : headers) {
                        // view type 0: header row
                        CommunityPostListBean headerBean = new CommunityPostListBean(0, header);
                        communityPostListBeans.add(headerBean);
                    }
                }
                // When the topic list is null the load-more state is left unchanged, and only the
                // header rows reach loadData.
                if (topicDatas != null) {
                    if (topicDatas.isEmpty()) {
                        if (!isRefresh) {//加载更多，没有数据块
                            getMvpView().setLoadmoreFinished(true);
                        } else {
                            // On a refresh an empty topic list only shows a toast; any header rows
                            // are still delivered below.
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                        }
                    }else {//没有到最底部
                        getMvpView().setLoadmoreFinished(false);
                    }

                    for (TopicData topicData : topicDatas) {
                        // view type 1: topic row
                        CommunityPostListBean dataBean = new CommunityPostListBean(1, topicData);
                        communityPostListBeans.add(dataBean);
                    }
                }

                // loadData is called with isRefresh on every success, even when no rows were
                // built.
                getMvpView().loadData(isRefresh, communityPostListBeans);
            }

            @Override
            public void onFinish() {
                getMvpView().finishRefresh(isRefresh);
            }
        });
        // The request takes moduleId, fresh and pageIndex in that order, which differs from this
        // method's parameter order.
        addSubscription(ApiManger.getInstance().getApi().getTopicList(moduleId, fresh, pageIndex), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
