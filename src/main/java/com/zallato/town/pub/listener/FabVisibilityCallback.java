package com.zallato.town.pub.listener;

/**
 * Told by FabScrollListener when a list starts being dragged (onHide) and when it comes to rest
 * (onShow), so the screen can move its floating button out of the way and back.
 */
public interface FabVisibilityCallback {

    void onHide();

    void onShow();
}
