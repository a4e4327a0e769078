/*
 * Builds kindergarten create and bind requests and kindergarten lookups, hands each to the
 * inherited mModel along with mContext, and reports results to a HaveFinishView. Every public
 * method first stores getView() in the mView field and returns silently if the view or mModel is
 * null, so a call before a view is attached sends nothing. Each callback passes its payload to
 * getDataSuccess with a string tag naming the request, so one view can tell the results apart, and
 * calls finishRequest when the request ends. The three create and bind methods turn their string
 * arguments into a form map whose keys do not always match the parameter names.
 */
package com.belnerel.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.base.NewBasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResCreateKindergartenBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenCourseListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenInfoBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenCourseListItemData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenListItemData;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateKindergartenPresenter extends NewBasePresenter<HaveFinishView> {

    /**
     * Set from getView() at the start of each request method; the anonymous callbacks read this
     * field when they fire, so they report to whichever view the most recent call stored.
     */
    private HaveFinishView mView;

    public CreateKindergartenPresenter(Context context) {
        super(context);
    }

    /**
     * Creates or selects a kindergarten record; on success the new schoolid is delivered under the
     * tag bindBasicKindergarten rather than the method's own name.
     */
    public void chooseAddKindergarten(String recordid, String cancelschoolid, String addresscode, String contactphone,
                                      String kindergardenname, String usetime, String count, String coursecode,
                                      String decrementreason, String willusecoursecode, String termfee, String street,
                                      String linkMan, String linkPhone, String longitude, String latitude, String email,
                                      String weixin) {
        RequestCallBack<ResCreateKindergartenBean> requestCallBack;

        mView = getView();
        if (mView == null) return;
        if (mModel == null) return;

        // A null course code is sent as an empty string; every other null argument is put into the
        // map as a null value, which HashMap accepts.
        if (coursecode == null) coursecode = "";
        // Several keys are renamed for the server: cancelschoolid is sent as schoolid,
        // contactphone as symbol, linkMan as franchisername and linkPhone as franchiserphone, so a
        // contactphone of "123" ends up as symbol=123.
        final Map<String, String> map = new HashMap<>();
        map.put("recordid", recordid);
        map.put("schoolid", cancelschoolid);
        map.put("addresscode", addresscode);
        map.put("symbol", contactphone);
        map.put("kindergardenname", kindergardenname);
        map.put("usetime", usetime);
        map.put("count", count);
        map.put("coursecode", coursecode != null ? coursecode : "");
        map.put("decrementreason", decrementreason);
        map.put("willusecoursecode", willusecoursecode);
        map.put("termfee", termfee);
        map.put("street", street);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("franchisername", linkMan);
        map.put("franchiserphone", linkPhone);
        map.put("email", email);
        map.put("weixin", weixin);
        requestCallBack = new RequestCallBack<ResCreateKindergartenBean>() {
            @Override
            public void ongetDataSuccess(ResCreateKindergartenBean data) {
                // Reads the created school's id from the nested data object and forwards only that
                // string to the view.
                String schoolid = data.getData().getSchoolid();
                mView.getDataSuccess(schoolid, "bindBasicKindergarten");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        };
        mModel.chooseAddKindergarten(map, mContext, requestCallBack);
    }

    /**
     * Fetches one school's course list and passes the list itself, not the response bean, under
     * the tag getKindergartenCourseList.
     */
    public void getKindergartenCourseList(String schoolid) {
        RequestCallBack<ResGetKindergartenCourseListBean> requestCallBack;

        mView = getView();
        if (mView == null) return;
        if (mModel == null) return;

        requestCallBack = new RequestCallBack<ResGetKindergartenCourseListBean>() {
            @Override
            public void ongetDataSuccess(ResGetKindergartenCourseListBean data) {
                List<KindergartenCourseListItemData> courselist = data.getData().getCourselist();
                mView.getDataSuccess(courselist, "getKindergartenCourseList");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        };
        // Unlike the create and bind methods, the school id goes to the model directly rather than
        // inside a map.
        mModel.getKindergartenCourseList(schoolid, mContext, requestCallBack);
    }

    /**
     * Searches kindergartens by keyword; the list taken from data.getList() reaches the view
     * tagged getKindergartenList.
     */
    public void getKindergartenList(String keyWord) {
        RequestCallBack<ResGetKindergartenListBean> requestCallBack;

        mView = getView();
        if (mView == null) return;
        if (mModel == null) return;

        requestCallBack = new RequestCallBack<ResGetKindergartenListBean>() {
            @Override
            public void ongetDataSuccess(ResGetKindergartenListBean data) {
                List<KindergartenListItemData> list = data.getData().getList();
                mView.getDataSuccess(list, "getKindergartenList");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        };
        mModel.getKindergartenList(keyWord, mContext, requestCallBack);
    }

    /**
     * Fetches one school's details and passes the whole DataBean to the view, tagged
     * getKindergartenInfo.
     */
    public void getKindergartenInfo(String schoolid) {
        RequestCallBack<ResGetKindergartenInfoBean> requestCallBack;

        mView = getView();
        if (mView == null) return;
        if (mModel == null) return;

        requestCallBack = new RequestCallBack<ResGetKindergartenInfoBean>() {
            @Override
            public void ongetDataSuccess(ResGetKindergartenInfoBean data) {
                ResGetKindergartenInfoBean.DataBean dataBean = data.getData();
                mView.getDataSuccess(dataBean, "getKindergartenInfo");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        };
        mModel.getKindergartenInfo(schoolid, mContext, requestCallBack);
    }

    /**
     * Uses the same fields and key renames as chooseAddKindergarten, but is sent through
     * mModel.bindConcentrateMainKindergarten and tagged bindConcentrateMainKindergarten on
     * success.
     */
    public void bindConcentrateMainKindergarten(String recordid, String cancelschoolid, String addresscode, String contactphone,
                                                String kindergardenname, String usetime, String count, String coursecode,
                                                String decrementreason, String willusecoursecode, String termfee, String street,
                                                String linkMan, String linkPhone, String longitude, String latitude, String email,
                                                String weixin) {
        RequestCallBack<ResCreateKindergartenBean> requestCallBack;

        mView = getView();
        if (mView == null) return;
        if (mModel == null) return;

        final Map<String, String> map = new HashMap<>();

        // Both a null course code and a null school id become empty strings here, so those two
        // keys never carry null; the remaining fields may still be null.
        if (coursecode == null) coursecode = "";
        if (cancelschoolid == null) cancelschoolid = "";

        map.put("recordid", recordid);
        map.put("schoolid", cancelschoolid);
        map.put("addresscode", addresscode);
        map.put("symbol", contactphone);
        map.put("kindergardenname", kindergardenname);
        map.put("usetime", usetime);
        map.put("count", count);
        map.put("coursecode", coursecode);
        map.put("decrementreason", decrementreason);
        map.put("willusecoursecode", willusecoursecode);
        map.put("termfee", termfee);
        map.put("street", street);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("franchisername", linkMan);
        map.put("franchiserphone", linkPhone);
        map.put("email", email);
        map.put("weixin", weixin);

        requestCallBack = new RequestCallBack<ResCreateKindergartenBean>() {
            @Override
            public void ongetDataSuccess(ResCreateKindergartenBean data) {
                String schoolid = data.getData().getSchoolid();
                mView.getDataSuccess(schoolid, "bindConcentrateMainKindergarten");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        };
        mModel.bindConcentrateMainKindergarten(map, mContext, requestCallBack);
    }

    /**
     * Takes a smaller field set: no usetime, coursecode, decrementreason, termfee or link-person
     * fields are sent, and no argument is replaced when null.
     */
    public void bindPopularizeKindergarten(String recordid, String cancelschoolid, String addresscode, String contactphone,
                                           String kindergardenname, String count, String willusecoursecode, String street,
                                           String longitude, String latitude, String email, String weixin) {
        RequestCallBack<ResCreateKindergartenBean> requestCallBack;

        mView = getView();
        if (mView == null) return;
        if (mModel == null) return;

        final Map<String, String> map = new HashMap<>();
        map.put("recordid", recordid);
        map.put("schoolid", cancelschoolid);
        map.put("addresscode", addresscode);
        map.put("symbol", contactphone);
        map.put("kindergardenname", kindergardenname);
        map.put("count", count);
        map.put("willusecoursecode", willusecoursecode);
        map.put("street", street);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("email", email);
        map.put("weixin", weixin);

        requestCallBack = new RequestCallBack<ResCreateKindergartenBean>() {
            @Override
            public void ongetDataSuccess(ResCreateKindergartenBean data) {
                // The resulting schoolid is delivered tagged bindPopularizeKindergarten.
                String schoolid = data.getData().getSchoolid();
                mView.getDataSuccess(schoolid, "bindPopularizeKindergarten");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        };
        mModel.bindPopularizeKindergarten(map, mContext, requestCallBack);
    }


}
