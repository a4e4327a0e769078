/*
 * Contract for an article theme page that switches between loading, error and content views and
 * receives the whole page as one GetThemePageData.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetThemePageData;

public interface GardenArticleThemeView extends MvpView {

    void hideErrorView();

    void showErrorView();

    void loadData(GetThemePageData data);

    void showLoadingView();

    void hideLoadingView();
}
