/*
 * Radio page contract with show/hide pairs for the error and loading views, a play-state callback
 * and a refresh-completion call.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageAlbumData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageBannerData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageMenuData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageModuleData;
import com.belnerel.dingdong.module_common.player.PlayState;

import java.util.List;

public interface RadioPageView extends MvpView {

    void showErrorView();

    void hideErrorView();

    void showLoadingView();

    void hideLoadingView();

    /**
     * Delivers every section in one call: the banner, menu and module lists, the latest album
     * list, and the title and description strings for that latest album section.
     */
    void LoadData(List<RadioPageBannerData> bannerDatas, List<RadioPageMenuData> menuDatas, List<RadioPageModuleData> moduleDatas,
                  List<RadioPageAlbumData> latestAlbumDatas, String latestAlbumTitle, String latestAlbumDescription);
    void updatePlayToggle(PlayState playState);
    void finishRefresh();
}
