/*
 * Loads a page of digest topics for a user and merges it into one mixed list for the view. Header
 * entries come first, each wrapped in a CommunityPostListBean tagged 0, followed by topics tagged
 * 1. The isRefresh flag decides how an empty topic page is reported and whether the view replaces
 * or appends, and it is passed back to stop the matching indicator.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.CommunityPostDigestInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetDigestTopicListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.CommunityPostListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTopicData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TopicData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TopicHeader;
import com.belnerel.dingdong.module_common.mvp.view.CommunityPostDigestView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CommunityPostDigestPresenter extends BasePresenter<CommunityPostDigestView> implements CommunityPostDigestInterface {

    public CommunityPostDigestPresenter(Context context, CommunityPostDigestView view) {
        super(context, view);
    }

    /**
     * 获取精华话题列表
     *
     * @param userid    用户id
     * @param pageindex 页码
     */
    @Override
    public void doGetDigestTopicList(String userid, int pageindex, final boolean isRefresh) {
        BaseObserver<ResGetDigestTopicListBean> observer = new BaseObserver<>(
                new RequestCallBack<ResGetDigestTopicListBean>() {

                    @Override
                    public void ongetDataSuccess(ResGetDigestTopicListBean resgetDigestTopicListBean) {
                        // getData() must be non-null; the header and topic lists are each allowed
                        // to be null.
                        GetTopicData data = resgetDigestTopicListBean.getData();
                        List<TopicHeader> header = data.getHeader();
                        List<TopicData> topiclist = data.getTopiclist();
                        List<CommunityPostListBean> list = new ArrayList<>();
                        // Headers are added on every page where the server returns them, and
                        // always ahead of the topics.
                        if (header != null) {
                            for (TopicHeader topicHeader : header) {
                                CommunityPostListBean communityPostListBean = new CommunityPostListBean(0, topicHeader);
                                list.add(communityPostListBean);
                            }
                        }
                        // The empty-page rules follow the other paged presenters. A null topic
                        // list shows no error, though, and the list still goes to the view with
                        // only the headers in it.
                        if (topiclist != null) {
                            if (topiclist.isEmpty()) {
                                if (isRefresh) {
                                    ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                                } else {
                                    getMvpView().setLoadmoreFinished(true);
                                }
                            } else {
                                getMvpView().setLoadmoreFinished(false);
                            }
                            for (TopicData topicData : topiclist) {
                                CommunityPostListBean communityPostListBean = new CommunityPostListBean(1, topicData);
                                list.add(communityPostListBean);
                            }
                        }
                        // Always called, even when both lists are null, in which case the view
                        // gets an empty list. For example, 2 headers and 10 topics give a 12-item
                        // list with the headers at positions 0 and 1.
                        getMvpView().loadData(isRefresh, list);
                    }

                    @Override
                    public void onFinish() {
                        // isRefresh tells the view which indicator to stop, refresh or load-more.
                        getMvpView().finishRefresh(isRefresh);
                    }
                });
        addSubscription(ApiManger.getInstance().getApi().getDigestTopicList(userid, pageindex), observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
