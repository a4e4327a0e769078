/*
 * Posts a user's comment on a picture book and reflects the request state in the input view.
 * doPostDrawBookComment sends the book id and text through the API's doPostDrawBookComment. It
 * shows a loading indicator in onStart, calls updataView on success and dismisses the indicator in
 * onFinish. detachView releases the view through detachViews.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.DrawBookDetailCommentInputInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.view.DrawBookDetailCommentInputView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class DrawBookDetailCommentInputPresenter extends BasePresenter<DrawBookDetailCommentInputView> implements DrawBookDetailCommentInputInterface {
    public DrawBookDetailCommentInputPresenter(Context context, DrawBookDetailCommentInputView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void doPostDrawBookComment(int pictureBookId,String content) {
        BaseObserver<ResBaseBean> resBaseBeanBaseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
                // The response body is not inspected; reaching this callback is enough to trigger
                // the view update.
                getMvpView().updataView();
            }
            @Override
            public void onFinish() {
                // The indicator shown in onStart is dismissed here, separately from the success
                // path.
                getMvpView().dismissLoading();
            }
        });

        addSubscription(ApiManger.getInstance().getApi().doPostDrawBookComment(pictureBookId,content), resBaseBeanBaseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
