/*
 * Binds the two views of a VoteAddWorksPicsGridAdapter.ViewHolder: the rounded picture and the
 * flag image. Each is looked up by id and cast, and the lookup fails if either view is absent.
 * unbind nulls both fields and refuses a second call with IllegalStateException.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

public class VoteAddWorksPicsGridAdapter$ViewHolder_ViewBinding implements Unbinder {
	private VoteAddWorksPicsGridAdapter.ViewHolder target;

	public VoteAddWorksPicsGridAdapter$ViewHolder_ViewBinding(VoteAddWorksPicsGridAdapter.ViewHolder target, View source) {
		this.target = target;

		target.votePicsRecycleItemImg = Utils.findRequiredViewAsType(source, R.id.vote_pics_recycle_item_img, "field 'votePicsRecycleItemImg'", RoundImageView.class);
		target.votePicsRecycleItemFlag = Utils.findRequiredViewAsType(source, R.id.vote_pics_recycle_item_flag, "field 'votePicsRecycleItemFlag'", ImageView.class);
	}

	@Override
	public void unbind() {
		VoteAddWorksPicsGridAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields, so any later unbind sees null and throws instead of
		// touching the holder again.
		this.target = null;

		target.votePicsRecycleItemImg = null;
		target.votePicsRecycleItemFlag = null;
	}
}
