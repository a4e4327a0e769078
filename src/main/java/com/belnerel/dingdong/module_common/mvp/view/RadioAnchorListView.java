/*
 * Paged radio anchor list contract: isFirstPage tells finishRefresh and loadData which page the
 * call concerns, setLoadmoreFinished passes a load-more flag, and updatePlayToggle passes
 * PlayState.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioAnchorListData;
import com.belnerel.dingdong.module_common.player.PlayState;

import java.util.List;

public interface RadioAnchorListView extends MvpView {
    void finishRefresh(boolean isFirstPage);
    void loadData(boolean isFirstPage, List<RadioAnchorListData> list);
    void setLoadmoreFinished(boolean loadmoreFinished);
    void updatePlayToggle(PlayState playState);
}
