/*
 * Draws a course list row with a label that holds the lesson number, tinted with the item's RGB
 * color, and the course title. The ViewHolder records the label's original background when the row
 * is built. That lets a row recycled from a tinted item go back to it when the next item has no
 * color.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.CourselistItem;

public class CourseListAdapter extends AdapterBase<CourselistItem> {

    private Context context;

    public CourseListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.course_list_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        final CourselistItem item = getItem(position);
        if (item == null) {
            return convertView;
        }
        //标题
        String title = item.getTitle();
        //课程前标编号
        String lessonNO = item.getLessonNO();
        //背景颜色
        String bgcolor = item.getBgcolor();
       if (!AsStrUtils.isEmpty(lessonNO)){
           holder.courseListItemImg.setText(lessonNO);
       } else {
           holder.courseListItemImg.setText("");
       }
        if (AsStrUtils.isEmpty(bgcolor)){
            // newDrawable gives a fresh copy of the background captured in the ViewHolder, which
            // undoes any earlier tint on this recycled label.
            holder.courseListItemImg.setBackground(holder.defaultBg.newDrawable());
        } else {
            // bgcolor holds decimal red, green and blue values separated by commas. For example,
            // "255,128,0" becomes Color.rgb(255, 128, 0), an orange.
            String strs[] = bgcolor.split(",");
            String red = strs[0];
            String green = strs[1];
            String blue = strs[2];
            int color = Color.rgb(Integer.parseInt(red), Integer.parseInt(green), Integer.parseInt(blue));
            // The cast requires the label's background to be a GradientDrawable. mutate gives this
            // view its own drawable state, so setColor does not tint other views that share the
            // same drawable resource.
            GradientDrawable background = (GradientDrawable) holder.courseListItemImg.getBackground().mutate();
            background.setColor(color); // 重新设置颜色
        }
        if (!AsStrUtils.isEmpty(title)){
            //设置标题
            holder.courseListItemTitleTv.setText(title);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.course_list_item_img)
        TextView courseListItemImg;
        @BindView(R.id.course_list_item_title_tv)
        TextView courseListItemTitleTv;
        final Drawable.ConstantState defaultBg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // This is captured right after binding and before any tinting, so it holds the
            // layout's own background.
            defaultBg = courseListItemImg.getBackground().getConstantState();
        }
    }
}
