/*
 * Binds and unbinds the single picture view of a VipInfoPicAdapter.ViewHolder. The constructor
 * runs when ButterKnife.bind is called and finds the required ImageView by id, failing if it is
 * missing or of another type. unbind nulls the holder's field and throws IllegalStateException on
 * a second call.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class VipInfoPicAdapter$ViewHolder_ViewBinding implements Unbinder {
	private VipInfoPicAdapter.ViewHolder target;

	public VipInfoPicAdapter$ViewHolder_ViewBinding(VipInfoPicAdapter.ViewHolder target, View source) {
		this.target = target;

		target.vipInfoPicListItemPicIv = Utils.findRequiredViewAsType(source, R.id.vip_info_pic_list_item_pic_iv, "field 'vipInfoPicListItemPicIv'", ImageView.class);
	}

	@Override
	public void unbind() {
		VipInfoPicAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.vipInfoPicListItemPicIv = null;
	}
}
