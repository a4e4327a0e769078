/*
 * Lists VIP member activity pictures, one ImageView row per ActivitylistBean. Each row loads the
 * entry's image URL through Glide, with a placeholder shown while loading and on error.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetVipMemberInfoBean;

public class VipInfoPicAdapter extends AdapterBase<GetVipMemberInfoBean.ActivitylistBean> {
	private Context mContext;

	public VipInfoPicAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public static class ViewHolder {
		@BindView(R.id.vip_info_pic_list_item_pic_iv)
		ImageView vipInfoPicListItemPicIv;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent)
			throws Exception {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.vip_info_pic_list_item, null);
			// The holder is created together with a new row and stored as the row's tag. Recycled
			// rows reuse that holder, so ButterKnife binding runs once per inflated row.
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		GetVipMemberInfoBean.ActivitylistBean data = getItem(position);
		// Both new and recycled rows read the holder back from the tag, so they go through the
		// same code below.
		holder = (ViewHolder) convertView.getTag();
		String imgurl = data.getImageurl();
		// Full disk caching keeps both the downloaded and the resized image, so scrolling back to
		// a row can be served from cache.
		Glide.with(mContext)
				.load(imgurl)
				.placeholder(R.drawable.icon_pic_holder)
				.error(R.drawable.icon_pic_holder)
				.dontAnimate()
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(holder.vipInfoPicListItemPicIv);
		return convertView;
	}
}
