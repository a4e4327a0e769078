/*
 * Turns tiandilixin links into screen navigation. handelUrl decodes a link when needed and reads
 * its type and subtype query parameters. It then starts an answer screen, asks the main module's
 * ARouter provider to open login or a course video, or shows a VIP prompt. It returns null on
 * every path, so callers rely on these side effects. handleRadioActionUrl checks that a link has a
 * type parameter and hands the raw link on to handelUrl. The VIP prompt's confirm button calls
 * handelUrl again with a fixed link.
 */
package com.belnerel.dingdong.module_answer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnerel.dingdong.module_answer.R;
import com.belnerel.dingdong.module_answer.activity.AnswerActivity;
import com.belnerel.dingdong.module_answer.activity.AnswerDetailActivity;
import com.belnerel.dingdong.module_answer.activity.ViewTheScoreActivity;
import com.belnerel.dingdong.module_common.Router.Provider.IMainProvider;
import com.belnerel.dingdong.module_common.Router.RouteStr;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.player.PlayState;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Set;

public class UrlUtil {

    /**
     * The context must be able to start activities and show dialogs. A parameter that is missing
     * or null at any level ends the walk with nothing started, either by an early return null or
     * by falling through to the final one.
     */
    public static Intent handelUrl(final Context context, String url, boolean flag){
        // Login state is read from shared preferences once, before anything else. In every branch
        // below it decides whether the target screen opens or login is shown instead.
        boolean isLogined = BaseApplication.spUtil.getBoolPreferenceByParamName(context, "isLogined");
        if(TextUtils.isEmpty(url)){
            return null;
        }
        LogUtil.d("UrlUtil","actionurl: "+url);
        String parseUrl = url;
        try {
            if (!url.contains("://"))
                parseUrl=URLDecoder.decode(url,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset Java must support, so this handler only logs, and parseUrl keeps
            // the raw url.
            e.printStackTrace();
        }
        LogUtil.d("UrlUtil","decode: "+parseUrl);
        // The test uses the undecoded url. An encoded link still matches because the letters of
        // the scheme name are never escaped. Any other link goes straight to the final return
        // null.
        if(url.contains("tiandilixin")){
            try {
                // Any exception from parsing or from the lookups and navigation below is caught at
                // the end and only logged, and the result stays null.
                Uri uri=Uri.parse(parseUrl);
                LogUtil.d("UrlUtil","uri:"+uri);
                if(uri==null){
                    return null;
                }else {
                    Set<String> names=uri.getQueryParameterNames();
                    // A link without a query string has no parameters to route on.
                    if(names == null || names.isEmpty()){
                        return null;
                    }else {
                        String type;
                        // Parameter names are matched exactly, so for example Type=answer would
                        // not count as a type parameter.
                        if(names.contains("type")){
                            type = uri.getQueryParameter("type");
                            if(type==null){
                                return null;
                            }else{
                                // A type value that matches no case falls through to the final
                                // return null, and no screen opens.
                                switch (type) {
                                    case "answer":
                                        String subType;
                                        if (names.contains("subtype")) {
                                            subType = uri.getQueryParameter("subtype");
                                            if (subType == null) {
                                                return null;
                                            } else {
                                                String answerRecordId;
                                                String entityId;
                                                switch (subType) {
                                                    case "answerdetail":
                                                        // Either key lets the branch in, but both are then
                                                        // required. With only entityid present,
                                                        // answerRecordId is null and the method returns
                                                        // null. With neither key present the branch just
                                                        // breaks.
                                                        if(names.contains("answerrecordid") || names.contains("entityid")){
                                                            answerRecordId = uri.getQueryParameter("answerrecordid");
                                                            entityId = uri.getQueryParameter("entityid");
                                                            if(answerRecordId == null || entityId == null){
                                                                return null;
                                                            }else{
                                                                if(isLogined){
                                                                    // Here the entity id is passed before the record id,
                                                                    // the reverse of the seefen branch below.
                                                                    AnswerActivity.startActicity(context,entityId,answerRecordId);
                                                                }else{
                                                                    // The main module's provider is fetched through
                                                                    // ARouter by its path. The result is null-checked,
                                                                    // and on null nothing opens.
                                                                    IMainProvider gotoThirdPartyLoginActivity = (IMainProvider) ARouter.getInstance().build(RouteStr.MAIN_SERVICE).navigation();
                                                                    if(gotoThirdPartyLoginActivity!=null) {
                                                                        gotoThirdPartyLoginActivity.gotoThirdPartyLoginActivity(context);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case "seedetail":
                                                        // This subtype takes its record id from frid alone
                                                        // and needs no entity id.
                                                        if(names.contains("frid")){
                                                            answerRecordId = uri.getQueryParameter("frid");
                                                            if(answerRecordId == null){
                                                                return null;
                                                            }else {
                                                                if(isLogined){
                                                                    AnswerDetailActivity.startActicity(context,answerRecordId);
                                                                }else{
                                                                    IMainProvider gotoThirdPartyLoginActivity = (IMainProvider) ARouter.getInstance().build(RouteStr.MAIN_SERVICE).navigation();
                                                                    if(gotoThirdPartyLoginActivity!=null){
                                                                        gotoThirdPartyLoginActivity.gotoThirdPartyLoginActivity(context);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case "seefen":
                                                        if(names.contains("answerrecordid") || names.contains("entityid")){
                                                            answerRecordId = uri.getQueryParameter("answerrecordid");
                                                            entityId = uri.getQueryParameter("entityid");
                                                            if(answerRecordId == null || entityId == null){
                                                                return null;
                                                            }else{
                                                                if(isLogined){
                                                                    // Here the record id goes first and the entity id
                                                                    // second.
                                                                    ViewTheScoreActivity.startActicity(context,answerRecordId,entityId);
                                                                }else{
                                                                    IMainProvider gotoThirdPartyLoginActivity = (IMainProvider) ARouter.getInstance().build(RouteStr.MAIN_SERVICE).navigation();
                                                                    if(gotoThirdPartyLoginActivity!=null) {
                                                                        gotoThirdPartyLoginActivity.gotoThirdPartyLoginActivity(context);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        break;
                                                }
                                            }
                                        }
                                        break;
                                    case "course":
                                        if(names.contains("subtype")){
                                            subType = uri.getQueryParameter("subtype");
                                            if(subType == null){
                                                return null;
                                            }else {
                                                switch (subType){
                                                    case "detail":
                                                        // All four keys must be present here, unlike the
                                                        // either-key check in the answer subtypes.
                                                        if( names.contains("auth")
                                                                && names.contains("ischarge")
                                                                && names.contains("entityid")
                                                                && names.contains("entitytype")){
                                                            String auth = uri.getQueryParameter("auth");
                                                            String entityid = uri.getQueryParameter("entityid");
                                                            String entitytype = uri.getQueryParameter("entitytype");
                                                            String ischarge = uri.getQueryParameter("ischarge");
                                                            if(auth == null || entityid == null|| entitytype == null|| ischarge == null){
                                                                return null;
                                                            }else{
                                                                // One provider lookup serves the login path and both
                                                                // video paths.
                                                                IMainProvider gotoClassOnlineVideoActivity= (IMainProvider) ARouter.getInstance().build(RouteStr.MAIN_SERVICE).navigation();
                                                                // Only auth=1 requires login. For example, auth=1
                                                                // and ischarge=1 for a logged-in non-VIP user shows
                                                                // the VIP dialog. auth=1 and ischarge=0 for a
                                                                // logged-in user opens the video. auth=0 opens the
                                                                // video whatever the login or VIP state.
                                                                if(auth.equals("1")){
                                                                    if(isLogined){
                                                                        if(ischarge.equals("1") && !BaseApplication.isVip()){
                                                                            showVipDailog(context);

                                                                        }else{
                                                                            if(gotoClassOnlineVideoActivity!=null) {
                                                                                // The type value, which is course on this path, is
                                                                                // passed on as the last argument.
                                                                                gotoClassOnlineVideoActivity.gotoClassOnlineVideoActivity(context, entityid, entitytype,type);
                                                                            }
                                                                        }
                                                                    }else{
                                                                        if(gotoClassOnlineVideoActivity!=null) {
                                                                            gotoClassOnlineVideoActivity.gotoThirdPartyLoginActivity(context);
                                                                        }
                                                                    }
                                                                }else{
                                                                    if(gotoClassOnlineVideoActivity!=null) {
                                                                        gotoClassOnlineVideoActivity.gotoClassOnlineVideoActivity(context, entityid, entitytype,type);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        break;
                                                }
                                            }
                                        }
                                }

                            }
                        }else{
                            return null;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This is also reached after a successful navigation, so a null result does not mean the
        // link was ignored.
        return null;
    }
    /**
     * Builds a two-button confirm dialog whose message and button labels come from string
     * resources. Its cancel callback is empty.
     */
    private static void showVipDailog(Context context) {
        ConfirmDialog confirmDailog = new ConfirmDialog(context);
        confirmDailog.setMessageStr(context.getString(R.string.vip_dialog_msg));
        confirmDailog.setNegativeBtnStr(context.getString(R.string.vip_dialog_negative));
        confirmDailog.setPositiveBtnStr(context.getString(R.string.vip_dialog_positive));
        confirmDailog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Confirming calls handelUrl again with a fixed link of type multiple and subtype
                // vip, using the context the dialog was built with.
                handelUrl(context,"tiandilixin://Action?type=multiple&subtype=vip",true);
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDailog.show();
    }

    public static void handleRadioActionUrl(Context context, String url, PlayState playState) {
        if(TextUtils.isEmpty(url)){
            return;
        }
        LogUtil.d("UrlUtil","actionurl: "+url);
        String parseUrl = url;
        try {
            if (!url.contains("://"))
                parseUrl=URLDecoder.decode(url,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtil.d("UrlUtil","decode: "+parseUrl);
        if(url.contains("tiandilixin")){
            try {
                Uri uri=Uri.parse(parseUrl);
                LogUtil.d("UrlUtil","uri:"+uri);
                if(uri==null){
                    return;
                }else {
                    Set<String> names=uri.getQueryParameterNames();
                    // A link without query parameters is dropped without any action.
                    if(names != null && !names.isEmpty()){
                        String type;
                        String subType;
                        if(names.contains("type")){
                            type = uri.getQueryParameter("type");
                            //story/radio
                            if(type.equals("story")){
                                subType = uri.getQueryParameter("subtype");
                                switch (subType){
                                    case "radio":
                                        break;
                                }
                                // Both branches forward the original, undecoded url, and handelUrl
                                // repeats the decoding itself. Story links are therefore routed
                                // exactly like all others.
                                handelUrl(context,url,true);
                            }else{
                                handelUrl(context,url,true);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, including one that escapes the forwarded handelUrl call, is only
                // logged.
                e.printStackTrace();
            }
        }
    }
}
