/*
 * Switches a KeyboardView between two key layouts and applies its key presses to one EditText.
 * provinceShown records which layout is set and changes only through selectKeyboard. The
 * constructor and showKeyboard pick the layout by whether the field is empty. Typing while the
 * province layout is up moves to the letter layout, and deleting down to empty moves back. Whether
 * the keyboard is shown is read from the view's visibility alone.
 */
package com.zallato.town.pub.widget;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.zallato.town.R;

/**
 * Drives the car plate keyboard in a KeyboardView for one EditText: the province keyboard while
 * the field is empty, letters and digits after the province character. Keys type into the field
 * at its cursor; the delete key removes the character before the cursor; the switch key changes
 * keyboards by hand.
 */
public class KeyboardUtil {
    private final KeyboardView keyboardView;
    private final EditText editText;
    private final Keyboard provinceKeyboard;
    private final Keyboard letterKeyboard;
    private boolean provinceShown;

    public KeyboardUtil(Context context, KeyboardView keyboardView, EditText editText) {
        this.keyboardView = keyboardView;
        this.editText = editText;
        this.provinceKeyboard = new Keyboard(context, R.xml.keyboard_province);
        this.letterKeyboard = new Keyboard(context, R.xml.keyboard_letter);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        // listener is a field initializer, which Java runs before this constructor body, so it is
        // already built when passed here.
        keyboardView.setOnKeyboardActionListener(listener);
        selectKeyboard(editText.getText().length() == 0);
    }

    private void selectKeyboard(boolean province) {
        provinceShown = province;
        keyboardView.setKeyboard(province ? provinceKeyboard : letterKeyboard);
    }

    public void showKeyboard() {
        selectKeyboard(editText.getText().length() == 0);
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    private final KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            // getSelectionStart gives -1 when the field has no selection. Clamping it to 0 makes
            // keys insert at the front and makes delete do nothing.
            int start = Math.max(0, editText.getSelectionStart());
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // With the cursor at the very start there is no character before it, so nothing is
                // removed.
                if (editable.length() > 0 && start > 0) {
                    editable.delete(start - 1, start);
                }
                // Checked after any delete, including one on an already empty field, so the
                // province layout always returns once the field is empty.
                if (editable.length() == 0) {
                    selectKeyboard(true);
                }
            } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
                // A manual switch to provinces lasts only until the next typed character, which
                // moves back to letters.
                selectKeyboard(!provinceShown);
            } else if (primaryCode == Keyboard.KEYCODE_CANCEL || primaryCode == Keyboard.KEYCODE_DONE) {
                hideKeyboard();
            } else if (editable.length() < CarInputView.MAX_LENGTH) {
                editable.insert(start, Character.toString((char) primaryCode));
                // After the province character the plate goes on in letters and digits.
                if (provinceShown) {
                    selectKeyboard(false);
                }
            }
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };
}
