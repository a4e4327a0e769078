/*
 * Contract for a garden service page that receives fetched page data or a failure, can be told to
 * show locally held data, and ends its refresh.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetGardenServicePageData;

public interface GardenServiceView extends MvpView {

    void loadData(GetGardenServicePageData data);

    void finishRefresh();

    void loadLocalData();

    void loadFail();

}
