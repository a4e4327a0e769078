/*
 * Declares the app's HTTP API as a Retrofit interface: each method maps one server path to a
 * request and parses the JSON reply into a bean, which an RxJava Observable delivers. GET methods
 * carry their arguments as URL query parameters. The POST methods are marked @FormUrlEncoded, so
 * their arguments travel as form fields in the request body. The endpoints cover login and
 * verification codes, training records and declarations, kindergarten and member administration,
 * community topics, homework, media and radio, orders and payments, and art grading and outdoor
 * game content. Many write operations share ResBaseBean as their reply type. Several paths can be
 * reached both through named arguments and through a map of fields.
 */
package com.belnerel.dingdong.module_common.network;

import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AddCompetingData;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AddLargeMeetingBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AddProjectData;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AnswerDetail;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AnswerDetailBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AnswerListData;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AnswerOver;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AnswerScoreData;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.CompanyListData;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ConcentrateKindergartenBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.CultivateCourceBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.HomeWorkSecondBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResAddBabyBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResAddBabyCheckBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResAppStartUpBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResArtGradingTestArticleBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResArtGradingTestCourseDetailsBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResArtGradingTestCourseEnrollBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResArtisticMainPageBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResCheckKindergardenAuthPowerBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResClassDistinctionBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResCreateKindergartenBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResCreateTrainingRecordBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResDownLoadGames;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGameCompareVersion;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetAddVipMemberBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetAge;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetArticleBasicDataBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetArticleFavoriteBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetArticleListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetArticleSearchListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetBabyCourseListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetBabyHomeworkListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetCourseCategoryListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetCourseDvdResourceListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetCourseListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetCoursewareListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetDigestTopicListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetDrawBookCatalogBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetDrawBookDetailBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetDrawBookMoreListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetFeedbackTempletListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetGardenServicePageBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetHomeWorkFansFollowListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetHomeWorkListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetHomeWorkReceiverListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetHomeWorkTaskDetailBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetHomeworkInvitationBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenAppraiserListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenCourseListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenDIYWorkInfoBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenInfoBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetLiveProgramListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetLiveProgramPageBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetMainPageBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetMathGameAbilityReportBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetMessageListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetMessageMainpageBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetModularList;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetMyAuthRecordBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetMyHomeworkListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetMyMainPageBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetMyScorePageBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetMyScoreRecordBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetOnlineClassMainPageBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetOnlineClassPlayHistoryBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetOnlineClassVideoBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetOrderDetailBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetOrderListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetParentMainPageBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetPaymentResultPageBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetPersonalCenterBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetPersonalWorkspaceBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetPersonalZoneBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetPictureBookCommentListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetPostBasicDataBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetQRCodeInfoBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetRadioAblumListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetRadioAlbumProgramBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetRadioAnchorHomePageBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetRadioAnchorListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetRadioPageBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetRankingListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetTeacherHomeworkListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetThemePageBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetThemeRewardListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetThemegameFootstepBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetTopicFavoriteBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetTopicList;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetTrainingBasicInfoBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetTrainingRecordExcelListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetTrainingRecordListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetTrainingTotalInfoBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetUDIDByUseridBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetUnauthenticatedVipMemberListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetUserGroupStatusBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetUserOuterAccountListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetVipKindergartenInfoBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetVipMemberInfoBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetVipMemberListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResHomeworkAssignBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResHomework_GetOwnCourseBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResMainPageAllMenuBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResMakeProductOrderBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResOutdoorSportBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResOutdoorSportsDetailsBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResPayProductOrderBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResPlayLiveProgramBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResPublishTopicBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResSysLogin;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResTrainingDeclareBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResTrainingDeclareRecordBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResTrainingHistoryBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResUserOuterSysLoginBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResWechatPayBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.TrainerListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.TrainingDetailBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.TrainingSummaryBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ZeroPlanBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * 手机验证码获取
     * requestVerifyCode
     * phone 验证码发送手机号
     * type  验证码类型
     */
    @FormUrlEncoded
    @POST("requestVerifyCode")
    Observable<ResBaseBean> getVerifyCode(@Field("phone") String phone, @Field("type") String type);

    /**
     * 验证码校验
     *
     * @param phone      验证码发送手机号
     * @param verifyCode 验证码
     * @param type       验证码类型
     * @return ResBaseBean
     */
    @FormUrlEncoded
    @POST("checkVerifyCode")
    Observable<ResBaseBean> checkVerifyCode(@Field("phone") String phone, @Field("verifycode") String verifyCode, @Field("type") String type);

    /**
     * app系统启动接口
     *
     * @return ResAppStartUpBean
     */
    @GET("AppStartUp")
    Observable<ResAppStartUpBean> doAppStartUp();

    /**
     * 用户注册
     *
     * @return ResBaseBean
     */
    @FormUrlEncoded
    @POST("UserRegister")
    Observable<ResBaseBean> doUserRegister(@Field("phone") String phone, @Field("password") String password, @Field("smscode") String smscode);

    /**
     * syslogin系统账号登陆接口
     *
     * @param account 系统账号
     * @param pwd     密码
     * @return ResSysLogin
     */
    @FormUrlEncoded
    @POST("syslogin")
    Observable<ResSysLogin> doUserLogin(@Field("account") String account, @Field("pwd") String pwd);

    /**
     * mobilelogin系统账号手机登陆
     */
    @GET("mobilelogin")
    Observable<ResSysLogin> doMobilelogin(@Query("account") String account);


    /**
     * mobilelogin系统账号手机登陆（参数表）
     */
    @GET("mobilelogin")
    Observable<ResSysLogin> doMobilelogin(@QueryMap Map<String, String> map);


    /**
     * sysSmsCodelogin系统短信登录
     */
    @FormUrlEncoded
    @POST("sysSmsCodelogin")
    Observable<ResSysLogin> doSysSmsCodelogin(@Field("account") String account, @Field("smscode") String pwd);

    /**
     * ResetPassword重置密码
     */
    @FormUrlEncoded
    @POST("ResetPassword")
    Observable<ResBaseBean> resetPassword(@Field("phone") String account, @Field("password") String pwd, @Field("smscode") String smscode);

    /**
     * 获取培训记录列表
     */
    @GET("getTrainingRecordListByCategory")
    Observable<ResGetTrainingRecordListBean> getTrainingRecordListByMonth(@QueryMap Map<String, String> map);

    /**
     * 新增培训记录
     *
     * @return ResCreateTrainingRecordBean
     */
    @FormUrlEncoded
    @POST("addTrainingRecord")
    Observable<ResCreateTrainingRecordBean> addTrainingRecord(@Field("name") String name, @Field("date") String date, @Field("duration") String duration, @Field("coursecode") String coursecode, @Field("content") String content, @Field("exname") String exname, @Field("longitude") String longitude, @Field("latitude") String latitude);

    /**
     * 新增带附件的培训记录
     */
    @FormUrlEncoded
    @POST("addTrainingRecordWithAttach_V2")
    Observable<ResCreateTrainingRecordBean> addTrainingRecordWithAttach(@FieldMap Map<String, String> map);

    /**
     * 删除培训记录
     *
     * @param recordid 培训记录id
     * @return ResBaseBean
     */
    @FormUrlEncoded
    @POST("delTrainingRecord")
    Observable<ResBaseBean> delTrainingRecord(@Field("recordid") String recordid);

    /**
     * 删除培训记录
     *
     * @return ResBaseBean
     */
    @FormUrlEncoded
    @POST("delTrainingRecord")
    Observable<ResBaseBean> delTrainingRecord(@FieldMap Map<String, String> map);


    /**
     * 修正培训记录
     *
     * @param recordid 培训记录id
     * @param content  培训记录内容
     * @return ResBaseBean
     */
    @FormUrlEncoded
    @POST("correctTrainingRecord")
    Observable<ResBaseBean> correctTrainingRecord(@Field("recordid") String recordid, @Field("content") String content);


    /**
     * 修正培训记录
     *
     * @return ResBaseBean
     */
    @FormUrlEncoded
    @POST("correctTrainingRecord")
    Observable<ResBaseBean> correctTrainingRecord(@FieldMap Map<String, String> map);

    /**
     * 请人审核培训记录
     *
     * @param recordid 培训记录id
     * @param name     审核人姓名
     * @param phone    审核人电话
     * @return ResBaseBean
     */
    @FormUrlEncoded
    @POST("assignToAppraiser")
    Observable<ResBaseBean> assignToAppraiser(@Field("recordid") String recordid, @Field("name") String name, @Field("phone") String phone);

    /**
     * 提交培训反馈
     *
     * @param recordid       培训记录id
     * @param starttime      开始时间
     * @param endtime        结束时间
     * @param satisfaction   满意度
     * @param isdemonstrated 是否示范
     * @param isinteracted   是否互动
     * @return ResBaseBean
     */
    @FormUrlEncoded
    @POST("TrainingFeedback")
    Observable<ResBaseBean> doTrainingFeedback(@Field("recordid") String recordid, @Field("starttime") String starttime, @Field("endtime") String endtime, @Field("satisfaction") String satisfaction, @Field("isdemonstrated") String isdemonstrated, @Field("isinteracted") String isinteracted);

    @FormUrlEncoded
    @POST("TrainingFeedback")
    Observable<ResBaseBean> doTrainingFeedback(@FieldMap Map<String, String> map);

    /**
     * 获取园所信息
     */
    @GET("getKindergartenInfo")
    Observable<ResGetKindergartenInfoBean> getKindergartenInfo(@QueryMap Map<String, String> map);

    /**
     * 创建园所
     */
    @FormUrlEncoded
    @POST("addKindergarten")
    Observable<ResCreateKindergartenBean> doAddKindergarten(@Field("recordid") String recordid, @Field("schoolid") String schoolid, @Field("addresscode") String addresscode, @Field("kindergardenname") String kindergardenname, @Field("usetime") String usetime, @Field("count") String count, @Field("coursecode") String coursecode, @Field("street") String street, @Field("longitude") String longitude, @Field("latitude") String latitude);


    /**
     * 修正园所信息
     */
    @FormUrlEncoded
    @POST("correctKindergartenInfo")
    Observable<ResBaseBean> doCorrectKindergartenInfo(@Field("kinderid") String kinderid, @Field("content") String content);

    /**
     * 根据用户id获取设备号
     */
    @GET("GetUDIDByUserid")
    Observable<ResGetUDIDByUseridBean> doGetUDIDByUserid();

    /**
     * 添加宝贝
     */
    @FormUrlEncoded
    @POST("addBaby")
    Observable<ResAddBabyBean> doAddBaby(@Field("childid") String childid, @Field("childname") String childname, @Field("birthday") String birthday, @Field("sex") String sex, @Field("title") String title);

    /**
     * 添加宝贝前检查
     */
    @FormUrlEncoded
    @POST("addBabyCheck")
    Observable<ResAddBabyCheckBean> doAddBabyCheck(@Field("childid") String childid);

    /**
     * 添加DIY作品图片
     */
    @FormUrlEncoded
    @POST("addDIYWorkPhoto")
    Observable<ResBaseBean> doAddDIYWorkPhoto(@Field("workid") String workid, @Field("attachids") String attachids);


    /**
     * 获取VIP园所信息
     *
     * @return 基本信息
     */
    @GET("getVipKindergartenInfo")
    Observable<ResGetVipKindergartenInfoBean> getVipKindergartenInfo(@Query("kinderid") String kinderid);


    /**
     * 获取会员成员列表
     */
    @GET("getVipMemberList")
    Observable<ResGetVipMemberListBean> getVipMemberList();

    /**
     * 获取会员成员基本信息
     */
    @GET("getVipMemberInfo")
    Observable<ResGetVipMemberInfoBean> getVipMemberInfo();

    /**
     * 获取我的认证记录
     */
    @GET("getMyAuthRecord")
    Observable<ResGetMyAuthRecordBean> getVipAuthRecord(@Query("pageindex") int pageindex);

    /**
     * 修改会员成员名称
     */
    @FormUrlEncoded
    @POST("modifyVipMemberName")
    Observable<ResBaseBean> doModifyVipMemberName(@Field("kinderid") String kinderid, @Field("memberid") String memberid, @Field("membername") String membername);

    /**
     * 认证会员成员
     */
    @FormUrlEncoded
    @POST("authenticateVipMember")
    Observable<ResBaseBean> doAuthenticateVipMember(@Field("kinderid") String kinderid, @Field("memberid") String memberid, @Field("status") String status);

    /**
     * 获取未认证会员成员列表
     */
    @GET("getUnauthenticatedVipMemberList")
    Observable<ResGetUnauthenticatedVipMemberListBean> getUnauthenticatedVipMemberList(@Query("kinderid") String kinderid);


    /**
     * 设置园所管理员
     */
    @FormUrlEncoded
    @POST("setKindergartenAdministrator")
    Observable<ResBaseBean> doSetKindergartenAdministrator(@Field("kinderid") String kinderid, @Field("memberid") String memberid);

    /**
     * 设置园长
     */
    @FormUrlEncoded
    @POST("setKindergartenMaster")
    Observable<ResBaseBean> setKindergartenMaster(@Field("kinderid") String kinderid, @Field("memberid") String memberid);

    /**
     * 转让园所管理员
     */
    @FormUrlEncoded
    @POST("transferKindergartenAdministrator")
    Observable<ResBaseBean> transferKindergartenAdministrator(@Field("kinderid") String kinderid, @Field("memberid") String memberid);

    /**
     * 用户移除vip成员
     */
    @FormUrlEncoded
    @POST("removeVipMember")
    Observable<ResBaseBean> doRemoveVipMember(@Field("kinderid") String kinderid, @Field("memberid") String memberid);


    /**
     * 导入vip成员
     */
    @FormUrlEncoded
    @POST("importVipMember")
    Observable<ResBaseBean> doImportVipMember(@Field("kinderid") String kinderid, @Field("array") String array);

    /**
     * 添加vip成员
     */
    @GET("gardenservice_AddVipMember")
    Observable<ResGetAddVipMemberBean> doAddVipMember(@Query("name") String name, @Query("phone") String phone);


    /**
     * 移除分园
     */
    @FormUrlEncoded
    @POST("removeVipKindergarten")
    Observable<ResBaseBean> doRemoveVipKindergarten(@Field("kinderid") String kinderid, @Field("phone") String phone);



    /**
     * 修改DIY作品信息
     */
    @FormUrlEncoded
    @POST("modifyDIYWorkInfo")
    Observable<ResBaseBean> doModifyDIYWorkInfo(@Field("workid") String workid, @Field("key") String key, @Field("value") String value);

    /**
     * 获取课程列表
     */
    @GET("getCourseList")
    Observable<ResGetCourseListBean> getCourseList(@Query("volume") String volume, @Query("category") String category, @Query("pageindex") int pageindex);

    /**
     * 获取子课程列表
     */
    @GET("getSubCourseList")
    Observable<ResGetCourseListBean> getSubCourseList(@Query("libraryid") String libraryid, @Query("category") String category, @Query("pageindex") int pageindex);

    /**
     * 获取课程DVD资源列表
     */
    @GET("getCourseDvdResourceList")
    Observable<ResGetCourseDvdResourceListBean> getCourseDvdResourceList(@Query("category") String category, @Query("age") String age, @Query("pageindex") int pageindex);

    /**
     * 获取课件列表
     */
    @GET("getCoursewareList")
    Observable<ResGetCoursewareListBean> getCoursewareList(@Query("pageindex") int pageindex);

    /**
     * 解散园所
     */
    @GET("dismissKindergarten")
    Observable<ResBaseBean> dismissKindergarten(@Query("kinderid") String kinderid);

    /**
     * 园所认证
     */
    @FormUrlEncoded
    @POST("KindergardenAuthentication")
    Observable<ResBaseBean> doKindergardenAuthentication(@Field("name") String name, @Field("phone") String phone, @Field("kindergardenname") String kindergardenname, @Field("address") String address, @Field("addresscode") String addresscode, @Field("usetime") String usetime, @Field("count") String count, @Field("coursecode") String coursecode, @Field("longitude") String longitude, @Field("latitude") String latitude);

    /**
     * 更新用户密码
     */
    @FormUrlEncoded
    @POST("updatePwd")
    Observable<ResBaseBean> doUpdatePwd(@Field("oldpwd") String oldpwd, @Field("newpwd") String newpwd);


    /**
     * 退出登录
     */
    @GET("syslogout")
    Observable<ResBaseBean> doSysLogout();


    /**
     * 用户第三方账号绑定
     */
    @FormUrlEncoded
    @POST("UserBindOuterAccount")
    Observable<ResBaseBean> doUserBindOuterAccount(@Field("uid") String uid, @Field("nickname") String nickname, @Field("avatar") String avatar, @Field("apptype") String apptype, @Field("unionid") String unionid);


    /**
     * 第三方账号登录
     */
    @FormUrlEncoded
    @POST("UserOuterSysLogin")
    Observable<ResUserOuterSysLoginBean> doUserOuterSysLogin(@Field("uid") String uid, @Field("nickname") String nickname, @Field("avatar") String avatar, @Field("apptype") String apptype, @Field("unionid") String unionid);


    /**
     * 第三方账号绑定手机号
     */
    @FormUrlEncoded
    @POST("UserOuterSysBind")
    Observable<ResUserOuterSysLoginBean> doUserOuterSysBind(@Field("phone") String phone, @Field("smscode") String smscode, @Field("uid") String uid, @Field("nickname") String nickname, @Field("avatar") String avatar, @Field("apptype") String apptype, @Field("unionid") String unionid);


    /**
     * 获取用户第三方账号
     */
    @GET("getUserOuterAccountList")
    Observable<ResGetUserOuterAccountListBean> getUserOuterAccountList();


    /**
     * 解绑用户第三方账号
     */
    @FormUrlEncoded
    @POST("UserOuterSysUnBind")
    Observable<ResBaseBean> doUserOuterSysUnBind(@Field("apptype") String apptype, @Field("uid") String uid);


    /**
     * 获取园所DIY作品信息
     */
    @GET("getKindergartenDIYWorkInfo")
    Observable<ResGetKindergartenDIYWorkInfoBean> getKindergartenDIYWorkInfo();


    /**
     * 设置DIY作品封面
     */
    @FormUrlEncoded
    @POST("setDIYWorkCover")
    Observable<ResBaseBean> doSetDIYWorkCover(@Field("workid") String workid, @Field("imageid") String imageid);

    /**
     * 移除DIY作品图片
     */
    @FormUrlEncoded
    @POST("removeDIYWorkPhoto")
    Observable<ResBaseBean> doRemoveDIYWorkPhoto(@Field("workid") String workid, @Field("imageid") String imageid);


    /**
     * 获取文章列表
     */
    @GET("getArticleList")
    Observable<ResGetArticleListBean> getArticleList(@Query("category") String category, @Query("filter") String filter, @Query("pageindex") int pageindex);


    /**
     * 用户留言
     */
    @FormUrlEncoded
    @POST("leaveMessage")
    Observable<ResBaseBean> doLeaveMessage(@Field("content") String content);

    /**
     * 获取消息列表
     */
    @GET("getMessageList")
    Observable<ResGetMessageListBean> getMessageList(@Query("category") String category, @Query("pageindex") int pageindex);

    /**
     * 获取消息主页
     */
    @GET("getMessageMainpage")
    Observable<ResGetMessageMainpageBean> getMessageMainpage();


    /**
     * 获取文章搜索结果
     */
    @GET("getArticleSearchList")
    Observable<ResGetArticleSearchListBean> getSearchResult(@Query("keyword") String keyword, @Query("pageindex") int pageindex);

    /**
     * 获取文章收藏列表
     */
    @GET("getArticleFavorite")
    Observable<ResGetArticleFavoriteBean> getArticleFavorite(@Query("collectorid") String collectorid, @Query("pageindex") int pageindex);


    /**
     * 收藏/取消收藏文章
     */
    @FormUrlEncoded
    @POST("gardenservice_AddToFavoriteGood")
    Observable<ResBaseBean> addtoFavoriteGood(@Field("articleid") String articleid, @Field("operation") int operation, @Field("command") String command);

    /**
     * 收藏/取消收藏
     */
    @FormUrlEncoded
    @POST("artGradingTest_AddToFavoriteGood")
    Observable<ResBaseBean> artGradingTestAddToFavoriteGood(@Field("articleid") String articleid, @Field("operation") int operation, @Field("command") String command);

    /**
     * 获取文章基础数据
     */
    @GET("getArticleBasicData")
    Observable<ResGetArticleBasicDataBean> getArticleBasicData(@Query("articleid") String articleid);

    /**
     * 获取园所服务数据
     */
    @GET("getGardenServiceData")
    Observable<ResGetGardenServicePageBean> getGardenServiceData(@Query("pageindex") int pageindex);

    /**
     * 获取绘本基础信息
     */
    @GET("getDrawBookDetail")
    Observable<ResGetDrawBookDetailBean> getDrawBookDetail(@Query("bookid") String bookid);

    /**
     * 获取绘本评论列表
     */
    @GET("getPictureBookCommentList")
    Observable<ResGetPictureBookCommentListBean> getPictureBookCommentList(@Query("bookid") String bookid, @Query("pageindex") int pageindex);

    /**
     * 给绘本发布留言
     */
    @FormUrlEncoded
    @POST("postDrawBookComment")
    Observable<ResBaseBean> doPostDrawBookComment(@Field("bookid") int bookid, @Field("content") String content);


    /**
     * 添加集中培训记录
     */
    @FormUrlEncoded
    @POST("addConcentrateTrainingRecord_V2")
    Observable<AddLargeMeetingBean> addConcentrateTrainingRecord(@FieldMap Map<String, String> map);
    /**
     * 添加大会培训记录
     */
    @FormUrlEncoded
    @POST("addLargeMeetingTrainingRecord_V2")
    Observable<AddLargeMeetingBean> addLargeMeetingTrainingRecord(@FieldMap Map<String, String> map);
    /**
     * 添加普及培训记录
     */
    @FormUrlEncoded
    @POST("addPopularizeTrainingRecord_V2")
    Observable<AddLargeMeetingBean> addPopularizeTrainingRecord(@FieldMap Map<String, String> map);


    /**
     * 获取绘本分类
     */
    @GET("getDrawBookCatalog")
    Observable<ResGetDrawBookCatalogBean> getDrawBookCatalog(@Query("agecode") String agecode, @Query("typeid") String typeid);

    /**
     * 获取更多绘本
     */
    @GET("getDrawBookMoreList")
    Observable<ResGetDrawBookMoreListBean> getDrawBookMoreList(@Query("typeid") String typeid);


    /**
     * 绑定基础园所
     */
    @FormUrlEncoded
    @POST("bindBasicKindergarten")
    Observable<ResCreateKindergartenBean> chooseAddKindergarten(@FieldMap Map<String, String> map);

    /**
     * 获取年龄代码
     */
    @GET("getAge")
    Observable<ResGetAge> getAge();

    /**
     * 查看园所管理权限
     */
    @GET("checkKindergardenAuthPower")
    Observable<ResCheckKindergardenAuthPowerBean> checkKindergardenAuthPower();

    /**
     * 获取培训记录列表
     */
    @GET("getTrainingRecordList")
    Observable<ResGetTrainingRecordListBean> getTrainingRecordList(@Query("role") String role, @Query("pageindex") int pageindex);


    /**
     * 获取培训基础信息
     */
    @GET("getTrainingBasicInfo")
    Observable<ResGetTrainingBasicInfoBean> getTrainingBasicInfo(@Query("recordid") String recordid);


    @FormUrlEncoded
    @POST("getTrainingSummary")
    Observable<TrainingSummaryBean> getTrainingSummary(@FieldMap Map<String, String> resGetTrainingSummaryBean);

    /**
     * 根据角色 分别获取到内勤主管/讲师 对应的培训记录总结
     *
     * @param recordid 培训记录id
     * @param role     角色
     */
    @GET("getTrainingTotalInfoByRole")
    Observable<ResGetTrainingTotalInfoBean> getTrainingTotalInfo(@Query("recordid") String recordid, @Query("role") String role);

    /**
     * 添加用户收藏点赞
     */
    @FormUrlEncoded
    @POST("community_addToFavoriteGood")
    Observable<ResBaseBean> addFavorOrZan(@Field("topicid") String topicid, @Field("objectid") String objectid, @Field("actionid") String actionid, @Field("operateid") String operateid);

    /**
     * 发布回复
     */
    @FormUrlEncoded
    @POST("community_publishReply")
    Observable<ResBaseBean> doPublishReply(@Field("username") String username, @Field("modularid") String modularid, @Field("topicid") String topicid, @Field("parentid") String parentid, @Field("replyid") String replyid, @Field("title") String title, @Field("content") String content, @Field("attachids") String attachids, @Field("address") String address);

    /**
     * 获取模块列表
     */
    @GET("community_getModularList")
    Observable<ResGetModularList> getModularList();

    /**
     * 获取话题列表
     */
    @GET("community_getTopicList")
    Observable<ResGetTopicList> getTopicList(@Query("modularid") String modularid, @Query("filter") String filter, @Query("pageindex") int pageindex);

    /**
     * 获取话题基础数据
     */
    @GET("community_getPostBasicData")
    Observable<ResGetPostBasicDataBean> getPostBasicData(@Query("topicid") String topicid);

    /**
     * 发布话题
     */
    @FormUrlEncoded
    @POST("community_publishTopic")
    Observable<ResPublishTopicBean> doPublishTopic(@Field("modularid") String modularid, @Field("title") String title, @Field("content") String content, @Field("attachids") String attachids, @Field("tagids") String tagids, @Field("address") String address);

    /**
     * 获取用户中心
     */
    @GET("getPersonalCenter")
    Observable<ResGetPersonalCenterBean> getPersonalCenter();


    /**
     * 获取精华话题
     */
    @GET("community_getDigestTopicList")
    Observable<ResGetDigestTopicListBean> getDigestTopicList(@Query("modularid") String modularid, @Query("pageindex") int pageindex);


    /**
     * 获取个人空间
     */
    @GET("getPersonalZone")
    Observable<ResGetPersonalZoneBean> getPersonalZone(@Query("ownerid") String modularid);


    /**
     * 获取个人工作台
     */
    @GET("getPersonalWorkspace")
    Observable<ResGetPersonalWorkspaceBean> getPersonalWorkspace();


    /**
     * 获取话题收藏列表
     */
    @GET("getTopicFavorite")
    Observable<ResGetTopicFavoriteBean> getTopicFavorite(@Query("pageindex") int pageindex);

    /**
     * 获取社区个人主页
     */
    @GET("community_getMyMainPage")
    Observable<ResGetMyMainPageBean> getMyCommunityMainPage(@Query("posterid") String posterid, @Query("pageindex") int pageindex);

    /**
     * 获取主题页面
     */
    @GET("getThemePage")
    Observable<ResGetThemePageBean> getThemePage(@Query("themeid") String themeid);


    /**
     * 获取主题游戏足迹
     */
    @GET("getThemegameFootstep")
    Observable<ResGetThemegameFootstepBean> getThemegameFootstep();

    /**
     * 获取主题奖品列表
     */
    @GET("getThemeRewardList")
    Observable<ResGetThemeRewardListBean> getThemeRewardList();


    /**
     * 设置用户角色组
     */
    @FormUrlEncoded
    @POST("SetUserGroup")
    Observable<ResBaseBean> doSetUserGroup(@Field("groupid") String groupid);

    /**
     * 获取用户所在角色组状态
     */
    @GET("getUserGroupStatus")
    Observable<ResGetUserGroupStatusBean> getUserGroupStatus();

    /**
     * 保存家长资料
     */
    @FormUrlEncoded
    @POST("saveParentData")
    Observable<ResBaseBean> saveUserData(@Field("value") String value, @Field("type") String type);

    /**
     * 保存宝贝资料
     */
    @FormUrlEncoded
    @POST("saveBabyData")
    Observable<ResBaseBean> saveBabyData(@Field("value") String value, @Field("type") String type);


    /**
     * 获取园所列表
     */
    @GET("getKindergartenList")
    Observable<ResGetKindergartenListBean> getKindergartenList(@QueryMap Map<String, String> map);

    /**
     * 按城市获取园所列表
     */
    @GET("getKindergartenListByCityId")
    Observable<ResGetKindergartenListBean> getKindergartenListByCityId(@QueryMap Map<String, String> map);

    /**
     * 获取园所课程列表
     */
    @GET("getKindergartenCourseList")
    Observable<ResGetKindergartenCourseListBean> getKindergartenCourseList(@Query("schoolid") String schoolid);

    /**
     * 获取园所课程列表
     */
    @GET("getKindergartenCourseList")
    Observable<ResGetKindergartenCourseListBean> getKindergartenCourseList(@QueryMap Map<String, String> map);

    /**
     * 集中培训绑定其他园所
     */
    @FormUrlEncoded
    @POST("bindConcentrateOtherKindergarten")
    Observable<ResBaseBean> bindConcentrateOtherKindergarten(@FieldMap Map<String, String> resBaseBean);

    /**
     * 集中培训绑定主园所
     */
    @FormUrlEncoded
    @POST("bindConcentrateMainKindergarten")
    Observable<ResCreateKindergartenBean> bindConcentrateMainKindergarten(@FieldMap Map<String, String> resCreateKindergartenBean);

    /**
     * 获取集中培训园所列表
     */
    @FormUrlEncoded
    @POST("getConcentrateKindergartenList")
    Observable<ConcentrateKindergartenBean> getConcentrateKindergartenList(@FieldMap Map<String, String> map);

    /**
     * 普及培训绑定园所
     */
    @FormUrlEncoded
    @POST("bindPopularizeKindergarten")
    Observable<ResCreateKindergartenBean> bindPopularizeKindergarten(@FieldMap Map<String, String> resCreateKindergartenBean);


    /**
     * 删除图片
     */
    @FormUrlEncoded
    @POST("deleteImage")
    Observable<ResBaseBean> deleteImage(@Field("imageid") String imageid, @Field("category") String category);

    /**
     * 获取APP当前版本是否为最新版
     */
    @GET("compareVersion")
    Observable<ResGameCompareVersion> compareVersion(@Query("data") String data);

    /**
     * 获取主题游戏APK信息
     */
    @GET("getThemegameAPKInfo")
    Observable<ResDownLoadGames> getThemegameAPKInfo();


    /**
     * 获取培训记录Excel列表
     */
    @GET("getTrainingRecordExcelList")
    Observable<ResGetTrainingRecordExcelListBean> getTrainingRecordExcelList(@Query("pageindex") int pageindex);

    /**
     * 删除培训记录Excel
     */
    @FormUrlEncoded
    @POST("deleteTrainingRecordExcel")
    Observable<ResBaseBean> deleteTrainingRecordExcel(@Field("recordid") String recordid);


    /**
     * 获取宝贝作业列表
     */
    @GET("getBabyHomeworkList")
    Observable<ResGetBabyHomeworkListBean> getBabyHomeworkList(@Query("duration") String duration);


    /**
     * 获取排行榜
     */
    @GET("getRankingList")
    Observable<ResGetRankingListBean> getRankingList(@Query("duration") String duration, @Query("pageindex") int pageindex);


    /**
     * 获取首页数据
     */
    @GET("getMainPage")
    Observable<ResGetMainPageBean> getMainPage();


    /**
     * 给指定接收人布置作业
     */

    @FormUrlEncoded
    @POST("homework_AssignToSome")
    Observable<ResHomeworkAssignBean> assignToSome(@Field("bookid") String bookid, @Field("category") String category, @Field("receiverids") String receiverids);


    /**
     * 获取竞品公司列表
     */
    @GET("getCompetitiveCompanyList")
    Observable<CompanyListData> getCompetitiveCompanyList();


    /**
     * 管理竞品公司
     */
    @GET("manageCompetitiveCompany")
    Observable<CompanyListData> manageCompetitiveCompany(@QueryMap Map<String, String> resCreateKindergartenBean);

    /**
     * 管理竞品
     */
    @GET("manageCompetitiveProduct")
    Observable<AddProjectData> manageCompetitiveProduct(@QueryMap Map<String, String> resCreateKindergartenBean);

    /**
     * 获取竞品列表
     */
    @GET("getCompetitiveProductList")
    Observable<AddProjectData> getCompetitiveProductList(@QueryMap Map<String, String> resCreateKindergartenBean);

    /**
     * 获取园所竞品列表
     */
    @GET("getKindergartenCompetitiveProductList")
    Observable<AddCompetingData> getKindergartenCompetitiveProductList(@QueryMap Map<String, String> map);

    /**
     * 管理园所竞品
     */
    @GET("manageKindergartenCompetitiveProduct")
    Observable<ResBaseBean> manageKindergartenCompetitiveProduct(@QueryMap Map<String, String> map);

    /**
     * 删除园所竞品
     */
    @GET("deleteKindergartenCompetitiveProduct")
    Observable<ResBaseBean> deleteKindergartenCompetitiveProduct(@QueryMap Map<String, String> map);


    /**
     * 布置作业
     *
     * @param bookid   绘本id
     * @param category 分类
     */
    @FormUrlEncoded
    @POST("homework_Assign")
    Observable<ResHomeworkAssignBean> homework_Assign(@Field("bookid") int bookid, @Field("category") String category);

    /**
     * 处理作业邀请
     */
    @FormUrlEncoded
    @POST("homework_ProcessInvitation")
    Observable<ResBaseBean> processInvitation(@Field("recordid") String recordid, @Field("status") String status);

    /**
     * 获取反馈模板列表
     */
    @GET("getFeedbackTempletList")
    Observable<ResGetFeedbackTempletListBean> getFeedbackTempletList(@Query("recordid") String bookid);

    /**
     * 添加审核人
     */
    @FormUrlEncoded
    @POST("addAppraiser")
    Observable<ResBaseBean> addAppraiser(@FieldMap Map<String, String> map);

    /**
     * 获取审核人列表
     */
    @FormUrlEncoded
    @POST("getAppraiserList")
    Observable<ResGetKindergartenAppraiserListBean> getAppraiserList(@FieldMap Map<String, String> map);

    /**
     * 删除粉丝
     */
    @FormUrlEncoded
    @POST("homework_DeleteFans")
    Observable<ResBaseBean> deleteFans(@Field("parentid") String parentid, @Field("phone") String phone);

    /**
     * 导入家长
     */
    @FormUrlEncoded
    @POST("homework_importParent")
    Observable<ResBaseBean> importParent(@Field("array") String array);

    /**
     * 获取我的作业列表
     */
    @GET("homework_GetMyHomeworkList")
    Observable<ResGetMyHomeworkListBean> getMyHomeworkList(@Query("role") String role, @Query("duration") String duration);


    /**
     * 获取自己的课程
     */
    @GET("homework_GetOwnCourse")
    Observable<ResHomework_GetOwnCourseBean> getOwnCourse();


    /**
     * 管理自己的课程
     */
    @FormUrlEncoded
    @POST("homework_ManageOwnCourse")
    Observable<ResHomework_GetOwnCourseBean> manageOwnCourse(@Field("courseid") String courseid, @Field("operation") int operation);


    /**
     * Form POST that sends one taskid and its receivers in the single receiverids field, so the
     * caller has to pack several receivers into that one string. The reply type,
     * ResHomeworkAssignBean, is shared with homework_Assign and assignToSome, so one handler can
     * read the result of all three assignment paths. A null taskid or receiverids is skipped by
     * Retrofit and is missing from the body, not sent as an empty value.
     */
    @FormUrlEncoded
    @POST("homework_AssignToParent")
    Observable<ResHomeworkAssignBean> homework_AssignToParent(@Field("taskid") String taskid, @Field("receiverids") String receiverids);


    /**
     * 老师作业列表
     */
    @GET("getTeacherHomeworkList")
    Observable<ResGetTeacherHomeworkListBean> getTeacherHomeworkList(@Query("duration") String duration);


    /**
     * 获取作业接收人列表
     */
    @GET("getHomeWorkReceiverList")
    Observable<ResGetHomeWorkReceiverListBean> getHomeWorkReceiverList(@Query("type") int type);


    /**
     * 作业任务详情
     */
    @GET("getHomeWorkTaskDetail")
    Observable<ResGetHomeWorkTaskDetailBean> getHomeWorkTaskDetail(@Query("taskid") String taskid);


    /**
     * Paged GET whose two arguments are primitive ints, so they can never be null and always
     * appear in the query. For example, type 1 and pageindex 2 give the relative URL
     * getHomeWorkFansFollowList?type=1&pageindex=2. getHomeworkInvitation uses the same type plus
     * pageindex pair, while getHomeWorkReceiverList takes type alone.
     */
    @GET("getHomeWorkFansFollowList")
    Observable<ResGetHomeWorkFansFollowListBean> getHomeWorkFansFollowList(@Query("type") int type, @Query("pageindex") int pageindex);


    /**
     * 获取作业列表
     */
    @FormUrlEncoded
    @POST("getNewHomeWorkList")
    Observable<ResGetHomeWorkListBean> getHomeworkList(@FieldMap Map<String, String> resGetHomeWorkListBean);


    /**
     * 获取作业邀请
     */
    @GET("getHomeworkInvitation")
    Observable<ResGetHomeworkInvitationBean> getHomeworkInvitation(@Query("type") int type, @Query("pageindex") int pageindex);


    /**
     * 园所对应的审核人列表
     */
    @GET("getKindergartenAppraiserList")
    Observable<ResGetKindergartenAppraiserListBean> getKindergartenAppraiserList(@QueryMap Map<String, String> map);


    /**
     * 宝贝课程列表
     */
    @GET("getBabyCourseList")
    Observable<ResGetBabyCourseListBean> getBabyCourseList();

    /**
     * 家长管理自己的课程
     */
    @FormUrlEncoded
    @POST("manageParentOwnCourse")
    Observable<ResHomework_GetOwnCourseBean> manageParentOwnCourse(@Field("courseid") String courseid, @Field("operation") int operation);


    /**
     * 获取家长自己的课程
     */
    @GET("getParentOwnCourse")
    Observable<ResHomework_GetOwnCourseBean> getParentOwnCourse();


    /**
     * 家长入口 接口
     */
    @GET("getParentMainPage")
    Observable<ResGetParentMainPageBean> getParentMainPage();


    /**
     * 获取培训详情
     */
    @FormUrlEncoded
    @POST("getTrainingDetail")
    Observable<TrainingDetailBean> getTrainingDetail(@FieldMap Map<String, String> map);


    /**
     * 添加培训反馈
     */
    @FormUrlEncoded
    @POST("addTrainingFeedback")
    Observable<ResBaseBean> addTrainingFeedback(@Field("recordid") String recordid, @Field("content") String content);

    /**
     * 选择数学游戏测评年龄
     */
    @FormUrlEncoded
    @POST("selectMathgameEvaluationAge")
    Observable<ResBaseBean> selectMathgameEvaluationAge(@Field("agecode") int agecode);

    /**
     * 获取讲师列表
     */
    @FormUrlEncoded
    @POST("getTrainerList")
    Observable<TrainerListBean> getTrainerList(@FieldMap Map<String, String> map);

    /**
     * 获取直播节目列表
     */
    @GET("getLiveProgramList")
    Observable<ResGetLiveProgramListBean> getLiveProgramList(@Query("pageindex") int pageindex);

    /**
     * 获取直播节目页面
     */
    @GET("getLiveProgramPage")
    Observable<ResGetLiveProgramPageBean> getLiveProgramPage(@Query("programid") String programid);

    /**
     * 播放直播节目
     */
    @GET("playLiveProgram")
    Observable<ResPlayLiveProgramBean> playLiveProgram(@Query("programid") String programid, @Query("devicename") String devicename);

    /**
     * 按年龄获取数学游戏能力报告
     */
    @GET("getMathGameAbilityReportByAge")
    Observable<ResGetMathGameAbilityReportBean> getMathGameAbilityReportByAge(@Query("agecode") int kindergardenname);

    /**
     * 获取数学游戏能力报告
     */
    @GET("getMathGameAbilityReport")
    Observable<ResGetMathGameAbilityReportBean> getMathGameAbilityReport();


    /**
     * 获取录播节目列表
     */
    @GET("getRECProgramList")
    Observable<ResGetLiveProgramListBean> getRECProgramList(@QueryMap Map<String, String> map);

    /**
     * 获取得分数据
     */
    @FormUrlEncoded
    @POST("getFractionDate")
    Observable<AnswerScoreData> getFractionDate(@FieldMap Map<String, String> map);


    /**
     * 获取答题题目
     */
    @FormUrlEncoded
    @POST("getSubjectDate")
    Observable<AnswerDetailBean> getSubjectDate(@FieldMap Map<String, String> map);

    /**
     * 获取题目视频
     */
    @FormUrlEncoded
    @POST("getSubjectVideo")
    Observable<AnswerListData> getSubjectVideo(@FieldMap Map<String, String> map);

    /**
     * 获取答题详情
     */
    @FormUrlEncoded
    @POST("getAnswerDetailed")
    Observable<AnswerDetail> getAnswerDetailed(@FieldMap Map<String, String> map);

    /**
     * 提交得分详情
     */
    @FormUrlEncoded
    @POST("reposeFractionDetail")
    Observable<AnswerOver> reposeFractionDetail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getTrainingDeclareList")
    Observable<ResTrainingDeclareBean> getTrainingDeclareList(@FieldMap Map<String, Object> params);

    /**
     * Fetches a single declare record and parses it into ResTrainingDeclareRecordBean, which is a
     * different type from the list reply above, so list and detail responses are bound separately.
     * The caller's map decides which key names identify the record; Retrofit forwards every entry
     * unchanged as a form field.
     */
    @FormUrlEncoded
    @POST("getTrainingDeclareRecord")
    Observable<ResTrainingDeclareRecordBean> getTrainingDeclareRecord(@FieldMap Map<String, Object> params);

    /**
     * Changes a training declare record through the form fields in params and returns ResBaseBean,
     * the reply type shared by most write operations in this interface. The path starts with a
     * capital letter while the method name does not; the annotation string is what goes on the
     * wire.
     */
    @FormUrlEncoded
    @POST("ProcessTrainingDeclareRecord")
    Observable<ResBaseBean> processTrainingDeclareRecord(@FieldMap Map<String, Object> params);

    /**
     * Deletes a declare record with the same Object-valued map convention. The capitalised path
     * DeleteTrainingDeclareRecord is sent exactly as written, so renaming the Java method changes
     * nothing on the wire, but editing the path string changes which endpoint is called.
     */
    @FormUrlEncoded
    @POST("DeleteTrainingDeclareRecord")
    Observable<ResBaseBean> deleteTrainingDeclareRecord(@FieldMap Map<String, Object> params);

    /**
     * Fetches the main page menu data, parsed into ResMainPageAllMenuBean. Because this is a form
     * POST, the filters in params travel in the body rather than the URL. An empty map still
     * produces a request, just one whose body carries no fields.
     */
    @FormUrlEncoded
    @POST("getMainPageAllMenuList")
    Observable<ResMainPageAllMenuBean> getMainPageAllMenuList(@FieldMap Map<String, Object> params);

    /**
     * Basic training history, parsed into ResTrainingHistoryBean. The next method posts to a
     * different path but returns the same bean, so one result type serves both basic and
     * large-meeting history, and the caller picks the source by choosing the call.
     */
    @FormUrlEncoded
    @POST("getBasicTrainingHistoryList")
    Observable<ResTrainingHistoryBean> getBasicTrainingHistoryList(@FieldMap Map<String, Object> params);

    /**
     * Large-meeting counterpart of getBasicTrainingHistoryList with the identical shape:
     * Object-valued map in, ResTrainingHistoryBean out. Only the path differs.
     */
    @FormUrlEncoded
    @POST("getLargeMeetingTrainingHistoryList")
    Observable<ResTrainingHistoryBean> getLargeMeetingTrainingHistoryList(@FieldMap Map<String, Object> params);

    /**
     * Submits a basic training declaration. Unlike the Object-valued declare calls above, this
     * method and addLargeMeetingTrainingDeclare take Map<String, String>, so numbers and other
     * values must already be text when put in the map. A null value still fails the request
     * instead of being skipped. The method name keeps the path's leading capital.
     */
    @FormUrlEncoded
    @POST("AddBasicTrainingDeclare")
    Observable<ResBaseBean> AddBasicTrainingDeclare(@FieldMap Map<String, String> params);

    /**
     * Large-meeting declaration submit, with the same String-only map and ResBaseBean reply as
     * AddBasicTrainingDeclare. The two paths differ in letter case (add versus Add) as well as in
     * name, and each string is sent as written.
     */
    @FormUrlEncoded
    @POST("addLargeMeetingTrainingDeclare")
    Observable<ResBaseBean> addLargeMeetingTrainingDeclare(@FieldMap Map<String, String> params);

    /**
     * Form POST carrying fourteen named fields. Ten of them (name through latitude) are the same
     * fields doKindergardenAuthentication sends; this call adds category, franchisername,
     * franchiserphone and birthday. Every argument is a String, so swapping two neighbours such as
     * longitude and latitude still compiles but puts the values under the wrong field names. An
     * argument passed as null is absent from the body entirely, while an empty string is sent as
     * the field name with an empty value.
     */
    @FormUrlEncoded
    @POST("KindergardenAuthApplyT202101")
    Observable<ResBaseBean> KindergardenAuthApply(@Field("category") String category,@Field("name") String name ,@Field("phone") String phone
            ,@Field("kindergardenname") String kindergardenname, @Field("address") String address, @Field("addresscode") String addresscode, @Field("usetime") String usetime
            ,@Field("count") String count, @Field("coursecode") String coursecode, @Field("longitude") String longitude, @Field("latitude") String latitude
    ,@Field("franchisername") String franchisername, @Field("franchiserphone") String franchiserphone, @Field("birthday") String birthday);

    /**
     * GET where category becomes the only query parameter. A null category drops the parameter,
     * leaving a bare getOnlineClassMainPage request.
     */
    @GET("getOnlineClassMainPage")
    Observable<ResGetOnlineClassMainPageBean> getOnlineClassMainPage(@Query("category") String category);

    /**
     * Paged play history; pageindex is an int and is always present in the query.
     */
    @GET("getOnlineClassPlayHistory")
    Observable<ResGetOnlineClassPlayHistoryBean> getOnlineClassPlayHistory(@Query("pageindex") int pageindex);

    /**
     * Looks up a video by the entityid and entitytype query pair and returns
     * ResGetOnlineClassVideoBean. The next three methods repeat this exact signature and differ
     * only in path, so one result handler can serve online class, course, art grading test and
     * outdoor game videos. A null in either argument drops that parameter from the URL.
     */
    @GET("getOnlineClassVideo")
    Observable<ResGetOnlineClassVideoBean> getOnlineClassVideo(@Query("entityid") String entityid, @Query("entitytype") String entitytype);

    /**
     * Sends to the path getOnlineClassCourseVideo although the Java name is
     * doTrainingCourseClassVideo. Searching the code by server path and by method name turns up
     * different strings, so check both when tracing where a request comes from.
     */
    @GET("getOnlineClassCourseVideo")
    Observable<ResGetOnlineClassVideoBean> doTrainingCourseClassVideo(@Query("entityid") String entityid, @Query("entitytype") String entitytype);

    /**
     * Same entityid and entitytype query pair and the same bean as getOnlineClassVideo, sent to
     * the getArtGradingTestVideo path.
     */
    @GET("getArtGradingTestVideo")
    Observable<ResGetOnlineClassVideoBean> getArtGradingTestVideo(@Query("entityid") String entityid, @Query("entitytype") String entitytype);

    @GET("getOutdoorGameVideo")
    Observable<ResGetOnlineClassVideoBean> getOutdoorGameVideo(@Query("entityid") String entityid, @Query("entitytype") String entitytype);

    @GET("getZeroPlanVideoListV1")
    Observable<ZeroPlanBean> getZeroPlanVideoList(@QueryMap Map<String, String> params);

    /**
     * QueryMap GET with the same rules as getZeroPlanVideoList: entries are encoded into the URL
     * and a null value aborts the call. The reply is parsed into CultivateCourceBean.
     */
    @GET("getTeachingVideoList")
    Observable<CultivateCourceBean> getTeachingVideoList(@QueryMap Map<String, String> params);

    /**
     * The path getRadioData is exposed under the name getAnchorHomePage and parsed into
     * ResGetRadioAnchorHomePageBean. radioid is the same query key that getRadioAlbumProgramList
     * sends together with albumid.
     */
    @GET("getRadioData")
    Observable<ResGetRadioAnchorHomePageBean> getAnchorHomePage(@Query("radioid") String radioid);

    /**
     * GET with no arguments for the radio page data, parsed into ResGetRadioPageBean.
     */
    @GET("getRadioPage")
    Observable<ResGetRadioPageBean> getRadioPage();

    /**
     * Paged radio list filtered by category, returning ResGetRadioAnchorListBean. The next method
     * sends the identical category and pageindex pair to a different path and bean.
     */
    @GET("getRadioList")
    Observable<ResGetRadioAnchorListBean> getRadioList(@Query("category") String category, @Query("pageindex") int pageindex);

    /**
     * The server path is spelled getRadioAblumList while the method is called getRadioAlbumList.
     * The annotation string is what reaches the server, so only the method name can change without
     * changing the request.
     */
    @GET("getRadioAblumList")
    Observable<ResGetRadioAblumListBean> getRadioAlbumList(@Query("category") String category, @Query("pageindex") int pageindex);

    /**
     * Fetches the programs of one album. Both radioid and albumid are query parameters, and a null
     * for either drops that parameter from the URL rather than sending it empty.
     */
    @GET("getRadioAlbumProgramList")
    Observable<ResGetRadioAlbumProgramBean> getRadioAlbumProgramList(@Query("radioid") String radioid, @Query("albumid") String albumid);

    /*获取家长作业二级*/
    @GET("getParentHomeworkListSon")
    Observable<HomeWorkSecondBean> getParentHomeworkListSon(@Query("volume") String volume, @Query("pageindex") String pageindex);
    /*获取老师作业二级*/
    @GET("getTeacherHomeworkListSon")
    Observable<HomeWorkSecondBean> getTeacherHomeworkListSon(@Query("volume") String volume, @Query("pageindex") String pageindex);


    /**
     * Form POST with one field, orderid. The same orderid key identifies an order in
     * getOrderDetail, getPaymentResultPage and payProductOrder, where it is a query parameter
     * instead of a form field, so one id string ties the cancel, detail, pay and result calls
     * together.
     */
    @FormUrlEncoded
    @POST("cancelProductOrder")
    Observable<ResBaseBean> cancelProductOrder(@Field("orderid") String orderid);

    /**
     * Paged order list; the int pageindex always appears in the query.
     */
    @GET("getOrderList")
    Observable<ResGetOrderListBean> getOrderList(@Query("pageindex") int pageindex);

    /**
     * Order detail looked up by orderid as a query parameter. A null id produces a request with no
     * orderid parameter at all.
     */
    @GET("getOrderDetail")
    Observable<ResGetOrderDetailBean> getOrderDetail(@Query("orderid") String orderid);

    /**
     * encoded = true tells Retrofit the url value is already percent-encoded, so it goes into the
     * form body without further encoding. The caller must therefore encode the URL first. For
     * example, a raw value a?b=1&c=2 would be parsed on receipt as url=a?b=1 plus a separate field
     * c=2, because & separates form fields.
     */
    @FormUrlEncoded
    @POST("getQRCodeInfo")
    Observable<ResGetQRCodeInfoBean> getQRCodeInfo(@Field(value = "url", encoded = true)String url);

    /**
     * Payment result page for an order, a GET with orderid as its only query parameter.
     */
    @GET("getPaymentResultPage")
    Observable<ResGetPaymentResultPageBean> getPaymentResultPage(@Query("orderid") String orderid);

    /**
     * Pays an order identified by orderid, with payapp and paytype as query parameters.
     * makeProductOrder uses the same two key names for its payment choice.
     */
    @GET("payProductOrder")
    Observable<ResPayProductOrderBean> payProductOrder(@Query("orderid") String orderid, @Query("payapp") String payapp, @Query("paytype") String paytype);

    /**
     * Score records; type and pageindex are both ints, so the query always carries both, for
     * example type=0&pageindex=1.
     */
    @GET("getMyScoreRecord")
    Observable<ResGetMyScoreRecordBean> getMyScoreRecord(@Query("type") int type,@Query("pageindex") int pageindex);

    /**
     * Creates an order through a GET, so all four inputs, including the payment app and type,
     * appear in the URL as query parameters. An argument passed as null is left out of the URL
     * instead of being sent empty.
     */
    @GET("makeProductOrder")
    Observable<ResMakeProductOrderBean> makeProductOrder(@Query("producttype") String producttype, @Query("productid") String productid, @Query("payapp") String payapp, @Query("paytype") String paytype);

    /**
     * GET with no arguments for the score page; the paged records come from getMyScoreRecord.
     */
    @GET("getMyScorePage")
    Observable<ResGetMyScorePageBean> getMyScorePage();

        /* 获取艺术考级主页*/
    @FormUrlEncoded
    @POST("getArtGradingTestMainpage")
    Observable<ResArtisticMainPageBean> getArtGradingTestMainpage(@FieldMap Map<String, Object> params);
        /*获取艺术考级视频列表*/
    @FormUrlEncoded
    @POST("getArtGradingTestVideoList")
    Observable<ResClassDistinctionBean> getArtGradingTestVideoList(@FieldMap Map<String, Object> params);
        /*获取艺术考级文章详情*/
    @GET("getArtGradingTestArticleDetail")
    Observable<ResGetArticleBasicDataBean> getArtGradingTestArticleDetail(@Query("articleid") String articleid);
        /*获取艺术考级文章收藏列表*/
    @FormUrlEncoded
    @POST("GetArtGradingTestArticleFavoriteList")
    Observable<ResArtGradingTestArticleBean> getArtGradingTestArticleFavoriteList(@FieldMap Map<String, Object> params);
       /*获取艺术考级文章列表*/
    @FormUrlEncoded
    @POST("getArtGradingTestArticleList")
    Observable<ResArtGradingTestArticleBean> getArtGradingTestArticleList(@FieldMap Map<String, Object> params);
       /*获取户外游戏视频列表*/
    @FormUrlEncoded
    @POST("getOutdoorGameVideoList")
    Observable<ResOutdoorSportsDetailsBean> getOutdoorGameVideoList(@FieldMap Map<String, Object> params);
       /* 获取户外游戏主页*/
    @FormUrlEncoded
    @POST("getOutdoorGameMainpage")
    Observable<ResOutdoorSportBean> getOutdoorGameMainpage(@FieldMap Map<String, String> params);

             /*获取艺术考级课程详情*/
    @FormUrlEncoded
    @POST("getArtGradingTestCourseDetail")
    Observable<ResArtGradingTestCourseDetailsBean> getArtGradingTestCourseDetail(@FieldMap Map<String, Object> params);
    /*获取艺术考级课程报名信息*/
    @FormUrlEncoded
    @POST("getArtGradingTestCourseEnroll")
    Observable<ResArtGradingTestCourseEnrollBean> getArtGradingTestCourseEnroll(@FieldMap Map<String, Object> params);

    /**
     * Removes an enrolled user through form fields and parses the reply as
     * ResArtGradingTestArticleBean. The article list, favorite list and article search calls use
     * the same type, so the handler for this call reads the same shape they do.
     */
    @FormUrlEncoded
    @POST("removeEnrollUser")
    Observable<ResArtGradingTestArticleBean> removeEnrollUser(@FieldMap Map<String, Object> params);
    /**
     * Art grading video search with the same Object map in and ResClassDistinctionBean out as
     * getArtGradingTestVideoList, so list results and search results are parsed the same way.
     */
    @FormUrlEncoded
    @POST("getArtGradingTestVideoSearchList")
    Observable<ResClassDistinctionBean> getArtGradingTestVideoSearchList(@FieldMap Map<String, Object> params);
    /**
     * Article search returning the same ResArtGradingTestArticleBean as the article list and
     * favorite list. Map values are turned into strings by Retrofit before being form-encoded.
     */
    @FormUrlEncoded
    @POST("getArtGradingTestArticleSearchList")
    Observable<ResArtGradingTestArticleBean> getArtGradingTestArticleSearchList(@FieldMap Map<String, Object> params);
    /* 户外游戏视频搜索*/
    @FormUrlEncoded
    @POST("getOutdoorGameSearchVideoList")
    Observable<ResOutdoorSportsDetailsBean> getOutdoorGameSearchVideoList(@FieldMap Map<String, Object> params);
   /*艺术考级报名下单*/
    @FormUrlEncoded
    @POST("ArtGradingTest_MakeEnrollOrder")
    Observable<ResWechatPayBean> getArtGradingTestMakeEnrollOrder(@FieldMap Map<String, Object> params);

    /**
     * GET with no arguments for outdoor game course categories, parsed into the same
     * ResGetCourseCategoryListBean as getCourseCategoryList below.
     */
    @GET("getOutdoorGameCourseCategoryList")
    Observable<ResGetCourseCategoryListBean> getOutdoorGameCourseCategoryList();
    /**
     * General course category list. It shares its bean with the outdoor variant, so one category
     * handler covers both and only the path chooses the source.
     */
    @GET("getCourseCategoryList")
    Observable<ResGetCourseCategoryListBean> getCourseCategoryList();

}
