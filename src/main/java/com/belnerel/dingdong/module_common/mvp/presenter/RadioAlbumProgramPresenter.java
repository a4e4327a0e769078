/*
 * Loads an album's anchor info and program list into the program view and manages the loading and
 * error panels around the request. It also binds to PlaybackService so the view can show the
 * playing song and the play toggle. The connection hands the service object to the view on connect
 * and tells the view on disconnect, so the view holds the service only while it is bound.
 * subscribe must run to start binding, and detachView unbinds before the base class detaches the
 * view.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.RadioAlbumProgramInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetRadioAlbumProgramBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetRadioAlbumProgramBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioAnchorInfo;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.Song;
import com.belnerel.dingdong.module_common.mvp.view.RadioAlbumProgramView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.service.PlaybackService;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class RadioAlbumProgramPresenter extends BasePresenter<RadioAlbumProgramView> implements RadioAlbumProgramInterface {

    private PlaybackService mPlaybackService;
    private boolean mIsServiceBound;

    public RadioAlbumProgramPresenter(Context context, RadioAlbumProgramView programView) {
        super(context, programView);
    }


    /**
     * 获取专辑节目列表
     */
    @Override
    public void doGetRadioAlbumProgramList(String albumid, String cursor) {
        BaseObserver<ResGetRadioAlbumProgramBean> observer = new BaseObserver<>(new RequestCallBack<ResGetRadioAlbumProgramBean>() {

            @Override
            public void onStart() {
                getMvpView().showLoadingView();
                getMvpView().hideErrorView();
            }

            @Override
            public void ongetDataSuccess(ResGetRadioAlbumProgramBean resData) {
                GetRadioAlbumProgramBean homePageBean = resData.getData();
                RadioAnchorInfo anchorInfo = homePageBean.getBasicinfo();
                List<Song> programInfoList = homePageBean.getProgramlist();

                // Both parts are required. If either the anchor info or the program list is null,
                // nothing is loaded, and the error panel and the server message are shown instead.
                // An empty program list still counts as valid.
                if (anchorInfo != null && programInfoList != null) {
                    getMvpView().loadData(anchorInfo, programInfoList);
                } else {
                    getMvpView().showErrorView();
                    ToastUtil.showErrorToast(getContext(), resData.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // Only the loader is hidden here, so an error panel shown by the branches above
                // stays visible.
                getMvpView().hideLoadingView();
            }

            @Override
            public void onError() {
                // An error callback shows the same panel as an incomplete response.
                getMvpView().showErrorView();
            }

        });
        addSubscription(ApiManger.getInstance().getApi().getRadioAlbumProgramList(albumid, cursor), observer);
    }

    private void bindPlaybackService() {
        Intent intent = new Intent(getContext(), PlaybackService.class);
        getContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        // Set right after the bind request so that unbindPlaybackService knows a connection is
        // registered; unbinding an unregistered connection throws.
        mIsServiceBound = true;
    }

    private void unbindPlaybackService() {
        if (mIsServiceBound) {
            getContext().unbindService(mConnection);
            mIsServiceBound = false;
        }
    }

    // Connect to playback service
    private ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName arg0, IBinder service) {
            mPlaybackService = ((PlaybackService.LocalBinder) service)
                    .getService();
            // This call comes before the null check, so the view receives whatever getService
            // returned.
            getMvpView().onPlaybackServiceBound(mPlaybackService);
            if (mPlaybackService != null) {
                // The song is pushed before the play toggle, so the view already has the current
                // track when it renders the play state.
                getMvpView().onSongUpdated(mPlaybackService.getPlayingSong());
                getMvpView().updatePlayToggle(mPlaybackService.getPlayStatus());
            }
        }

        public void onServiceDisconnected(ComponentName arg0) {
            // Clearing the reference keeps subscribe from reading a disconnected service, and the
            // view is told to drop its own reference too.
            mPlaybackService = null;
            getMvpView().onPlaybackServiceUnbound();
        }
    };

    public void subscribe() {
        bindPlaybackService();
        // Binding completes later in onServiceConnected, so only a service kept from an earlier
        // connection is visible here. On a first subscribe, the song arrives through that callback
        // instead.
        if (mPlaybackService != null && mPlaybackService.isPlaying()) {
            getMvpView().onSongUpdated(mPlaybackService.getPlayingSong());
        }
    }

    public void detachView() {
        unbindPlaybackService();
        detachViews();
    }
}
