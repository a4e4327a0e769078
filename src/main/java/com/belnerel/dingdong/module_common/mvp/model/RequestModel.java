/*
 * Turns each IRequestModel call into one ApiService request and passes the response to the
 * caller's RequestCallBack. Methods take one of three shapes: values forwarded positionally to the
 * ApiService method, a caller-built map forwarded as given, or a few strings packed into a map by
 * params under fixed keys. Every path ends in request, so all calls share the same threading and
 * result delivery. The class keeps no fields, and each call fetches the ApiService from ApiManger
 * at that moment.
 */
package com.belnerel.dingdong.module_common.mvp.model;

import android.content.Context;

import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.ApiService;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * IRequestModel 的实现：每个方法发出对应的 ApiService 请求，在 io 线程执行、主线程回调，
 * 经 BaseObserver 把该接口的 Res 实体交给 callBack。
 * 取单个参数的方法自己组参数表，键名按调用方实际传入的值命名（见各方法注释）。
 */
public class RequestModel implements IRequestModel {

    /**
     * Looks the service up on every call instead of storing it, so whatever ApiManger holds at
     * request time is used.
     */
    private ApiService api() {
        return ApiManger.getInstance().getApi();
    }

    /**
     * subscribeOn moves the network work onto the io scheduler, and observeOn delivers the result
     * on the Android main thread, so the callback may touch views. Without observeOn, the callback
     * would run on an io thread. BaseObserver<T> wraps the callback, so each endpoint's own
     * response type reaches it through the same path.
     */
    private <T> void request(Observable<T> observable, RequestCallBack callBack) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>(callBack));
    }

    /**
     * 依次取键、值组成参数表；值为 null 的键不发送
     */
    private static Map<String, String> params(String... keyValues) {
        // A HashMap keeps no key order, and a repeated key keeps the last non-null value given for
        // it.
        Map<String, String> map = new HashMap<>();
        // The bound i + 1 < length drops a trailing key that has no value, so an odd count never
        // indexes past the end; params("a", "1", "b") gives {a=1}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Only null is skipped, so an empty string is still sent: params("definerid", "")
            // yields {definerid=}, while params("definerid", null) yields an empty map.
            if (keyValues[i + 1] != null) {
                map.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    @Override
    public void doMobileLogin(String phone, Context context, RequestCallBack callBack) {
        // phone goes straight to the service method as its only argument.
        request(api().doMobilelogin(phone), callBack);
    }

    @Override
    public void getPersonalWorkspace(Context context, RequestCallBack callBack) {
        request(api().getPersonalWorkspace(), callBack);
    }

    @Override
    public void getMainPageAllMenuList(Map<String, Object> map, Context context, RequestCallBack callBack) {
        // The map is passed through as is, so its keys and value types are entirely up to the
        // caller, as in every map-taking method below.
        request(api().getMainPageAllMenuList(map), callBack);
    }

    /**
     * 调用方按顺序传 recordid、starttime、endtime、satisfaction、isdemonstrated、isinteracted
     */
    @Override
    public void doTrainingFeedback(String recordId, String trainerId, String feedback, String isCheckin,
                                   String picPaths, String type, Context context, RequestCallBack callBack) {
        // The six strings reach the service method in the order listed, so the caller's values
        // must follow that order.
        request(api().doTrainingFeedback(recordId, trainerId, feedback, isCheckin, picPaths, type), callBack);
    }

    /**
     * 调用方按顺序传 role、date（年月）、category（训练类别）、pageindex
     */
    @Override
    public void doGetTrainingRecordList(String startdate, String enddate, String page, int pageSize,
                                        Context context, RequestCallBack callBack) {
        // String.valueOf turns pageSize into text, so pageindex is always sent (2 becomes "2");
        // the three string values drop out when they are null.
        request(api().getTrainingRecordListByMonth(params(
                "role", startdate,
                "date", enddate,
                "category", page,
                "pageindex", String.valueOf(pageSize))), callBack);
    }

    @Override
    public void getTrainingSummary(Map<String, String> map, Context context, RequestCallBack callBack) {
        request(api().getTrainingSummary(map), callBack);
    }

    @Override
    public void getTrainingDetail(Map<String, String> map, Context context, RequestCallBack callBack) {
        request(api().getTrainingDetail(map), callBack);
    }

    /**
     * id 为园所 id（schoolid）
     */
    @Override
    public void getKindergartenInfo(String id, Context context, RequestCallBack callBack) {
        // A null id sends an empty map rather than a null schoolid.
        request(api().getKindergartenInfo(params("schoolid", id)), callBack);
    }

    @Override
    public void addConcentrateTrainingRecord(Map<String, String> map, Context context, RequestCallBack callBack) {
        request(api().addConcentrateTrainingRecord(map), callBack);
    }

    @Override
    public void getAppraiserList(Map<String, String> map, Context context, RequestCallBack callBack) {
        request(api().getAppraiserList(map), callBack);
    }

    /**
     * id 为答题链接里的 entityid
     */
    @Override
    public void getSubjectDate(String id, Context context, RequestCallBack callBack) {
        // A null id means the request carries no entityid key at all.
        request(api().getSubjectDate(params("entityid", id)), callBack);
    }

    /**
     * 调用方传的是页码
     */
    @Override
    public void getSubjectVido(String id, Context context, RequestCallBack callBack) {
        // The page number arrives as a String and is sent unchanged under pageindex.
        request(api().getSubjectVideo(params("pageindex", id)), callBack);
    }

    @Override
    public void getConcentrateKindergartenList(Map<String, String> map, Context context, RequestCallBack callBack) {
        request(api().getConcentrateKindergartenList(map), callBack);
    }

    @Override
    public void addAppraiser(Map<String, String> map, Context context, RequestCallBack callBack) {
        request(api().addAppraiser(map), callBack);
    }

    @Override
    public void bindConcentrateMainKindergarten(Map<String, String> map, Context context, RequestCallBack callBack) {
        request(api().bindConcentrateMainKindergarten(map), callBack);
    }

    @Override
    public void bindConcentrateOtherKindergarten(Map<String, String> map, Context context, RequestCallBack callBack) {
        request(api().bindConcentrateOtherKindergarten(map), callBack);
    }

    @Override
    public void getKindergartenAppraiserList(String kindergartenId, Context context, RequestCallBack callBack) {
        // kindergartenId goes out under schoolid, the same key getKindergartenInfo uses.
        request(api().getKindergartenAppraiserList(params("schoolid", kindergartenId)), callBack);
    }

    /**
     * This map holds Object values, so values that are not strings can be passed to
     * removeEnrollUser.
     */
    @Override
    public void removeEnrollUser(Map<String, Object> map, Context context, RequestCallBack callBack) {
        request(api().removeEnrollUser(map), callBack);
    }

    @Override
    public void AddBasicTrainingDeclare(Map<String, String> map, Context context, RequestCallBack callBack) {
        request(api().AddBasicTrainingDeclare(map), callBack);
    }

    @Override
    public void getBasicTrainingHistoryList(Map<String, Object> map, Context context, RequestCallBack callBack) {
        request(api().getBasicTrainingHistoryList(map), callBack);
    }

    @Override
    public void addLargeMeetingTrainingRecord(Map<String, String> map, Context context, RequestCallBack callBack) {
        request(api().addLargeMeetingTrainingRecord(map), callBack);
    }

    @Override
    public void addLargeMeetingTrainingDeclare(Map<String, String> map, Context context, RequestCallBack callBack) {
        request(api().addLargeMeetingTrainingDeclare(map), callBack);
    }

    @Override
    public void getLargeMeetingTrainingHistoryList(Map<String, Object> map, Context context, RequestCallBack callBack) {
        request(api().getLargeMeetingTrainingHistoryList(map), callBack);
    }

    @Override
    public void addPopularizeTrainingRecord(Map<String, String> map, Context context, RequestCallBack callBack) {
        request(api().addPopularizeTrainingRecord(map), callBack);
    }

    @Override
    public void bindPopularizeKindergarten(Map<String, String> map, Context context, RequestCallBack callBack) {
        request(api().bindPopularizeKindergarten(map), callBack);
    }

    @Override
    public void chooseAddKindergarten(Map<String, String> map, Context context, RequestCallBack callBack) {
        request(api().chooseAddKindergarten(map), callBack);
    }

    /**
     * This art grading call and the ones after it take Object-valued maps and differ only in their
     * endpoint.
     */
    @Override
    public void getArtGradingTestMainpage(Map<String, Object> map, Context context, RequestCallBack callBack) {
        request(api().getArtGradingTestMainpage(map), callBack);
    }

    @Override
    public void getArtGradingTestCourseDetail(Map<String, Object> map, Context context, RequestCallBack callBack) {
        request(api().getArtGradingTestCourseDetail(map), callBack);
    }

    @Override
    public void getArtGradingTestCourseEnroll(Map<String, Object> map, Context context, RequestCallBack callBack) {
        request(api().getArtGradingTestCourseEnroll(map), callBack);
    }

    @Override
    public void getArtGradingTestMakeEnrollOrder(Map<String, Object> map, Context context, RequestCallBack callBack) {
        request(api().getArtGradingTestMakeEnrollOrder(map), callBack);
    }

    @Override
    public void getArtGradingTestArticleList(Map<String, Object> map, Context context, RequestCallBack callBack) {
        request(api().getArtGradingTestArticleList(map), callBack);
    }

    @Override
    public void getArtGradingTestArticleSearchList(Map<String, Object> map, Context context, RequestCallBack callBack) {
        request(api().getArtGradingTestArticleSearchList(map), callBack);
    }

    @Override
    public void getArtGradingTestArticleFavoriteList(Map<String, Object> map, Context context, RequestCallBack callBack) {
        request(api().getArtGradingTestArticleFavoriteList(map), callBack);
    }

    @Override
    public void getArtGradingTestVideoList(Map<String, Object> map, Context context, RequestCallBack callBack) {
        request(api().getArtGradingTestVideoList(map), callBack);
    }

    @Override
    public void getArtGradingTestVideoSearchList(Map<String, Object> map, Context context, RequestCallBack callBack) {
        request(api().getArtGradingTestVideoSearchList(map), callBack);
    }

    /**
     * This call takes a String-valued map, while the two outdoor game video list calls after it
     * take Object values.
     */
    @Override
    public void getOutdoorGameMainpage(Map<String, String> map, Context context, RequestCallBack callBack) {
        request(api().getOutdoorGameMainpage(map), callBack);
    }

    @Override
    public void getOutdoorGameVideoList(Map<String, Object> map, Context context, RequestCallBack callBack) {
        request(api().getOutdoorGameVideoList(map), callBack);
    }

    @Override
    public void getOutdoorGameSearchVideoList(Map<String, Object> map, Context context, RequestCallBack callBack) {
        request(api().getOutdoorGameSearchVideoList(map), callBack);
    }

    /**
     * The four training declare calls take Object-valued maps and go through request like the
     * rest.
     */
    @Override
    public void getTrainingDeclareList(Map<String, Object> map, Context context, RequestCallBack callBack) {
        request(api().getTrainingDeclareList(map), callBack);
    }

    @Override
    public void getTrainingDeclareRecord(Map<String, Object> map, Context context, RequestCallBack callBack) {
        request(api().getTrainingDeclareRecord(map), callBack);
    }

    @Override
    public void processTrainingDeclareRecord(Map<String, Object> map, Context context, RequestCallBack callBack) {
        request(api().processTrainingDeclareRecord(map), callBack);
    }

    @Override
    public void deleteTrainingDeclareRecord(Map<String, Object> map, Context context, RequestCallBack callBack) {
        request(api().deleteTrainingDeclareRecord(map), callBack);
    }

    /**
     * 调用方传的是答题记录链接里的 frid
     */
    @Override
    public void getAnswerDetailed(String graduateExamId, Context context, RequestCallBack callBack) {
        // A null graduateExamId leaves the frid key out.
        request(api().getAnswerDetailed(params("frid", graduateExamId)), callBack);
    }

    /**
     * cityId 为所选城市的地区编码
     */
    @Override
    public void getKindergartenListByCityId(String cityId, Context context, RequestCallBack callBack) {
        // A null cityId sends no cityid key, so the request goes out with an empty map.
        request(api().getKindergartenListByCityId(params("cityid", cityId)), callBack);
    }

    /**
     * 调用方传的是所选地区的地区编码
     */
    @Override
    public void getKindergartenList(String name, Context context, RequestCallBack callBack) {
        // If the code is null, the request goes out with no addresscode key.
        request(api().getKindergartenList(params("addresscode", name)), callBack);
    }

    /**
     * 调用方按顺序传 answerrecordid、entityid
     */
    @Override
    public void getFractionDate(String kindergartenId, String date, Context context, RequestCallBack callBack) {
        // Both values are sent under the keys in the listed order; if one is null, only the other
        // key goes out.
        request(api().getFractionDate(params(
                "answerrecordid", kindergartenId,
                "entityid", date)), callBack);
    }

    /**
     * 调用方传的是训练记录 id
     */
    @Override
    public void getKindergartenCompetitiveProductList(String kindergartenId, Context context, RequestCallBack callBack) {
        // kindergartenId carries the record id and is sent as recordid.
        request(api().getKindergartenCompetitiveProductList(params("recordid", kindergartenId)), callBack);
    }

    @Override
    public void getCompetitiveCompanyList(Context context, RequestCallBack callBack) {
        request(api().getCompetitiveCompanyList(), callBack);
    }

    /**
     * definerId 为竞品公司 id
     */
    @Override
    public void getCompetitiveProductList(String definerId, Context context, RequestCallBack callBack) {
        // definerId is sent under definerid; a null value gives an empty map.
        request(api().getCompetitiveProductList(params("definerid", definerId)), callBack);
    }

    /**
     * 调用方按顺序传公司 id、科目 id（新增时为空）、科目名称、价格
     */
    @Override
    public void manageCompetitiveProduct(String productId, String definerId, String name, String price,
                                         Context context, RequestCallBack callBack) {
        // Values map by position: the first to definerid, the second to productid, then name and
        // price. When adding, a null second value drops productid, while an empty one sends it
        // blank.
        request(api().manageCompetitiveProduct(params(
                "definerid", productId,
                "productid", definerId,
                "name", name,
                "price", price)), callBack);
    }

    /**
     * definerId 为公司 id（新增时为空）
     */
    @Override
    public void manageCompetitiveCompany(String definerId, String name, Context context, RequestCallBack callBack) {
        // A null definerId leaves definerid out entirely, while an empty string sends it blank, so
        // the server receives two different requests.
        request(api().manageCompetitiveCompany(params(
                "definerid", definerId,
                "name", name)), callBack);
    }

    /**
     * 调用方按顺序传 recordid、schoolid、productid、price
     */
    @Override
    public void manageKindergartenCompetitiveProduct(String productId, String definerId, String kindergartenId, String price,
                                                     Context context, RequestCallBack callBack) {
        // By position: the first value goes to recordid, the second to schoolid, the third to
        // productid, and price last.
        request(api().manageKindergartenCompetitiveProduct(params(
                "recordid", productId,
                "schoolid", definerId,
                "productid", kindergartenId,
                "price", price)), callBack);
    }

    /**
     * 调用方按顺序传 recordid、schoolid、relationid、productid
     */
    @Override
    public void deleteKindergartenCompetitiveProduct(String productId, String definerId, String kindergartenId, String type,
                                                     Context context, RequestCallBack callBack) {
        // The fourth value, named type, is sent under productid.
        request(api().deleteKindergartenCompetitiveProduct(params(
                "recordid", productId,
                "schoolid", definerId,
                "relationid", kindergartenId,
                "productid", type)), callBack);
    }

    /**
     * 调用方按顺序传答案 json、答对题数、answerrecordid、entityid
     */
    @Override
    public void reposeFractionDetail(String id, int type, String date, String page, Context context, RequestCallBack callBack) {
        // count comes from the int type through String.valueOf (7 correct answers gives "7"), so
        // it is always sent; the other three keys drop out when null.
        request(api().reposeFractionDetail(params(
                "answerjson", id,
                "count", String.valueOf(type),
                "answerrecordid", date,
                "entityid", page)), callBack);
    }

    @Override
    public void correctTrainingRecord(String recordId, String content, Context context, RequestCallBack callBack) {
        // recordId and content go to the service method as separate arguments, not through params,
        // so no key is dropped here when a value is null.
        request(api().correctTrainingRecord(recordId, content), callBack);
    }

    @Override
    public void delTrainingRecord(String recordId, Context context, RequestCallBack callBack) {
        request(api().delTrainingRecord(recordId), callBack);
    }

    @Override
    public void getTrainerList(Map<String, String> map, Context context, RequestCallBack callBack) {
        // Forwarded as given, with String values.
        request(api().getTrainerList(map), callBack);
    }

    @Override
    public void getKindergartenCourseList(String schoolid, Context context, RequestCallBack callBack) {
        // schoolid is passed as a plain argument here, while getKindergartenInfo wraps its id in a
        // map.
        request(api().getKindergartenCourseList(schoolid), callBack);
    }
}
