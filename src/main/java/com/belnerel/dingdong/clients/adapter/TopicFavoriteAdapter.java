/*
 * Fills a list of favorited topic posts, with one community post row per entry. The constructor
 * reads the Activity's display width and keeps three quarters of it, and each row passes that
 * value to a nested MyPicAdapter for its picture grid. getExView reuses a recycled row when one is
 * given and writes the avatar, text fields, level icon and grid from the entry at that position.
 * Every field falls back to a blank or default when its data is missing, so a recycled row does
 * not keep the previous post's values.
 */
package com.belnerel.dingdong.clients.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.view.scroll.MyGridView;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TopicFavoriteListData;
import com.belnerel.dingdong.module_common.utils.ViewHolder;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

import java.util.List;

public class TopicFavoriteAdapter extends AdapterBase<TopicFavoriteListData> {
	private Context context;
	private int screen;

	// 创建构造器
	public TopicFavoriteAdapter(Context context) {
		this.context = context;

		// The context must be an Activity because it is cast to reach the WindowManager; any other
		// Context throws ClassCastException here.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Three quarters of the pixel width, rounded: 1080 px gives 810.0, so screen becomes 810.
		double x = dm.widthPixels * 0.75;
		screen = (int) Math.round(x);
	}

	@Override
	protected View getExView(final int position, View view, ViewGroup parent) throws Exception {
		View itemView = view;
		if (itemView == null) {
			// A row is inflated only when no recycled view is passed in; otherwise the old row's
			// children are rebound below.
			itemView = LayoutInflater.from(context).inflate(R.layout.community_post_item, null);
		}
		RoundImageView item_post_head_img_view = (RoundImageView) ViewHolder.get(itemView, R.id.item_post_head_img_view);
		ImageView item_post_user_level_img = (ImageView) ViewHolder.get(itemView, R.id.item_post_user_level_img);
		TextView item_post_content_tv = (TextView) ViewHolder.get(itemView, R.id.item_post_content);
		TextView item_post_user_name_tv = (TextView) ViewHolder.get(itemView, R.id.item_post_user_name);
		TextView item_post_send_time_tv = (TextView) ViewHolder.get(itemView, R.id.item_post_send_time);
		TextView item_post_position_tv = (TextView) ViewHolder.get(itemView, R.id.item_post_position_tv);
		MyGridView item_post_pic_gridview = (MyGridView) ViewHolder.get(itemView, R.id.item_post_pic_gridview);
		// Reads the backing list directly, so position must lie within getList()'s bounds.
		TopicFavoriteListData listData = getList().get(position);
		String imgUrl = listData.getAvatar();//头像
		String name = listData.getName();//用户昵称
		String title = listData.getTitle();//用户发送动态的内容
		String time = listData.getTime();//发送时间
		String region = listData.getRegion();//地点
		String userlevel = listData.getUserlevel();//用户等级
		List<String> image = listData.getImage();//用户发送的相册集合

		// Without an avatar URL the default avatar is shown for this row.
		if (imgUrl != null) {
			Glide.with(context)
					.load(imgUrl)
					.dontAnimate()
					.placeholder(R.drawable.icon_defult_avatar).error(R.drawable.icon_defult_avatar)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(item_post_head_img_view);
		} else {
			Glide.with(context).load(R.drawable.icon_defult_avatar).dontAnimate().into(item_post_head_img_view);
		}
		// Each text field is set even when its value is empty, which clears whatever a recycled
		// row showed before.
		if (!AsStrUtils.isEmpty(title)) {
			item_post_content_tv.setText(title);
		} else {
			item_post_content_tv.setText("");
		}
		if (!AsStrUtils.isEmpty(name)) {
			item_post_user_name_tv.setText(name);
		} else {
			item_post_user_name_tv.setText("");
		}
		if (!AsStrUtils.isEmpty(userlevel)) {
			// The level string is parsed as a decimal integer, and setLevelIcon then picks the
			// badge for it.
			int i = Integer.parseInt(userlevel);
			setLevelIcon(item_post_user_level_img, i);
		} else {
			// A missing level is treated like an unknown one: level 0 falls to the default case in
			// setLevelIcon.
			setLevelIcon(item_post_user_level_img, 0);
		}
		if (!AsStrUtils.isEmpty(time)) {
			item_post_send_time_tv.setText(time);
		} else {
			item_post_send_time_tv.setText("");
		}
		if (!AsStrUtils.isEmpty(region)) {
			item_post_position_tv.setText(region);
		} else {
			item_post_position_tv.setText("");
		}
		// A new MyPicAdapter is built on every bind with the three-quarter width. The grid is made
		// non-clickable, unpressed and disabled before it gets the adapter.
		if (image != null) {
			MyPicAdapter adapter = new MyPicAdapter(context, image, null, screen);
			item_post_pic_gridview.setClickable(false);
			item_post_pic_gridview.setPressed(false);
			item_post_pic_gridview.setEnabled(false);
			item_post_pic_gridview.setAdapter(adapter);
		} else {
			// Removing the adapter empties a recycled grid when this post has no picture list.
			item_post_pic_gridview.setAdapter(null);
		}
		return itemView;
	}

	/**
	 * Maps levels 1 to 6 onto their badge drawables. Any other value, including 0 and negatives,
	 * sets resource 0, which leaves the view without an image.
	 */
	private void setLevelIcon(ImageView levelView, int level) {
		int resId;
		switch (level) {
			case 1:
				resId = R.drawable.icon_level_v1;
				break;
			case 2:
				resId = R.drawable.icon_level_v2;
				break;
			case 3:
				resId = R.drawable.icon_level_v3;
				break;
			case 4:
				resId = R.drawable.icon_level_v4;
				break;
			case 5:
				resId = R.drawable.icon_level_v5;
				break;
			case 6:
				resId = R.drawable.icon_level_v6;
				break;
			default:
				resId = 0;
				break;
		}
		levelView.setImageResource(resId);
	}
}
