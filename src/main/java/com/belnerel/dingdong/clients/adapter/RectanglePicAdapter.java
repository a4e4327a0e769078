/*
 * Adapts a list of picture paths to square image cells and shows at most the first three. getView
 * uses a holder: a new cell is inflated and sized once, and its ImageView is kept in a ViewHolder
 * stored as the view's tag. Recycled cells take that holder back from the tag. Each path goes
 * through PicPathUtil.getPicUrl and is loaded with Glide.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.util.PicPathUtil;

import java.util.List;

public class RectanglePicAdapter extends BaseAdapter {
	private Context context;
	private BitmapFactory.Options options;
	/**
	 * Size basis for the cells; each cell is made screen / 3 on both sides.
	 */
	private int screen;
	private List<String> attachList;

	public RectanglePicAdapter(Context context, List<String> attachList, int screen) {
		this.context = context;
		this.attachList = attachList;
		this.options = new BitmapFactory.Options();
		this.options.inSampleSize = 3;
		this.screen = screen;
	}

	@Override
	public int getCount() {
		// Null and empty lists both give 0 cells; 5 paths give 3, and 2 paths give 2.
		if (attachList == null || attachList.isEmpty()) {
			return 0;
		} else if (attachList.size() > 3) {//只显示3张
			return 3;
		} else {
			return attachList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Reads the full list directly, so only positions below getCount match shown cells.
		return attachList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder {

		private ImageView ivPhoto;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.garden_article_grid_pic_item, parent, false);
			holder = new ViewHolder();
			holder.ivPhoto = (ImageView) convertView.findViewById(R.id.pic_item_image);
			ViewGroup.LayoutParams layoutParams = holder.ivPhoto.getLayoutParams();
			// Integer division: a screen of 1080 gives 360 by 360 cells, and 1000 gives 333.
			// Sizing runs only on inflation, because recycled cells keep these layout params.
			layoutParams.width = screen / 3;
			layoutParams.height = screen / 3;
			holder.ivPhoto.setLayoutParams(layoutParams);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

        String path = attachList.get(position);

		Glide.with(context).load(PicPathUtil.getPicUrl(path))
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivPhoto);
		return convertView;
	}
}
