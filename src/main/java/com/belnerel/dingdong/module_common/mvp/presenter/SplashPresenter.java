/*
 * Runs the app start-up request and copies its payload into shared preferences through
 * BaseApplication.spUtil. It then decides whether the splash view goes on to LoadData or sends the
 * user to role selection. doAppStartUp builds the callback and hands the request and observer to
 * the base presenter's addSubscription. The success handler writes the baby list, popup,
 * auxiliary, validity, chief-baby and user-profile fields, in that order. Only the user-profile
 * block calls the view, so a response without a user profile leaves the splash view with no next
 * step.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.SplashInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResAppStartUpBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.AppStartUpAuxiliary;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.AppStartUpData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginUserprofileBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginValidityBean;
import com.belnerel.dingdong.module_common.mvp.view.SplashView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.LogUtil;

import java.util.List;

public class SplashPresenter extends BasePresenter<SplashView> implements SplashInterface {
    public SplashPresenter(Context mContext, SplashView mvpView) {
        super(mContext, mvpView);
    }

    @Override
    public void doAppStartUp() {
        // No onStart is overridden and onFinish is empty, so this presenter opens and closes no
        // loading indicator around the request.
        BaseObserver<ResAppStartUpBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResAppStartUpBean>() {
            @SuppressWarnings("all")
            @Override
            public void ongetDataSuccess(ResAppStartUpBean result) {
                AppStartUpData data = result.getData();
                // A null data object skips every write and every navigation call, so the view
                // receives nothing from this response.
                if(data!=null){
                    AppStartUpAuxiliary auxiliary = data.getAuxiliary();
                    SysLoginUserprofileBean userprofile = data.getUserprofile();
                    SysLoginValidityBean validity = data.getValidity();
                    List<SysLoginBabylistBean> babylist = data.getBabylist();
                    // The full baby list goes to BaseApplication before any filtering, even when
                    // it is null or empty.
                    BaseApplication.saveBabyList(babylist);
                    // Popup fields are written only when a popup is present. Otherwise start_popup
                    // and start_popup_url keep whatever was stored before.
                    if(data.getPopup()!=null){
                        BaseApplication.spUtil.setStrPreference(getContext(),"start_popup",data.getPopup().getImageurl());
                        BaseApplication.spUtil.setStrPreference(getContext(),"start_popup_url",data.getPopup().getActionurl());
                    }
                    // The auxiliary and validity groups follow the same rule: each is written only
                    // when present, so a missing group leaves its earlier keys as they were.
                    if(auxiliary!=null){
                        BaseApplication.spUtil.setStrPreference(getContext(),"badge",auxiliary.getBadge());
                        BaseApplication.spUtil.setStrPreference(getContext(),"url",auxiliary.getUrl());
                        BaseApplication.spUtil.setStrPreference(getContext(),"actionurl",auxiliary.getActionurl());
                        BaseApplication.spUtil.setStrPreference(getContext(),"se_actionurl",auxiliary.getSe_actionurl());
                    }
                    if(validity!=null){
                        BaseApplication.spUtil.setStrPreference(getContext(),"token",validity.getToken());
                        BaseApplication.spUtil.setStrPreference(getContext(),"haspwd",validity.getHaspwd());
                    }
                    // Only babies whose chief flag equals "1" are saved, and each one writes the
                    // same keys. With two chief entries, the later one in the list wins. agecode
                    // is stored as an int and the other fields as strings.
                    if(babylist!=null&&!babylist.isEmpty()){
                        for (SysLoginBabylistBean bean:babylist) {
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
                    if(userprofile!=null){
                        BaseApplication.spUtil.setStrPreference(getContext(),"userid",userprofile.getUserid());
                        BaseApplication.spUtil.setStrPreference(getContext(),"userPhone",userprofile.getPhone());
                        BaseApplication.spUtil.setStrPreference(getContext(),"userName",userprofile.getNickname());
                        BaseApplication.spUtil.setStrPreference(getContext(),"userImage",userprofile.getAvatar());
                        BaseApplication.spUtil.setStrPreference(getContext(),"complete",userprofile.getComplete());
                        BaseApplication.spUtil.setStrPreference(getContext(),"userlevel",userprofile.getUserlevel());
                        // isvip is stored as a boolean. It is true only for the exact string "1"
                        // and false for any other value, such as "0".
                        if(userprofile.getIsvip().equals("1")){
                            BaseApplication.spUtil.setBoolPreference(getContext(),"isvip",true);
                        }else {
                            BaseApplication.spUtil.setBoolPreference(getContext(),"isvip",false);
                        }
                        // isLogined comes from preferences, not from this response, so the routing
                        // depends on a value saved earlier.
                        boolean isLogin = BaseApplication.spUtil.getBoolPreferenceByParamName(getContext(), "isLogined");
                        if(isLogin){
                            LogUtil.d("SplashPresenter","已登录 groupid:  "+userprofile.getGroupid());
                            // Only group ids "1" and "2" count as a chosen role. They are saved
                            // and LoadData runs. Any other value, such as "0" or null, goes to
                            // role selection without being saved. Putting the literal first keeps
                            // a null groupid from throwing.
                            if("1".equals(userprofile.getGroupid())||"2".equals(userprofile.getGroupid())){
                                BaseApplication.spUtil.setStrPreference(getContext(),"groupid",userprofile.getGroupid());
                                getMvpView().LoadData();
                            }else{
                                getMvpView().intoRoleSelect();
                            }
                        }else{
                            // 未登录时，设置groupId为空
                            BaseApplication.spUtil.setStrPreference(getContext(),"groupid","");
                            // The group id is read back from preferences after the write above and
                            // routed the same way as in the logged-in case.
                            String groupid = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "groupid");
                            LogUtil.d("SplashPresenter","未登录 groupid:  "+groupid);
                            if(groupid.equals("1")||groupid.equals("2")){
                                getMvpView().LoadData();
                            }else{
                                getMvpView().intoRoleSelect();
                            }
                        }

                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });

        addSubscription(
                ApiManger.getInstance().getApi().doAppStartUp(), baseObserver);
    }

    @Override
    public void detachView() {
        // Detaching is left to the base presenter's detachViews.
        detachViews();
    }
}
