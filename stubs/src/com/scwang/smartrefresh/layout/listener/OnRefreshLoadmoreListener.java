// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener): adds onLoadmore, also as obfuscated a.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener extends OnRefreshListener {
    default void onLoadmore(RefreshLayout refreshlayout) {
        a(refreshlayout);
    }

    default void a(RefreshLayout refreshlayout) {
    }
}
