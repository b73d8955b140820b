package com.zallato.town.pub.widget;

import android.view.View;

/**
 * Page events of SnapLinearLayoutManager: a page snapped into place, and a page moved out.
 */
public interface OnViewPagerListener {

    /**
     * isBottom is true when the selected page is the last item.
     */
    void onPageSelected(View view, int position, boolean isBottom);

    /**
     * isNext is true when the page left towards the next one.
     */
    void onPageRelease(boolean isNext, int position);
}
