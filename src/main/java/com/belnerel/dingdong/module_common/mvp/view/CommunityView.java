/*
 * Community screen callbacks: loading and error toggles, setModularData delivering the tab list
 * together with a push object id, and updateTip, which carries no data.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ModularTab;

import java.util.List;

/**
 * 社区view
 */
public interface CommunityView extends MvpView {
    void showLoadingView();

    void hideLoadingView();

    void showErrorView();

    void hideErrorView();

    void setModularData(List<ModularTab> list, String pushObjectId);

    void updateTip();


}
