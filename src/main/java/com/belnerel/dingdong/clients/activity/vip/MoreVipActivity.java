/*
 * Shows whether the user has VIP status and, if not, collects a name and phone number to apply for
 * it. onCreate binds the views, sets up the toolbar, pull-to-refresh and picture list, then asks
 * MoreVipPresenter for member info, which comes back through MoreVipView callbacks such as
 * loadData. loadData switches between the application form and the VIP details panel. Member info
 * is reloaded on pull-down, from the error view's refresh button, on an RxBus "vipupdateui" event
 * of 1 or 3, and when a successful submission dialog is confirmed. onDestroy detaches the
 * presenter and unregisters the bus stream registered in onCreate.
 */
package com.belnerel.dingdong.clients.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.VipInfoPicAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.CheckKindergardenAuthPowerBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetAddVipMemberBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetVipMemberInfoBean;
import com.belnerel.dingdong.module_common.mvp.presenter.MoreVipPresenter;
import com.belnerel.dingdong.module_common.mvp.view.MoreVipView;
import com.belnerel.dingdong.module_common.utils.ContactPhoneUtils;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;
import com.belnerel.dingdong.module_common.view.dialog.MyBottomSheetDialog;
import com.belnerel.dingdong.module_common.view.dialog.OneBtnDialog;
import com.belnerel.dingdong.module_common.view.scroll.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 更多vip页面
 */
public class MoreVipActivity extends BaseActivity implements MoreVipView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.more_vip_top_pic_img)
    ImageView moreVipTopPicImg;
    @BindView(R.id.more_vip_top_textview)
    TextView moreVipTopTextview;
    @BindView(R.id.more_vip_already_director_name_tv)
    TextView moreVipAlreadyDirectorNameTv;
    @BindView(R.id.more_vip_already_director_phone_tv)
    TextView moreVipAlreadyDirectorPhoneTv;
    @BindView(R.id.more_vip_already_root_ll)
    LinearLayout moreVipAlreadyRootLl;
    /**
     * Holds the applicant name; the user types it or onActivityResult fills it. doSubmitApply
     * reads it, and so does the code-4 result dialog.
     */
    @BindView(R.id.more_vip_add_member_name_input_et)
    EditText moreVipNotDirectorNameInputEt;
    @BindView(R.id.more_vip_not_director_name_contact_btn)
    ImageView moreVipNotDirectorNameContactBtn;
    @BindView(R.id.more_vip_not_director_phone_input_et)
    EditText moreVipNotDirectorPhoneInputEt;
    @BindView(R.id.more_vip_submit_apply_btn)
    Button addBabyConformBtn;
    @BindView(R.id.more_vip_not_root_ll)
    LinearLayout moreVipNotRootLl;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.more_vip_already_garden_info_name_tv)
    TextView moreVipAlreadyGardenInfoNameTv;
    @BindView(R.id.more_vip_already_garden_info_member_tv)
    TextView moreVipAlreadyGardenInfoMemberTv;
    @BindView(R.id.more_vip_already_garden_info_root)
    LinearLayout moreVipAlreadyGardenInfoRoot;
    @BindView(R.id.more_vip_smartrefreshlayout)
    SmartRefreshLayout moreVipSmartRefreshLayout;
    @BindView(R.id.more_vip_pic_lv)
    NoScrollListView moreVipPicLv;
    /**
     * Created in onCreate after initView; the listeners set in initView only call it later, on
     * user action.
     */
    private MoreVipPresenter presenter;
    private VipInfoPicAdapter picAdapter;
    /**
     * Kept so onDestroy can unregister the same stream instance that startObserver registered
     * under "vipupdateui".
     */
    private Observable<Integer> observable;
    private Observable<Object> refreshobservable;
    /**
     * Entries for the bottom sheet; index 0 opens the auth record screen in showBottomSheet.
     */
    private String[] names = {"我提交的认证"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_vip_layout);
        // Must run before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
        presenter = new MoreVipPresenter(this, this);
        // Passes true here and from the error view's refresh button; pull-to-refresh, bus events
        // and the success dialog pass false.
        presenter.doGetVipMemberInfo(true);
        startObserver();
    }

    /**
     * 监听提交审核后刷新ui
     */
    private void startObserver() {
        // The returned stream is stored in the field because onDestroy must unregister that same
        // instance.
        observable = RxBus.get().register(
                "vipupdateui",
                Integer.class);
        // Delivers events on the main thread no matter which thread posted them.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer o) throws Exception {
                        // Only 1 and 3 trigger a reload; for example, a posted 2 is ignored.
                        if (o == 1 || o == 3) {
                            LogUtil.e("MoreVipActivity", "type = 1,通过审核后刷新ui");
                            presenter.doGetVipMemberInfo(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Stream errors are only logged; nothing in the UI changes.
                        LogUtil.d("MoreVipActivity", throwable.getMessage());
                    }
                });
    }

    private void initView() {
        initToolbarHelper();
        // A pull-down reloads with false; the presenter is expected to call finishRefresh to stop
        // the spinner.
        moreVipSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.doGetVipMemberInfo(false);
            }
        });
        picAdapter = new VipInfoPicAdapter(this);
        moreVipPicLv.setFocusable(false);
        moreVipPicLv.setAdapter(picAdapter);
        moreVipPicLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter holding ActivitylistBean items, which loadData
                // supplies from the bean's activitylist.
                GetVipMemberInfoBean.ActivitylistBean item = (GetVipMemberInfoBean.ActivitylistBean) parent.getAdapter().getItem(position);
                UrlUtil.handelUrl(MoreVipActivity.this, item.getActionurl(), true);
            }
        });
    }

    protected void initToolbarHelper() {
        // The toolbar's own title is cleared before it becomes the action bar, and the vip string
        // resource is then set on the action bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.vip);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * 加载自定义右上角按钮
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_homework_rule, menu);
        return true;
    }

    /**
     * 自定义右上角按钮点击事件
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The title is overridden to "+认证" on the reused menu resource. The listener is attached
        // again each time the menu is prepared. The permission answer arrives later in
        // setCheckCallBackData.
        MenuItem item = menu.findItem(R.id.menu_homework_rule);
        item.setTitle("+认证");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            // 设置点击事件
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                presenter.doCheckKindergardenAuthPower();
                return true;
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * 提交申请
     */
    private void doSubmitApply() {
        // The raw text is used without trimming, so a name of only spaces passes the empty check
        // if AsStrUtils.isEmpty does not trim.
        String name = moreVipNotDirectorNameInputEt.getText().toString();
        String phone = moreVipNotDirectorPhoneInputEt.getText().toString();
        // Checks run in this order: empty name, empty phone, then phone format. The first failure
        // shows a toast and stops, so the presenter is called only when all three pass.
        if (AsStrUtils.isEmpty(name)) {
            showToast("姓名不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        if (!ContactPhoneUtils.isMobileNO(phone)) {
            showToast("请输入正确的手机号！");
            return;
        }
        presenter.doAddVipMember(name, phone);
    }

    /**
     * 加载相关数据
     */
    @Override
    public void loadData(GetVipMemberInfoBean bean) {
        // Only 0 counts as non-VIP; any other value, for example 2, takes the VIP branch.
        int isvip = bean.getIsvip();
        String description = bean.getDescription();
        GetVipMemberInfoBean.InfoBean info = bean.getInfo();
        List<GetVipMemberInfoBean.ActivitylistBean> activitylist = bean.getActivitylist();
        // An empty description leaves whatever text the view already shows.
        if (!AsStrUtils.isEmpty(description)) {
            moreVipTopTextview.setText(description);
        }
        if (isvip == 0) { // 非vip
            // The VIP flag is written to preferences on every load, so it follows the latest
            // server answer.
            BaseApplication.spUtil.setBoolPreference(this, "isvip", false);
            Glide.with(this)
                    .load(R.drawable.icon_vip_img_not)
                    .placeholder(R.drawable.icon_pic_holder)
                    .error(R.drawable.icon_pic_holder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(moreVipTopPicImg);

            // Shows the application form and hides the VIP details panel; the picture list is left
            // as it was.
            moreVipNotRootLl.setVisibility(View.VISIBLE);
            moreVipAlreadyRootLl.setVisibility(View.GONE);

        } else {  //vip
            BaseApplication.spUtil.setBoolPreference(this, "isvip", true);
            Glide.with(this)
                    .load(R.drawable.icon_vip_img_already)
                    .placeholder(R.drawable.icon_pic_holder)
                    .error(R.drawable.icon_pic_holder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(moreVipTopPicImg);
            // info is read only in the VIP branch.
            String name = info.getName();
            String phone = info.getPhone();
            String vipcount = info.getVipcount();
            String kindergardenname = info.getKindergardenname();
            String actionurl = info.getActionurl();
            moreVipAlreadyRootLl.setVisibility(View.VISIBLE);
            moreVipNotRootLl.setVisibility(View.GONE);
            // Each empty field leaves the previous text in place, so a reload never blanks a view.
            if (!AsStrUtils.isEmpty(name)) {
                moreVipAlreadyDirectorNameTv.setText(name);
            }
            if (!AsStrUtils.isEmpty(phone)) {
                moreVipAlreadyDirectorPhoneTv.setText(phone);
            }
            if (!AsStrUtils.isEmpty(kindergardenname)) {
                moreVipAlreadyGardenInfoNameTv.setText(kindergardenname);
            }
            if (!AsStrUtils.isEmpty(vipcount)) {
                // vipcount is passed as text into the vip_member_count_format string resource.
                moreVipAlreadyGardenInfoMemberTv.setText(String.format(getString(R.string.vip_member_count_format), vipcount));
            }
            // The listener is replaced on each load and opens the actionurl from the latest bean.
            moreVipAlreadyGardenInfoRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlUtil.handelUrl(MoreVipActivity.this, actionurl, true);
                }
            });
            // A null list keeps the previous items; a non-null list replaces them all, clearing
            // first so reloads do not duplicate entries.
            if (activitylist != null) {
                picAdapter.clearAll();
                picAdapter.appendToList(activitylist);
            }
        }

    }

    /**
     * 提交审核回调数据
     */
    @Override
    public void setApplyCallBackData(GetAddVipMemberBean bean) {
        // Only the code and message are used; showCallbackDailog decides what to show.
        showCallbackDailog(bean.getCode(), bean.getMessage());
    }

    @Override
    public void finishRefresh() {
        moreVipSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void setCheckCallBackData(CheckKindergardenAuthPowerBean bean) {
        // haspower 1 opens the verify screen with an empty name and phone. haspower 0 shows the
        // server description, or a default message if it is empty. Any other value does nothing.
        int haspower = bean.getHaspower();// haspower:1有上传权限,0没有上传权限
        String description = bean.getDescription();
        if (haspower == 1) {
            MoreVipVerifyGardenActivity.startActivity(this, "", "");
        } else if (haspower == 0) {
            OneBtnDialog dialog = new OneBtnDialog(this);
            dialog.setMessageStr(TextUtils.isEmpty(description) ? "您没有操作权限,此功能仅对培训师开放" : description);
            dialog.show();
        }
    }

    /**
     * 显示提交结果dialog
     */
    private void showCallbackDailog(int code, String message) {
        // Code 0 and any unlisted code show nothing. Code 1 means success, codes 2, 3 and 5 show
        // the message only, and code 4 offers to continue to the verify screen.
        switch (code) {
            case 0:
                break;
            case 1:
                // Posts 3 on "notifyLoginUpdateUI" before the dialog appears, so subscribers are
                // told even if the dialog is never confirmed.
                RxBus.get().post("notifyLoginUpdateUI", 3);
                OneBtnDialog dialog = new OneBtnDialog(this);
                dialog.setMessageStr(message);
                // The dialog cannot be dismissed with back, so the reload in onConfirm runs only
                // when the user presses the button.
                dialog.setCancelable(false);
                dialog.setLsn(new OneBtnDialog.onConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        presenter.doGetVipMemberInfo(false);
                    }
                });
                dialog.show();
                break;
            case 2:
            case 3:
            case 5:
                OneBtnDialog dialog1 = new OneBtnDialog(this);
                dialog1.setMessageStr(message);
                dialog1.setLsn(new OneBtnDialog.onConfirmDialogListener() {
                    @Override
                    public void onConfirm() {

                    }
                });
                dialog1.show();
                break;
            case 4:
                ConfirmDialog dialog2 = new ConfirmDialog(this);
                dialog2.setMessageStr(message);
                dialog2.setPositiveBtnStr("继续认证");
                dialog2.setNegativeBtnStr("取消");
                dialog2.setLsn(new ConfirmDialog.onConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        // The inputs are read when the user confirms, not when the application was
                        // submitted, so edits made in between are carried over.
                        String name = moreVipNotDirectorNameInputEt.getText().toString();
                        String phone = moreVipNotDirectorPhoneInputEt.getText().toString();
                        MoreVipVerifyGardenActivity.startActivity(MoreVipActivity.this, name, phone);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog2.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 111 with RESULT_OK and non-null data; an empty extra leaves
        // that field unchanged.
        if (requestCode == 111 && resultCode == RESULT_OK && data != null) {
            String username = data.getStringExtra("username");
            String phone = data.getStringExtra("phone");
            if (!AsStrUtils.isEmpty(username)) {
                moreVipNotDirectorNameInputEt.setText(username);
            }
            if (!AsStrUtils.isEmpty(phone)) {
                moreVipNotDirectorPhoneInputEt.setText(phone);
            }
        }
    }

    @OnClick({R.id.more_vip_not_director_name_contact_btn, R.id.more_vip_submit_apply_btn, R.id.more_vip_fab, R.id.btn_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_vip_not_director_name_contact_btn:
                // Opens MoreVipContactActivity for a result; what it sends back is applied in
                // onActivityResult.
                MoreVipContactActivity.startActivityForResult(this, false);
                break;
            case R.id.more_vip_submit_apply_btn:
                doSubmitApply();
                break;
            case R.id.more_vip_fab:
                // The floating button opens the sheet listing names.
                showBottomSheet();
                break;
            case R.id.btn_refresh:
                // The error view's refresh button reloads with true, as onCreate does.
                presenter.doGetVipMemberInfo(true);
                break;
            default:
                break;
        }
    }

    /**
     * 打开bottomsheet，用于跳转我的提交的认证功能
     */
    private void showBottomSheet() {
        MyBottomSheetDialog dialog = new MyBottomSheetDialog(this);
        dialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int pos) {
                // names holds one entry, so only position 0 can be offered. Position 1 and others
                // do nothing.
                switch (pos) {
                    case 0:
                        MoreVipAuthRecordActivity.startActivity(MoreVipActivity.this);
                        break;
                    case 1:
                        break;
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        // Copies the array into a new ArrayList so the dialog gets its own list, separate from the
        // names field.
        dialog.setList(new ArrayList<>(Arrays.asList(names)));
        dialog.show();
    }

    @Override
    public void showLoadingView() {
        // Null-checked because the binding's unbind sets these view fields to null.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDailog() {
        showLoadDialog();
    }

    @Override
    public void dismissDailog() {
        dismissLoadDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached first. The bus stream is then unregistered with the same
        // observable instance stored by startObserver.
        presenter.detachView();
        RxBus.get().unregister("vipupdateui", observable);
    }
}
