/*
 * Fills the rows of a list of articles. Each row uses the layout registered in the constructor for
 * its item's view type. convert first shows a module header on the row at layout position 0 and
 * hides it on every other row. It then switches on the row's view type to fill in the title,
 * category, read count, description, pictures, a tag icon and a theme icon. Pictures and icons are
 * loaded with Glide from the item's image and tag lists, and one case passes the whole image list
 * to a RectanglePicAdapter shown in a grid. Within each handled case, every field is either set or
 * hidden on each bind, because a recycled row would otherwise keep the previous item's content.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.view.scroll.MyGridView;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GardenArticlelistBean;
import com.belnerel.dingdong.module_common.utils.DisplayUtil;

import java.util.List;

/**
 * A multi-type adapter. BaseMultiItemQuickAdapter picks the layout for each item from its item
 * type and the keys registered with addItemType.
 */
public class GardenServiceTodayListRecycleAdapter extends BaseMultiItemQuickAdapter<GardenArticlelistBean, BaseViewHolder>{

    /**
     * View-type keys. TYPE_0 to TYPE_4 are the consecutive values 0 to 4, and TYPE_11 and TYPE_12
     * are fixed at 11 and 12.
     */
    private static final int TYPE_0 = 0;
    private static final int TYPE_1 = TYPE_0 + 1;
    private static final int TYPE_2 = TYPE_1 + 1;//单图
    private static final int TYPE_3 = TYPE_2 + 1;//双图
    private static final int TYPE_4 = TYPE_3 + 1;
    private static final int TYPE_11 = 11;
    private static final int TYPE_12 = 12;

    /**
     * Used for every Glide request and for the dp-to-pixel conversions in convert.
     */
    private Context mContext;
    /**
     * A pixel width copied once from BaseApplication.screenWidth when the adapter is built. It
     * sizes the picture grid and the single picture of TYPE_4 and TYPE_11 rows, and a later change
     * to the static value does not reach this adapter.
     */
    private int screenwidth;//屏幕宽

    /**
     * Registers one layout per type key. Every registered layout needs a view with the header root
     * id, because convert uses that view without a null check.
     */
    public GardenServiceTodayListRecycleAdapter(Context context, List<GardenArticlelistBean> data) {
        super(data);
        mContext = context;
        screenwidth = BaseApplication.screenWidth;

        // TYPE_0 and TYPE_1 share one layout, and TYPE_4 and TYPE_12 share another.
        addItemType(TYPE_0, R.layout.garden_service_article_list_item_type1);
        addItemType(TYPE_1, R.layout.garden_service_article_list_item_type1);
        addItemType(TYPE_2, R.layout.garden_service_article_list_item_type2);
        addItemType(TYPE_3, R.layout.garden_service_article_list_item_type3);
        addItemType(TYPE_4, R.layout.garden_service_article_list_item_type11);
        addItemType(TYPE_11, R.layout.garden_service_article_list_item_type12);
        addItemType(TYPE_12, R.layout.garden_service_article_list_item_type11);
    }

    /**
     * Called for each row as it comes into view, with a view holder that may still show an earlier
     * item. That is why each branch below also resets the fields it does not fill.
     */
    @Override
    protected void convert(BaseViewHolder helper, GardenArticlelistBean item) {
        // Looked up on every row, not just the first, so that a recycled header can be hidden
        // again.
        final ConstraintLayout root = helper.getView(R.id.garden_service_module_item_header_root);
        // Only the row at layout position 0 shows the module name. For example, the row at
        // position 3 hides the header even when it belongs to the same module.
        if (helper.getLayoutPosition() == 0) {
            root.setVisibility(View.VISIBLE);
            helper.setText(R.id.garden_service_module_item_tab_name_tv, item.getModulename());
        } else {
            // Needed because the holder that drew position 0 can be reused further down the list,
            // and it would otherwise keep showing the header.
            root.setVisibility(View.GONE);
        }

        // Each case reads views by ids that belong to its own layout, so a type must only be
        // paired here with a layout that holds those ids.
        switch (helper.getItemViewType()) {
            case TYPE_1:
                // An empty title is written as "" rather than skipped, which clears text left over
                // from a recycled row.
                if (!AsStrUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type1_title_tv, item.getTitle());
                } else {
                    helper.setText(R.id.garden_service_article_list_item_type1_title_tv, "");
                }
                TextView type1_category_tv = helper.getView(R.id.garden_service_article_list_item_type1_category_tv);
                // A missing category becomes INVISIBLE and keeps its space. A missing read count,
                // below, becomes GONE and frees its space.
                if (!AsStrUtils.isEmpty(item.getCategory())) {
                    type1_category_tv.setVisibility(View.VISIBLE);
                    type1_category_tv.setText(item.getCategory());
                } else {
                    type1_category_tv.setVisibility(View.INVISIBLE);
                }
                TextView type1_read_tv = helper.getView(R.id.garden_service_article_list_item_type1_read_tv);
                if (!AsStrUtils.isEmpty(item.getRead())) {
                    type1_read_tv.setVisibility(View.VISIBLE);
                    type1_read_tv.setText(item.getRead());
                } else {
                    type1_read_tv.setVisibility(View.GONE);
                }
                // The grid is given an adapter only when the image list is non-null and has at
                // least one entry.
                if (item.getImages() != null && !item.getImages().isEmpty()) {
                    // The grid width is the screen width minus 24dp. For example, a 1080 px screen
                    // at density 3 gives 1080 - 72 = 1008 px for RectanglePicAdapter to divide
                    // among the pictures.
                    RectanglePicAdapter adapter = new RectanglePicAdapter(mContext, item.getImages(), screenwidth - DisplayUtil.dp2px(mContext, 24f));
                    MyGridView gridview = helper.getView(R.id.garden_service_article_list_item_type1_pic_gridview);
                    // With focus, clicks, presses and enabled state all switched off, the grid
                    // itself does not react to touches.
                    gridview.setFocusable(false);
                    gridview.setClickable(false);
                    gridview.setPressed(false);
                    gridview.setEnabled(false);
                    gridview.setAdapter(adapter);
                } else {
                    MyGridView gridview = helper.getView(R.id.garden_service_article_list_item_type1_pic_gridview);
                    // Removes the adapter so that pictures from an earlier item do not stay in a
                    // reused grid.
                    gridview.setAdapter(null);
                }
                ImageView type1_tag_iv = helper.getView(R.id.garden_service_article_list_item_type1_tag_iv);
                // Only the first tag is drawn. The icon is hidden when the list is null, empty, or
                // starts with a null entry.
                if (item.getTags() != null && !item.getTags().isEmpty() && item.getTags().get(0) != null) {
                    type1_tag_iv.setVisibility(View.VISIBLE);
                    // Loads without a transition and caches both the source and the resized image
                    // on disk.
                    Glide.with(mContext)
                            .load(item.getTags().get(0))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(type1_tag_iv);
                } else {
                    type1_tag_iv.setVisibility(View.GONE);
                }
                ImageView type1_theme_iv = helper.getView(R.id.garden_service_article_list_item_type1_theme_iv);
                // The theme icon is drawn from its own string and is hidden when that string is
                // empty.
                if (!AsStrUtils.isEmpty(item.getThemetag())) {
                    type1_theme_iv.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getThemetag())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(type1_theme_iv);
                } else {
                    type1_theme_iv.setVisibility(View.GONE);
                }
                break;
            // Title, category, read count, tag and theme are handled as in TYPE_1. This case adds
            // a description line and a single picture.
            case TYPE_2://单图
                if (!AsStrUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type2_title_tv, item.getTitle());
                } else {
                    helper.setText(R.id.garden_service_article_list_item_type2_title_tv, "");
                }
                TextView type2_category_tv = helper.getView(R.id.garden_service_article_list_item_type2_category_tv);
                if (!AsStrUtils.isEmpty(item.getCategory())) {
                    type2_category_tv.setVisibility(View.VISIBLE);
                    type2_category_tv.setText(item.getCategory());
                } else {
                    type2_category_tv.setVisibility(View.INVISIBLE);
                }
                TextView type2_read_tv = helper.getView(R.id.garden_service_article_list_item_type2_read_tv);
                if (!AsStrUtils.isEmpty(item.getRead())) {
                    type2_read_tv.setVisibility(View.VISIBLE);
                    type2_read_tv.setText(item.getRead());
                } else {
                    type2_read_tv.setVisibility(View.GONE);
                }
                TextView type2_content_tv = helper.getView(R.id.garden_service_article_list_item_type2_content_tv);
                // The description uses GONE when empty, so the rows below it close up.
                if (!AsStrUtils.isEmpty(item.getDescription())) {
                    type2_content_tv.setVisibility(View.VISIBLE);
                    type2_content_tv.setText(item.getDescription());
                } else {
                    type2_content_tv.setVisibility(View.GONE);
                }
                ImageView type2_pic_iv = helper.getView(R.id.garden_service_article_list_item_type2_pic_iv);
                // A missing first picture turns the view INVISIBLE rather than GONE, so the space
                // it takes in the layout stays reserved.
                if (item.getImages() != null && !item.getImages().isEmpty()) {
                    if (item.getImages().get(0) != null) {
                        type2_pic_iv.setVisibility(View.VISIBLE);
                        // The placeholder shows while loading and stays in place if the load
                        // fails.
                        Glide.with(mContext)
                                .load(item.getImages().get(0))
                                .placeholder(R.drawable.icon_pic_holder)
                                .error(R.drawable.icon_pic_holder)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(type2_pic_iv);
                    } else {
                        type2_pic_iv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    type2_pic_iv.setVisibility(View.INVISIBLE);
                }
                ImageView type2_tag_iv = helper.getView(R.id.garden_service_article_list_item_type2_tag_iv);
                if (item.getTags() != null && !item.getTags().isEmpty() && item.getTags().get(0) != null) {
                    type2_tag_iv.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getTags().get(0))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(type2_tag_iv);
                } else {
                    type2_tag_iv.setVisibility(View.GONE);
                }
                ImageView type2_theme_iv = helper.getView(R.id.garden_service_article_list_item_type2_theme_iv);
                if (!AsStrUtils.isEmpty(item.getThemetag())) {
                    type2_theme_iv.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getThemetag())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(type2_theme_iv);
                } else {
                    type2_theme_iv.setVisibility(View.GONE);
                }
                break;
            // Title, category, read count, tag and theme are handled as in TYPE_1. This case adds
            // two pictures side by side.
            case TYPE_3://双图
                if (!AsStrUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type3_title_tv, item.getTitle());
                } else {
                    helper.setText(R.id.garden_service_article_list_item_type3_title_tv, "");
                }
                TextView type3_category_tv = helper.getView(R.id.garden_service_article_list_item_type3_category_tv);
                if (!AsStrUtils.isEmpty(item.getCategory())) {
                    type3_category_tv.setVisibility(View.VISIBLE);
                    type3_category_tv.setText(item.getCategory());
                } else {
                    type3_category_tv.setVisibility(View.INVISIBLE);
                }
                TextView type3_read_tv = helper.getView(R.id.garden_service_article_list_item_type3_read_tv);
                if (!AsStrUtils.isEmpty(item.getRead())) {
                    type3_read_tv.setVisibility(View.VISIBLE);
                    type3_read_tv.setText(item.getRead());
                } else {
                    type3_read_tv.setVisibility(View.GONE);
                }
                ImageView type3_pic1_iv = helper.getView(R.id.garden_service_article_list_item_type3_pic1_iv);
                ImageView type3_pic2_iv = helper.getView(R.id.garden_service_article_list_item_type3_pic2_iv);
                // Both pictures are bound only when there are exactly two images. Any other count
                // hides both views. The isEmpty check adds nothing once the size is 2.
                if (item.getImages() != null && !item.getImages().isEmpty() && item.getImages().size() == 2) {
                    // Each of the two entries is checked for null separately, so one picture can
                    // show while the other stays blank.
                    if (item.getImages().get(0) != null) {
                        type3_pic1_iv.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(item.getImages().get(0))
                                .placeholder(R.drawable.icon_pic_holder)
                                .error(R.drawable.icon_pic_holder)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(type3_pic1_iv);
                    } else {
                        type3_pic1_iv.setVisibility(View.INVISIBLE);
                    }
                    if (item.getImages().get(1) != null) {
                        type3_pic2_iv.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(item.getImages().get(1))
                                .placeholder(R.drawable.icon_pic_holder)
                                .error(R.drawable.icon_pic_holder)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(type3_pic2_iv);
                    } else {
                        type3_pic2_iv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // A list that is null or has any size other than 2 blanks both pictures but
                    // keeps their space.
                    type3_pic1_iv.setVisibility(View.INVISIBLE);
                    type3_pic2_iv.setVisibility(View.INVISIBLE);
                }
                ImageView type3_tag_iv = helper.getView(R.id.garden_service_article_list_item_type3_tag_iv);
                if (item.getTags() != null && !item.getTags().isEmpty() && item.getTags().get(0) != null) {
                    type3_tag_iv.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getTags().get(0))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(type3_tag_iv);
                } else {
                    type3_tag_iv.setVisibility(View.GONE);
                }
                ImageView type3_theme_iv = helper.getView(R.id.garden_service_article_list_item_type3_theme_iv);
                if (!AsStrUtils.isEmpty(item.getThemetag())) {
                    type3_theme_iv.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getThemetag())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(type3_theme_iv);
                } else {
                    type3_theme_iv.setVisibility(View.GONE);
                }
                break;
            // TYPE_4 and TYPE_11 share one binding, which reads the type11 view ids.
            case TYPE_4:
            case TYPE_11:
                // The play icon is hidden on every bind in this case and is never shown.
                ImageView type11_play_iv = helper.getView(R.id.garden_service_article_list_item_type11_play_pic_iv);
                type11_play_iv.setVisibility(View.GONE);

                if (!AsStrUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type11_title_tv, item.getTitle());
                } else {
                    helper.setText(R.id.garden_service_article_list_item_type11_title_tv, "");
                }
                TextView type11_category_tv = helper.getView(R.id.garden_service_article_list_item_type11_category_tv);
                if (!AsStrUtils.isEmpty(item.getCategory())) {
                    type11_category_tv.setVisibility(View.VISIBLE);
                    type11_category_tv.setText(item.getCategory());
                } else {
                    type11_category_tv.setVisibility(View.INVISIBLE);
                }
                TextView type11_read_tv = helper.getView(R.id.garden_service_article_list_item_type11_read_tv);
                if (!AsStrUtils.isEmpty(item.getRead())) {
                    type11_read_tv.setVisibility(View.VISIBLE);
                    type11_read_tv.setText(item.getRead());
                } else {
                    type11_read_tv.setVisibility(View.GONE);
                }
                TextView type11_content_tv = helper.getView(R.id.garden_service_article_list_item_type11_content_tv);
                if (!AsStrUtils.isEmpty(item.getDescription())) {
                    type11_content_tv.setVisibility(View.VISIBLE);
                    type11_content_tv.setText(item.getDescription());
                } else {
                    type11_content_tv.setVisibility(View.GONE);
                }

                ImageView type11_pic_iv = helper.getView(R.id.garden_service_article_list_item_type11_pic_iv);
                // The picture is sized and loaded only when the first image entry is present.
                // Otherwise it is made INVISIBLE and keeps the size last set on it.
                if (item.getImages() != null && !item.getImages().isEmpty() && item.getImages().get(0) != null) {
                    type11_pic_iv.setVisibility(View.VISIBLE);
                    // The layout params are rewritten on each bind, so every row of this kind gets
                    // the same size whatever the layout declared.
                    ViewGroup.LayoutParams lp = type11_pic_iv.getLayoutParams();
                    // Integer arithmetic on a 1080 px screen at density 3 gives a width of (1080 -
                    // 72) / 3 = 336 px and a height of 1080 / 5 = 216 px.
                    lp.width = (screenwidth - DisplayUtil.dp2px(mContext, 24f)) / 3;
                    lp.height = screenwidth / 5;
                    type11_pic_iv.setLayoutParams(lp);
                    Glide.with(mContext)
                            .load(item.getImages().get(0))
                            .placeholder(R.drawable.icon_pic_holder)
                            .error(R.drawable.icon_pic_holder)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(type11_pic_iv);
                } else {
                    type11_pic_iv.setVisibility(View.INVISIBLE);
                }

                ImageView type11_tag_iv = helper.getView(R.id.garden_service_article_list_item_type11_tag_iv);
                if (item.getTags() != null && !item.getTags().isEmpty() && item.getTags().get(0) != null) {
                    type11_tag_iv.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getTags().get(0))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(type11_tag_iv);
                } else {
                    type11_tag_iv.setVisibility(View.GONE);
                }

                ImageView type11_theme_iv = helper.getView(R.id.garden_service_article_list_item_type11_theme_iv);
                if (!AsStrUtils.isEmpty(item.getThemetag())) {
                    type11_theme_iv.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getThemetag())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(type11_theme_iv);
                } else {
                    type11_theme_iv.setVisibility(View.GONE);
                }

                break;
            // Handled like the TYPE_4/TYPE_11 case, but there is no play icon to hide and the
            // picture keeps the size set by its layout.
            case TYPE_12:
                if (!AsStrUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type12_title_tv, item.getTitle());
                } else {
                    helper.setText(R.id.garden_service_article_list_item_type12_title_tv, "");
                }
                TextView type12_category_tv = helper.getView(R.id.garden_service_article_list_item_type12_category_tv);
                if (!AsStrUtils.isEmpty(item.getCategory())) {
                    type12_category_tv.setVisibility(View.VISIBLE);
                    type12_category_tv.setText(item.getCategory());
                } else {
                    type12_category_tv.setVisibility(View.INVISIBLE);
                }
                TextView type12_read_tv = helper.getView(R.id.garden_service_article_list_item_type12_read_tv);
                if (!AsStrUtils.isEmpty(item.getRead())) {
                    type12_read_tv.setVisibility(View.VISIBLE);
                    type12_read_tv.setText(item.getRead());
                } else {
                    type12_read_tv.setVisibility(View.GONE);
                }
                TextView type12_content_tv = helper.getView(R.id.garden_service_article_list_item_type12_content_tv);
                if (!AsStrUtils.isEmpty(item.getDescription())) {
                    type12_content_tv.setVisibility(View.VISIBLE);
                    type12_content_tv.setText(item.getDescription());
                } else {
                    type12_content_tv.setVisibility(View.GONE);
                }

                ImageView type12_pic_iv = helper.getView(R.id.garden_service_article_list_item_type12_pic_iv);
                // The single condition covers a null list, an empty list and a null first entry,
                // and all three make the picture INVISIBLE.
                if (item.getImages() != null && !item.getImages().isEmpty() && item.getImages().get(0) != null) {
                    type12_pic_iv.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getImages().get(0))
                            .placeholder(R.drawable.icon_pic_holder)
                            .error(R.drawable.icon_pic_holder)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(type12_pic_iv);
                } else {
                    type12_pic_iv.setVisibility(View.INVISIBLE);
                }

                ImageView type12_tag_iv = helper.getView(R.id.garden_service_article_list_item_type12_tag_iv);
                if (item.getTags() != null && !item.getTags().isEmpty() && item.getTags().get(0) != null) {
                    type12_tag_iv.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getTags().get(0))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(type12_tag_iv);
                } else {
                    type12_tag_iv.setVisibility(View.GONE);
                }

                ImageView type12_theme_iv = helper.getView(R.id.garden_service_article_list_item_type12_theme_iv);
                if (!AsStrUtils.isEmpty(item.getThemetag())) {
                    type12_theme_iv.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getThemetag())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(type12_theme_iv);
                } else {
                    type12_theme_iv.setVisibility(View.GONE);
                }
                break;
            // Any view type without a case of its own gets only the header handling done above.
            default:
                break;
        }
    }
}
