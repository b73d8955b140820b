// Stand-in for the Banner library's OnBannerListener (not served here): a click on a banner page, with its item and position in the data.
package com.youth.banner.listener;

public interface OnBannerListener<T> {
    void OnBannerClick(T data, int position);
}
