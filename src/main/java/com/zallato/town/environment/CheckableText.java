/*
 * Defines the display text and checked flag that single-choice list items expose.
 */
package com.zallato.town.environment;

public interface CheckableText {

    String  getText();
    boolean isChecked();
    void    setChecked(boolean bool);
}
