/*
 * Turns the app's action URLs into navigation. handelUrl decodes and parses the URL, reads type
 * and subtype from its query, and builds an Intent for the matching page, or a login Intent when
 * the page needs a signed-in user, or hands the link to a module service or module handler. When
 * isStartActivity is true it also starts any Intent it built. Some branches act only in that case,
 * so a caller passing false gets back just the Intent. The helper methods read query parameters
 * with defaults, add user parameters to own-host web URLs and look up module services through
 * ARouter. handleRadioActionUrl reuses handelUrl to attach a play state.
 */
package com.belnerel.dingdong.clients.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.artistic_distinction.ArtisticCollectionActivity;
import com.belnerel.dingdong.clients.activity.artistic_distinction.ArtisticDistinctionActivity;
import com.belnerel.dingdong.clients.activity.artistic_distinction.ClassDistinctionActivity;
import com.belnerel.dingdong.clients.activity.artistic_distinction.ClassDistinctionSearchActivity;
import com.belnerel.dingdong.clients.activity.artistic_distinction.InformationDistinctionActivity;
import com.belnerel.dingdong.clients.activity.artistic_distinction.InformationDistinctionSearchActivity;
import com.belnerel.dingdong.clients.activity.artistic_distinction.RegisterDistinctionActivity;
import com.belnerel.dingdong.clients.activity.artistic_distinction.RegistrationDetailsActivity;
import com.belnerel.dingdong.clients.activity.classonline.ClassOnlineVideoActivity;
import com.belnerel.dingdong.clients.activity.community.CommunityActivity;
import com.belnerel.dingdong.clients.activity.community.CommunityPostDetailActivity;
import com.belnerel.dingdong.clients.activity.community.CommunityPostMyMainPageActivity;
import com.belnerel.dingdong.clients.activity.community.CommunityPostPublishActivity;
import com.belnerel.dingdong.clients.activity.drawbook.DrawBookCatalogMainActivity;
import com.belnerel.dingdong.clients.activity.drawbook.DrawBookCatalogMoreActivity;
import com.belnerel.dingdong.clients.activity.drawbook.DrawBookDetailActivity;
import com.belnerel.dingdong.clients.activity.drawbook.DrawBookMyCatalogActivity;
import com.belnerel.dingdong.clients.activity.course.CourseCatalogActivity;
import com.belnerel.dingdong.clients.activity.course.CourseSubListActivity;
import com.belnerel.dingdong.clients.activity.cultivate.CultivateCourceActivity;
import com.belnerel.dingdong.clients.activity.garden.GardenArticleDetailActivity;
import com.belnerel.dingdong.clients.activity.garden.GardenArticleSearchActivity;
import com.belnerel.dingdong.clients.activity.garden.GardenArticleSearchResultActivity;
import com.belnerel.dingdong.clients.activity.garden.GardenArticleThemeActivity;
import com.belnerel.dingdong.clients.activity.guide.MoreFunctionActivity;
import com.belnerel.dingdong.clients.activity.guide.QRCodeScannerActivity;
import com.belnerel.dingdong.clients.activity.homework.HomeWorkActivity;
import com.belnerel.dingdong.clients.activity.homework.HomeWorkCourseManageActivity;
import com.belnerel.dingdong.clients.activity.homework.HomeWorkMyTaskActivity;
import com.belnerel.dingdong.clients.activity.homework.HomeWorkParentInfoActivity;
import com.belnerel.dingdong.clients.activity.homework.HomeWorkRankActivity;
import com.belnerel.dingdong.clients.activity.homework.HomeWorkSecondListActivity;
import com.belnerel.dingdong.clients.activity.homework.HomeWorkTaskDetailActivity;
import com.belnerel.dingdong.clients.activity.homework.HomeworkInviteRecordActivity;
import com.belnerel.dingdong.clients.activity.image.ImageListBrowseActivity;
import com.belnerel.dingdong.clients.activity.live.LiveListActivity;
import com.belnerel.dingdong.clients.activity.live.LiveVideoActivity;
import com.belnerel.dingdong.clients.activity.loginregist.AddBabyActivity;
import com.belnerel.dingdong.clients.activity.loginregist.AddBabyBoundActivity;
import com.belnerel.dingdong.clients.activity.loginregist.AddBabyBoundCompleteActivity;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.belnerel.dingdong.clients.activity.mathgame.MathGameEvaluationActivity;
import com.belnerel.dingdong.clients.activity.more.MoreBabyInfoListActivity;
import com.belnerel.dingdong.clients.activity.more.MoreBindSocialAccountActivity;
import com.belnerel.dingdong.clients.activity.more.MoreChangePasswordActivity;
import com.belnerel.dingdong.clients.activity.more.MoreCollectionActivity;
import com.belnerel.dingdong.clients.activity.more.MoreFeedBackActivity;
import com.belnerel.dingdong.clients.activity.more.MorePersonDataActivity;
import com.belnerel.dingdong.clients.activity.more.MorePersonalZoneActivity;
import com.belnerel.dingdong.clients.activity.more.MorePointsActivity;
import com.belnerel.dingdong.clients.activity.more.MoreSettingActivity;
import com.belnerel.dingdong.clients.activity.radio.RadioAlbumListActivity;
import com.belnerel.dingdong.clients.activity.radio.RadioAlbumProgramActivity;
import com.belnerel.dingdong.clients.activity.radio.RadioAnchorHomePageActivity;
import com.belnerel.dingdong.clients.activity.radio.RadioAnchorListActivity;
import com.belnerel.dingdong.clients.activity.radio.RadioChildMusicListActivity;
import com.belnerel.dingdong.clients.activity.outdoor_sports.OutdoorSportSearchActivity;
import com.belnerel.dingdong.clients.activity.outdoor_sports.OutdoorSportsActivity;
import com.belnerel.dingdong.clients.activity.outdoor_sports.OutdoorSportsDetailsActivity;
import com.belnerel.dingdong.clients.activity.radio.RadioLocalPlayListActivity;
import com.belnerel.dingdong.clients.activity.radio.RadioPageActivity;
import com.belnerel.dingdong.clients.activity.themegame.ThemeGameRewardActivity;
import com.belnerel.dingdong.clients.activity.vote.VoteAddWorksActivity;
import com.belnerel.dingdong.clients.activity.vote.VoteSendPicActivity;
import com.belnerel.dingdong.clients.activity.vip.MoreVipActivity;
import com.belnerel.dingdong.clients.activity.vip.MoreVipAddMemberActivity;
import com.belnerel.dingdong.clients.activity.vip.MoreVipGardenHomeActivity;
import com.belnerel.dingdong.clients.activity.vip.MoreVipGardenInfoActivity;
import com.belnerel.dingdong.clients.activity.vip.MoreVipMemberReviewActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.OaGameActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.WebActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.WebGameActivity;
import com.belnerel.dingdong.module_common.Router.Provider.IAnswerProvider;
import com.belnerel.dingdong.module_common.Router.Provider.IWorkSpaceProvider;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ModularTab;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TagFilter;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TaskBean;
import com.belnerel.dingdong.module_common.player.PlayState;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.UtilAndroid;
import com.belnerel.dingdong.module_common.utils.WebHostUtil;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

/**
 * 处理 action url：tiandilixin://action?type=…&subtype=…&…，按 type、subtype 打开对应页面。
 * 工作台（multiple/train、multiple/workspace）和答题列表（answer/answerlist）交给 ARouter 的 IWorkSpaceProvider、IAnswerProvider，
 * 答题的其余 subtype 交给答题模块自己的 UrlUtil。
 * 工作台服务没有入口的（竞品信息、培训申报）交给工作台模块的 UrlUtil。
 */
public class UrlUtil {

    private static final String TAG = "UrlUtil";

    /***
     * 处理actionurl
     *[context:传入上下文活动]
     * [scheme:传入scheme]
     * [isStartActivity:action url 是否需要直接执行而不需要返回去处理]
     * 返回目标页面的 Intent（需要登录而未登录时是登录页）；交给模块或页面自己启动的、处理不了的返回 null
     * ***/
    public static Intent handelUrl(Context context, String scheme, boolean isStartActivity) {
        // A null context or an empty scheme returns null before preferences are read.
        if (context == null || TextUtils.isEmpty(scheme))
            return null;
        // Login state is read once and used by every branch below.
        boolean isLogined = BaseApplication.spUtil.getBoolPreferenceByParamName(context, "isLogined");
        LogUtil.d(TAG, "actionurl: " + scheme);
        String originalScheme = scheme;
        try {
            // Only a string without "://" is treated as percent-encoded, for example a whole URL
            // whose "://" appears as "%3A%2F%2F". An already plain URL is left alone so its
            // encoded query values are not decoded twice.
            if (!scheme.contains("://"))
                scheme = URLDecoder.decode(scheme, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // A malformed escape such as a lone "%" throws IllegalArgumentException; the error is
            // logged and the undecoded string is used.
            e.printStackTrace();
        }
        LogUtil.d(TAG, "decode: " + scheme);
        // The check uses the raw input, which contains the scheme name whether or not it was
        // encoded.
        if (!originalScheme.contains("tiandilixin"))
            return null;
        Intent intent = null;
        try {
            // Uri.parse does not validate. getQueryParameterNames throws for an opaque URI, and
            // the outer catch turns that into null.
            Uri uri = Uri.parse(scheme);
            LogUtil.d(TAG, "uri:" + uri);
            if (uri == null)
                return null;
            Set<String> set = uri.getQueryParameterNames();
            if (set == null || set.isEmpty() || !set.contains("type"))
                return null;
            String type = uri.getQueryParameter("type");
            if (type == null)
                return null;
            String subType = uri.getQueryParameter("subtype");
            // Each branch either assigns intent, returns null early, or acts on its own and leaves
            // intent null. Unknown types and subtypes fall through with intent still null.
            switch (type) {
                //网页
                case "activity":
                    // Lowercase url is preferred, and URL is used only when that key is absent,
                    // because getQueryParameter is case-sensitive.
                    String url = set.contains("url") ? uri.getQueryParameter("url") : uri.getQueryParameter("URL");
                    // Null only when neither key is present; a key with an empty value passes
                    // through as "".
                    if (url == null)
                        return null;
                    LogUtil.d(TAG, "webUrl: " + url);
                    // getWebUrl runs before the task parameters are added, so those parameters
                    // follow the user parameters.
                    url = getWebUrl(context, url);
                    if (set.contains("json")) {
                        String json = uri.getQueryParameter("json");
                        if (!TextUtils.isEmpty(json)) {
                            TaskBean taskBean = JSON.parseObject(json, TaskBean.class);
                            if (taskBean != null) {
                                String taskid = taskBean.getTaskid();
                                String bookid = taskBean.getBookid();
                                // Example: json {"taskid":"7"} appends "&taskid=7&bookid=",
                                // keeping the missing id as a blank value.
                                url += "&taskid=" + (TextUtils.isEmpty(taskid) ? "" : taskid) + "&bookid=" + (TextUtils.isEmpty(bookid) ? "" : bookid);
                            }
                        }
                    }
                    // auth=1 marks a page that needs login; any other value opens WebActivity
                    // without a check.
                    if ("1".equals(uri.getQueryParameter("auth")) && !isLogined) {
                        intent = loginIntent(context);
                    } else {
                        intent = new Intent(context, WebActivity.class);
                        intent.putExtra("URL", url);
                    }
                    break;
                //社区
                case "community":
                    // Every type that switches on subtype returns null when subtype is missing,
                    // before any login check.
                    if (subType == null)
                        return null;
                    switch (subType) {
                        case "detail":
                            intent = new Intent(context, CommunityPostDetailActivity.class);
                            intent.putExtra("topicid", uri.getQueryParameter("topicid"));
                            // filepath is the post's page address and goes through getWebUrl like
                            // other web pages.
                            intent.putExtra("URL", getWebUrl(context, uri.getQueryParameter("filepath")));
                            break;
                        case "mainpage":
                            // Only the key's presence is checked, so a link without userid returns
                            // null even for a signed-out user.
                            if (!set.contains("userid"))
                                return null;
                            if (isLogined) {
                                intent = new Intent(context, CommunityPostMyMainPageActivity.class);
                                intent.putExtra("userid", uri.getQueryParameter("userid"));
                            } else {
                                intent = loginIntent(context);
                            }
                            break;
                        //社区首页：每个板块一页
                        case "main":
                            // The community home needs no login and no parameters.
                            intent = new Intent(context, CommunityActivity.class);
                            break;
                        //发帖：modularid、modularname，filters 为板块标签（TagFilter 的 JSON 数组），modularlist 为可选板块（ModularTab 的 JSON 数组）
                        case "publish":
                            // Login is checked before the parameters, so a signed-out user is sent
                            // to login even when filters would not parse.
                            if (!isLogined) {
                                intent = loginIntent(context);
                                break;
                            }
                            intent = new Intent(context, CommunityPostPublishActivity.class);
                            intent.putExtra("modularid", uri.getQueryParameter("modularid"));
                            intent.putExtra("modularname", uri.getQueryParameter("modularname"));
                            // listParam turns the JSON arrays into ArrayLists. A malformed array
                            // throws, and the outer catch turns that into a null result.
                            intent.putExtra("modularfilters", listParam(uri, "filters", TagFilter.class));
                            intent.putExtra("modularlist", listParam(uri, "modularlist", ModularTab.class));
                            break;
                        //回帖：topicid，回复楼层时带 parentid、replyid
                        case "reply":
                            // topicid is required and checked before login, so a bad link never
                            // shows the login page.
                            if (!set.contains("topicid"))
                                return null;
                            if (!isLogined) {
                                intent = loginIntent(context);
                                break;
                            }
                            intent = new Intent(context, CommunityPostPublishActivity.class);
                            // isReply switches the shared publish page to reply mode; parentid and
                            // replyid are null when the link lacks them.
                            intent.putExtra("isReply", true);
                            intent.putExtra("topicid", uri.getQueryParameter("topicid"));
                            intent.putExtra("parentid", uri.getQueryParameter("parentid"));
                            intent.putExtra("replyid", uri.getQueryParameter("replyid"));
                            break;
                    }
                    break;
                //视频课程：type 同时是视频接口的模块类型
                case "course":
                // These five types share one set of subtypes, and each subtype checks type itself
                // to pick a page or to do nothing.
                case "rec":
                case "outdoorgame":
                case "artexam":
                case "courseteaching":
                    if (subType == null)
                        return null;
                    switch (subType) {
                        //艺术考级文章，与园所文章同一个详情页
                        case "article":
                            // Only artexam has articles here; any other type, or a link without
                            // articleid, returns null.
                            if (!"artexam".equals(type) || !set.contains("articleid"))
                                return null;
                            // The type string, artexam, is passed on as the article's relatetype.
                            intent = articleIntent(context, uri, type);
                            break;
                        case "detail":
                            String entityid = uri.getQueryParameter("entityid");
                            String entitytype = uri.getQueryParameter("entitytype");
                            // Both ids are required; a missing one returns null whatever
                            // isStartActivity is.
                            if (entityid == null || entitytype == null)
                                return null;
                            // auth=1 requires login, and together with ischarge=1 also VIP
                            // membership; without auth=1 the video opens for anyone.
                            if ("1".equals(uri.getQueryParameter("auth"))) {
                                if (!isLogined) {
                                    intent = loginIntent(context);
                                    break;
                                }
                                // A non-VIP user opening paid content gets no Intent. The dialog
                                // appears only when the caller starts activities, so with false
                                // the result is just null.
                                if ("1".equals(uri.getQueryParameter("ischarge")) && !BaseApplication.isVip()) {
                                    if (isStartActivity)
                                        showVipDailog(context);
                                    break;
                                }
                            }
                            // Reached when auth is not 1, or when the user passed both the login
                            // and VIP checks.
                            intent = new Intent(context, ClassOnlineVideoActivity.class);
                            intent.putExtra("entityid", entityid);
                            intent.putExtra("entitytype", entitytype);
                            intent.putExtra("type", type);
                            break;
                        //课程目录：course 在线课程，outdoorgame 户外游戏
                        case "catalog":
                            // The other three types fall through with a null Intent.
                            if ("course".equals(type) || "outdoorgame".equals(type)) {
                                intent = new Intent(context, CourseCatalogActivity.class);
                                intent.putExtra("type", type);
                            }
                            break;
                        //课程的课时列表
                        case "sublist":
                            if (!"course".equals(type))
                                break;
                            intent = new Intent(context, CourseSubListActivity.class);
                            // param turns missing or empty values into "", never null.
                            intent.putExtra("title", param(uri, "title", ""));
                            intent.putExtra("category", param(uri, "category", ""));
                            intent.putExtra("libraryid", param(uri, "libraryid", ""));
                            break;
                        //户外运动、艺术考级主页
                        case "mainpage":
                            if ("outdoorgame".equals(type)) {
                                intent = new Intent(context, OutdoorSportsActivity.class);
                            } else if ("artexam".equals(type)) {
                                // artexam opens its own home; the other three types give null
                                // here.
                                intent = new Intent(context, ArtisticDistinctionActivity.class);
                            }
                            break;
                        //视频列表：filters 为分类标签的 json 数组
                        case "videolist":
                            if ("outdoorgame".equals(type)) {
                                intent = new Intent(context, OutdoorSportsDetailsActivity.class);
                                intent.putExtra("categoryGroupid", param(uri, "categorygroupid", ""));
                            } else if ("artexam".equals(type)) {
                                intent = new Intent(context, ClassDistinctionActivity.class);
                            } else {
                                // This break is needed: the shared putExtra calls below would
                                // throw on a null intent.
                                break;
                            }
                            intent.putExtra("title", param(uri, "title", ""));
                            // A missing or empty filters value becomes an empty JSON array string.
                            intent.putExtra("filters", param(uri, "filters", "[]"));
                            break;
                        //视频搜索
                        case "search":
                            if ("outdoorgame".equals(type)) {
                                intent = new Intent(context, OutdoorSportSearchActivity.class);
                            } else if ("artexam".equals(type)) {
                                intent = new Intent(context, ClassDistinctionSearchActivity.class);
                            }
                            break;
                        //艺术考级资讯文章
                        case "articlelist":
                            if ("artexam".equals(type)) {
                                intent = new Intent(context, InformationDistinctionActivity.class);
                                intent.putExtra("title", param(uri, "title", ""));
                                intent.putExtra("filters", param(uri, "filters", "[]"));
                            }
                            break;
                        case "articlesearch":
                            if ("artexam".equals(type))
                                intent = new Intent(context, InformationDistinctionSearchActivity.class);
                            break;
                        //收藏的文章：friendid 为收藏者，没有时是自己
                        case "favorite":
                            // Each artexam-only subtype checks type before anything else and
                            // leaves intent null for other types.
                            if (!"artexam".equals(type))
                                break;
                            if (!isLogined) {
                                intent = loginIntent(context);
                                break;
                            }
                            intent = new Intent(context, ArtisticCollectionActivity.class);
                            // friendid falls back to the signed-in user's stored userid when
                            // missing or empty.
                            intent.putExtra("friendid", param(uri, "friendid", BaseApplication.spUtil.getStrPreferenceByParamName(context, "userid")));
                            break;
                        //考级课程报名页
                        case "coursedetail":
                            // courseid must be non-empty; otherwise this subtype yields null.
                            if ("artexam".equals(type) && !TextUtils.isEmpty(uri.getQueryParameter("courseid"))) {
                                intent = new Intent(context, RegisterDistinctionActivity.class);
                                intent.putExtra("courseid", uri.getQueryParameter("courseid"));
                            }
                            break;
                        //考级课程的报名详情（缴费）
                        case "enroll":
                            // The parameter checks come before the login check, so a bad link
                            // never shows the login page.
                            if (!"artexam".equals(type) || TextUtils.isEmpty(uri.getQueryParameter("courseid")))
                                break;
                            if (!isLogined) {
                                intent = loginIntent(context);
                                break;
                            }
                            intent = new Intent(context, RegistrationDetailsActivity.class);
                            intent.putExtra("courseid", uri.getQueryParameter("courseid"));
                            break;
                    }
                    break;
                //培训课程：教案视频，两个筛选分类（filters 为 json 数组）
                case "cultivate":
                    // cultivate needs no subtype and no login.
                    intent = new Intent(context, CultivateCourceActivity.class);
                    intent.putExtra("title", param(uri, "title", ""));
                    intent.putExtra("category", param(uri, "category", ""));
                    intent.putExtra("filters", param(uri, "filters", "[]"));
                    break;
                case "multiple":
                    if (subType == null)
                        return null;
                    switch (subType) {
                        //培训工作台，由工作台模块打开
                        case "train":
                            if (!isLogined) {
                                intent = loginIntent(context);
                                break;
                            }
                            // operation picks the workspace page; without it the whole link
                            // returns null.
                            String operation = uri.getQueryParameter("operation");
                            if (operation == null)
                                return null;
                            IWorkSpaceProvider workSpaceProvider = getWorkSpaceProvider();
                            // Provider calls start their pages themselves. So when the caller only
                            // wants an Intent, or the module is absent, nothing happens and null
                            // is returned.
                            if (workSpaceProvider == null || !isStartActivity)
                                break;
                            switch (operation) {
                                case "record":
                                    if (set.contains("recordid"))
                                        workSpaceProvider.gotoCreateTrainingRecordActivity(context, uri.getQueryParameter("recordid"));
                                    break;
                                case "kinder":
                                    if (set.contains("recordid") && set.contains("kinderid")) {
                                        String kinderId = uri.getQueryParameter("kinderid");
                                        // An empty kinderid calls gotoCreateKindergartenActvity
                                        // with the recordid; a non-empty one calls
                                        // gotoKindergartenDetailActivity with that kinderid.
                                        if (TextUtils.isEmpty(kinderId)) {
                                            workSpaceProvider.gotoCreateKindergartenActvity(context, uri.getQueryParameter("recordid"));
                                        } else {
                                            workSpaceProvider.gotoKindergartenDetailActivity(context, kinderId);
                                        }
                                    }
                                    break;
                                case "kinderlist":
                                    // kinderlist and exportfiles need no parameters.
                                    workSpaceProvider.gotoSearchKindergartenActivity(context);
                                    break;
                                case "tainlist":
                                    // This operation opens a page only when a role key is present.
                                    if (set.contains("role"))
                                        workSpaceProvider.gotoTrainingRecordActivity(context, uri.getQueryParameter("role"));
                                    break;
                                case "exportfiles":
                                    workSpaceProvider.gotoTrainingRecordExcelListActivity(context);
                                    break;
                                //竞品信息：IWorkSpaceProvider 没有对应页面，交给工作台模块的 UrlUtil
                                case "competitiveproduct":
                                    // Returns the workspace handler's result directly, passing the
                                    // original undecoded string and true, so the start step after
                                    // the switch is skipped.
                                    return com.belnerel.dingdong.module_workspace.utils.UrlUtil.handelUrl(context, originalScheme, true);
                            }
                            break;
                        //培训申报：交给工作台模块的 UrlUtil
                        case "traindeclare":
                            if (!isLogined) {
                                intent = loginIntent(context);
                                break;
                            }
                            if (isStartActivity)
                                com.belnerel.dingdong.module_workspace.utils.UrlUtil.handelUrl(context, originalScheme, true);
                            break;
                        //我的工作台
                        case "workspace":
                            if (!isLogined) {
                                intent = loginIntent(context);
                                break;
                            }
                            // As with train, the provider opens the page and the Intent stays
                            // null.
                            IWorkSpaceProvider provider = getWorkSpaceProvider();
                            if (provider != null && isStartActivity)
                                provider.gotoMoreWorkSpaceActivity(context);
                            break;
                        case "copy":
                            // Copies to the clipboard whatever isStartActivity is, and returns
                            // null.
                            if (set.contains("text"))
                                UtilAndroid.copyText(context, uri.getQueryParameter("text"));
                            break;
                        case "login":
                            // Opens the login page even for a signed-in user.
                            intent = loginIntent(context);
                            break;
                        //更多功能
                        case "morefunction":
                            // No login is needed for the more-functions page.
                            intent = new Intent(context, MoreFunctionActivity.class);
                            break;
                        //扫一扫：扫描类型由页面的静态方法设置，只能直接启动
                        case "scan":
                            if (isStartActivity)
                                QRCodeScannerActivity.startActivity(context);
                            break;
                        case "addbaby":
                            // Simple login-gated pages use this form: the page for a signed-in
                            // user, the login page otherwise.
                            intent = isLogined ? new Intent(context, AddBabyActivity.class) : loginIntent(context);
                            break;
                        //绑定宝宝：带 childid 时直接到确认绑定
                        case "boundbaby":
                            if (!isLogined) {
                                intent = loginIntent(context);
                            } else if (!TextUtils.isEmpty(uri.getQueryParameter("childid"))) {
                                intent = new Intent(context, AddBabyBoundCompleteActivity.class);
                                intent.putExtra("childid", uri.getQueryParameter("childid"));
                            } else {
                                intent = new Intent(context, AddBabyBoundActivity.class);
                            }
                            break;
                        case "persondata":
                            intent = isLogined ? new Intent(context, MorePersonDataActivity.class) : loginIntent(context);
                            break;
                        case "setting":
                            intent = isLogined ? new Intent(context, MoreSettingActivity.class) : loginIntent(context);
                            break;
                        //个人空间：没有 ownerid 时是自己的
                        case "personalzone":
                            if (!isLogined) {
                                intent = loginIntent(context);
                                break;
                            }
                            String ownerid = uri.getQueryParameter("ownerid");
                            intent = new Intent(context, MorePersonalZoneActivity.class);
                            intent.putExtra("ownerid", TextUtils.isEmpty(ownerid) ? BaseApplication.spUtil.getStrPreferenceByParamName(context, "userid") : ownerid);
                            break;
                        //看大图：list 为逗号分隔的图片地址
                        case "imagebrowse":
                            // An empty list returns null; this page needs no login.
                            String list = uri.getQueryParameter("list");
                            if (TextUtils.isEmpty(list))
                                return null;
                            intent = new Intent(context, ImageListBrowseActivity.class);
                            // Example: list "a.jpg,b.jpg" with position "1" passes a two-item list
                            // and 1. A position that is missing or not a number becomes 0 through
                            // parseInt.
                            intent.putExtra("list", new ArrayList<>(Arrays.asList(list.split(","))));
                            intent.putExtra("position", parseInt(uri.getQueryParameter("position")));
                            break;
                        //会员
                        case "vip":
                            intent = isLogined ? new Intent(context, MoreVipActivity.class) : loginIntent(context);
                            break;
                        //会员园所主页
                        case "vipgardenhome":
                            intent = isLogined ? new Intent(context, MoreVipGardenHomeActivity.class) : loginIntent(context);
                            break;
                        //会员园所信息：kinderid
                        case "vipgardeninfo":
                            if (!isLogined) {
                                intent = loginIntent(context);
                                break;
                            }
                            intent = new Intent(context, MoreVipGardenInfoActivity.class);
                            // kinderid is passed as the link carried it, including null when
                            // absent.
                            intent.putExtra("kinderid", uri.getQueryParameter("kinderid"));
                            break;
                        //会员园所添加成员、成员审核（管理者）：kinderid
                        case "vipaddmember":
                        case "vipmemberreview":
                            if (!isLogined) {
                                intent = loginIntent(context);
                                break;
                            }
                            // One branch serves both subtypes; subType picks the page class.
                            intent = new Intent(context, "vipaddmember".equals(subType) ? MoreVipAddMemberActivity.class : MoreVipMemberReviewActivity.class);
                            intent.putExtra("kinderid", uri.getQueryParameter("kinderid"));
                            break;
                        //我的积分
                        case "points":
                            intent = isLogined ? new Intent(context, MorePointsActivity.class) : loginIntent(context);
                            break;
                        //我的收藏
                        case "collection":
                            intent = isLogined ? new Intent(context, MoreCollectionActivity.class) : loginIntent(context);
                            break;
                        //宝宝帐号
                        case "babyinfo":
                            intent = isLogined ? new Intent(context, MoreBabyInfoListActivity.class) : loginIntent(context);
                            break;
                        //意见反馈
                        case "feedback":
                            intent = isLogined ? new Intent(context, MoreFeedBackActivity.class) : loginIntent(context);
                            break;
                        //修改（设置）密码
                        case "changepwd":
                            intent = isLogined ? new Intent(context, MoreChangePasswordActivity.class) : loginIntent(context);
                            break;
                        //绑定社交账号
                        case "bindaccount":
                            intent = isLogined ? new Intent(context, MoreBindSocialAccountActivity.class) : loginIntent(context);
                            break;
                        //toggleaccout 只在工作台页面内处理
                    }
                    break;
                //作业
                case "homework":
                    if (subType == null)
                        return null;
                    switch (subType) {
                        //作业拓展
                        case "extension":
                            intent = isLogined ? new Intent(context, HomeWorkActivity.class) : loginIntent(context);
                            break;
                        //课程管理：role 为 baby 时是家长的
                        case "coursemanage":
                            // putExtra returns the Intent itself, which allows the chained form
                            // inside the conditional.
                            intent = isLogined ? new Intent(context, HomeWorkCourseManageActivity.class).putExtra("role", uri.getQueryParameter("role")) : loginIntent(context);
                            break;
                        //班级通讯录
                        case "contact":
                            if (!isLogined) {
                                intent = loginIntent(context);
                                break;
                            }
                            intent = new Intent(context, HomeWorkParentInfoActivity.class);
                            // HomeWorkParentInfoActivity serves several modes: this subtype uses
                            // type 1 and assign uses type 3.
                            intent.putExtra("type", 1);
                            // A title key with an empty value gives an empty title instead of the
                            // default string.
                            intent.putExtra("title", set.contains("title") ? uri.getQueryParameter("title") : context.getString(R.string.class_contact));
                            break;
                        //选择任务接收人：发送任务 taskid，或布置作业 bookid + category；也可放在 json 里
                        case "assign":
                            String taskid = uri.getQueryParameter("taskid");
                            String bookid = uri.getQueryParameter("bookid");
                            String json = uri.getQueryParameter("json");
                            // Non-empty ids inside json override the plain query values. Example:
                            // taskid=1 with json {"taskid":"2"} uses 2.
                            if (!TextUtils.isEmpty(json)) {
                                TaskBean taskBean = JSON.parseObject(json, TaskBean.class);
                                if (taskBean != null) {
                                    if (!TextUtils.isEmpty(taskBean.getTaskid()))
                                        taskid = taskBean.getTaskid();
                                    if (!TextUtils.isEmpty(taskBean.getBookid()))
                                        bookid = taskBean.getBookid();
                                }
                            }
                            // At least one id is required; this is checked before login, so a bad
                            // link returns null.
                            if (TextUtils.isEmpty(taskid) && TextUtils.isEmpty(bookid))
                                return null;
                            if (!isLogined) {
                                intent = loginIntent(context);
                                break;
                            }
                            intent = new Intent(context, HomeWorkParentInfoActivity.class);
                            intent.putExtra("type", 3);
                            intent.putExtra("title", set.contains("title") ? uri.getQueryParameter("title") : "选择任务接收人");
                            // bookid wins when both ids are present: the page then gets bookid and
                            // category but no taskid.
                            if (!TextUtils.isEmpty(bookid)) {
                                intent.putExtra("bookid", bookid);
                                intent.putExtra("category", uri.getQueryParameter("category"));
                            } else {
                                intent.putExtra("taskid", taskid);
                            }
                            break;
                        //作业任务详情
                        case "taskdetail":
                            // The taskid key must exist; this is checked before login.
                            if (!set.contains("taskid"))
                                return null;
                            if (!isLogined) {
                                intent = loginIntent(context);
                                break;
                            }
                            intent = new Intent(context, HomeWorkTaskDetailActivity.class);
                            intent.putExtra("taskid", uri.getQueryParameter("taskid"));
                            break;
                        //成绩排行榜：duration 为时段，可为空
                        case "rank":
                            intent = new Intent(context, HomeWorkRankActivity.class);
                            // The rank page opens without login; duration is "" when the key is
                            // absent.
                            intent.putExtra("duration", set.contains("duration") ? uri.getQueryParameter("duration") : "");
                            break;
                        //二级作业列表：role 为 baby 时是家长的；filters 为册次（id、name）的 JSON 数组
                        case "secondlist":
                            if (!isLogined) {
                                intent = loginIntent(context);
                                break;
                            }
                            intent = new Intent(context, HomeWorkSecondListActivity.class);
                            intent.putExtra("title", uri.getQueryParameter("title"));
                            intent.putExtra("category", uri.getQueryParameter("category"));
                            intent.putExtra("role", uri.getQueryParameter("role"));
                            // All four values pass through raw, null when absent; filters has no
                            // "[]" default here, unlike other branches.
                            intent.putExtra("filters", uri.getQueryParameter("filters"));
                            break;
                        //我的任务（家长）
                        case "mytask":
                            intent = isLogined ? new Intent(context, HomeWorkMyTaskActivity.class) : loginIntent(context);
                            break;
                        //邀请记录：invitetype 1 老师发出的邀请，2 家长收到的老师邀请
                        case "inviterecord":
                            if (!isLogined) {
                                intent = loginIntent(context);
                                break;
                            }
                            intent = new Intent(context, HomeworkInviteRecordActivity.class);
                            // invitetype becomes an int, 0 when missing or not a number.
                            intent.putExtra("type", parseInt(uri.getQueryParameter("invitetype")));
                            break;
                    }
                    break;
                //园所服务
                case "garden":
                    if (subType == null)
                        return null;
                    switch (subType) {
                        //文章搜索：hotkeywordlist 为逗号分隔的热门词
                        case "search":
                            // The search page is started through its own static method, so with
                            // isStartActivity false nothing happens and null is returned.
                            if (isStartActivity) {
                                String keyword = uri.getQueryParameter("keyword");
                                String hot = uri.getQueryParameter("hotkeywordlist");
                                GardenArticleSearchActivity.startActivity(context, keyword == null ? "" : keyword,
                                        TextUtils.isEmpty(hot) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(hot.split(","))));
                            }
                            break;
                        //搜索结果
                        case "searchresult":
                            // A missing or empty keyword returns null; this page needs no login.
                            if (TextUtils.isEmpty(uri.getQueryParameter("keyword")))
                                return null;
                            intent = new Intent(context, GardenArticleSearchResultActivity.class);
                            intent.putExtra("keyword", uri.getQueryParameter("keyword"));
                            break;
                        //文章详情：url 为文章页面
                        case "detail":
                            if (!set.contains("articleid"))
                                return null;
                            // Garden articles pass "scheme" as their relatetype.
                            intent = articleIntent(context, uri, "scheme");
                            break;
                        //专题：themeid 放在 articleid 里
                        case "theme":
                            if (TextUtils.isEmpty(uri.getQueryParameter("themeid")))
                                return null;
                            intent = new Intent(context, GardenArticleThemeActivity.class);
                            intent.putExtra("articleid", uri.getQueryParameter("themeid"));
                            break;
                    }
                    break;
                //园所作品投票
                case "vote":
                    if (subType == null)
                        return null;
                    switch (subType) {
                        //园所作品
                        case "addworks":
                            intent = isLogined ? new Intent(context, VoteAddWorksActivity.class) : loginIntent(context);
                            break;
                        //上传作品图片
                        case "sendpic":
                            // workid is checked before login, so a bad link never shows the login
                            // page.
                            if (TextUtils.isEmpty(uri.getQueryParameter("workid")))
                                return null;
                            if (!isLogined) {
                                intent = loginIntent(context);
                                break;
                            }
                            intent = new Intent(context, VoteSendPicActivity.class);
                            // An empty piclist extra is always included.
                            intent.putStringArrayListExtra("piclist", new ArrayList<String>());
                            intent.putExtra("workid", uri.getQueryParameter("workid"));
                            break;
                    }
                    break;
                //绘本
                case "drawbook":
                    if (subType == null)
                        return null;
                    switch (subType) {
                        //绘本馆：position 为打开的页（0 中文、1 英文）
                        case "catalog":
                            intent = new Intent(context, DrawBookCatalogMainActivity.class);
                            // Any position other than 1, including a missing or bad one, opens
                            // page 0.
                            intent.putExtra("position", parseInt(uri.getQueryParameter("position")) == 1 ? 1 : 0);
                            break;
                        //系列的全部绘本
                        case "more":
                            // The seriesid key must be present; title may be null.
                            if (!set.contains("seriesid"))
                                return null;
                            intent = new Intent(context, DrawBookCatalogMoreActivity.class);
                            intent.putExtra("seriesid", uri.getQueryParameter("seriesid"));
                            intent.putExtra("title", uri.getQueryParameter("title"));
                            break;
                        //绘本详情：bookid 为数字
                        case "detail":
                            String drawbookid = uri.getQueryParameter("bookid");
                            // Example: bookid "123" opens the detail page; "12a" or an empty value
                            // returns null.
                            if (TextUtils.isEmpty(drawbookid) || !TextUtils.isDigitsOnly(drawbookid))
                                return null;
                            intent = new Intent(context, DrawBookDetailActivity.class);
                            intent.putExtra("bookid", drawbookid);
                            break;
                        //我的绘本（已下载）
                        case "mycatalog":
                            intent = new Intent(context, DrawBookMyCatalogActivity.class);
                            break;
                    }
                    break;
                //直播
                case "live":
                    if (subType == null)
                        return null;
                    switch (subType) {
                        //节目列表：title 为标题，filters 为日期（iscurrent、datevalue、datetext）的 JSON 数组
                        case "list":
                            intent = new Intent(context, LiveListActivity.class);
                            intent.putExtra("title", uri.getQueryParameter("title"));
                            // filters falls back to "[]" only when the key is absent; a key with
                            // an empty value is passed as "".
                            intent.putExtra("filters", set.contains("filters") ? uri.getQueryParameter("filters") : "[]");
                            break;
                        //节目页：roomid 为节目 id
                        case "detail":
                            // Live detail needs a non-empty roomid and no login.
                            if (TextUtils.isEmpty(uri.getQueryParameter("roomid")))
                                return null;
                            intent = new Intent(context, LiveVideoActivity.class);
                            intent.putExtra("roomid", uri.getQueryParameter("roomid"));
                            break;
                    }
                    break;
                //电台
                case "story":
                    if (subType == null)
                        return null;
                    switch (subType) {
                        //电台首页
                        case "radio":
                            intent = new Intent(context, RadioPageActivity.class);
                            break;
                        //专辑列表、主播列表：category 为类目（专辑有 top、newest、music、universal），categoryname 为标题
                        case "albumlist":
                        case "anchorlist":
                            // Both list pages take the same extras. The extra key is categoryName,
                            // while the query key is categoryname.
                            intent = new Intent(context, "albumlist".equals(subType) ? RadioAlbumListActivity.class : RadioAnchorListActivity.class);
                            intent.putExtra("category", uri.getQueryParameter("category"));
                            intent.putExtra("categoryName", uri.getQueryParameter("categoryname"));
                            break;
                        //主播主页
                        case "anchor":
                            // The anchor page requires a non-empty anchorid.
                            if (TextUtils.isEmpty(uri.getQueryParameter("anchorid")))
                                return null;
                            intent = new Intent(context, RadioAnchorHomePageActivity.class);
                            intent.putExtra("anchorid", uri.getQueryParameter("anchorid"));
                            break;
                        //专辑节目、儿歌列表
                        case "album":
                        case "music":
                            // album and music share one branch: both require a non-empty albumid,
                            // and subType picks the page.
                            if (TextUtils.isEmpty(uri.getQueryParameter("albumid")))
                                return null;
                            intent = new Intent(context, "album".equals(subType) ? RadioAlbumProgramActivity.class : RadioChildMusicListActivity.class);
                            // anchorid is optional and passes through as null when absent.
                            intent.putExtra("anchorid", uri.getQueryParameter("anchorid"));
                            intent.putExtra("albumid", uri.getQueryParameter("albumid"));
                            intent.putExtra("albumname", uri.getQueryParameter("albumname"));
                            break;
                        //本地播放列表
                        case "localplaylist":
                            intent = new Intent(context, RadioLocalPlayListActivity.class);
                            break;
                    }
                    break;
                //游戏
                case "game":
                    if (subType == null)
                        return null;
                    switch (subType) {
                        //数学游戏评测
                        case "mathevaluation":
                            intent = new Intent(context, MathGameEvaluationActivity.class);
                            break;
                        //主题游戏奖励
                        case "themereward":
                            // themereward is the only game subtype that requires login.
                            intent = isLogined ? new Intent(context, ThemeGameRewardActivity.class) : loginIntent(context);
                            break;
                        //网页游戏（可录音、回放）
                        case "webgame":
                        //本地游戏页
                        case "oagame":
                            // Both game subtypes read only the lowercase url key, unlike the
                            // activity type, which also accepts URL.
                            String gameUrl = uri.getQueryParameter("url");
                            if (TextUtils.isEmpty(gameUrl))
                                return null;
                            intent = new Intent(context, "webgame".equals(subType) ? WebGameActivity.class : OaGameActivity.class);
                            // getWebUrl adds the user parameters to own-host game addresses.
                            intent.putExtra("URL", getWebUrl(context, gameUrl));
                            break;
                    }
                    break;
                //分享：title、content、url、image，可带 category
                case "share":
                    // Login is checked before the parameters, unlike most branches.
                    if (!isLogined) {
                        intent = loginIntent(context);
                        break;
                    }
                    // Sharing needs title and url keys and a caller that starts activities; a
                    // signed-in user gets null back either way.
                    if (isStartActivity && set.contains("title") && set.contains("url"))
                        ShareUtil.showShare(context, uri.getQueryParameter("title"), uri.getQueryParameter("content"),
                                uri.getQueryParameter("url"), uri.getQueryParameter("image"),
                                set.contains("category") ? uri.getQueryParameter("category") : "");
                    break;
                //答题，由答题模块打开
                case "answer":
                    if (subType == null)
                        return null;
                    switch (subType) {
                        case "answerlist":
                            if (!isLogined) {
                                intent = loginIntent(context);
                                break;
                            }
                            IAnswerProvider answerProvider = getAnswerProvider();
                            // As with the workspace provider, the page opens only through the
                            // service, and the Intent stays null.
                            if (answerProvider != null && isStartActivity)
                                answerProvider.gotoAnswerListActivity(context);
                            break;
                        //答题、答题详情、分数：交给答题模块自己的 UrlUtil（它自己判断登录）
                        case "answerdetail":
                        case "seedetail":
                        case "seefen":
                            if (isStartActivity)
                                com.belnerel.dingdong.module_answer.utils.UrlUtil.handelUrl(context, originalScheme, true);
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            // Any runtime failure while routing, such as bad JSON or an opaque URI, gives null and
            // starts nothing.
            e.printStackTrace();
            return null;
        }
        // Only Intents built in the switch are started here; the branches that act on their own
        // have already done so.
        if (isStartActivity && intent != null) {
            try {
                // Starting an Activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return intent;
    }

    /**
     * 文章详情：relatetype 为 scheme（园所文章）或 artexam（艺术考级文章）
     */
    private static Intent articleIntent(Context context, Uri uri, String relatetype) {
        // Shared by garden article detail and artexam articles; url, articleid and relatetype are
        // the only extras.
        Intent intent = new Intent(context, GardenArticleDetailActivity.class);
        intent.putExtra("url", getWebUrl(context, uri.getQueryParameter("url")));
        intent.putExtra("articleid", uri.getQueryParameter("articleid"));
        intent.putExtra("type", relatetype);
        return intent;
    }

    private static Intent loginIntent(Context context) {
        // Every login redirect in this class uses this Intent with no extras.
        return new Intent(context, ThirdPartyLoginActivity.class);
    }

    /**
     * 参数值；没有这个参数或为空时用 def
     */
    private static String param(Uri uri, String name, String def) {
        String value = uri.getQueryParameter(name);
        return TextUtils.isEmpty(value) ? def : value;
    }

    /**
     * JSON 数组参数；没有这个参数或为空时是空列表
     */
    private static <T> ArrayList<T> listParam(Uri uri, String name, Class<T> type) {
        String value = uri.getQueryParameter(name);
        // parseArray's result is copied into a new ArrayList, so putExtra receives an ArrayList.
        return TextUtils.isEmpty(value) ? new ArrayList<>() : new ArrayList<>(JSON.parseArray(value, type));
    }

    private static int parseInt(String value) {
        try {
            // Example: "3" gives 3; null, "", "x" or a value outside the int range give 0.
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 工作台模块的服务；模块不在时为 null
     */
    private static IWorkSpaceProvider getWorkSpaceProvider() {
        // ARouter's navigation(Class) looks up the service by interface; null means no
        // implementation is registered.
        IWorkSpaceProvider provider = ARouter.getInstance().navigation(IWorkSpaceProvider.class);
        if (provider == null)
            LogUtil.d(TAG, "IWorkSpaceProvider not found");
        return provider;
    }

    /**
     * 答题模块的服务；模块不在时为 null
     */
    private static IAnswerProvider getAnswerProvider() {
        // Same lookup as getWorkSpaceProvider, for the answer module's service.
        IAnswerProvider provider = ARouter.getInstance().navigation(IAnswerProvider.class);
        if (provider == null)
            LogUtil.d(TAG, "IAnswerProvider not found");
        return provider;
    }

    private static void showVipDailog(final Context context) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setMessageStr(context.getString(R.string.vip_dialog_msg));
        confirmDialog.setNegativeBtnStr(context.getString(R.string.vip_dialog_negative));
        confirmDialog.setPositiveBtnStr(context.getString(R.string.vip_dialog_positive));
        confirmDialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Confirming calls handelUrl again with the VIP page link and starts it; cancel
                // does nothing here.
                handelUrl(context, "tiandilixin://action?type=multiple&subtype=vip", true);
            }

            @Override
            public void onCancel() {
            }
        });
        confirmDialog.show();
    }

    /**
     * 处理播放电台action：story 类型的页面带上当前的播放状态 playstate（页面标题的播放动画用它），
     * 其他类型交给 handelUrl
     */
    public static void handleRadioActionUrl(Context context, String scheme, PlayState playState) {
        if (context == null || TextUtils.isEmpty(scheme))
            return;
        LogUtil.d(TAG, "radio actionurl: " + scheme + " playState: " + playState);
        String type = null;
        try {
            // Decodes the whole string without the "://" test that handelUrl uses, only to read
            // type. Any failure leaves type null, and the link then goes to handelUrl.
            type = Uri.parse(URLDecoder.decode(scheme, "UTF-8")).getQueryParameter("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Non-story links are handled and started entirely by handelUrl.
        if (!"story".equals(type)) {
            handelUrl(context, scheme, true);
            return;
        }
        // For story links the Intent is built without being started, so playstate can be added
        // before the start below.
        Intent intent = handelUrl(context, scheme, false);
        // null covers unhandled story subtypes, missing ids and parse failures.
        if (intent == null)
            return;
        intent.putExtra("playstate", playState);
        // Same rule as in handelUrl: a context that is not an Activity needs NEW_TASK.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 本应用的网页地址加上用户参数：userid、babyid、platform、version、udid、token、timestamp；
     * 其他主机的地址不变
     */
    public static String getWebUrl(Context context, String url) {
        // Links for which WebHostUtil.isOwnHost returns false come back unchanged.
        if (!WebHostUtil.isOwnHost(context, url))
            return url;
        // Example: "/p?a=1" becomes "/p?a=1&userid=…&timestamp=…", while "/p" gets "?" instead of
        // "&". Values are inserted as stored, without URL encoding, and timestamp is the current
        // time in milliseconds.
        return url + (url.contains("?") ? "&" : "?") +
                String.format("userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s",
                        BaseApplication.spUtil.getStrPreferenceByParamName(context, "userid"),
                        BaseApplication.spUtil.getStrPreferenceByParamName(context, "babyid"),
                        BaseApplication.versionCode,
                        BaseApplication.deviceId,
                        BaseApplication.spUtil.getStrPreferenceByParamName(context, "token"),
                        System.currentTimeMillis());
    }
}
