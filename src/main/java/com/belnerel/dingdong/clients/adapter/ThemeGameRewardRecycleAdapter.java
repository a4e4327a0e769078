/*
 * Binds each theme game reward to a grid cell and sizes its three images from the screen width
 * read at construction. convert scales the reward picture and its title image against a third of
 * the screen. It loads both images through Glide with full disk caching and shows the new badge
 * only for rewards whose flag is 1.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetThemeRewardListBean;
import com.belnerel.dingdong.module_common.utils.LogUtil;

public class ThemeGameRewardRecycleAdapter extends BaseQuickAdapter<GetThemeRewardListBean.RewardsBean, BaseViewHolder> {
	/**
	 * Screen width in pixels, read once from BaseApplication when the adapter is built; convert
	 * reuses it for every cell.
	 */
	private int screen;

	public ThemeGameRewardRecycleAdapter(int layoutResId) {
		super(layoutResId);
		screen = BaseApplication.screenWidth;
	}

	@Override
	protected void convert(BaseViewHolder helper, GetThemeRewardListBean.RewardsBean item) {
		int imgsize = screen / 3;
		LogUtil.d(TAG, "imgsize:" + imgsize);
		ImageView mImageView = helper.getView(R.id.theme_game_reward_item_img);
		ImageView mTitleImageView = helper.getView(R.id.theme_game_reward_item_title_img);
		ImageView mNewImageView = helper.getView(R.id.theme_game_reward_item_new_img);
		ViewGroup.LayoutParams params = mImageView.getLayoutParams();
		// The base unit is a third of the screen, and the picture is a square 193/254 share of it.
		// On a 1080 px screen imgsize is 360 and the picture is 360 * 193 / 254 = 273 px after
		// integer division.
		params.width = params.height = imgsize * 193 / 254;
		mImageView.setLayoutParams(params);
		ViewGroup.LayoutParams titleparams = mTitleImageView.getLayoutParams();
		titleparams.width = params.width;
		// The title image keeps the picture's width at a 63:182 height ratio, so a 273 px width
		// gives 273 * 63 / 182 = 94 px of height.
		titleparams.height = titleparams.width * 63 / 182;
		mTitleImageView.setLayoutParams(titleparams);
		ViewGroup.LayoutParams titleparams2 = mNewImageView.getLayoutParams();
		// The new badge uses the full third in both directions, 360 by 360 on a 1080 px screen.
		titleparams2.width = imgsize;
		titleparams2.height = imgsize;
		mNewImageView.setLayoutParams(titleparams2);
		Glide.with(mContext)
				.load(item.getUrl())
				.placeholder(R.drawable.icon_pic_holder).error(R.drawable.icon_pic_holder)
				.dontAnimate()
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(mImageView);
		Glide.with(mContext)
				.load(item.getTitleurl())
				.dontAnimate()
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(mTitleImageView);
		// INVISIBLE rather than GONE keeps the badge's space reserved when the reward is not new.
		mNewImageView.setVisibility(item.getIsnew() == 1 ? View.VISIBLE : View.INVISIBLE);
	}
}
