package com.zallato.town.pub.dialog;

import android.widget.EditText;

/**
 * The send action of the text input dialogs (comment, reply, exchange code): it gets the input
 * field itself, so reading, checking and clearing the text is the listener's job.
 */
public interface CommentSendListener {

    void onSend(EditText editText);
}
