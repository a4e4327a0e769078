package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;

/**
 * Contract for a parent-invite screen that shows a dialog while an import runs and is then told
 * the import finished, with an error string passed along.
 */
public interface HomeWorkInviteParentView extends MvpView {
    void doImportSucceed(String errStr);

    void showDialog();

    void dismissDialog();
}
