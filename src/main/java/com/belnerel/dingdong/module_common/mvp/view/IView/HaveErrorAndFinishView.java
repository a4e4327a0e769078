package com.belnerel.dingdong.module_common.mvp.view.IView;

/**
 * 在 HaveFinishView 之上，请求失败时回调 onShowError
 */
public interface HaveErrorAndFinishView extends HaveFinishView {

    void onShowError();
}
