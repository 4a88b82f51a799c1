/*
 * Stand-in for SmartRefreshLayout's OnRefreshListener (1.x, not served by any registry); see
 * README.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Hears a pull-down refresh. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
