/*
 * Submits kindergarten verification data and fetches a kindergarten's course list for
 * MoreVipVerifyGardenView. There are two submission paths. KindergardenAuthApply sends fourteen
 * fields, including three img-prefixed strings and remarks, and doKindergardenAuthentication sends
 * ten fields without them. Both paths use the dialog pair, pass the server's own message to
 * loadSuccess, and toast the same invalid-input text when rejected. The course list request also
 * uses the dialog and hands the unwrapped list to loadCourseList.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.MoreVipVerifyGardenInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenCourseListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenCourseListItemData;
import com.belnerel.dingdong.module_common.mvp.view.MoreVipVerifyGardenView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class MoreVipVerifyGardenPresenter extends BasePresenter<MoreVipVerifyGardenView> implements MoreVipVerifyGardenInterface {
    public MoreVipVerifyGardenPresenter(Context context, MoreVipVerifyGardenView view) {
        super(context, view);
    }


    @Override
    public void KindergardenAuthApply(String companyName, String licenseNo, String realName, String phone, String contractName, String contractPhone, String province
            , String city, String area, String address, String imgKindergartenName, String imgBusinessLicense, String imgReceivingLicense, String remarks) {
        final BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDailog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean data) {
                // The confirmation text the view receives is whatever message the server put in
                // the response.
                getMvpView().loadSuccess(data.getMessage());
            }

            @Override
            protected void onErrorAfterSuccess(ResBaseBean bean) {
                ToastUtil.showErrorToast(getContext(),"您提交的信息不合法，请核对后再提交",bean.getMessage());
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDailog();
            }
        });

        addSubscription(ApiManger.getInstance().getApi().KindergardenAuthApply(companyName, licenseNo, realName, phone, contractName, contractPhone, province
                , city, area, address, imgKindergartenName, imgBusinessLicense, imgReceivingLicense, remarks), observer);

    }

    @Override
    public void doKindergardenAuthentication(String kindergartenName, String registrationNo, String legalPerson, String legalPersonMobile, String contacts,
                                             String mobile, String province, String city, String area, String address) {
        final BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDailog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean data) {
                getMvpView().loadSuccess(data.getMessage());
            }

            @Override
            protected void onErrorAfterSuccess(ResBaseBean bean) {
                ToastUtil.showErrorToast(getContext(),"您提交的信息不合法，请核对后再提交",bean.getMessage());
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDailog();
            }
        });

        addSubscription(ApiManger.getInstance().getApi().
                doKindergardenAuthentication(kindergartenName, registrationNo, legalPerson, legalPersonMobile, contacts, mobile, province, city, area, address),
                observer);

    }

    @Override
    public void getKindergartenCourseList(String kindergartenId) {
        final BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResGetKindergartenCourseListBean>() {
            @Override
            public void onStart() {
                getMvpView().showDailog();
            }

            @Override
            public void ongetDataSuccess(ResGetKindergartenCourseListBean data) {
                // The items sit two levels deep: getData returns a wrapper, and its getCourselist
                // holds the list. An empty list goes to the view as it is.
                List<KindergartenCourseListItemData> dataList=data.getData().getCourselist();
                getMvpView().loadCourseList(dataList);
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDailog();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getKindergartenCourseList(kindergartenId), observer);
    }

    @Override
    public void detachView() {
        // Delegates to BasePresenter.detachViews.
        detachViews();
    }
}
