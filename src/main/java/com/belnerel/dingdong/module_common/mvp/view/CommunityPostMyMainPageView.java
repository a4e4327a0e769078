/*
 * Paged list contract for the user's own posts: TopicData pages go to loadData with the refresh
 * flag, setLoadmoreFinished marks the end, and finishRefresh stops the indicator.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TopicData;

import java.util.List;

/**
 * @Description: 我的社区主页 View
 */
public interface CommunityPostMyMainPageView extends MvpView {

    void setLoadmoreFinished(boolean finished);

    void loadData(boolean isRefresh, List<TopicData> list);

    void finishRefresh(boolean isRefresh);
}
