/*
 * A single callback through which a presenter delivers the GetUDIDByUseridBean result to the web
 * view screen.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetUDIDByUseridBean;

/**
 * @Description: Web区 公用函数 View
 */
public interface BaseWebViewView extends MvpView {

    void loadData(GetUDIDByUseridBean data);
}
