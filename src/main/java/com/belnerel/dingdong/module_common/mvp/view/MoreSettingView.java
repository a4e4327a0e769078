/*
 * Declares no callbacks of its own, so an implementer gets only what MvpView defines.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;

public interface MoreSettingView extends MvpView {
}
