package com.zallato.town.pub.widget.redit;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * An EditText that holds objects (topics) as highlighted pieces of its text. setObject puts an
 * object's text at the start of the text; a delete key next to an object removes the whole
 * object; getObjects lists the objects still in the text, in text order.
 */
public class REditText extends EditText {
    private static final int OBJECT_COLOR = Color.rgb(0x2E, 0x8B, 0xFF);

    public REditText(Context context) {
        super(context);
    }

    public REditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public REditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Puts the object's text, highlighted, at the start of the text and the cursor at the end. A
     * null object or one with empty text is ignored.
     */
    public void setObject(RObject object) {
        if (object == null || object.getObjectText().length() == 0) {
            return;
        }
        Editable editable = getText();
        String text = object.getObjectText();
        editable.insert(0, text);
        editable.setSpan(new ObjectSpan(object), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(editable.length());
    }

    /**
     * The objects still whole in the text, in text order. With removeBroken false, an object whose
     * text was partly edited away is dropped from the list only; with true its highlight is taken
     * off as well.
     */
    public List<RObject> getObjects(boolean removeBroken) {
        List<RObject> objects = new ArrayList<>();
        Editable editable = getText();
        ObjectSpan[] spans = editable.getSpans(0, editable.length(), ObjectSpan.class);
        Arrays.sort(spans, new Comparator<ObjectSpan>() {
            @Override
            public int compare(ObjectSpan a, ObjectSpan b) {
                return editable.getSpanStart(a) - editable.getSpanStart(b);
            }
        });
        for (ObjectSpan span : spans) {
            if (isWhole(editable, span)) {
                objects.add(span.object);
            } else if (removeBroken) {
                editable.removeSpan(span);
            }
        }
        return objects;
    }

    private static boolean isWhole(Editable editable, ObjectSpan span) {
        int start = editable.getSpanStart(span);
        int end = editable.getSpanEnd(span);
        return start >= 0 && end > start
                && editable.subSequence(start, end).toString().equals(span.object.getObjectText());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && deleteObjectAtCursor()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With the cursor right after or inside an object, deletes the whole object.
     */
    private boolean deleteObjectAtCursor() {
        int cursor = getSelectionStart();
        if (cursor != getSelectionEnd() || cursor <= 0) {
            return false;
        }
        Editable editable = getText();
        for (ObjectSpan span : editable.getSpans(0, editable.length(), ObjectSpan.class)) {
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);
            if (cursor > start && cursor <= end) {
                editable.removeSpan(span);
                editable.delete(start, end);
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the range of one object and colours it.
     */
    private static class ObjectSpan extends ForegroundColorSpan {
        final RObject object;

        ObjectSpan(RObject object) {
            super(OBJECT_COLOR);
            this.object = object;
        }
    }
}
