/*
 * Replacement of SmartRefreshLayout 1.x (not served here) for this build: a layout around one
 * content view (and an optional MaterialHeader) that turns a pull down at the content's top into
 * a refresh and a pull up at its end into a load more, with the library's states and listener
 * calls. The content follows the finger by the drag rate; the thresholds count the finger's own
 * distance.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final int threshold = (int) (64 * getResources().getDisplayMetrics().density);
    private MaterialHeader header;
    private View content;
    private boolean enableRefresh = true, enableLoadMore = true, noMoreData;
    private float dragRate = 0.5f;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;
    private RefreshState state = RefreshState.None;
    private float downY;
    private int direction; // 1 pulling down, -1 pulling up, 0 not dragging

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof MaterialHeader) {
            header = (MaterialHeader) child;
        } else if (content == null) {
            content = child;
        }
        if (header != null && getChildAt(getChildCount() - 1) != header) {
            header.bringToFront();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (header != null) {
            measureChild(header, widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (content != null) {
            content.layout(0, 0, r - l, b - t);
        }
        if (header != null) {
            int left = (r - l - header.getMeasuredWidth()) / 2;
            header.layout(left, -header.getMeasuredHeight(), left + header.getMeasuredWidth(), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            direction = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && direction == 0) {
            float dy = ev.getY() - downY;
            if (Math.abs(dy) > touchSlop && canPull(dy > 0 ? 1 : -1)) {
                direction = dy > 0 ? 1 : -1;
                downY = ev.getY();
            }
        }
        return direction != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                direction = 0;
                return canPull(1) || canPull(-1);
            case MotionEvent.ACTION_MOVE:
                if (direction == 0) {
                    onInterceptTouchEvent(ev);
                    return true;
                }
                moveSpinner(Math.max(0f, (ev.getY() - downY) * direction));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (direction != 0) {
                    release();
                }
                direction = 0;
                return true;
            default:
                return true;
        }
    }

    /**
     * Here a load more starts only when a pull up past the threshold is released. The library also
     * implements nested scrolling, and with auto load more on by default it starts a load when the
     * content merely scrolls to its end; this layout does neither.
     */
    private boolean canPull(int dir) {
        if (state != RefreshState.None || content == null) {
            return false;
        }
        return dir > 0 ? enableRefresh && !content.canScrollVertically(-1)
                : enableLoadMore && !noMoreData && !content.canScrollVertically(1);
    }

    private void moveSpinner(float pull) {
        boolean past = pull >= threshold;
        if (direction > 0) {
            setState(past ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            if (header != null) {
                header.setTranslationY(Math.min(pull, threshold + header.getMeasuredHeight() / 2f));
                header.onMoving(pull / threshold);
            }
        } else {
            setState(past ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
        if (content != null) {
            content.setTranslationY(pull * dragRate * direction);
        }
    }

    private void release() {
        if (content != null) {
            content.animate().translationY(0f).start();
        }
        if (state == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.RefreshReleased);
            setState(RefreshState.Refreshing);
            if (header != null) {
                header.animate().translationY(header.getMeasuredHeight()).start();
                header.onRefreshing(true);
            }
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        } else if (state == RefreshState.ReleaseToLoad) {
            setState(RefreshState.LoadReleased);
            setState(RefreshState.Loading);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
        } else {
            reset();
        }
    }

    private void reset() {
        if (header != null) {
            header.onRefreshing(false);
            header.animate().translationY(0f).start();
        }
        setState(RefreshState.None);
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState != newState) {
            state = newState;
            if (multiPurposeListener != null) {
                multiPurposeListener.onStateChanged(this, oldState, newState);
            }
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            reset();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            reset();
        }
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }
}
