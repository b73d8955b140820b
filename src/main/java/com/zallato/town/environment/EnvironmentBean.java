/*
 * Plain holder of one text label and a checked flag, usable as a single-choice dialog item;
 * checked starts false and the text can only be set through the constructor.
 */
package com.zallato.town.environment;

public class EnvironmentBean implements CheckableText {

    private String  text;
    private boolean checked;

    public EnvironmentBean() {
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean bool) {
        checked = bool;
    }

    public EnvironmentBean(String text) {
        this.text = text;
    }
}
