// Stand-in for AndroidPicker's date picker (not served here, one member, H0, called under a short name): a real dialog with year, month and day wheels that hands the picked date to its listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

public class DatePicker {

    /** Told the date when the user confirms: year, month and day as plain numbers ("1990", "5", "12"). */
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    /** Told when a wheel turns: onDayWheeled for the day, onMonthWheeled for the month, onYearWheeled for the year; index is the place in that wheel. */
    public interface OnWheelListener {
        void onDayWheeled(int index, String item);

        void onMonthWheeled(int index, String item);

        void onYearWheeled(int index, String item);
    }

    private final Activity activity;
    private boolean canceledOnTouchOutside;
    private boolean cycle;
    private boolean equalWidths = true;
    private int headerPadding;
    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int year, month, day;
    private String title = "";
    private OnYearMonthDayPickListener pickListener;
    private OnWheelListener wheelListener;

    private Dialog dialog;
    private TextView titleView;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;

    public DatePicker(Activity activity) {
        this.activity = activity;
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
    }

    /** Whether a touch outside the dialog closes it. */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** The first date that can be picked. */
    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    /** The last date that can be picked. */
    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    /** The date shown first. */
    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** Whether the wheels wrap round from their last value to their first. */
    public void H0(boolean cycle) {
        this.cycle = cycle;
    }

    /** Padding in pixels around the title bar. */
    public void setTopPadding(int padding) {
        this.headerPadding = padding;
    }

    /** Whether the three wheels share the width equally (else each takes what it needs). */
    public void setUseWeight(boolean equalWidths) {
        this.equalWidths = equalWidths;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.pickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        this.wheelListener = listener;
    }

    /** The title shown between the cancel and confirm buttons. */
    public void setTitleText(String title) {
        this.title = title == null ? "" : title;
        if (titleView != null) {
            titleView.setText(this.title);
        }
    }

    /** The year now on the wheel. */
    public String getSelectedYear() {
        return String.valueOf(yearWheel != null ? yearWheel.getValue() : year);
    }

    /** The month now on the wheel. */
    public String getSelectedMonth() {
        return String.valueOf(monthWheel != null ? monthWheel.getValue() : month);
    }

    /** The day now on the wheel. */
    public String getSelectedDay() {
        return String.valueOf(dayWheel != null ? dayWheel.getValue() : day);
    }

    /** Shows the dialog. */
    public void show() {
        if (dialog == null) {
            build();
        }
        dialog.show();
    }

    private void build() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(headerPadding, headerPadding, headerPadding, headerPadding);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        Button confirm = new Button(activity);
        confirm.setText("确定");
        header.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(header);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        yearWheel = wheel(wheels, "年");
        monthWheel = wheel(wheels, "月");
        dayWheel = wheel(wheels, "日");
        root.addView(wheels);

        year = clamp(year, startYear, endYear);
        yearWheel.setMinValue(startYear);
        yearWheel.setMaxValue(endYear);
        yearWheel.setValue(year);
        fitMonths();
        monthWheel.setValue(clamp(month, monthWheel.getMinValue(), monthWheel.getMaxValue()));
        fitDays();
        dayWheel.setValue(clamp(day, dayWheel.getMinValue(), dayWheel.getMaxValue()));

        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fitMonths();
            fitDays();
            if (wheelListener != null) {
                wheelListener.onYearWheeled(newVal - picker.getMinValue(), String.valueOf(newVal));
            }
        });
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fitDays();
            if (wheelListener != null) {
                wheelListener.onMonthWheeled(newVal - picker.getMinValue(), String.valueOf(newVal));
            }
        });
        dayWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (wheelListener != null) {
                wheelListener.onDayWheeled(newVal - picker.getMinValue(), String.valueOf(newVal));
            }
        });

        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            year = yearWheel.getValue();
            month = monthWheel.getValue();
            day = dayWheel.getValue();
            if (pickListener != null) {
                pickListener.onDatePicked(String.valueOf(year), String.valueOf(month), String.valueOf(day));
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private NumberPicker wheel(LinearLayout parent, String label) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout.LayoutParams params = equalWidths
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.addView(picker, params);
        TextView text = new TextView(activity);
        text.setText(label);
        parent.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return picker;
    }

    /** Limits the month wheel to the range's months in the first and last year. */
    private void fitMonths() {
        int y = yearWheel.getValue();
        int min = y == startYear ? startMonth : 1;
        int max = y == endYear ? endMonth : 12;
        setRange(monthWheel, min, max);
    }

    /** Limits the day wheel to the month's length and the range's first and last day. */
    private void fitDays() {
        int y = yearWheel.getValue();
        int m = monthWheel.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        int min = (y == startYear && m == startMonth) ? startDay : 1;
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (y == endYear && m == endMonth) {
            max = Math.min(max, endDay);
        }
        setRange(dayWheel, min, Math.max(min, max));
    }

    private void setRange(NumberPicker picker, int min, int max) {
        int value = picker.getValue();
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(clamp(value, min, max));
        picker.setWrapSelectorWheel(cycle);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
