/*
 * Parent main page contract: loadLocalData takes no argument, loadData takes a
 * GetParentMainPageBean, and updatePlayToggle passes the player's PlayState to the page.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetParentMainPageBean;
import com.belnerel.dingdong.module_common.player.PlayState;

public interface ParentMainPageView extends MvpView {
    void loadLocalData();
    void loadData(GetParentMainPageBean getParentMainPageBean);
    void updatePlayToggle(PlayState playState);
    void finishRefresh();
}
