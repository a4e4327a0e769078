/*
 * Fills rows of a list of SysLoginBabylistBean entries with each entry's avatar and name. The
 * avatar always goes through Glide, and the entry's chief value picks the color of the name.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;
import com.belnerel.dingdong.module_common.utils.ViewHolder;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;

public class MoreBabyInfoListLvAdapter extends AdapterBase<SysLoginBabylistBean> {
	private Context context;

	public MoreBabyInfoListLvAdapter(Context context) {
		this.context = context;
	}

	@Override
	protected View getExView(final int position, View convertView, ViewGroup parent) throws Exception {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.more_baby_info_list_item, null);
		}
		RoundImageView aivAvaterImg = ViewHolder.get(convertView, R.id.more_baby_info_list_item_img);
		TextView tvNameTv = ViewHolder.get(convertView, R.id.more_baby_info_list_item_name_tv);

		SysLoginBabylistBean bean = mList.get(position);

		String img = bean.getBabyavatar();
		String tv = bean.getBabyname();
		String chief = bean.getChief();//1:主宝宝


		// Both branches load into the view, so Glide replaces whatever picture a reused row held;
		// a null model ends in the default avatar drawable.
		if (!AsStrUtils.isEmpty(img)) {
			Glide.with(context)
					.load(bean.getBabyavatar())
					.dontAnimate()
					.placeholder(R.drawable.icon_defult_avatar)
					.error(R.drawable.icon_defult_avatar)
					.into(aivAvaterImg);
		} else {
			Glide.with(context)
					.load((String) null)
					.dontAnimate()
					.placeholder(R.drawable.icon_defult_avatar)
					.error(R.drawable.icon_defult_avatar)
					.into(aivAvaterImg);
		}

		// A name that is present is set and colored: only a chief value of "1" gets yellow, and
		// any other value gets the auxiliary text color. An empty name clears the text but keeps
		// the color the reused row already had.
		if (!AsStrUtils.isEmpty(tv)) {
			tvNameTv.setText(tv);

			//主宝宝需要呗使用不一样的颜色
			if (chief.equals("1")){
				tvNameTv.setTextColor(context.getResources().getColor(R.color.yellow));
			}else {
				tvNameTv.setTextColor(context.getResources().getColor(R.color.content_aux_text_color));
			}
		} else {
			tvNameTv.setText("");
		}

		return convertView;
	}

	/**
	 * Overrides the base class hook with no action.
	 */
	@Override
	protected void onReachBottom() {

	}
}
