/*
 * Binds a third-party account to a phone number, requests a verification code for a mobile number,
 * and sends a chosen role group, all for a ThirdPartyLoginBindPhoneNumberView. doUserOuterSysBind
 * sends the account fields with the phone number and code. On a confirmed binding it stores the
 * token, chief baby and profile in preferences, binds push notifications, and routes by group id.
 * doGetCode starts the view's timer once the code request succeeds. doSetUserGroup answers a
 * successful group change with loadData(true). Each method wraps its request in showLoading and
 * dismissLoading and hands it to the base presenter's addSubscription.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.ThirdPartyLoginBindPhoneNumberInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResUserOuterSysLoginBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.UserOuterSysLoginBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.UserOuterSysLoginConfig;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.UserOuterSysLoginUserProfile;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.UserOuterSysLoginValidity;
import com.belnerel.dingdong.module_common.mvp.view.ThirdPartyLoginBindPhoneNumberView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.ApiRequest;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class ThirdPartyLoginBindPhoneNumberPresenter extends BasePresenter<ThirdPartyLoginBindPhoneNumberView> implements ThirdPartyLoginBindPhoneNumberInterface {
    public ThirdPartyLoginBindPhoneNumberPresenter(Context mContext, ThirdPartyLoginBindPhoneNumberView mvpView) {
        super(mContext, mvpView);
    }

    @Override
    public void doUserOuterSysBind(String outersys, String openid, String token, String nickname, String headimgurl, String phoneno, String verifycode) {
        BaseObserver<ResUserOuterSysLoginBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResUserOuterSysLoginBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResUserOuterSysLoginBean result) {
                UserOuterSysLoginBean data = result.getData();
                UserOuterSysLoginConfig initconfig = data.getInitconfig();
                UserOuterSysLoginUserProfile userprofile = data.getUserprofile();
                UserOuterSysLoginValidity validity = data.getValidity();
                List<SysLoginBabylistBean> babylist = data.getBabylist();
                // The baby list is saved before the bind check, so it is stored even when the
                // account turns out not to be bound.
                BaseApplication.saveBabyList(babylist);
                // With a null initconfig this handler writes nothing beyond the baby list and
                // makes no loadData call.
                if(initconfig!=null){
                    String isbind = initconfig.getIsbind();
                    // Binding counts as complete only when isbind is exactly "1". The emptiness
                    // check runs before equals, and any other value falls through to
                    // loadData(false).
                    if(!AsStrUtils.isEmpty(isbind)&&isbind.equals("1")){
                        if(validity!=null){
                            BaseApplication.spUtil.setStrPreference(getContext(),"token",validity.getToken());
                            BaseApplication.spUtil.setStrPreference(getContext(),"haspwd",validity.getHaspwd());
                        }
                        if(babylist!=null&&!babylist.isEmpty()){
                            for (SysLoginBabylistBean bean:babylist) {
                                // As on start-up, each baby whose chief flag is "1" writes the
                                // same keys, so the last one in the list wins.
                                if(bean.getChief().equals("1")){
                                    BaseApplication.spUtil.setStrPreference(getContext(),"babyid",bean.getBabyid());
                                    BaseApplication.spUtil.setStrPreference(getContext(),"babyname",bean.getBabyname());
                                    BaseApplication.spUtil.setStrPreference(getContext(),"sex",bean.getSex());
                                    BaseApplication.spUtil.setStrPreference(getContext(),"birthday",bean.getBirthday());
                                    BaseApplication.spUtil.setStrPreference(getContext(),"userChengwei",bean.getTitle());
                                    BaseApplication.spUtil.setStrPreference(getContext(),"babyAvatar",bean.getBabyavatar());
                                    BaseApplication.spUtil.setStrPreference(getContext(),"babyage",bean.getBabyage());
                                    BaseApplication.spUtil.setIntPreference(getContext(),"agecode",bean.getAgecode());
                                }

                            }
                        }

                        //绑定推送服务
                        String PUSH_APPID = "";
                        // PUSH_APPID is read from the application's manifest meta-data. An empty
                        // value skips the push binding. A NameNotFoundException only prints a
                        // stack trace, so the profile writes below run either way.
                        try {
                            ApplicationInfo ai = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
                            PUSH_APPID = ai.metaData.getString("PUSH_APPID");
                            LogUtil.e("ThirdPartyLoginBindPhoneNumberPresenter","PUSH_APPID:"+PUSH_APPID);
                            if(!AsStrUtils.isEmpty(PUSH_APPID)){//开启推送
                                LogUtil.d("ThirdPartyLoginBindPhoneNumberPresenter","绑定推送");
                                // The push binding pairs the app id with the clientid already
                                // saved in preferences.
                                ApiRequest.pushBindingForAppId(PUSH_APPID,BaseApplication.spUtil.getStrPreferenceByParamName(getContext(),"clientid"));
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        if(userprofile!=null) {
                            BaseApplication.spUtil.setStrPreference(getContext(), "userid", userprofile.getUserid());
                            BaseApplication.spUtil.setStrPreference(getContext(), "userPhone", userprofile.getPhone());
                            BaseApplication.spUtil.setStrPreference(getContext(), "userName", userprofile.getNickname());
                            BaseApplication.spUtil.setStrPreference(getContext(), "userImage", userprofile.getAvatar());
                            BaseApplication.spUtil.setStrPreference(getContext(), "complete", userprofile.getComplete());
                            BaseApplication.spUtil.setStrPreference(getContext(), "userlevel", userprofile. getUserlevel());
                            // isvip is true only for the exact string "1" and false for anything
                            // else.
                            if (userprofile.getIsvip().equals("1")) {
                                BaseApplication.spUtil.setBoolPreference(getContext(), "isvip", true);
                            } else {
                                BaseApplication.spUtil.setBoolPreference(getContext(), "isvip", false);
                            }
                            // Here the group id is compared as a number. For example, group 0 is
                            // neither 1 nor 2, so the stored groupid decides: a stored "2" leads
                            // to setUserGroup("2"), while a stored "" or "0" leads to role
                            // selection. Group 1 is stored as the string "1" and loadData(true)
                            // runs.
                            if(userprofile.getGroupid() != 1 && userprofile.getGroupid() != 2) {
                                String strPreferenceByParamName = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "groupid");
                                if(!(strPreferenceByParamName.equals("1")||strPreferenceByParamName.equals("2"))){
                                    getMvpView().intoRoleSelect();
                                } else {
                                    getMvpView().setUserGroup(String.valueOf(strPreferenceByParamName));
                                }
                            } else {
                                BaseApplication.spUtil.setStrPreference(getContext(), "groupid", "" + userprofile.getGroupid());
                                getMvpView().loadData(true);
                            }
                        }
                    }else{
                        // The false argument separates this not-bound result from the true passed
                        // after a completed binding with a usable group.
                        getMvpView().loadData(false);
                    }
                }
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });

        addSubscription(
                ApiManger.getInstance().getApi().doUserOuterSysBind(outersys, openid, token, nickname, headimgurl, phoneno, verifycode),
                baseObserver);
    }

    @Override
    public void doGetCode(String mobile) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean result) {
                // The response body is not read. Success only starts the view's timer.
                getMvpView().setTimerData();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });

        addSubscription(
                ApiManger.getInstance().getApi().getVerifyCode(mobile, "3"),
                baseObserver);
    }

    @Override
    public void doSetUserGroup(String userGroup) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean result) {
                // Success gives the view the same loadData(true) call as a completed binding with
                // group 1 or 2. This method does not write groupid to preferences itself.
                getMvpView().loadData(true);
            }

            @Override
            protected void onErrorAfterSuccess(ResBaseBean baseBean) {
                // The toast has a fixed title, followed by the message the server returned.
                ToastUtil.showErrorToast(getContext(),"角色同步失败",baseBean.getMessage());
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });

        addSubscription(
                ApiManger.getInstance().getApi().doSetUserGroup(userGroup),
                baseObserver);
    }

    @Override
    public void detachView() {
        // Detaching is left to the base presenter's detachViews.
        detachViews();
    }
}
