/*
 * Contract for a second-level homework list given a whole HomeWorkSecondBean with an int
 * isSetLabel value, then told to end its refresh.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.HomeWorkSecondBean;

public interface HomeWorkSecondListView extends MvpView {

    void loadData(HomeWorkSecondBean items, int isSetLabel);

    void finishRefresh();

}
