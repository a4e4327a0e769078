/*
 * Fragment counterpart of the activity base, built on RxFragment. onCreate creates a
 * CompositeSubscription, subscribes to the RxBus topic network_state_change and captures the host
 * activity; onDestroy dismisses the loading dialog and unregisters from the bus. Network codes
 * flow through onNetChange into netMobile, but isNetConnect here also shows a retry toast when
 * offline. onCreate does not read the network state, so netMobile stays 0, counted as connected,
 * until inspectNet runs or an event arrives.
 */
package com.belnerel.dingdong.module_common.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.melnotro.lib.utils.AsLog;
import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.NetworkUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.view.dialog.MyProgressDialog;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends RxFragment {
    /**
     * An RxJava 1 container, separate from the RxJava 2 types addSubscription uses; a new one is
     * made on every onCreate.
     */
    public CompositeSubscription mCompositeSubscription;
    /**
     * The host activity as of onCreate; null before that.
     */
    public Activity mContext;

    private MyProgressDialog mProgressDialog;

    private Observable<Integer> observable;

    private int netMobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeSubscription = new CompositeSubscription();
        regiest();
        mContext = getActivity();
    }

    public void regiest() {
        observable = RxBus.get().register("network_state_change", Integer.class);
        observable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer o) throws Exception {
                onNetChange(o);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy, and the bus is unregistered after it.
        dismissLoadDialog();
        super.onDestroy();
        RxBus.get().unregister("network_state_change", observable);
    }



    public void showLoadDialog(String msg) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            msg = getResources().getString(R.string.dialog_title_waitting);
        }
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new MyProgressDialog(getContext(), msg);
                mProgressDialog.show();
            } else if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } catch (Exception e) {
            AsLog.e("BaseActivity", "progressDialog error", e);
        }
    }

    public void showLoadDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        String msg = getResources().getString(R.string.dialog_title_waitting);
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new MyProgressDialog(getActivity(), msg);
                mProgressDialog.show();
            } else if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } catch (Exception e) {
            LogUtil.d("BaseActivity", "progressDialog error", e);
        }
    }

    public void dismissLoadDialog() {
        // There is no isFinishing check here: a showing dialog is always dismissed, then the
        // reference is cleared.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    public void addSubscription(Observable observable, Observer observer){
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Object>bindToLifecycle())
                .subscribe(observer);
    }

    /**
     * 检查网络
     */
    public boolean inspectNet() {
        netMobile = NetworkUtil.getNetWorkState(getContext());
        return isNetConnect();
    }

    /**
     * 网络状态
     */
    public void onNetChange(int netMobile) {
        this.netMobile = netMobile;
        isNetConnect();
    }


    public boolean isNetConnect() {
        if (netMobile == 1) {
            LogUtil.d("BaseFragment", "netMobile无线网络:" + netMobile);
            return true;
        } else if (netMobile == 0) {
            LogUtil.d("BaseFragment", "netMobile移动网络:" + netMobile);
            return true;
        } else if (netMobile == -1) {
            LogUtil.d("BaseFragment", "netMobile没有连接网络:" + netMobile);
            // Only a fragment that is not hidden shows the toast, so when several fragments share
            // an activity, only the visible ones report being offline.
            if(!isHidden()){
                LogUtil.d("BaseFragment", "netMobile toast");
                ToastUtil.showToast(getContext(),getString(R.string.message_net_try_again));
            }
            return false;
        }
        return false;
    }

    public int getNetMobile() {
        return netMobile;
    }

}
