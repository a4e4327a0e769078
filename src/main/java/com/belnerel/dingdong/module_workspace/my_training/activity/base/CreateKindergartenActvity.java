/*
 * Collects a training kindergarten's details on a form and submits them through
 * CreateKindergartenPresenter in one of three ways: a new kindergarten, a binding to an existing
 * one, or a concentrate binding. A non-empty recordid puts the screen in bind mode. In that mode,
 * choosing an area fetches the kindergartens there, picking one loads its details, and the
 * picker's button falls back to manual entry through cleanInput. The full course list is fetched
 * once and cached in dialoglist. The chosen ids are kept both as the comma string courseid and as
 * coursecodelist, which the intention picker uses to leave them out. Presenter results come back
 * through getDataSuccess, keyed by a method name string.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetKindergartenInfoBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenCourseListItemData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenListItemData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MultipleChoiceDialgoItemBean;
import com.belnerel.dingdong.module_common.mvp.presenter.PresenterImpl.CreateKindergartenPresenter;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.belnerel.dingdong.module_common.service.LocationService;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.view.dialog.AreaSelectorDialog;
import com.belnerel.dingdong.module_common.view.dialog.DateSelectorDialog;
import com.belnerel.dingdong.module_common.view.dialog.MultipleChoiceDialog;
import com.belnerel.dingdong.module_common.view.dialog.MyBottomSheetDialog;
import com.belnerel.dingdong.module_common.view.dialog.OneBtnDialog;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.my_training.activity.AddCompetingInformationActivity;
import com.belnerel.dingdong.module_workspace.my_training.activity.concentrate.ConcentrateKindergartenListActivity;
import com.belnerel.dingdong.module_workspace.view.dialog.SchoolBottomDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own HaveFinishView, so the presenter reports results and request completion straight
 * back to this activity.
 */
public class CreateKindergartenActvity extends NewBaseActivity<HaveFinishView, CreateKindergartenPresenter>
        implements HaveFinishView {
    private Toolbar toolbar;
    private TextView createKindergartenAddressInputTv;
    private EditText createKindergartenNameInputEt;
    private EditText createKindergartenStreetInputEt;
    private EditText createKindergartenStucountInputEt;
    private Button btnSubmitApply;
    private TextView createKindergartenCourseInputTv;
    private TextView createKindergartenTimeInputTv;
    private LinearLayout createKindergartenBottomRootLl;
    /**
     * Names of the courses the selected kindergarten already uses, as loaded in getDataSuccess
     * case 4. Its size is the count compared against a new course selection to decide whether the
     * reason row appears.
     */
    private List<String> courselist = new ArrayList();
    /**
     * Course ids currently chosen. It is first filled from the loaded kindergarten and then
     * replaced by each confirmed course selection. It drives both the pre-ticked items and the
     * exclusions in the intention picker.
     */
    private List<String> coursecodelist = new ArrayList();
    /**
     * Every available course as dialog items. It is fetched once and reused by getCourse while it
     * is non-empty.
     */
    private List<MultipleChoiceDialgoItemBean> dialoglist = new ArrayList();
    /**
     * Working copy of dialoglist minus the chosen courses, rebuilt each time the intention picker
     * opens. It holds the same item objects, not copies.
     */
    private List<MultipleChoiceDialgoItemBean> Intentionlist = new ArrayList();
    private String kinderid;
    private String recordid;
    /**
     * This default is overwritten in initIntentData, and becomes null when the one-argument
     * starter is used.
     */
    private String category = "basic";
    private String courseid;
    private String intentionCourseid;
    /**
     * True while the form describes a kindergarten that does not exist yet. It gates the time
     * picker and the reason row, and selects which submit path doCreate takes.
     */
    private boolean isNewCreate;
    private LinearLayout llOldSubject;
    private TextView tvOldSubject;
    private TextView tvIntention;
    private EditText etFees;
    private EditText etBuild;
    private EditText etReason;
    private LinearLayout llReason;
    private EditText etEmail;
    private EditText etWX;
    /**
     * Fixed by initViews from whether a recordid was passed. Only then does an address choice
     * trigger a kindergarten lookup, and a case 0 success opens the competing-information screen.
     */
    private boolean isBind;
    /**
     * Area id from the address dialog. It is sent with every submission and is used as the lookup
     * key for getKindergartenList.
     */
    private String addressId;
    private String role = "";
    private LocationService locationService;

    /**
     * Starts the screen without category or role. Both then read back as null, which the
     * null-tolerant "concentrate".equals checks handle.
     */
    public static void startActivity(Context context, String recordid) {
        Intent intent = new Intent(context, CreateKindergartenActvity.class);
        intent.putExtra("recordid", recordid);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String recordid, String role, String category) {
        Intent intent = new Intent(context, CreateKindergartenActvity.class);
        intent.putExtra("recordid", recordid);
        intent.putExtra("category", category);
        intent.putExtra("role", role);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.create_kindergarten_layout;
    }

    @Override
    protected CreateKindergartenPresenter createPresenter() {
        return new CreateKindergartenPresenter(mContext);
    }

    @Override
    protected void initIntentData() {
        if (getIntent() != null) {
            // getStringExtra returns null for absent keys, so the field defaults are replaced even
            // when the extras were not supplied.
            recordid = getIntent().getStringExtra("recordid");
            category = getIntent().getStringExtra("category");
            role = getIntent().getStringExtra("role");
        }
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        createKindergartenAddressInputTv = (TextView) findView(R.id.create_kindergarten_address_input_tv);
        createKindergartenNameInputEt = (EditText) findView(R.id.create_kindergarten_name_input_et);
        createKindergartenStreetInputEt = (EditText) findView(R.id.create_kindergarten_street_input_et);
        createKindergartenStucountInputEt = (EditText) findView(R.id.create_kindergarten_stucount_input_et);
        createKindergartenCourseInputTv = (TextView) findView(R.id.create_kindergarten_course_input_tv);
        createKindergartenTimeInputTv = (TextView) findView(R.id.create_kindergarten_time_input_tv);
        createKindergartenBottomRootLl = (LinearLayout) findView(R.id.create_kindergarten_bottom_root_ll);
        btnSubmitApply = (Button) findView(R.id.create_kindergarten_submit_apply_btn);
        btnSubmitApply = (Button) findView(R.id.create_kindergarten_submit_apply_btn);
        etBuild = (EditText) findView(R.id.et_build);
        llOldSubject = (LinearLayout) findView(R.id.ll_old_subject);
        tvOldSubject = (TextView) findView(R.id.tv_old_subject);
        etFees = (EditText) findView(R.id.et_fees);
        tvIntention = (TextView) findView(R.id.tv_intention);
        llReason = (LinearLayout) findView(R.id.ll_reason);
        etReason = (EditText) findView(R.id.et_reason);
        etEmail = (EditText) findView(R.id.et_garden_email);
        etWX = (EditText) findView(R.id.et_garden_vx);
        // Periodic location updates start here and are stopped in onDestroy.
        locationService = new LocationService(this);
        locationService.requestPeriodLocationUpdate();
        // Bind mode keeps the name field locked and the bottom section hidden. The section becomes
        // visible once a kindergarten's details load (case 4) or the input is cleared.
        if (!AsStrUtils.isEmpty(recordid)) {
            isNewCreate = false;
            isBind = true;
            createKindergartenNameInputEt.setEnabled(false);
            createKindergartenBottomRootLl.setVisibility(View.GONE);
        } else {
            isNewCreate = true;
            isBind = false;
            createKindergartenNameInputEt.setEnabled(true);
            createKindergartenBottomRootLl.setVisibility(View.VISIBLE);
        }
        // Must run after isNewCreate is set, because the title depends on it.
        initToolbarHelper();
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {
        createKindergartenAddressInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressDialog();
            }
        });
        createKindergartenCourseInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCourse();
            }
        });
        createKindergartenTimeInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cooperation month can only be picked for a new kindergarten. After an
                // existing one is loaded, the month field shows its stored value and stays fixed.
                if (isNewCreate) {
                    getTime();
                }
            }
        });
        btnSubmitApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCreate();
            }
        });
        tvIntention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intention picker excludes the chosen courses, so a course selection must
                // exist first. Otherwise a toast asks the user to choose the subjects in use.
                if (TextUtils.isEmpty(courseid)) {
                    ToastUtil.showToast(mContext, "请先选择现使用的科目");
                } else {
                    showIntentionDialog();
                }
            }
        });
        tvOldSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lists the courses the loaded kindergarten already uses. After cleanInput the
                // list is empty, and a "no subject data" dialog appears instead.
                showCourses();
            }
        });
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        String title = "";
        // The concentrate category takes the title first, whatever the mode; otherwise the title
        // distinguishes binding from creating.
        if ("concentrate".equals(category)) {
            title = "绑定组织培训园所";
        } else if (!isNewCreate) {
            title = "绑定培训园所";
        } else {
            title = "新建培训园所";
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    /**
     * 新建申请
     */
    private void doCreate() {
        // Reads every field once, then hands them to the path matching category and isNewCreate.
        // Student count, fees, email and WeChat id are passed along unvalidated.
        String addressStr = createKindergartenAddressInputTv.getText().toString();
        String nameStr = createKindergartenNameInputEt.getText().toString();
        String streetStr = createKindergartenStreetInputEt.getText().toString().trim();
        String buildStr = etBuild.getText().toString().trim();
        String stucountStr = createKindergartenStucountInputEt.getText().toString().trim();
        String reasonStr = etReason.getText().toString().trim();
        String feesStr = etFees.getText().toString().trim();
        String dateStr = createKindergartenTimeInputTv.getText().toString();
        String emailStr = etEmail.getText().toString().trim();
        String vxStr = etWX.getText().toString().trim();

        // Coordinates are read from shared preferences rather than from locationService directly.
        // A null or empty value is turned into "" before it reaches the presenter.
        String longitude = BaseApplication.spUtil.getStrPreferenceByParamName(CreateKindergartenActvity.this, "loc_longitude");
        String latitude = BaseApplication.spUtil.getStrPreferenceByParamName(CreateKindergartenActvity.this, "loc_latitude");

        LogUtil.d("CreateKindergartenActvi", "longitude:  " + longitude);
        LogUtil.d("CreateKindergartenActvi", "latitude:  " + latitude);

        // category is checked before isNewCreate, so a concentrate launch always uses the
        // concentrate binding call, even for a manually entered kindergarten.
        if ("concentrate".equals(category)) {
            doConcentrateKingergarten(addressStr, nameStr, streetStr, buildStr, stucountStr, reasonStr, feesStr, dateStr, TextUtils.isEmpty(longitude) ? "" : longitude, TextUtils.isEmpty(latitude) ? "" : latitude, emailStr, vxStr);
        } else if (isNewCreate) {
            doCreateKindergarten(addressStr, nameStr, streetStr, buildStr, stucountStr, feesStr, dateStr, TextUtils.isEmpty(longitude) ? "" : longitude, TextUtils.isEmpty(latitude) ? "" : latitude, emailStr, vxStr);
        } else {
            doBoundKindergarten(addressStr, nameStr, streetStr, buildStr, stucountStr, reasonStr, feesStr, dateStr, TextUtils.isEmpty(longitude) ? "" : longitude, TextUtils.isEmpty(latitude) ? "" : latitude, emailStr, vxStr);
        }
    }

    /**
     * 请求新建培训园所
     */
    private void doCreateKindergarten(String addressStr, String nameStr, String streetStr, String buildStr, String stucountStr, String feesStr, String dateStr, String longitude, String latitude, String email, String vx) {
        // Checks run in a fixed order: address, name, street, courses, month. Only the first
        // failure is toasted, and the request is skipped.
        if (AsStrUtils.isEmpty(addressStr)) {
            ToastUtil.showToast(mContext, "园所地址不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(nameStr)) {
            ToastUtil.showToast(mContext, "园所名称不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(streetStr)) {
            ToastUtil.showToast(mContext, "园所所在街道不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(courseid)) {
            ToastUtil.showToast(mContext, "使用科目不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(dateStr)) {
            ToastUtil.showToast(mContext, "合作时间不能为空");
            return;
        }
        LogUtil.d("CreateKindergartenActvity", "新建申请: " + "recordid: " + recordid + "; addressId: " + addressId + "; buildStr: " + buildStr + "; nameStr: "
                + nameStr + "; dateStr: " + dateStr + "; stucountStr: " + stucountStr + "; courseid: " + courseid + "; intentionCourseid: " + intentionCourseid + "; feesStr: " + feesStr + "; streetStr: " + streetStr + "; longitude: " + longitude + "; latitude: " + latitude);
        showLoadView();
        // For a new kindergarten the kinderid and reason arguments are sent as "", since neither
        // applies.
        mPresenter.chooseAddKindergarten(recordid, "", addressId, buildStr, nameStr, dateStr, stucountStr, courseid, "", intentionCourseid, feesStr, streetStr, "", "", longitude, latitude, email, vx);
    }

    /**
     * 绑定申请
     */
    private void doBoundKindergarten(String addressStr, String nameStr, String streetStr, String buildStr, String stucountStr, String reasonStr, String feesStr, String dateStr, String longitude, String latitude, String email, String vx) {
        if (AsStrUtils.isEmpty(addressStr)) {
            ToastUtil.showToast(mContext, "园所地址不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(nameStr)) {
            ToastUtil.showToast(mContext, "园所名称不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(streetStr)) {
            ToastUtil.showToast(mContext, "园所所在街道不能为空");
            return;
        }
        // The reason is required only while its row is visible, which happens when fewer courses
        // are chosen than the kindergarten already used.
        if (llReason.getVisibility() == View.VISIBLE && AsStrUtils.isEmpty(reasonStr)) {
            ToastUtil.showToast(mContext, "掉量原因不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(courseid)) {
            ToastUtil.showToast(mContext, "使用科目不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(dateStr)) {
            ToastUtil.showToast(mContext, "合作时间不能为空");
            return;
        }
        LogUtil.d("CreateKindergartenActvity", "新建申请: " + "recordid: " + recordid + "; addressId: " + addressId + "; buildStr: " + buildStr + "; nameStr: "
                + nameStr + "; dateStr: " + dateStr + "; stucountStr: " + stucountStr + "; courseid: " + courseid + "; intentionCourseid: " + intentionCourseid + "; feesStr: " + feesStr + "; streetStr: " + streetStr + "; longitude: " + longitude + "; latitude: " + latitude);
        // Sends the kinderid picked in the school dialog and the typed reason. No loading view is
        // shown on this path.
        mPresenter.chooseAddKindergarten(recordid, kinderid, addressId, buildStr, nameStr, dateStr, stucountStr, courseid, reasonStr, intentionCourseid,
                feesStr, streetStr, "", "", longitude, latitude, email, vx);
    }

    /**
     * 绑定品牌
     */
    private void doConcentrateKingergarten(String addressStr, String nameStr, String streetStr, String buildStr, String stucountStr, String reasonStr, String feesStr, String dateStr, String longitude, String latitude, String email, String vx) {
        if (AsStrUtils.isEmpty(addressStr)) {
            ToastUtil.showToast(mContext, "园所地址不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(nameStr)) {
            ToastUtil.showToast(mContext, "园所名称不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(streetStr)) {
            ToastUtil.showToast(mContext, "园所所在街道不能为空");
            return;
        }
        if (llReason.getVisibility() == View.VISIBLE && AsStrUtils.isEmpty(reasonStr)) {
            ToastUtil.showToast(mContext, "掉量原因不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(courseid)) {
            ToastUtil.showToast(mContext, "使用科目不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(dateStr)) {
            ToastUtil.showToast(mContext, "合作时间不能为空");
            return;
        }
        LogUtil.d("CreateKindergartenActvity", "新建申请: " + "recordid: " + recordid + "; addressId: " + addressId + "; buildStr: " + buildStr + "; nameStr: "
                + nameStr + "; dateStr: " + dateStr + "; stucountStr: " + stucountStr + "; courseid: " + courseid + "; intentionCourseid: " + intentionCourseid + "; feesStr: " + feesStr + "; streetStr: " + streetStr + "; longitude: " + longitude + "; latitude: " + latitude);
        // Same arguments as the bind path, but routed to the concentrate call, whose success
        // arrives as bindConcentrateMainKindergarten.
        mPresenter.bindConcentrateMainKindergarten(recordid, kinderid, addressId, buildStr, nameStr, dateStr, stucountStr, courseid, reasonStr, intentionCourseid,
                feesStr, streetStr, "", "", longitude, latitude, email, vx);
    }


    /***
     * 选择课程
     */
    private void showCourses() {
        // Copies the trimmed course names into an array for the bottom sheet. An empty list shows
        // a message instead.
        if (!courselist.isEmpty()) {
            String[] arr = new String[courselist.size()];
            for (int i = 0; i < courselist.size(); i++) {
                arr[i] = courselist.get(i).trim();
            }
            showCourseBottomSheet(arr);
        } else {
            OneBtnDialog oneBdialog = new OneBtnDialog(CreateKindergartenActvity.this);
            oneBdialog.setMessage("未找到科目数据");
            oneBdialog.show();
        }
    }

    private void showCourseBottomSheet(String[] arr) {
        MyBottomSheetDialog myBottomSheetDialog = new MyBottomSheetDialog(CreateKindergartenActvity.this);
        // Arrays.asList gives a fixed-size view, so it is wrapped in a new ArrayList before it is
        // handed over.
        myBottomSheetDialog.setList(new ArrayList<>(Arrays.asList(arr)));
        myBottomSheetDialog.setTitlestr("使用课程如下");
        myBottomSheetDialog.show();
    }

    /**
     * 请求时间选择
     */
    private void getTime() {
        // The field holds year-month only, so "-01" is appended to give the picker a full date.
        // For example, Y-M becomes Y-M-01; an empty field passes "" through unchanged.
        String inittime = createKindergartenTimeInputTv.getText().toString();
        if (!AsStrUtils.isEmpty(inittime)) {
            inittime += "-01";
        }
        DateSelectorDialog dsDialog = new DateSelectorDialog(CreateKindergartenActvity.this, inittime, true);
        LogUtil.d("CreateTrainingRecordAct", "setInitDateTime: " + inittime);
        dsDialog.setLsn(new DateSelectorDialog.onConfirmDialogListener() {

            @Override
            public void onConfirm(String dataStr) {
                if (!AsStrUtils.isEmpty(dataStr)) {
                    // Keeps the first two dash-separated parts, so a picked Y-M-D is stored back
                    // as Y-M, matching the format read on the next open.
                    String[] arrtmp = dataStr.split("-");
                    String dateYM = arrtmp[0] + "-" + arrtmp[1];

                    LogUtil.d("CreateKindergartenActvi", "dateYM: " + dateYM);
                    createKindergartenTimeInputTv.setText(dateYM);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 获取课程列表请求
     */
    private void getCourse() {
        // Uses the cached course list when present. Otherwise it requests it, and the response
        // opens the dialog from getDataSuccess case 2.
        if (dialoglist != null && dialoglist.size() > 0) {
            showCourseBottomDialog();
        } else {
            mPresenter.getKindergartenCourseList("");
        }
    }


    /***
     * 选择地址
     */
    private void showAddressDialog() {
        AreaSelectorDialog erDialog = new AreaSelectorDialog(CreateKindergartenActvity.this);
        erDialog.setLsn(new AreaSelectorDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String address, String id) {
                // The address text and the area id are applied independently, so an empty id
                // leaves the previous addressId in place.
                if (!AsStrUtils.isEmpty(address)) {
                    createKindergartenAddressInputTv.setText(address);
                }
                if (!AsStrUtils.isEmpty(id)) {
                    addressId = id;
                    // In bind mode a new area immediately fetches its kindergartens. The loading
                    // view is shown here, and finishRequest hides it.
                    if (isBind) {
                        showLoadView();
                        mPresenter.getKindergartenList(addressId);
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });
        erDialog.show();
    }

    /***
     *选择课程对话框显示
     */
    private void showCourseBottomDialog() {
        // 全不选
        for (int i = 0; i < dialoglist.size(); i++) {
            // Resets every item, then ticks those whose id appears in coursecodelist. This way the
            // dialog reflects the last confirmed or loaded selection, not leftovers from the
            // intention picker, which shares these objects.
            dialoglist.get(i).setSelected(false);
            //全选已选中的课程
            for (int j = 0; j < coursecodelist.size(); j++) {
                if (coursecodelist.get(j).equals(dialoglist.get(i).getId())) {
                    dialoglist.get(i).setSelected(true);
                    break;
                }
            }
        }
        MultipleChoiceDialog mcDialog = new MultipleChoiceDialog(CreateKindergartenActvity.this);
        mcDialog.setLsit(dialoglist);
        mcDialog.setLsn(new MultipleChoiceDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String keywordstr, int selectedNum) {
                // The comma string is stored as courseid, and coursecodelist is rebuilt from it.
                // The two stay in step after every confirmation.
                courseid = keywordstr;// 预期返回格式：1,2,3
                LogUtil.d("CreateKindergartenActvity", "courseid:" + courseid + "        selectedNum:" + selectedNum);
                createKindergartenCourseInputTv.setText(String.format(getString(R.string.create_kindergarden_course_format), String.valueOf(selectedNum)));

                coursecodelist.clear();
                // An empty selection leaves coursecodelist empty rather than holding one blank id.
                if (!TextUtils.isEmpty(courseid)) {
                    String[] split = courseid.split(",");
                    for (String s : split) {
                        coursecodelist.add(s);
                    }
                }
                // 每次选择清空意向科目
                tvIntention.setText("");
                // Changing the courses invalidates the intention choice, because the set of
                // eligible intention courses changes with them.
                intentionCourseid = "";

                if (isNewCreate) {
                    llReason.setVisibility(View.GONE);
                } else {
                    // Dropping courses on an existing kindergarten needs a reason. For example,
                    // with 3 courses previously used and 2 selected, 2 < 3 shows the reason row;
                    // selecting 3 or more hides it.
                    if (selectedNum < courselist.size()) {
                        llReason.setVisibility(View.VISIBLE);
                    } else {
                        llReason.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
        mcDialog.show();
    }

    private void showIntentionDialog() {
        // 全不选
        for (int i = 0; i < dialoglist.size(); i++) {
            // Clears the ticks on the shared item objects, so intention choices always start
            // empty.
            dialoglist.get(i).setSelected(false);
        }
        // 去除使用课程
        Intentionlist.clear();
        // Starts from all courses, then removes those already chosen. For example, ids 1,2,3,4
        // with chosen 2,3 leave 1,4.
        Intentionlist.addAll(dialoglist);
        for (int i = 0; i < Intentionlist.size(); i++) {
            for (int j = 0; j < coursecodelist.size(); j++) {
                if (Intentionlist.get(i).getId().equals(coursecodelist.get(j))) {
                    Intentionlist.remove(i);
                    // After removal the next item shifts into index i, so i is stepped back to
                    // recheck that slot.
                    i--;
                    break;
                }
            }
        }
        MultipleChoiceDialog mcDialog = new MultipleChoiceDialog(CreateKindergartenActvity.this);
        mcDialog.setLsit(Intentionlist);
        mcDialog.setLsn(new MultipleChoiceDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String intention, int selectedNum) {
                // Only the id string and the count label are kept. The ticks on the shared items
                // are reset the next time either picker opens.
                intentionCourseid = intention;// 预期返回格式：1,2,3
                LogUtil.d("CreateKindergartenActvity", "intentionCourseid:" + intentionCourseid + "        selectedNum:" + selectedNum);
                tvIntention.setText(String.format(getString(R.string.create_kindergarden_course_format), String.valueOf(selectedNum)));


            }

            @Override
            public void onCancel() {

            }
        });
        mcDialog.show();
    }

    /***
     * 选择园所对话框显示
     *
     * @param recordKindergartenlist
     */
    private void showSchoolBottomDialog(List<KindergartenListItemData> recordKindergartenlist) {
        SchoolBottomDialog mBottomDialog = new SchoolBottomDialog(CreateKindergartenActvity.this);
        // The picker cannot be dismissed, so the user must either pick a kindergarten or press the
        // button that switches to manual entry.
        mBottomDialog.setCanceledOnTouchOutside(false);
        mBottomDialog.setCancelable(false);
        mBottomDialog.setLsit(recordKindergartenlist);
        mBottomDialog.setLsn(new SchoolBottomDialog.onShcoolBottomDialogListener() {
            @Override
            public void onItemClick(int position, String id, String name) {
                kinderid = id; //  选择园所后的kinderid
                LogUtil.d("CreateKindergartenActvity", "kinderid:" + kinderid);
                // Picking a kindergarten turns the form into a binding of that record. The name is
                // locked and the details request fills the remaining fields in case 4.
                isNewCreate = false;
                createKindergartenNameInputEt.setEnabled(false);
                createKindergartenNameInputEt.setText(name);
                showLoadView();
                mPresenter.getKindergartenInfo(id);
            }

            @Override
            public void onBtnClick() {
                // Pressing the dialog's button discards loaded data and lets the user type a new
                // kindergarten instead.
                cleanInput();
            }
        });
        mBottomDialog.show();
    }

    private void cleanInput() {
        //清除缓存,
        coursecodelist.clear();
        // Clears the loaded kindergarten's course names and ids. The old-subject row is hidden and
        // no reason row can be triggered by them.
        courselist.clear();
        // Switches the form to new-kindergarten behaviour: editable name, selectable month, no
        // reason row. isBind keeps its launch value.
        isNewCreate = true;
        createKindergartenNameInputEt.setText("");
        createKindergartenNameInputEt.setEnabled(true);
        createKindergartenBottomRootLl.setVisibility(View.VISIBLE);
        createKindergartenStreetInputEt.setText("");
        createKindergartenStreetInputEt.setEnabled(true);
        etBuild.setText("");
        etBuild.setEnabled(true);
        createKindergartenStucountInputEt.setText("");
        createKindergartenStucountInputEt.setEnabled(true);
        llOldSubject.setVisibility(View.GONE);
        courseid = "";
        createKindergartenCourseInputTv.setText("");
        etReason.setText("");
        llReason.setVisibility(View.GONE);
        tvIntention.setText("");
        intentionCourseid = "";
        etFees.setText("");
        etFees.setEnabled(true);
        createKindergartenTimeInputTv.setText("");
        // Restores the drop-down icon on the month field, which case 4 removes when the month
        // comes from an existing kindergarten.
        createKindergartenTimeInputTv.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                getResources().getDrawable(R.drawable.icon_vip_check_down),
                null);

        etEmail.setText("");
        etEmail.setEnabled(true);
        etWX.setText("");
        etWX.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with requestPeriodLocationUpdate in initViews, so updates do not outlive the
        // screen.
        locationService.stopLocation();
    }

    @Override
    public void finishRequest() {
        // Called once a presenter request ends, and dismisses the loading view opened before the
        // request.
        hidLoadView();
    }

    @Override
    public void getDataSuccess(Object type, String method) {
        // Maps the reported method name to a case number. Any unknown name leaves -1, and the
        // second switch then does nothing.
        int test = -1;
        switch (method) {
            case "bindBasicKindergarten":
                test = 0;
                break;
            case "bindConcentrateMainKindergarten":
                test = 1;
                break;
            case "getKindergartenCourseList":
                test = 2;
                break;
            case "getKindergartenList":
                test = 3;
                break;
            case "getKindergartenInfo":
                test = 4;
                break;
        }
        switch (test) {
            case 0://新建申请成功
                // The result is cast to String as the new kindergarten id. The follow-up depends
                // on isBind, which was fixed at launch, not on whether this kindergarten was newly
                // created.
                String newKindergardenID = (String) type;
                if (isBind) {
                    // In bind mode the new id and recordid are passed on to the
                    // competing-information screen, and this screen closes immediately.
                    AddCompetingInformationActivity.startActivity(mContext, recordid, newKindergardenID, "trainer", "basic");
                    finish();
                } else {
                    OneBtnDialog oneBdialog = new OneBtnDialog(mContext);
                    oneBdialog.setMessageStr("创建成功!");
                    oneBdialog.setLsn(new OneBtnDialog.onConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    });
                    oneBdialog.show();
                }
                // Sends a refresh event to RxBus subscribers on both branches.
                RxBus.get().post("trainrecordupateui", 1);
                break;
            case 1://绑定品牌成功
                newKindergardenID = (String) type;
                ConcentrateKindergartenListActivity.Companion.startActivity(mContext, role, recordid);
                finish();
                break;
            case 2: //获取课程列表成功
                List dataList = (List) type;
                // The cached course list is rebuilt from the response, mapping each course's id
                // and name into a dialog item.
                dialoglist.clear();
                // An empty or null response leaves dialoglist empty, so the next course click
                // requests the list again.
                if (dataList != null && !((List) type).isEmpty()) {
                    List<KindergartenCourseListItemData> kindergartenCourseListItemDataList = (List<KindergartenCourseListItemData>) type;
                    for (int i = 0; i < kindergartenCourseListItemDataList.size(); i++) {
                        MultipleChoiceDialgoItemBean dialgoItemBean = new MultipleChoiceDialgoItemBean();
                        dialgoItemBean.setId(kindergartenCourseListItemDataList.get(i).getCourseid());
                        dialgoItemBean.setTitle(kindergartenCourseListItemDataList.get(i).getCoursename());
                        dialoglist.add(dialgoItemBean);
                    }
                    showCourseBottomDialog();
                } else {
                    OneBtnDialog oneBdialog = new OneBtnDialog(mContext);
                    oneBdialog.setMessage("未找到科目数据");
                    oneBdialog.show();
                }
                break;
            case 3://获取园所列表成功
                List recordKindergartenlist = (List) type;
                if (recordKindergartenlist != null && !recordKindergartenlist.isEmpty()) {
                    // A non-empty list opens the non-cancellable kindergarten picker.
                    showSchoolBottomDialog((List<KindergartenListItemData>) type);
                } else {
                    OneBtnDialog oneBdialog = new OneBtnDialog(mContext);
                    oneBdialog.setMessage("未找到合作园所数据,请手动输入");
                    oneBdialog.show();
                    // No kindergarten exists in the chosen area, so the form switches to manual
                    // entry.
                    cleanInput();
                }
                break;
            case 4://获取园所信息
                GetKindergartenInfoBean mGetKindergartenInfoBean = (GetKindergartenInfoBean) type;
                //显示底部
                createKindergartenBottomRootLl.setVisibility(View.VISIBLE);
                //填充园所信息

                String street = mGetKindergartenInfoBean.getKindergarten().getStreet();
                String count = mGetKindergartenInfoBean.getKindergarten().getCount();
                // Each list is replaced only when the response has it; a null list keeps the
                // previous contents.
                if (mGetKindergartenInfoBean.getKindergarten().getCourselist() != null) {
                    courselist.clear();
                    courselist.addAll(mGetKindergartenInfoBean.getKindergarten().getCourselist());
                }
                if (mGetKindergartenInfoBean.getKindergarten().getCoursecodelist() != null) {
                    coursecodelist.clear();
                    coursecodelist.addAll(mGetKindergartenInfoBean.getKindergarten().getCoursecodelist());
                }

                String useTime = mGetKindergartenInfoBean.getKindergarten().getUsetime();
                String symbol = mGetKindergartenInfoBean.getKindergarten().getSymbol();
                String terfWee = mGetKindergartenInfoBean.getKindergarten().getTermfee();
                if (!AsStrUtils.isEmpty(street)) {
                    createKindergartenStreetInputEt.setText(street);
                } else {
                    createKindergartenStreetInputEt.setText("");
                }
                if (!AsStrUtils.isEmpty(symbol)) {
                    etBuild.setText(symbol);
                } else {
                    etBuild.setText("");
                }
                if (!AsStrUtils.isEmpty(count)) {
                    createKindergartenStucountInputEt.setText(count);
                } else {
                    createKindergartenStucountInputEt.setText("");
                }
                // The old-subject row shows how many courses the kindergarten already uses;
                // tapping it lists them through showCourses.
                llOldSubject.setVisibility(View.VISIBLE);
                if (courselist != null) {
                    tvOldSubject.setText(courselist.size() + "门课程");
                }
                // The course selection and intention are cleared so the user chooses them fresh
                // against the loaded kindergarten. coursecodelist still holds the loaded ids, so
                // they appear pre-ticked.
                courseid = "";
                createKindergartenCourseInputTv.setText("");
                etReason.setText("");
                tvIntention.setText("");
                intentionCourseid = "";
                if (!AsStrUtils.isEmpty(terfWee)) {
                    etFees.setText(terfWee);
                } else {
                    etFees.setText("");
                }
                // An empty stored month leaves whatever the field already showed.
                if (!AsStrUtils.isEmpty(useTime)) {
                    createKindergartenTimeInputTv.setText(useTime);
                }
                // The drop-down icon is removed because the month cannot be changed while
                // isNewCreate is false.
                createKindergartenTimeInputTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                if (!AsStrUtils.isEmpty(mGetKindergartenInfoBean.getKindergarten().getEmail())) {
                    etEmail.setText(mGetKindergartenInfoBean.getKindergarten().getEmail());
                } else {
                    etEmail.setText("");
                }
                if (!AsStrUtils.isEmpty(mGetKindergartenInfoBean.getKindergarten().getWeixin())) {
                    etWX.setText(mGetKindergartenInfoBean.getKindergarten().getWeixin());
                } else {
                    etWX.setText("");
                }
                break;
        }
    }
}
