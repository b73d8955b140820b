// Stand-in for the refresh layout library's scroll boundary decider (not served here): whether the
// content is at its top (a pull down refreshes) or at its end (a pull up loads).
package com.scwang.smart.refresh.layout.simple;

import android.view.View;

public class SimpleBoundaryDecider {

    /** Whether content can scroll no further up, so a pull down refreshes. */
    public boolean canRefresh(View content) {
        return !content.canScrollVertically(-1);
    }

    /** Whether content can scroll no further down, so a pull up loads more. */
    public boolean canLoadMore(View content) {
        return !content.canScrollVertically(1);
    }
}
