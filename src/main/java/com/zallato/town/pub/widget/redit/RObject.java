package com.zallato.town.pub.widget.redit;

import java.io.Serializable;

/**
 * Something that REditText shows as one highlighted, indivisible piece of text (a topic). Its
 * objectText is the text shown; objectRule marks the kind of object.
 */
public class RObject implements Serializable {
    private String objectText;
    private String objectRule = "#";

    public String getObjectText() {
        return objectText == null ? "" : objectText;
    }

    public void setObjectText(String objectText) {
        this.objectText = objectText;
    }

}
