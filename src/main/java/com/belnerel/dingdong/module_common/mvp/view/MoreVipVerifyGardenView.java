/*
 * Screen contract for VIP garden verification: a dialog pair brackets the work, and results arrive
 * either as a string or as a course list.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenCourseListItemData;

import java.util.List;

public interface MoreVipVerifyGardenView extends MvpView {
    void showDailog();
    void dismissDailog();
    void loadSuccess(String data);
    void loadCourseList(List<KindergartenCourseListItemData>  data);
}
