/*
 * Contract for a kindergarten error-correction form that shows a dialog while submitting and is
 * told on success.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;

public interface KindergartenInfoErrorCorrectView extends MvpView{

    void showDialog();

    void dismissDialog();

    void submitSucceed();

}
