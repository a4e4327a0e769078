/*
 * Fetches one page of the user's VIP authorization records and passes it to the records view, with
 * isRefresh telling pull-to-refresh apart from load-more. An empty page ends paging on load-more
 * but only shows an empty-record toast on refresh. A non-empty page reopens paging. A null list
 * shows the server message and leaves the view's list untouched. finishRefresh in onFinish
 * receives the same isRefresh flag, so the indicator the request started is the one that stops.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.MoreVipAuthRecordInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetMyAuthRecordBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetMyAuthRecordBean;
import com.belnerel.dingdong.module_common.mvp.view.MoreVipAuthRecordView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class MoreVipAuthRecordPresenter extends BasePresenter<MoreVipAuthRecordView> implements MoreVipAuthRecordInterface {


     public MoreVipAuthRecordPresenter(Context context, MoreVipAuthRecordView mvpView) {
          super(context, mvpView);
     }

     @Override
     public void doGetVipAuthRecord(int page, final boolean isRefresh) {
          BaseObserver<ResGetMyAuthRecordBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetMyAuthRecordBean>() {
               @Override
               public void ongetDataSuccess(ResGetMyAuthRecordBean bean) {
                    List<GetMyAuthRecordBean.AuthlistBean> authlist =      bean.getData().getAuthlist();
                    if (authlist!=null) {
                         // Example: load-more on page 3 returns no entries, so
                         // setLoadmoreFinished(true) stops further page requests. A refresh that
                         // returns no entries instead shows the empty-record toast and leaves the
                         // load-more state as it was.
                         if (authlist.isEmpty()) {
                              if (!isRefresh) {
                                   getMvpView().setLoadmoreFinished(true);
                              } else {
                                   ToastUtil.showToast(getContext(),getContext().getString(R.string.empty_auth_record));
                              }
                         }else{
                              // Any non-empty page turns load-more back on, so a refresh after
                              // paging has ended lets the user page again.
                              getMvpView().setLoadmoreFinished(false);
                         }
                         // This runs for empty lists too, so a refresh with no records passes an
                         // empty list and the view can drop its old rows.
                         getMvpView().loadData(isRefresh,authlist);
                    }else{
                         // A null list is treated as a failure and only the server message is
                         // shown.
                         ToastUtil.showErrorToast(getContext(), bean.getMessage());
                    }

               }

               @Override
               public void onFinish() {
                    getMvpView().finishRefresh(isRefresh);
               }
          });
          // Only the page index is sent here; the page size is not passed in this call.
          addSubscription(ApiManger.getInstance().getApi().getVipAuthRecord(page), baseObserver);

     }

     @Override
     public void detachView() {
          detachViews();
     }
}
