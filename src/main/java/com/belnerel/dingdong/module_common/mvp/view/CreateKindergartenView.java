/*
 * Callbacks for creating a kindergarten: a dialog is shown and dismissed around requests. School
 * and course lists arrive through loadSchoolList and loadCourseList, existing info arrives through
 * getKindergartenInfoData, and loadSucceed receives an id string on success.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetKindergartenInfoBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenCourseListItemData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenListItemData;

import java.util.List;

public interface CreateKindergartenView extends MvpView {
    void showDailog();

    void dismissDailog();

    void loadSchoolList(List<KindergartenListItemData> list);

    void loadCourseList(List<KindergartenCourseListItemData>list);

    void loadSucceed(String id);

    void getKindergartenInfoData(GetKindergartenInfoBean data);
}
