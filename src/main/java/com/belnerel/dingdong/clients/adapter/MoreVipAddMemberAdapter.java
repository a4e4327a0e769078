/*
 * Lists VIP member entries as rows that show name and phone next to a delete button. getExView
 * reuses the holder kept in a recycled row's tag, fills the text, and wires the button so it
 * reports the row position to the OnDeleteBtnClickListener given at construction. The entry is
 * removed only when deleteItem is called, which drops it from the list and refreshes the rows.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetVipMemberInfoBean;
import com.belnerel.dingdong.module_common.utils.LogUtil;

public class MoreVipAddMemberAdapter extends AdapterBase<GetVipMemberInfoBean.InfoBean> {

    private final Context mContext;
    private OnDeleteBtnClickListener listener;

    public MoreVipAddMemberAdapter(Context context, OnDeleteBtnClickListener listener) {
        mContext = context;
        this.listener = listener;
    }

    @Override
    protected View getExView(final int pos, View convertView, ViewGroup parent) throws Exception {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.more_vip_add_member_item_layout, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Reads straight from getList() by index; a null entry returns the row as it is, so its
        // text and click handler stay as they were from its last use.
        final GetVipMemberInfoBean.InfoBean data = getList().get(pos);
        if (data == null) {
            return convertView;
        }
        String name = data.getName();
        String phone = data.getPhone();
        // The text is set only when both parts are present, and cleared otherwise. For example,
        // name "Ann" and phone "555" show "Ann - 555".
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
            holder.moreVipAddMemberItemNameTv.setText(name + " - " + phone);
        } else {
            holder.moreVipAddMemberItemNameTv.setText("");
        }
        // A new listener is set on every bind, so a recycled button reports the position of the
        // row it now shows rather than the one it was made for; with a null listener the click
        // does nothing.
        holder.moreVipAddMemberItemDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteBtnClick(pos);
                }
            }
        });
        return convertView;
    }

    public void deleteItem(int position) {
        LogUtil.d("MoreVipAddMemberAdapter","position:"+position);
        // A negative position or an empty list skips the removal, but notifyDataSetChanged still
        // runs, so for example deleteItem(-1) only redraws the rows.
        if (position >= 0 && !getList().isEmpty()) {
            getList().remove(position);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.more_vip_add_member_item_name_tv)
        TextView moreVipAddMemberItemNameTv;
        @BindView(R.id.more_vip_add_member_item_delete_btn)
        TextView moreVipAddMemberItemDeleteBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnDeleteBtnClickListener {

        void onDeleteBtnClick(int position);

    }


}
