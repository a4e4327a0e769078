/*
 * Radio album list contract for paged loading: isFirstPage tells finishRefresh and loadData which
 * page the call concerns, and updatePlayToggle passes the player's PlayState.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageAlbumData;
import com.belnerel.dingdong.module_common.player.PlayState;

import java.util.List;

public interface RadioAlbumListView extends MvpView {
    void finishRefresh(boolean isFirstPage);
    void loadData(boolean isFirstPage, List<RadioPageAlbumData> list);
    void setLoadmoreFinished(boolean loadmoreFinished);

    void updatePlayToggle(PlayState playState);
}
