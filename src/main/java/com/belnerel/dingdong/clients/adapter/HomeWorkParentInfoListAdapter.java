/*
 * Fills the rows of a list of parent contacts from HomeWorkFansFollowListItemData. Each row shows
 * a name, a phone with a registration notice, and either an avatar or a selection checkbox,
 * depending on the multiple-check mode. Selection state lives in each item's checked flag. Row
 * clicks, SelectAll, isCheckedAll, GetCheckedData and GetCheckedCount all read or write that flag,
 * and only items whose isregistered value is 1 take part. The owner receives call-button taps, and
 * every row click in multi mode, through OnCallBtnClickListener.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkFansFollowListItemData;
import com.belnerel.dingdong.module_common.view.dialog.OneBtnDialog;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

public class HomeWorkParentInfoListAdapter extends AdapterBase<HomeWorkFansFollowListItemData> {

    private Context context;
    /**
     * Read in getExView on each bind. The setter does not refresh the list, so rows already drawn
     * keep their old mode until they are rebound.
     */
    private boolean isMultipleCheck;

    public void setMultipleCheck(boolean multipleCheck) {
        isMultipleCheck = multipleCheck;
    }

    /**
     * Optional. Every use is null-checked, so with no listener set, taps reach nobody.
     */
    private OnCallBtnClickListener onCallBtnClickListener;

    public void setOnCallBtnClickListener(OnCallBtnClickListener onCallBtnClickListener) {
        this.onCallBtnClickListener = onCallBtnClickListener;
    }

    public HomeWorkParentInfoListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View getExView(int i, View view, ViewGroup viewGroup) throws Exception {
        ViewHolder holder = null;
        // A recycled row reuses the ViewHolder stored in its tag. A new holder is created only
        // when the row is first inflated.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.home_work_parent_info_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        holder = (ViewHolder) view.getTag();
        final HomeWorkFansFollowListItemData homeWorkFansFollowListItemData = getList().get(i);
        // For a null item the reused row is returned untouched, still showing whatever the
        // previous item put there.
        if (homeWorkFansFollowListItemData == null) {
            return view;
        }
        String name = homeWorkFansFollowListItemData.getName();
        String avatar = homeWorkFansFollowListItemData.getAvatar();
        final String phone = homeWorkFansFollowListItemData.getPhone();

        final int isregistered = homeWorkFansFollowListItemData.getIsregistered();

        boolean isChecked = homeWorkFansFollowListItemData.isChecked();

        if (!AsStrUtils.isEmpty(name)) {

            holder.homeWorkParentInfoListItemNameTv.setVisibility(View.VISIBLE);
            holder.homeWorkParentInfoListItemNameTv.setText(name);

        } else {
            holder.homeWorkParentInfoListItemNameTv.setVisibility(View.GONE);
        }

        // A registered user (isregistered 1) shows the phone in the auxiliary text colour. Any
        // other value shows it in dark yellow with a fixed notice appended.
        if (!AsStrUtils.isEmpty(phone)) {

            if (isregistered == 1) {

                holder.homeWorkParentInfoListItemDescTv.setTextColor(context.getResources().getColor(R.color.content_aux_text_color));
                holder.homeWorkParentInfoListItemDescTv.setText(phone);

            } else {

                holder.homeWorkParentInfoListItemDescTv.setTextColor(context.getResources().getColor(R.color.text_dark_yellow));
                holder.homeWorkParentInfoListItemDescTv.setText(phone + " 未注册晨星课堂App");

            }
        } else {
            holder.homeWorkParentInfoListItemDescTv.setText("");
        }

        // A new listener is set on every bind, so the captured phone belongs to the current item
        // and not to a recycled row's earlier one.
        holder.homeWorkParentInfoListItemCallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onCallBtnClickListener != null) {
                    onCallBtnClickListener.onCallBtnClick(phone);
                }
            }
        });

        if (isMultipleCheck) {

            holder.homeWorkParentInfoListItemAvatarIv.setVisibility(View.GONE);
            holder.homeWorkParentInfoListItemCheckbox.setVisibility(View.VISIBLE);
            // The box shows checked only for registered items, so an unregistered item whose flag
            // is true still appears unchecked.
            holder.homeWorkParentInfoListItemCheckbox.setChecked(isChecked && isregistered == 1);

            final ViewHolder finalHolder = holder;
            // Tapping a registered row flips both the checkbox and the item's flag, so they stay
            // in step after recycling. Tapping an unregistered row opens a dialog instead.
            // onChecked fires in both cases.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isregistered == 1) {
                        if (finalHolder.homeWorkParentInfoListItemCheckbox.isChecked()) {
                            finalHolder.homeWorkParentInfoListItemCheckbox.setChecked(false);
                            homeWorkFansFollowListItemData.setChecked(false);
                        } else {
                            finalHolder.homeWorkParentInfoListItemCheckbox.setChecked(true);
                            homeWorkFansFollowListItemData.setChecked(true);
                        }
                    } else {
                        showToastDialog();
                    }

                    if (onCallBtnClickListener != null) {
                        onCallBtnClickListener.onChecked();
                    }
                }
            });

        } else {

            holder.homeWorkParentInfoListItemCheckbox.setVisibility(View.GONE);
            holder.homeWorkParentInfoListItemAvatarIv.setVisibility(View.VISIBLE);
            // Glide shows the default avatar while loading and on failure. DiskCacheStrategy.ALL
            // keeps both the source and the resized image on disk.
            Glide.with(context)
                    .load(avatar)
                    .placeholder(R.drawable.icon_defult_avatar)
                    .error(R.drawable.icon_defult_avatar)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.homeWorkParentInfoListItemAvatarIv);
        }
        return view;
    }

    /**
     * Unregistered items are ignored, so an empty list, or one with no registered items, gives
     * true. For example, [registered checked, registered unchecked, unregistered unchecked] gives
     * false because of the second item.
     */
    public boolean isCheckedAll() {
        boolean allCheck = true;

        for (int i = 0; i < getList().size(); i++) {
            if (getList().get(i).getIsregistered() == 1) {

                if (!getList().get(i).isChecked()) {
                    allCheck = false;
                }
            }
        }

        return allCheck;
    }

    /**
     * Works from the caller's current state: true unchecks all registered items and false checks
     * them, leaving unregistered items alone. notifyDataSetChanged then rebinds the visible rows
     * so their checkboxes match.
     */
    public void SelectAll(boolean isCheckedAll) {

        if (isCheckedAll) {

            for (int i = 0; i < getList().size(); i++) {
                if (getList().get(i).getIsregistered() == 1) {

                    getList().get(i).setChecked(false);

                }
            }

        } else {

            for (int i = 0; i < getList().size(); i++) {
                if (getList().get(i).getIsregistered() == 1) {

                    getList().get(i).setChecked(true);

                }
            }

        }

        notifyDataSetChanged();
    }

    /**
     * Joins the user ids of checked, registered items with commas. For example, ids 7 and 12 give
     * "7,12", and with none checked the result is an empty string.
     */
    public String GetCheckedData() {

        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < getList().size(); i++) {

            HomeWorkFansFollowListItemData data = getList().get(i);

            if (data.getIsregistered() == 1 && data.isChecked()) {
                stringBuilder.append(data.getUserid());
                stringBuilder.append(",");
            }

        }

        if (stringBuilder.toString().length() > 0) {

            // Drops the trailing comma that the loop leaves after the last id.
            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));

        }

        return stringBuilder.toString();

    }

    /**
     * Uses the same test as GetCheckedData, so it equals the number of ids that method joins.
     */
    public int GetCheckedCount() {

        int checkedCount = 0;

        for (int i = 0; i < getList().size(); i++) {

            HomeWorkFansFollowListItemData data = getList().get(i);

            if (data.getIsregistered() == 1 && data.isChecked()) {

                checkedCount++;

            }

        }

        return checkedCount;
    }

    /**
     * Opened when an unregistered row is tapped in multi mode. The confirm callback adds nothing
     * beyond the dialog's own handling.
     */
    private void showToastDialog() {

        OneBtnDialog oneBtnDialog = new OneBtnDialog(context);
        oneBtnDialog.setMessageStr("该学生(家长)是非注册用户,请联系其注册后再选择");
        oneBtnDialog.setLsn(new OneBtnDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {

            }
        });

        oneBtnDialog.show();
    }

    static class ViewHolder {
        @BindView(R.id.home_work_parent_info_list_item_avatar_iv)
        RoundImageView homeWorkParentInfoListItemAvatarIv;
        @BindView(R.id.home_work_parent_info_list_item_name_tv)
        TextView homeWorkParentInfoListItemNameTv;
        @BindView(R.id.home_work_parent_info_list_item_desc_tv)
        TextView homeWorkParentInfoListItemDescTv;
        @BindView(R.id.home_work_parent_info_list_item_call_btn)
        ImageView homeWorkParentInfoListItemCallBtn;
        @BindView(R.id.home_work_parent_info_list_item_checkbox)
        CheckBox homeWorkParentInfoListItemCheckbox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onCallBtnClick receives the row's phone, which may be null or empty. onChecked carries no
     * data about which row changed.
     */
    public interface OnCallBtnClickListener {

        void onCallBtnClick(String phone);

        void onChecked();

    }
}
