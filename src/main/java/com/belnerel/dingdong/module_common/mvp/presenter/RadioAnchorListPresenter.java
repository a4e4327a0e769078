/*
 * Fetches one page of radio anchors for a category, hands it to the anchor list view and controls
 * whether the view may request another page. It also binds to PlaybackService so the view's play
 * toggle reflects the current play status. doGetRadioList registers the request with the base
 * class through addSubscription. Its callbacks deliver the list and end the refresh for the mode
 * given by isRefresh. subscribe begins the binding and detachView releases it before the view is
 * detached. The service reference and the bound flag are shared by these methods and the
 * connection.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.RadioAnchorListInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetRadioAnchorListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioAnchorListData;
import com.belnerel.dingdong.module_common.mvp.view.RadioAnchorListView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.service.PlaybackService;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class RadioAnchorListPresenter extends BasePresenter<RadioAnchorListView> implements RadioAnchorListInterface {

    private PlaybackService mPlaybackService;
    private boolean mIsServiceBound;

    public RadioAnchorListPresenter(Context context, RadioAnchorListView albumListView) {
        super(context, albumListView);
    }

    /**
     * page and category go to the API as given; isRefresh only affects how the result is applied
     * to the view.
     */
    @Override
    public void doGetRadioList(String category, int page, boolean isRefresh) {
        BaseObserver<ResGetRadioAnchorListBean> observer = new BaseObserver<>(new RequestCallBack<ResGetRadioAnchorListBean>() {
            @Override
            public void ongetDataSuccess(ResGetRadioAnchorListBean resData) {
                List<RadioAnchorListData> dataList = resData.getData().getRadiolist();
                if (dataList != null) {
                    // Example: a load-more call (isRefresh false) that returns zero anchors marks
                    // paging finished. A refresh that returns zero only shows the empty-data toast
                    // and leaves the load-more flag unchanged.
                    if (dataList.isEmpty()) {
                        if (!isRefresh) {
                            getMvpView().setLoadmoreFinished(true);
                        } else {
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                        }
                    } else {
                        // A non-empty page allows load-more again, undoing a finished flag set
                        // earlier.
                        getMvpView().setLoadmoreFinished(false);
                    }
                    // Reached for every non-null list, including an empty one, so the view can
                    // apply the result for this mode.
                    getMvpView().loadData(isRefresh, dataList);
                } else {
                    // A null list is taken as a failed response: only the server message is shown.
                    ToastUtil.showErrorToast(getContext(), resData.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // Ends the refresh or load-more indicator in the finish hook, apart from the data
                // branches above.
                getMvpView().finishRefresh(isRefresh);
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getRadioList(category, page), observer);
    }

    public void bindPlaybackService() {
        Intent intent = new Intent(getContext(), PlaybackService.class);
        getContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        // Records that a connection was registered; unbindPlaybackService checks this flag because
        // unbinding an unregistered connection throws.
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
            // The service becomes reachable only once this callback runs after binding, and the
            // play toggle is synced here.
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
        // Right after bindService, the reference is still whatever an earlier connection left, so
        // this branch runs only when a service is already held.
        if (mPlaybackService != null && mPlaybackService.isPlaying()) {
            getMvpView().updatePlayToggle(mPlaybackService.getPlayStatus());
        }
    }

    public void detachView() {
        unbindPlaybackService();
        detachViews();
    }
}
