/*
 * Radio anchor home page contract: separate show/hide pairs control the error and loading views,
 * and loadData delivers the RadioAnchorInfo together with a list of RadioPageAlbumData.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioAnchorInfo;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageAlbumData;

import java.util.List;

public interface RadioAnchorHomePageView extends MvpView {

    void showErrorView();

    void hideErrorView();

    void showLoadingView();

    void hideLoadingView();

    void loadData(RadioAnchorInfo anchorInfo, List<RadioPageAlbumData> radioAlbumList);
}
