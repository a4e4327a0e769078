/*
 * View callbacks a presenter drives: loading is shown and dismissed around a request, then
 * loadData receives the SysLoginBabylistBean result.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;

public interface AddBabyBoundCompleteView extends MvpView{

    void showLoading();

    void dismissLoading();

    void loadData(SysLoginBabylistBean data);
}
