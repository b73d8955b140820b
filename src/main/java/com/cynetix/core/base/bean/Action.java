/*
 * String constants for list-load actions, plus a source-only annotation that limits annotated
 * String values to these three.
 */
package com.cynetix.core.base.bean;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Action {

    public static final String DEFAULT = "default";
    public static final String UP = "up";
    public static final String DOWN = "down";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({DEFAULT, UP, DOWN})
    public @interface Actions {

    }
}
