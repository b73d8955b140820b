/*
 * Plays the R.anim.shake animation on an input view, tints it red while it shakes and sets fixed
 * colors when the shake ends. One lazily created instance offers three variants. Two of them
 * recolor the text when an EditText has content and the hint otherwise, while the third always
 * recolors the text. The Context arrives through a WeakReference and is read again in each
 * callback, while the listener captures the target view directly.
 */
package com.cynetix.core.util.anim;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cynetix.core.R;

import java.lang.ref.WeakReference;

/**
 * 输入框的动画
 */

public class InputAnimUtils {

    /**
     * Declared volatile so that a thread skipping the lock in getInstance sees a fully built
     * instance.
     */
    private static volatile InputAnimUtils instance;
    private InputAnimUtils(){}

    /**
     * Uses double-checked locking: the lock is taken only while the instance is still null.
     */
    public static InputAnimUtils getInstance() {
        if (instance == null){
            synchronized (InputAnimUtils.class){
                if (instance == null){
                    instance = new InputAnimUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Its listener logic matches shakeWithRedHint, and this variant always returns false.
     */
    public boolean shakeWithHintColor(final WeakReference<Context> context, final View target){
        Animation animation = android.view.animation.AnimationUtils.loadAnimation(context.get(), R.anim.shake);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // EditText is tested before TextView because EditText is a subclass of TextView
                // and would otherwise take the TextView branch.
                if(target instanceof EditText){
                    String inputContent = ((EditText)target).getText().toString();
                    // Non-empty input turns the entered text red, and empty input turns the hint
                    // red, since only the hint is visible then.
                    if (!TextUtils.isEmpty(inputContent)){
                        ((EditText)target).setTextColor(ContextCompat.getColor(context.get(), R.color.common_font_red_color));
                    }else {
                        ((EditText)target).setHintTextColor(ContextCompat.getColor(context.get(), R.color.common_font_red_color));
                    }
                }else if (target instanceof TextView){
                    ((TextView)target).setHintTextColor(ContextCompat.getColor(context.get(), R.color.common_font_red_color));
                }else if (target instanceof ImageView){

                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Emptiness is read again here, so if the text changed during the shake, the color
                // set may be the text color rather than the hint color, or the other way round.
                if (target instanceof EditText) {
                    String inputContent = ((EditText) target).getText().toString();
                    if (!TextUtils.isEmpty(inputContent)) {
                        ((EditText) target).setTextColor(ContextCompat.getColor(context.get(), R.color.text_color_dark_store));
                    } else {
                        ((EditText) target).setHintTextColor(ContextCompat.getColor(context.get(), R.color.text_color_hint));
                    }
                } else if (target instanceof TextView) {
                    ((TextView) target).setHintTextColor(ContextCompat.getColor(context.get(), R.color.text_color_hint));
                } else if (target instanceof ImageView) {

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // startAnimation returns at once; the color changes happen later through the listener.
        target.startAnimation(animation);
        // Always returns false, whatever the view type or the outcome of the animation.
        return false;
    }

    /**
     * Recolors the text rather than the hint, whether or not the field is empty, and always
     * returns false.
     */
    public boolean shakeWithTextColor(final WeakReference<Context> context, final View target){
        Animation animation = android.view.animation.AnimationUtils.loadAnimation(context.get(), R.anim.shake);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Keeps the same EditText-before-TextView order, and both kinds of view get the
                // same red text color.
                if(target instanceof EditText){
                    ((EditText)target).setTextColor(ContextCompat.getColor(context.get(), R.color.common_font_red_color));
                }else if (target instanceof TextView){
                    ((TextView)target).setTextColor(ContextCompat.getColor(context.get(), R.color.common_font_red_color));
                }else if (target instanceof ImageView){

                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The text of both EditText and TextView is set to text_color_dark_store, whatever
                // color it had before the shake.
                if(target instanceof EditText) {
                    ((EditText) target).setTextColor(ContextCompat.getColor(context.get(), R.color.text_color_dark_store));
                }else if (target instanceof TextView){
                    ((TextView)target).setTextColor(ContextCompat.getColor(context.get(), R.color.text_color_dark_store));
                }else if (target instanceof ImageView){

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        target.startAnimation(animation);
        // Always returns false.
        return false;
    }

    /**
     * Uses the same start and end handling as shakeWithHintColor but returns no value.
     */
    public void shakeWithRedHint(final WeakReference<Context> context, final View target) {
        Animation animation = android.view.animation.AnimationUtils.loadAnimation(context.get(), R.anim.shake);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Red goes to the text or to the hint depending on whether the field has content
                // when the shake starts.
                if(target instanceof EditText){
                    String inputContent = ((EditText)target).getText().toString();
                    if (!TextUtils.isEmpty(inputContent)){
                        ((EditText)target).setTextColor(ContextCompat.getColor(context.get(), R.color.common_font_red_color));
                    }else {
                        ((EditText)target).setHintTextColor(ContextCompat.getColor(context.get(), R.color.common_font_red_color));
                    }
                }else if (target instanceof TextView){
                    ((TextView)target).setHintTextColor(ContextCompat.getColor(context.get(), R.color.common_font_red_color));
                }else if (target instanceof ImageView){

                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Sets text to text_color_dark_store and hints to text_color_hint, checking
                // emptiness again at the end.
                if (target instanceof EditText) {
                    String inputContent = ((EditText) target).getText().toString();
                    if (!TextUtils.isEmpty(inputContent)) {
                        ((EditText) target).setTextColor(ContextCompat.getColor(context.get(), R.color.text_color_dark_store));
                    } else {
                        ((EditText) target).setHintTextColor(ContextCompat.getColor(context.get(), R.color.text_color_hint));
                    }
                } else if (target instanceof TextView) {
                    ((TextView) target).setHintTextColor(ContextCompat.getColor(context.get(), R.color.text_color_hint));
                } else if (target instanceof ImageView) {

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Starting the animation fires onAnimationStart, which applies the red color.
        target.startAnimation(animation);
    }
}
