/*
 * Two argument-free callbacks: finishRefresh ends the refresh, and loadData tells the view to
 * load.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;

public interface DownloadUpdateView extends MvpView{

    void finishRefresh();

    void loadData();
}
