/*
 * Comment input callbacks: loading is toggled around a request, then updataView is called with no
 * data.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;

/**
 * @Description: 绘本详情评论输入 View
 */
public interface DrawBookDetailCommentInputView extends MvpView {

    void showLoading();

    void dismissLoading();

    void updataView();

}
