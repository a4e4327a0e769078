/*
 * Publish screen callbacks: loading is toggled around the request, then LoadReplyData receives a
 * reply id or LoadTopicData receives a TopicData.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TopicData;

/**
 * @Description: 社区帖子发表 View
 */
public interface CommunityPostPublishView extends MvpView{

    void showLoading();

    void dismissLoading();

    void LoadReplyData(String replyId);

    void LoadTopicData(TopicData data);
}
