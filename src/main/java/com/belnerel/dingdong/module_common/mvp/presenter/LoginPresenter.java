/*
 * Logs a user in through the API, stores the returned account data as string, int and boolean
 * preferences, and then tells the view which step comes next. doLogin wraps its callbacks in a
 * BaseObserver: they show and dismiss the loading indicator and, on success, write token,
 * chief-baby and profile fields into BaseApplication.spUtil, bind push by manifest app id, and
 * route by group id. doSetUserGroup sends a chosen group id and, on success, makes the same
 * LoadData call that the login path makes for group 1 or 2. Both methods register their observer
 * with addSubscription, and detachView hands off to detachViews.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.LoginInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResSysLogin;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginDataBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginUserprofileBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginValidityBean;
import com.belnerel.dingdong.module_common.mvp.view.LoginView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.ApiRequest;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class LoginPresenter extends BasePresenter<LoginView> implements LoginInterface {

    public LoginPresenter(Context context, LoginView loginView) {
        super(context, loginView);
    }

    @Override
    public void detachView() {
        detachViews();
    }

    /**
     * 处理登录
     */
    @Override
    public void doLogin(final String username, final String password) {

        // The callback shows loading in onStart and hides it in onFinish. All persistence and
        // navigation happen in ongetDataSuccess.
        BaseObserver<ResSysLogin> observer = new BaseObserver<>(new RequestCallBack<ResSysLogin>() {

            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResSysLogin resSysLogin) {
                // Requires the response to carry a data object; userprofile and validity are
                // checked for null below, and babylist is checked before it is looped over.
                SysLoginDataBean data = resSysLogin.getData();
                SysLoginUserprofileBean userprofile = data.getUserprofile();
                SysLoginValidityBean validity = data.getValidity();
                List<SysLoginBabylistBean> babylist = data.getBabylist();
                BaseApplication.saveBabyList(babylist);
                // Token and haspwd are written only when validity is present; otherwise the values
                // already stored stay.
                if (validity != null) {
                    BaseApplication.spUtil.setStrPreference(getContext(), "token", validity.getToken());
                    BaseApplication.spUtil.setStrPreference(getContext(), "haspwd", validity.getHaspwd());
                }

                if (babylist != null && !babylist.isEmpty()) {
                    // Each baby whose chief is "1" overwrites the same keys, so with several chief
                    // entries the last one in list order wins.
                    for (SysLoginBabylistBean babylistBean : babylist) {
                        String chief = babylistBean.getChief();
                        // equals is called on chief, so every entry needs a non-null chief value.
                        if (chief.equals("1")) {
                            BaseApplication.spUtil.setStrPreference(getContext(), "babyid", babylistBean.getBabyid());
                            BaseApplication.spUtil.setStrPreference(getContext(), "babyname", babylistBean.getBabyname());
                            BaseApplication.spUtil.setStrPreference(getContext(), "sex", babylistBean.getSex());
                            BaseApplication.spUtil.setStrPreference(getContext(), "birthday", babylistBean.getBirthday());
                            BaseApplication.spUtil.setStrPreference(getContext(), "userChengwei", babylistBean.getTitle());
                            BaseApplication.spUtil.setStrPreference(getContext(), "babyAvatar", babylistBean.getBabyavatar());
                            BaseApplication.spUtil.setStrPreference(getContext(), "babyage", babylistBean.getBabyage());
                            // agecode is the one baby field kept as an int preference; the rest
                            // are strings.
                            BaseApplication.spUtil.setIntPreference(getContext(), "agecode", babylistBean.getAgecode());

                        }
                    }

                }
                // Reads PUSH_APPID from the manifest meta-data and binds push with the stored
                // clientid only when that id is non-empty; a NameNotFoundException is only printed
                // and the login flow goes on to the profile step.
                try {
                    ApplicationInfo info = getContext().getPackageManager().
                            getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
                    String pushAppid = info.metaData.getString("PUSH_APPID");
                    LogUtil.e("LoginPresenter", "PUSH_APPID:" + pushAppid);
                    if (!AsStrUtils.isEmpty(pushAppid)) {
                        LogUtil.d("LoginPresenter", "绑定推送");
                        ApiRequest.pushBindingForAppId(pushAppid,
                                BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "clientid"));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // With no userprofile nothing is saved here and the view gets no next-step call.
                if (userprofile != null) {
                    //存用户信息
                    BaseApplication.spUtil.setStrPreference(getContext(), "userid", userprofile.getUserid());
                    BaseApplication.spUtil.setStrPreference(getContext(), "userPhone", userprofile.getPhone());
                    BaseApplication.spUtil.setStrPreference(getContext(), "userName", userprofile.getNickname());
                    BaseApplication.spUtil.setStrPreference(getContext(), "userImage", userprofile.getAvatar());
                    // 是否完善资料
                    BaseApplication.spUtil.setStrPreference(getContext(), "complete", userprofile.getComplete());
                    BaseApplication.spUtil.setStrPreference(getContext(), "userlevel", userprofile.getUserlevel());
                    // "1".equals tolerates null, so any value other than "1", null included,
                    // stores isvip as false.
                    if ("1".equals(userprofile.getIsvip())) {
                        BaseApplication.spUtil.setBoolPreference(getContext(), "isvip", true);

                    } else {
                        BaseApplication.spUtil.setBoolPreference(getContext(), "isvip", false);
                    }

                    // Routing: a server group of "1" or "2" is saved and data loads. Otherwise the
                    // stored group decides. For example, server "0" with stored "2" calls
                    // setUserGroup("2"), and server "0" with stored "0" opens role selection.
                    if ("1".equals(userprofile.getGroupid()) || "2".equals(userprofile.getGroupid())) {
                        LogUtil.d("LoginPresenter", "groupid:  " + userprofile.getGroupid());
                        BaseApplication.spUtil.setStrPreference(getContext(), "groupid", userprofile.getGroupid());
                        getMvpView().LoadData();
                    } else {
                        // equals is called on the stored value, so this branch relies on the
                        // lookup returning a non-null string.
                        String groupid = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "groupid");
                        if (groupid.equals("1") || groupid.equals("2")) {
                            getMvpView().setUserGroup(groupid);
                        }else {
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

        addSubscription(ApiManger.getInstance().getApi().doUserLogin(username, password), observer);
    }

    /**
     * 提交用户组
     */
    @Override
    public void doSetUserGroup(String groupId) {
        // On success only logs and asks the view to load data; the new group id is not written to
        // preferences here.
        BaseObserver<ResBaseBean> observer = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
                LogUtil.d("LoginPresenter", "groupid同步成功!");
                getMvpView().LoadData();
            }

            @Override
            protected void onErrorAfterSuccess(ResBaseBean resBaseBean) {
                // Shows a role-sync-failure toast that carries the server message from the
                // response.
                ToastUtil.showErrorToast(getContext(),"角色同步失败",resBaseBean.getMessage());
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });
        // The group id goes to the API unchanged.
        addSubscription(ApiManger.getInstance().getApi().doSetUserGroup(groupId),observer);
    }
}
