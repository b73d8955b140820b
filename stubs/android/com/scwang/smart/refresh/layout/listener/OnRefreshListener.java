// Stand-in for the refresh layout library's refresh listener (not served here): told when a
// refresh starts (pulled or started from code). The first commit also names it
// refreshlistener.OnRefreshListener.
package com.scwang.smart.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
