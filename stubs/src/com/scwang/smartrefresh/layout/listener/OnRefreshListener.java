// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.listener.OnRefreshListener): onRefresh, also as obfuscated b.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    default void onRefresh(RefreshLayout refreshlayout) {
        b(refreshlayout);
    }

    default void b(RefreshLayout refreshlayout) {
    }
}
