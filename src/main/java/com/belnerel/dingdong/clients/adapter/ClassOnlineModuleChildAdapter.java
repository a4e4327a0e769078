/*
 * Fills the rows of a list of VideolistBean items, each row showing a cover picture with title,
 * subtitle and duration text. getExView inflates a row only when no recycled view is offered,
 * keeps the row's ViewHolder in the view's tag, and takes it back from there on reuse, so every
 * text is rewritten on each call. The picture is sized for two columns from the screen width read
 * once in the constructor. Glide then loads the picture, showing a placeholder while loading and
 * when loading fails, and caching on disk.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.VideolistBean;
import com.belnerel.dingdong.module_common.utils.DisplayUtil;

public class ClassOnlineModuleChildAdapter extends AdapterBase<VideolistBean> {

    private Context mContext;
    /**
     * Screen width in pixels, copied from BaseApplication when the adapter is built. A later
     * change to that value does not reach this adapter.
     */
    private final int screenwidth;

    public ClassOnlineModuleChildAdapter(Context context) {
        mContext = context;
        screenwidth = BaseApplication.screenWidth;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent)  throws Exception {
        ViewHolder holder = null;
        if (convertView == null) {
            // Passing the parent with attachToRoot false lets the row's layout_* attributes apply
            // without adding it to the parent. The list adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.class_online_module_child_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder =(ViewHolder)convertView.getTag();
        }
        VideolistBean videolistBean = getItem(position);
        // A null item returns the row untouched, so a recycled row still shows the previous item's
        // text and picture.
        if(videolistBean==null)
            return convertView;

        String title = videolistBean.getTitle();
        String desc = videolistBean.getSubtitle();
        String duration = videolistBean.getDuration();
        String pic = videolistBean.getCoverurl();

        // A null or empty title, subtitle or duration clears the view's current text.
        if(!TextUtils.isEmpty(title)){
            holder.classOnlineModuleChildItemTitleTv.setText(title);
        } else {
            holder.classOnlineModuleChildItemTitleTv.setText("");
        }
        if(!TextUtils.isEmpty(desc)){
            holder.classOnlineModuleChildItemDescTv.setText(desc);
        } else {
            holder.classOnlineModuleChildItemDescTv.setText("");
        }
        if(!TextUtils.isEmpty(duration)){
            holder.classOnlineModuleChildItemDurationTv.setText(duration);
        } else {
            holder.classOnlineModuleChildItemDurationTv.setText("");
        }

        //两列显示，高度为宽度的56%
        ViewGroup.LayoutParams params = holder.classOnlineModuleChildItemPicImg.getLayoutParams();
        // Two columns split the screen width less 4dp, with integer division. For example, a
        // 1080px screen at density 3 gives 4dp = 12px, so the width is (1080-12)/2 = 534 and the
        // height is 534*56/100 = 299.
        params.width  = (screenwidth-DisplayUtil.dp2px(mContext,4.0F))/2;
        params.height =params.width*56/100;
        // The same params object is changed in place and set back, which requests a layout with
        // the new size before the picture is loaded into the view.
        holder.classOnlineModuleChildItemPicImg.setLayoutParams(params);
        //加载图片
        Glide.with(mContext)
                .load(pic)
                .dontAnimate()
                .placeholder(R.drawable.icon_pic_holder)               //加载中
                .error(R.drawable.icon_pic_holder)                        //加载错误
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.classOnlineModuleChildItemPicImg);
        return convertView;
    }

    /**
     * Holds the row's views, looked up once when the row is inflated so that rebinding on scroll
     * skips the lookups.
     */
    static class ViewHolder{

        @BindView(R.id.class_online_module_child_item_pic_img)
        ImageView classOnlineModuleChildItemPicImg;
        @BindView(R.id.class_online_module_child_item_tag_img)
        ImageView classOnlineModuleChildItemTagImg;
        @BindView(R.id.class_online_module_child_item_duration_tv)
        TextView classOnlineModuleChildItemDurationTv;
        @BindView(R.id.class_online_module_child_item_title_tv)
        TextView classOnlineModuleChildItemTitleTv;
        @BindView(R.id.class_online_module_child_item_desc_tv)
        TextView classOnlineModuleChildItemDescTv;

        ViewHolder(View view) {
            // Fills the @BindView fields through
            // ClassOnlineModuleChildAdapter$ViewHolder_ViewBinding, which throws if any id is
            // missing from the inflated row.
            ButterKnife.bind(this,view);
        }
    }
}
