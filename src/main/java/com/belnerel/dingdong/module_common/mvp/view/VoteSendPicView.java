/*
 * Photo submission contract: showDialog with or without a message, dismissDialog, and
 * loadAddDIYWorkPhoto.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;

public interface VoteSendPicView extends MvpView {
    void showDialog(String msg);

    void showDialog();

    void dismissDialog();

    void loadAddDIYWorkPhoto();

}
