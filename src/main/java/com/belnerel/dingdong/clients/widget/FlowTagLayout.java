/*
 * Lays out tag views built by an adapter from left to right, wrapping to a new line when the next
 * tag would overflow the available width, and tracks which positions are selected. setAdapter
 * registers an observer, so any data change calls reloadData. reloadData rebuilds every child from
 * the adapter and reapplies the recorded selection by position. Tag clicks go to onTagClick, which
 * updates mCheckedTagArray and the views' selected flags, then reports the sorted selected
 * positions. onMeasure and onLayout apply the same wrapping rule with margins included, so
 * measured size matches where children are placed.
 */
package com.belnerel.dingdong.clients.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签布局：标签由 adapter 提供，一行放不下就换行。
 * Checked mode 0 ignores taps, 1 keeps at most one tag selected, 2 allows several. Tapping a
 * selected tag unselects it. Every change is reported to the OnTagSelectListener; a selected tag
 * has View.setSelected(true), so its background selector shows the state.
 */
public class FlowTagLayout extends ViewGroup {

    /**
     * These are the values meant for setTagCheckedMode. Any other nonzero value behaves like
     * multi, because onTagClick only tests for none and single.
     */
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter mAdapter;
    private DataSetObserver mDataSetObserver;
    private OnTagSelectListener mOnTagSelectListener;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    /**
     * Selected positions, keyed by adapter position. Only true values are ever stored, and
     * unselecting deletes the key.
     */
    private final SparseBooleanArray mCheckedTagArray = new SparseBooleanArray();
    /**
     * 4dp converted to pixels once, e.g. 8px at density 2.0. Every tag gets this margin on all
     * four sides, so neighbouring tags sit two margins apart.
     */
    private final int mTagMargin;

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTagMargin = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setTagCheckedMode(int tagMode) {
        // Takes effect on the next tap; selections already made are left as they are.
        this.mTagCheckMode = tagMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.mOnTagSelectListener = onTagSelectListener;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 设置标签数据源；adapter 数据变化时重新生成标签。
     */
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unhooked so its changes no longer rebuild this layout.
        if (mAdapter != null && mDataSetObserver != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        // A new adapter starts with nothing selected.
        mCheckedTagArray.clear();
        mAdapter = adapter;
        if (mAdapter != null) {
            mDataSetObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    reloadData();
                }

                @Override
                public void onInvalidated() {
                    reloadData();
                }
            };
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        // Builds the tags at once; with a null adapter this just empties the layout.
        reloadData();
    }

    /**
     * 设置某个标签的选中状态，不回调监听。
     */
    public void setItemSelected(int position, boolean selected) {
        // The check mode is not consulted here and no listener is called. A position is recorded
        // even with no child for it yet, and reloadData applies it when that position is within
        // the adapter's count.
        if (selected) {
            mCheckedTagArray.put(position, true);
        } else {
            mCheckedTagArray.delete(position);
        }
        // This bounds check guards getChildAt, which returns nothing useful for a position that
        // has not been built.
        if (position >= 0 && position < getChildCount()) {
            getChildAt(position).setSelected(selected);
        }
    }

    private void reloadData() {
        // Every child is discarded and rebuilt. No convertView is passed, so the adapter creates
        // each view afresh.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        // Selections past the new end are dropped.
        for (int i = mCheckedTagArray.size() - 1; i >= 0; i--) {
            // Walking from the end means removeAt cannot shift entries that have not been checked
            // yet.
            if (mCheckedTagArray.keyAt(i) >= count) {
                mCheckedTagArray.removeAt(i);
            }
        }
        for (int i = 0; i < count; i++) {
            // A final copy, so each click listener reports its own position.
            final int position = i;
            View childView = mAdapter.getView(i, null, this);
            // Every tag gets fresh margin params, replacing any layout params the adapter's view
            // carried.
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(mTagMargin, mTagMargin, mTagMargin, mTagMargin);
            addView(childView, lp);
            // A tag keeps its selected state across rebuilds as long as its position still exists.
            childView.setSelected(mCheckedTagArray.get(i, false));
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(position);
                }
            });
        }
    }

    private void onTagClick(int position) {
        // In none mode, taps change nothing and the listener is not called.
        if (mTagCheckMode == FLOW_TAG_CHECKED_NONE) {
            return;
        }
        boolean checked = mCheckedTagArray.get(position, false);
        // In single mode, tapping an unselected tag first clears every other selection. Tapping
        // the selected tag falls through and just unselects it, leaving nothing selected.
        if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE && !checked) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(false);
            }
            mCheckedTagArray.clear();
        }
        setItemSelected(position, !checked);
        if (mOnTagSelectListener != null) {
            // Built from the array's keys, which SparseBooleanArray keeps in ascending order, so
            // positions arrive sorted.
            List<Integer> selectedList = new ArrayList<>();
            for (int i = 0; i < mCheckedTagArray.size(); i++) {
                if (mCheckedTagArray.valueAt(i)) {
                    selectedList.add(mCheckedTagArray.keyAt(i));
                }
            }
            mOnTagSelectListener.onItemSelect(this, selectedList);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width never wraps, so all tags are measured on one line.
        int maxLineWidth = modeWidth == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : sizeWidth - getPaddingLeft() - getPaddingRight();

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Margins are added back below, because measureChildWithMargins only subtracts them
            // from the space offered to the child.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test puts a tag wider than the line on a line of its own, instead
            // of leaving an empty line. Example: with 300px available and three tags 120px wide
            // including margins, the third tag gives 360 > 300 and wraps. The width becomes 240
            // and the height is the sum of the two line heights.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                // 换行
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Padding is added once, around the widest line and around the total of the line heights.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();

        // resolveSize caps the size at an AT_MOST limit and returns the given size for EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit in this view's own coordinates, matching onMeasure's maxLineWidth offset
        // by the left padding.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The same wrap test as in onMeasure, with left > padding standing in for lineWidth >
            // 0, so rows break at the same tags.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // The child's box starts inside its margins, while left advances by the full width
            // including margins.
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Only margin params are accepted, because onMeasure and onLayout cast every child's
        // params to MarginLayoutParams.
        return p instanceof MarginLayoutParams;
    }
}
