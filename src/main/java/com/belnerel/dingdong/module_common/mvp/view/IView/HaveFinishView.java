/*
 * Marks a view that is told when any request ends, successful or not.
 */
package com.belnerel.dingdong.module_common.mvp.view.IView;

import com.belnerel.dingdong.module_common.mvp.base.NewBaseView;

/**
 * 请求结束（成功或失败）时回调 finishRequest
 */
public interface HaveFinishView extends NewBaseView {

    void finishRequest();
}
