/*
 * Binds each zero plan video to a card showing a title, subtitle, view count, cover and update
 * badge. Cover height follows the screen width captured when the adapter is built. The card at
 * layout position 0 gets 10 dp margins on every side, and cards at other positions get back the
 * margins their view had earlier. That restore depends on the card's tag: a bind at position 0
 * stores the original margins there once, and binds at other positions read them back.
 */
package com.belnerel.dingdong.clients.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ZeroPlanBean;
import com.belnerel.dingdong.module_common.utils.GlideUtils;

public class ZeroPlanAdapter extends BaseQuickAdapter<ZeroPlanBean.ZeroPlanData.VideolistBean, BaseViewHolder> {
	private final int screenwidth = BaseApplication.screenWidth;

	public ZeroPlanAdapter(int zeroplaninfoitem) {
		super(zeroplaninfoitem);
	}

	@Override
	protected void convert(BaseViewHolder helper, ZeroPlanBean.ZeroPlanData.VideolistBean item) {
		ImageView mImageView = helper.getView(R.id.class_online_module_item_pic_img);
		ImageView iv_update = helper.getView(R.id.iv_update);
		// The badge shows only for the string "1"; null or any other value hides it with GONE.
		if ("1".equals(item.getHasnew())) {
			iv_update.setVisibility(View.VISIBLE);
		} else {
			iv_update.setVisibility(View.GONE);
		}

		String title = item.getTitle();
		String subtitle = item.getSubtitle();
		String coverurl = item.getCoverurl();
		String num = item.getViews();
		item.getRecommendmonth();
		// The subtitle and view count are blanked when empty so a recycled card does not keep old
		// text; the title is set as given.
		helper.setText(R.id.tv_title, title);
		if (!TextUtils.isEmpty(subtitle)) {
			helper.setText(R.id.tv_subtitle, subtitle);
		} else {
			helper.setText(R.id.tv_subtitle, "");
		}
		if (!TextUtils.isEmpty(num)) {
			helper.setText(R.id.tv_num, num);
		} else {
			helper.setText(R.id.tv_num, "");
		}
		ViewGroup.LayoutParams params = mImageView.getLayoutParams();
		// Height is 42% of the screen width, for example 1080 * 42 / 100 = 453 px with integer
		// division; a width of -1 is MATCH_PARENT.
		params.height = screenwidth * 42 / 100; //根据屏幕宽度设置图片高度
		params.width = -1;
		mImageView.setLayoutParams(params);
		GlideUtils.loadImageWithPlaceHolder(mContext, mImageView, coverurl);
		if (helper.getLayoutPosition() == 0) {// 设置间距
			CardView cardView = helper.getView(R.id.cardView);
			RecyclerView.LayoutParams lps = (RecyclerView.LayoutParams) cardView.getLayoutParams();
			// The margins are saved only when the card has no tag yet, so later position-0 binds
			// do not replace them with the 10 dp values set just after.
			if (cardView.getTag() == null) {
				cardView.setTag(new int[]{lps.leftMargin, lps.topMargin, lps.rightMargin, lps.bottomMargin});
			}
			lps.setMargins((int) mContext.getResources().getDimension(R.dimen.dp_10), (int) mContext.getResources().getDimension(R.dimen.dp_10), (int) mContext
					.getResources().getDimension(R.dimen.dp_10), (int) mContext.getResources().getDimension(R.dimen.dp_10));
		} else {
			CardView cardView = helper.getView(R.id.cardView);
			// Only cards once bound at position 0 carry the saved array. Cards that never were
			// keep their layout margins and are left alone.
			if (cardView.getTag() instanceof int[]) {
				int[] m = (int[]) cardView.getTag();
				RecyclerView.LayoutParams lps = (RecyclerView.LayoutParams) cardView.getLayoutParams();
				lps.setMargins(m[0], m[1], m[2], m[3]);
				cardView.setLayoutParams(lps);
			}
		}
	}
}
