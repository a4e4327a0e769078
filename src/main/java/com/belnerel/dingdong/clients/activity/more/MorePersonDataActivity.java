/*
 * Shows the signed-in user's avatar, nickname and phone from preferences, plus a role-group text
 * fetched from the server, and lets the nickname be edited. onCreate fills the views from
 * preferences before the presenter exists, then asks for the group status, which comes back
 * through LoadData. A confirmed nickname is kept in newNickName and sent to the server. updataData
 * then writes it to preferences, redraws the views and posts the refresh event that the baby
 * screen also uses.
 */
package com.belnerel.dingdong.clients.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetUserGroupStatusBean;
import com.belnerel.dingdong.module_common.mvp.presenter.MorePersonDataPresenter;
import com.belnerel.dingdong.module_common.mvp.view.MorePersonDataView;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.view.dialog.InputDialog;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

/**
 * 个人资料：头像、昵称、手机号（来自登录时保存的偏好设置）和所在角色组状态（服务器返回）。
 * Tapping the nickname row edits it; the new name is saved on the server, then in preferences.
 * No extras.
 */
public class MorePersonDataActivity extends BaseActivity implements MorePersonDataView, View.OnClickListener {

    private Toolbar toolbar;
    private RoundImageView avatarImg;
    private TextView nickNameTv;
    private TextView phoneTv;
    private TextView groupTv;
    private MorePersonDataPresenter presenter;
    /**
     * The name sent by the last save; it is stored once the server accepts it.
     */
    private String newNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_more_person_data_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        avatarImg = (RoundImageView) findViewById(R.id.more_person_data_avatar_img);
        nickNameTv = (TextView) findViewById(R.id.more_person_data_nick_name_tv);
        phoneTv = (TextView) findViewById(R.id.more_person_data_phone_tv);
        groupTv = (TextView) findViewById(R.id.more_person_data_group_tv);
        findViewById(R.id.more_person_data_nick_name_root).setOnClickListener(this);
        initToolbarHelper();
        // updateView reads only preferences, so it can run before the presenter is built.
        updateView();
        presenter = new MorePersonDataPresenter(this, this);
        presenter.doGetUserGroupStatus();
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("个人资料");
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * 显示保存的用户资料
     */
    private void updateView() {
        // Logout removes all three of these keys, so afterwards this shows "未设置", an empty phone
        // and the placeholder avatar.
        String userName = BaseApplication.spUtil.getStrPreferenceByParamName(this, "userName");
        String userPhone = BaseApplication.spUtil.getStrPreferenceByParamName(this, "userPhone");
        String imgUrl = BaseApplication.spUtil.getStrPreferenceByParamName(this, "userImage");
        nickNameTv.setText(AsStrUtils.isEmpty(userName) ? "未设置" : userName);
        phoneTv.setText(userPhone);
        if (!AsStrUtils.isEmpty(imgUrl)) {
            // DiskCacheStrategy.ALL keeps both the downloaded source and the resized image in
            // Glide's disk cache.
            Glide.with(this)
                    .load(imgUrl)
                    .placeholder(R.drawable.account_avatar_placeholder)
                    .error(R.drawable.account_avatar_placeholder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(avatarImg);
        } else {
            // With no URL the placeholder is set directly, so an avatar shown earlier does not
            // stay after the URL is cleared.
            avatarImg.setImageResource(R.drawable.account_avatar_placeholder);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_person_data_nick_name_root:
                showNickNameDialog();
                break;
        }
    }

    private void showNickNameDialog() {
        final InputDialog dialog = new InputDialog(this);
        dialog.setInpiutHint("请输入昵称");
        dialog.setLsn(new InputDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String text) {
                dialog.dismiss();
                // Kept before the request so updataData can store it when the server accepts; a
                // later confirm overwrites it.
                newNickName = text;
                // The presenter sends its first argument as the request's "value" and its second
                // as "type", the field being changed.
                presenter.saveUserData(text, "nickname");
            }
        });
        dialog.show();
    }

    /**
     * group_role is the server's text for the user's role group, e.g. which group and whether it is
     * confirmed; the bean itself carries nothing the screen shows.
     */
    @Override
    public void LoadData(GetUserGroupStatusBean data, String group_role) {
        // A null or empty role text clears the row.
        groupTv.setText(AsStrUtils.isEmpty(group_role) ? "" : group_role);
    }

    @Override
    public void updataData() {
        // 昵称修改成功：保存并通知"我的"页面刷新
        if (!AsStrUtils.isEmpty(newNickName)) {
            // An empty name is not written, but the view is still redrawn and the event still
            // posted.
            BaseApplication.spUtil.setStrPreference(this, "userName", newNickName);
        }
        updateView();
        // Code 3 matches the event MoreBabyInfoActivity posts after its saves.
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
