/*
 * Detects the soft keyboard by measuring the decor view's visible frame height on every global
 * layout pass. A drop of more than 200 pixels reports the keyboard as shown, and a rise of more
 * than 200 reports it as hidden. attachListener builds a watcher and sets the callback; the layout
 * listener is added in the constructor and is not removed here.
 */
package com.zallato.town.pub.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {
    private View decorView;

    public static void attachListener(final Activity activity,
                                      final KeyboardHeightCallback listener){
        new KeyboardHeightWatcher(activity).setListener(listener);
    }

    private KeyboardHeightCallback listener;
    /**
     * Zero means no baseline yet, so the first layout pass only records the height.
     */
    int previousHeight;

    public KeyboardHeightWatcher(Activity activity) {
        this.decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(globallistener);
    }

    private void setListener(KeyboardHeightCallback listener) {
        this.listener = listener;
    }


    private ViewTreeObserver.OnGlobalLayoutListener globallistener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            // 获取decorView可见高度
            decorView.getWindowVisibleDisplayFrame(rect);
            int height = rect.height();

            System.out.println(height + "");

            if (previousHeight == 0) {
                previousHeight = height;
            } else {
                // Example: with a baseline of 1800, a height of 1000 reports shown(800) and the
                // baseline becomes 1000. Changes of 200 or less leave the baseline as it was, so
                // small layout shifts never build up into a report.
                if (previousHeight == height) {

                } else if (previousHeight - height > 200) {
                    if (listener != null) {
                        listener.onKeyboardShown(previousHeight - height);
                    }

                    previousHeight = height;
                } else if (height - previousHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardHidden(height - previousHeight);
                    }

                    previousHeight = height;
                }
            }
        }
    };

    public interface KeyboardHeightCallback{
        /**
         * Both methods receive the size of the height change, not the window height.
         */
        void onKeyboardShown(int currentHeight);
        void onKeyboardHidden(int currentHeight);
    }
}
