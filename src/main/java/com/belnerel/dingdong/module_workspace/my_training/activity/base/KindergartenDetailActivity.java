/*
 * Shows one kindergarten's details. The id and an optional title come in through the intent, the
 * presenter loads the record for that id, and getDataSuccess fills the text fields, the course
 * line and the director list from the reply. A load view is shown while the request runs;
 * finishRequest hides it, and onShowError switches to the error view. The correction button hands
 * the same id to the correction screen.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetKindergartenInfoBean;
import com.belnerel.dingdong.module_common.mvp.presenter.PresenterImpl.KindergartenDetailPresenter;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.belnerel.dingdong.module_common.view.scroll.NoScrollListView;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.my_training.activity.KindergartenInfoErrorCorrectActivity;
import com.belnerel.dingdong.module_workspace.my_training.adapter.KindergartenDetailDirectorAdapter;

import java.util.List;

/**
 * 园所详情：园所信息、使用课程和园长顾问名单（getKindergartenInfo），信息有误时去纠错
 */
public class KindergartenDetailActivity extends NewBaseActivity<HaveErrorAndFinishView, KindergartenDetailPresenter>
        implements HaveErrorAndFinishView {
    private Toolbar toolbar;
    private TextView tvName;
    private TextView tvAddress;
    private TextView tvStreet;
    private TextView tvSymbol;
    private TextView tvCount;
    private TextView tvUsetime;
    private TextView tvTermfee;
    private TextView tvCourse;
    private TextView tvEmail;
    private TextView tvWeixin;
    private NoScrollListView directorListView;
    private Button btnErrorCorrect;
    private KindergartenDetailDirectorAdapter directorAdapter;
    /**
     * Id sent to the presenter and to the correction screen; it is read from the intent and not
     * changed anywhere else here.
     */
    private String kinderid;
    /**
     * Kept so getDataSuccess can tell whether the caller supplied a title or the loaded name
     * should become the title.
     */
    private String kindername;

    /**
     * name 为标题，可为空（空时用接口返回的园所名称）
     */
    public static void startActivity(Context context, String kinderid, String name) {
        // Both extras are put even when null or empty; the keys must match the ones read in
        // initIntentData.
        Intent intent = new Intent(context, KindergartenDetailActivity.class);
        intent.putExtra("kinderid", kinderid);
        intent.putExtra("kindername", name);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.kindergarten_detail_layout;
    }

    @Override
    protected KindergartenDetailPresenter createPresenter() {
        return new KindergartenDetailPresenter(mContext);
    }

    @Override
    protected void initIntentData() {
        // Without an intent both fields stay null, so the request is made with a null id and the
        // default detail title is shown.
        if (getIntent() != null) {
            kinderid = getIntent().getStringExtra("kinderid");
            kindername = getIntent().getStringExtra("kindername");
        }
    }

    @Override
    protected void initViews() {
        toolbar = findView(R.id.toolbar);
        tvName = findView(R.id.kindergarten_detail_name_tv);
        tvAddress = findView(R.id.kindergarten_detail_address_tv);
        tvStreet = findView(R.id.kindergarten_detail_street_tv);
        tvSymbol = findView(R.id.kindergarten_detail_symbol_tv);
        tvCount = findView(R.id.kindergarten_detail_count_tv);
        tvUsetime = findView(R.id.kindergarten_detail_usetime_tv);
        tvTermfee = findView(R.id.kindergarten_detail_termfee_tv);
        tvCourse = findView(R.id.kindergarten_detail_course_tv);
        tvEmail = findView(R.id.kindergarten_detail_email_tv);
        tvWeixin = findView(R.id.kindergarten_detail_weixin_tv);
        directorListView = findView(R.id.kindergarten_detail_director_listview);
        btnErrorCorrect = findView(R.id.kindergarten_detail_errorcorrect_btn);
        directorAdapter = new KindergartenDetailDirectorAdapter(this);
        directorListView.setAdapter(directorAdapter);

        setSupportActionBar(toolbar);
        // This reads kindername, so it relies on initIntentData having already run; an empty name
        // shows the generic detail title until data arrives.
        getSupportActionBar().setTitle(TextUtils.isEmpty(kindername) ? getString(R.string.kindergarten_detail) : kindername);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void initListeners() {
        btnErrorCorrect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KindergartenInfoErrorCorrectActivity.startActivity(mContext, kinderid);
            }
        });
    }

    @Override
    protected void initDatas() {
        // initDatas shows the load view and then makes the request; requestData on its own does
        // not show it.
        showLoadView();
        requestData();
    }

    @Override
    protected void requestData() {
        mPresenter.doGetKindergartenInfo(kinderid);
    }

    @Override
    public void finishRequest() {
        hidLoadView();
    }

    @Override
    public void onShowError() {
        showErrorView();
    }

    @Override
    public void getDataSuccess(Object object, String requestName) {
        // Replies for other request names, a null object or a null kindergarten are ignored, which
        // leaves the fields as they were.
        if (!"getKindergartenInfo".equals(requestName) || object == null) {
            return;
        }
        GetKindergartenInfoBean.KindergartenBean kindergarten = ((GetKindergartenInfoBean) object).getKindergarten();
        if (kindergarten == null) {
            return;
        }
        // The loaded name replaces the title only when the caller gave none, so a title passed in
        // always wins.
        if (TextUtils.isEmpty(kindername) && !TextUtils.isEmpty(kindergarten.getKindergartenname())) {
            getSupportActionBar().setTitle(kindergarten.getKindergartenname());
        }
        show(tvName, kindergarten.getKindergartenname());
        show(tvAddress, kindergarten.getAddress());
        show(tvStreet, kindergarten.getStreet());
        show(tvSymbol, kindergarten.getSymbol());
        show(tvCount, kindergarten.getCount());
        show(tvUsetime, kindergarten.getUsetime());
        show(tvTermfee, kindergarten.getTermfee());
        show(tvEmail, kindergarten.getEmail());
        show(tvWeixin, kindergarten.getWeixin());
        List<String> courses = kindergarten.getCourselist();
        // Courses are joined with 、, so ["A", "B"] becomes "A、B"; a null list, or an empty one
        // that joins to "", shows the placeholder.
        show(tvCourse, courses == null ? null : TextUtils.join("、", courses));
        // The adapter is cleared before appending, so a second successful reply replaces the
        // directors instead of listing them twice; a null list leaves the adapter empty.
        directorAdapter.clearAll();
        if (kindergarten.getAppraiserlist() != null) {
            directorAdapter.appendToList(kindergarten.getAppraiserlist());
        }
    }

    /**
     * 空值显示 "--"
     */
    private static void show(TextView tv, String value) {
        // TextUtils.isEmpty treats null and "" alike, so a missing field and a blank one both show
        // the placeholder.
        tv.setText(TextUtils.isEmpty(value) ? "--" : value);
    }
}
