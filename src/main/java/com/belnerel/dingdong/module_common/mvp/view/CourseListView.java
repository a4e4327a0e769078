/*
 * Paged course list contract; loadData takes the page items together with a total count, beside
 * the end-of-list and refresh hooks.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.CourselistItem;

import java.util.List;

public interface CourseListView extends MvpView{
    void setLoadmoreFinished(boolean b);

    void loadData(boolean b, List<CourselistItem> list, int total);

    void finishRefresh(boolean b);
}
