/*
 * Runs the SMS-code login screen. It requests a verification code, submits the phone number with
 * the code, and can set the user's group. Each step is one network request wrapped in a
 * BaseObserver: its callback shows loading in onStart, hides it in onFinish, and updates the view
 * on success. A successful login writes the token, the chief baby and the user profile into shared
 * preferences through BaseApplication.spUtil, binds push when the manifest has a PUSH_APPID, and
 * then lets the group id pick the next screen. Every request is handed to addSubscription, and
 * detachView releases the view through detachViews.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.MobileFastLoginInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResSysLogin;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginDataBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginUserprofileBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginValidityBean;
import com.belnerel.dingdong.module_common.mvp.view.MobileFastLoginView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.ApiRequest;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.LogUtil;

import java.util.List;

public class MobileFastLoginPresenter extends BasePresenter<MobileFastLoginView> implements MobileFastLoginInterface {

    public MobileFastLoginPresenter(Context context, MobileFastLoginView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void detachView() {
        detachViews();
    }


    /**
     * Logs in with phone and SMS code. On success the steps run in a fixed order: baby list,
     * token, chief baby, push binding, and last the profile and group check. So the view is only
     * told where to go after every preference is written.
     */
    @Override
    public void doSysSmsCodelogin(String phone, String verifyCode) {
        BaseObserver<ResSysLogin> baseObserver = new BaseObserver<>(new RequestCallBack<ResSysLogin>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResSysLogin resSysLogin) {
                SysLoginDataBean data = resSysLogin.getData();
                SysLoginUserprofileBean userprofile = data.getUserprofile();
                SysLoginValidityBean validity = data.getValidity();
                List<SysLoginBabylistBean> babyList = data.getBabylist();
                // The whole list is handed to BaseApplication before any other write, even when it
                // is null or empty. The loop below only copies one entry into separate keys.
                BaseApplication.saveBabyList(babyList);
                // token and haspwd are written only when the response carries validity. Without
                // it, whatever values were stored earlier stay in place.
                if (null != validity) {
                    BaseApplication.spUtil.setStrPreference(getContext(), "token", validity.getToken());
                    BaseApplication.spUtil.setStrPreference(getContext(), "haspwd", validity.getHaspwd());

                }
                // Copies each entry whose chief is "1" into flat keys. The loop does not stop at
                // the first match, so if two entries are marked, the later one's values are the
                // ones that remain.
                if (null != babyList && !babyList.isEmpty()) {
                    for (SysLoginBabylistBean bean : babyList) {
                        if (bean.getChief().equals("1")) {
                            BaseApplication.spUtil.setStrPreference(getContext(), "babyid", bean.getBabyid());
                            BaseApplication.spUtil.setStrPreference(getContext(), "babyname", bean.getBabyname());
                            BaseApplication.spUtil.setStrPreference(getContext(), "sex", bean.getSex());
                            BaseApplication.spUtil.setStrPreference(getContext(), "birthday", bean.getBirthday());
                            BaseApplication.spUtil.setStrPreference(getContext(), "userChengwei", bean.getTitle());
                            BaseApplication.spUtil.setStrPreference(getContext(), "babyAvatar", bean.getBabyavatar());
                            BaseApplication.spUtil.setStrPreference(getContext(), "babyage", bean.getBabyage());
                            BaseApplication.spUtil.setIntPreference(getContext(), "agecode", bean.getAgecode());
                        }
                    }
                }
                //推送绑定
                try {//获取APPID
                    // Reads PUSH_APPID from this package's manifest meta-data. A
                    // NameNotFoundException is only printed, and the login flow goes on to the
                    // profile step.
                    ApplicationInfo appInfo = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
                    String PUSH_APPID = appInfo.metaData.getString("PUSH_APPID");
                    LogUtil.e("MobileFastLoginPresenter", "PUSH_APPID:" + PUSH_APPID);
                    // An empty meta-data value skips the binding call. The client id sent with the
                    // binding is the one already stored under the clientid preference.
                    if (!AsStrUtils.isEmpty(PUSH_APPID)) {
                        LogUtil.d("MobileFastLoginPresenter", "绑定推送");
                        String clientid = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "clientid");
                        ApiRequest.pushBindingForAppId(PUSH_APPID, clientid);//绑定推送
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Profile keys and navigation both depend on userprofile. If it is absent, no view
                // method other than the loading dismissal is called.
                if (null != userprofile) {
                    BaseApplication.spUtil.setStrPreference(getContext(), "userid", userprofile.getUserid());
                    BaseApplication.spUtil.setStrPreference(getContext(), "userPhone", userprofile.getPhone());
                    BaseApplication.spUtil.setStrPreference(getContext(), "userName", userprofile.getNickname());
                    BaseApplication.spUtil.setStrPreference(getContext(), "userImage", userprofile.getAvatar());
                    BaseApplication.spUtil.setStrPreference(getContext(), "complete", userprofile.getComplete());
                    BaseApplication.spUtil.setStrPreference(getContext(), "userlevel", userprofile.getUserlevel());
                    // isvip is stored as a boolean: true only for the exact string "1", false for
                    // any other value.
                    if (userprofile.getIsvip().equals("1")) {
                        BaseApplication.spUtil.setBoolPreference(getContext(), "isvip", true);
                    } else {
                        BaseApplication.spUtil.setBoolPreference(getContext(), "isvip", false);
                    }
                    // A server group id of "1" or "2" is saved and the view moves on with
                    // LoadData. For any other value the stored groupid decides. For example,
                    // server "0" with stored "2" calls setUserGroup("2"), while server "0" with
                    // nothing usable stored opens role selection.
                    if ("1".equals(userprofile.getGroupid()) || "2".equals(userprofile.getGroupid())) {
                        BaseApplication.spUtil.setStrPreference(getContext(), "groupid", userprofile.getGroupid());
                        getMvpView().LoadData();
                    } else {
                        String groupId = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "groupid");
                        if (groupId.equals("1") || groupId.equals("2")) {
                            getMvpView().setUserGroup(String.valueOf(groupId));
                        } else {
                            getMvpView().intoRoleSelect();
                        }
                    }

                }
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });
        // Registers the login request and its observer with the base presenter, which ties the
        // callbacks above to this presenter's view.
        addSubscription(ApiManger.getInstance().getApi().doSysSmsCodelogin(phone, verifyCode), baseObserver);
    }

    /**
     * Requests an SMS code for the phone. The second API argument is always "1". On success only
     * the view's setTimerData is called; nothing is stored.
     */
    @Override
    public void doGetCode(String phone) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
                getMvpView().setTimerData();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getVerifyCode(phone, "1"), baseObserver);
    }

    /**
     * Sends the chosen group id to the server. On success the view gets the same LoadData call as
     * a direct login with a valid group. The groupid preference is not updated here.
     */
    @Override
    public void doSetUserGroup(String groupId) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
                getMvpView().LoadData();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().doSetUserGroup(groupId), baseObserver);
    }

}
