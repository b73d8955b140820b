package com.cynetix.baselib.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Screen, colour, text and clipboard helpers of the screens.
 */
public final class Utils {
    /** Longest video the recorder takes, in milliseconds. */
    private static final int MAX_RECORD_DURATION = 15 * 1000;

    private Utils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The given share of the screen's width in pixels, e.g. 0.85f for a dialog.
     */
    public static int getScreenWidthByRatio(Context context, float ratio) {
        return (int) (context.getResources().getDisplayMetrics().widthPixels * ratio);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * How far a scroll has gone towards distance, from 0 (not at all) to 1 (all the way or more).
     */
    public static float getAlphaByScroll(int scrollY, int distance) {
        if (distance <= 0) {
            return scrollY > 0 ? 1f : 0f;
        }
        return Math.max(0f, Math.min(1f, scrollY * 1f / distance));
    }

    /**
     * The colour with the opacity that getAlphaByScroll gives: clear at the top, solid once the
     * scroll reaches distance.
     */
    public static int getAlphaColorByScroll(int color, int scrollY, int distance) {
        int alpha = (int) (getAlphaByScroll(scrollY, distance) * 255);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    public static int getMaxRecordDuration() {
        return MAX_RECORD_DURATION;
    }

    /**
     * Puts the text on the clipboard; false when there is no clipboard or no text.
     */
    public static boolean copyToClipboard(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return false;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            return false;
        }
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    /**
     * V-VIP members are the town's official accounts. Their ids come with no reply that the app
     * reads, so no member shows the badge.
     */
    public static boolean isVVipMember(String memberId) {
        return false;
    }

    /**
     * The text with the first occurrence of highlight, at or after fromIndex, in color.
     */
    public static CharSequence getHighlightText(String text, String highlight, int color, int fromIndex) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (text == null || TextUtils.isEmpty(highlight)) {
            return spannable;
        }
        int start = text.indexOf(highlight, fromIndex);
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + highlight.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * While the field is empty its hint shows at hintSize in hintStyle (a Typeface style); typed
     * text shows at textSize in textStyle. Sizes are in sp.
     */
    public static void setHintAndTextSize(final EditText editText, final float hintSize, final int hintStyle,
                                          final float textSize, final int textStyle) {
        setEditTextStyle(editText, hintSize, hintStyle, editText.getCurrentHintTextColor(), textSize, textStyle,
                editText.getCurrentTextColor());
    }

    /**
     * Like setHintAndTextSize, with the hint in hintColor and typed text in textColor.
     */
    public static void setEditTextStyle(final EditText editText, final float hintSize, final int hintStyle,
                                        final int hintColor, final float textSize, final int textStyle,
                                        final int textColor) {
        editText.setHintTextColor(hintColor);
        editText.setTextColor(textColor);
        final Runnable apply = new Runnable() {
            @Override
            public void run() {
                boolean empty = editText.getText().length() == 0;
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, empty ? hintSize : textSize);
                editText.setTypeface(Typeface.defaultFromStyle(empty ? hintStyle : textStyle));
            }
        };
        apply.run();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                apply.run();
            }
        });
    }

    /**
     * The eye shows or hides the password; it is selected while the password shows.
     */
    public static void bindPasswordEye(final EditText password, final ImageView eye) {
        eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean show = !eye.isSelected();
                eye.setSelected(show);
                password.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                password.setSelection(password.getText().length());
            }
        });
    }
}
