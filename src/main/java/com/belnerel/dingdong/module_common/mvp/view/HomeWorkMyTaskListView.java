/*
 * Contract for a child's own homework task list, given one GetBabyHomeworkListBean per load and
 * then told to end its refresh.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetBabyHomeworkListBean;

public interface HomeWorkMyTaskListView extends MvpView {

    void loadData(GetBabyHomeworkListBean getMyHomeworkListBean);

    void finishRefresh();

}
