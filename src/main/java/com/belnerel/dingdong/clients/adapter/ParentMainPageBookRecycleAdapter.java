/*
 * Binds one horizontal book card with its title, read count, cover image and play icon. The card
 * width comes from the screen width, read once in the constructor from BaseApplication. The height
 * is two thirds of the width, so the cards keep the same shape on any screen. The first card also
 * shows a left divider.
 */
package com.belnerel.dingdong.clients.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetParentMainPageBean;
import com.belnerel.dingdong.module_common.utils.DisplayUtil;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

public class ParentMainPageBookRecycleAdapter extends BaseQuickAdapter<GetParentMainPageBean.BooklistBean, BaseViewHolder> {
    private  int screenwidth;

    /**
     * Only classes in this package create it; ParentMainPageModuleRecyclerAdapter builds one for
     * each module row.
     */
    ParentMainPageBookRecycleAdapter(int layoutResId) {
        super(layoutResId);
        screenwidth= BaseApplication.screenWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetParentMainPageBean.BooklistBean item) {
        //书本名称
        helper.setText(R.id.parent_main_page_book_item_title_tv,item.getTitle());
        //阅读次数
        helper.setText(R.id.parent_main_page_book_item_read_tv,item.getRead());
        //图片
        RoundImageView imgIv=helper.getView(R.id.parent_main_page_book_item_cover_iv);
        RoundImageView playBtn=helper.getView(R.id.parent_main_page_book_item_play_btn);
        ViewGroup.LayoutParams params=imgIv.getLayoutParams();
        // The width takes 24dp off the screen width and divides by 2.2. On a 1080-pixel screen
        // where 24dp is 72 pixels, 1008 / 2.2 gives 458, and the height is then 458 * 2 / 3 = 305.
        params.width= (int) ((screenwidth-DisplayUtil.dp2px(mContext,24))/2.2);
        params.height=params.width*2/3;
        imgIv.setLayoutParams(params);
        int playBtnRes=R.drawable.icon_classonline_play;
        // Only the exact type "audio" gets the audio icon; an empty, null or other type keeps the
        // default play icon.
        if(!TextUtils.isEmpty(item.getType()) && item.getType().equals("audio")){
            playBtnRes=R.drawable.icon_audio_play;
        }
        Glide.with(mContext)
                .load(playBtnRes)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(playBtn);
        Glide.with(mContext)
                .load(item.getCoverurl())
                .dontAnimate()
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgIv);

        // Both branches set the divider because holders are recycled, so a reused first card must
        // not leave its divider visible elsewhere.
        if(helper.getLayoutPosition()==0){
            helper.getView(R.id.parent_main_page_book_item_left_divider).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.parent_main_page_book_item_left_divider).setVisibility(View.GONE);
        }
    }
}
