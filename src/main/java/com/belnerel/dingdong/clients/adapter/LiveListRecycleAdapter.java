/*
 * Binds live program entries to BaseQuickAdapter rows: the title, view count and button text are
 * set as text, and the cover is resized to a wide banner before Glide loads it. The screen width
 * is read once from BaseApplication when the adapter is built.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetLiveProgramListBean;
import com.belnerel.dingdong.module_common.utils.DisplayUtil;

public class LiveListRecycleAdapter extends BaseQuickAdapter<GetLiveProgramListBean.ProgramlistBean,BaseViewHolder> {


    /**
     * Captured in the constructor; every row uses this value afterwards.
     */
    private final int screenWidth;

    public LiveListRecycleAdapter(int layoutResId) {
        super(layoutResId);
        screenWidth = BaseApplication.screenWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetLiveProgramListBean.ProgramlistBean item) {
        //标题
        helper.setText(R.id.live_list_item_title_tv, item.getTitle());
        //人数
        helper.setText(R.id.live_list_item_number_tv, item.getViews());
        //按钮文字
        helper.setText(R.id.live_list_item_btn, item.getBtntext());
        //图片
        ImageView imgIv = helper.getView(R.id.live_list_item_cover_iv);
        //图片宽度=屏幕宽度-左右边距(共30dp),高度为宽度的0.42倍
        ViewGroup.LayoutParams layoutParams = imgIv.getLayoutParams();
        // Set on every bind because rows are recycled. Example: a 1080 px screen at density 3
        // makes 30dp equal 90 px, so the width is 990 and the height is (int)(990 * 0.42) = 415.
        layoutParams.width = screenWidth - DisplayUtil.dp2px(mContext, 30f);
        layoutParams.height = (int) (layoutParams.width * 0.42);
        imgIv.setLayoutParams(layoutParams);
        Glide.with(mContext)
                .load(item.getCover())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgIv);

    }
}
