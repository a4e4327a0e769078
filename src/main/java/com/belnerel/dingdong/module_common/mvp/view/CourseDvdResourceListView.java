/*
 * Paged DVD resource list contract with setLoadmoreFinished, loadData and finishRefresh; loadData
 * also takes a total count next to the page list.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetCourseDvdResourceListBean;

import java.util.List;

public interface CourseDvdResourceListView extends MvpView{
    void setLoadmoreFinished(boolean b);

    void loadData(boolean b, List<GetCourseDvdResourceListBean.DvdlistBean> list, int total);

    void finishRefresh(boolean b);
}
