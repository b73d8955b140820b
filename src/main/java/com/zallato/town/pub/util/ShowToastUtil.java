/*
 * Shows a CustomToast with the given text and closes it after duration milliseconds through a
 * one-off Timer whose task also cancels the timer itself, ending its thread.
 */
package com.zallato.town.pub.util;

import android.content.Context;

import com.cynetix.core.widget.CustomToast;

import java.util.Timer;
import java.util.TimerTask;

public class ShowToastUtil {
    /**
     *  显示自定义弹框，并在 duration 毫秒后关闭。
     */
    public static void showToast(Context context,String msg, int duration) {
        Timer timer = new Timer();
        CustomToast toast = new CustomToast(context);
        toast.setTipText(msg);
        toast.show();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        };
        timer.schedule(timerTask, duration);
    }
}
