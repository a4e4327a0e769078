/*
 * Shows auth records as rows with the garden name, a formatted address, director name and phone,
 * an audit status icon, and a background that marks the owner's record. A LayoutInflater is made
 * once from the constructor's context and reused for new rows, while recycled rows keep their
 * ViewHolder in the view tag. Each bind sets or clears all four text fields, so a reused row does
 * not carry old values. The exception is a null item, for which the row is returned untouched.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetMyAuthRecordBean;

public class MoreVipAuthRecordAdapter extends AdapterBase<GetMyAuthRecordBean.AuthlistBean> {

    private Context mContext;
    /**
     * Built once in the constructor, so getExView does not have to fetch an inflater for every
     * row.
     */
    private LayoutInflater inflater;

    public MoreVipAuthRecordAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected View getExView(final int position, View convertView, ViewGroup parent) throws Exception {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.more_vip_auth_record_list_item, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        final GetMyAuthRecordBean.AuthlistBean data = getItem(position);
        if (data == null) {
            return convertView;
        }
        String gardenname = data.getKindergardenname();
        String name = data.getName();
        String phone = data.getPhone();
        String address = data.getAddress();
        String status = data.getStatus();
        String isowner = data.getIsowner();
        if (!AsStrUtils.isEmpty(gardenname)) {
            holder.moreVipAuthRecordListItemGardenNameTv.setText(gardenname);
        } else {
            holder.moreVipAuthRecordListItemGardenNameTv.setText("");
        }
        if (!AsStrUtils.isEmpty(address)) {
            // Address, name and phone each go into their own resource format string, and each is
            // cleared when its value is empty.
            holder.moreVipAuthRecordListItemGardenAddressTv.setText(String.format(mContext.getString(R.string.auth_record_garden_address_format),address));
        } else {
            holder.moreVipAuthRecordListItemGardenAddressTv.setText("");
        }
        if (!AsStrUtils.isEmpty(name)) {
            holder.moreVipAuthRecordListItemDirectorNameTv.setText(String.format(mContext.getString(R.string.auth_record_director_name_format),name));
        } else {
            holder.moreVipAuthRecordListItemDirectorNameTv.setText("");
        }
        if (!AsStrUtils.isEmpty(phone)) {
            holder.moreVipAuthRecordListItemDirectorPhoneTv.setText(String.format(mContext.getString(R.string.auth_record_director_phone_format),phone));
        } else {
            holder.moreVipAuthRecordListItemDirectorPhoneTv.setText("");
        }
//        状态0是未通过1待审核2通过
        int resid = 0;
        // The switch compares the status text with the three codes; any other value matches no
        // case and leaves resid at 0, which names no drawable resource, so the image falls back to
        // icon_pic_holder, set below as both placeholder and error image.
        switch (status) {
//          已拒绝
            case "0":
                resid = R.drawable.icon_vip_auth_record_refused;
                break;
//          待通过
            case "1":
                resid = R.drawable.icon_vip_auth_record_waiting;
                break;
//          已通过
            case "2":
                resid = R.drawable.icon_vip_auth_record_succeed;
                break;
        }
        // The status icon is a local drawable, but it still goes through Glide, with the same
        // holder picture shown while loading and on failure.
        Glide.with(mContext).load(resid).dontAnimate().placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.moreVipAuthRecordListItemAuditStatus);
        //是负责人显示蓝色背景
        if (!AsStrUtils.isEmpty(isowner)&&isowner.equals("1")) {
            convertView.setBackgroundResource(R.drawable.bluetowhite_color_shape);
        } else {
            convertView.setBackgroundResource(R.color.white);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.more_vip_auth_record_list_item_garden_name_tv)
        TextView moreVipAuthRecordListItemGardenNameTv;
        @BindView(R.id.more_vip_auth_record_list_item_garden_address_tv)
        TextView moreVipAuthRecordListItemGardenAddressTv;
        @BindView(R.id.more_vip_auth_record_list_item_director_name_tv)
        TextView moreVipAuthRecordListItemDirectorNameTv;
        @BindView(R.id.more_vip_auth_record_list_item_director_phone_tv)
        TextView moreVipAuthRecordListItemDirectorPhoneTv;
        @BindView(R.id.more_vip_auth_record_list_item_audit_status)
        ImageView moreVipAuthRecordListItemAuditStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
