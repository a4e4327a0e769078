/*
 * Loads a paged, filtered homework list together with header data, and fires a one-off assignment
 * of a homework to a target type. The list request packs course, lesson and page into a parameter
 * map. Its callback uses the returned rows to decide whether load-more should stop, then passes
 * the rows and the caller's tag position back to the view. The header data is pushed to the view
 * on every reply. The assignment request only logs its outcome and never calls the view.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.HomeWorkListInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetHomeWorkListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResHomeworkAssignBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkExtra;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkListItem;
import com.belnerel.dingdong.module_common.mvp.view.HomeWorkListView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeWorkListPresenter extends BasePresenter<HomeWorkListView> implements HomeWorkListInterface {


    public HomeWorkListPresenter(Context mContext, HomeWorkListView baseView) {
        super(mContext, baseView);
    }


    @Override
    public void doGetHomeWorkList(String courseId, String lessonId, int tabIndex, final int tagPosition, final boolean isRefresh) {
        BaseObserver<ResGetHomeWorkListBean> observer = new BaseObserver<ResGetHomeWorkListBean>(new RequestCallBack<ResGetHomeWorkListBean>() {
            @Override
            public void ongetDataSuccess(ResGetHomeWorkListBean o) {
                List<HomeWorkListItem> homeworklist = o.getData().getHomeworklist();
                // Read before the null check, so the header update after the if/else runs whether
                // or not the list is present.
                HomeWorkExtra extra = o.getData().getExtra();
                if (homeworklist == null) {
                    //上一次提交获取到的数据为空
                    ToastUtil.showErrorToast(getContext(), o.getMessage());
                } else {
                    // Example: a load-more (isRefresh false) returning 0 items marks loading
                    // finished, and a refresh returning 0 items shows the empty_data toast.
                    // Returning 5 items sets the finished flag to false.
                    if (homeworklist.isEmpty()) {
                        if (!isRefresh) {
                            //不是刷新,是加载更多,表示请求到新的数据为空,已加载所有数据
                            getMvpView().setLoadmoreFinished(true);
                        } else {
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                        }
                    } else {
                        //请求到新的数据不为空，表示还没有加载完
                        getMvpView().setLoadmoreFinished(false);
                    }
                    // The tag position passed in by the caller is returned unchanged with the
                    // rows.
                    getMvpView().loadData(isRefresh, homeworklist, tagPosition);
                }
                //更新头部信息
                getMvpView().loadExtraData(extra,isRefresh);
            }

            @Override
            public void onFinish() {
                getMvpView().finishRefresh(isRefresh);
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        params.put("volume", courseId);
        params.put("category", lessonId);
        // Every map value must be a String, so the page index is concatenated with an empty
        // string; for example, 2 becomes "2".
        params.put("pageindex", tabIndex + "");
        addSubscription(ApiManger.getInstance().getApi().getHomeworkList(params), observer);
    }

    @Override
    public void homework_Assign(int homeworkid, String targetType) {
        BaseObserver<ResHomeworkAssignBean> observer = new BaseObserver<ResHomeworkAssignBean>(new RequestCallBack<ResHomeworkAssignBean>() {
            @Override
            public void ongetDataSuccess(ResHomeworkAssignBean o) {
                LogUtil.d("HomeWorkListPresenter","发送作业给所有人成功..");
            }

            @Override
            protected void onErrorAfterSuccess(ResHomeworkAssignBean o) {
                LogUtil.d("HomeWorkListPresenter", "发送作业失败.." + o.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
        addSubscription(ApiManger.getInstance().getApi().homework_Assign(homeworkid, targetType), observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }


}
