/*
 * Binds the description blocks of a live video. Each block is an image with an optional title and
 * text. The image is nearly as wide as the screen, and its height is taken from the item's
 * declared width and height to keep the aspect ratio. The title and description show only when the
 * item is flagged top and the text is non-empty.
 */
package com.belnerel.dingdong.clients.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.LiveVideoDeslistBean;
import com.belnerel.dingdong.module_common.utils.DisplayUtil;

public class LiveVideoDesRecycleAdapter extends BaseQuickAdapter<LiveVideoDeslistBean,BaseViewHolder> {

    private final int screenwidth;

    public LiveVideoDesRecycleAdapter(int layoutResId) {
        super(layoutResId);
        screenwidth = BaseApplication.screenWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveVideoDeslistBean item) {
        ImageView imageView = helper.getView(R.id.live_video_des_item_pic_iv);
        TextView titleTv = helper.getView(R.id.live_video_des_item_title_tv);
        TextView desTv = helper.getView(R.id.live_video_des_item_des_tv);
        String title = item.getTitle();
        String description = item.getDescription();
        String imageurl = item.getImageurl();
        // Height and width arrive as strings and are parsed as floats; only their ratio is used
        // below.
        float height = Float.valueOf(item.getHeight());
        float width = Float.valueOf(item.getWidth());
        //是否显示标题与简介
        boolean top = item.isTop();
        // Every branch sets the visibility of both text views, so a recycled row never keeps the
        // visibility of an earlier item.
        if (top){
            if (!TextUtils.isEmpty(title)){
                titleTv.setText(title);
                titleTv.setVisibility(View.VISIBLE);

            }else{
                titleTv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(description)){
                desTv.setText(description);
                desTv.setVisibility(View.VISIBLE);
            }else{
                desTv.setVisibility(View.GONE);
            }
        }else{
            titleTv.setVisibility(View.GONE);
            desTv.setVisibility(View.GONE);
        }
        //适配图片大小
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Example: on a 1080 px screen at density 3, 16dp is 48 px, so the width is 1032; an image
        // declared 600 wide by 400 high gets a height of (int)(1032 * 400 / 600) = 688.
        layoutParams.width = screenwidth - DisplayUtil.dp2px(mContext, 16f);
        layoutParams.height = (int) (layoutParams.width * height / width);
        imageView.setLayoutParams(layoutParams);

        Glide.with(mContext)
                .load(imageurl)
                .dontAnimate()
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
