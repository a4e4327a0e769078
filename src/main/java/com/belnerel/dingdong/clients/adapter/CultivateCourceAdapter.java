/*
 * Binds one training course video per row: a cover image, a new-content badge, a title, a subtitle
 * and a view count. The library calls convert for each item with its holder. Text goes through
 * holder.setText by view id, and the cover is sized from the screen width before GlideUtils loads
 * it.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.CultivateCourceBean;
import com.belnerel.dingdong.module_common.utils.GlideUtils;

public class CultivateCourceAdapter extends BaseQuickAdapter<CultivateCourceBean.CultivateCourceDataBean.VideolistBean, BaseViewHolder> {
    private final int screenwidth;
    public CultivateCourceAdapter(int layoutResId) {
        super(layoutResId);
        // The screen width is read once here and reused for every row's cover height.
        screenwidth = BaseApplication.screenWidth;
    }

    @Override
    protected void convert(BaseViewHolder holder, CultivateCourceBean.CultivateCourceDataBean.VideolistBean videolist) {

        //封面
        ImageView picImg = holder.getView(R.id.class_online_module_item_pic_img);
        //更新
        ImageView iv_update = holder.getView(R.id.iv_update);
        //是否新内容，"1" 为新内容
        String hasnew = String.valueOf(videolist.getHasnew());
        // Only the exact string "1" shows the update badge, and any other value hides it, so a
        // recycled row never keeps a stale badge.
        if ("1".equals(hasnew)) {
            iv_update.setVisibility(View.VISIBLE);
        } else {
            iv_update.setVisibility(View.GONE);
        }
        //课程标题
        String module_item_title_tv = videolist.getTitle();
        //课程描述
        String module_item_desc_tv =  videolist.getSubtitle();
        //课程封面url
        String coverurl =videolist.getCoverurl();
        //浏览量
        String num = videolist.getViews();
        //课程标题
        holder.setText(R.id.class_online_module_item_title_tv,module_item_title_tv);
        //课程描述
        holder.setText(R.id.class_online_module_item_desc_tv,module_item_desc_tv);
        //浏览量
        holder.setText(R.id.tv_num,num);
        //设置视频图片封面
        ViewGroup.LayoutParams layoutParams = picImg.getLayoutParams();
        // Cover height is 42% of the screen width in integer math, for example 1080 * 42 / 100 =
        // 453px, while the width fills the parent.
        layoutParams.height = screenwidth * 42 / 100;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        picImg.setLayoutParams(layoutParams);
        GlideUtils.loadImageWithPlaceHolder(mContext,picImg,coverurl);
    }
}
