/*
 * Presenter-facing callbacks: loading is toggled around a request, and LoadData receives the
 * fetched ChildInfo.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ChildInfo;

public interface AddBabyBoundView extends MvpView{

    void showLoading();

    void dismissLoading();

    void LoadData(ChildInfo info);
}
