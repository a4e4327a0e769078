/*
 * Contract for a personal data screen that gets group status plus a group role string, can
 * refresh, and shows loading.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetUserGroupStatusBean;

public interface MorePersonDataView extends MvpView {
    void LoadData(GetUserGroupStatusBean data, String group_role);

    void updataData();

    void showLoading();

    void dismissLoading();
}
