/*
 * Shows garden members as rows with an avatar, a name, an optional role tag and an optional arrow.
 * The tag depends only on the member's own flags. The arrow also depends on the viewer's roles,
 * which callers pass in through setMyadmin and setMyMaster. Both start at 0 and are read on every
 * bind, so rows drawn before a setter call keep their old arrow until they are bound again.
 * Recycled rows keep their ViewHolder in the view tag, and every visible part is set on each bind.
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
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetVipMemberListBean;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

public class MoreVipGardenHomeMemberListAdapter extends AdapterBase<GetVipMemberListBean.MemberlistBean> {

    private Context context;
    /**
     * The viewer's own flags are only ever compared with 1; any other value counts as not set.
     */
    private int myadmin;
    private int mymaster;

    public MoreVipGardenHomeMemberListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.more_vip_gardenhome_member_list_item, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        GetVipMemberListBean.MemberlistBean data = getItem(position);
        if (data==null){
            return convertView;
        }
        String name = data.getName();
        String avatarurl = data.getAvatarurl();
        int isadmin = data.getIsadmin();
        int ismaster = data.getIsmaster();
        int isme = data.getIsme();
        if (!AsStrUtils.isEmpty(name)) {
            holder.moreVipGardenHomeMemberListItemTitleTv.setText(name);
        } else {
            holder.moreVipGardenHomeMemberListItemTitleTv.setText("");
        }
//        是管理员
        if (isadmin == 1) {
            holder.moreVipGardenHomeMemberListItemTagIv.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.icon_vip_member_gi).placeholder(R.drawable.icon_pic_holder)
                    .error(R.drawable.icon_pic_holder).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate().into(holder.moreVipGardenHomeMemberListItemTagIv);
        } else if (ismaster == 1) {
//            是负责人
            holder.moreVipGardenHomeMemberListItemTagIv.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.icon_vip_member_director).placeholder(R.drawable.icon_pic_holder)
                    .error(R.drawable.icon_pic_holder).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate().into(holder.moreVipGardenHomeMemberListItemTagIv);
        } else if (isme == 1) {
//            是自己
            holder.moreVipGardenHomeMemberListItemTagIv.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.icon_vip_member_me).placeholder(R.drawable.icon_pic_holder)
                    .error(R.drawable.icon_pic_holder).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate().into(holder.moreVipGardenHomeMemberListItemTagIv);
        } else {
//            普通成员
            holder.moreVipGardenHomeMemberListItemTagIv.setVisibility(View.GONE);
        }
        //我是管理员或者有标识是自己可以跳转
        if (myadmin == 1 || isme == 1) {
            holder.moreVipGardenhomeMemberListItemArrowIv.setVisibility(View.VISIBLE);
        } else if (mymaster==1 && (isadmin != 1  && ismaster != 1)) {
            //我是负责人且当前成员不是管理员也不是负责人
            holder.moreVipGardenhomeMemberListItemArrowIv.setVisibility(View.VISIBLE);
        } else {
            holder.moreVipGardenhomeMemberListItemArrowIv.setVisibility(View.GONE);

        }
        // The avatar loads last and uses icon_defult_avatar as both placeholder and error image.
        Glide.with(context).load(avatarurl).placeholder(R.drawable.icon_defult_avatar)
                .error(R.drawable.icon_defult_avatar).diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate().into(holder.moreVipGardenHomeMemberListItemAvatarIv);
        return convertView;
    }

    public void setMyadmin(int myadmin) {
        this.myadmin = myadmin;
    }

    public void setMyMaster(int mymaster) {
        this.mymaster = mymaster;
    }

    static class ViewHolder {
        @BindView(R.id.more_vip_gardenhome_member_list_item_avatar_iv)
        RoundImageView moreVipGardenHomeMemberListItemAvatarIv;
        @BindView(R.id.more_vip_gardenhome_member_list_item_title_tv)
        TextView moreVipGardenHomeMemberListItemTitleTv;

        @BindView(R.id.more_vip_gardenhome_member_list_item_tag_iv)
        ImageView moreVipGardenHomeMemberListItemTagIv;
        @BindView(R.id.more_vip_gardenhome_member_list_item_arrow_iv)
        ImageView moreVipGardenhomeMemberListItemArrowIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
