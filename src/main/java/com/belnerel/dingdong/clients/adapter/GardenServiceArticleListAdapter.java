/*
 * Binds article beans into rows of several layouts for a multi-type list adapter built on the
 * BaseQuickAdapter library. The constructor maps seven integer view types to row layouts. The
 * library then inflates the matching layout for each row and calls convert, which switches on the
 * row's type and fills in the title, category, read count, description, pictures, first tag icon
 * and theme icon. Text comes straight from bean getters, and image URLs are loaded with Glide
 * using the context and screen width captured at construction. Each optional field either shows
 * its value or hides its view, so a reused row is reset for every field that has an else branch.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.view.scroll.MyGridView;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ArticlelistBean;
import com.belnerel.dingdong.module_common.utils.DisplayUtil;

import java.util.List;

/**
 * The type constants are the values each ArticlelistBean reports as its item type. The library
 * picks a layout from the table filled in the constructor, and convert picks the branch with the
 * same value, so a value needs both an entry there and a case here to be bound.
 */
public class GardenServiceArticleListAdapter extends BaseMultiItemQuickAdapter<ArticlelistBean, BaseViewHolder> {
    /**
     * The values are not contiguous (0 to 4, then 11 and 12). They are only passed to addItemType
     * and compared in the switch, so the gaps have no effect.
     */
    private static final int TYPE_0 = 0;
    private static final int TYPE_1 = 1;
    private static final int TYPE_11 = 11;
    private static final int TYPE_12 = 12;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;
    private static final int TYPE_4 = 4;

    /**
     * The caller's context, kept for two uses: Glide.with ties every image request to it, and
     * DisplayUtil uses it to turn 24dp into the pixel margin subtracted from the screen width.
     */
    private Context mContext;
    /**
     * Screen width read once from the static BaseApplication.screenWidth when the adapter is
     * built. Later changes to that static field are not seen here. Every picture width and height
     * below is derived from this copy and the dp2px result subtracted from it.
     */
    private int screenwidth;

    /**
     * The data list is handed to the library superclass as the row source. The context must stay
     * usable for as long as rows are bound, because every Glide load and dp2px call reads it.
     */
    public GardenServiceArticleListAdapter(Context context, List<ArticlelistBean> data) {
        super(data);
        mContext = context;
        screenwidth = BaseApplication.screenWidth;
        // TYPE_0 and TYPE_1 share both this layout and one convert branch. A text-only row differs
        // from a picture row only in what the bean carries: an empty image list leaves the grid
        // without an adapter.
        addItemType(TYPE_0, R.layout.garden_service_article_list_item_type1);//纯文字类型
        addItemType(TYPE_1, R.layout.garden_service_article_list_item_type1);//文字+一到多加图片类型
        addItemType(TYPE_2, R.layout.garden_service_article_list_item_type2);//文字+单个小图片
        addItemType(TYPE_3, R.layout.garden_service_article_list_item_type3);//文字+并排多图
        // Layout file numbers do not follow the constant values; for example, TYPE_4 inflates the
        // type11 layout. To change a row kind's views, edit the layout listed here for that type.
        addItemType(TYPE_4, R.layout.garden_service_article_list_item_type11);//文字+单个大图
        addItemType(TYPE_11, R.layout.garden_service_article_list_item_type12);//文字+图片+文字Banner
        addItemType(TYPE_12, R.layout.garden_service_article_list_item_type11);//视频
    }

    /**
     * The library calls this for each row coming on screen, with a holder already inflated from
     * the layout registered for the item's type. Holders are reused, so any view this method
     * leaves untouched keeps what the previous item put into it.
     */
    @Override
    protected void convert(BaseViewHolder helper, ArticlelistBean item) {
        // The holder's view type is the same value the library used to choose the layout, so the
        // branch taken always matches the inflated layout.
        switch (helper.getItemViewType()) {
            case TYPE_0:
            // Text-only rows and rows with one or more pictures share this branch. The picture
            // step below decides for each item whether the grid gets any content.
            case TYPE_1:
                //内容
                if (!AsStrUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type1_title_tv, item.getTitle());
                } else {
                    // A null or empty title writes an empty string. In this layout, a reused row
                    // therefore never shows an earlier article's title.
                    helper.setText(R.id.garden_service_article_list_item_type1_title_tv, "");
                }
                //种类
                TextView type1CategoryTv_1 = helper.getView(R.id.garden_service_article_list_item_type1_category_tv);
                // Category is hidden with INVISIBLE rather than GONE, so its space stays reserved
                // and neighbouring views keep their places. The read count below uses GONE and
                // collapses instead.
                if (!AsStrUtils.isEmpty(item.getCategory())) {
                    type1CategoryTv_1.setVisibility(View.VISIBLE);
                    type1CategoryTv_1.setText(item.getCategory());
                } else {
                    type1CategoryTv_1.setVisibility(View.INVISIBLE);
                }
                //阅读数
                TextView type1ReadTv_1 = helper.getView(R.id.garden_service_article_list_item_type1_read_tv);
                // The read count is displayed as the raw string from the bean. No number
                // formatting happens here.
                if (!AsStrUtils.isEmpty(item.getRead())) {
                    type1ReadTv_1.setVisibility(View.VISIBLE);
                    type1ReadTv_1.setText(item.getRead());
                } else {
                    type1ReadTv_1.setVisibility(View.GONE);
                }
                //图片
                if (item.getImages() != null && !item.getImages().isEmpty()) {
                    // A new grid adapter is built on every bind, given the item's image list and
                    // the screen width less 24dp. For example, on a 1080-wide screen where
                    // dp2px(24f) returns 72, it receives 1008.
                    RectanglePicAdapter rectanglePicAdapter = new RectanglePicAdapter(mContext, item.getImages(), screenwidth - DisplayUtil.dp2px(mContext, 24f));
                    MyGridView type1GridView = helper.getView(R.id.garden_service_article_list_item_type1_pic_gridview);
                    // The grid is made non-focusable, non-clickable, not pressed and disabled
                    // before its adapter is set, so the grid itself takes no focus and handles no
                    // clicks.
                    type1GridView.setFocusable(false);
                    type1GridView.setClickable(false);
                    type1GridView.setPressed(false);
                    type1GridView.setEnabled(false);
                    type1GridView.setAdapter(rectanglePicAdapter);
                } else {
                    MyGridView type1GridView = helper.getView(R.id.garden_service_article_list_item_type1_pic_gridview);
                    // Clearing the adapter empties a grid that a reused holder may still carry
                    // from an earlier item with pictures.
                    type1GridView.setAdapter(null);
                }
                //标签
                if (item.getTags() != null && !item.getTags().isEmpty() && item.getTags().get(0) != null) {
                    ImageView tagIv = helper.getView(R.id.garden_service_article_list_item_type1_tag_iv);
                    tagIv.setVisibility(View.VISIBLE);
                    // Tag and theme icons load without placeholder or error images, unlike article
                    // pictures. dontAnimate turns off Glide's transition when the image arrives,
                    // and DiskCacheStrategy.ALL stores both the original and the resized data on
                    // disk.
                    Glide.with(mContext)
                            .load(item.getTags().get(0))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(tagIv);
                } else {
                    // Hiding is needed on reuse; without it, the previous item's tag icon would
                    // stay visible in this row.
                    helper.getView(R.id.garden_service_article_list_item_type1_tag_iv).setVisibility(View.GONE);
                }
                //主题
                if (!AsStrUtils.isEmpty(item.getThemetag())) {
                    helper.getView(R.id.garden_service_article_list_item_type1_theme_iv).setVisibility(View.VISIBLE);
                    ImageView themeTagIv = helper.getView(R.id.garden_service_article_list_item_type1_theme_iv);
                    Glide.with(mContext)
                            .load(item.getThemetag())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(themeTagIv);
                } else {
                    helper.getView(R.id.garden_service_article_list_item_type1_theme_iv).setVisibility(View.GONE);
                }
                break;
            // Single small picture row: the same text fields as above plus a description, with one
            // picture taken from the first image entry.
            case TYPE_2:
                //内容
                if (!AsStrUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type2_title_tv, item.getTitle());
                }
                //种类
                TextView type2CategoryTv_1 = helper.getView(R.id.garden_service_article_list_item_type2_category_tv);
                if (!AsStrUtils.isEmpty(item.getCategory())) {
                    type2CategoryTv_1.setVisibility(View.VISIBLE);
                    type2CategoryTv_1.setText(item.getCategory());
                } else {
                    type2CategoryTv_1.setVisibility(View.INVISIBLE);
                }
                //阅读数
                TextView type2ReadTv_1 = helper.getView(R.id.garden_service_article_list_item_type2_read_tv);
                if (!AsStrUtils.isEmpty(item.getRead())) {
                    type2ReadTv_1.setVisibility(View.VISIBLE);
                    type2ReadTv_1.setText(item.getRead());
                } else {
                    type2ReadTv_1.setVisibility(View.GONE);
                }
                //文字内容
                TextView textContent2Tv = helper.getView(R.id.garden_service_article_list_item_type2_content_tv);
                // An empty description is hidden with GONE, so the layout closes up around it.
                if (!AsStrUtils.isEmpty(item.getDescription())) {
                    textContent2Tv.setVisibility(View.VISIBLE);
                    textContent2Tv.setText(item.getDescription());
                } else {
                    textContent2Tv.setVisibility(View.GONE);
                }
                //图片
                if (item.getImages() != null && !item.getImages().isEmpty() && item.getImages().get(0) != null) {
                    ImageView pic2Iv = helper.getView(R.id.garden_service_article_list_item_type2_pic_iv);
                    pic2Iv.setVisibility(View.VISIBLE);
                    // The placeholder shows while the picture loads, and the error drawable
                    // replaces it if the load fails. Both use the same holder icon.
                    Glide.with(mContext)
                            .load(item.getImages().get(0))
                            .placeholder(R.drawable.icon_pic_holder)
                            .error(R.drawable.icon_pic_holder)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(pic2Iv);
                } else {
                    // A missing picture is hidden with INVISIBLE, so the picture's space stays in
                    // the row.
                    helper.getView(R.id.garden_service_article_list_item_type2_pic_iv).setVisibility(View.INVISIBLE);
                }
                //标签
                if (item.getTags() != null && !item.getTags().isEmpty() && item.getTags().get(0) != null) {
                    ImageView tagIv = helper.getView(R.id.garden_service_article_list_item_type2_tag_iv);
                    tagIv.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getTags().get(0))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(tagIv);
                } else {
                    helper.getView(R.id.garden_service_article_list_item_type2_tag_iv).setVisibility(View.GONE);
                }
                //主题
                if (!AsStrUtils.isEmpty(item.getThemetag())) {
                    ImageView themetagTv = helper.getView(R.id.garden_service_article_list_item_type2_theme_iv);
                    themetagTv.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getThemetag())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(themetagTv);
                } else {
                    helper.getView(R.id.garden_service_article_list_item_type2_theme_iv).setVisibility(View.GONE);
                }

                break;
            // Two pictures side by side. Both ImageViews are fetched up front because every path
            // below sets the visibility of both.
            case TYPE_3:
                //内容
                if (!AsStrUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type3_title_tv, item.getTitle());
                }
                //种类
                TextView type3CategoryTv_1 = helper.getView(R.id.garden_service_article_list_item_type3_category_tv);
                if (!AsStrUtils.isEmpty(item.getCategory())) {
                    type3CategoryTv_1.setVisibility(View.VISIBLE);
                    type3CategoryTv_1.setText(item.getCategory());
                } else {
                    type3CategoryTv_1.setVisibility(View.INVISIBLE);
                }
                //阅读数
                TextView type3ReadTv_1 = helper.getView(R.id.garden_service_article_list_item_type3_read_tv);
                if (!AsStrUtils.isEmpty(item.getRead())) {
                    type3ReadTv_1.setVisibility(View.VISIBLE);
                    type3ReadTv_1.setText(item.getRead());
                } else {
                    type3ReadTv_1.setVisibility(View.GONE);
                }
                //图片
                ImageView pic3Iv1 = helper.getView(R.id.garden_service_article_list_item_type3_pic1_iv);
                ImageView pic3Iv2 = helper.getView(R.id.garden_service_article_list_item_type3_pic2_iv);
                // Pictures are drawn only when the list holds exactly two entries. A list of one
                // or three URLs takes the else branch and blanks both slots.
                if (item.getImages() != null && !item.getImages().isEmpty() && item.getImages().size() == 2) {
                    // Each slot is checked on its own, so [url, null] shows the left picture and
                    // leaves the right slot blank but still taking space.
                    if (item.getImages().get(0) != null) {
                        pic3Iv1.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(item.getImages().get(0))
                                .placeholder(R.drawable.icon_pic_holder)
                                .error(R.drawable.icon_pic_holder)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(pic3Iv1);
                    } else {
                        pic3Iv1.setVisibility(View.INVISIBLE);
                    }
                    if (item.getImages().get(1) != null) {
                        pic3Iv2.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(item.getImages().get(1))
                                .placeholder(R.drawable.icon_pic_holder)
                                .error(R.drawable.icon_pic_holder)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(pic3Iv2);
                    } else {
                        pic3Iv2.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Any other count, including a null list, blanks both slots with INVISIBLE, so
                    // both keep their space in the row.
                    pic3Iv1.setVisibility(View.INVISIBLE);
                    pic3Iv2.setVisibility(View.INVISIBLE);
                }
                //标签
                if (item.getTags() != null && !item.getTags().isEmpty() && item.getTags().get(0) != null) {
                    ImageView tagIv = helper.getView(R.id.garden_service_article_list_item_type3_tag_iv);
                    tagIv.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getTags().get(0))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(tagIv);
                } else {
                    helper.getView(R.id.garden_service_article_list_item_type3_tag_iv).setVisibility(View.GONE);
                }
                //主题
                if (!AsStrUtils.isEmpty(item.getThemetag())) {
                    ImageView themeTagIv = helper.getView(R.id.garden_service_article_list_item_type3_theme_iv);
                    themeTagIv.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getThemetag())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(themeTagIv);
                } else {
                    helper.getView(R.id.garden_service_article_list_item_type3_theme_iv).setVisibility(View.GONE);
                }
                break;
            // Large single picture without a play icon. The icon is hidden first on every bind,
            // since the layout registered for this type also contains it.
            case TYPE_4:
                //不加播放小图标
                helper.getView(R.id.garden_service_article_list_item_type11_play_pic_iv).setVisibility(View.GONE);
                //内容
                if (!AsStrUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type11_title_tv, item.getTitle());
                }
                //种类
                TextView type11CategoryTv_1 = helper.getView(R.id.garden_service_article_list_item_type11_category_tv);
                if (!AsStrUtils.isEmpty(item.getCategory())) {
                    type11CategoryTv_1.setVisibility(View.VISIBLE);
                    type11CategoryTv_1.setText(item.getCategory());
                } else {
                    type11CategoryTv_1.setVisibility(View.INVISIBLE);
                }
                //阅读数
                TextView type11ReadTv_1 = helper.getView(R.id.garden_service_article_list_item_type11_read_tv);
                if (!AsStrUtils.isEmpty(item.getRead())) {
                    type11ReadTv_1.setVisibility(View.VISIBLE);
                    type11ReadTv_1.setText(item.getRead());
                } else {
                    type11ReadTv_1.setVisibility(View.GONE);
                }
                //文字内容
                TextView textContent11Tv_1 = helper.getView(R.id.garden_service_article_list_item_type11_content_tv);
                if (!AsStrUtils.isEmpty(item.getDescription())) {
                    textContent11Tv_1.setVisibility(View.VISIBLE);
                    textContent11Tv_1.setText(item.getDescription());
                } else {
                    textContent11Tv_1.setVisibility(View.GONE);
                }
                //图片
                if (item.getImages() != null && !item.getImages().isEmpty() && item.getImages().get(0) != null) {
                    ImageView picIv11 = helper.getView(R.id.garden_service_article_list_item_type11_pic_iv);
                    picIv11.setVisibility(View.VISIBLE);
                    //设置图片宽高
                    ViewGroup.LayoutParams layoutParams = picIv11.getLayoutParams();
                    // Width is one third of the screen width less 24dp, and height is one fifth of
                    // the screen width, both using integer division. For a 1080-wide screen with
                    // dp2px(24f) of 64, width is 1016/3 = 338 (the fraction is dropped) and height
                    // is 1080/5 = 216.
                    layoutParams.width = (screenwidth - DisplayUtil.dp2px(mContext, 24f)) / 3;
                    layoutParams.height = (screenwidth) / 5;
                    // The existing params object is changed in place and then set again. The set
                    // call is what makes the view request a new layout at the new size.
                    picIv11.setLayoutParams(layoutParams);

                    Glide.with(mContext)
                            .load(item.getImages().get(0))
                            .placeholder(R.drawable.icon_pic_holder)
                            .error(R.drawable.icon_pic_holder)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(picIv11);
                } else {
                    // Size is applied only when a picture exists. A blanked slot keeps whatever
                    // size it last had.
                    helper.getView(R.id.garden_service_article_list_item_type11_pic_iv).setVisibility(View.INVISIBLE);
                }
                //标签
                if (item.getTags() != null && !item.getTags().isEmpty() && item.getTags().get(0) != null) {
                    ImageView tagIv = helper.getView(R.id.garden_service_article_list_item_type11_tag_iv);
                    tagIv.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getTags().get(0))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(tagIv);
                } else {
                    helper.getView(R.id.garden_service_article_list_item_type11_tag_iv).setVisibility(View.GONE);
                }
                //主题
                if (!AsStrUtils.isEmpty(item.getThemetag())) {
                    ImageView themeTagIv = helper.getView(R.id.garden_service_article_list_item_type11_theme_iv);
                    themeTagIv.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getThemetag())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(themeTagIv);
                } else {
                    helper.getView(R.id.garden_service_article_list_item_type11_theme_iv).setVisibility(View.GONE);
                }

                break;
            // This branch binds the same view ids, hides the same play icon and uses the same size
            // rule as TYPE_4. The two row kinds differ only in the layout registered for them in
            // the constructor.
            case TYPE_11:
                //不加播放小图标
                ImageView playpicIv = helper.getView(R.id.garden_service_article_list_item_type11_play_pic_iv);
                playpicIv.setVisibility(View.GONE);
                //内容
                if (!AsStrUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type11_title_tv, item.getTitle());
                }
                //种类
                TextView type11CategoryTv = helper.getView(R.id.garden_service_article_list_item_type11_category_tv);
                if (!AsStrUtils.isEmpty(item.getCategory())) {
                    type11CategoryTv.setVisibility(View.VISIBLE);
                    type11CategoryTv.setText(item.getCategory());
                } else {
                    type11CategoryTv.setVisibility(View.INVISIBLE);
                }
                //阅读数
                TextView type11ReadTv = helper.getView(R.id.garden_service_article_list_item_type11_read_tv);
                if (!AsStrUtils.isEmpty(item.getRead())) {
                    type11ReadTv.setVisibility(View.VISIBLE);
                    type11ReadTv.setText(item.getRead());
                } else {
                    type11ReadTv.setVisibility(View.GONE);
                }
                //文字内容
                TextView textContent11Tv = helper.getView(R.id.garden_service_article_list_item_type11_content_tv);
                if (!AsStrUtils.isEmpty(item.getDescription())) {
                    textContent11Tv.setVisibility(View.VISIBLE);
                    textContent11Tv.setText(item.getDescription());
                } else {
                    textContent11Tv.setVisibility(View.GONE);
                }
                //图片
                if (item.getImages() != null && !item.getImages().isEmpty() && item.getImages().get(0) != null) {
                    ImageView picIv = helper.getView(R.id.garden_service_article_list_item_type11_pic_iv);
                    picIv.setVisibility(View.VISIBLE);
                    //设置图片宽高
                    ViewGroup.LayoutParams layoutParams = picIv.getLayoutParams();
                    // The width and height formulas repeat those of the TYPE_4 branch. Row kinds 4
                    // and 11 get equal picture sizes only while both copies stay the same.
                    layoutParams.width = (screenwidth - DisplayUtil.dp2px(mContext, 24f)) / 3;
                    layoutParams.height = (screenwidth) / 5;
                    picIv.setLayoutParams(layoutParams);

                    Glide.with(mContext)
                            .load(item.getImages().get(0))
                            .placeholder(R.drawable.icon_pic_holder)
                            .error(R.drawable.icon_pic_holder)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(picIv);
                } else {
                    // With no usable first image, the slot is blanked with INVISIBLE and its
                    // earlier size is left as it was.
                    helper.getView(R.id.garden_service_article_list_item_type11_pic_iv).setVisibility(View.INVISIBLE);
                }
                //标签
                if (item.getTags() != null && !item.getTags().isEmpty() && item.getTags().get(0) != null) {
                    ImageView tagIv = helper.getView(R.id.garden_service_article_list_item_type11_tag_iv);
                    tagIv.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getTags().get(0))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(tagIv);
                } else {
                    helper.getView(R.id.garden_service_article_list_item_type11_tag_iv).setVisibility(View.GONE);
                }
                //主题
                if (!AsStrUtils.isEmpty(item.getThemetag())) {
                    ImageView themeTagIv = helper.getView(R.id.garden_service_article_list_item_type11_theme_iv);
                    themeTagIv.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getThemetag())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(themeTagIv);
                } else {
                    helper.getView(R.id.garden_service_article_list_item_type11_theme_iv).setVisibility(View.GONE);
                }
                break;
            // Unlike the two branches above, this one neither hides a play icon nor resizes the
            // picture, so the picture keeps the size its inflated layout gives it.
            case TYPE_12:
                //内容
                if (!AsStrUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type12_title_tv, item.getTitle());
                }
                //种类
                TextView type12CategoryTv_1 = helper.getView(R.id.garden_service_article_list_item_type12_category_tv);
                if (!AsStrUtils.isEmpty(item.getCategory())) {
                    type12CategoryTv_1.setVisibility(View.VISIBLE);
                    type12CategoryTv_1.setText(item.getCategory());
                } else {
                    type12CategoryTv_1.setVisibility(View.INVISIBLE);
                }
                //阅读数
                TextView type12ReadTv_1 = helper.getView(R.id.garden_service_article_list_item_type12_read_tv);
                if (!AsStrUtils.isEmpty(item.getRead())) {
                    type12ReadTv_1.setVisibility(View.VISIBLE);
                    type12ReadTv_1.setText(item.getRead());
                } else {
                    type12ReadTv_1.setVisibility(View.GONE);
                }
                //文字内容
                TextView textContent12Tv_1 = helper.getView(R.id.garden_service_article_list_item_type12_content_tv);
                if (!AsStrUtils.isEmpty(item.getDescription())) {
                    textContent12Tv_1.setVisibility(View.VISIBLE);
                    textContent12Tv_1.setText(item.getDescription());
                } else {
                    textContent12Tv_1.setVisibility(View.GONE);
                }
                //图片
                if (item.getImages() != null && !item.getImages().isEmpty() && item.getImages().get(0) != null) {
                    ImageView picIv12 = helper.getView(R.id.garden_service_article_list_item_type12_pic_iv);
                    picIv12.setVisibility(View.VISIBLE);

                    // Loaded with the same placeholder and error icon as the other picture rows.
                    Glide.with(mContext)
                            .load(item.getImages().get(0))
                            .placeholder(R.drawable.icon_pic_holder)
                            .error(R.drawable.icon_pic_holder)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(picIv12);
                } else {
                    helper.getView(R.id.garden_service_article_list_item_type12_pic_iv).setVisibility(View.INVISIBLE);
                }
                //标签
                if (item.getTags() != null && !item.getTags().isEmpty() && item.getTags().get(0) != null) {
                    ImageView tagIv = helper.getView(R.id.garden_service_article_list_item_type12_tag_iv);
                    tagIv.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getTags().get(0))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(tagIv);
                } else {
                    helper.getView(R.id.garden_service_article_list_item_type12_tag_iv).setVisibility(View.GONE);
                }
                //主题
                if (!AsStrUtils.isEmpty(item.getThemetag())) {
                    ImageView themeTagIv = helper.getView(R.id.garden_service_article_list_item_type12_theme_iv);
                    themeTagIv.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getThemetag())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(themeTagIv);
                } else {
                    helper.getView(R.id.garden_service_article_list_item_type12_theme_iv).setVisibility(View.GONE);
                }

                break;
            // Types with no case here leave the row as it was inflated or last bound.
            default:
                break;

        }

    }
}
