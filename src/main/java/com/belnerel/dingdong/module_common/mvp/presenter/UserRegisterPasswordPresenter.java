/*
 * Drives the registration, login and role-sync screen. Each public method builds a RequestCallBack
 * whose onStart and onFinish show and dismiss the view's loading indicator, wraps it in a
 * BaseObserver and passes it to addSubscription with the matching ApiManger request. A successful
 * login stores the session token, the chief baby's details and the user profile in
 * BaseApplication.spUtil, may bind push using the manifest's PUSH_APPID, and then routes the view
 * by role group. doSetUserGroup sends a role group to the server and, on success, ends in the same
 * loadLoginData call that a login with a server group of "1" or "2" reaches directly.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.UserRegisterPasswordInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResSysLogin;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginDataBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginUserprofileBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginValidityBean;
import com.belnerel.dingdong.module_common.mvp.view.UserRegisterPasswordView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.ApiRequest;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class UserRegisterPasswordPresenter extends BasePresenter<UserRegisterPasswordView> implements UserRegisterPasswordInterface {
    public UserRegisterPasswordPresenter(Context context, UserRegisterPasswordView iview) {
        super(context, iview);
    }

    @Override
    public void doUserRegister(String phone, String password, String validcode) {
        // Only a successful response reaches loadRegistData. No failure handler is overridden
        // here, so beyond whatever the base RequestCallBack does, a failed registration only shows
        // the loading indicator being dismissed.
        RequestCallBack<ResBaseBean> requestCallBack = new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean bean) {
                getMvpView().loadRegistData();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        };
        BaseObserver baseSubscriber = new BaseObserver<>(requestCallBack);
        addSubscription(ApiManger.getInstance().getApi().doUserRegister(phone, password, validcode), baseSubscriber);
    }

    /**
     * 登录
     *
     * @param phone
     * @param password
     */
    @Override
    public void doLogin(String phone, String password) {
        RequestCallBack<ResSysLogin> requestCallBack = new RequestCallBack<ResSysLogin>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResSysLogin bean) {
                SysLoginDataBean data = bean.getData();
                SysLoginUserprofileBean userprofile = data.getUserprofile();
                SysLoginValidityBean validity = data.getValidity();
                List<SysLoginBabylistBean> babylist = data.getBabylist();
                // The whole baby list goes to BaseApplication before any preference is written,
                // whatever its content, including null or empty.
                BaseApplication.saveBabyList(babylist);

                // Without validity, the token and haspwd stored earlier stay in place.
                if (validity != null) {
                    BaseApplication.spUtil.setStrPreference(getContext(), "token", validity.getToken());
                    BaseApplication.spUtil.setStrPreference(getContext(), "haspwd", validity.getHaspwd());
                }
                // Every baby whose chief flag is "1" overwrites the same baby keys, so if the list
                // holds two chiefs, the later one in list order is the one left stored. If there
                // is no chief, the baby keys keep their earlier values.
                if (babylist != null && !babylist.isEmpty()) {
                    for (SysLoginBabylistBean babybean : babylist) {
                        if (babybean.getChief().equals("1")) {
                            /**
                             * 保存宝宝信息
                             */
                            BaseApplication.spUtil.setStrPreference(getContext(), "babyid", babybean.getBabyid());
                            BaseApplication.spUtil.setStrPreference(getContext(), "babyname", babybean.getBabyname());
                            BaseApplication.spUtil.setStrPreference(getContext(), "sex", babybean.getSex());
                            BaseApplication.spUtil.setStrPreference(getContext(), "birthday", babybean.getBirthday());
                            BaseApplication.spUtil.setStrPreference(getContext(), "userChengwei", babybean.getTitle());
                            BaseApplication.spUtil.setStrPreference(getContext(), "babyAvatar", babybean.getBabyavatar());
                            BaseApplication.spUtil.setStrPreference(getContext(), "babyage", babybean.getBabyage());
                            // agecode is the only baby value stored as an int preference; the rest
                            // are strings.
                            BaseApplication.spUtil.setIntPreference(getContext(), "agecode", babybean.getAgecode());
                        }
                    }
                }
                // Push binding depends on the PUSH_APPID meta-data entry in the app's own
                // manifest. When that entry is empty or absent, no bind request is made; otherwise
                // the client id sent is whatever is stored under "clientid" at this moment.
                PackageManager packageManager = getContext().getPackageManager();
                ApplicationInfo applicationInfo = null;
                try {
                    applicationInfo = packageManager.getApplicationInfo(getContext().getPackageName(),
                            PackageManager.GET_META_DATA);
                    String appId = applicationInfo.metaData.getString("PUSH_APPID");
                    LogUtil.e("UserRegisterPasswordPresenter", "PUSH_APPID:" + appId);
                    if (!AsStrUtils.isEmpty(appId)) {
                        LogUtil.d("UserRegisterPasswordPresenter", "绑定推送");
                        /**
                         * 推送绑定
                         */
                        String clientid = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "clientid");
                        ApiRequest.pushBindingForAppId(appId, clientid);
                    }


                } catch (PackageManager.NameNotFoundException e) {
                    // The exception only prints its stack trace. The profile saving and routing
                    // below still run, because they sit outside the try.
                    e.printStackTrace();
                }
                // With no userprofile in the response, none of the view's routing callbacks is
                // called, so the screen stays where it is after onFinish.
                if (userprofile != null) {
                    /**
                     * 保存用户数据
                     */
                    BaseApplication.spUtil.setStrPreference(getContext(), "userid", userprofile.getUserid());
                    BaseApplication.spUtil.setStrPreference(getContext(), "userPhone", userprofile.getPhone());
                    BaseApplication.spUtil.setStrPreference(getContext(), "userName", userprofile.getNickname());
                    BaseApplication.spUtil.setStrPreference(getContext(), "userImage", userprofile.getAvatar());
                    BaseApplication.spUtil.setStrPreference(getContext(), "complete", userprofile.getComplete());
                    BaseApplication.spUtil.setStrPreference(getContext(), "userlevel", userprofile.getUserlevel());
                    // isvip is stored as a boolean: exactly "1" gives true, and any other string
                    // gives false.
                    if (userprofile.getIsvip().equals("1")) {
                        BaseApplication.spUtil.setBoolPreference(getContext(), "isvip", true);
                    } else {
                        BaseApplication.spUtil.setBoolPreference(getContext(), "isvip", false);
                    }

                    /**
                     * groupid为1或2时不显示角色选择，否则显示角色选择
                     */
                    if ("1".equals(userprofile.getGroupid()) || "2".equals(userprofile.getGroupid())) {
                        LogUtil.d("UserRegisterPasswordPresenter", "groupid:  " + userprofile.getGroupid());
                        // The group preference is written only in this branch, before
                        // loadLoginData, so it matches the group the view proceeds with.
                        BaseApplication.spUtil.setStrPreference(getContext(), "groupid", userprofile.getGroupid());
                        getMvpView().loadLoginData();
                    } else {
                        // When the server sends a group other than "1" or "2", the value saved by
                        // an earlier session decides. For example, server "0" with stored "2"
                        // calls setUserGroup("2"), while a stored "0" or any other value opens
                        // role selection. The server's own value is not saved in this branch.
                        String groupid = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "groupid");
                        if (groupid.equals("1") || groupid.equals("2")) {
                            //同步角色处理
                            getMvpView().setUserGroup(String.valueOf(groupid));
                        } else {
                            /**跳入角色选择页面*/
                            getMvpView().intoRoleSelect();
                        }

                    }
                }
            }

            @Override
            public void onFinish() {
                // Loading is dismissed here rather than inside ongetDataSuccess, so none of the
                // success branches above needs its own dismiss call.
                getMvpView().dismissLoading();
            }
        };
        BaseObserver baseSubscriber = new BaseObserver<>(requestCallBack);
        addSubscription(ApiManger.getInstance().getApi().doUserLogin(phone, password), baseSubscriber);
    }

    /**
     * 同步角色处理
     * @param groupid
     */
    @Override
    public void doSetUserGroup(String groupid) {
        // On success this goes straight to loadLoginData without writing the group to preferences.
        // A response routed to onErrorAfterSuccess instead shows a "role sync failed" toast
        // carrying the server's message.
        RequestCallBack<ResBaseBean> callBack = new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean bean) {
                LogUtil.d("UserRegisterPasswordPresenter", "groupid同步成功!");
                getMvpView().loadLoginData();
            }

            @Override
            protected void onErrorAfterSuccess(ResBaseBean bean) {
                ToastUtil.showErrorToast(getContext(), "角色同步失败", bean.getMessage());
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        };

        addSubscription(ApiManger.getInstance().getApi().doSetUserGroup(groupid), new BaseObserver<>(callBack));
    }

    @Override
    public void detachView() {
        // Only the base detachViews runs here; no dialog or other view state is dismissed first.
        detachViews();
    }
}
