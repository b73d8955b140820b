package com.zallato.town.pub.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * An alert asked for by a web page (JsBridge.popAlert). buttons holds at most two labels (confirm,
 * then cancel); action is the script run on a click, with "$1" replaced by the clicked label.
 */
public class PopAlertBean {
    private String title;
    private String content;
    private String action;
    private List<String> buttons = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAction() {
        return action;
    }

    /**
     * Never null: a missing or null list reads as empty.
     */
    public List<String> getButtons() {
        if (buttons == null) {
            buttons = new ArrayList<>();
        }
        return buttons;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setButtons(List<String> buttons) {
        this.buttons = buttons;
    }
}
