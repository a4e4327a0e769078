/*
 * Binds one video card in a module's list: a "new" badge, title, subtitle, view count and a
 * full-width cover picture. convert sets every field in both directions, so a recycled row carries
 * nothing over from its last item. It sizes the picture from the screen width taken in the
 * constructor, then loads it through GlideUtils with a placeholder.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.VideolistBean;
import com.belnerel.dingdong.module_common.utils.GlideUtils;

public class ClassOnlineModuleRecycleAdapter extends BaseQuickAdapter<VideolistBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Screen width in pixels, copied from BaseApplication once, when the adapter is built.
     */
    private final int screenwidth;

    public ClassOnlineModuleRecycleAdapter(int layoutResId, Context context) {
        super(layoutResId);
        mContext = context;
        screenwidth = BaseApplication.screenWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideolistBean item) {
        ImageView pic_img = helper.getView(R.id.class_online_module_item_pic_img);
        ImageView iv_update = helper.getView(R.id.iv_update);
        // Only the exact string "1" shows the badge. Null, "0" or any other value hides it.
        if ("1".equals(item.getHasnew())) {
            iv_update.setVisibility(View.VISIBLE);
        } else {
            iv_update.setVisibility(View.GONE);
        }
        String title = item.getTitle();
        String desc = item.getSubtitle();
        String pic = item.getCoverurl();
        String num = item.getViews();
        // A null or empty title, subtitle or view count clears the current text.
        if (!TextUtils.isEmpty(title)) {
            helper.setText(R.id.class_online_module_item_title_tv, title);
        } else {
            helper.setText(R.id.class_online_module_item_title_tv, "");
        }
        if (!TextUtils.isEmpty(desc)) {
            helper.setText(R.id.class_online_module_item_desc_tv, desc);
        } else {
            helper.setText(R.id.class_online_module_item_desc_tv, "");
        }
        if (!TextUtils.isEmpty(num)) {
            helper.setText(R.id.tv_num, num);
        } else {
            helper.setText(R.id.tv_num, "");
        }

        //宽度铺满，高度为屏幕宽度的42%
        ViewGroup.LayoutParams lp = pic_img.getLayoutParams();
        // Multiplying before dividing keeps integer precision. For example, a 1080px screen gives
        // 1080*42/100 = 45360/100 = 453px, with the fraction dropped.
        lp.height = (screenwidth * 42) / 100;
        // The width fills the row, while the height follows the screen width, so the picture's
        // ratio stays fixed across devices.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        pic_img.setLayoutParams(lp);
        //加载图片
        GlideUtils.loadImageWithPlaceHolder(mContext, pic_img, pic);
    }
}
