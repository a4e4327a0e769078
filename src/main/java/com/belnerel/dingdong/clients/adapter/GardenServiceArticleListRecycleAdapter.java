/*
 * Binds GardenArticlelistBean entries to rows of a multi-type RecyclerView list, choosing a layout
 * by each item's type code. The constructor maps type codes to layout resources. For every bound
 * row, convert first shows or hides the shared module header, then fills that type's body views.
 * Each body branch writes the title, category, read count, optional description, pictures, first
 * tag icon and theme icon. Most fields set visibility on both the filled and the empty path
 * because view holders are reused. Remote images load through Glide, and picture sizes derive from
 * the screen width captured at construction.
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

public class GardenServiceArticleListRecycleAdapter extends BaseMultiItemQuickAdapter<GardenArticlelistBean, BaseViewHolder> {
    /**
     * Item type codes. Each one is registered with a layout in the constructor, and convert picks
     * its body branch by the same value. TYPE_0 shares the type1 layout but has no case in the
     * switch, so its rows only go through the header step.
     */
    private static final int TYPE_0 = 0;
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;
    private static final int TYPE_4 = 4;
    private static final int TYPE_11 = 11;
    private static final int TYPE_12 = 12;


    /**
     * Context used for every Glide request and every dp-to-pixel conversion in convert.
     */
    private Context mContext;
    /**
     * Copied from BaseApplication.screenWidth once, in the constructor. Later changes to that
     * static value do not reach this adapter.
     */
    private int screenwidth;

    /**
     * Each addItemType call pairs a type code with the layout inflated for its rows. Two codes may
     * share one layout, as TYPE_0 with TYPE_1 and TYPE_4 with TYPE_12 do. The branch in convert
     * only finds views whose ids exist in the layout registered for that code.
     */
    public GardenServiceArticleListRecycleAdapter(Context context, List<GardenArticlelistBean> data) {
        super(data);
        mContext = context;
        screenwidth = BaseApplication.screenWidth;
        addItemType(TYPE_0, R.layout.garden_service_article_list_item_type1);
        addItemType(TYPE_1, R.layout.garden_service_article_list_item_type1);
        addItemType(TYPE_2, R.layout.garden_service_article_list_item_type2);
        addItemType(TYPE_3, R.layout.garden_service_article_list_item_type3);
        addItemType(TYPE_4, R.layout.garden_service_article_list_item_type11);
        addItemType(TYPE_11, R.layout.garden_service_article_list_item_type12);
        addItemType(TYPE_12, R.layout.garden_service_article_list_item_type11);
    }

    /**
     * Called for every row the list binds, including rebinds of recycled holders. Every view
     * touched here must therefore be reset explicitly, or it keeps the previous item's state.
     */
    @Override
    protected void convert(BaseViewHolder helper, GardenArticlelistBean item) {
        // Read before the switch for every type, so each registered layout has to contain this id.
        // If it doesn't, the setVisibility calls below fail on a null view.
        ConstraintLayout headerRoot = helper.getView(R.id.garden_service_module_item_header_root);
        // Only the row at layout position 1 shows the header, filled with that item's module name.
        // Every other row hides it with GONE, so it takes no space. The else branch matters
        // because a recycled holder that once sat at position 1 would otherwise keep its header.
        if (helper.getLayoutPosition() - 1 == 0) {//头部
            headerRoot.setVisibility(View.VISIBLE);
            helper.setText(R.id.garden_service_module_item_tab_name_tv, item.getModulename());
        } else {
            headerRoot.setVisibility(View.GONE);
        }


        // Chooses the body binding by the holder's view type, which is the code its layout was
        // registered under. A code with no case, such as TYPE_0, leaves the body as the layout or
        // a previous bind left it.
        switch (helper.getItemViewType()) {
            case TYPE_1:
                // An empty title is written as an empty string rather than skipped, so a reused
                // holder never shows the title of an earlier item.
                if (!AsStrUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type1_title_tv, item.getTitle());
                } else {
                    helper.setText(R.id.garden_service_article_list_item_type1_title_tv, "");
                }

                // An empty category uses INVISIBLE, not GONE, so the label keeps its space and the
                // neighbouring views do not shift.
                TextView type1CategoryTv = helper.getView(R.id.garden_service_article_list_item_type1_category_tv);
                if (!AsStrUtils.isEmpty(item.getCategory())) {
                    type1CategoryTv.setVisibility(View.VISIBLE);
                    type1CategoryTv.setText(item.getCategory());
                } else {
                    type1CategoryTv.setVisibility(View.INVISIBLE);
                }

                // An empty read count collapses with GONE, unlike the category above.
                TextView type1ReadTv = helper.getView(R.id.garden_service_article_list_item_type1_read_tv);
                if (!AsStrUtils.isEmpty(item.getRead())) {
                    type1ReadTv.setVisibility(View.VISIBLE);
                    type1ReadTv.setText(item.getRead());
                } else {
                    type1ReadTv.setVisibility(View.GONE);
                }

                // The grid adapter gets the screen width less 24dp as its available width. For
                // example, 1080px at density 3 gives 1080 - 72 = 1008px. How the cells are sized
                // from it lies in RectanglePicAdapter.
                if (item.getImages() != null && !item.getImages().isEmpty()) {
                    RectanglePicAdapter adapter = new RectanglePicAdapter(mContext, item.getImages(), screenwidth - DisplayUtil.dp2px(mContext, 24));
                    MyGridView myGridView = helper.getView(R.id.garden_service_article_list_item_type1_pic_gridview);
                    // These four calls stop the grid itself from taking focus, clicks or pressed
                    // state, so it acts as a picture display inside the row.
                    myGridView.setFocusable(false);
                    myGridView.setClickable(false);
                    myGridView.setPressed(false);
                    myGridView.setEnabled(false);
                    myGridView.setAdapter(adapter);
                } else {
                    // Clearing the adapter removes any pictures left by a previous item bound to
                    // this holder.
                    MyGridView emptyGridView = helper.getView(R.id.garden_service_article_list_item_type1_pic_gridview);
                    emptyGridView.setAdapter(null);
                }

                // Only the first tag is loaded as an icon. A null list, an empty list or a null
                // first entry hides the view with GONE. DiskCacheStrategy.ALL keeps both the
                // source and the resized image on disk, and dontAnimate skips the fade-in.
                ImageView type1TagIv = helper.getView(R.id.garden_service_article_list_item_type1_tag_iv);
                if (item.getTags() != null && !item.getTags().isEmpty() && item.getTags().get(0) != null) {
                    type1TagIv.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getTags().get(0)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(type1TagIv);
                } else {
                    type1TagIv.setVisibility(View.GONE);
                }

                // The theme tag is a single image source string. When it is empty, the icon is
                // removed from layout.
                ImageView type1ThemeIv = helper.getView(R.id.garden_service_article_list_item_type1_theme_iv);
                if (!AsStrUtils.isEmpty(item.getThemetag())) {
                    type1ThemeIv.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getThemetag()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(type1ThemeIv);
                } else {
                    type1ThemeIv.setVisibility(View.GONE);
                }

                break;
            // The braces give this case its own scope, so its local view variables cannot clash
            // with those of other cases.
            case TYPE_2: {
                if (!AsStrUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type2_title_tv, item.getTitle());
                } else {
                    helper.setText(R.id.garden_service_article_list_item_type2_title_tv, "");
                }

                TextView type2CategoryTv = helper.getView(R.id.garden_service_article_list_item_type2_category_tv);
                if (!AsStrUtils.isEmpty(item.getCategory())) {
                    type2CategoryTv.setVisibility(View.VISIBLE);
                    type2CategoryTv.setText(item.getCategory());
                } else {
                    type2CategoryTv.setVisibility(View.INVISIBLE);
                }

                TextView type2ReadTv = helper.getView(R.id.garden_service_article_list_item_type2_read_tv);
                if (!AsStrUtils.isEmpty(item.getRead())) {
                    type2ReadTv.setVisibility(View.VISIBLE);
                    type2ReadTv.setText(item.getRead());
                } else {
                    type2ReadTv.setVisibility(View.GONE);
                }

                // The description line collapses entirely when empty, letting the following views
                // move up.
                TextView type2ContentTv = helper.getView(R.id.garden_service_article_list_item_type2_content_tv);
                if (!AsStrUtils.isEmpty(item.getDescription())) {
                    type2ContentTv.setVisibility(View.VISIBLE);
                    type2ContentTv.setText(item.getDescription());
                } else {
                    type2ContentTv.setVisibility(View.GONE);
                }

                ImageView type2PicIv = helper.getView(R.id.garden_service_article_list_item_type2_pic_iv);
                // An empty or null list hides the picture but keeps its space, and so does a null
                // first entry.
                if (item.getImages() != null && !item.getImages().isEmpty()) {
                    if (item.getImages().get(0) != null) {
                        type2PicIv.setVisibility(View.VISIBLE);
                        // The same holder image shows while loading and on failure, so the slot
                        // never stays blank once a source is given.
                        Glide.with(mContext)
                                .load(item.getImages().get(0))
                                .placeholder(R.drawable.icon_pic_holder)
                                .error(R.drawable.icon_pic_holder)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(type2PicIv);
                    } else {
                        type2PicIv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    type2PicIv.setVisibility(View.INVISIBLE);
                }

                // The tag icon rule here matches the one in the type1 branch: first entry only,
                // hidden with GONE when absent.
                ImageView type2TagIv = helper.getView(R.id.garden_service_article_list_item_type2_tag_iv);
                if (item.getTags() != null && !item.getTags().isEmpty() && item.getTags().get(0) != null) {
                    type2TagIv.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getTags().get(0)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(type2TagIv);
                } else {
                    type2TagIv.setVisibility(View.GONE);
                }

                ImageView type2ThemeIv = helper.getView(R.id.garden_service_article_list_item_type2_theme_iv);
                if (!AsStrUtils.isEmpty(item.getThemetag())) {
                    type2ThemeIv.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getThemetag()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(type2ThemeIv);
                } else {
                    type2ThemeIv.setVisibility(View.GONE);
                }
            }

            break;

            case TYPE_3: {
                if (!AsStrUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type3_title_tv, item.getTitle());
                } else {
                    helper.setText(R.id.garden_service_article_list_item_type3_title_tv, "");
                }

                TextView type3CategoryTv = helper.getView(R.id.garden_service_article_list_item_type3_category_tv);
                if (!AsStrUtils.isEmpty(item.getCategory())) {
                    type3CategoryTv.setVisibility(View.VISIBLE);
                    type3CategoryTv.setText(item.getCategory());
                } else {
                    type3CategoryTv.setVisibility(View.INVISIBLE);
                }

                TextView type3ReadTv = helper.getView(R.id.garden_service_article_list_item_type3_read_tv);
                if (!AsStrUtils.isEmpty(item.getRead())) {
                    type3ReadTv.setVisibility(View.VISIBLE);
                    type3ReadTv.setText(item.getRead());
                } else {
                    type3ReadTv.setVisibility(View.GONE);
                }

                // Both slots are looked up before the size check because both visibility paths
                // need them.
                ImageView type3Pic1Iv = helper.getView(R.id.garden_service_article_list_item_type3_pic1_iv);
                ImageView type3Pic2Iv = helper.getView(R.id.garden_service_article_list_item_type3_pic2_iv);
                // Pictures are filled only when the list has exactly two entries. With one or
                // three entries, both slots are hidden, and the size check already covers the
                // empty case.
                if (item.getImages() != null && !item.getImages().isEmpty() && item.getImages().size() == 2) {

                    if (item.getImages().get(0) != null) {
                        type3Pic1Iv.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(item.getImages().get(0))
                                .placeholder(R.drawable.icon_pic_holder)
                                .error(R.drawable.icon_pic_holder)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(type3Pic1Iv);
                    } else {
                        type3Pic1Iv.setVisibility(View.INVISIBLE);
                    }

                    // The second slot is decided independently, so a null second entry hides only
                    // that slot while the first still loads.
                    if (item.getImages().get(1) != null) {
                        type3Pic2Iv.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(item.getImages().get(1))
                                .placeholder(R.drawable.icon_pic_holder)
                                .error(R.drawable.icon_pic_holder)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(type3Pic2Iv);
                    } else {
                        type3Pic2Iv.setVisibility(View.INVISIBLE);
                    }

                } else {
                    // INVISIBLE keeps both picture slots sized, so the text beside them keeps its
                    // position.
                    type3Pic1Iv.setVisibility(View.INVISIBLE);
                    type3Pic2Iv.setVisibility(View.INVISIBLE);
                }

                ImageView type3TagIv = helper.getView(R.id.garden_service_article_list_item_type3_tag_iv);
                if (item.getTags() != null && !item.getTags().isEmpty() && item.getTags().get(0) != null) {
                    type3TagIv.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getTags().get(0)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(type3TagIv);
                } else {
                    type3TagIv.setVisibility(View.GONE);
                }

                ImageView type3ThemeIv = helper.getView(R.id.garden_service_article_list_item_type3_theme_iv);
                if (!AsStrUtils.isEmpty(item.getThemetag())) {
                    type3ThemeIv.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getThemetag()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(type3ThemeIv);
                } else {
                    type3ThemeIv.setVisibility(View.GONE);
                }
            }

            break;
            // TYPE_4 and TYPE_11 share this branch and look up the same type11 view ids, so both
            // registered layouts need those ids.
            case TYPE_4:
            case TYPE_11:
                // The play icon is hidden on every bind in this branch and is never shown here.
                ImageView type11PlayIv = helper.getView(R.id.garden_service_article_list_item_type11_play_pic_iv);
                type11PlayIv.setVisibility(View.GONE);


                if (!AsStrUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type11_title_tv, item.getTitle());
                } else {
                    helper.setText(R.id.garden_service_article_list_item_type11_title_tv, "");
                }

                TextView type11CategoryTv = helper.getView(R.id.garden_service_article_list_item_type11_category_tv);
                if (!AsStrUtils.isEmpty(item.getCategory())) {
                    type11CategoryTv.setVisibility(View.VISIBLE);
                    type11CategoryTv.setText(item.getCategory());
                } else {
                    type11CategoryTv.setVisibility(View.INVISIBLE);
                }

                TextView type11ReadTv = helper.getView(R.id.garden_service_article_list_item_type11_read_tv);
                if (!AsStrUtils.isEmpty(item.getRead())) {
                    type11ReadTv.setVisibility(View.VISIBLE);
                    type11ReadTv.setText(item.getRead());
                } else {
                    type11ReadTv.setVisibility(View.GONE);
                }

                TextView type11ContentTv = helper.getView(R.id.garden_service_article_list_item_type11_content_tv);
                if (!AsStrUtils.isEmpty(item.getDescription())) {
                    type11ContentTv.setVisibility(View.VISIBLE);
                    type11ContentTv.setText(item.getDescription());
                } else {
                    type11ContentTv.setVisibility(View.GONE);
                }

                ImageView type11PicIv = helper.getView(R.id.garden_service_article_list_item_type11_pic_iv);
                // Unlike the type2 branch, the null check on the first entry is part of one
                // condition, so any failure lands in the single INVISIBLE path.
                if (item.getImages() != null && !item.getImages().isEmpty() && item.getImages().get(0) != null) {
                    type11PicIv.setVisibility(View.VISIBLE);
                    // The picture is resized on each bind to a third of the width left after 24dp,
                    // by a fifth of the screen width. Integer division truncates the result. For a
                    // 1080px screen at density 3, the width is (1080 - 72) / 3 = 336px and the
                    // height is 1080 / 5 = 216px. The size is only set when a picture is shown.
                    ViewGroup.LayoutParams params = type11PicIv.getLayoutParams();
                    params.width = (screenwidth - DisplayUtil.dp2px(mContext, 24)) / 3;//33%
                    params.height = screenwidth / 5;
                    type11PicIv.setLayoutParams(params);
                    Glide.with(mContext)
                            .load(item.getImages().get(0))
                            .placeholder(R.drawable.icon_pic_holder)
                            .error(R.drawable.icon_pic_holder)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(type11PicIv);
                } else {
                    type11PicIv.setVisibility(View.INVISIBLE);
                }

                ImageView type11TagIv = helper.getView(R.id.garden_service_article_list_item_type11_tag_iv);
                if (item.getTags() != null && !item.getTags().isEmpty() && item.getTags().get(0) != null) {
                    type11TagIv.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getTags().get(0)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(type11TagIv);
                } else {
                    type11TagIv.setVisibility(View.GONE);
                }

                ImageView type11ThemeIv = helper.getView(R.id.garden_service_article_list_item_type11_theme_iv);
                if (!AsStrUtils.isEmpty(item.getThemetag())) {
                    type11ThemeIv.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getThemetag()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(type11ThemeIv);
                } else {
                    type11ThemeIv.setVisibility(View.GONE);
                }

                break;
            // This branch binds the type12 view ids with the same rules as the branch above, but
            // it neither touches a play icon nor resizes the picture. The picture keeps whatever
            // layout size the view already has.
            case TYPE_12:
                if (!AsStrUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type12_title_tv, item.getTitle());
                } else {
                    helper.setText(R.id.garden_service_article_list_item_type12_title_tv, "");
                }

                TextView type12CategoryTv = helper.getView(R.id.garden_service_article_list_item_type12_category_tv);
                if (!AsStrUtils.isEmpty(item.getCategory())) {
                    type12CategoryTv.setVisibility(View.VISIBLE);
                    type12CategoryTv.setText(item.getCategory());
                } else {
                    type12CategoryTv.setVisibility(View.INVISIBLE);
                }

                TextView type12ReadTv = helper.getView(R.id.garden_service_article_list_item_type12_read_tv);
                if (!AsStrUtils.isEmpty(item.getRead())) {
                    type12ReadTv.setVisibility(View.VISIBLE);
                    type12ReadTv.setText(item.getRead());
                } else {
                    type12ReadTv.setVisibility(View.GONE);
                }

                TextView type12ContentTv = helper.getView(R.id.garden_service_article_list_item_type12_content_tv);
                if (!AsStrUtils.isEmpty(item.getDescription())) {
                    type12ContentTv.setVisibility(View.VISIBLE);
                    type12ContentTv.setText(item.getDescription());
                } else {
                    type12ContentTv.setVisibility(View.GONE);
                }

                ImageView type12PicIv = helper.getView(R.id.garden_service_article_list_item_type12_pic_iv);
                // A null list, an empty list or a null first entry all hide the picture with
                // INVISIBLE, so its space is kept.
                if (item.getImages() != null && !item.getImages().isEmpty() && item.getImages().get(0) != null) {
                    type12PicIv.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getImages().get(0))
                            .placeholder(R.drawable.icon_pic_holder)
                            .error(R.drawable.icon_pic_holder)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(type12PicIv);
                } else {
                    type12PicIv.setVisibility(View.INVISIBLE);
                }

                ImageView type12TagIv = helper.getView(R.id.garden_service_article_list_item_type12_tag_iv);
                // As in the other branches, only the first tag is shown, and the view is removed
                // from layout when there is none.
                if (item.getTags() != null && !item.getTags().isEmpty() && item.getTags().get(0) != null) {
                    type12TagIv.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getTags().get(0)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(type12TagIv);
                } else {
                    type12TagIv.setVisibility(View.GONE);
                }

                ImageView type12ThemeIv = helper.getView(R.id.garden_service_article_list_item_type12_theme_iv);
                // The theme icon is the last view bound for this type. After the break, convert
                // ends with no further shared step.
                if (!AsStrUtils.isEmpty(item.getThemetag())) {
                    type12ThemeIv.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getThemetag()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(type12ThemeIv);
                } else {
                    type12ThemeIv.setVisibility(View.GONE);
                }
                break;
        }


    }
}
