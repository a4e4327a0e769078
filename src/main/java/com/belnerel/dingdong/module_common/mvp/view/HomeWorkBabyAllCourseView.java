/*
 * Contract for a screen listing all of a child's courses, given one GetBabyCourseListBean per load
 * and then told to end its refresh.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetBabyCourseListBean;

public interface HomeWorkBabyAllCourseView extends MvpView {

    void loadData(GetBabyCourseListBean getMyHomeworkListBean);

    void finishRefresh();

}
