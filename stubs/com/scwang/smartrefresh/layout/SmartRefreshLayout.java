// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.SmartRefreshLayout: a layout around one
// content view. Pulling down at the content's top starts a refresh, pulling up at its end a load-more
// (when enabled; the content follows the finger while pulled); finishRefresh/finishLoadMore end them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final float trigger = 60 * getResources().getDisplayMetrics().density;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore, disableWhenRefresh, disableWhenLoading;
    private int state = IDLE;
    private int pull; // 1 while pulling down to refresh, -1 while pulling up to load more
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void setDisableContentWhenRefresh(boolean disable) {
        disableWhenRefresh = disable;
    }

    public void setDisableContentWhenLoading(boolean disable) {
        disableWhenLoading = disable;
    }

    public boolean autoRefresh() {
        return start(1);
    }

    public void finishRefresh(boolean success) {
        if (state == REFRESHING) {
            state = IDLE;
        }
    }

    public void finishLoadMore(boolean success) {
        if (state == LOADING) {
            state = IDLE;
        }
    }

    private boolean start(int direction) {
        if (state != IDLE || !(direction > 0 ? enableRefresh : enableLoadMore)) {
            return false;
        }
        state = direction > 0 ? REFRESHING : LOADING;
        if (direction > 0 && refreshListener != null) {
            refreshListener.onRefresh(this);
        } else if (direction < 0 && loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    private boolean contentDisabled() {
        return state == REFRESHING && disableWhenRefresh || state == LOADING && disableWhenLoading;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return contentDisabled() || track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!contentDisabled() && track(e)) {
            View content = getChildAt(0);
            float dy = e.getY() - downY;
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                content.setTranslationY(0);
                int direction = pull;
                pull = 0;
                if (action == MotionEvent.ACTION_UP && dy * direction >= trigger) {
                    start(direction);
                }
            } else {
                content.setTranslationY(direction(dy) == pull ? dy / 2 : 0);
            }
        }
        return true;
    }

    // Follows the gesture; returns true once it has become a pull the layout takes over.
    private boolean track(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            pull = 0;
        } else if (pull == 0 && state == IDLE && e.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(e.getY() - downY) > slop && getChildCount() > 0) {
            int direction = direction(e.getY() - downY);
            if (direction > 0 ? enableRefresh : enableLoadMore) {
                pull = getChildAt(0).canScrollVertically(-direction) ? 0 : direction;
            }
        }
        return pull != 0;
    }

    private static int direction(float dy) {
        return dy > 0 ? 1 : -1;
    }
}
