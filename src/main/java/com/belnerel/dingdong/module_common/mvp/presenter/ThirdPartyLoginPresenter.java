/*
 * Runs three account requests for a ThirdPartyLoginView: a third-party account login
 * (doUserOuterSysLogin), a group update (doSetUserGroup) and a password login (doMobilelogin).
 * Each method wraps a RequestCallBack in a BaseObserver and passes it to addSubscription together
 * with the matching ApiManger call. The callbacks show loading in onStart and dismiss it in
 * onFinish. On a successful login they write the token, user profile and chief baby fields into
 * BaseApplication.spUtil and bind push when the manifest has PUSH_APPID. They then route the view
 * to loadData, setUserGroup or intoRoleSelect, depending on the group id from the response or the
 * one already stored.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.ThirdPartyLoginInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResSysLogin;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResUserOuterSysLoginBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginDataBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginUserprofileBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginValidityBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.UserOuterSysLoginBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.UserOuterSysLoginConfig;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.UserOuterSysLoginUserProfile;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.UserOuterSysLoginValidity;
import com.belnerel.dingdong.module_common.mvp.view.ThirdPartyLoginView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.ApiRequest;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

/**
 * Gets getMvpView, getContext, addSubscription and isViewAttached from BasePresenter, which is
 * bound here to ThirdPartyLoginView.
 */
public class ThirdPartyLoginPresenter extends BasePresenter<ThirdPartyLoginView> implements ThirdPartyLoginInterface {

    public ThirdPartyLoginPresenter(Context context, ThirdPartyLoginView view) {
        super(context, view);
    }

    @Override
    public void doUserOuterSysLogin(String openId, String access_token,
                                    String nickname, String headimgurl, String type) {
        // The observer is only built here; it is paired with the request observable by
        // addSubscription at the end of the method.
        BaseObserver observer = new BaseObserver<ResUserOuterSysLoginBean>(
                new RequestCallBack<ResUserOuterSysLoginBean>() {

                    @Override
                    public void onStart() {
                        getMvpView().showLoading();
                    }

                    @Override
                    public void ongetDataSuccess(ResUserOuterSysLoginBean responce) {
                        // The response data has four parts: initconfig holds the bind flag,
                        // userprofile the user fields and group, validity the token and baby list
                        // the babies.
                        UserOuterSysLoginBean resUserOuterSysLoginBean = responce.getData();
                        UserOuterSysLoginConfig userOuterSysLoginConfig = resUserOuterSysLoginBean.getInitconfig();
                        UserOuterSysLoginUserProfile userOuterSysLoginUserProfile = resUserOuterSysLoginBean.getUserprofile();
                        UserOuterSysLoginValidity userOuterSysLoginValidity = resUserOuterSysLoginBean.getValidity();
                        List<SysLoginBabylistBean> resSysLoginBabylistBeans = resUserOuterSysLoginBean.getBabylist();
                        //是否已绑定手机号码，为1时保存登录信息，否则跳转到绑定手机号码界面
                        if (userOuterSysLoginConfig != null) {
                            String isbind = userOuterSysLoginConfig.getIsbind();
                            // Only "1" counts as bound and leads to saving the login. An empty
                            // value or any other value sends the user to toBindMobileNumber.
                            if (!AsStrUtils.isEmpty(isbind) && isbind.equals("1")) {
                                //登录信息对象
                                if (userOuterSysLoginValidity != null) {
                                    // token and haspwd are written only when validity is present;
                                    // otherwise the values from an earlier login stay in
                                    // preferences.
                                    BaseApplication.spUtil.setStrPreference(getContext(), "token", userOuterSysLoginValidity.getToken());
                                    BaseApplication.spUtil.setStrPreference(getContext(), "haspwd", userOuterSysLoginValidity.getHaspwd());
                                }
                                //绑定推送
                                try {
                                    // Reads PUSH_APPID from this app's own manifest meta-data. A
                                    // NameNotFoundException is only printed, so the rest of the
                                    // login is still saved.
                                    ApplicationInfo appInfo = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
                                    String msg = appInfo.metaData.getString("PUSH_APPID");
                                    LogUtil.e("ThirdPartyLoginPresenter", "PUSH_APPID:" + msg);
                                    if (!AsStrUtils.isEmpty(msg)) {
                                        LogUtil.d("ThirdPartyLoginPresenter", "绑定推送");
                                        // Binds push with the "clientid" preference, which this
                                        // code does not set, so the value must already be stored
                                        // when login succeeds.
                                        ApiRequest.pushBindingForAppId(msg, BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "clientid"));
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // The full list is handed to saveBabyList as received, even when
                                // it is null or empty, before the chief baby is picked out.
                                BaseApplication.saveBabyList(resSysLoginBabylistBeans);
                                //保存主宝宝的信息
                                if (resSysLoginBabylistBeans != null && !resSysLoginBabylistBeans.isEmpty()) {
                                    // Every baby whose chief is "1" writes the same keys. If two
                                    // are flagged, the later one in the list wins. If none is
                                    // flagged, the baby fields from an earlier login remain.
                                    for (SysLoginBabylistBean resSysLoginBabylistBean : resSysLoginBabylistBeans) {
                                        if (resSysLoginBabylistBean.getChief().equals("1")) {
                                            BaseApplication.spUtil.setStrPreference(getContext(), "babyid", resSysLoginBabylistBean.getBabyid());
                                            BaseApplication.spUtil.setStrPreference(getContext(), "babyname", resSysLoginBabylistBean.getBabyname());
                                            BaseApplication.spUtil.setStrPreference(getContext(), "sex", resSysLoginBabylistBean.getSex());
                                            BaseApplication.spUtil.setStrPreference(getContext(), "birthday", resSysLoginBabylistBean.getBirthday());
                                            BaseApplication.spUtil.setStrPreference(getContext(), "userChengwei", resSysLoginBabylistBean.getTitle());
                                            BaseApplication.spUtil.setStrPreference(getContext(), "babyAvatar", resSysLoginBabylistBean.getBabyavatar());
                                            BaseApplication.spUtil.setStrPreference(getContext(), "babyage", resSysLoginBabylistBean.getBabyage());
                                        }
                                    }
                                }

                                // Routing happens only inside this block, so a response without
                                // userprofile saves the token and babies but leaves the view
                                // unrouted.
                                if (userOuterSysLoginUserProfile != null) {
                                    BaseApplication.spUtil.setStrPreference(getContext(), "userid", userOuterSysLoginUserProfile.getUserid());
                                    BaseApplication.spUtil.setStrPreference(getContext(), "userPhone", userOuterSysLoginUserProfile.getPhone());
                                    BaseApplication.spUtil.setStrPreference(getContext(), "userName", userOuterSysLoginUserProfile.getNickname());
                                    BaseApplication.spUtil.setStrPreference(getContext(), "userImage", userOuterSysLoginUserProfile.getAvatar());
                                    BaseApplication.spUtil.setStrPreference(getContext(), "complete", userOuterSysLoginUserProfile.getComplete());
                                    BaseApplication.spUtil.setStrPreference(getContext(), "userlevel", userOuterSysLoginUserProfile.getUserlevel());
                                    //是否是vip
                                    if (userOuterSysLoginUserProfile.getIsvip().equals("1")) {
                                        BaseApplication.spUtil.setBoolPreference(getContext(), "isvip", true);
                                    } else {
                                        BaseApplication.spUtil.setBoolPreference(getContext(), "isvip", false);
                                    }

                                    // In this response the group id is compared as a number. For
                                    // example, groupid 2 stores the string "2" and calls loadData.
                                    // Any other value, such as 0, falls back to the stored
                                    // preference.
                                    if (userOuterSysLoginUserProfile.getGroupid() == 1 || userOuterSysLoginUserProfile.getGroupid() == 2) {
                                        LogUtil.d("ThirdPartyLoginPresenter", "groupid:  " + userOuterSysLoginUserProfile.getGroupid());
                                        BaseApplication.spUtil.setStrPreference(getContext(), "groupid", userOuterSysLoginUserProfile.getGroupid() + "");
                                        getMvpView().loadData();
                                    } else {
                                        // The stored groupid may come from an earlier session or
                                        // role choice. "1" or "2" is passed to setUserGroup;
                                        // anything else opens role selection.
                                        final String groupid = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "groupid");
                                        if (groupid.equals("1") || groupid.equals("2")) {
                                            getMvpView().setUserGroup(String.valueOf(groupid));
                                        } else {
                                            getMvpView().intoRoleSelect();
                                        }
                                    }

                                }
                            } else {
                                // No login data is saved on this branch; the user must first bind
                                // a phone number.
                                getMvpView().toBindMobileNumber();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        getMvpView().dismissLoading();
                    }
                }
        );
        // The five arguments go to the API in the same order the method receives them.
        addSubscription(ApiManger.getInstance().getApi().doUserOuterSysLogin(openId, access_token, nickname, headimgurl, type), observer);
    }

    /**
     * Sends the chosen group id. On success the view reloads through loadData, the same step a
     * login with a known group ends in.
     */
    @Override
    public void doSetUserGroup(String groupid) {
        BaseObserver observer = new BaseObserver<ResBaseBean>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean responce) {
                LogUtil.d("ThirdPartyLoginPresenter", "groupid同步成功!");
                getMvpView().loadData();
            }

            @Override
            protected void onErrorAfterSuccess(ResBaseBean responce) {
                // Only this callback overrides onErrorAfterSuccess; it shows the server's message
                // under a fixed title instead of moving on.
                ToastUtil.showErrorToast(getContext(), "角色同步失败", responce.getMessage());
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().doSetUserGroup(groupid), observer);
    }

    /**
     * Takes only the password; everything else this request needs is left to the API layer. Unlike
     * the third-party login, onStart and onFinish here first check isViewAttached.
     */
    @Override
    public void doMobilelogin(String passWord) {
        BaseObserver observer = new BaseObserver<ResSysLogin>(new RequestCallBack<ResSysLogin>() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    getMvpView().showLoading();
                }
            }

            @Override
            public void ongetDataSuccess(ResSysLogin responce) {
                // The response has no bind flag, so nothing here leads to toBindMobileNumber; data
                // is saved as soon as it arrives.
                SysLoginDataBean resSysLoginDataBean = responce.getData();
                SysLoginUserprofileBean resSysLoginUserprofileBean = resSysLoginDataBean.getUserprofile();
                SysLoginValidityBean resSysLoginValidityBean = resSysLoginDataBean.getValidity();
                List<SysLoginBabylistBean> resSysLoginBabylistBeans = resSysLoginDataBean.getBabylist();
                // The order differs from the third-party path: saveBabyList runs first, then the
                // token, then babies, then push binding.
                BaseApplication.saveBabyList(resSysLoginBabylistBeans);
                //登录信息对象
                if (resSysLoginValidityBean != null) {
                    BaseApplication.spUtil.setStrPreference(getContext(), "token", resSysLoginValidityBean.getToken());
                    BaseApplication.spUtil.setStrPreference(getContext(), "haspwd", resSysLoginValidityBean.getHaspwd());
                }
                //保存主宝宝的信息
                if (resSysLoginBabylistBeans != null && !resSysLoginBabylistBeans.isEmpty()) {
                    for (SysLoginBabylistBean resSysLoginBabylistBean : resSysLoginBabylistBeans) {
                        if (resSysLoginBabylistBean.getChief().equals("1")) {
                            BaseApplication.spUtil.setStrPreference(getContext(), "babyid", resSysLoginBabylistBean.getBabyid());
                            BaseApplication.spUtil.setStrPreference(getContext(), "babyname", resSysLoginBabylistBean.getBabyname());
                            BaseApplication.spUtil.setStrPreference(getContext(), "sex", resSysLoginBabylistBean.getSex());
                            BaseApplication.spUtil.setStrPreference(getContext(), "birthday", resSysLoginBabylistBean.getBirthday());
                            BaseApplication.spUtil.setStrPreference(getContext(), "userChengwei", resSysLoginBabylistBean.getTitle());
                            BaseApplication.spUtil.setStrPreference(getContext(), "babyAvatar", resSysLoginBabylistBean.getBabyavatar());
                            BaseApplication.spUtil.setStrPreference(getContext(), "babyage", resSysLoginBabylistBean.getBabyage());
                            // agecode is stored as an int and only on this path, so it stays unset
                            // after a third-party login unless an earlier login wrote it.
                            BaseApplication.spUtil.setIntPreference(getContext(), "agecode", resSysLoginBabylistBean.getAgecode());
                        }
                    }
                }
                //绑定推送
                try {
                    ApplicationInfo appInfo = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
                    String msg = appInfo.metaData.getString("PUSH_APPID");
                    LogUtil.e("ThirdPartyLoginPresenter", "PUSH_APPID:" + msg);
                    if (!AsStrUtils.isEmpty(msg)) {
                        LogUtil.d("ThirdPartyLoginPresenter", "绑定推送");
                        ApiRequest.pushBindingForAppId(msg, BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "clientid"));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // As in the third-party login, routing depends on userprofile being present.
                if (resSysLoginUserprofileBean != null) {
                    BaseApplication.spUtil.setStrPreference(getContext(), "userid", resSysLoginUserprofileBean.getUserid());
                    BaseApplication.spUtil.setStrPreference(getContext(), "userPhone", resSysLoginUserprofileBean.getPhone());
                    BaseApplication.spUtil.setStrPreference(getContext(), "userName", resSysLoginUserprofileBean.getNickname());
                    BaseApplication.spUtil.setStrPreference(getContext(), "userImage", resSysLoginUserprofileBean.getAvatar());
                    BaseApplication.spUtil.setStrPreference(getContext(), "complete", resSysLoginUserprofileBean.getComplete());
                    BaseApplication.spUtil.setStrPreference(getContext(), "userlevel", resSysLoginUserprofileBean.getUserlevel());
                    //是否是vip
                    if ("1".equals(resSysLoginUserprofileBean.getIsvip())) {
                        BaseApplication.spUtil.setBoolPreference(getContext(), "isvip", true);
                    } else {
                        BaseApplication.spUtil.setBoolPreference(getContext(), "isvip", false);
                    }
                    // Here groupid is a String, so a null or any value other than "1" or "2" takes
                    // the fallback branch.
                    if ("1".equals(resSysLoginUserprofileBean.getGroupid()) || "2".equals(resSysLoginUserprofileBean.getGroupid())) {
                        LogUtil.d("ThirdPartyLoginPresenter", "groupid:  " + resSysLoginUserprofileBean.getGroupid());
                        BaseApplication.spUtil.setStrPreference(getContext(), "groupid", resSysLoginUserprofileBean.getGroupid());
                        getMvpView().loadData();
                    } else {
                        // The failure toast is shown before the fallback, even when a stored group
                        // then lets setUserGroup continue.
                        ToastUtil.showToast(getContext(), "未选择角色,登录失败");
                        final String groupid = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "groupid");
                        if (groupid.equals("1") || groupid.equals("2")) {
                            getMvpView().setUserGroup(String.valueOf(groupid));
                        } else {
                            getMvpView().intoRoleSelect();
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    getMvpView().dismissLoading();
                }
            }
        });
        addSubscription(ApiManger.getInstance().getApi().doMobilelogin(passWord), observer);
    }

    /**
     * Delegates to the base class's detachViews, which the view must trigger so that late
     * callbacks see no attached view.
     */
    @Override
    public void detachView() {
        super.detachViews();
    }
}
