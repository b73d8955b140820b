// Stand-in for the Banner library's Indicator (not served here): a view that shows the page count and the current page.
package com.youth.banner.indicator;

import android.view.View;

import androidx.annotation.NonNull;

import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnPageChangeListener;

public interface Indicator extends OnPageChangeListener {
    @NonNull
    View getIndicatorView();

    IndicatorConfig getIndicatorConfig();

    /** The banner now has count pages and shows currentPosition. */
    void onPageChanged(int count, int currentPosition);
}
