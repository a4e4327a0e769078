/*
 * Callbacks for creating a training record, with two kinds of progress UI: a loading and error
 * view pair, and a dialog. loadInfo takes the basic info, loadCourseList the courses, and
 * loadSucceed a message string.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTrainingBasicInfoBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenCourseListItemData;

import java.util.List;

public interface CreateTrainingRecordView extends MvpView {
    void loadSucceed(String msg);

    void loadInfo(GetTrainingBasicInfoBean data);

    void loadCourseList(List<KindergartenCourseListItemData> list);

    void showLoadingView();

    void hideLoadingView();

    void showErrorView();

    void hideErrorView();

    void showDailog();

    void dismissDailog();
}
