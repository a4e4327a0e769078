/*
 * Fetches one page of radio albums for a category, hands it to the list view and tells the view
 * whether more pages can be loaded. It also binds to PlaybackService so the view's play toggle
 * matches the current play status. doGetRadioAlbumList builds an observer whose callbacks pass the
 * parsed list to the view and end the refresh, then registers the request with the base class
 * through addSubscription. subscribe starts the binding and detachView releases it before
 * detaching the view. The service reference and the bound flag are shared between these calls and
 * the connection callbacks.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.RadioAlbumListInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetRadioAblumListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageAlbumData;
import com.belnerel.dingdong.module_common.mvp.view.RadioAlbumListView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.service.PlaybackService;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class RadioAlbumListPresenter extends BasePresenter<RadioAlbumListView> implements RadioAlbumListInterface {

    private PlaybackService mPlaybackService;
    private boolean mIsServiceBound;

    public RadioAlbumListPresenter(Context context, RadioAlbumListView albumListView) {
        super(context, albumListView);
    }

    /**
     * isRefresh separates reloading the first page from appending a later page; both callbacks
     * capture it, so each result goes to the matching view behaviour.
     */
    @Override
    public void doGetRadioAlbumList(String category, int page, boolean isRefresh) {
        BaseObserver<ResGetRadioAblumListBean> observer = new BaseObserver<>(new RequestCallBack<ResGetRadioAblumListBean>() {
            @Override
            public void ongetDataSuccess(ResGetRadioAblumListBean resData) {
                List<RadioPageAlbumData> dataList = resData.getData().getAlbumlist();
                if (dataList != null) {
                    // An empty page means different things by mode. With page 3, isRefresh false
                    // and zero albums, paging is marked finished. On a refresh, only the
                    // empty-data toast is shown and the load-more flag is left as it was.
                    if (dataList.isEmpty()) {
                        if (!isRefresh) {
                            getMvpView().setLoadmoreFinished(true);
                        } else {
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                        }
                    } else {
                        // Any non-empty page reopens load-more, which clears a finished flag set
                        // by an earlier empty page.
                        getMvpView().setLoadmoreFinished(false);
                    }
                    // The list is passed on even when it is empty, so the view gets every non-null
                    // result.
                    getMvpView().loadData(isRefresh, dataList);
                } else {
                    // A null list is treated as a failed response: the server message is shown and
                    // the view's list is not touched.
                    ToastUtil.showErrorToast(getContext(), resData.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // The indicator for this mode is stopped in the finish hook rather than in the
                // success branch, so stopping it does not depend on which branch above ran.
                getMvpView().finishRefresh(isRefresh);
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getRadioAlbumList(category, page), observer);
    }

    public void bindPlaybackService() {
        Intent intent = new Intent(getContext(), PlaybackService.class);
        getContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        // The flag gates unbindService, which throws when given a connection that is not
        // registered.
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
            // Binding completes asynchronously, so the service reference first becomes available
            // here, and the play toggle is synced at this point.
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
        // bindService returns before onServiceConnected runs, so this check only sees a service
        // kept from an earlier connection. On a first subscribe, the toggle is set by the
        // connection callback instead.
        if (mPlaybackService != null && mPlaybackService.isPlaying()) {
            getMvpView().updatePlayToggle(mPlaybackService.getPlayStatus());
        }
    }

    public void detachView() {
        unbindPlaybackService();
        detachViews();
    }
}
