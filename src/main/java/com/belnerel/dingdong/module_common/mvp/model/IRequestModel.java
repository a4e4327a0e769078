/*
 * Declares the request operations a model offers. These cover login, workspace and menus, training
 * records and feedback, several training declaration flows, kindergarten and appraiser binding,
 * art grading test and outdoor game content, fraction data, and competitive company and product
 * management. Every method returns void and takes a Context and a RequestCallBack as its last two
 * parameters, so results can reach the caller only through that callback. Inputs arrive either as
 * named strings or as a key-value map whose keys the implementation defines.
 */
package com.belnerel.dingdong.module_common.mvp.model;

import android.content.Context;

import com.belnerel.dingdong.module_common.network.RequestCallBack;

import java.util.Map;

public interface IRequestModel {

    void doMobileLogin(String phone, Context context, RequestCallBack callBack);

    void getPersonalWorkspace(Context context, RequestCallBack callBack);

    /**
     * The menu request takes a Map<String, Object>, while many other map-based calls take
     * Map<String, String>. Non-string values such as numbers can be put only into the
     * Object-valued variants without first converting them to text.
     */
    void getMainPageAllMenuList(Map<String, Object> map, Context context, RequestCallBack callBack);

    /**
     * Every argument except the context and callback is a String, including isCheckin and type.
     * picPaths is one String rather than a list, so several pictures have to be combined into that
     * single value by the caller.
     */
    void doTrainingFeedback(String recordId, String trainerId, String feedback,
                            String isCheckin, String picPaths, String type, Context context, RequestCallBack callBack);

    /**
     * page is a String but pageSize is an int, so a caller holding a numeric page must convert it
     * to text before calling, for example 2 becomes "2".
     */
    void doGetTrainingRecordList(String startdate, String enddate, String page, int pageSize, Context context, RequestCallBack callBack);

    void getTrainingSummary(Map<String, String> map, Context context, RequestCallBack callBack);
    void getTrainingDetail(Map<String, String> map, Context context, RequestCallBack callBack);
    void getKindergartenInfo(String id, Context context, RequestCallBack callBack);

    void addConcentrateTrainingRecord(Map<String, String> map, Context context, RequestCallBack callBack);
    void getAppraiserList(Map<String, String> map, Context context, RequestCallBack callBack);

    void getSubjectDate(String id, Context context, RequestCallBack callBack);
    void getSubjectVido(String id, Context context, RequestCallBack callBack);

    void getConcentrateKindergartenList(Map<String, String> map, Context context, RequestCallBack callBack);
    void addAppraiser(Map<String, String> map, Context context, RequestCallBack callBack);
    void bindConcentrateMainKindergarten(Map<String, String> map, Context context, RequestCallBack callBack);
    void bindConcentrateOtherKindergarten(Map<String, String> map, Context context, RequestCallBack callBack);
    void getKindergartenAppraiserList(String kindergartenId, Context context, RequestCallBack callBack);
    /**
     * removeEnrollUser takes an Object-valued map, unlike the String-valued add and bind calls
     * just above it.
     */
    void removeEnrollUser(Map<String, Object> map, Context context, RequestCallBack callBack);

    /**
     * Declaration and record submissions here take String-valued maps, while the matching history
     * list queries take Object-valued maps.
     */
    void AddBasicTrainingDeclare(Map<String, String> map, Context context, RequestCallBack callBack);
    void getBasicTrainingHistoryList(Map<String, Object> map, Context context, RequestCallBack callBack);
    void addLargeMeetingTrainingRecord(Map<String, String> map, Context context, RequestCallBack callBack);
    void addLargeMeetingTrainingDeclare(Map<String, String> map, Context context, RequestCallBack callBack);
    void getLargeMeetingTrainingHistoryList(Map<String, Object> map, Context context, RequestCallBack callBack);

    void addPopularizeTrainingRecord(Map<String, String> map, Context context, RequestCallBack callBack);
    void bindPopularizeKindergarten(Map<String, String> map, Context context, RequestCallBack callBack);
    void chooseAddKindergarten(Map<String, String> map, Context context, RequestCallBack callBack);

    /**
     * All art grading test calls, from the main page through the article and video searches, take
     * Object-valued maps.
     */
    void getArtGradingTestMainpage(Map<String, Object> map, Context context, RequestCallBack callBack);
    void getArtGradingTestCourseDetail(Map<String, Object> map, Context context, RequestCallBack callBack);
    void getArtGradingTestCourseEnroll(Map<String, Object> map, Context context, RequestCallBack callBack);
    void getArtGradingTestMakeEnrollOrder(Map<String, Object> map, Context context, RequestCallBack callBack);

    void getArtGradingTestArticleList(Map<String, Object> map, Context context, RequestCallBack callBack);
    void getArtGradingTestArticleSearchList(Map<String, Object> map, Context context, RequestCallBack callBack);
    void getArtGradingTestArticleFavoriteList(Map<String, Object> map, Context context, RequestCallBack callBack);
    void getArtGradingTestVideoList(Map<String, Object> map, Context context, RequestCallBack callBack);
    void getArtGradingTestVideoSearchList(Map<String, Object> map, Context context, RequestCallBack callBack);

    /**
     * The outdoor game main page takes a String-valued map, but its video list and video search
     * take Object-valued maps.
     */
    void getOutdoorGameMainpage(Map<String, String> map, Context context, RequestCallBack callBack);
    void getOutdoorGameVideoList(Map<String, Object> map, Context context, RequestCallBack callBack);
    void getOutdoorGameSearchVideoList(Map<String, Object> map, Context context, RequestCallBack callBack);

    /**
     * The declaration list and the get, process and delete record calls below all use
     * Object-valued maps.
     */
    void getTrainingDeclareList(Map<String, Object> map, Context context, RequestCallBack callBack);

    void getTrainingDeclareRecord(Map<String, Object> map, Context context, RequestCallBack callBack);
    void processTrainingDeclareRecord(Map<String, Object> map, Context context, RequestCallBack callBack);
    void deleteTrainingDeclareRecord(Map<String, Object> map, Context context, RequestCallBack callBack);

    void getAnswerDetailed(String graduateExamId, Context context, RequestCallBack callBack);

    void getKindergartenListByCityId(String cityId,Context context, RequestCallBack callBack);

    void getKindergartenList(String name,Context context, RequestCallBack callBack);

    /**
     * Both filters are plain strings, so the date format is whatever the implementation expects.
     */
    void getFractionDate(String kindergartenId ,String date,Context context, RequestCallBack callBack);

    /**
     * In the presenters shown alongside this interface, a company id is passed in the definerId
     * position of the competitive product calls.
     */
    void getKindergartenCompetitiveProductList(String kindergartenId, Context context, RequestCallBack callBack);
    void getCompetitiveCompanyList(Context context, RequestCallBack callBack);
    void getCompetitiveProductList(String definerId,Context context, RequestCallBack callBack);
    void manageCompetitiveProduct(String productId,String definerId,String name,String price, Context context, RequestCallBack callBack);
    /**
     * Creating a company needs only the definer id and a name; no product id is involved.
     */
    void manageCompetitiveCompany(String definerId,String name, Context context, RequestCallBack callBack);
    void manageKindergartenCompetitiveProduct(String productId,String definerId,String kindergartenId,String price, Context context, RequestCallBack callBack);
    void deleteKindergartenCompetitiveProduct(String productId,String definerId,String kindergartenId,String type, Context context, RequestCallBack callBack);

    /**
     * type is an int here, while the other calls that take a type pass it as a String; page is
     * again a String.
     */
    void reposeFractionDetail(String id,int type,String date,String page ,Context context, RequestCallBack callBack);

    /**
     * Correction and deletion identify a training record by recordId alone.
     */
    void correctTrainingRecord(String recordId, String content, Context context, RequestCallBack callBack);

    void delTrainingRecord(String recordId,Context context, RequestCallBack callBack);

    void getTrainerList(Map<String, String> map, Context context, RequestCallBack callBack);

    void getKindergartenCourseList(String schoolid, Context context, RequestCallBack callBack);
}
