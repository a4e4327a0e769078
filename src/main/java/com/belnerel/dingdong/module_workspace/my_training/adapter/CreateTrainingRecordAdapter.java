/*
 * Binds each URL string in the list to the row's image view, loading it through GlideUtils with a
 * placeholder.
 */
package com.belnerel.dingdong.module_workspace.my_training.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.module_common.utils.GlideUtils;
import com.belnerel.dingdong.module_workspace.R;

public class CreateTrainingRecordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CreateTrainingRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String url) {
        // The item itself is the image URL; nothing else is bound and no clicks are handled.
        GlideUtils.loadImageWithPlaceHolder(mContext, (ImageView) baseViewHolder.getView(R.id.mood_send_pic_item_image), url);
    }
}
