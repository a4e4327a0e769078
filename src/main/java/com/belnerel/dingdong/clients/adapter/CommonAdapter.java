/*
 * Lists picture albums for a chooser. Each row shows the album's first picture, its name, its
 * picture count and a marker on one chosen row. getView reuses recycled rows and finds each child
 * view through the shared ViewHolder.get helper. The marked row is the index last passed to
 * setTagindex.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ImageBucket;
import com.belnerel.dingdong.module_common.utils.ViewHolder;

import java.util.List;

/**
 * ListView选择器的Adapter
 * 
 */
public class CommonAdapter extends BaseAdapter
{
	protected LayoutInflater mInflater;
	protected Context mContext;
	/**
	 * Held by reference, not copied, so the caller's later changes to the list appear once the
	 * adapter is notified.
	 */
	protected List<ImageBucket> mDatas;
	/**
	 * Index of the marked row. As an int field it starts at 0, so the first album is marked until
	 * setTagindex is called.
	 */
	private int tag;

	public CommonAdapter(Context context, List<ImageBucket> mDatas)
	{
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mDatas = mDatas;
	}

	@Override
	public int getCount()
	{
		return mDatas.size();
	}

	@Override
	public ImageBucket getItem(int position)
	{
		return mDatas.get(position);
	}

	/**
	 * Only stores the index. Visible rows show the new marker after notifyDataSetChanged or after
	 * they are bound again.
	 */
	public void setTagindex(int tag) {
		this.tag = tag;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.photo_ablun_list_dir_item, parent, false);
		}

		final ImageBucket item = getItem(position);

		TextView name = ViewHolder.get(convertView, R.id.id_dir_item_name);
		TextView count = ViewHolder.get(convertView, R.id.id_dir_item_count);
		ImageView image = ViewHolder.get(convertView, R.id.id_dir_item_image);
		ImageView imageTag = ViewHolder.get(convertView, R.id.img_tag_show);
		Glide.with(mContext)
				.load("file://"+item.getFirstPicPath())
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.dontAnimate()
				.placeholder(R.drawable.icon_pic_holder)			//加载中
				.error(R.drawable.icon_pic_holder)                   //加载错误
				.into(image);
		name.setText(item.getAlbumName());

		// For example, an album with 12 pictures shows "12张".
		count.setText(item.getPicCount() + "张");
		// Both branches are needed because rows are recycled. A marker left over from another
		// position would otherwise stay visible.
		if (tag == position) {
			imageTag.setVisibility(View.VISIBLE);
		} else {
			imageTag.setVisibility(View.GONE);
		}

		return convertView;
	}

}
