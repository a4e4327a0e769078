/*
 * Fetches one page of the user's points records and feeds it to the records view, with isRefresh
 * telling refresh apart from load-more. The list handling follows the usual paging rules: an empty
 * load-more page ends paging, an empty refresh shows an empty-data toast, a non-empty page keeps
 * paging open, and a null list shows the server message. finishRefresh in onFinish uses the same
 * isRefresh flag, so the matching indicator always stops.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.MorePointsDetialInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetMyScoreRecordBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ScoreRecordListData;
import com.belnerel.dingdong.module_common.mvp.view.MorePointsDetialView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class MorePointsDetialPresenter extends BasePresenter<MorePointsDetialView> implements MorePointsDetialInterface {
    public MorePointsDetialPresenter(Context context, MorePointsDetialView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void doGetMyScoreRecord(int size, int page, final boolean isRefresh) {
        BaseObserver<ResGetMyScoreRecordBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetMyScoreRecordBean>() {

            @Override
            public void ongetDataSuccess(ResGetMyScoreRecordBean bean) {
                List<ScoreRecordListData> scorelist = bean.getData().getScorelist();
                if (scorelist!=null) {
                    // On load-more, an empty page (say page 5 of a 4-page history) sets load-more
                    // finished. On refresh, empty means the user has no records at all, so only a
                    // toast is shown.
                    if (scorelist.isEmpty()) {
                        if (!isRefresh) {
                            getMvpView().setLoadmoreFinished(true);
                        } else {
                            ToastUtil.showToast(getContext(),getContext().getString(R.string.empty_data));
                        }
                    }else{
                        getMvpView().setLoadmoreFinished(false);
                    }
                    // The list is passed even when empty, so a refresh that finds nothing can
                    // clear earlier rows.
                    getMvpView().loadData(isRefresh,scorelist);
                }else{
                    // A null list counts as a failed response; the view's list stays as it was.
                    ToastUtil.showErrorToast(getContext(), bean.getMessage());
                }

            }

            @Override
            public void onFinish() {
                getMvpView().finishRefresh(isRefresh);
            }
        });
        // page goes first and size second in the API call, the reverse order of this method's
        // parameters.
        addSubscription(ApiManger.getInstance().getApi().getMyScoreRecord(page, size), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
