/*
 * Shows picture strings in a three-column grid that always ends with an add tile. getCount is one
 * more than the string list. getExView draws the plus icon at the position equal to getListCount
 * or for a null entry, and otherwise loads the string through Glide.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.utils.DisplayUtil;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

public class VoteSendPicPicsGridAdapter extends AdapterBase<String> {
	private Context mContext;
	private int screen;

	public VoteSendPicPicsGridAdapter(Context mContext) {
		this.mContext = mContext;
		screen = BaseApplication.screenWidth;
	}

	@Override
	public int getCount() {
		// The extra cell is added unconditionally, so an empty list still yields one add tile and
		// getCount is at least 1.
		return getList().size() + 1;
	}

	public int getListCount() {
		return getList().size();
	}

	public static class ViewHolder {
		@BindView(R.id.vote_pics_recycle_item_img)
		RoundImageView votePicsRecycleItemImg;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@Override
	protected View getExView(int position, View view, ViewGroup parent) throws Exception {
		ViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.vote_pics_recycle_item, parent, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}
		holder = (ViewHolder) view.getTag();
		String imgurl = getItem(position);
		ViewGroup.LayoutParams params = holder.votePicsRecycleItemImg.getLayoutParams();
		// Square cells of (screen - 28 dp) / 3, for example 332 px when the screen is 1080 px and
		// 28 dp is 84 px.
		params.width = (screen - DisplayUtil.dp2px(mContext, 28)) / 3;
		params.height = (screen - DisplayUtil.dp2px(mContext, 28)) / 3;
		holder.votePicsRecycleItemImg.setLayoutParams(params);
		if (imgurl != null) {
			// Picture strings load without a placeholder or error drawable, unlike the other
			// picture adapters here.
			Glide.with(mContext)
					.load(position == getListCount() ? R.drawable.icon_vote_add_works_plus : imgurl)
					.dontAnimate()
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(holder.votePicsRecycleItemImg);
		} else {
			Glide.with(mContext)
					.load(R.drawable.icon_vote_add_works_plus)
					.dontAnimate()
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(holder.votePicsRecycleItemImg);
		}

		return view;
	}

}
