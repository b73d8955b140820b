// Stand-in for the tab layout library's tab listener (not served here): told when a tab is
// selected, or tapped again while selected. The first commit also names it tab.OnTabSelectListener,
// tablayout.OnTabSelectListener, tab.TabSelectListener and j.b_2.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
