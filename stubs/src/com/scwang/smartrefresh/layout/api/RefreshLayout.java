// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.api.RefreshLayout): the layout handed to the listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Finishes a refresh (finishRefresh). */
    RefreshLayout l();

    /** Finishes a load-more (finishLoadmore). */
    RefreshLayout m();
}
