/*
 * Binds each catalog row of the picture-book list: a row shows a category tab image with an
 * optional "more" button, followed by up to three book cells. getExView takes a DrawBookTypeList
 * from the inherited mList and uses its type image, isFirst flag and more-action URL to decide
 * whether the tab and the "more" button show. It then fills one cell per book through setView. A
 * tap on a cell goes through MyOnClickListener to the DrawBookCatalogItemClickListener given to
 * the constructor. The "more" button passes its URL to UrlUtil.handelUrl. Glide loads both the tab
 * image and the covers with its full disk cache.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.util.PicPathUtil;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookTypeList;
import com.belnerel.dingdong.module_common.utils.ViewHolder;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;

import java.util.List;

/**
 * 绘本分类适配器
 */
public class DrawBookCatalogListAdapter extends AdapterBase<DrawBookTypeList> {
    /**
     * Kept for the Glide requests and the UrlUtil call, which run at bind time and in click
     * callbacks rather than during construction.
     */
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * The listener may be null; MyOnClickListener checks it at click time, so cell taps then do
     * nothing.
     */
    public DrawBookCatalogListAdapter(Context context, DrawBookCatalogItemClickListener drawBookCatalogItemClickListener) {
        mContext = context;
        this.drawBookCatalogItemClickListener = drawBookCatalogItemClickListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        View view;
        if (convertView == null) {
            // Any recycled convertView is reused as it is. For that reason, every visibility and
            // listener below is set again on each call instead of being taken from the layout.
            view = inflater.inflate(R.layout.draw_book_catalog_item, null);
        } else {
            view = convertView;
        }
        ImageView tabImg = (ImageView) ViewHolder.get(view, R.id.item_draw_book_catalog_tab_img);
        TextView moreBtn = (TextView) ViewHolder.get(view, R.id.item_draw_book_catalog_tab_more_btn);

        RelativeLayout rl1 = (RelativeLayout) ViewHolder.get(view, R.id.item_draw_book_catalog_book_rl1);
        RelativeLayout rl2 = (RelativeLayout) ViewHolder.get(view, R.id.item_draw_book_catalog_book_rl2);
        RelativeLayout rl3 = (RelativeLayout) ViewHolder.get(view, R.id.item_draw_book_catalog_book_rl3);
        TextView text1 = (TextView) ViewHolder.get(view, R.id.item_draw_book_catalog_book_title_tv1);
        TextView text2 = (TextView) ViewHolder.get(view, R.id.item_draw_book_catalog_book_age_tv1);
        ImageView img1 = (ImageView) ViewHolder.get(view, R.id.item_draw_book_catalog_book_pic_iv1);

        TextView text3 = (TextView) ViewHolder.get(view, R.id.item_draw_book_catalog_book_title_tv2);
        TextView text4 = (TextView) ViewHolder.get(view, R.id.item_draw_book_catalog_book_age_tv2);
        ImageView img2 = (ImageView) ViewHolder.get(view, R.id.item_draw_book_catalog_book_pic_iv2);

        TextView text5 = (TextView) ViewHolder.get(view, R.id.item_draw_book_catalog_book_title_tv3);
        TextView text6 = (TextView) ViewHolder.get(view, R.id.item_draw_book_catalog_book_age_tv3);
        ImageView img3 = (ImageView) ViewHolder.get(view, R.id.item_draw_book_catalog_book_pic_iv3);

        // These values are final so the anonymous "more" listener can capture moreactionurl.
        final DrawBookTypeList list = mList.get(position);
        final String typeimage = list.getTypeimage();
        final boolean isFirst = list.isFirst();
        final String moreactionurl = list.getMoreactionurl();

        //标记
        if (!AsStrUtils.isEmpty(typeimage)) {
            // The tab header appears only on a row that has a type image and is also marked first.
            // For example, a non-empty typeimage with isFirst false hides both the tab and "more",
            // the same as an empty typeimage.
            if (isFirst) {
                tabImg.setVisibility(View.VISIBLE);
                // 更多
                if (!TextUtils.isEmpty(moreactionurl)) {
                    moreBtn.setVisibility(View.VISIBLE);
                } else {
                    moreBtn.setVisibility(View.GONE);
                }
                // The type image path is passed through PicPathUtil.getPicUrl before loading;
                // dontAnimate turns off Glide's transition for this request.
                Glide.with(mContext).load(PicPathUtil.getPicUrl(typeimage)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(tabImg);
            } else {
                tabImg.setVisibility(View.GONE);
                moreBtn.setVisibility(View.GONE);
            }
        } else {
            tabImg.setVisibility(View.GONE);
            moreBtn.setVisibility(View.GONE);
        }

        // This listener is set on every bind, so a recycled row never keeps an earlier row's URL.
        // It can only be tapped while the button is VISIBLE, and that requires a non-empty
        // moreactionurl.
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转更多列表
                UrlUtil.handelUrl(mContext, moreactionurl, true);

            }
        });

        //绘本
        List<DrawBookData> booklist = list.getBooklist();
        // A null book list returns the row after only the tab header has been set up.
        if (booklist == null)
            return view;
        final int size = booklist.size();
        // Cells fill from the left. With n books, the first n cells are VISIBLE and the rest are
        // INVISIBLE, which still reserves their layout space, unlike GONE. For example, size 2
        // binds books 0 and 1 into cells 1 and 2 and hides cell 3. Sizes other than 1 to 3 match
        // no case.
        switch (size) {
            case 1:
                DrawBookData data1 = booklist.get(0);

                rl1.setVisibility(View.VISIBLE);
                rl2.setVisibility(View.INVISIBLE);
                rl3.setVisibility(View.INVISIBLE);

                setView(text1, text2, img1, data1);

                // Each visible cell gets a new listener tied to its own book, replacing any
                // listener from the row this view showed before.
                rl1.setOnClickListener(new MyOnClickListener(data1));
                break;
            case 2:
                DrawBookData data2 = booklist.get(0);
                DrawBookData data3 = booklist.get(1);

                rl1.setVisibility(View.VISIBLE);
                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.INVISIBLE);

                setView(text1, text2, img1, data2);
                setView(text3, text4, img2, data3);
                rl1.setOnClickListener(new MyOnClickListener(data2));
                rl2.setOnClickListener(new MyOnClickListener(data3));
                break;
            case 3:
                DrawBookData data4 = booklist.get(0);
                DrawBookData data5 = booklist.get(1);
                DrawBookData data6 = booklist.get(2);

                rl1.setVisibility(View.VISIBLE);
                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);

                setView(text1, text2, img1, data4);
                setView(text3, text4, img2, data5);
                setView(text5, text6, img3, data6);


                rl1.setOnClickListener(new MyOnClickListener(data4));
                rl2.setOnClickListener(new MyOnClickListener(data5));
                rl3.setOnClickListener(new MyOnClickListener(data6));

                break;


        }


        return view;
    }

    public interface DrawBookCatalogItemClickListener {
        /**
         * Called with the DrawBookData of the tapped cell.
         */
        void onDrawBookCatalogItemClick(DrawBookData drawBookData);
    }

    /**
     * No action is taken here when the bottom of the list is reached.
     */
    @Override
    protected void onReachBottom() {

    }


    /**
     * Null when the constructor received null. It is read when a tap happens, not when the row is
     * bound.
     */
    private DrawBookCatalogItemClickListener drawBookCatalogItemClickListener;

    /**
     * Holds one book so that the single outer listener can be told which cell was tapped.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private DrawBookData bookData;

        MyOnClickListener(DrawBookData bookData) {
            this.bookData = bookData;
        }

        @Override
        public void onClick(View v) {
            if (drawBookCatalogItemClickListener != null) {
                DrawBookCatalogListAdapter.this.drawBookCatalogItemClickListener.onDrawBookCatalogItemClick(bookData);
            }
        }
    }

    /**
     * The title comes from getBookname and the age line from getAddition. The cover uses the same
     * holder drawable as both placeholder and error image, so a missing or failed cover looks the
     * same as one still loading.
     */
    private void setView(TextView titleText, TextView ageText, ImageView imgImageview, DrawBookData data) {
        titleText.setText(data.getBookname());
        ageText.setText(data.getAddition());
        Glide.with(mContext).load(PicPathUtil.getPicUrl(data.getCoverurl())).dontAnimate().
                placeholder(R.drawable.icon_drawbook_pic_holder).error(R.drawable.icon_drawbook_pic_holder).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgImageview);
    }
}
