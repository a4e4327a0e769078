/*
 * Drives a community post detail screen. It loads the post's basic data to set up the menu, the
 * favorite and like buttons and the share content, and it sends favorite and like toggles to one
 * shared endpoint. Each toggle shows a dialog while it is in flight. When a toggle succeeds, the
 * result is read from the view's checkbox, and the button and toast are set to match. The like
 * toggle also runs a JavaScript function in the view's page with the stored user id, and for a
 * like the user name, both escaped for a single-quoted literal.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.CommunityPostDetailInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetPostBasicDataBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.PostBasicData;
import com.belnerel.dingdong.module_common.mvp.view.CommunityPostDetailView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

public class CommunityPostDetailPresenter extends BasePresenter<CommunityPostDetailView> implements CommunityPostDetailInterface {

    private static final int REQUESTCODE = 321;

    public CommunityPostDetailPresenter(Context context, CommunityPostDetailView view) {
        super(context, view);
    }

    @Override
    public void doGetPostBasicData(String topicid) {
        BaseObserver<ResGetPostBasicDataBean> observer = new BaseObserver<>(
                new RequestCallBack<ResGetPostBasicDataBean>() {

                    @Override
                    public void onStart() {
                        getMvpView().hideErrorView();
                        getMvpView().showLoadingView();
                    }

                    @Override
                    public void ongetDataSuccess(ResGetPostBasicDataBean resgetPostBasicData) {
                        // getData() is used without a null check, and the menu items are only
                        // revealed once this data has loaded.
                        PostBasicData data = resgetPostBasicData.getData();
                        getMvpView().showMenuItems();
                        // Sets the button states from the server's favorited and praised flags, so
                        // later toggles start from the stored state.
                        getMvpView().initPraiseViewState(data.getIsfavorited(), data.getIspraised());
                        getMvpView().loadShareData(
                                data.getTitle(),
                                data.getIntroduction(),
                                data.getSharepath(),
                                data.getImage());
                    }

                    @Override
                    public void onFinish() {
                        getMvpView().hideLoadingView();
                    }

                    @Override
                    public void onError() {
                        getMvpView().showErrorView();
                    }
                });
        addSubscription(ApiManger.getInstance().getApi().getPostBasicData(topicid), observer);
    }

    @Override
    public void doCollection(String topicid, String type) {
        BaseObserver<ResBaseBean> observer = new BaseObserver<>(
                new RequestCallBack<ResBaseBean>() {

                    @Override
                    public void onStart() {
                        getMvpView().showDailog();
                    }

                    @Override
                    public void ongetDataSuccess(ResBaseBean resBaseBean) {
                        // The outcome comes from the view's checkbox at response time, not from
                        // the response body. On any success, the button is set to the checkbox's
                        // current value and the matching toast is shown.
                        if (getMvpView().getFavorCheck()) {
                            getMvpView().setFavourBtnCheck(true);
                            ToastUtil.showToast(getContext(), "已收藏");
                        } else {
                            getMvpView().setFavourBtnCheck(false);
                            ToastUtil.showToast(getContext(), "取消收藏");
                        }
                    }

                    @Override
                    public void onFinish() {
                        getMvpView().dismissDailog();
                    }
                });
        // Favorite and like share this endpoint with the second argument fixed at "0"; only the
        // third argument differs, "2" here and "1" in doPraise.
        addSubscription(ApiManger.getInstance().getApi().addFavorOrZan(topicid, "0", "2", type), observer);
    }

    @Override
    public void doPraise(String topicid, String type) {
        BaseObserver<ResBaseBean> observer = new BaseObserver<>(
                new RequestCallBack<ResBaseBean>() {

                    @Override
                    public void onStart() {
                        getMvpView().showDailog();
                    }

                    @Override
                    public void ongetDataSuccess(ResBaseBean resBaseBean) {
                        // As with favorites, the checkbox value read after success decides whether
                        // the like or the unlike script runs.
                        if (getMvpView().getPraiseCheck()) {
                            // Builds a javascript: URL that calls dingdong.like with the user id
                            // and user name as single-quoted arguments. For example, id 42 and
                            // name x'y give javascript:dingdong.like('42','x\'y'). A missing
                            // preference becomes the text null, because escapeJs passes null
                            // through and string concatenation prints it.
                            String url = "javascript:dingdong.like('"
                                    + escapeJs(BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid"))
                                    + "','"
                                    + escapeJs(BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userName"))
                                    + "')";
                            getMvpView().loadUrl(url);
                            getMvpView().setZanBtnChecked(true);
                            ToastUtil.showToast(getContext(), "已点赞");
                        } else {
                            // Unlike passes only the user id, escaped the same way as in the like
                            // call.
                            getMvpView().loadUrl("javascript:dingdong.unlike('" + escapeJs(BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid")) + "')");
                            getMvpView().setZanBtnChecked(false);
                            ToastUtil.showToast(getContext(), "取消点赞");
                        }
                    }

                    @Override
                    public void onFinish() {
                        getMvpView().dismissDailog();
                    }
                });
        addSubscription(ApiManger.getInstance().getApi().addFavorOrZan(topicid, "0", "1", type), observer);
    }

    /**
     * Escapes a value for use inside a single-quoted JavaScript string literal.
     */
    private static String escapeJs(String value) {
        // Null is returned unchanged, and the caller's concatenation turns it into the text null.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped. For example, a\'b becomes a\\\'b. In
        // the other order, the backslash added in front of each quote would be doubled too, which
        // would leave the quote unescaped.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
