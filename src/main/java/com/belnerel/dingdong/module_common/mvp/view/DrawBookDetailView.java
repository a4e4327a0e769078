/*
 * Book detail screen contract, fed piece by piece by the presenter: loading and error toggles,
 * upDateView with the main detail and its extra data, and separate loaders for module, comment,
 * share and product data. It also has setDownLoadBtnShow to show or hide the download button, plus
 * hooks for PlaybackService binding and unbinding.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookCommentData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookDetailData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookDetailExtraData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookDetailModuleData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookDetailProductData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookDetailShareData;
import com.belnerel.dingdong.module_common.service.PlaybackService;

import java.util.List;

/**
 * @Description: 绘本详情 View
 */
public interface DrawBookDetailView extends MvpView {

    void showLoadingView();

    void hideLoadingView();

    void showErrorView();

    void hideErrorView();

    void setDownLoadBtnShow(boolean show);

    void loadModuleData(DrawBookDetailModuleData data);

    /**
     * The detail and its extra data arrive in one call, so the view receives both together.
     */
    void upDateView(DrawBookDetailData data, DrawBookDetailExtraData drawBookDetailExtraData);

    void loadCommentData(List<DrawBookCommentData> list);

    void loadShareData(DrawBookDetailShareData drawBookDetailShareData);

    void loadProductData(DrawBookDetailProductData drawBookDetailProductData);

    void onPlaybackServiceUnbound();

    void onPlaybackServiceBound(PlaybackService playbackService);
}
