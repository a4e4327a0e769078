/*
 * Turns custom action URLs that contain the marker "tiandilixin" into app actions such as opening
 * a web page, opening a training screen, copying text or showing a share sheet. handelUrl
 * percent-decodes the string, parses it as a Uri and branches on the "type" query parameter, then
 * on "subtype" and "operation" where present. Most branches act at once through the main provider
 * found by ARouter, ShareUtil or a companion starter, and return null. Only the train operations
 * build an Intent, which handelUrl starts when asked and always returns. handleRadioActionUrl and
 * the dialog helper route back through handelUrl, and getWebUrl appends session parameters to web
 * links.
 */
package com.belnerel.dingdong.module_workspace.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.belnerel.dingdong.clients.util.ShareUtil;
import com.belnerel.dingdong.module_common.Router.Provider.IMainProvider;
import com.belnerel.dingdong.module_common.application.AppManager;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TaskBean;
import com.belnerel.dingdong.module_common.player.PlayState;
import com.belnerel.dingdong.module_common.utils.AppUtil;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.UtilAndroid;
import com.belnerel.dingdong.module_common.utils.WebHostUtil;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.my_training.activity.AddCompetingInformationActivity;
import com.belnerel.dingdong.module_workspace.my_training.activity.SearchKindergartenActivity;
import com.belnerel.dingdong.module_workspace.my_training.activity.TrainingRecordActivity;
import com.belnerel.dingdong.module_workspace.my_training.activity.TrainingRecordExcelListActivity;
import com.belnerel.dingdong.module_workspace.my_training.activity.base.CreateKindergartenActvity;
import com.belnerel.dingdong.module_workspace.my_training.activity.base.CreateTrainingRecordActivity;
import com.belnerel.dingdong.module_workspace.my_training.activity.base.KindergartenDetailActivity;
import com.belnerel.dingdong.module_workspace.training_delegation.activity.TrainingDelegationHomeActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Set;

/**
 * Stateless helpers; every method is static and reads login state, ids and the token from
 * BaseApplication's preference store on each call.
 */
public class UrlUtil {

    /***
     * 处理actionurl
     *[context:传入上下文活动]
     * [scheme:传入scheme]
     * [isStartActivity:action url 是否需要直接执行而不需要返回去处理]
     * ***/
    public static Intent handelUrl(Context context, String scheme, boolean isStartActivity) {
        // Read before the empty check so a single value gates every branch that needs a login:
        // activity with auth=1, multiple/train and share.
        boolean isLogined=BaseApplication.spUtil.getBoolPreferenceByParamName(context, "isLogined");
        if(TextUtils.isEmpty(scheme))
            return null;
        final String TAG = "UrlUtil";
        LogUtil.d(TAG,"actionurl: "+scheme);
        String originalScheme = scheme;
        try {
            // Only a string without "://" is decoded, e.g.
            // "tiandilixin%3A%2F%2FAction%3Ftype%3Dshare" becomes a parseable URL, while an
            // already readable URL keeps its escapes so query values are decoded once, by
            // getQueryParameter.
            if (!scheme.contains("://"))
                scheme= URLDecoder.decode(scheme, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG,"decode: "+scheme);
        // The marker is checked on the undecoded input; any other string returns null without
        // being parsed.
        if(originalScheme.contains("tiandilixin")) {
            Intent intent = null;
            try {
                Uri uri=null;
                uri = Uri.parse(scheme);
                LogUtil.d(TAG, "uri:" + uri);
                if (uri == null)
                    return null;

                // On Android this throws UnsupportedOperationException for an opaque URI without
                // "//"; the outer catch turns that into a null return.
                Set<String> set = uri.getQueryParameterNames();
                if (set == null || set.isEmpty() || !set.contains("type"))
                    return null;
                String type = uri.getQueryParameter("type");
                if (type == null)
                    return null;
                // Unknown types match no case, leave intent null and fall through to return null.
                switch (type) {
                    case "activity":
                        if (set.contains("url")) {
                            String url = uri.getQueryParameter("url");
                            if (url == null)
                                return null;
                            // logged before the user parameters and the token are appended
                            LogUtil.d(TAG,"webUrl: "+url);
                            // Session parameters are added only for the app's own hosts, before
                            // the task fields are appended.
                            url = getWebUrl(context,url);
                            boolean isJsonParam = set.contains("json");
                            if (isJsonParam) {
                                String json = uri.getQueryParameter("json");
                                if (!TextUtils.isEmpty(json)) {
                                    TaskBean taskBean = JSON.parseObject(json, TaskBean.class);
                                    if(taskBean!=null){
                                        String taskid=taskBean.getTaskid();
                                        String bookid=taskBean.getBookid();
                                        // Empty or missing ids become empty values, e.g. taskid
                                        // "12" and no bookid give "&taskid=12&bookid=".
                                        url+="&taskid="+(TextUtils.isEmpty(taskid)?"":taskid)+"&bookid="+(TextUtils.isEmpty(bookid)?"":bookid);
                                    }
                                }
                            }
                            boolean isAuthParam = set.contains("auth");
                            // Looked up once so each auth path below can use the same provider.
                            IMainProvider mainProvider = (IMainProvider) ARouter.getInstance().build("/main/mainService").navigation(context);
                            if (isAuthParam) {
                                String auth = uri.getQueryParameter("auth");
                                if (auth == null)
                                    return null;
                                // Only the value "1" needs a login; any other auth value opens the
                                // page directly, as does a link without auth.
                                if (auth.equals("1")) {
                                    if(isLogined){
                                        if (mainProvider != null)
                                            mainProvider.gotoWebActivity(context, url);
                                    }else{
                                        mainProvider.gotoThirdPartyLoginActivity(context);
                                    }
                                } else {
                                    if (mainProvider != null)
                                        mainProvider.gotoWebActivity(context, url);
                                }
                            } else {
                                if (mainProvider != null)
                                    mainProvider.gotoWebActivity(context, url);
                            }

                        }
                        break;
                    case "multiple":
                        String subType = null;
                        String operation = null;
                        String role = null;
                        String recordId = null;
                        String kinderId = null;
                        // Without a subtype nothing happens and null is returned.
                        if (set.contains("subtype")) {
                            subType = uri.getQueryParameter("subtype");
                            if (subType == null)
                                return null;
                            switch (subType) {
                                case "train":
                                    // A logged-out user is sent to the login screen instead, so no
                                    // train intent is built and null comes back.
                                    if(isLogined) {
                                        if (set.contains("operation")) {
                                            operation = uri.getQueryParameter("operation");
                                            if (operation == null)
                                                return null;
                                            switch (operation) {
                                                case "record":
                                                    if (set.contains("recordid")) {
                                                        recordId = uri.getQueryParameter("recordid");
                                                        // recordid is passed through unchecked, so an empty
                                                        // value still opens the record screen.
                                                        intent = new Intent(context, CreateTrainingRecordActivity.class);
                                                        intent.putExtra("recordid", recordId);
                                                    }
                                                    break;
                                                case "kinder":
                                                    // Both parameters must be present; if either is
                                                    // missing the case leaves intent null.
                                                    if (set.contains("recordid") && set.contains("kinderid")) {
                                                        recordId = uri.getQueryParameter("recordid");
                                                        kinderId = uri.getQueryParameter("kinderid");
                                                        // An empty kinderid means no kindergarten exists
                                                        // yet, so the create screen gets the record id; any
                                                        // other value opens its detail page.
                                                        if (TextUtils.isEmpty(kinderId)) {
                                                            intent = new Intent(context, CreateKindergartenActvity.class);
                                                            intent.putExtra("recordid", recordId);
                                                        } else {
                                                            intent = new Intent(context, KindergartenDetailActivity.class);
                                                            intent.putExtra("kinderid", kinderId);
                                                        }
                                                    }
                                                    break;
                                                case "kinderlist":
                                                    intent = new Intent(context, SearchKindergartenActivity.class);
                                                    break;
                                                // The case label is matched exactly as written, so
                                                // callers must send "tainlist".
                                                case "tainlist":
                                                    if (set.contains("role")) {
                                                        role = uri.getQueryParameter("role");
                                                        // When the record list is already in front,
                                                        // AppManager's finishActivity runs first, so the
                                                        // list is opened afresh with the new role.
                                                        if (AppUtil.isForeground(context, TrainingRecordActivity.class.getName()))
                                                            AppManager.getAppManager().finishActivity();
                                                        intent = new Intent(context, TrainingRecordActivity.class);
                                                        intent.putExtra("role", role);
                                                    }
                                                    break;
                                                case "exportfiles":
                                                    intent = new Intent(context, TrainingRecordExcelListActivity.class);
                                                    break;
                                                case "competitiveproduct":

                                                    // All three ids are required; the kindergarten id
                                                    // goes out under the key "schoolid", along with
                                                    // fromType 1.
                                                    if (set.contains("role") && set.contains("recordid") && set.contains("kinderid")) {

                                                        role = uri.getQueryParameter("role");
                                                        recordId = uri.getQueryParameter("recordid");
                                                        kinderId = uri.getQueryParameter("kinderid");
                                                        if(AppUtil.isForeground(context,TrainingRecordActivity.class.getName()))
                                                            AppManager.getAppManager().finishActivity();
                                                        intent = new Intent(context,AddCompetingInformationActivity.class);
                                                        intent.putExtra("role",role);
                                                        intent.putExtra("recordid",recordId);
                                                        intent.putExtra("schoolid",kinderId);
                                                        intent.putExtra("fromType",1);
                                                    }
                                                    break;
                                            }

                                        }
                                    }else{
                                        // Same login redirect as the share branch; the provider is
                                        // null-checked before use.
                                        IMainProvider mainProvider= (IMainProvider) ARouter.getInstance().build("/main/mainService").navigation(context);
                                        if(mainProvider!=null){
                                            mainProvider.gotoThirdPartyLoginActivity(context);
                                        }
                                    }
                                    break;
                                case "copy":
                                    // Copying needs no login, and a link without "text" does
                                    // nothing.
                                    if(set.contains("text")){
                                        UtilAndroid.copyText(context,uri.getQueryParameter("text"));
                                    }
                                    break;
                                // Starts the delegation screen itself, so this branch returns null
                                // even when a role is given.
                                case "traindeclare":
                                    if (set.contains("operation")) {
                                        operation = uri.getQueryParameter("operation");
                                        if (operation == null)
                                            return null;
                                        switch (operation) {
                                            case "tainlist":
                                                if (set.contains("role")) {
                                                    role = uri.getQueryParameter("role");
                                                    TrainingDelegationHomeActivity.Companion.startActivity(context,role);
                                                }
                                                break;
                                        }

                                    }
                                    break;
                            }
                        }
                        break;
                    case "share":
                        if(isLogined) {

                            String title = null;
                            String content = null;
                            String url = null;
                            String image = null;
                            // All four parameters must be present or no sheet is shown; category
                            // is optional and defaults to an empty string.
                            if (set.contains("title") && set.contains("content") && set.contains("url") && set.contains("image")) {
                                title = uri.getQueryParameter("title");
                                content = uri.getQueryParameter("content");
                                url = uri.getQueryParameter("url");
                                image = uri.getQueryParameter("image");
                                if (set.contains("category")) {
                                    ShareUtil.showShare(context, title, content, url, image, uri.getQueryParameter("category"));
                                } else {
                                    ShareUtil.showShare(context, title, content, url, image, "");
                                }
                            }
                        }else{
                            IMainProvider mainProvider= (IMainProvider) ARouter.getInstance().build("/main/mainService").navigation(context);
                            if(mainProvider!=null){
                                mainProvider.gotoThirdPartyLoginActivity(context);
                            }
                        }
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return intent;
            }
            // A start failure is only logged, and the intent is still returned so the caller can
            // retry or inspect it.
            if(isStartActivity&&intent!=null){
                try{
                    context.startActivity(intent);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            return intent;
        }
        return null;
    }

    /**
     * Shows a confirm dialog whose texts come from string resources; confirming dispatches a
     * multiple/vip action through handelUrl with start enabled, and cancelling does nothing.
     */
    private static void showVipDailog(final Context context){
        ConfirmDialog confirmDialog=new ConfirmDialog(context);
        confirmDialog.setMessageStr(context.getString(R.string.vip_dialog_msg));
        confirmDialog.setNegativeBtnStr(context.getString(R.string.vip_dialog_negative));
        confirmDialog.setPositiveBtnStr(context.getString(R.string.vip_dialog_positive));
        confirmDialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                handelUrl(context,"tiandilixin://Action?type=multiple&subtype=vip",true);
            }

            @Override
            public void onCancel() {
            }
        });
        confirmDialog.show();
    }



    //处理播放电台action
    public static void handleRadioActionUrl(Context context, String scheme, PlayState playState){
        if(TextUtils.isEmpty(scheme))
            return;
        final String TAG = "UrlUtil";
        LogUtil.d(TAG,"actionurl: "+scheme);
        String originalScheme = scheme;
        try {
            // Unlike handelUrl this always decodes, so an encoded "tiandilixin%3A%2F%2F..." can be
            // parsed for its type here.
            scheme= URLDecoder.decode(scheme, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG,"decode: "+scheme);
        if(originalScheme.contains("tiandilixin")) {
            try {
                Uri uri=null;
                uri = Uri.parse(scheme);
                LogUtil.d(TAG, "uri:" + uri);
                if (uri == null)
                    return;

                Set<String> set = uri.getQueryParameterNames();
                if (set == null || set.isEmpty() || !set.contains("type"))
                    return;

                String type=uri.getQueryParameter("type");
                // type is non-null here because the set contains "type", so equals cannot throw on
                // it.
                if(type.equals("story")){
                    String subType=uri.getQueryParameter("subtype");
                    // a missing subtype throws here and is only logged below
                    subType.hashCode();
                    // The original, undecoded string is passed on; handelUrl does its own decoding
                    // and marker check.
                    Intent intent = handelUrl(context,originalScheme,false);
                    // Started here, outside handelUrl's try, so a failed start reaches the catch
                    // below and is only logged.
                    if (intent != null)
                        context.startActivity(intent);
                }else{
                    // Every other type is started inside handelUrl, which swallows its own start
                    // failures.
                    handelUrl(context,originalScheme,true);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns foreign URLs unchanged; for the app's own hosts it appends the user, baby, platform,
     * version, device id and token.
     */
    public static String getWebUrl(Context context,String url){
        if (!WebHostUtil.isOwnHost(context, url))
            return url;
        return url+
                String.format((url.contains("?") ? "&" : "?") + "userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s",
                        BaseApplication.spUtil.getStrPreferenceByParamName(context, "userid"),
                        BaseApplication.spUtil.getStrPreferenceByParamName(context, "babyid"),
                        BaseApplication.versionCode,
                        BaseApplication.deviceId,
                        BaseApplication.spUtil.getStrPreferenceByParamName(context, "token"));
    }
}
