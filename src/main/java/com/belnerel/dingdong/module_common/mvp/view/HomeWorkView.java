/*
 * Contract for a teacher homework list screen that gets a GetTeacherHomeworkListBean, ends its
 * refresh, and closes a dialog.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTeacherHomeworkListBean;

public interface HomeWorkView extends MvpView {

    void loadData(GetTeacherHomeworkListBean getTeacherHomeworkListBean);

    void finishRefresh();

    void dismissDialog();
}
