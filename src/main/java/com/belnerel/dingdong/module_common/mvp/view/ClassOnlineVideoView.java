/*
 * Video screen callbacks: loading and error views are toggled around a request, and loadData
 * receives the course video bean. Two hooks hand a bound PlaybackService to the view and report
 * when it is unbound.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetOnlineClassVideoBean;
import com.belnerel.dingdong.module_common.service.PlaybackService;

/**
 * @Description: 在线课堂课程视频 View
 */
public interface ClassOnlineVideoView extends MvpView {

    void showLoadingView();

    void hideLoadingView();

    void showErrorView();

    void hideErrorView();

    void loadData(GetOnlineClassVideoBean data);

    void onPlaybackServiceUnbound();

    void onPlaybackServiceBound(PlaybackService playbackService);
}
