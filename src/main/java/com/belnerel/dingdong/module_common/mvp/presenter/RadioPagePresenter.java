/*
 * Loads the radio home page, which has banners, menus, content modules and a recommended-album
 * block, and passes it to the page view in one call. The page is shown only when every part is
 * present; otherwise the error panel appears. doGetRadioPage registers an observer that drives the
 * loading, error and pull-to-refresh state around the request. A PlaybackService binding keeps the
 * view's play toggle in line with the player: subscribe starts it and detachView releases it
 * before the view is detached. The service reference and the bound flag are shared between these
 * calls and the connection callbacks.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.RadioPageInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetRadioPageBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetRadioPageBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageAlbumData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageBannerData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageMenuData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageModuleData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageRecommendalbum;
import com.belnerel.dingdong.module_common.mvp.view.RadioPageView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.service.PlaybackService;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class RadioPagePresenter extends BasePresenter<RadioPageView> implements RadioPageInterface {

    private PlaybackService mPlaybackService;
    private boolean mIsServiceBound;

    public RadioPagePresenter(Context context, RadioPageView radioPageView) {
        super(context, radioPageView);
    }

    @Override
    public void doGetRadioPage() {
        BaseObserver<ResGetRadioPageBean> observer = new BaseObserver<>(new RequestCallBack<ResGetRadioPageBean>() {

            @Override
            public void onStart() {
                // The error panel is cleared before the loader is shown, so a retry after a
                // failure never displays both at once.
                getMvpView().hideErrorView();
                getMvpView().showLoadingView();
            }

            @Override
            public void ongetDataSuccess(ResGetRadioPageBean resGetRadioPageBean) {
                GetRadioPageBean pageBean = resGetRadioPageBean.getData();
                List<RadioPageBannerData> bannerDataList = pageBean.getBannerlist();
                List<RadioPageModuleData> moduleDataList = pageBean.getModulelist();
                List<RadioPageMenuData> menuDataList = pageBean.getMenulist();

                RadioPageRecommendalbum recommendalbum = pageBean.getRecommendalbum();
                // The three recommendation values come from one optional object. When that object
                // is null, all three become null and fail the check below.
                String recommendModulename = recommendalbum != null ? recommendalbum.getModulename() : null;
                String recommendActionurl = recommendalbum != null ? recommendalbum.getActionurl() : null;
                List<RadioPageAlbumData> recommendlist = recommendalbum != null ? recommendalbum.getRecommendlist() : null;
                // Six values must be non-null for the page to load. For example, a response with
                // banners, menus and modules but no recommendalbum yields three nulls here and
                // shows the error panel with the server message. Empty lists pass, because only
                // null is checked.
                if (bannerDataList != null && moduleDataList != null && menuDataList != null && recommendlist != null && recommendModulename != null && recommendActionurl != null) {
                    // The arguments are not passed in the order the lists were read: menus come
                    // before modules.
                    getMvpView().LoadData(bannerDataList, menuDataList, moduleDataList, recommendlist, recommendModulename, recommendActionurl);
                } else {
                    getMvpView().showErrorView();
                    ToastUtil.showErrorToast(getContext(), resGetRadioPageBean.getMessage());
                }
            }

            @Override
            public void onError() {
                // An error callback shows the same panel as an incomplete response.
                getMvpView().showErrorView();
            }

            @Override
            public void onFinish() {
                // Pull-to-refresh is ended and the loader hidden in the finish hook, so neither
                // step depends on which branch above ran.
                getMvpView().finishRefresh();
                getMvpView().hideLoadingView();
            }

        });
        addSubscription(ApiManger.getInstance().getApi().getRadioPage(), observer);
    }


    public void bindPlaybackService() {
        Intent intent = new Intent(getContext(), PlaybackService.class);
        getContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        // The flag is set right after the bind request so that unbindPlaybackService unbinds only
        // a registered connection; unbinding an unregistered one throws.
        mIsServiceBound = true;
    }

    public void unbindPlaybackService() {
        if (mIsServiceBound) {
            getContext().unbindService(mConnection);
            mIsServiceBound = false;
        }
    }

    // Connect to playback service
    private ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName arg0, IBinder service) {
            // The service reference first becomes available in this asynchronous callback, and the
            // play toggle is synced from it here.
            mPlaybackService = ((PlaybackService.LocalBinder) service)
                    .getService();
            if (mPlaybackService != null) {
                getMvpView().updatePlayToggle(mPlaybackService.getPlayStatus());
            }
        }

        public void onServiceDisconnected(ComponentName arg0) {
            mPlaybackService = null;
        }
    };

    public void subscribe() {
        bindPlaybackService();
        // bindService does not connect before returning, so this branch only fires when a service
        // from an earlier connection is still held. Otherwise, onServiceConnected updates the
        // toggle.
        if (mPlaybackService != null && mPlaybackService.isPlaying()) {
            getMvpView().updatePlayToggle(mPlaybackService.getPlayStatus());
        }
    }

    public void detachView() {
        unbindPlaybackService();
        detachViews();
    }

}
