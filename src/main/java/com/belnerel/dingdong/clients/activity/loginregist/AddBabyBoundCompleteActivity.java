/*
 * Second step of binding an existing baby: shows the id from the "childid" extra with a
 * placeholder avatar and the stored "userPhone" account, and asks how the user is related to the
 * baby. relationName is the state shared by the two pickers and the confirm button. A relation
 * comes from a bottom sheet or, for its last entry, from free-text input, and confirm is refused
 * until one is set. The presenter's success callback loadData saves the returned baby as the
 * current baby, closes both add-baby screens and opens MainActivity.
 */
package com.belnerel.dingdong.clients.activity.loginregist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.module_common.application.AppManager;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;
import com.belnerel.dingdong.module_common.mvp.presenter.AddBabyBoundCompletePresenter;
import com.belnerel.dingdong.module_common.mvp.view.AddBabyBoundCompleteView;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.view.dialog.InputDialog;
import com.belnerel.dingdong.module_common.view.dialog.MyBottomSheetDialog;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

import java.util.Arrays;
import java.util.List;

/**
 * 绑定宝宝第二步：显示找到的宝宝和要绑定的账号，选择与宝宝的关系后确认绑定。
 * Extra "childid": the baby id AddBabyBoundActivity checked.
 */
public class AddBabyBoundCompleteActivity extends BaseActivity implements AddBabyBoundCompleteView {

    /**
     * Filled by ButterKnife.bind in onCreate; these views are null until that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.add_baby_bound_complete_img)
    RoundImageView addBabyBoundCompleteImg;
    @BindView(R.id.add_baby_bound_complete_name_tv)
    TextView addBabyBoundCompleteNameTv;
    @BindView(R.id.add_baby_bound_complete_account_tv)
    TextView addBabyBoundCompleteAccountTv;
    @BindView(R.id.add_baby_bound_complete_relationship_tv)
    TextView addBabyBoundCompleteRelationshipTv;

    /**
     * Shown in this order in the bottom sheet, where a tapped position indexes this list directly.
     * The last entry must stay last, because the sheet listener treats the last position as the
     * free-text entry. With seven entries, position 1 picks "妈妈", and position 6 opens the input
     * dialog.
     */
    private static final List<String> RELATIONS = Arrays.asList("爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆", "其他");

    private AddBabyBoundCompletePresenter presenter;
    /**
     * Null when the screen is started without the extra; the name line then shows only its prefix.
     */
    private String childid;
    /**
     * Null until a relation is picked; the confirm branch refuses to send while it is empty.
     */
    private String relationName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_add_baby_bound_complete_layout);
        // Must run before any bound field below is touched.
        ButterKnife.bind(this);
        childid = getIntent().getStringExtra("childid");
        presenter = new AddBabyBoundCompletePresenter(this, this);
        initToolbarHelper();
        addBabyBoundCompleteImg.setImageResource(R.drawable.account_avatar_placeholder);
        addBabyBoundCompleteNameTv.setText("宝宝ID：" + (childid == null ? "" : childid));
        // 绑定到当前登录的账号
        addBabyBoundCompleteAccountTv.setText(BaseApplication.spUtil.getStrPreferenceByParamName(this, "userPhone"));
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("绑定宝宝");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @OnClick({R.id.add_baby_bound_complete_relationship_root, R.id.add_baby_conform_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_baby_bound_complete_relationship_root:
                showRelationShip();
                break;
            case R.id.add_baby_conform_btn:
                // Blocks confirm until a relation has been picked or typed, including after an
                // empty free-text entry.
                if (AsStrUtils.isEmpty(relationName)) {
                    ToastUtil.showToast(this, "您还没有选择与宝宝的关系");
                    return;
                }
                // Binding an existing baby: only the id and the relation are sent; name, birthday
                // and sex stay with the baby's record.
                presenter.addBaby(childid, "", "", "", relationName);
                break;
        }
    }

    private void showRelationShip() {
        // A new sheet is built on each tap, so nothing carries over between openings.
        MyBottomSheetDialog dialog = new MyBottomSheetDialog(this);
        dialog.setTitlestr("与宝宝的关系");
        dialog.setList(RELATIONS);
        dialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int position) {
                // The last item opens a free-text entry for relations that are not in the list.
                if (position == RELATIONS.size() - 1) {
                    showOtherRelationshipDailog();
                } else {
                    // For a listed relation the name is stored and shown at once, for example
                    // position 0 gives "爸爸".
                    relationName = RELATIONS.get(position);
                    addBabyBoundCompleteRelationshipTv.setText(relationName);
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        dialog.show();
    }

    private void showOtherRelationshipDailog() {
        final InputDialog dialog = new InputDialog(this);
        dialog.setInpiutHint("输入和孩子的关系");
        dialog.setLsn(new InputDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String text) {
                // The typed text is stored exactly as entered, untrimmed. If it is empty,
                // relationName becomes empty and confirm still refuses.
                dialog.dismiss();
                relationName = text;
                addBabyBoundCompleteRelationshipTv.setText(text);
            }
        });
        dialog.show();
    }

    @Override
    public void showLoading() {
        showLoadDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadDialog();
    }

    /**
     * As on AddBabyActivity: the bound baby becomes the main baby, then the main page opens and the
     * add-baby screens close.
     */
    @Override
    public void loadData(SysLoginBabylistBean data) {
        // Overwrites the current-baby preference keys with the bound baby's data and marks
        // "complete" as "1".
        BaseApplication.spUtil.setStrPreference(this, "babyid", data.getBabyid());
        BaseApplication.spUtil.setStrPreference(this, "babyname", data.getBabyname());
        BaseApplication.spUtil.setStrPreference(this, "sex", data.getSex());
        BaseApplication.spUtil.setStrPreference(this, "birthday", data.getBirthday());
        BaseApplication.spUtil.setStrPreference(this, "userChengwei", data.getTitle());
        BaseApplication.spUtil.setStrPreference(this, "babyAvatar", data.getBabyavatar());
        BaseApplication.spUtil.setStrPreference(this, "babyage", data.getBabyage());
        BaseApplication.spUtil.setIntPreference(this, "agecode", data.getAgecode());
        BaseApplication.spUtil.setStrPreference(this, "complete", "1");
        // Closes the two earlier add-baby screens by class, then opens the main page and finishes
        // this one, so no add-baby screen stays behind it.
        AppManager.getAppManager().finishActivity(AddBabyBoundActivity.class);
        AppManager.getAppManager().finishActivity(AddBabyActivity.class);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in onCreate when the screen is destroyed.
        presenter.detachView();
    }
}
