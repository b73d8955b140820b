package com.cynetix.core.base.constant;

/**
 * LOGOUT_EVENT holds "EVENT_LOGOUT", with its words reversed from the constant name.
 */
public class Constants {
    public static final String LOGOUT_EVENT = "EVENT_LOGOUT";
    public static final float ALPHA = 0.75f;
}
