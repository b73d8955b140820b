package com.cynetix.core.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * The context CustomToast gives its view on Android 7.1.1: its window manager swallows the
 * BadTokenException that a toast shown after its window token expired would throw there, so a
 * late toast is dropped instead of crashing the app.
 */
public class ToastContextWrapper extends ContextWrapper {
    private final Toast toast;

    public ToastContextWrapper(@NonNull Context base, @NonNull Toast toast) {
        super(base);
        this.toast = toast;
    }

    @Override
    public Context getApplicationContext() {
        return new ToastContextWrapper(getBaseContext().getApplicationContext(), toast);
    }

    @Override
    public Object getSystemService(@NonNull String name) {
        if (Context.WINDOW_SERVICE.equals(name)) {
            return safeWindowManager((WindowManager) getBaseContext().getSystemService(name), toast);
        }
        return super.getSystemService(name);
    }

    /**
     * A window manager that passes every call to the real one; only addView's BadTokenException
     * is caught.
     */
    private static WindowManager safeWindowManager(final WindowManager base, final Toast toast) {
        return (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                new Class<?>[]{WindowManager.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        try {
                            return method.invoke(base, args);
                        } catch (InvocationTargetException e) {
                            Throwable cause = e.getCause();
                            if ("addView".equals(method.getName()) && cause instanceof WindowManager.BadTokenException) {
                                Log.w("ToastContextWrapper", "toast dropped: " + cause.getMessage() + " " + toast);
                                return null;
                            }
                            throw cause;
                        }
                    }
                });
    }
}
