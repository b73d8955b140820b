/*
 * Shared constants: a logout event name and a float alpha value.
 */
package com.cynetix.core.base.constant;

public class Constants {
    public static final String LOGOUT_EVENT = "EVENT_LOGOUT";
    public static final float ALPHA = 0.75f;
}
