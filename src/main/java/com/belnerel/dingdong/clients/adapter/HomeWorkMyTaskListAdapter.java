/*
 * Binds each homework task row: a completion icon chosen by status, the category, title, date and
 * weekday texts, and either a date block with a full-width divider or a short divider. convert
 * applies the date choice first and then hides both dividers for the row at layout position 0, so
 * that override must stay last.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkMyTaskItemData;

/**
 * 作业任务
 */
public class HomeWorkMyTaskListAdapter extends BaseQuickAdapter<HomeWorkMyTaskItemData, BaseViewHolder> {


    public HomeWorkMyTaskListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HomeWorkMyTaskItemData bean) {
        String category = bean.getCategory();
        String title = bean.getTitle();
        String date = bean.getDate();
        String weekday = bean.getWeekday();
        int status = bean.getStatus();//1为完成
        int isshowdate = bean.getIsshowdate();//是不是直接展示日期
        ImageView completeIv = (ImageView) viewHolder.getView(R.id.homework_mytask_child_complete_iv);
        // Status 1 shows the completed icon, 0 shows the uncompleted one, and any other value
        // hides the icon. The placeholder shows while the drawable loads and on error.
        if (status == 1) {
            completeIv.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(R.drawable.icon_homeworktask_complete)
                    .dontAnimate()
                    .placeholder(R.drawable.icon_pic_holder)
                    .error(R.drawable.icon_pic_holder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(completeIv);
        } else if (status == 0) {
            completeIv.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(R.drawable.icon_homeworktask_uncomplete)
                    .dontAnimate()
                    .placeholder(R.drawable.icon_pic_holder)
                    .error(R.drawable.icon_pic_holder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(completeIv);
        } else {
            completeIv.setVisibility(View.GONE);
        }
        // Empty or null texts are set to an empty string, so a recycled row never keeps older
        // text.
        viewHolder.setText(R.id.homework_mytask_child_subtitle_tv, !AsStrUtils.isEmpty(category) ? category : "");
        viewHolder.setText(R.id.homework_mytask_child_title_tv, !AsStrUtils.isEmpty(title) ? title : "");
        viewHolder.setText(R.id.homework_mytask_child_date_tv, !AsStrUtils.isEmpty(date) ? date : "");
        viewHolder.setText(R.id.homework_mytask_child_weekday_tv, !AsStrUtils.isEmpty(weekday) ? weekday : "");
        LinearLayout dateLl = (LinearLayout) viewHolder.getView(R.id.homework_mytask_child_date_root_ll);
        View longView = viewHolder.getView(R.id.homework_mytask_child_divider_view);
        View shortView = viewHolder.getView(R.id.homework_mytask_child_part_divider_view);
        // When isshowdate is not 1, the date block is INVISIBLE rather than GONE, so it still
        // takes its space in the row, and the short divider replaces the long one.
        if (isshowdate == 1) {
            dateLl.setVisibility(View.VISIBLE);
            longView.setVisibility(View.VISIBLE);
            shortView.setVisibility(View.GONE);
        } else {
            dateLl.setVisibility(View.INVISIBLE);
            longView.setVisibility(View.GONE);
            shortView.setVisibility(View.VISIBLE);
        }
        if (viewHolder.getLayoutPosition() == 0) { //如果是第一个item，隐藏间隔view
            // This runs after the date branch, so it overrides either divider choice. For position
            // 0 with isshowdate 1, only the date block stays visible.
            longView.setVisibility(View.GONE);
            shortView.setVisibility(View.GONE);
        }
    }
}
