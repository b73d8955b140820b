package com.zallato.town.pub.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The car plate field: a label and one field for the plate (a province character, then letters
 * and digits, 7 characters or 8 for a new-energy plate). The screens type into it through
 * KeyboardUtil's plate keyboard and read the plate with getEditContent.
 */
public class CarInputView extends LinearLayout {
    public static final int MAX_LENGTH = 8;

    private EditText editText;

    public CarInputView(Context context) {
        this(context, null);
    }

    public CarInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(context);
        label.setText("车牌号");
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setHint("请输入车牌号");
        editText.setSingleLine(true);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        editText.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(MAX_LENGTH)});
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        lp.leftMargin = (int) (12 * context.getResources().getDisplayMetrics().density);
        addView(editText, lp);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * The plate typed, without spaces, in capitals; "" when nothing is typed.
     */
    public String getEditContent() {
        CharSequence text = editText.getText();
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text.toString().replace(" ", "").toUpperCase();
    }

}
