/*
 * Fetches the community module tabs and search keyword and drives the community screen's loading
 * and error states. doGetModularList subscribes one callback to getModularList. onStart clears any
 * error view and shows loading, and onError shows the error view. On success the callback stores
 * the unread value and then either shows the tabs or falls back to the error view; onFinish hides
 * loading.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.CommunityInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetModularList;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ModularData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ModularTab;
import com.belnerel.dingdong.module_common.mvp.view.CommunityView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class CommunityPresenter extends BasePresenter<CommunityView> implements CommunityInterface {
    public CommunityPresenter(Context context, CommunityView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void doGetModularList() {
        BaseObserver<ResGetModularList> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetModularList>() {
            @Override
            public void onStart() {
                getMvpView().hideErrorView();
                getMvpView().showLoadingView();
            }

            @Override
            public void ongetDataSuccess(ResGetModularList resGetModularList) {
                ModularData modularData = resGetModularList.getData();
                List<ModularTab> modularList = modularData.getModularlist();
                String unreadMessage = modularData.getUnread();
                String keyword = modularData.getKeyword();
                // The unread value is saved under "unread" before the data is checked, so it is
                // stored even when the screen then shows the error view.
                BaseApplication.spUtil.setStrPreference(getContext(), "unread", unreadMessage);

                // Tabs are shown only when the list has at least one entry and the keyword is
                // non-empty. For example, five tabs with an empty keyword still give the error
                // view and a toast with the server message.
                if (modularList == null || modularList.isEmpty() || AsStrUtils.isEmpty(keyword)) {
                    getMvpView().showErrorView();
                    ToastUtil.showErrorToast(getContext(), resGetModularList.getMessage());
                } else {
                    getMvpView().setModularData(modularList, keyword);
                }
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

        addSubscription(ApiManger.getInstance().getApi().getModularList(), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
