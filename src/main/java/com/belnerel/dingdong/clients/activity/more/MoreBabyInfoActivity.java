/*
 * Shows the current baby's profile from the babies stored at sign-in and lets each field be
 * edited. onCreate picks the stored baby whose babyid matches the "babyid" preference and fills
 * the rows. A tap opens an input dialog, the date picker or the sex chooser, and each of these
 * ends in save. save keeps the field and value in pendingType and pendingValue and asks the
 * presenter to send them. When the presenter calls loadData, that pair goes into the baby, the
 * preferences and the database, the rows are redrawn and an RxBus event is posted. Only one pair
 * is kept, so a second save started before the first answers replaces it.
 */
package com.belnerel.dingdong.clients.activity.more;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.image.ImageListBrowseActivity;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;
import com.belnerel.dingdong.module_common.mvp.presenter.MoreBabyInfoPresenter;
import com.belnerel.dingdong.module_common.mvp.view.MoreBabyInfoView;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.utils.UtilAndroid;
import com.belnerel.dingdong.module_common.view.dialog.InputDialog;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;
import com.melnotro.lib.utils.AsStrUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 宝宝资料：当前（主）宝宝的头像、昵称、生日、性别、称谓和ID。No extras: the baby is the one whose
 * id is stored under "babyid", read from the babies saved at sign-in. Each edit is saved on the
 * server (the request carries babyid), then in the stored baby and, for the keys kept there, in
 * preferences.
 */
public class MoreBabyInfoActivity extends BaseActivity implements MoreBabyInfoView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.baby_info_head_img)
    RoundImageView babyInfoHeadImg;
    @BindView(R.id.baby_info_nick_name_tv)
    TextView babyInfoNickNameTv;
    @BindView(R.id.baby_info_birth_tv)
    TextView babyInfoBirthTv;
    @BindView(R.id.baby_info_sex_tv)
    TextView babyInfoSexTv;
    @BindView(R.id.baby_info_relationship_tv)
    TextView babyInfoRelationshipTv;
    @BindView(R.id.baby_info_id_tv)
    TextView babyInfoIdTv;

    /**
     * Created in onCreate and detached in onDestroy; every save goes through it.
     */
    private MoreBabyInfoPresenter presenter;
    /**
     * Null when no stored baby matches the "babyid" preference; updateView and onClick both stop
     * early in that case.
     */
    private SysLoginBabylistBean baby;
    /**
     * The field (server "type") and value of the save under way; applied locally once it succeeds.
     */
    private String pendingType;
    private String pendingValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_baby_info_layout);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.more_baby_info));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        presenter = new MoreBabyInfoPresenter(this, this);
        // baby may be null here, and onClick then refuses every action, so no edit path runs
        // without a baby.
        baby = findCurrentBaby();
        updateView();
    }

    /**
     * Returns the first stored baby with a non-null babyid equal to the preference. A missing
     * preference or no match gives null, for example after logout removes "babyid".
     */
    private SysLoginBabylistBean findCurrentBaby() {
        String babyid = BaseApplication.spUtil.getStrPreferenceByParamName(this, "babyid");
        List<SysLoginBabylistBean> list = BaseApplication.db.findAll(SysLoginBabylistBean.class);
        for (SysLoginBabylistBean bean : list) {
            if (bean.getBabyid() != null && bean.getBabyid().equals(babyid)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * With no baby the views keep their layout defaults. The avatar is loaded only when a URL is
     * present, so an empty one leaves the image as it was.
     */
    private void updateView() {
        if (baby == null) {
            return;
        }
        babyInfoNickNameTv.setText(baby.getBabyname());
        babyInfoBirthTv.setText(baby.getBirthday());
        // Any sex value other than "1" or "0", including null, shows as an empty row.
        babyInfoSexTv.setText("1".equals(baby.getSex()) ? "男" : "0".equals(baby.getSex()) ? "女" : "");
        babyInfoRelationshipTv.setText(baby.getTitle());
        babyInfoIdTv.setText(baby.getBabyid());
        if (!AsStrUtils.isEmpty(baby.getBabyavatar())) {
            Glide.with(this).load(baby.getBabyavatar()).dontAnimate()
                    .placeholder(R.drawable.icon_defult_avatar).error(R.drawable.icon_defult_avatar)
                    .into(babyInfoHeadImg);
        }
    }

    public void onClick(View view) {
        // Without a stored baby there is nothing to show or edit.
        if (baby == null) {
            showToast("未找到宝宝信息");
            return;
        }
        switch (view.getId()) {
            case R.id.baby_info_head_img:
            case R.id.baby_info_head_img_root_rl:
                if (AsStrUtils.isEmpty(baby.getBabyavatar())) {
                    showToast("还没有设置头像");
                } else {
                    Intent intent = new Intent(this, ImageListBrowseActivity.class);
                    // The browser takes a list of URLs and a start index; a one-element list with
                    // position 0 shows just the avatar.
                    intent.putExtra("list", new ArrayList<>(Arrays.asList(baby.getBabyavatar())));
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
                break;
            case R.id.baby_info_nick_name_root:
                showInputDialog("请输入宝宝昵称", "babyname");
                break;
            case R.id.baby_info_relationship_root:
                showInputDialog("输入和孩子的关系", "title");
                break;
            case R.id.baby_info_birth_root:
                showBirthDialog();
                break;
            case R.id.baby_info_sex_root:
                showSexDialog();
                break;
            case R.id.baby_info_id_qr_code_root:
                // The row with the QR-code id copies the baby ID as plain text.
                UtilAndroid.copyText(this, baby.getBabyid());
                showToast("宝宝ID已复制");
                break;
        }
    }

    /**
     * type is the server field name and is passed unchanged to save; the dialog closes before the
     * request starts.
     */
    private void showInputDialog(String hint, final String type) {
        final InputDialog dialog = new InputDialog(this);
        dialog.setInpiutHint(hint);
        dialog.setLsn(new InputDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String text) {
                dialog.dismiss();
                save(type, text);
            }
        });
        dialog.show();
    }

    private void showBirthDialog() {
        Calendar calendar = Calendar.getInstance();
        // Starts the picker at the stored birthday when it splits into exactly three parts. For
        // example "2019-03-07" gives year 2019, month index 2 (Calendar months are zero-based) and
        // day 7. Any other shape, or no birthday, starts the picker at today.
        String[] parts = AsStrUtils.isEmpty(baby.getBirthday()) ? new String[0] : baby.getBirthday().split("-");
        if (parts.length == 3) {
            calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, so year 2019, month 2 and day 7 become
                // "2019-03-07", the same form the split above reads back.
                save("birthday", String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // A baby is not born in the future.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private void showSexDialog() {
        // show() runs before the window content is replaced. An AlertDialog installs its own
        // layout when it is shown, so a layout set earlier would be overwritten; this one replaces
        // it with the sex chooser.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_baby_info_sex);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // "1" is male and "0" female, as everywhere the babies' sex is stored.
        window.findViewById(R.id.dialog_baby_sex_male_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                save("sex", "1");
            }
        });
        window.findViewById(R.id.dialog_baby_sex_female_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                save("sex", "0");
            }
        });
    }

    /**
     * Only the latest field and value are remembered, so loadData applies whatever save was called
     * last.
     */
    private void save(String type, String value) {
        pendingType = type;
        pendingValue = value;
        // The presenter sends its first argument as the request's "value" and its second as
        // "type", the field being changed.
        presenter.saveBabyData(value, type);
    }

    /**
     * The save went through: the stored baby and the preferences the app reads take the new value.
     */
    @Override
    public void loadData() {
        // Each case writes the new value to the bean and to the preference key that screens read
        // for that field.
        switch (pendingType) {
            case "babyname":
                baby.setBabyname(pendingValue);
                BaseApplication.spUtil.setStrPreference(this, "babyname", pendingValue);
                break;
            case "birthday":
                baby.setBirthday(pendingValue);
                BaseApplication.spUtil.setStrPreference(this, "birthday", pendingValue);
                break;
            case "sex":
                baby.setSex(pendingValue);
                BaseApplication.spUtil.setStrPreference(this, "sex", pendingValue);
                break;
            case "title":
                baby.setTitle(pendingValue);
                // The relationship goes under the key "userChengwei", not "title"; the logout in
                // MoreSettingActivity removes that same key.
                BaseApplication.spUtil.setStrPreference(this, "userChengwei", pendingValue);
                break;
        }
        // Persists the changed bean, so the next findCurrentBaby reads the new value.
        BaseApplication.db.update(baby);
        updateView();
        // Code 3 is the same event MorePersonDataActivity posts after a profile change; logout
        // posts 2.
        RxBus.get().post("notifyLoginUpdateUI", 3);
    }

    @Override
    public void showLoading() {
        showLoadDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
