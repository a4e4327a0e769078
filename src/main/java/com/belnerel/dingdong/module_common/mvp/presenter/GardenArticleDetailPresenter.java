/*
 * Backs an article detail screen. It fetches the article's basic data and sends favourite and
 * praise requests, routing each to one of two API families by relatetype, "scheme" or "artexam".
 * The favourite and praise success handlers read the view's current check state when the response
 * arrives, and that state decides which way the button is set and which toast is shown. A praise
 * success also runs a JavaScript call in the view's page, built from the user id and name stored
 * in preferences and passed through escapeJs.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.GardenArticleDetailInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetArticleBasicDataBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetArticleBasicData;
import com.belnerel.dingdong.module_common.mvp.view.GardenArticleDetailView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

/**
 * 文章详情，收藏，点赞
 */
public class GardenArticleDetailPresenter extends BasePresenter<GardenArticleDetailView> implements GardenArticleDetailInterface {
    public GardenArticleDetailPresenter(Context mContext, GardenArticleDetailView mMvpView) {
        super(mContext, mMvpView);
    }

    @Override
    public void doGetArticleBasicData(String articleid, String relatetype) {
        // No onStart and an empty onFinish, so this fetch shows no dialog.
        BaseObserver<ResGetArticleBasicDataBean> observer = new BaseObserver(new RequestCallBack<ResGetArticleBasicDataBean>() {
            @Override
            public void ongetDataSuccess(ResGetArticleBasicDataBean data) {
                GetArticleBasicData articlebasicdata = data.getData();
                // Menu items appear only after basic data arrives. The response's favourite and
                // praise flags seed the two buttons, and the same object supplies the share data.
                getMvpView().showMenuItems();
                getMvpView().initPraiseViewState(articlebasicdata.getIsfavorited(),articlebasicdata.getIspraised());
                getMvpView().loadShareData(articlebasicdata);
            }

            @Override
            public void onFinish() {

            }
        });
        // Only "scheme" and "artexam" send a request. Any other relatetype leaves the observer
        // unused, and showMenuItems is never called.
        switch (relatetype) {
            case "scheme":
                addSubscription(ApiManger.getInstance().getApi().getArticleBasicData(articleid),observer);
                break;
            case "artexam":
                addSubscription(ApiManger.getInstance().getApi().getArtGradingTestArticleDetail(articleid),observer);
                break;
        }

    }

    /**
     * Same relatetype rule as doGetArticleBasicData. The second argument is 2 here, while doPraise
     * sends 1.
     */
    @Override
    public void doCollection(String articleid, String userId, String relatetype) {
        BaseObserver<ResBaseBean> observer = new BaseObserver(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDailog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean data) {
                // The outcome follows the view's favourite check state, not a field of the
                // response: checked sets the button on with the favourited toast, unchecked sets
                // it off with the removed toast.
                if(getMvpView().getFavorCheck()) {
                    getMvpView().setFavourBtnCheck(true);
                    ToastUtil.showToast(getContext(),"已收藏");
                }else {
                    getMvpView().setFavourBtnCheck(false);
                    ToastUtil.showToast(getContext(),"取消收藏");
                }
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDailog();
            }
        });
        switch (relatetype) {
            case "scheme":
                addSubscription(ApiManger.getInstance().getApi().addtoFavoriteGood(articleid,2,userId),observer);
                break;
            case "artexam":
                addSubscription(ApiManger.getInstance().getApi().artGradingTestAddToFavoriteGood(articleid,2,userId),observer);
                break;
        }

    }

    @Override
    public void doPraise(String articleid, String userId, String relatetype) {
        BaseObserver<ResBaseBean> observer = new BaseObserver(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDailog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean data) {
                if(getMvpView().getPraiseCheck()) {
                    // The stored user id and user name are placed inside single-quoted JavaScript
                    // literals, so both go through escapeJs first.
                    String loadUrl = "javascript:dingdong.like('"+escapeJs(BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid"))+"',"+"'"+escapeJs(BaseApplication.spUtil.getStrPreferenceByParamName(getContext(),"userName"))+"')";
                    getMvpView().loadUrl(loadUrl);
                    getMvpView().setZanBtnChecked(true);
                    ToastUtil.showToast(getContext(),"已点赞");
                }else {
                    // Unlike passes only the user id.
                    String loadUrl = "javascript:dingdong.unlike('"+escapeJs(BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid"))+"')";
                    getMvpView().loadUrl(loadUrl);
                    getMvpView().setZanBtnChecked(false);
                    ToastUtil.showToast(getContext(),"取消点赞");
                }

            }

            @Override
            public void onFinish() {
                getMvpView().dismissDailog();
            }
        });
        // Any relatetype other than "artexam", including an unknown one, goes to
        // addtoFavoriteGood, so a praise always sends a request.
        if ("artexam".equals(relatetype)) {
            addSubscription(ApiManger.getInstance().getApi().artGradingTestAddToFavoriteGood(articleid,1,userId),observer);
        } else {
            addSubscription(ApiManger.getInstance().getApi().addtoFavoriteGood(articleid,1,userId),observer);
        }

    }

    /**
     * 转义单引号字符串中的反斜杠和单引号
     */
    private static String escapeJs(String value) {
        // Null passes through unchanged, and string concatenation in doPraise then writes the text
        // null between the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped. In the other order, the backslash
        // added before each quote would itself be doubled. Example: it's becomes it\'s, and a\b
        // becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
