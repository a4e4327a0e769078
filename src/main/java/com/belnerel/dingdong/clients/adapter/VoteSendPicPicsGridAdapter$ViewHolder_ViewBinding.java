/*
 * Binds the rounded picture view of a VoteSendPicPicsGridAdapter.ViewHolder, found by id and cast
 * to RoundImageView when the holder is built. unbind clears the field, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

public class VoteSendPicPicsGridAdapter$ViewHolder_ViewBinding implements Unbinder {
	private VoteSendPicPicsGridAdapter.ViewHolder target;

	public VoteSendPicPicsGridAdapter$ViewHolder_ViewBinding(VoteSendPicPicsGridAdapter.ViewHolder target, View source) {
		this.target = target;

		target.votePicsRecycleItemImg = Utils.findRequiredViewAsType(source, R.id.vote_pics_recycle_item_img, "field 'votePicsRecycleItemImg'", RoundImageView.class);
	}

	@Override
	public void unbind() {
		VoteSendPicPicsGridAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.votePicsRecycleItemImg = null;
	}
}
