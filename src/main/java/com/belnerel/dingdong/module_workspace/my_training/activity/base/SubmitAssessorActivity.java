/*
 * Shows one training record's assessment screen and lets either a trainer name the kindergarten
 * director who will assess it, or the director submit the assessment. The record id, role,
 * category and kindergarten id come from the launching intent, and the first presenter request
 * loads the training summary. Its status then picks one of three panels: the read-only result, the
 * trainer's director form, or the director's rating form. Each presenter request ends in
 * getDataSuccess, which branches on a method-name string, and the loader opened by showLoadView is
 * closed in finishRequest. Successful submissions post "trainrecordupateui" on RxBus.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotro.lib.utils.AsStrUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.belnerel.dingdong.module_common.Router.Provider.IMainProvider;
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AppraiserlistBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.TrainingSummaryBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetKindergartenAppraiserListBean;
import com.belnerel.dingdong.module_common.mvp.presenter.PresenterImpl.SubmitAssessorPresenter;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.belnerel.dingdong.module_common.utils.ContactPhoneUtils;
import com.belnerel.dingdong.module_common.utils.HtUtils;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.view.dialog.MyBottomSheetDialog;
import com.belnerel.dingdong.module_common.view.dialog.OneBtnDialog;
import com.belnerel.dingdong.module_common.view.scroll.MyDividerItemDecoration;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.my_training.activity.AddCompetingInformationActivity;
import com.belnerel.dingdong.module_workspace.my_training.activity.AssessFeedbackActivity;
import com.belnerel.dingdong.module_workspace.my_training.activity.popularize.PopularizeDetailsActivity;
import com.belnerel.dingdong.module_workspace.my_training.adapter.InputPeopleListAdapter;
import com.belnerel.dingdong.module_workspace.view.dialog.TimeSelectorDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own presenter view, so presenter results arrive through getDataSuccess,
 * finishRequest and onShowError here.
 */
public class SubmitAssessorActivity extends NewBaseActivity<HaveErrorAndFinishView, SubmitAssessorPresenter> implements HaveErrorAndFinishView {

    private ImageView ivDirectorName;
    private ImageView ivHistory;
    private Toolbar toolbar;
    private LinearLayout llJilv;
    private LinearLayout llGardenDtail;
    private LinearLayout llCompetingDetail;
    private EditText submitAssessorDirectorNameInputEt;
    private EditText submitAssessorDirectorPhoneInputEt;
    private LinearLayout submitAssessorInputRoot;
    private TextView submitAssessorKinderStartTimeInputTv;
    private TextView submitAssessorKinderEndTimeInputTv;
    private TextView submitAssessorKinderSatisfactionInputTv;
    private TextView submitAssessorKinderExclassInputTv;
    private TextView submitAssessorKinderCommunicationInputTv;
    private LinearLayout submitAssessorKinderInputRoot;
    private TextView submitAssessorStartTimeTv;
    private TextView submitAssessorEndTimeTv;
    private TextView submitAssessorSatisfactionTv;
    private TextView submitAssessorExclassTv;
    private TextView submitAssessorCommunicationTv;
    private LinearLayout llRemark;
    private TextView tvRemarkContent;

    private LinearLayout submitAssessorInfoRoot;
    private Button submitAssessorKinderSubmitApplyBtn;
    private Button submitAssessorTrainerSubmitApplyBtn;

    //园长
    private String starttime, endtime, satisfactionid, exclassid, communicationid;
    /**
     * Set only when a start time is confirmed. The end-time picker is blocked while either is
     * null, and the end check compares against them.
     */
    private String startHour, startMinute;
    /**
     * Parallel to satisfactionids, so sheet position i shows satisfactions[i] and stores
     * satisfactionids[i]; picking the second row stores "2".
     */
    private String[] satisfactions = {"非常满意", "满意", "一般", "不满意"};
    private String[] satisfactionids = {"1", "2", "3", "4"};
    /**
     * Parallel to yesornoid: position 0 stores "1" and position 1 stores "0". The same pair backs
     * both the demonstration-class sheet and the communication sheet.
     */
    private String[] yesorno = {"是", "否"};
    private String[] yesornoid = {"1", "0"};
    /**
     * role is compared with "trainer" to choose the trainer or director form, and category
     * "popularize" picks the detail screen opened from the record row.
     */
    private String role, category;
    private String recordid, kindergartenid;
    /**
     * Bound to the list in initViews and refilled with the appraiser list on every summary result.
     */
    private InputPeopleListAdapter adpater = new InputPeopleListAdapter();


    @Override
    protected int setLayoutId() {
        return R.layout.submit_assessor_layout;
    }

    @Override
    protected SubmitAssessorPresenter createPresenter() {
        return new SubmitAssessorPresenter(mContext);
    }

    /**
     * Extras missing from the intent leave the matching field null. startActivity writes the same
     * four keys.
     */
    @Override
    protected void initIntentData() {
        if (getIntent() != null) {
            recordid = getIntent().getStringExtra("recordid");
            role = getIntent().getStringExtra("role");
            category = getIntent().getStringExtra("category");
            kindergartenid = getIntent().getStringExtra("kindergartenid");

        }
    }

    /**
     * The extra keys must match those read in initIntentData, or the fields arrive as null.
     */
    public static void startActivity(Context mContext, String recordid, String category, String kindergartenid, String role) {
        Intent aActivity = new Intent(mContext, SubmitAssessorActivity.class);
        aActivity.putExtra("recordid", recordid);
        aActivity.putExtra("role", role);
        aActivity.putExtra("category", category);
        aActivity.putExtra("kindergartenid", kindergartenid);
        mContext.startActivity(aActivity);
    }

    /**
     * Looks up every view before the listeners are attached in initListeners, which uses them all.
     */
    @Override
    protected void initViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        llJilv = (LinearLayout) findView(R.id.ll_jilv);
        llGardenDtail = (LinearLayout) findView(R.id.ll_garden_dtail);
        llCompetingDetail = (LinearLayout) findView(R.id.ll_competing_detail);
        submitAssessorDirectorNameInputEt = (EditText) findView(R.id.submit_assessor_trainer_director_name_input_et);
        submitAssessorDirectorPhoneInputEt = (EditText) findView(R.id.submit_assessor_trainer_director_phone_input_et);
        submitAssessorInputRoot = (LinearLayout) findView(R.id.submit_assessor_trainer_input_root);
        submitAssessorKinderStartTimeInputTv = (TextView) findView(R.id.submit_assessor_kinder_start_time_input_tv);
        submitAssessorKinderEndTimeInputTv = (TextView) findView(R.id.submit_assessor_kinder_end_time_input_tv);
        submitAssessorKinderSatisfactionInputTv = (TextView) findView(R.id.submit_assessor_kinder_satisfaction_input_tv);
        submitAssessorKinderExclassInputTv = (TextView) findView(R.id.submit_assessor_kinder_exclass_input_tv);
        submitAssessorKinderCommunicationInputTv = (TextView) findView(R.id.submit_assessor_kinder_communication_input_tv);
        submitAssessorKinderInputRoot = (LinearLayout) findView(R.id.submit_assessor_kinder_input_root);
        submitAssessorStartTimeTv = (TextView) findView(R.id.submit_assessor_start_time_tv);
        submitAssessorEndTimeTv = (TextView) findView(R.id.submit_assessor_end_time_tv);
        submitAssessorSatisfactionTv = (TextView) findView(R.id.submit_assessor_satisfaction_tv);
        submitAssessorExclassTv = (TextView) findView(R.id.submit_assessor_exclass_tv);
        submitAssessorCommunicationTv = (TextView) findView(R.id.submit_assessor_communication_tv);
        llRemark = (LinearLayout) findView(R.id.ll_remark);
        tvRemarkContent = (TextView) findView(R.id.tv_remark_content);
        submitAssessorInfoRoot = (LinearLayout) findView(R.id.submit_assessor_info_root);
        submitAssessorKinderSubmitApplyBtn = (Button) findView(R.id.submit_assessor_kinder_submit_apply_btn);
        submitAssessorTrainerSubmitApplyBtn = (Button) findView(R.id.submit_assessor_trainer_submit_apply_btn);
        ivDirectorName = (ImageView) findView(R.id.submit_assessor_trainer_director_name_contact_btn);
        ivHistory = (ImageView) findView(R.id.submit_assessor_trainer_director_name_history_btn);
        // Must run after the toolbar is found, since the toolbar becomes the support action bar.
        initToolbarHelper();
        // Only the trainer gets the kindergarten-detail and competing-information rows. For other
        // roles these rows keep the layout's own visibility.
        if ("trainer".equals(role)) {
            llGardenDtail.setVisibility(View.VISIBLE);
            llCompetingDetail.setVisibility(View.VISIBLE);
        }
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        // The layout manager and divider are set first, then the adapter binds to this list.
        adpater.bindToRecyclerView(recyclerView);
    }


    @Override
    protected void initDatas() {
        requestData();
    }

    /**
     * Used for the first load. The refresh button issues the same getTrainingSummary call
     * directly.
     */
    @Override
    protected void requestData() {
        mPresenter.getTrainingSummary(recordid, role, category);
    }

    @Override
    protected void initListeners() {
        ivDirectorName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the main module's provider by its ARouter path. If the lookup returns
                // null, the tap does nothing.
                IMainProvider mainService = (IMainProvider) ARouter.getInstance().build("/main/mainService").navigation(mContext);
                if (mainService != null) {
                    mainService.gotoMoreVipContactActivity(mContext, false);
                }
            }
        });
        // 培训师提交评估
        submitAssessorTrainerSubmitApplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSubmitAssignToAppraiser();

            }
        });
        // 选择开始时间
        submitAssessorKinderStartTimeInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStartTimeDialog();
            }
        });
        // 选择结束时间
        submitAssessorKinderEndTimeInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The end picker needs a confirmed start hour and minute to compare against, so it
                // is refused until one exists.
                if (startHour==null||startMinute==null){
                    ToastUtil.showToast(mContext,"请先选择开始时间");
                }else {
                    showEndTimeDialog();
                }
            }
        });
        // 选择满意度
        submitAssessorKinderSatisfactionInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSatisfactionDialog();
            }
        });
        //选择是否有示范课
        submitAssessorKinderExclassInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExclassDialog();
            }
        });
        //选择是否有会前会后沟通
        submitAssessorKinderCommunicationInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCommunicationDialog();
            }
        });
        // 园长提交评估
        submitAssessorKinderSubmitApplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSubmitAppraiseTraining();
            }
        });
        // 历史记录
        ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loader opened here is closed by finishRequest. The list itself is handled in
                // getDataSuccess under "getKindergartenAppraiserList".
                showLoadView();
                mPresenter.getKindergartenAppraiserList(kindergartenid);
            }
        });
        // Reloads the summary after an error view, reusing the same record id, role and category.
        findView(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadView();
                mPresenter.getTrainingSummary(recordid, role, category);
            }
        });
        llJilv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Popularize records open PopularizeDetailsActivity with the category. Every other
                // category opens CreateTrainingRecordActivity with only the record id.
                if (category.equals("popularize")) {
                    PopularizeDetailsActivity.Companion.startActivity(mContext, recordid, category);
                } else {
                    CreateTrainingRecordActivity.startActivity(mContext, recordid);
                }
            }
        });
        llGardenDtail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KindergartenDetailActivity.startActivity(mContext,kindergartenid,"");
            }
        });
        llCompetingDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the kindergarten id under the key "schoolid", along with role, record id
                // and a fromType of 1.
                Intent intent = new Intent(mContext, AddCompetingInformationActivity.class);
                intent.putExtra("role", role);
                intent.putExtra("recordid", recordid);
                intent.putExtra("schoolid", kindergartenid);
                intent.putExtra("fromType", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * The title is blanked here so that changeUiShow can set it once the record status is known.
     */
    private void initToolbarHelper() {
        this.setSupportActionBar(toolbar);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setTitle("");
        }
        // These calls assume the support action bar now exists, since setSupportActionBar was just
        // given the toolbar.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//设置返回
        getSupportActionBar().setDisplayShowHomeEnabled(true);//显示应用程序的图标
    }

    /**
     * Both the shown label and the stored id are set from the same position.
     * doSubmitAppraiseTraining checks both, so a label without an id still fails validation.
     */
    private void showCommunicationDialog() {
        MyBottomSheetDialog dialog = new MyBottomSheetDialog(this);
        dialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int position) {
                communicationid = yesornoid[position];
                submitAssessorKinderCommunicationInputTv.setText(yesorno[position]);
                LogUtil.d("SubmitAssessorActivity", "communicationid:" + communicationid);
            }

            @Override
            public void onCancelClick() {

            }
        });
        // The sheet gets a new ArrayList built from the label array, in array order, so that sheet
        // positions line up with yesornoid.
        dialog.setList(new ArrayList<>(Arrays.asList(yesorno)));
        dialog.setTitlestr("是否有进行会前会后沟通");
        dialog.show();
    }

    /**
     * Same pattern as the communication sheet, but it stores into exclassid and its own text view.
     */
    private void showExclassDialog() {

        MyBottomSheetDialog dialog = new MyBottomSheetDialog(this);
        dialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int position) {
                exclassid = yesornoid[position];
                submitAssessorKinderExclassInputTv.setText(yesorno[position]);
                LogUtil.d("SubmitAssessorActivity", "exclassid:" + exclassid);
            }

            @Override
            public void onCancelClick() {

            }
        });
        dialog.setList(new ArrayList<>(Arrays.asList(yesorno)));
        dialog.setTitlestr("是否有示范课");
        dialog.show();
    }

    /**
     * The four labels map by position onto satisfactionids, so the submitted value is the id and
     * not the label text.
     */
    private void showSatisfactionDialog() {

        MyBottomSheetDialog dialog = new MyBottomSheetDialog(this);
        dialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int position) {
                satisfactionid = satisfactionids[position];
                submitAssessorKinderSatisfactionInputTv.setText(satisfactions[position]);
                LogUtil.d("SubmitAssessorActivity", "satisfactionid:" + satisfactionid);
            }

            @Override
            public void onCancelClick() {

            }
        });
        dialog.setList(new ArrayList<>(Arrays.asList(satisfactions)));
        dialog.setTitlestr("是否满意本次培训");
        dialog.show();
    }

    /**
     * Builds the time picker for the start time and attaches the confirm handler. This method does
     * not call show itself.
     */
    private void showStartTimeDialog() {
        TimeSelectorDialog timeSelectorDialog = new TimeSelectorDialog(this);
        timeSelectorDialog.setLsn(new TimeSelectorDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String time, String millis, String hour, String minute) {
                // A new start clears the end-time text. The submit check requires that text, so a
                // fresh end time must be picked and pass the ordering check again.
                submitAssessorKinderEndTimeInputTv.setText("");
                startHour=hour;
                startMinute=minute;
                submitAssessorKinderStartTimeInputTv.setText(time);
                // The millis string is what gets submitted, while the formatted time is only
                // displayed.
                starttime = millis;
                timeSelectorDialog.dissMiss();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void showEndTimeDialog() {
        TimeSelectorDialog timeSelectorDialog = new TimeSelectorDialog(this);
        timeSelectorDialog.setLsn(new TimeSelectorDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String time, String millis, String hour, String minute) {

                // Only hour and minute are compared. An end time passes when its hour is later, or
                // when the hour is equal and its minute is later. Traced with a start of 09:30: an
                // end of 10:00 skips the outer test and is accepted. An end of 09:45 enters it,
                // but the inner negation is false, so it is accepted. Ends of 09:30 or 08:50 are
                // rejected. A null hour is always rejected. Integer.parseInt throws on a
                // non-numeric string.
                if (startHour == null || hour == null || Integer.parseInt(hour) <= Integer.parseInt(startHour)) {
                    if (startHour == null || hour == null || !(Integer.parseInt(hour) == Integer.parseInt(startHour) && startMinute != null && minute != null && Integer.parseInt(minute) > Integer.parseInt(startMinute))) {
                        ToastUtil.showToast(mContext, "结束时间不得小于等于开始时间");
                        return;
                    }
                }
                // Reached only when the check passes. A rejected pick returns before dismissal and
                // stores nothing.
                timeSelectorDialog.dissMiss();

                submitAssessorKinderEndTimeInputTv.setText(time);
                endtime = millis;

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Validates in order: a non-empty name, a non-empty phone, then the phone format. The first
     * failure shows a toast and stops without a request.
     */
    private void doSubmitAssignToAppraiser() {
        String directorName = submitAssessorDirectorNameInputEt.getText().toString();
        String directorPhone = submitAssessorDirectorPhoneInputEt.getText().toString();
        if (HtUtils.isEmpty(directorName)) {
            ToastUtil.showToast(mContext, "园长姓名不能为空");
            return;
        }
        if (HtUtils.isEmpty(directorPhone)) {
            ToastUtil.showToast(mContext, "手机号不能为空");
            return;
        }
        if (!ContactPhoneUtils.isMobileNO(directorPhone)) {
            ToastUtil.showToast(mContext, "请输入正确的手机号！");
            return;
        }

        showLoadView();
        // The server gets a JSON array holding one object with name, phone and groupid, where
        // groupid is the kindergarten id, serialized as a string together with the record id.
        JSONObject jsObj = new JSONObject();
        jsObj.put("name", directorName);
        jsObj.put("phone", directorPhone);
        jsObj.put("groupid", kindergartenid);
        JSONArray jsArray = new JSONArray();
        jsArray.add(jsObj);
        showLoadView();
        mPresenter.addAppraiser(recordid, jsArray.toString());
    }


    /**
     * Each field must have both its displayed text and its stored value. Fields are checked from
     * start time to communication, and the first missing one stops with its own toast.
     */
    private void doSubmitAppraiseTraining() {
        String trainStartTime = submitAssessorKinderStartTimeInputTv.getText().toString();
        String trainEndTime = submitAssessorKinderEndTimeInputTv.getText().toString();
        String trainSatisfaction = submitAssessorKinderSatisfactionInputTv.getText().toString();
        String trainExclass = submitAssessorKinderExclassInputTv.getText().toString();
        String trainCommunication = submitAssessorKinderCommunicationInputTv.getText().toString();
        if (HtUtils.isEmpty(trainStartTime) || HtUtils.isEmpty(starttime)) {
            ToastUtil.showToast(mContext, "开始时间不能为空");
            return;
        }
        if (HtUtils.isEmpty(trainEndTime) || HtUtils.isEmpty(endtime)) {
            ToastUtil.showToast(mContext, "结束时间不能为空");
            return;
        }
        if (HtUtils.isEmpty(trainSatisfaction) || HtUtils.isEmpty(satisfactionid)) {
            ToastUtil.showToast(mContext, "满意度不能为空");
            return;
        }
        if (HtUtils.isEmpty(trainExclass) || HtUtils.isEmpty(exclassid)) {
            ToastUtil.showToast(mContext, "请选择是否有示范课");
            return;
        }
        if (HtUtils.isEmpty(trainCommunication) || HtUtils.isEmpty(communicationid)) {
            ToastUtil.showToast(mContext, "请选择是否有进行会前会后沟通");
            return;
        }
        showLoadView();
        // Sends the start and end millis strings and the three option ids, not the labels shown on
        // screen.
        mPresenter.doTrainingFeedback(recordid, starttime, endtime, satisfactionid, exclassid, communicationid);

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
    public void getDataSuccess(Object obj, String method) {
        switch (method) {
            case "assignToAppraiser":
            // Both appraiser-assignment names share one path. It toasts, posts the refresh event
            // so listeners of "trainrecordupateui" can reload, then closes this screen.
            case "addAppraiser":
                ToastUtil.showToast(SubmitAssessorActivity.this, "提交成功");
                RxBus.get().post("trainrecordupateui", 1);
                finish();
                break;
            case "getTrainingSummary":
                //初始化Ui
                TrainingSummaryBean.TrainingSummaryData bean = (TrainingSummaryBean.TrainingSummaryData) obj;
                TrainingSummaryBean.TrainingSummaryData.SummaryBean summary = bean.getSummary();
                if (summary != null) {
                    List<AppraiserlistBean> appraiserlist = summary.getAppraiserlist();
                    // The status is turned into a String through concatenation so changeUiShow can
                    // compare it with "4" and "2". The panels are chosen before any fields are
                    // filled.
                    changeUiShow(summary.getStatus() + "");

                    // The list shows every appraiser. Only the first entry fills the result rows
                    // below.
                    adpater.setNewData(summary.getAppraiserlist());
                    if (appraiserlist != null && appraiserlist.size() > 0) {
                        AppraiserlistBean appraiserlistBean = appraiserlist.get(0);
                        String starttime = appraiserlistBean.getStarttime();
                        String endtime = appraiserlistBean.getEndtime();
                        String satisfaction = appraiserlistBean.getSatisfaction();
                        String isdemonstrated = appraiserlistBean.getIsdemonstrated();
                        String isinteracted = appraiserlistBean.getIsinteracted();

                        // Empty values leave a row's existing text unchanged rather than blanking
                        // it.
                        if (!HtUtils.isEmpty(starttime)) {
                            submitAssessorStartTimeTv.setText(starttime);
                        }
                        if (!HtUtils.isEmpty(endtime)) {
                            submitAssessorEndTimeTv.setText(endtime);
                        }
                        if (!HtUtils.isEmpty(satisfaction)) {
                            submitAssessorSatisfactionTv.setText(satisfaction);
                        }
                        if (!HtUtils.isEmpty(isdemonstrated)) {
                            submitAssessorExclassTv.setText(isdemonstrated);
                        }
                        if (!HtUtils.isEmpty(isinteracted)) {
                            submitAssessorCommunicationTv.setText(isinteracted);
                        }
                        // With no correction info the remark row is hidden. Otherwise its text is
                        // set and its visibility is not touched here.
                        if (!AsStrUtils.isEmpty(appraiserlistBean.getCorrectinfo())) {
                            tvRemarkContent.setText(appraiserlistBean.getCorrectinfo());
                        } else {
                            llRemark.setVisibility(View.GONE);
                        }
                    }

                }

                break;
            case "TrainingFeedback":
                // After feedback succeeds, the record list is told to refresh and a dialog asks
                // for further comments, without finishing the screen here.
                RxBus.get().post("trainrecordupateui", 1);
                showFeedBackDialog();
                break;
            case "getKindergartenAppraiserList":
                List<GetKindergartenAppraiserListBean.ListBean> list = ((GetKindergartenAppraiserListBean) obj).getList();
                // A null or empty history shows a notice and returns, so no sheet is opened.
                if (list == null || list.isEmpty()) {
                    OneBtnDialog oneBtnDialog = new OneBtnDialog(this);
                    oneBtnDialog.setMessage("未找到历史记录");
                    oneBtnDialog.show();
                    return;
                }
                // Labels are built in list order as the trimmed name, a dash, then the phone. This
                // keeps sheet position i aligned with list entry i, which showHistorySheet relies
                // on.
                String[] strings = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    strings[i] = list.get(i).getAppraisername().trim() + "-" + list.get(i).getAppraiserphone();
                }
                showHistorySheet(list, strings);
                break;
        }

    }

    /**
     * Status "4" shows only the read-only result panel. Any other status hides it and shows the
     * form for the role. A trainer gets a submit title when the status is "2" and a waiting title
     * otherwise. Any other role gets the director form under the waiting title. For example, role
     * "trainer" with status "3" shows the trainer form under the waiting title.
     */
    private void changeUiShow(String status) {
        LogUtils.aTag("hththt", role, status);
        // A null status changes nothing, so the panels keep their layout defaults.
        if (status == null) {
            return;
        }
        if ("4".equals(status)) {
            if (null != getSupportActionBar()) {
                getSupportActionBar().setTitle(R.string.train_assessor_result);
            }
            submitAssessorInfoRoot.setVisibility(View.VISIBLE);
            submitAssessorInputRoot.setVisibility(View.GONE);
            submitAssessorKinderInputRoot.setVisibility(View.GONE);
        } else {
            submitAssessorInfoRoot.setVisibility(View.GONE);
            if (role.equals("trainer")) {
                if (null != getSupportActionBar()) {
                    getSupportActionBar().setTitle(status.equals("2") ? R.string.train_submit_assessor : R.string.train_waiting_for_assessor);
                }
                submitAssessorInputRoot.setVisibility(View.VISIBLE);
                submitAssessorKinderInputRoot.setVisibility(View.GONE);
                submitAssessorTrainerSubmitApplyBtn.setText(R.string.train_submit_assessor);
            } else {
                if (null != getSupportActionBar()) {
                    getSupportActionBar().setTitle(R.string.train_waiting_for_assessor);
                }
                submitAssessorKinderInputRoot.setVisibility(View.VISIBLE);
                submitAssessorInputRoot.setVisibility(View.GONE);
                submitAssessorKinderSubmitApplyBtn.setText(R.string.train_submit_assessor_result);
            }
        }
    }

    /**
     * list and strings must have the same order and length, because the tapped position indexes
     * list directly.
     */
    private void showHistorySheet(List<GetKindergartenAppraiserListBean.ListBean> list, String[] strings) {
        MyBottomSheetDialog dialog = new MyBottomSheetDialog(this);
        dialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int position) {

                // Fills the name as stored, untrimmed, even though the sheet label showed it
                // trimmed.
                submitAssessorDirectorNameInputEt.setText(list.get(position).getAppraisername());
                submitAssessorDirectorPhoneInputEt.setText(list.get(position).getAppraiserphone());
                LogUtil.d("SubmitAssessorActivity", "Appraisername:" + list.get(position).getAppraisername()
                        + "     Appraiserphone:" + list.get(position).getAppraiserphone());
            }

            @Override
            public void onCancelClick() {

            }
        });
        dialog.setList(new ArrayList<>(Arrays.asList(strings)));
        dialog.setTitlestr("您可以选择以下人员");
        dialog.show();

    }


    /**
     * The dialog cannot be cancelled by back or an outside touch, so its button is the only way
     * out. The button opens the feedback screen for this record and closes this one.
     */
    private void showFeedBackDialog() {
        OneBtnDialog dialog = new OneBtnDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setBtnStr("现在就去");
        dialog.setMessageStr("感谢您的支持与配合，已经评价成功。再给我们一些意见和建议吧");
        dialog.setLsn(new OneBtnDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                AssessFeedbackActivity.startActivity(SubmitAssessorActivity.this, recordid);
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 111 with RESULT_OK and non-null data is handled. The name and phone
        // are each written only when non-empty, so a partial result keeps the other field's
        // current text.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String name = data.getStringExtra("username");
                    String phone = data.getStringExtra("phone");
                    if (!HtUtils.isEmpty(name)) {
                        submitAssessorDirectorNameInputEt.setText(name);
                    }
                    if (!HtUtils.isEmpty(phone)) {
                        submitAssessorDirectorPhoneInputEt.setText(phone);
                    }
                }
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
