/*
 * Presenter-facing callbacks: a dialog is shown and dismissed around requests, the feedback
 * template list goes to loadData, and submitSucceed signals a successful submit.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetFeedbackTempletListBean;

public interface AssessFeedbackView extends MvpView{

    void showDialog();

    void dismissDialog();

    void loadData(GetFeedbackTempletListBean data);

    void submitSucceed();
}
