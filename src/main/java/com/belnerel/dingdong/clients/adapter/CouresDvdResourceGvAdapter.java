/*
 * Fills a two-column grid cell for each DVD resource with a cover image sized from the screen
 * width, a title and an optional view count. getExView inflates a cell only when no recycled view
 * is passed in and keeps its ViewHolder in the view's tag. It then rebinds every widget from the
 * list entry at the given position.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetCourseDvdResourceListBean;
import com.belnerel.dingdong.module_common.utils.DisplayUtil;

public class CouresDvdResourceGvAdapter extends AdapterBase<GetCourseDvdResourceListBean.DvdlistBean> {
    private Context context;
    private final int screenwidth;

    public CouresDvdResourceGvAdapter(Context context) {
        this.context = context;
        // The screen width is read once here, so every cell's cover size uses the value stored at
        // construction.
        screenwidth = BaseApplication.screenWidth;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.coures_dvd_resource_gv_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        final GetCourseDvdResourceListBean.DvdlistBean beans = getList().get(position);
        // A null entry returns the recycled view unchanged and skips all binding.
        if (beans==null){
            return convertView;
        }
        //封面URL
        String coverurl = beans.getCoverurl();
        //标题
        String title = beans.getTitle();
        //浏览量
        String read = beans.getRead();

        //根据屏幕宽度设置图片宽高
        ViewGroup.LayoutParams layoutParams = holder.couresDvdResourceGvItemPicIv.getLayoutParams();
        // The two columns share the width left after 24dp of spacing. For example, a 1080px screen
        // at density 3 loses 72px, giving (1080 - 72) / 2 = 504px wide.
        layoutParams.width = (screenwidth - DisplayUtil.dp2px(context, 24)) / 2 ;
        // Height keeps a 3:2 width-to-height ratio, and the integer math runs left to right, so
        // 1008 / 2 * 2 / 3 = 336px for the example above.
        layoutParams.height = (screenwidth - DisplayUtil.dp2px(context, 24)) / 2 * 2 / 3 ;
        holder.couresDvdResourceGvItemPicIv.setLayoutParams(layoutParams);
        //设置封面
        Glide.with(context).load(coverurl).dontAnimate().placeholder(R.drawable.icon_pic_holder).error(R.drawable.icon_pic_holder).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.couresDvdResourceGvItemPicIv);

        //设置标题
        if (!AsStrUtils.isEmpty(title)){
            holder.couresDvdResourceGvItemTitleTv.setText(title);
        }else {
            // Cells are recycled, so an empty or null title is written as "" to clear text left
            // from an earlier row.
            holder.couresDvdResourceGvItemTitleTv.setText("");
        }
        //设置阅读量
        if (!AsStrUtils.isEmpty(read)){
            holder.couresDvdResourceGvItemReadTv.setVisibility(View.VISIBLE);
            holder.couresDvdResourceGvItemReadTv.setText(read);
        }else {
            // With no view count the field is set to GONE rather than left showing an old value.
            // VISIBLE is set again when a later item has a count.
            holder.couresDvdResourceGvItemReadTv.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.coures_dvd_resource_gv_item_pic_iv)
        ImageView couresDvdResourceGvItemPicIv;
        @BindView(R.id.coures_dvd_resource_gv_item_title_tv)
        TextView couresDvdResourceGvItemTitleTv;
        @BindView(R.id.coures_dvd_resource_gv_item_read_tv)
        TextView couresDvdResourceGvItemReadTv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
