// Stands in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.SmartRefreshLayout, which
// is not served. A FrameLayout around the content: pulling the content down past the header
// height, or autoRefresh(), refreshes (header shown, onRefresh called); scrolling the content to
// its end loads more (footer shown, onLoadMore called) until setNoMoreData(true). finishRefresh and
// finishLoadMore put the content back.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;

    private View content;
    /**
     * The scrolling view inside the content (the content itself when there is none); it decides
     * whether the content is at its top or end.
     */
    private View scrollView;
    private RecyclerView observedRecycler;
    private RefreshHeader header;
    private RefreshFooter footer;
    private float headerHeightDp = 60;
    private float footerHeightDp = 60;

    private boolean enableLoadMore;
    private boolean enableAutoLoadMore = true;
    private boolean enableOverScrollDrag;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;

    private float downY;
    private boolean dragging;

    private final ViewTreeObserver.OnScrollChangedListener treeScrollListener = this::checkLoadMore;
    private final RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                checkLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Makes the header of every layout that has none of its own.
     */
    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    /**
     * Makes the footer of every layout that has none of its own.
     */
    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (header == null && sHeaderCreator != null) {
            setHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        }
        if (footer == null && sFooterCreator != null) {
            setFooter(sFooterCreator.createRefreshFooter(getContext(), this));
        }
        findParts();
        getViewTreeObserver().addOnScrollChangedListener(treeScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(treeScrollListener);
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Sorts the children into header, footer and content (the first other child).
     */
    private void findParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                if (header == null) {
                    header = (RefreshHeader) child;
                    placeHeader();
                }
            } else if (child instanceof RefreshFooter) {
                if (footer == null) {
                    footer = (RefreshFooter) child;
                    placeFooter();
                }
            } else if (content == null) {
                content = child;
            }
        }
        if (content != null) {
            View found = findScrollView(content);
            scrollView = found != null ? found : content;
            if (scrollView instanceof RecyclerView && scrollView != observedRecycler) {
                observedRecycler = (RecyclerView) scrollView;
                observedRecycler.addOnScrollListener(recyclerScrollListener);
            }
        }
    }

    private static View findScrollView(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void setHeader(RefreshHeader newHeader) {
        if (newHeader == null) {
            return;
        }
        header = newHeader;
        View view = header.getView();
        if (view.getParent() != this) {
            addView(view);
        }
        placeHeader();
    }

    private void setFooter(RefreshFooter newFooter) {
        if (newFooter == null) {
            return;
        }
        footer = newFooter;
        View view = footer.getView();
        if (view.getParent() != this) {
            addView(view);
        }
        placeFooter();
    }

    private void placeHeader() {
        View view = header.getView();
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp(headerHeightDp), Gravity.TOP));
        view.setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
    }

    private void placeFooter() {
        View view = footer.getView();
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp(footerHeightDp), Gravity.BOTTOM));
        view.setVisibility(state == RefreshState.Loading ? VISIBLE : GONE);
    }

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        headerHeightDp = dp;
        if (header != null) {
            placeHeader();
        }
        return this;
    }

    @Override
    public RefreshLayout setFooterHeight(float dp) {
        footerHeightDp = dp;
        if (footer != null) {
            placeFooter();
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        // This flag is stored but never read in this stub, so the content never drags past its top
        // or end; in SmartRefreshLayout it enables that over-scroll drag.
        enableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        enableLoadMore = listener != null;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) {
            notifyHeader(RefreshState.RefreshFinish);
            if (success) {
                // a successful refresh starts the paging over
                noMoreData = false;
            }
            setState(RefreshState.None);
            // The header and content snap back at once here, whereas SmartRefreshLayout animates
            // the header closed.
            resetContent();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            notifyFooter(RefreshState.LoadFinish);
            setState(RefreshState.None);
            resetContent();
        }
        return this;
    }

    /**
     * The refresh starts on the main thread after this returns, so a listener set right after
     * the call still gets it. False while already refreshing or loading.
     */
    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None) {
            return false;
        }
        handler.post(() -> {
            if (state == RefreshState.None) {
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && !scrollView.canScrollVertically(-1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return super.onTouchEvent(ev);
        }
        float offset = Math.max(0, (ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    pullTo(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= dp(headerHeightDp)) {
                        startRefresh();
                    } else {
                        notifyHeader(RefreshState.None);
                        setState(RefreshState.None);
                        resetContent();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canPull() {
        return isEnabled() && refreshListener != null && content != null
                && (state == RefreshState.None || state == RefreshState.PullDownToRefresh
                || state == RefreshState.ReleaseToRefresh);
    }

    /**
     * Moves the content down by offset px with the header sliding in above it.
     */
    private void pullTo(float offset) {
        int headerHeight = dp(headerHeightDp);
        RefreshState pulled = offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh;
        if (pulled != state) {
            notifyHeader(pulled);
            setState(pulled);
        }
        content.setTranslationY(offset);
        if (header != null) {
            View view = header.getView();
            view.setVisibility(VISIBLE);
            view.setTranslationY(Math.min(0, offset - headerHeight));
        }
    }

    private void startRefresh() {
        notifyHeader(RefreshState.Refreshing);
        setState(RefreshState.Refreshing);
        if (content != null) {
            content.setTranslationY(header != null ? dp(headerHeightDp) : 0);
        }
        if (header != null) {
            View view = header.getView();
            view.setTranslationY(0);
            view.setVisibility(VISIBLE);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * Loads more when the content is scrolled to its end (and can scroll back up, so a short
     * list does not load by itself).
     */
    private void checkLoadMore() {
        // With auto load-more off, nothing in this stub ever loads more, since it has no pull-up
        // drag. In SmartRefreshLayout the user can still pull the footer up to load.
        if (state != RefreshState.None || !enableLoadMore || !enableAutoLoadMore || noMoreData
                || loadMoreListener == null || scrollView == null || !isEnabled()) {
            return;
        }
        if (scrollView.canScrollVertically(1) || !scrollView.canScrollVertically(-1)) {
            return;
        }
        notifyFooter(RefreshState.Loading);
        setState(RefreshState.Loading);
        if (footer != null) {
            View view = footer.getView();
            view.setVisibility(VISIBLE);
            if (content != null) {
                content.setTranslationY(-dp(footerHeightDp));
            }
        }
        loadMoreListener.onLoadMore(this);
    }

    private void resetContent() {
        if (content != null) {
            content.setTranslationY(0);
        }
        if (header != null) {
            header.getView().setTranslationY(0);
            header.getView().setVisibility(GONE);
        }
        if (footer != null) {
            footer.getView().setVisibility(GONE);
        }
    }

    private void setState(RefreshState newState) {
        state = newState;
    }

    private void notifyHeader(RefreshState newState) {
        if (header != null) {
            header.onStateChanged(this, state, newState);
        }
    }

    private void notifyFooter(RefreshState newState) {
        if (footer != null) {
            footer.onStateChanged(this, state, newState);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
