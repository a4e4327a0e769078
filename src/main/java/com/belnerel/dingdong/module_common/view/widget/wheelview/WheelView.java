/*
 * Shows a vertical picker that draws a run of adapter item views from an off-screen LinearLayout,
 * shifted so that currentItem sits in the middle band. Drags, flings, taps and scroll() all move
 * the wheel through doScroll. doScroll changes currentItem as the middle passes half an item and
 * keeps the leftover pixels in scrollingOffset. A Scroller stepped by the scrollStep runnable
 * animates flings and settling. When a fling ends, justify animates the leftover offset to zero,
 * and finishScrolling ends the scroll and tells the listeners. Changes to the adapter,
 * currentItem, the visible count or the cyclic flag mark the item views dirty, and they are
 * rebuilt on the next measure or draw.
 */
package com.belnerel.dingdong.module_common.view.widget.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.view.widget.wheelview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮视图：竖直滚动的一列条目，居中的条目为当前项。
 * Items come from a WheelViewAdapter and are drawn from an off-screen LinearLayout; dragging,
 * flinging and tapping move the wheel, and it always comes to rest on a whole item.
 */
public class WheelView extends View {

    /**
     * The measured height is this many item heights.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int DEF_ITEM_HEIGHT_DP = 40;
    /**
     * Milliseconds, used both for animated scrolls and for settling.
     */
    private static final int SCROLL_DURATION = 300;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic = false;
    private int itemHeight = 0;

    // Pixels the items are moved from their rest place; positive means moved down.
    private int scrollingOffset = 0;
    /**
     * True from when a drag passes the touch slop, or an animated scroll starts, until
     * finishScrolling. Scrolling listeners are told when it turns on and when it turns off.
     */
    private boolean isScrollingPerformed;
    /**
     * True while the scroller runs an animation that ends on a whole item (scroll or justify).
     * False while it runs a fling, which scrollStep must follow with justify.
     */
    private boolean isJustifying;
    private final Scroller scroller;
    /**
     * Scroller position already applied, so each step applies only the difference.
     */
    private int lastScrollY;
    /**
     * Touch position already turned into scrolling. It advances by whole pixels only, so fractions
     * carry over to the next move.
     */
    private float lastTouchY;
    private float downY;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;

    // Item views of the range [firstItem, firstItem + child count), drawn in onDraw.
    private final LinearLayout itemsLayout;
    /**
     * Adapter position of the layout's first child; it can be negative or past the end. onDraw
     * uses currentItem − firstItem to find the current item's view.
     */
    private int firstItem;
    private boolean itemsDirty = true;

    private final Paint centerPaint = new Paint();
    private final Paint linePaint = new Paint();

    /**
     * Each notification loop iterates a copy, so a listener may add or remove listeners while
     * being called.
     */
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    private final List<OnWheelClickedListener> clickingListeners = new LinkedList<>();

    /**
     * onChanged keeps the scrolling offset and the built views until the rebuild; onInvalidated
     * drops both at once.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel(false);
        }

        @Override
        public void onInvalidated() {
            invalidateWheel(true);
        }
    };

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // Advances the scroller to the present time; it returns false once the animation is
            // over.
            boolean more = scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            // delta has the same sign doScroll uses: negative moves the items up towards later
            // items.
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // isFinished is checked too, because doScroll can force-finish a fling at an end
            // during this very step.
            if (more && !scroller.isFinished()) {
                postOnAnimation(this);
            } else if (!isJustifying) {
                // A fling has ended: settle on the nearest whole item.
                justify();
            } else {
                // The settling animation has ended, so the scroll is over.
                finishScrolling();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        centerPaint.setColor(ContextCompat.getColor(context, R.color.views_wheel_center_bg));
        linePaint.setColor(ContextCompat.getColor(context, R.color.views_line_color));
        linePaint.setStrokeWidth(1);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Unregisters from the old adapter so its data changes stop rebuilding this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // true drops the old adapter's item views and offset.
        invalidateWheel(true);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    /**
     * An odd number keeps one item in the middle.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        // The measured height depends on this count, so a new layout is needed.
        requestLayout();
        invalidateWheel(false);
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidateWheel(false);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * An index outside the adapter's range is ignored, or wrapped round on a cyclic wheel.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // For example, on a cyclic wheel of 12 items, −1 becomes 11 and 13 becomes 1.
            index = wrap(index, count);
        }
        if (index == currentItem) {
            return;
        }
        if (animated) {
            // For example, with 12 items, going from 1 to 11 is +10 directly or −2 the other way
            // round, so the wheel scrolls back 2.
            int itemsToScroll = index - currentItem;
            if (isCyclic) {
                // Takes the shorter way round.
                int other = itemsToScroll > 0 ? itemsToScroll - count : itemsToScroll + count;
                if (Math.abs(other) < Math.abs(itemsToScroll)) {
                    itemsToScroll = other;
                }
            }
            // currentItem is not changed here; it changes as the animation passes each half item.
            scroll(itemsToScroll, SCROLL_DURATION);
        } else {
            // Jumps without animation: cancels any scroll and tells the scrolling listeners it
            // finished before the change listeners hear of the new item.
            stopScrolling();
            finishScrolling();
            scrollingOffset = 0;
            changeCurrentItem(index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    /**
     * Rebuilds the item views; a current item beyond a shrunken adapter moves to its last item.
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            itemsLayout.removeAllViews();
            scrollingOffset = 0;
        }
        int count = getItemsCount();
        // For example, if the current item is 9 and the adapter shrinks to 5 items, the current
        // item becomes 4 and the change listeners hear 9 to 4. On an empty adapter the index is
        // reset to 0 without telling them.
        if (count > 0 && currentItem >= count) {
            changeCurrentItem(count - 1);
        } else if (count == 0) {
            currentItem = 0;
        }
        itemsDirty = true;
        requestLayout();
        invalidate();
    }

    /**
     * Scrolls by whole items, e.g. 2 moves two items further, -1 one item back.
     */
    public void scroll(int itemsToScroll, int time) {
        if (itemHeight == 0) {
            // Not laid out yet: jump straight there.
            setCurrentItem(currentItem + itemsToScroll, false);
            return;
        }
        // Cancels any running step or fling, so two animations never feed doScroll at once.
        removeCallbacks(scrollStep);
        scroller.forceFinished(true);
        startScrollingIfNeeded();
        // Marks this as a settling animation, so scrollStep finishes instead of justifying when it
        // ends.
        isJustifying = true;
        lastScrollY = 0;
        // The travel covers the whole items and also undoes the current offset, so the scroll ends
        // at offset 0. For example, with 40 px items, 2 items and an offset of 10, it moves −90
        // px.
        scroller.startScroll(0, 0, 0, -itemsToScroll * itemHeight - scrollingOffset, time);
        postOnAnimation(scrollStep);
    }

    public void stopScrolling() {
        // isScrollingPerformed is left as it is; callers that want the listeners told also call
        // finishScrolling.
        removeCallbacks(scrollStep);
        scroller.forceFinished(true);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private static int wrap(int index, int count) {
        // Java's % keeps the sign of the dividend, so a negative remainder is shifted up. For
        // example, −13 % 12 = −1, which gives 11.
        int r = index % count;
        return r < 0 ? r + count : r;
    }

    private void changeCurrentItem(int index) {
        int old = currentItem;
        currentItem = index;
        // The item views are built around currentItem, so they are rebuilt on the next draw.
        itemsDirty = true;
        invalidate();
        if (old != index) {
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private void startScrollingIfNeeded() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
        // The offset is zeroed even when no scroll was running.
        isJustifying = false;
        scrollingOffset = 0;
        invalidate();
    }

    /**
     * Moves the items by delta pixels (positive = down) and makes the item nearest the middle the
     * current one, so scrollingOffset stays within half an item except past the ends.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        scrollingOffset += delta;
        // Whole items passed; integer division truncates toward zero.
        int passed = scrollingOffset / itemHeight;
        int pos = currentItem - passed;
        int fix = scrollingOffset % itemHeight;
        // A remainder of up to half an item stays in the offset; anything more rounds on to the
        // next item.
        if (Math.abs(fix) <= itemHeight / 2) {
            fix = 0;
        }
        boolean atEnd = false;
        // A cyclic wheel never stops, so the new position is simply wrapped.
        if (isCyclic) {
            if (fix > 0) {
                pos--;
                passed++;
            } else if (fix < 0) {
                pos++;
                passed--;
            }
            pos = wrap(pos, count);
        } else if (pos < 0) {
            passed = currentItem;
            pos = 0;
            atEnd = true;
        } else if (pos >= count) {
            passed = currentItem - count + 1;
            pos = count - 1;
            atEnd = true;
        } else if (pos > 0 && fix > 0) {
            pos--;
            passed++;
        } else if (pos < count - 1 && fix < 0) {
            pos++;
            passed--;
        }
        // Read before changeCurrentItem runs the listeners; the new offset below is based on this
        // value.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            changeCurrentItem(pos);
        } else {
            invalidate();
        }
        // For example, with 40 px items, item 5 current, offset 0 and delta +65: passed is 1 with
        // a remainder of 25, which is over half, so pos becomes 3 and passed 2. Item 3 becomes
        // current and the offset becomes 65 − 80 = −15.
        scrollingOffset = offset - passed * itemHeight;
        if (!isCyclic) {
            // Past either end the wheel gives at most one item of slack.
            if (scrollingOffset > itemHeight) {
                scrollingOffset = itemHeight;
                atEnd = true;
            } else if (scrollingOffset < -itemHeight) {
                scrollingOffset = -itemHeight;
                atEnd = true;
            }
            // A fling is stopped at an end, while a settling animation is left to finish.
            if (atEnd && !isJustifying && !scroller.isFinished()) {
                scroller.forceFinished(true);
            }
        }
    }

    /**
     * Animates the remaining offset back to zero.
     */
    private void justify() {
        if (scrollingOffset == 0 || itemHeight == 0) {
            finishScrolling();
            return;
        }
        isJustifying = true;
        lastScrollY = 0;
        scroller.forceFinished(true);
        // A travel of −offset brings the offset to 0. For example, an offset of −15 animates 15 px
        // down.
        scroller.startScroll(0, 0, 0, -scrollingOffset, SCROLL_DURATION);
        postOnAnimation(scrollStep);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are still consumed, so nothing below this view reacts while it is disabled or
        // empty.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A touch stops any scroll or fling mid-way; any offset left over is settled on
                // release.
                stopScrolling();
                isJustifying = false;
                downY = lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Until the move passes the touch slop, the gesture may still be a tap.
                if (!isScrollingPerformed && Math.abs(event.getY() - downY) > touchSlop) {
                    startScrollingIfNeeded();
                }
                if (isScrollingPerformed) {
                    // The cast drops the fraction, and lastTouchY advances only by the pixels
                    // applied, so slow moves add up instead of being lost.
                    int moved = (int) (event.getY() - lastTouchY);
                    doScroll(moved);
                    lastTouchY += moved;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isScrollingPerformed) {
                    onTap(event.getY());
                } else {
                    // Pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocityY = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        // isJustifying false marks this as a fling, so scrollStep calls justify
                        // when it ends.
                        isJustifying = false;
                        lastScrollY = 0;
                        // Starts at 0 with the widest int limits; doScroll stops the fling at a
                        // non-cyclic end.
                        scroller.fling(0, 0, 0, velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                        postOnAnimation(scrollStep);
                    } else {
                        justify();
                    }
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isScrollingPerformed) {
                    justify();
                }
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    /**
     * A tap above or below the middle reports that item to the clicking listeners and brings it
     * to the middle.
     */
    private void onTap(float y) {
        if (itemHeight == 0) {
            return;
        }
        // The distance from the middle is rounded to the nearest whole item. For example, with 40
        // px items and a height of 200, a tap at y 170 is 70 px below, and (70 + 20) / 40 = 2
        // items down. A tap at y 110 gives (10 + 20) / 40 = 0, the middle item.
        int distance = (int) y - getHeight() / 2;
        int items = distance > 0 ? (distance + itemHeight / 2) / itemHeight
                : (distance - itemHeight / 2) / itemHeight;
        int index = currentItem + items;
        int count = getItemsCount();
        if (isCyclic) {
            index = wrap(index, count);
        } else if (index < 0 || index >= count) {
            return;
        }
        for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
            listener.onItemClicked(this, index);
        }
        // A tap on the middle item is reported but does not move the wheel.
        if (items != 0) {
            scroll(items, SCROLL_DURATION);
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Fills itemsLayout with the views around the current item, two more on each side than are
     * visible so that scrolling never shows a gap. Out-of-range slots get the adapter's empty item.
     */
    private void buildItems() {
        itemsLayout.removeAllViews();
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // For example, 5 visible items give half = 4: nine positions from currentItem − 4 to
        // currentItem + 4.
        int half = visibleItems / 2 + 2;
        firstItem = currentItem - half;
        for (int i = firstItem; i <= currentItem + half; i++) {
            View view;
            if (isCyclic) {
                // No convertView is passed, so each rebuild asks the adapter for fresh views.
                view = viewAdapter.getItem(wrap(i, count), null, itemsLayout);
            } else if (i >= 0 && i < count) {
                view = viewAdapter.getItem(i, null, itemsLayout);
            } else {
                // Slots before the first item or after the last get an empty view, so each
                // position still takes one item height.
                view = viewAdapter.getEmptyItem(null, itemsLayout);
            }
            if (view != null) {
                itemsLayout.addView(view);
            }
        }
        itemsDirty = false;
    }

    private void layoutItems(int width) {
        // An exact width and an unbounded height let each item take its own height.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
        // This first child's height places and scrolls every item; a zero height keeps the
        // previous value.
        if (itemsLayout.getChildCount() > 0 && itemsLayout.getChildAt(0).getMeasuredHeight() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
    }

    private int defaultItemHeight() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEF_ITEM_HEIGHT_DP,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Built before measuring, so the width can come from the items.
        if (itemsDirty) {
            buildItems();
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // Without an exact width, the wheel takes the widest item plus padding, capped by the
            // limit under AT_MOST.
            itemsLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            width = itemsLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }
        layoutItems(Math.max(0, width - getPaddingLeft() - getPaddingRight()));
        // With no items yet, it falls back to 40 dp so the wheel still gets a height.
        if (itemHeight == 0) {
            itemHeight = defaultItemHeight();
        }
        // For example, 5 items of 120 px with no padding ask for 600 px, which resolveSize may
        // lower under AT_MOST or replace under EXACTLY.
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Rebuilt here too, because a change of current item only invalidates and may not
        // remeasure.
        if (itemsDirty) {
            buildItems();
            layoutItems(contentWidth);
        }
        // Top of the middle band, which is one item high; the band is painted under the items.
        int centerTop = (getHeight() - itemHeight) / 2;
        canvas.drawRect(0, centerTop, getWidth(), centerTop + itemHeight, centerPaint);
        if (itemsLayout.getChildCount() > 0) {
            canvas.save();
            canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom());
            // Shifts the layout so the current item's child lands in the band, moved by
            // scrollingOffset. For example, with centreTop 80, 40 px items, currentItem −
            // firstItem = 4 and an offset of −15, the translation is 80 − 15 − 160 = −95.
            canvas.translate(getPaddingLeft(),
                    centerTop + scrollingOffset - (currentItem - firstItem) * itemHeight);
            itemsLayout.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes any pending scroll step and ends the scroll, so the listeners hear it finished.
        stopScrolling();
        finishScrolling();
        super.onDetachedFromWindow();
    }

    /**
     * 文字条目适配器：每个条目是一行居中的文字。
     */
    public static class TextAdapter implements WheelViewAdapter {

        private final Context context;
        /**
         * A private copy, so later changes to the caller's list are not seen.
         */
        private final List<String> items = new ArrayList<>();
        private final List<DataSetObserver> observers = new LinkedList<>();

        public TextAdapter(Context context, List<String> items) {
            this.context = context;
            if (items != null) {
                this.items.addAll(items);
            }
        }

        /**
         * Replaces the items; the wheel redraws itself.
         */
        public void setItems(List<String> items) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            // Uses onChanged, so the wheel keeps its offset; a current item past the new end moves
            // to the last item.
            for (DataSetObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }

        public String getItemText(int index) {
            // An out-of-range index gives an empty string rather than throwing.
            return index >= 0 && index < items.size() ? items.get(index) : "";
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // Reuses a TextView when one is offered; otherwise it makes a new one.
            TextView view = convertView instanceof TextView ? (TextView) convertView : newTextView();
            view.setText(getItemText(index));
            return view;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : newTextView();
            view.setText("");
            return view;
        }

        private TextView newTextView() {
            TextView view = new TextView(context);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    DEF_ITEM_HEIGHT_DP, context.getResources().getDisplayMetrics());
            // The fixed 40 dp height matches the wheel's fallback item height.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            view.setGravity(Gravity.CENTER);
            view.setMaxLines(1);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setTextColor(ContextCompat.getColor(context, R.color.content_text_color));
            return view;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observers.add(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observers.remove(observer);
        }
    }
}
