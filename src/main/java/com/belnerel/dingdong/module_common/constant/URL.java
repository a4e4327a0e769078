/*
 * Holds web-service addressing data as constants: one base address in two forms, String fields
 * whose values are operation names grouped under section comments, and a single int status code.
 * The class has no methods or instance state, so other code reads the fields statically. Each
 * String value is the literal operation text. The values keep their own mixed casing and prefixes
 * while the field names are upper-case, so trace a call by its value. Every field is static final
 * and set from a literal, so javac copies the values into each class that reads them, and editing
 * one means recompiling those classes too.
 */
package com.belnerel.dingdong.module_common.constant;

/**
 * 描述 : 用于存放url
 */
public class URL {
    /**
     * The trailing slash lets an operation name be added by plain concatenation: BaseUrl +
     * GETMAINPAGE gives the service path followed by "getMainPage" with exactly one separator.
     * Every value in this class starts with a letter, so no doubled slash arises.
     */
    public static final String BaseUrl = "https://api.service.example/web/service.asmx/";//正式（New）

    /**
     * Same address as BaseUrl but without the trailing slash, so appending an operation name
     * directly would run the last path segment and the name together; code using this form must
     * add the "/" itself. Neither field is built from the other, so changing the host means
     * editing both lines.
     */
    public static final String SERVER_HTTPS_URL = "https://api.service.example/web/service.asmx";//正式（New）

    /**
     * 注册相关
     */
    public static final String REQUESTVERIFYCODE = "requestVerifyCode";//请求短信验证码
    public static final String CHECKVERIFYCODE = "checkVerifyCode";//校验验证码
    public static final String GETUDIDBYUSERID = "GetUDIDByUserid";//根据用户id获取udid
    public static final String COMPAREVERSION = "compareVersion";//比较升级版本号
    public static final String MOBILE_LOGIN = "mobilelogin";//用户登录（手机号）
    public static final String SYSLOGIN = "syslogin";//登录（钉咚系统）
    public static final String SYSSMSCODELOGIN = "sysSmsCodelogin";//验证码登录
    public static final String SYSLOGOUT = "syslogout";//登出
    /**
     * Values in this group mix lower-camel forms such as checkVerifyCode with upper-camel ones
     * such as ResetPassword and UserRegister. Keep each exactly as written, because the value is
     * the literal operation text and a change of case gives a different string.
     */
    public static final String RESETPASSWORD = "ResetPassword";//重置密码
    public static final String USERREGISTER = "UserRegister";//试用注册
    public static final String SETUSERGROUP = "SetUserGroup";//设置当前用户组
    public static final String GETUSERGROUPSTATUS = "getUserGroupStatus";//获取用户组状态
    public static final String APPSTARTUP = "AppStartUp";//应用启动
    public static final String PUSHBINDINGFORAPPID = "PushBindingForAppId";//将个推推送id与应用绑定
    public static final String USEROUTERSYSLOGIN = "UserOuterSysLogin";//第三方登录
    public static final String USERBINDOUTERACCOUNT = "UserBindOuterAccount";//绑定第三方账户
    public static final String GETUSEROUTERACCOUNTLIST = "getUserOuterAccountList";//获取用户绑定的第三方账户列表
    public static final String USEROUTERSYSUNBIND = "UserOuterSysUnBind";//解除第三方账户绑定
    /**
     * UserOuterSysBind here and UserOuterSysUnBind on the line above differ only by the "Un"
     * segment, so referencing the wrong constant names the opposite operation.
     */
    public static final String USEROUTERSYSBIND = "UserOuterSysBind";//账户重新绑定

    /**
     * 首页相关
     */
    public static final String GETMAINPAGE = "getMainPage";//获取首页信息
    public static final String GETARTICLELIST = "getArticleList";//获取精彩推荐列表
    public static final String GETARTICLESEARCHLIST = "getArticleSearchList";//搜索文章列表
    public static final String GETARTICLEBASICDATA = "getArticleBasicData";//获取文章基础数据
    public static final String SETDIYWORKCOVER = "setDIYWorkCover";//设置diy作品封面
    public static final String GETARTICLEFAVORITE = "getArticleFavorite";//收藏精彩推荐
    public static final String GETTOPICFAVORITE = "getTopicFavorite";//收藏用户分享的文章
    public static final String GETTHEMEREWARDLIST = "getThemeRewardList";//我的奖励列表

    /**
     * In this run the "community_" prefix is part of each value, not something joined on
     * elsewhere, so the full operation name is, for example, community_getTopicList; the text
     * after the underscore starts in lower case here.
     */
    public static final String COMMUNITY_GETMODULARLIST = "community_getModularList";//获取板块列表
    public static final String COMMUNITY_GETMYMAINPAGE = "community_getMyMainPage";//获取我的主页
    public static final String COMMUNITY_GETPOSTBASICDATA = "community_getPostBasicData";//发帖基础数据
    public static final String COMMUNITY_PUBLISHTOPIC = "community_publishTopic";//发布主题贴
    public static final String COMMUNITY_GETTOPICLIST = "community_getTopicList";//获取主题贴列表
    public static final String COMMUNITY_GETDIGESTTOPICLIST = "community_getDigestTopicList";//获取精品主题贴列表
    /**
     * The same suffix appears as gardenservice_AddToFavoriteGood and
     * artGradingTest_AddToFavoriteGood, where "AddTo" is capitalised, so the three values differ
     * in both prefix and casing and cannot be built from one shared suffix string.
     */
    public static final String COMMUNITY_ADDTOFAVORITEGOOD = "community_addToFavoriteGood";//收藏/点赞
    public static final String COMMUNITY_PUBLISHREPLY = "community_publishReply";//发布评论

    /**
     * getGardenServicePage here and getGardenServiceData in the training section are two distinct
     * values; the first ends in "Page", the second in "Data".
     */
    public static final String GETGARDENSERVICEPAGE = "getGardenServicePage";//获取园所服务页
    public static final String GARDENSERVICE_ADDTOFAVORITEGOOD = "gardenservice_AddToFavoriteGood";//添加点赞或收藏
    /**
     * Uses the "gardenservice_" prefix and an upper-case "Add", unlike the unprefixed VIP member
     * values further down such as importVipMember and removeVipMember.
     */
    public static final String GARDENSERVICE_ADDVIPMEMBER = "gardenservice_AddVipMember";//添加VIP会员

    /**
     * 订购
     */
    public static final String AUTHENTICATEVIPMEMBER = "authenticateVipMember";//验证VIP会员资格
    /**
     * These order values are distinct from cancelProductOrder, makeProductOrder and
     * payProductOrder, which are declared under the homework-station section later in the class;
     * search by value rather than by section when looking for order operations.
     */
    public static final String GETORDERLIST = "getOrderList";//获取会员订单列表
    public static final String GETORDERDETAIL = "getOrderDetail";//获取订单详情
    public static final String GETPAYMENTRESULTPAGE = "getPaymentResultPage";//获取付款结果页

    /**
     * 游戏大厅
     */
    public static final String GETTHEMEGAMEMAINPAGE = "getThemegameMainPage";//游戏大厅
    public static final String GETTHEMEGAMEFOOTSTEP = "getThemegameFootstep";//作品足迹
    public static final String GETKINDERGARTENDIYWORKINFO = "getKindergartenDIYWorkInfo";//获取幼儿园diy作品信息
    public static final String MODIFYDIYWORKINFO = "modifyDIYWorkInfo";//修改diy作品信息
    /**
     * deleteImage has no "DIYWork" segment, unlike removeDIYWorkPhoto and addDIYWorkPhoto on the
     * next two lines, so it is a separate operation value and not a variant of those.
     */
    public static final String DELETEIMAGE = "deleteImage";//删除图片
    public static final String REMOVEDIYWORKPHOTO = "removeDIYWorkPhoto";//移除作品照片
    public static final String ADDDIYWORKPHOTO = "addDIYWorkPhoto";//添加作品照片

    /**
     * 图书岛
     * 绘本
     */
    public static final String GETDRAWBOOKCATALOG = "getDrawBookCatalog";//获取图书种类列表
    public static final String GETDRAWBOOKDETAIL = "getDrawBookDetail";//获取绘本详情
    public static final String GETDRAWBOOKMORELIST = "getDrawBookMoreList";//绘本更多
    /**
     * postDrawBookComment and postMathBookComment later in the class share the
     * "post...BookComment" pattern, while the picture-book comment list uses a third value,
     * getPictureBookCommentList, with no "DrawBook" in it.
     */
    public static final String POSTDRAWBOOKCOMMENT = "postDrawBookComment";//绘本评论


    /**
     * 钉咚小站
     */
    public static final String GETTEACHERHOMEWORKLIST = "getTeacherHomeworkList";//获取老师作业列表
    public static final String GETBABYHOMEWORKLIST = "getBabyHomeworkList";//宝宝的作业列表
    /**
     * The word is spelled "Homework" in some values and "HomeWork" in others, for example
     * getBabyHomeworkList above against getNewHomeWorkList and getHomeWorkTaskDetail. Each must
     * stay as written, since the two spellings are different strings.
     */
    public static final String GETNEWHOMEWORKLIST = "getNewHomeWorkList";//获取作业列表,外显使用
    public static final String GETHOMEWORKTASKDETAIL = "getHomeWorkTaskDetail";//获取作业任务详情
    public static final String CANCELPRODUCTORDER = "cancelProductOrder";//取消订单
    public static final String MAKEPRODUCTORDER = "makeProductOrder";//下单
    public static final String PAYPRODUCTORDER = "payProductOrder";//付款
    public static final String GETHOMEWORKFANSFOLLOWLIST = "getHomeWorkFansFollowList";//获取作业粉丝关注列表
    public static final String GETHOMEWORKRECEIVERLIST = "getHomeWorkReceiverList";//作业需反馈的接收人列表
    public static final String LEAVEMESSAGE = "leaveMessage";//留言
    /**
     * The "homework_" prefix is followed by an upper-case verb in eight of the nine values here
     * but by lower-case "importParent" in one. Both the prefix and the exact case after it are
     * part of the operation text.
     */
    public static final String HOMEWORK_GETMYHOMEWORKLIST = "homework_GetMyHomeworkList";//家长端作业列表（这里的作业指的是课堂作业）
    public static final String HOMEWORK_ASSIGNTOPARENT = "homework_AssignToParent";//向家长布置作业
    public static final String HOMEWORK_GETOWNCOURSE = "homework_GetOwnCourse";//获取课程列表
    public static final String HOMEWORK_MANAGEOWNCOURSE = "homework_ManageOwnCourse";//编辑个人作业编辑列表，新增、修改、删除
    public static final String HOMEWORK_ASSIGN = "homework_Assign";//布置作业
    public static final String HOMEWORK_DELETEFANS = "homework_DeleteFans";//删除粉丝
    public static final String HOMEWORK_IMPORTPARENT = "homework_importParent";//导入家长
    public static final String HOMEWORK_ASSIGNTOSOME = "homework_AssignToSome";//向部分人布置作业
    public static final String HOMEWORK_PROCESSINVITATION = "homework_ProcessInvitation";//处理邀请
    /**
     * getHomeworkInvitation has no "homework_" prefix, unlike homework_ProcessInvitation just
     * above, even though both values end in "Invitation".
     */
    public static final String GETHOMEWORKINVITATION = "getHomeworkInvitation";//获取用户被邀请数量


    /**
     * 亲子课程
     */
    public static final String SELECTMATHGAMEEVALUATIONAGE = "selectMathgameEvaluationAge";//数学测评题计算年龄
    public static final String GETSUBCOURSELIST = "getSubCourseList";//获取子课程列表
    public static final String GETCOURSEDVDRESOURCELIST = "getCourseDvdResourceList";//获取课程光盘资源列表
    public static final String GET_KINDER_GARTEN_COURSE_LIST = "getKindergartenCourseList";//获取幼儿园课程列表


    /**
     * 陪玩陪读
     */
    public static final String GETPARENTMAINPAGE = "getParentMainPage";//陪学陪玩主页
    public static final String SETKINDERGARTENADMINISTRATOR = "setKindergartenAdministrator";//设置幼儿园管理员
    /**
     * setKindergartenAdministrator above and this value differ only in the leading verb, so
     * swapping the two constants names the other operation.
     */
    public static final String TRANSFER_KINDER_GARTEN_ADMIN_ISTRATOR = "transferKindergartenAdministrator";//转让幼儿园管理员
    public static final String MANAGEPARENTOWNCOURSE = "manageParentOwnCourse";//管理个人课程
    public static final String GETPARENTOWNCOURSE = "getParentOwnCourse";//获取个人课程
    /**
     * The three values ending in "TrainingRecordExcel" or "TrainingRecordExcelList" differ only by
     * the verb before it (delete, generate, get), and only the get form carries the "List" ending.
     */
    public static final String DELETETRAININGRECORDEXCEL = "deleteTrainingRecordExcel";//文件批量删除
    public static final String GENERATETRAININGRECORDEXCEL = "generateTrainingRecordExcel";//生成园长报表
    public static final String GETTRAININGRECORDEXCELLIST = "getTrainingRecordExcelList";//获取园长报表列表
    /**
     * TrainingFeedback starts with an upper-case letter and has no verb, while addTrainingFeedback
     * on the next line starts with "add"; they are two separate operation names.
     */
    public static final String TRAININGFEEDBACK = "TrainingFeedback";//训练反馈
    public static final String ADDTRAININGFEEDBACK = "addTrainingFeedback";//添加反馈
    public static final String GETFEEDBACKTEMPLETLIST = "getFeedbackTempletList";//获取反馈模板
    public static final String TOGGLEBABYACCOUNT = "toggleBabyAccount";//切换宝宝账号


    /**
     * 订陪
     */
    public static final String ADDBABYCHECK = "addBabyCheck";//宝宝考勤
    public static final String ADDBABY = "addBaby";//添加宝宝
    public static final String ADDKINDERGARTEN = "addKindergarten";//添加幼儿园
    public static final String DELBABY = "delBaby";//删除宝宝
    public static final String ADDTRAININGRECORD = "addTrainingRecord";//添加训练记录
    public static final String ADDTRAININGRECORDWITHATTACH = "addTrainingRecordWithAttach";//添加训练记录（带附件）
    public static final String GETTRAININGBASICINFO = "getTrainingBasicInfo";//获取训练基础信息
    public static final String GETTRAININGTOTALINFO = "getTrainingTotalInfo";//获取训练汇总信息
    public static final String GETTRAININGRECORDLIST = "getTrainingRecordList";//获取训练记录列表
    public static final String GETTRAININGRECORDLISTBYMONTH = "getTrainingRecordListByMonth";//获取训练记录列表，按月分组
    public static final String SAVEBABYDATA = "saveBabyData";//保存宝宝资料
    public static final String SAVEPARENTDATA = "saveParentData";//保存家长资料
    public static final String UPDATEPWD = "updatePwd";//修改密码
    public static final String DISMISS_KINDER_GARTEN = "dismissKindergarten";//退出幼儿园
    public static final String BIND_KINDER_GARTEN = "bindBasicKindergarten";//绑定基础版幼儿园
    public static final String CHOOSE_ADD_KINDER_GARTEN = "chooseAddKindergarten";//选择添加幼儿园
    public static final String BIND_POPULARIZE_KINDERGARTEN = "bindPopularizeKindergarten";//绑定普及幼儿园
    public static final String BIND_CONCEN_TRATE_MAIN_KINGDER_GARTEN = "bindConcentrateMainKindergarten";//绑定专攻主园
    public static final String BIND_CONCENTRATE_OTHER_KINGDER_GARTEN = "bindConcentrateOtherKindergarten";//绑定专攻其他园
    public static final String GET_KINDER_GARTEN_LIST = "getKindergartenList";//获取幼儿园列表
    public static final String GET_KINDER_GARTEN_LIST_CITYID = "getKindergartenListByCityId";//根据城市id获取幼儿园列表
    public static final String GET_CONCENTRATE_KINDER_GARTEN_LIST = "getConcentrateKindergartenList";//获取专攻幼儿园列表
    public static final String ADD_LARGE_MEETING_TRAINING = "addLargeMeetingTrainingRecord";//添加大型训练记录
    public static final String ADD_CONCENTRATE_TRAINING_RECORD = "addConcentrateTrainingRecord";//添加专攻记录
    public static final String ADD_POPULARIZE_TRAINING_RECORD = "addPopularizeTrainingRecord";//添加普及记录
    public static final String GET_TRAINING_RECORD_LIST_BY_CATEGORY = "getTrainingRecordListByCategory";//训练历史列表按训练类别获取
    public static final String GET_ZEROPLAN_VIDEOLIST = "getZeroPlanVideoList";//获取零规划课程视频列表
    /**
     * Appends "V1" with no separator, whereas the later versioned values use "_V2" with an
     * underscore, so the suffix form cannot be derived from one rule.
     */
    public static final String GET_ZEROPLAN_VIDEOLIST_V1 = "getZeroPlanVideoListV1";//获取零规划课程视频列表
    public static final String GET_TEACHING_VIDEOLIST = "getTeachingVideoList";//获取教案视频
    /**
     * Each _V2 value is an earlier value in this group with "_V2" appended; for example,
     * addTrainingRecordWithAttach becomes addTrainingRecordWithAttach_V2. Both versions stay
     * defined, so which operation is named depends only on which constant the caller references.
     */
    public static final String ADD_TRAINING_RECORD_WITH_ATTACH_V2 = "addTrainingRecordWithAttach_V2";//添加训练记录附件
    public static final String ADD_LARGE_MEETING_TRAINING_V2 = "addLargeMeetingTrainingRecord_V2";//添加大型训练记录
    public static final String ADD_CONCENTRATE_TRAINING_RECORD_V2 = "addConcentrateTrainingRecord_V2";//添加专攻训练记录
    public static final String ADD_POPULARIZE_TRAINING_RECORD_V2 = "addPopularizeTrainingRecord_V2";//添加普及训练记录
    public static final String DEL_TRAINING_RECORD = "delTrainingRecord";//删除幼儿园训练记录
    public static final String REQOSE_FRACTION_DETAIL = "reposeFractionDetail";//获取幼儿园fraction详细得分
    public static final String GET_FRACTION_DATE = "getFractionDate";//获取获取fraction得分日期
    /**
     * The training-point declaration values mix upper-case starts (AddBasicTrainingDeclare,
     * DeleteTrainingDeclareRecord, ProcessTrainingDeclareRecord) with lower-case ones such as
     * addLargeMeetingTrainingDeclare. The basic and large submit operations therefore differ in
     * case as well as in wording.
     */
    public static final String ADD_BASIC_TRAINING_DECLARE = "AddBasicTrainingDeclare";//(申报训点)提交基本集训申报
    public static final String REMOVE_ENROLL_USER = "removeEnrollUser";//(申报训点)移除报名用户
    public static final String SET_KINDER_GARTEN_MASTER = "setKindergartenMaster";//(申报训点)设置主训练点
    public static final String GET_BASIC_TRAINING_HISTORY_LIST = "getBasicTrainingHistoryList";//(申报训点)获取基本集训申报记录列表
    public static final String GET_LARGE_MEETING_TRAINING_HISTORY_LIST = "getLargeMeetingTrainingHistoryList";//(申报训点)获取大型集训申报记录列表
    public static final String GET_TRAINING_DECLARE_RECORD = "getTrainingDeclareRecord";//(申报训点)获取基本集训申报记录详情
    public static final String DELETE_TRAINING_DECLARE_RECORD = "DeleteTrainingDeclareRecord";//(申报训点)取消基本集训申报
    public static final String GET_TRAINING_DECLARE_LIST = "getTrainingDeclareList";//(申报训点)获取集训申报列表
    public static final String ADD_LARGE_MEETING_TRAININGS_DECLARE = "addLargeMeetingTrainingDeclare";//(申报训点)提交大型集训申报
    public static final String GET_PERSONAL_WORK_SPACE = "getPersonalWorkspace";//获取个人工作台信息
    public static final String GET_TRAINER_LIST = "getTrainerList";//获取教练列表
    public static final String GET_TRAINING_DETAIL = "getTrainingDetail";//获取训练计划详情
    public static final String GET_TRAINING_SUMMARY = "getTrainingSummary";//获取训练计划总结
    /**
     * Extends the getTrainingTotalInfo value defined earlier with "ByRole"; both remain separate
     * operations, so adding this one did not replace the plain one.
     */
    public static final String GET_TRAINING_TOTAL_INFO_BY_ROLE = "getTrainingTotalInfoByRole";//获取角色训练信息
    public static final String PROCESS_TRAINING_DELARE_RECORD = "ProcessTrainingDeclareRecord";//管理集训申报
    public static final String CORRECT_TRAINING_RECORD = "correctTrainingRecord";//训练计划信息上报纠错
    public static final String GET_ANSWER_DETAILED = "getAnswerDetailed";//获取答案详情
    public static final String GET_SUBJECT_DATE = "getSubjectDate";//获取题目日期
    public static final String GET_SUBJECT_VIDEO = "getSubjectVideo";//获取题目视频
    public static final String GET_GARDEN_SERVICE_DATA = "getGardenServiceData";//获取园所服务数据

    /**
     * 竞品
     */
    public static final String GET_KINDER_GARTEN_COMPETITIVE_PRODUCT_LIST = "getKindergartenCompetitiveProductList";//获取园所竞品列表
    public static final String DELETE_KINDER_GARTEN_COMPETITIVE_PRODUCT = "deleteKindergartenCompetitiveProduct";//删除园所竞品
    /**
     * Each manage value pairs with a list value: manageKindergartenCompetitiveProduct with
     * getKindergartenCompetitiveProductList, manageCompetitiveProduct with
     * getCompetitiveProductList, and manageCompetitiveCompany with getCompetitiveCompanyList. Only
     * the kindergarten product also has a separate delete value.
     */
    public static final String MANAGE_KINDER_GARTEN_COMPETITIVE_PRODUCT = "manageKindergartenCompetitiveProduct";//管理园所竞品
    public static final String GET_COMPETITIVE_PRODUCT_LIST = "getCompetitiveProductList";//获取竞品列表
    public static final String MANAGE_COMPETITIVE_PRODUCT = "manageCompetitiveProduct";//管理竞品列表
    public static final String GET_COMPETITIVE_COMPANY_LIST = "getCompetitiveCompanyList";//获取竞品公司列表
    public static final String MANAGE_COMPETITIVE_COMPANY = "manageCompetitiveCompany";//管理竞品公司列表

    /**
     * 园所反馈
     */
    public static final String CORRECTKINDERGARTENINFO = "correctKindergartenInfo";//幼儿园信息纠错
    /**
     * getKindergartenAppraiserList here and getAppraiserList a few lines below are distinct
     * values, as are addAppraiser and assignToAppraiser, so pick the constant by its exact value.
     */
    public static final String GETKINDERGARTENAPPRAISERLIST = "getKindergartenAppraiserList";//获取评分员列表
    public static final String GETAGE = "getAge";//获取年龄
    public static final String GETKINDERGARTENINFO = "getKindergartenInfo";//园所反馈获取幼儿园信息
    public static final String ASSIGNTOAPPRAISER = "assignToAppraiser";//分配给评分员
    public static final String ADD_APPRAISER = "addAppraiser";//添加评分员
    public static final String GET_APPRAISER_LIST = "getAppraiserList";//获取评分员列表

    /**
     * 艺考陪玩陪读
     */
    public static final String GET_ART_GRADING_TEST_MAIN_PAGE = "getArtGradingTestMainpage";//艺考陪玩主页
    public static final String GET_ART_GRADING_TEST_COURSE_ENROLL = "getArtGradingTestCourseEnroll";//艺考陪玩添加课程报名
    public static final String GET_ART_GRADING_TEST_COURSE_DETAIL = "getArtGradingTestCourseDetail";//艺考陪玩课程详情
    public static final String GET_ART_GRADING_TEST_ARTICLE_LIST = "getArtGradingTestArticleList";//艺考陪玩文章列表
    /**
     * Starts with an upper-case "Get", unlike the other getArtGradingTest values around it; the
     * difference is part of the operation text.
     */
    public static final String GET_ART_GRADING_TEST_ARTICLE_FAVORITE_LIST = "GetArtGradingTestArticleFavoriteList";//艺考陪玩文章收藏列表
    public static final String GET_ART_GRADING_TEST_ARTICLE_SEARCH_LIST = "getArtGradingTestArticleSearchList";//艺考陪玩根据标题搜索文章列表
    public static final String GET_ART_GRADING_TEST_VIDEO_LIST = "getArtGradingTestVideoList";//艺考陪玩视频列表
    public static final String GET_ART_GRADING_TEST_VIDEO = "getArtGradingTestVideo";//艺考陪玩视频
    public static final String GET_ART_GRADING_TEST_ARTICLE_DETAIL = "getArtGradingTestArticleDetail";//艺考陪玩文章详情
    public static final String GET_ART_GRADING_TEST_SEARCH_LIST = "getArtGradingTestVideoSearchList";//艺考陪玩搜索视频列表
    /**
     * The prefix appears as "ArtGradingTest_" here and as "artGradingTest_" on the next line, so
     * these two values cannot share one prefix string.
     */
    public static final String ART_GRADING_TEXT_MAKE_ENROLL_ORDER = "ArtGradingTest_MakeEnrollOrder";//艺考陪读生成报名订单
    public static final String ART_GRADING_TEST_ADDTOFAVORITEGOOD = "artGradingTest_AddToFavoriteGood";//艺考陪读点赞或收藏
    public static final String GETMYSCORERECORD = "getMyScoreRecord";//获取积分记录
    public static final String GETMYSCOREPAGE = "getMyScorePage";//获取积分说明页
    public static final String GETMYAUTHRECORD = "getMyAuthRecord";//获取vip认证记录
    /**
     * getPersonalZone and getPersonalCenter on the next line differ only in the last word and are
     * separate operation values.
     */
    public static final String GETPERSONALZONE = "getPersonalZone";//个人中心主页
    public static final String GETPERSONALCENTER = "getPersonalCenter";//获取个人中心

    /**
     * VIP会员
     */
    public static final String GETVIPMEMBERLIST = "getVipMemberList";//获取VIP成员列表
    public static final String GETVIPMEMBERINFO = "getVipMemberInfo";//查看成员信息
    public static final String IMPORTVIPMEMBER = "importVipMember";//导入成员
    public static final String GETUNAUTHENTICATEDVIPMEMBERLIST = "getUnauthenticatedVipMemberList";//获取未认证VIP会员列表
    public static final String MODIFYVIPMEMBERNAME = "modifyVipMemberName";//修改VIP会员名称
    public static final String REMOVEVIPMEMBER = "removeVipMember";//移除VIP会员
    public static final String GETVIPKINDERGARTENINFO = "getVipKindergartenInfo";//获取vip园所信息
    public static final String GETQRCODEINFO = "getQRCodeInfo";//获取二维码信息
    public static final String REMOVEVIPKINDERGARTEN = "removeVipKindergarten";//退出VIP园所

    /**
     * 园所认证
     */
    public static final String KINDERGARDENAUTHENTICATION = "KindergardenAuthentication";//幼儿园认证
    /**
     * Values in this section are spelled with "Kindergarden", whereas values elsewhere use
     * "Kindergarten". Each is a literal operation name and only matches when written as it is
     * here.
     */
    public static final String CHECKKINDERGARDENAUTHPOWER = "checkKindergardenAuthPower";//判断用户是否有园所认证提交权限
    public static final String KINDER_GARDEN_AUTH_APPLY = "KindergardenAuthApply";//园所认证申请
    /**
     * KindergardenAuthApplyT201910 and KindergardenAuthApplyT202101 each extend
     * KindergardenAuthApply with a different suffix, so the three are separate operations and the
     * constant the caller chooses decides which one is named.
     */
    public static final String KINDER_GARDEN_AUTH_APPLY_V390 = "KindergardenAuthApplyT201910";//园所申请园所vip认证
    public static final String KINDER_GARDEN_AUTH_APPLY_V392 = "KindergardenAuthApplyT202101";//园所申请园所vip认证



    /**课程*/
    public static final String GETBABYCOURSELIST = "getBabyCourseList";
    /**
     * Several course values end in "ByVersion", such as getLastMathGameFootStepByVersion and
     * getBookIslandGameByVersion, and that ending is part of the operation text itself.
     */
    public static final String GETCOURSECATEGORYLIST = "getCourseCategoryList";
    public static final String GETCOURSELIST = "getCourseList";
    public static final String GETLASTMATHGAMEFOOTSTEPBYVERSION = "getLastMathGameFootStepByVersion";
    public static final String GETCOURSEWARELIST = "getCoursewareList";
    public static final String GETBOOKISLANDGAMEBYVERSION = "getBookIslandGameByVersion";




    /**
     * This is the only int field in the class. Unlike the String fields it is a status value, not
     * an operation name, and as a constant variable its 0 is copied into any class that compares
     * against it.
     */
    public static final int MSG_CONNECT_SUCCESS = 0;//http请求成功

    /**
     * 视频中心
     */
    public static final String GETONLINECLASSMAINPAGE = "getOnlineClassMainPage";//在线课堂主页
    public static final String GETONLINECLASSPLAYHISTORY = "getOnlineClassPlayHistory";//在线课堂视频历史记录
    public static final String GETONLINECLASSVIDEO = "getOnlineClassVideo";//在线课堂视频(点播)
    /**
     * getOnlineClassVideo on the line above and this value differ only by the "Course" segment and
     * are separate operations.
     */
    public static final String GET_ONLINE_CLASS_COURSE_VIDEO = "getOnlineClassCourseVideo";//在线课堂视频(播放)

    /**
     * 电台
     */
    public static final String GETRADIOPAGE = "getRadioPage";//获取电台主页
    public static final String GETRADIODATA = "getRadioData";//获取电台数据
    public static final String GETRADIOLIST = "getRadioList";//电台列表页
    public static final String GETRADIOABLUMLIST = "getRadioAblumList";//专辑列表页
    public static final String GETRECPROGRAMLIST = "getRECProgramList";//推荐节目列表
    public static final String GETLIVEPROGRAMLIST = "getLiveProgramList";//获取直播节目列表
    public static final String GETLIVEPROGRAMPAGE = "getLiveProgramPage";//获取直播播放页
    public static final String GETRADIOALBUMPROGRAMLIST = "getRadioAlbumProgramList";//获取专辑节目列表

    /**
     * Sits outside the radio section's listed values but follows the same "LiveProgram" stem as
     * getLiveProgramList and getLiveProgramPage.
     */
    public static final String PLAYLIVEPROGRAM = "playLiveProgram";//播放直播节目


    //户外游戏相关
    public static final String GET_OUTDOOR_GAME_MAIN_PAGE = "getOutdoorGameMainpage";
    /**
     * The main-page value on the line above ends in "Mainpage" with a lower-case p, as do
     * getArtGradingTestMainpage and getMessageMainpage, while getMainPage and getParentMainPage
     * use "MainPage". Match the casing of the specific constant when comparing strings.
     */
    public static final String GET_OUTDOOR_GAME_COURSE_CATEGORY_LIST = "getOutdoorGameCourseCategoryList";
    public static final String GET_OUTDOOR_GAME_VIDEO_LIST = "getOutdoorGameVideoList";
    public static final String GET_OUTDOOR_GAME_VIDEO = "getOutdoorGameVideo";
    public static final String GET_OUTDOOR_GAME_SEARCH_VIDEO_LIST = "getOutdoorGameSearchVideoList";

    //主页所有按钮列表
    public static final String GET_MAIN_PAGE_ALL_MENU_LIST = "getMainPageAllMenuList";

    //获取消息列表
    public static final String GETMESSAGELIST = "getMessageList";

    //获取排行榜
    public static final String GETRANKINGLIST = "getRankingList";

    /**
     * A separate value from getMessageList above, and it uses the lower-case "Mainpage" form.
     */
    public static final String GETMESSAGEMAINPAGE = "getMessageMainpage";

    //主题宝箱
    public static final String GETTHEMEPAGE = "getThemePage";

    //获取家长作业子列表
    public static final String GET_PAREBT_HOMEWORK_LIST_SON = "getParentHomeworkListSon";

    /**
     * Counterpart of getParentHomeworkListSon above; both end in "ListSon" and differ only by the
     * role word.
     */
    public static final String GET_TEACHER_HOMEWORK_LIST_SON = "getTeacherHomeworkListSon";

    /**
     * Writes "Themegame" as one word with a lower-case g, as getThemegameMainPage and
     * getThemegameFootstep do, and keeps "APK" in upper case.
     */
    public static final String GET_THEME_GAME_APKINFO = "getThemegameAPKInfo";

    /**
     * 数学游戏大厅信息
     */
    public static final String GETDINGDONGMATHGAME = "getDingDongMathGame";

    //绘本与数学书
    public static final String GETPICTUREBOOKCOMMENTLIST = "getPictureBookCommentList";
    public static final String GETMATHBOOKCOMMENTLIST = "getMathBookCommentList";
    /**
     * Parallels getDrawBookDetail; the picture-book and math-book operations are separate values
     * with no shared prefix, so each book type needs its own constant.
     */
    public static final String GETMATHBOOKDETAIL = "getMathBookDetail";
    public static final String POSTMATHBOOKCOMMENT = "postMathBookComment";

    public static final String GETMATHGAMEABILITYREPORT = "getMathGameAbilityReport";
    /**
     * Adds "ByAge" to getMathGameAbilityReport on the line above; both stay defined as separate
     * operations, so the plain report is still available alongside the age-based one.
     */
    public static final String GETMATHGAMEABILITYREPORTBYAGE = "getMathGameAbilityReportByAge";

}
