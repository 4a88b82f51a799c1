/*
 * Stand-in for SmartRefreshLayout's RefreshLayout (1.x, not served by any registry); see README.
 */
package com.scwang.smartrefresh.layout.api;

/** A layout that can be pulled down to refresh. */
public interface RefreshLayout {
    /** Ends the refreshing state after {@code delayMs} milliseconds. */
    void finishRefresh(int delayMs);
}
