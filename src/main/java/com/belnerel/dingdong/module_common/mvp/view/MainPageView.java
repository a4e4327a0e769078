/*
 * Contract for the main page that receives fetched or locally held data, ends its refresh, and
 * mirrors the player state in a play toggle.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetMainPageBean;
import com.belnerel.dingdong.module_common.player.PlayState;

public interface MainPageView extends MvpView {
    void loadData(GetMainPageBean data);

    void loadLocalData();

    void finishRefresh();

    /**
     * Takes a PlayState from the player package, so the toggle follows playback outside the page's
     * own data load.
     */
    void updatePlayToggle(PlayState playState);
}
