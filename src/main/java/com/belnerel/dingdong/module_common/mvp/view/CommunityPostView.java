/*
 * Paged post list contract: each page goes to loadData with its refresh flag, setLoadmoreFinished
 * marks the end, and finishRefresh stops the indicator.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.CommunityPostListBean;

import java.util.List;

/**
 * @Description: 社区帖子 View
 */
public interface CommunityPostView extends MvpView {

    void setLoadmoreFinished(boolean finished);

    void loadData(boolean isRefresh, List<CommunityPostListBean> list);

    void finishRefresh(boolean isRefresh);
}
