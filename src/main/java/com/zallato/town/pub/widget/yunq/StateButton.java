/*
 * Builds a Button's background and text colour from three colour pairs: one for disabled, one for
 * pressed and one for every other state. Each constructor and each setRadius call rebuilds both,
 * as rounded rectangles of the current radius, so a new radius shows at once.
 */
package com.zallato.town.pub.widget.yunq;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button whose background and text colour follow its state: normal, pressed and disabled each
 * have their own colours (the chat's send button greys out while there is nothing to send).
 */
public class StateButton extends Button {
    private int normalBackgroundColor = Color.rgb(0x2E, 0x8B, 0xFF);
    private int pressedBackgroundColor = Color.rgb(0x1F, 0x6F, 0xD6);
    private int unableBackgroundColor = Color.rgb(0xCC, 0xCC, 0xCC);
    private int normalTextColor = Color.WHITE;
    private int pressedTextColor = Color.WHITE;
    private int unableTextColor = Color.rgb(0x99, 0x99, 0x99);
    private float radius;

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default corner is 4 dp, turned into pixels by the screen density: 4 px at density 1,
        // 12 px at density 3.
        radius = 4 * context.getResources().getDisplayMetrics().density;
        applyStates();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        applyStates();
    }

    private GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    private void applyStates() {
        StateListDrawable background = new StateListDrawable();
        // A StateListDrawable uses the first entry whose states match. Disabled therefore comes
        // before pressed, so a disabled button stays grey even when pressed. The empty set matches
        // anything, so it must come last.
        background.addState(new int[]{-android.R.attr.state_enabled}, shape(unableBackgroundColor));
        background.addState(new int[]{android.R.attr.state_pressed}, shape(pressedBackgroundColor));
        background.addState(new int[]{}, shape(normalBackgroundColor));
        setBackground(background);
        // The entries follow the background's order, because a ColorStateList also takes the first
        // entry that matches.
        setTextColor(new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}},
                new int[]{unableTextColor, pressedTextColor, normalTextColor}));
    }
}
