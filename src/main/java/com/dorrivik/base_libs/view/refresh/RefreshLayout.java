/*
 * Watches every touch in dispatchTouchEvent before the child sees it, measuring each gesture from
 * its ACTION_DOWN y. A downward drag past the touch slop at the child's top becomes a pull owned
 * by this layout, while an upward drag at the child's end requests load-more. The refreshing and
 * loadingMore flags block new pulls and load-mores until the owner calls endRefreshing or
 * endLoadingMore. setRefreshViewHolder must run first, because until then touches pass straight
 * through and the end methods would dereference a null holder.
 */
package com.dorrivik.base_libs.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Wraps one scrolling child (a RecyclerView or list). Pulling down while the child is at its top
 * shows the header, and releasing past the threshold starts a refresh until endRefreshing().
 * Dragging up while the child is at its end asks the delegate for the next page; if it accepts,
 * the footer shows until endLoadingMore().
 */
public class RefreshLayout extends LinearLayout {
    private RefreshLayoutDelegate delegate;
    private NormalRefreshViewHolder refreshViewHolder;
    private View contentView;
    /**
     * This is the platform's minimum travel before a movement counts as a drag.
     */
    private final int touchSlop;
    /**
     * How far (half the finger travel) the header must be pulled for a release to refresh.
     */
    private final int refreshThreshold;

    private float downY;
    private boolean pulling;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Load more is asked at most once per gesture.
     */
    private boolean loadMoreAsked;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // At density 3 the threshold is 180px, and since the pull is halved the finger must travel
        // more than 360px.
        refreshThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The header is inserted at index 0 only in setRefreshViewHolder, so at this point child 0
        // is the scrolling content.
        contentView = getChildAt(0);
        // The content takes the room left by the header and footer.
        LayoutParams params = (LayoutParams) contentView.getLayoutParams();
        params.height = 0;
        params.weight = 1;
        contentView.setLayoutParams(params);
    }

    public void setDelegate(RefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(NormalRefreshViewHolder refreshViewHolder) {
        this.refreshViewHolder = refreshViewHolder;
        // The header goes above the content at index 0, and the footer is appended below it.
        addView(refreshViewHolder.getRefreshHeaderView(), 0,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (refreshViewHolder.getLoadMoreFooterView() != null) {
            addView(refreshViewHolder.getLoadMoreFooterView(),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (refreshViewHolder == null) {
            return super.dispatchTouchEvent(ev);
        }
        // dy is relative to the last ACTION_DOWN; for example, down at y=100 and a move to y=130
        // give dy=30. On ACTION_DOWN itself the value is stale and unused.
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                loadMoreAsked = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && !refreshing && !loadingMore && dy > touchSlop
                        && !contentView.canScrollVertically(-1)) {
                    pulling = true;
                    refreshViewHolder.getRefreshHeaderView().setVisibility(VISIBLE);
                    // The child stops following this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // The child gets a cancel so it drops its own scroll and pressed state for
                    // this gesture.
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pulling) {
                    // With a 180px threshold, dy=400 gives 200 > 180, so the header reads release,
                    // while dy=300 gives 150 and it reads pull down.
                    if (dy / 2 > refreshThreshold) {
                        refreshViewHolder.changeToReleaseRefresh();
                    } else {
                        refreshViewHolder.changeToPullDown();
                    }
                    // While pulling, moves are consumed and never reach the child.
                    return true;
                }
                if (!loadMoreAsked && !refreshing && !loadingMore && dy < -touchSlop
                        && !contentView.canScrollVertically(1)) {
                    loadMoreAsked = true;
                    beginLoadingMore();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // A cancel, or a release at or under the threshold, hides the header without
                    // refreshing.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy / 2 > refreshThreshold) {
                        refreshing = true;
                        refreshViewHolder.changeToRefreshing();
                        if (delegate != null) {
                            delegate.onRefreshLayoutBeginRefreshing(this);
                        }
                    } else {
                        refreshViewHolder.getRefreshHeaderView().setVisibility(GONE);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void beginLoadingMore() {
        View footerView = refreshViewHolder.getLoadMoreFooterView();
        // If there is no footer or no delegate, or the delegate declines, loadingMore stays false
        // and the next gesture may ask again.
        if (footerView != null && delegate != null && delegate.onRefreshLayoutBeginLoadingMore(this)) {
            loadingMore = true;
            footerView.setVisibility(VISIBLE);
        }
    }

    /**
     * The owner calls this when the refreshed data has arrived; until then refreshing blocks new
     * pulls and load-mores.
     */
    public void endRefreshing() {
        refreshing = false;
        refreshViewHolder.getRefreshHeaderView().setVisibility(GONE);
    }

    /**
     * True from a load-more that the delegate accepted until endLoadingMore().
     */
    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Clearing loadingMore lets later upward drags request another page.
     */
    public void endLoadingMore() {
        loadingMore = false;
        if (refreshViewHolder.getLoadMoreFooterView() != null) {
            refreshViewHolder.getLoadMoreFooterView().setVisibility(GONE);
        }
    }

    public interface RefreshLayoutDelegate {
        void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout);

        boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout);
    }
}
