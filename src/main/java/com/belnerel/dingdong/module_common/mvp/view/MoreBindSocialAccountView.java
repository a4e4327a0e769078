/*
 * Contract for a social-account binding screen. It receives four account entries in a fixed order,
 * then an int group id. It can show loading with or without a message.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.UserOuterAccountListData;

public interface MoreBindSocialAccountView extends MvpView {
    /**
     * Arguments are matched by position, so a caller must pass the four accounts in this exact
     * order.
     */
    void loadData(UserOuterAccountListData dingdong, UserOuterAccountListData weChat, UserOuterAccountListData weiBo, UserOuterAccountListData qq);

    void setData(int groupId);

    void showLoading(String s);

    void showLoading();

    void dissmissLoading();
}
