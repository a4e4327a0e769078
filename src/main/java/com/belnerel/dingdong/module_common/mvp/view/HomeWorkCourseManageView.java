/*
 * Contract for a course management screen that receives course data, toggles loading and error
 * views, and reports the outcome of an action.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.Homework_GetOwnCourseBean;

public interface HomeWorkCourseManageView extends MvpView {

    void showErrorView();

    void hideErrorView();

    void loadData(Homework_GetOwnCourseBean getOwnCourseBean);

    void showLoadView();

    void hideLoadView();

    /**
     * The position argument ties the dialog to one list entry, so the implementer can tell which
     * row started the pending action.
     */
    void showLoadDialog(int position);

    /**
     * loadSuccess and loadFail report the outcome of that per-item action, separately from
     * loadData, which fills the screen.
     */
    void loadSuccess(Homework_GetOwnCourseBean getOwnCourseBean);

    void loadFail();

    void hideLoadDialog();
}
