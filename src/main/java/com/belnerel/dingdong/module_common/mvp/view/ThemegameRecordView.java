/*
 * Theme game record contract: loadData delivers a GetThemegameFootstepBean, and finishRefresh ends
 * a refresh.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetThemegameFootstepBean;

public interface ThemegameRecordView extends MvpView {
    void loadData(GetThemegameFootstepBean getThemegameFootstepBean);
    void finishRefresh();
}
