/*
 * Course list callbacks: loadListDataSuccess receives the nested video list bean items, and
 * finishRefresh ends the pull refresh.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.CultivateCourceBean;

import java.util.List;

/**
 * @Description: 体系课程 View
 */
public interface CultivateCourceView extends MvpView {

    void loadListDataSuccess(List<CultivateCourceBean.CultivateCourceDataBean.VideolistBean> body);

    void finishRefresh();
}
