/*
 * Main page callbacks: loadData takes the fetched page data, while loadLocalData takes no
 * argument, so that view supplies its own content. finishRefresh ends the pull refresh, and
 * updatePlayToggle mirrors a PlayState onto the play control.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetOnlineClassMainPageBean;
import com.belnerel.dingdong.module_common.player.PlayState;

/**
 * @Description: 在线课堂主页 View
 */
public interface ClassOnlineMainPageView extends MvpView {

    void loadData(GetOnlineClassMainPageBean data);

    void loadLocalData();

    void finishRefresh();

    void updatePlayToggle(PlayState playState);
}
