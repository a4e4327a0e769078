/*
 * Shows a three-column grid of a work's pictures, with a cover flag and an optional trailing add
 * tile. While editable, getCount reports one more than the list so the last cell can become the
 * plus icon; setEditable(false) drops that cell. getListCount gives the real picture count, which
 * getExView compares against the position to tell the add tile from a picture.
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
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetKindergartenDIYWorkInfoBean;
import com.belnerel.dingdong.module_common.utils.DisplayUtil;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

public class VoteAddWorksPicsGridAdapter extends AdapterBase<GetKindergartenDIYWorkInfoBean.ImagelistBean> {
	private Context mContext;
	private int screen;
	/**
	 * Editable by default, so a new adapter counts the extra add cell.
	 */
	private boolean isEditable = true;


	public VoteAddWorksPicsGridAdapter(Context mContext) {
		this.mContext = mContext;
		screen = BaseApplication.screenWidth;
	}

	public void setEditable(boolean editable) {
		isEditable = editable;
	}

	@Override
	public int getCount() {
		if (isEditable) {
			// Example: three pictures while editable give four cells, positions 0 to 2 for
			// pictures and 3 for the add tile.
			return getList().size() + 1;
		} else {
			return getList().size();
		}
	}

	public int getListCount() {
		return getList().size();
	}

	public static class ViewHolder {
		@BindView(R.id.vote_pics_recycle_item_img)
		RoundImageView votePicsRecycleItemImg;
		@BindView(R.id.vote_pics_recycle_item_flag)
		ImageView votePicsRecycleItemFlag;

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
		GetKindergartenDIYWorkInfoBean.ImagelistBean data = getItem(position);
		ViewGroup.LayoutParams params = holder.votePicsRecycleItemImg.getLayoutParams();
		// Cells are square: the screen width minus 28 dp, split three ways. On a 1080 px screen
		// where 28 dp is 84 px, that is 332 px per side.
		params.width = (screen - DisplayUtil.dp2px(mContext, 28)) / 3;
		params.height = (screen - DisplayUtil.dp2px(mContext, 28)) / 3;
		holder.votePicsRecycleItemImg.setLayoutParams(params);
		if (data != null) {
			String imgurl = data.getImageurl();
			int iscover = data.getIscover();
			data.getStatus();
			// The flag shows only when iscover is 1 and is GONE otherwise, so it takes no space.
			holder.votePicsRecycleItemFlag.setVisibility(iscover == 1 ? View.VISIBLE : View.GONE);
			// At the position equal to the list size, the plus drawable replaces the URL. The add
			// tile therefore shows there even when the item there is not null.
			Glide.with(mContext)
					.load(position == getListCount() ? R.drawable.icon_vote_add_works_plus : imgurl)
					.placeholder(R.drawable.icon_pic_holder)
					.error(R.drawable.icon_pic_holder)
					.dontAnimate()
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(holder.votePicsRecycleItemImg);
		} else {
			// A null item always draws the add tile without a flag, whatever its position.
			holder.votePicsRecycleItemFlag.setVisibility(View.GONE);
			Glide.with(mContext)
					.load(R.drawable.icon_vote_add_works_plus)
					.placeholder(R.drawable.icon_pic_holder)
					.error(R.drawable.icon_pic_holder)
					.dontAnimate()
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(holder.votePicsRecycleItemImg);
		}

		return view;
	}

}
