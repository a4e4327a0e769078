/*
 * loadListDataSuccess delivers a list of ZeroPlanBean.ZeroPlanData.VideolistBean items, and
 * finishRefresh ends a refresh.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ZeroPlanBean;

import java.util.List;

/**
 * Description：零点行动页面
 */

public interface ZeroPlanView extends MvpView {
    void loadListDataSuccess(List<ZeroPlanBean.ZeroPlanData.VideolistBean> list);

    void finishRefresh();
}
