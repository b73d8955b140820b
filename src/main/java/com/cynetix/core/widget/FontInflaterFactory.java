/*
 * Intercepts layout inflation so that the AppCompat delegate builds each view, and then styles
 * text views from the FontText attributes in the same XML. A font_style of 1 applies a typeface
 * loaded from the app assets and cached in a static field that every factory instance shares. A
 * font_bold of 1 turns on fake bold on the view's paint. The factory only takes effect once it is
 * set on a LayoutInflater before inflation.
 */
package com.cynetix.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.cynetix.core.R;

public class FontInflaterFactory implements LayoutInflater.Factory2 {


    /**
     * Static, so the loaded font is kept across factory instances and later inflations in the
     * process instead of being read from assets for each view.
     */
    public static Typeface sharedTypeface;
    private AppCompatDelegate delegate;

    public FontInflaterFactory(final AppCompatDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Returning null makes LayoutInflater fall back to its own view creation for this older
        // callback.
        return null;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // 先调用AppCompatDelegate中的createView方法获取到View，然后再根据自定义属性设置字体
        View view = delegate.createView(parent, name, context, attrs);
        // Attributes are read for every view, including non-text ones, so the array is recycled
        // below on every path before returning.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontText);

        if (view instanceof TextView) {
            // When the attribute is absent, the value defaults to 0 and the view's font is left as
            // inflated; only 1 changes it.
            int d = typedArray.getInt(R.styleable.FontText_font_style, 0);
            if (d == 1) {

                if (sharedTypeface == null) {
                    sharedTypeface = Typeface.createFromAsset(context.getAssets(),"upright.ttf");
                }
                ((TextView) view).setTypeface(sharedTypeface);
            }

            int bold = typedArray.getInt(R.styleable.FontText_font_bold, 0);
            if (bold == 1) {
                TextPaint textPaint = ((TextView) view).getPaint();
                // Fake bold thickens the strokes on the paint itself, so it can stack with the
                // custom typeface set above.
                textPaint.setFakeBoldText(true);
            }
            // The listener returns false, leaving each touch unconsumed so the view's own press
            // and click handling still runs.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {


                    event.getActionMasked();
                    return false;
                }
            });
        }

        typedArray.recycle();
        return view;
    }
}
