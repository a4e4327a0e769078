/*
 * Contract for a personal centre screen that receives fetched data or is told to show local data,
 * with a first-time flag, and then ends its refresh.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetPersonalCenterBean;

public interface MorePersonalCenterView extends MvpView {

    void loadData(GetPersonalCenterBean centerBean);

    void finishRefresh();

    void loadLocalData(boolean isFirst);
}
