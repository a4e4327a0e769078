/*
 * Builds the rows of a list of members waiting for review, each showing an avatar, a name and
 * accept and refuse buttons. Each button reports the choice to the BtnOnClickListener given in the
 * constructor. The listener gets the member id, a status string ("1" for accept, "0" for refuse),
 * the name and the row position. After the screen handles a decision, removeItem drops that row
 * and redraws the list.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetUnauthenticatedVipMemberListBean;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

public class MoreVipMemberReviewListAdapter extends AdapterBase<GetUnauthenticatedVipMemberListBean.MemberlistBean> {
    private Context context;
    private BtnOnClickListener listener;

    public MoreVipMemberReviewListAdapter(Context context, BtnOnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected View getExView(final int position, View convertView, ViewGroup parent) throws Exception {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.more_vip_member_review_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        final GetUnauthenticatedVipMemberListBean.MemberlistBean item = getItem(position);
        // A null item leaves the row as it was, with the views and click handlers from its last
        // use.
        if (item == null){
            return convertView;
        }
        final String userid = item.getMemberid();
        String name = item.getName();
        final String nick = name;
        String avatar = item.getAvatarurl();
        //用户昵称
        if (!AsStrUtils.isEmpty(nick)) {
            holder.moreVipMemberReviewListItemNameTv.setText(nick);
        } else {
            // Clearing the text stops a recycled row from still showing an earlier member's name.
            holder.moreVipMemberReviewListItemNameTv.setText("");
        }
        //用户头像
        Glide.with(context)
                .load(avatar)
                .placeholder(R.drawable.icon_defult_avatar)
                .error(R.drawable.icon_defult_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.moreVipMemberReviewListItemAvatarIv);
        // The handlers are replaced on every bind and keep the position from this bind, so each
        // tap reports the row as it was last drawn.
        holder.moreVipMemberReviewListItemAcceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBtnClick(userid, "1", nick, position);
                }
            }
        });
        holder.moreVipMemberReviewListItemRefuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBtnClick(userid, "0", nick, position);
                }
            }
        });

        return convertView;
    }

    /**
     * The caller must pass a position below the list size, because List.remove throws for an index
     * past the end. The full refresh runs even when nothing was removed, and it rebinds every row
     * so the captured positions match the shorter list.
     */
    public void removeItem(int position) {
        if (position >= 0 && !this.getList().isEmpty()) {
            this.getList().remove(position);
        }
        this.notifyDataSetChanged();
    }


    /**
     * The fields are filled by the generated binding class when the constructor calls
     * ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.more_vip_member_review_list_item_avatar_iv)
        RoundImageView moreVipMemberReviewListItemAvatarIv;
        @BindView(R.id.more_vip_member_review_list_item_name_tv)
        TextView moreVipMemberReviewListItemNameTv;
        @BindView(R.id.more_vip_member_review_list_item_accept_btn)
        TextView moreVipMemberReviewListItemAcceptBtn;
        @BindView(R.id.more_vip_member_review_list_item_refuse_btn)
        TextView moreVipMemberReviewListItemRefuseBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * status is "1" when the accept button is tapped and "0" when the refuse button is tapped.
     */
    public interface BtnOnClickListener {
        void onBtnClick(String userid, String status, String nick, int position);
    }
}
