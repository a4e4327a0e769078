/*
 * Contract for a mobile login screen that shows a dialog while working and then loads data.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;

public interface MobileLoginView extends MvpView {
    void loadData();

    void showDialog();

    void dismissDialog();
}
