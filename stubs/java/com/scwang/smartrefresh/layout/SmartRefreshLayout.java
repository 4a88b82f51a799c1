/*
 * Stand-in for SmartRefreshLayout (1.x, not served by any registry); see README.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A frame holding its content. Pulling down by more than 60dp while the content is scrolled to its
 * top, then letting go, starts refreshing and calls the listener once; {@link #finishRefresh(int)}
 * ends the refreshing state. No header is drawn.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final float threshold;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void finishRefresh(int delayMs) {
        // Only clears the flag after the delay, with no header animation. The real finishRefresh
        // also returns the layout for chaining.
        postDelayed(() -> refreshing = false, delayMs);
    }

    /** Takes the gesture from the content once it is a downward pull at the content's top. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return event.getY() - downY > touchSlop && canPull();
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (event.getY() - downY > threshold && canPull()) {
                    refreshing = true;
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** True when not refreshing and the content (the first child) cannot scroll further up. */
    private boolean canPull() {
        View content = getChildAt(0);
        return !refreshing && (content == null || !content.canScrollVertically(-1));
    }
}
