/*
 * Toast that shows a bottom-anchored custom layout with one text view, built from the application
 * context. Each setView call, including the one made during construction, passes the view's
 * context, wrapped together with this toast, to injectContext.
 */
package com.cynetix.core.widget;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.cynetix.core.R;

import java.lang.reflect.Field;

/**
 * @description 自定义Toast
 * 重写方法setView: 在android7.1.1上替换视图的Context
 */
public class CustomToast extends Toast {

    private TextView tipView;

    public CustomToast(Context context) {
        // Both the Toast and the inflated view use the application context, not the one passed in.
        super(context.getApplicationContext());
        initView(context.getApplicationContext());
    }

    private void initView(Context context){
        // Anchored to the bottom and raised by the dp_100 dimension in pixels.
        setGravity(Gravity.BOTTOM,0, context.getResources().getDimensionPixelOffset(R.dimen.dp_100));
        View view = LayoutInflater.from(context).inflate(R.layout.pub_toast,null);
        tipView = view.findViewById(R.id.tip);
        setView(view);
    }

    public void setTipText(String msg){
        // Ignored if the layout had no view with id tip.
        if (tipView!=null){
            tipView.setText(msg);
        }
    }

    @Override
    public void setView(View view) {
        super.setView(view);
        injectContext(view,new ToastContextWrapper(view.getContext(),this));
    }

    /**
     * Replaces the view's mContext via reflection, ONLY on 7.1.1
     */
    private void injectContext(@NonNull View view, @NonNull Context context) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
            return;
        }

        try {
            Field mContentField = View.class.getDeclaredField("mContext");
            mContentField.setAccessible(true);
            mContentField.set(view, context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
