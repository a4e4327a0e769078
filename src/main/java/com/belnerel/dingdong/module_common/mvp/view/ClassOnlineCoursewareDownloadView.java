/*
 * Paged courseware list contract: the presenter passes each page to loadData with its refresh
 * flag, marks the last page with setLoadmoreFinished, and ends the pull indicator with
 * finishRefresh.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetCoursewareListBean;

import java.util.List;

/**
 * @Description: 在线课堂课件下载列表 View
 */
public interface ClassOnlineCoursewareDownloadView extends MvpView {

    void setLoadmoreFinished(boolean finished);

    void loadData(boolean isRefresh, List<GetCoursewareListBean.CoursewareObjlistBean> list);

    void finishRefresh(boolean isRefresh);
}
