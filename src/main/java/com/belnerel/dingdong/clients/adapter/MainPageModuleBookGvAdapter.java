/*
 * Shows up to three picture books from AdapterBase's list in a grid, each with a rounded cover, a
 * title, an optional instruction line and a type text. getExView inflates a cell once and stores a
 * ButterKnife-bound ViewHolder in the cell's tag. When a cell is reused, the holder comes back
 * from the tag and initializeViews fills it for the new position.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MainPageModuleBookData;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

public class MainPageModuleBookGvAdapter extends AdapterBase<MainPageModuleBookData> {
    private Context context;

    public MainPageModuleBookGvAdapter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public int getCount() {
        // The count is capped at three: a list of 5 gives 3, a list of 2 gives 2, and a null or
        // empty list gives 0, so only the first three items are ever bound.
        if (getList() != null && !getList().isEmpty()) {
            if (getList().size() > 3) {
                return 3;
            } else {
                return getList().size();
            }

        }else{
            return 0;
        }
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        if (null == convertView) {
            // Inflating with parent and false picks up the grid's layout params without attaching;
            // the grid adds the view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.draw_book_layout_picbook_gride_item, parent, false);
            // One holder is made per inflated cell and kept in its tag, so reused cells skip the
            // view lookups.
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(position, getItem(position), (ViewHolder) convertView.getTag());

        return convertView;
    }

    private void initializeViews(int position, final MainPageModuleBookData object, ViewHolder holder) {
        // The fields are read from getList() at position.
        MainPageModuleBookData data = getList().get(position);
        String subtitle = data.getSubtitle();
        String description = data.getDescription();
        String coverurl = data.getCoverurl();
        String addition = data.getAddition();
        // A null cover URL loads nothing, so the view shows the placeholder instead of a previous cover.
        if (coverurl != null) {
            Glide.with(context).load(coverurl)
                    .dontAnimate()
                    .placeholder(R.drawable.icon_pic_holder)
                    .error(R.drawable.icon_pic_holder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.drawBookLayoutPicbookItemImg);
        } else {
            // Loading null through Glide still replaces any earlier request on this view, so a
            // late cover from a previous item cannot land here.
            Glide.with(context).load((String) null)
                    .placeholder(R.drawable.icon_pic_holder)
                    .error(R.drawable.icon_pic_holder)
                    .into(holder.drawBookLayoutPicbookItemImg);
        }
        if (!AsStrUtils.isEmpty(subtitle)) {
            holder.drawBookLayoutPicbookItemTitleTv.setText(subtitle);
        } else {
            holder.drawBookLayoutPicbookItemTitleTv.setText("");
        }
        // The instruction line is shown or hidden in both cases. Title and type are cleared
        // when their value is empty.
        if (!AsStrUtils.isEmpty(addition)) {
            holder.drawBookLayoutPicbookItemInstructionTv.setVisibility(View.VISIBLE);
            holder.drawBookLayoutPicbookItemInstructionTv.setText(addition);
        } else {
            holder.drawBookLayoutPicbookItemInstructionTv.setVisibility(View.GONE);
        }
        if (!AsStrUtils.isEmpty(description)) {
            holder.drawBookLayoutPicbookItemTypeTv.setText(description);
        } else {
            holder.drawBookLayoutPicbookItemTypeTv.setText("");
        }
    }

    /**
     * The fields are filled by the generated binding class when the constructor calls
     * ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.draw_book_layout_picbook_item_img)
        RoundImageView drawBookLayoutPicbookItemImg;
        @BindView(R.id.draw_book_layout_picbook_item_title_tv)
        TextView drawBookLayoutPicbookItemTitleTv;
        @BindView(R.id.draw_book_layout_picbook_item_instruction_tv)
        TextView drawBookLayoutPicbookItemInstructionTv;
        @BindView(R.id.draw_book_layout_picbook_item_type_tv)
        TextView drawBookLayoutPicbookItemTypeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
