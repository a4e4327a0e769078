/*
 * Lets a list row slide left to reveal buttons built from a SwipeMenu. setAdapter wraps the
 * caller's adapter so that each row view becomes a MenuRow holding the caller's view plus the
 * menu. The touch methods move one MenuRow's offset while the finger drags and let it settle open
 * or shut on release. Gesture state lives in touchState, touchRow and openRow; dispatchTouchEvent
 * resets the first two at the start and end of every gesture. The open row is forgotten whenever
 * its view is rebound or the adapter changes.
 */
package com.belnerel.dingdong.module_common.view.swipeMenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 可侧滑的 ListView：向左滑一行露出该行的菜单项（由 SwipeMenuCreator 创建）。
 * A row opens when swiped past half its menu's width; only one row is open at a time, and any
 * touch outside the open menu just closes it. Tapping a menu item reports the row's position in
 * the adapter given to setAdapter (header views not counted); the row then closes unless the
 * listener returns true.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Gesture states: NONE until the direction is known, SWIPE while dragging a row, SCROLL for a
     * vertical drag left to ListView, and BLOCKED for the rest of a gesture that closed the open
     * row.
     */
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_SWIPE = 1;
    private static final int TOUCH_SCROLL = 2;
    private static final int TOUCH_BLOCKED = 3;
    /**
     * Length of the open and close animations in milliseconds.
     */
    private static final int ANIMATION_DURATION = 200;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private SmartRefreshLayout refreshLayout;

    /**
     * Distance in pixels a finger must move before a drag counts as sideways or vertical.
     */
    private final int touchSlop;
    private int touchState = TOUCH_NONE;
    private float downX;
    private float downY;
    /**
     * touchRow's offset at ACTION_DOWN, so a drag on an open row continues from the open position.
     */
    private int startOffset;
    private MenuRow touchRow;
    /**
     * The one row left open after a swipe, or null; at most one row is open because any new touch
     * elsewhere closes it first.
     */
    private MenuRow openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Set before setAdapter: rows made earlier keep their (empty) menu.
     */
    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * The pull-to-refresh layout around the list; it is kept from taking a sideways swipe.
     */
    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Rows of the old adapter are discarded, so no open row survives.
        openRow = null;
        // ListView sees the wrapper, not the caller's adapter; a null adapter is passed through as
        // null.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // State is reset before the list and its children see the DOWN, so
            // onInterceptTouchEvent already knows whether this gesture is blocked.
            startTouch(ev);
        }
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        // Cleared only after super has run, so onTouchEvent still sees the swipe state on the
        // final UP or CANCEL.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchState = TOUCH_NONE;
            touchRow = null;
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchState == TOUCH_BLOCKED || touchState == TOUCH_SWIPE) {
            // Taking the stream from a child row sends that child a CANCEL, so its press and click
            // are dropped; on a BLOCKED DOWN no child sees the closing tap at all.
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && touchState == TOUCH_NONE) {
            detectDirection(ev);
            if (touchState == TOUCH_SWIPE) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the DOWN so the rest of the blocked gesture still arrives here and is
                // swallowed.
                if (touchState == TOUCH_BLOCKED) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // onInterceptTouchEvent only runs while a child holds the gesture; without one,
                // the first moves reach here and need the same direction test.
                if (touchState == TOUCH_NONE) {
                    detectDirection(ev);
                }
                if (touchState == TOUCH_SWIPE) {
                    // The offset grows as the finger moves left. For example, down at x=500 with
                    // startOffset 0 and now at x=380 gives 120, which setOffset clamps to
                    // 0..menuWidth.
                    touchRow.setOffset(startOffset + (int) (downX - ev.getX()));
                    return true;
                }
                if (touchState == TOUCH_BLOCKED) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TOUCH_SWIPE) {
                    // touchRow is non-null here because SWIPE is only entered with a row under the
                    // finger.
                    settle(touchRow);
                    return true;
                }
                if (touchState == TOUCH_BLOCKED) {
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Finds the row under the finger. A touch anywhere but on the open row's menu closes that
     * row and the rest of the gesture is ignored.
     */
    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        touchState = TOUCH_NONE;
        // pointToPosition counts header views and getChildAt counts from the first visible row,
        // hence the subtraction; headers, footers and empty space give no MenuRow.
        int position = pointToPosition((int) downX, (int) downY);
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        touchRow = child instanceof MenuRow ? (MenuRow) child : null;
        if (openRow != null) {
            // The open menu covers x from width minus offset up to width. For example, width 1080
            // and offset 300 give x from 780, and touches there reach the menu buttons.
            boolean onOpenMenu = touchRow == openRow && downX >= openRow.getWidth() - openRow.getOffset();
            if (!onOpenMenu) {
                openRow.close();
                openRow = null;
                touchState = TOUCH_BLOCKED;
            }
        }
        startOffset = touchRow == null ? 0 : touchRow.getOffset();
    }

    private void detectDirection(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // A sideways drag wins only when it passes the slop, beats the vertical distance and the
        // row has a menu to show; a row with menuWidth 0 never swipes.
        if (dx > touchSlop && dx > dy && touchRow != null && touchRow.getMenuWidth() > 0) {
            touchState = TOUCH_SWIPE;
            ViewParent parent = getParent();
            if (parent != null) {
                // Stops enclosing views, including the refresh layout, from claiming the rest of
                // this gesture.
                parent.requestDisallowInterceptTouchEvent(true);
            }
            if (refreshLayout != null) {
                refreshLayout.requestDisallowInterceptTouchEvent(true);
            }
            // Ends the list's own handling of this gesture (pressed row, pending long click).
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        } else if (dy > touchSlop) {
            touchState = TOUCH_SCROLL;
        }
    }

    private void settle(MenuRow row) {
        // More than half shown counts as open: with menuWidth 300, offset 151 opens and 150
        // closes.
        if (row.getOffset() > row.getMenuWidth() / 2) {
            row.open();
            openRow = row;
        } else {
            row.close();
            // Closing the row that was open also clears openRow; an unrelated row closing leaves
            // it set.
            if (openRow == row) {
                openRow = null;
            }
        }
    }

    private void onMenuItemClick(MenuRow row, int index) {
        // With no listener the row always closes.
        boolean keepOpen = onMenuItemClickListener != null
                && onMenuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        if (!keepOpen) {
            row.close();
            if (openRow == row) {
                openRow = null;
            }
        }
    }

    /**
     * position is the row's index in the adapter given to setAdapter, index the menu item's.
     * Return true to keep the menu open.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Wraps each row of the caller's adapter in a MenuRow; everything else is passed through.
     */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row;
            // A recycled MenuRow keeps the menu built for it. The caller's adapter gets the inner
            // view to rebind, and a different returned view replaces it.
            if (convertView instanceof MenuRow) {
                row = (MenuRow) convertView;
                row.setContentView(adapter.getView(position, row.getContentView(), parent));
            } else {
                SwipeMenu menu = new SwipeMenu(getContext());
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new MenuRow(getContext(), adapter.getView(position, null, parent), menu);
            }
            // Position in the caller's adapter, reported later to the menu click listener.
            row.position = position;
            // A row view shown for another position starts closed.
            if (openRow == row) {
                openRow = null;
            }
            // Cancels any running animation and snaps the row shut.
            row.reset();
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go straight to the caller's adapter, so its notifyDataSetChanged refreshes
            // the list.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types pass through, so ListView only recycles a MenuRow into a position of the
            // same type.
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }

    /**
     * One list row: the caller's row view with the menu to its right. The offset (0 closed, the
     * menu's width open) moves both to the left.
     */
    private class MenuRow extends ViewGroup {

        private View contentView;
        /**
         * Horizontal strip of menu buttons, laid out just to the right of the content.
         */
        private final LinearLayout menuView;
        private final SwipeMenu menu;
        /**
         * Sum of the item widths, fixed at construction; e.g. items of 200 and 150 px give 350.
         */
        private final int menuWidth;
        /**
         * Pixels the row is shifted left, always within 0..menuWidth.
         */
        private int offset;
        private ValueAnimator animator;
        int position;

        MenuRow(Context context, View content, SwipeMenu menu) {
            super(context);
            this.menu = menu;
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            List<SwipeMenuItem> items = menu.getMenuItems();
            int total = 0;
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                TextView itemView = new TextView(context);
                itemView.setGravity(Gravity.CENTER);
                itemView.setText(item.getTitle());
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                itemView.setTextColor(item.getTitleColor());
                if (item.getBackground() != null) {
                    itemView.setBackground(item.getBackground());
                }
                final int index = i;
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMenuItemClick(MenuRow.this, index);
                    }
                });
                // Each button gets its item's pixel width and the full row height.
                menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
                total += item.getWidth();
            }
            menuWidth = total;
            addView(menuView);
            setContentView(content);
        }

        View getContentView() {
            return contentView;
        }

        void setContentView(View content) {
            // Rebinding with the same view does nothing, which avoids a remove and add.
            if (content == contentView) {
                return;
            }
            if (contentView != null) {
                removeView(contentView);
            }
            contentView = content;
            // Index 0 puts the content first among the children, so the menu is drawn over it
            // where they meet.
            addView(content, 0);
        }

        int getMenuWidth() {
            return menuWidth;
        }

        int getOffset() {
            return offset;
        }

        void setOffset(int newOffset) {
            offset = Math.max(0, Math.min(menuWidth, newOffset));
            place();
        }

        void open() {
            animateTo(menuWidth);
        }

        void close() {
            animateTo(0);
        }

        void reset() {
            if (animator != null) {
                animator.cancel();
            }
            setOffset(0);
        }

        private void animateTo(int target) {
            if (animator != null) {
                animator.cancel();
            }
            // Starts from the current offset, so a reversal mid-animation continues smoothly
            // instead of jumping.
            animator = ValueAnimator.ofInt(offset, target);
            animator.setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setOffset((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        }

        @Override
        protected LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            LayoutParams lp = contentView.getLayoutParams();
            int lpHeight = lp == null ? LayoutParams.WRAP_CONTENT : lp.height;
            // The content gets exactly the list's width and the height its own layout params ask
            // for, or wrap when it has none.
            contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, lpHeight));
            int height = contentView.getMeasuredHeight();
            // The menu is as wide as its items and exactly as tall as the content, so the row's
            // height is the content's.
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Positions come only from offset, so a relayout keeps a half-open row where it is.
            place();
        }

        private void place() {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // Both children slide together: width 1080 and offset 300 put the content at -300..780
            // and the menu at 780..1080.
            contentView.layout(-offset, 0, width - offset, height);
            menuView.layout(width - offset, 0, width - offset + menuWidth, height);
            // Asks for a redraw after the children have been moved directly with layout().
            invalidate();
        }
    }
}
