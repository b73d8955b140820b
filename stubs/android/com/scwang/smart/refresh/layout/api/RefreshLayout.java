// Stand-in for the refresh layout library's layout API (not served here): what listeners and
// headers get to finish a refresh or load. The first commit also names it l.f_2,
// refreshapi.RefreshLayoutApi and refresh.RefreshLayoutApi.
package com.scwang.smart.refresh.layout.api;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface RefreshLayout {

    /** Ends the running refresh; success is handed to the header. */
    RefreshLayout finishRefresh(boolean success);

    /** Ends the running refresh and load after delayMillis. */
    RefreshLayout finishLoadMore(int delayMillis);

    /** The layout view itself. */
    @NonNull
    ViewGroup getLayout();
}
