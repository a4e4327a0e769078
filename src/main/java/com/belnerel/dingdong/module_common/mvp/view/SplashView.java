/*
 * Declares two parameterless calls, LoadData and intoRoleSelect.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;

/**
 * 描述：闪屏的接口层
 */
public interface SplashView extends MvpView {
    /**
     * 加载数据
     */
    void LoadData();

    void intoRoleSelect();
}
