/*
 * Splits a fixed gap between the columns of a grid RecyclerView so that every cell keeps the same
 * width while neighbours are separated by exactly mSizeGridSpacingPx. Rows after the first get
 * that gap on top, and the outer edges get none.
 */
package com.belnerel.dingdong.clients.view.scroll;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格用的
 */


public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {
    private int mSizeGridSpacingPx;
    private int mGridSize;
    //是否需要左边距
    private boolean mNeedLeftSpacing = false;

    public ItemDecorationAlbumColumns(int mSizeGridSpacingPx, int mGridSize) {
        this.mSizeGridSpacingPx = mSizeGridSpacingPx;
        this.mGridSize = mGridSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // spacing is each cell's width after the gaps, and subSpacing is what each cell gives up.
        // Width 1000, gap 20 and four columns give 235 and 15. The columns then get left/right
        // offsets of 0/15, 5/10, 10/5 and 15/0, each totalling 15, with every adjacent pair
        // summing to 20.
        float spacing = (parent.getWidth() - mSizeGridSpacingPx * (mGridSize - 1)) / ( float ) mGridSize;
        int subSpacing = parent.getWidth() / mGridSize - ( int ) spacing;
        //获取view 在 adapter 中的位置。
        int frameWidth = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        if (frameWidth < mGridSize) {//如果是第一行
            outRect.top = 0;
        } else {
            outRect.top = mSizeGridSpacingPx;
        }
        if (frameWidth % mGridSize == 0) {//如果是第一列
            outRect.left = 0;
            outRect.right = subSpacing;
            mNeedLeftSpacing = true;

        } else if ((frameWidth + 1) % mGridSize == 0) {//如果是最后一列
            mNeedLeftSpacing = false;
            outRect.right = 0;
            outRect.left = subSpacing;
        } else if (frameWidth % mGridSize == 1) {//如果是中间列
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx - subSpacing;
            if ((frameWidth + 2) % mGridSize == 0) {//如果是倒数第二列 右边距等于 mSizeGridSpacingPx - subSpacing
                outRect.right = mSizeGridSpacingPx - subSpacing;
            } else {//如果非倒数第二列 右边距等于 mSizeGridSpacingPx / 2
                outRect.right = mSizeGridSpacingPx / 2;
            }
        } else {
            mNeedLeftSpacing = false;
            if ((frameWidth + 2) % mGridSize == 0) {//如果是倒数第二列
                outRect.left = mSizeGridSpacingPx / 2;
                outRect.right = mSizeGridSpacingPx - subSpacing;
            } else {
                outRect.left = mSizeGridSpacingPx / 2;
                outRect.right = mSizeGridSpacingPx / 2;
            }
        }
        outRect.bottom = 0;
    }
}
