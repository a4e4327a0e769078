/*
 * Logs a user in with a device identifier in a single request and stores the result the same way
 * as the SMS-code login. The token, the chief baby and the profile go into shared preferences,
 * push is bound when PUSH_APPID is set, and the group id decides the outcome. The callback shows a
 * dialog in onStart and dismisses it in onFinish. The request is registered through
 * addSubscription, and detachView releases the view.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.MobileLoginInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResSysLogin;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginDataBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginUserprofileBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginValidityBean;
import com.belnerel.dingdong.module_common.mvp.view.MobileLoginView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.ApiRequest;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class MobileLoginPresenter extends BasePresenter<MobileLoginView> implements MobileLoginInterface{

    public MobileLoginPresenter(Context context, MobileLoginView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void detachView() {
        detachViews();
    }

    /**
     * Sends only the device identifier, with no phone or code. Everything that follows depends on
     * the response's data object.
     */
    @Override
    public void doMobileLogin(String deviceIdentifier) {
        BaseObserver<ResSysLogin> baseObserver = new BaseObserver<>(new RequestCallBack<ResSysLogin>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResSysLogin resSysLogin) {
                SysLoginDataBean data = resSysLogin.getData();
                // A null data object skips all storing and navigation, so only the dialog
                // dismissal happens.
                if (null != data) {
                    SysLoginUserprofileBean userprofile = data.getUserprofile();
                    SysLoginValidityBean validity = data.getValidity();
                    List<SysLoginBabylistBean> babyList = data.getBabylist();
                    // The list is saved even when null or empty, before the token and the chief
                    // baby's keys.
                    BaseApplication.saveBabyList(babyList);
                    if (null != validity) {
                        BaseApplication.spUtil.setStrPreference(getContext(), "token", validity.getToken());
                        BaseApplication.spUtil.setStrPreference(getContext(), "haspwd", validity.getHaspwd());
                    }
                    // Copies each entry whose chief is "1" into flat keys. With several marked
                    // entries, the last one's values remain.
                    if (null != babyList && !babyList.isEmpty()) {
                        for (SysLoginBabylistBean bean : babyList) {
                            if(bean.getChief().equals("1")){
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
                        // Reads PUSH_APPID from manifest meta-data. A missing package name is only
                        // printed, and storing of the profile still follows.
                        ApplicationInfo appInfo = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
                        String PUSH_APPID = appInfo.metaData.getString("PUSH_APPID");
                        LogUtil.e("MobileLoginPresenter", "PUSH_APPID:" + PUSH_APPID);
                        // Push binding is skipped when the value is empty. The client id comes
                        // from the stored clientid preference.
                        if (!AsStrUtils.isEmpty(PUSH_APPID)) {
                            LogUtil.d("MobileLoginPresenter", "绑定推送");
                            String clientid = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "clientid");
                            ApiRequest.pushBindingForAppId(PUSH_APPID, clientid);//绑定推送
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (null != userprofile) {
                        BaseApplication.spUtil.setStrPreference(getContext(), "userid", userprofile.getUserid());
                        BaseApplication.spUtil.setStrPreference(getContext(), "userPhone", userprofile.getPhone());
                        BaseApplication.spUtil.setStrPreference(getContext(), "userName", userprofile.getNickname());
                        BaseApplication.spUtil.setStrPreference(getContext(), "userImage", userprofile.getAvatar());
                        BaseApplication.spUtil.setStrPreference(getContext(), "complete", userprofile.getComplete());
                        BaseApplication.spUtil.setStrPreference(getContext(), "userlevel", userprofile.getUserlevel());
                        // The constant is on the left of equals, so a null isvip stores false.
                        if ("1".equals(userprofile.getIsvip())) {
                            BaseApplication.spUtil.setBoolPreference(getContext(), "isvip", true);
                        } else {
                            BaseApplication.spUtil.setBoolPreference(getContext(), "isvip", false);
                        }
                        // There is no fallback to a stored group or to role selection here. Any
                        // group id other than "1" or "2" only shows a toast saying no role was
                        // chosen and login failed. The token and profile keys written above stay
                        // stored.
                        if ("1".equals(userprofile.getGroupid()) || "2".equals(userprofile.getGroupid())) {
                            LogUtil.d("MobileLoginPresenter","groupid:  "+userprofile.getGroupid());
                            BaseApplication.spUtil.setStrPreference(getContext(), "groupid", userprofile.getGroupid());
                            getMvpView().loadData();
                        } else {
                            ToastUtil.showToast(getContext(),"未选择角色,登录失败");
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().doMobilelogin(deviceIdentifier), baseObserver);
    }

}
