/*
 * Contract for an image browser that shows a dialog during deletion and is told when the deletion
 * succeeded.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;

public interface ImageListBrowseView extends MvpView {

    void showDailog();
    void dismissDailog();

    void deleteSucceed();
}
