/*
 * Contract for an article detail screen that loads a URL, shows its menu items and a progress
 * dialog, and receives share data and the starting praise count and flag.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetArticleBasicData;

public interface GardenArticleDetailView extends MvpView {
    void loadUrl(String url);

    void showMenuItems();

    /**
     * Three getters return toggle state held by the implementer, so state moves both ways through
     * this contract, unlike the push-only setters below.
     */
    boolean getFavorCheck();

    boolean isDoParise();

    boolean getPraiseCheck();

    void setZanBtnChecked(boolean enable);

    void setFavourBtnCheck(boolean enable);

    void showDailog();

    void dismissDailog();

    void loadShareData(GetArticleBasicData data);

    void initPraiseViewState(String parise_count, String parise_flag);
}
