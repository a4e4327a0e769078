/*
 * Post detail callbacks: loading, error and dialog toggles, loadUrl for the content, loadShareData
 * for sharing, and showMenuItems. Praise and favour states are read back with getPraiseCheck,
 * getFavorCheck and isDoParise and set with setZanBtnChecked and setFavourBtnCheck, so the button
 * state lives in the view.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;

import java.util.List;

/**
 * @Description: 社区帖子详情 View
 */
public interface CommunityPostDetailView extends MvpView{

    void showLoadingView();

    void hideLoadingView();

    void showErrorView();

    void hideErrorView();

    boolean getPraiseCheck();

    void setZanBtnChecked(boolean check);

    boolean getFavorCheck();

    void setFavourBtnCheck(boolean doFavor);

    void showDailog();

    void loadUrl(String url);

    void loadShareData(String posttitle, String postinfo, String postid, List<String> postImgs);//分享

    void initPraiseViewState(String postid, String himid);

    boolean isDoParise();

    void dismissDailog();

    void showMenuItems();
}
