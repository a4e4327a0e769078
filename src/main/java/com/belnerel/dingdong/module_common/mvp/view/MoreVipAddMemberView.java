/*
 * Contract for a VIP member-add screen that shows a dialog during an import and is then told it
 * finished, with an error string passed along.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;

public interface MoreVipAddMemberView extends MvpView {
    void doImportSucceed(String errStr);

    void showDialog();

    void dismissDialog();
}
