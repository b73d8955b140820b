/*
 * Shows a bottom-anchored calendar dialog for picking either one day within a limited window or a
 * start and end day for a range. The constructor copies the given dates and builds one whole-week
 * block of DateItem cells per month in initData. It then attaches prices by day offset and feeds
 * the list to a seven-column grid whose sticky headers show each month's title. Each click or
 * setDate call updates calendarStart and calendarEnd, after which refreshData re-marks every cell
 * and reloads the adapter. Results leave through OnSingleClickListener in single mode, or through
 * OnResultListener when the confirm button is pressed in range mode.
 */
package com.zallato.town.pub.widget.date;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.R;
import com.zallato.town.pub.util.DateUtil;
import com.zallato.town.pub.widget.PositionRecyclerView;
import com.cynetix.baselib.util.ToastUtil;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import qdx.stickyheaderdecoration.GridDecoration;
import qdx.stickyheaderdecoration.NormalDecoration;

/**
 * @describe： 日期选择控件
 */
public class DateScopeDialog extends AppCompatDialog {


    /**
     * Never assigned in this class, so it stays 0 and onCreate makes the window match the parent's
     * width.
     */
    private int width;
    private int height;
    /**
     * Private copies of the range ends, where null means not chosen yet; click handling and
     * setDate replace them.
     */
    private Calendar calendarStart;
    private Calendar calendarEnd;
    private Button operationBtn;
    private Calendar calendarNow;
    private OnResultListener onResultListener;
    private OnSingleClickListener onSingleClickListener;
    /**
     * Every grid cell of every month block in display order; refreshData copies it into the
     * adapter.
     */
    private List<MultiItemEntity> dateItemList;
    private DateItemAdapter mAdapter;
    private PositionRecyclerView recyclerView;
    //若大于0，则为单选模式，只可选择showDays天内的日期
    private int showDays;
    /**
     * Number of month blocks initData builds: 12 by default, or the months the single-mode window
     * touches.
     */
    private int month;
    /**
     * Price per day, indexed by the cell's day offset from calendarNow.
     */
    private List<Integer> priceList;
    /**
     * Adapter index of the first cell of the month block holding calendarStart, used for the first
     * scroll.
     */
    private int movePosition;
    /**
     * In single mode, forbids picking the current day (delta 0).
     */
    private boolean todayLimit;


    public DateScopeDialog(@NonNull Context context, int height, int showDays, Calendar calendarNow, Calendar start, Calendar end, List<Integer> priceList, boolean todayLimit) {
        super(context, R.style.bottom_dialog);

        this.height = height;
        this.showDays = showDays;
        this.todayLimit = todayLimit;
        this.month = 12;
        if (showDays > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(calendarNow.getTime());
            calendar.add(Calendar.DAY_OF_YEAR, showDays);
            // Counts the months from calendarNow through calendarNow plus showDays, inclusive. For
            // example, 20 January plus 30 days lands on 19 February, giving 0*12 + 1 - 0 + 1 = 2
            // blocks. Across a year end, 15 December plus 30 days is 14 January, giving 12 + 0 -
            // 11 + 1 = 2.
            this.month = (calendar.get(Calendar.YEAR) - calendarNow.get(Calendar.YEAR)) * 12 + calendar.get(Calendar.MONTH) - calendarNow.get(Calendar.MONTH) + 1;
        }
        this.priceList = priceList;
        this.calendarNow = calendarNow;

        // Copies the instant into new Calendar objects so the dialog's selection is held apart
        // from the caller's objects.
        if (start != null) {
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(start.getTime());
            this.calendarStart = calendarStart;
        }
        if (end != null) {
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(end.getTime());
            this.calendarEnd = calendarEnd;
        }


        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_scope, null);

        setContentView(view);
        operationBtn = view.findViewById(R.id.btn_operation);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        TextView tvDialogTitle = findViewById(R.id.tv_dialog_title);
        // Single mode has no confirm button because a valid click reports and closes at once.
        if (showDays > 0) {
            operationBtn.setVisibility(View.GONE);
            tvDialogTitle.setText("请选择游玩日期");
        } else {
            operationBtn.setVisibility(View.VISIBLE);
            tvDialogTitle.setText("请选择入住/离镇日期哦");
        }
        // Dismisses and then reports the current ends; refreshData enables this button only when
        // both ends are set.
        operationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
                if (onResultListener != null) {
                    onResultListener.onResult(calendarStart, calendarEnd);
                }
            }
        });

        recyclerView = view.findViewById(R.id.common_recycler_view);

        mAdapter = new DateItemAdapter(null, context, showDays, todayLimit);
        // One column per weekday, Sunday to Saturday, matching the whole-week blocks built by
        // initData.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
        long start1 = System.currentTimeMillis();
        initData();
        Log.e("DateScope", "duration-->" + (System.currentTimeMillis() - start1));
        // Header names are read from the adapter's copy of the cells, so a position past its size
        // gets an empty title.
        GridDecoration gridDecoration = new GridDecoration(dateItemList.size(), 7) {
            @Override
            public String getHeaderName(int pos) {
                if (mAdapter.getData().size() > pos) {
                    return ((DateItem) mAdapter.getData().get(pos)).getMonthTitle();
                }
                return "";
            }
        };
        // Inflates a fresh header view for each request and fills it with that position's month
        // title.
        gridDecoration.setOnDecorationHeadDraw(new NormalDecoration.OnDecorationHeadDraw() {
            @Override
            public View getHeaderView(int pos) {

                //设置标签样式
                View view = LayoutInflater.from(context).inflate(R.layout.item_single_text_center, null);
                TextView textView = view.findViewById(R.id.tv_title);
                textView.setText(gridDecoration.getHeaderName(pos));
                return view;
            }
        });
        recyclerView.addItemDecoration(gridDecoration);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only type 0 cells are days. The checks below drop past days, padding days from
                // neighbouring months, cells flagged as not clickable, and days with a negative
                // price.
                if (mAdapter.getData().get(position).getItemType() == 0) {
                    DateItem item = (DateItem) mAdapter.getData().get(position);
                    if (item.getDelta() < 0) {
                        return;//过去
                    }
                    if (!item.isSelfMonth()) {
                        return;
                    }
                    if (item.isForceNotClick()) {
                        return;
                    }
                    //无价格
                    if (item.getPrice() < 0) {
                        return;
                    }
                    // In single mode, today is refused when todayLimit is set. A day showDays or
                    // more days ahead is ignored and the dialog stays open; any other day
                    // dismisses the dialog, then is reported.
                    if (showDays > 0) {
                        if (item.getDelta() == 0 && todayLimit) {
                            return;
                        }
                        if (onSingleClickListener != null && item.getDelta() < showDays) {
                            if (isShowing()) {
                                dismiss();
                            }
                            onSingleClickListener.onSingleClick(item.getCalendar());
                        }
                        return;
                    }
                    // Range picking works in three states. With nothing picked, the click sets the
                    // start. With only a start, the end is set if compareDay reports the day after
                    // the start; otherwise the start moves, so clicking the start again never
                    // makes both ends equal. With both picked, the click starts over from that
                    // day.
                    if (calendarStart == null && calendarEnd == null) {
                        calendarStart = item.getCalendar();
                    } else if (calendarStart != null && calendarEnd == null) {
                        if (DateUtil.compareDay(item.getCalendar(), calendarStart) > 0) {
                            calendarEnd = item.getCalendar();
                        } else {
                            calendarStart = item.getCalendar();
                        }
                    } else if (calendarStart != null && calendarEnd != null) {
                        calendarStart = item.getCalendar();
                        calendarEnd = null;
                    }
                    refreshData();
                }
            }
        });
        //初始化位置
        if (calendarStart != null) {
            // Scrolls to the preset start's month; movePosition stays 0 if no block contains that
            // day.
            recyclerView.moveToPosition(movePosition);
        }

    }

    private String getDayTitle(int delta) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(calendarNow.getTime());
        calendar.add(Calendar.MONTH, delta);
        // Month title offset by delta months from calendarNow, with the month printed 1-based.
        return String.format("%s年%s月", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * 初始化万年历数据
     */
    private void initData() {
        dateItemList = new ArrayList<>();

        for (int i = 0; i < month; i++) {
            int position = dateItemList.size();
            final String dayTitle = getDayTitle(i);
            Calendar calendarMonth = Calendar.getInstance();
            // Based on the device clock rather than calendarNow, whereas the block's title comes
            // from calendarNow.
            calendarMonth.add(Calendar.MONTH, i);

            //获取当月第一天和最后一天
            Calendar startDate = Calendar.getInstance();
            // set keeps the current time of day, so startDate and endDate carry the clock time;
            // day comparisons go through compareDay.
            startDate.set(calendarMonth.get(Calendar.YEAR), calendarMonth.get(Calendar.MONTH), calendarMonth.getActualMinimum(Calendar.DAY_OF_MONTH));
            Calendar endDate = Calendar.getInstance();
            endDate.set(calendarMonth.get(Calendar.YEAR), calendarMonth.get(Calendar.MONTH), calendarMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
            //扩充头部
            Calendar startTemp = Calendar.getInstance();
            startTemp.setTime(startDate.getTime());
            // Widens the block back to a Sunday and, below, forward to a Saturday, so each block
            // is whole weeks (a multiple of seven cells) and every month starts on a new grid row.
            while (startTemp.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                startTemp.add(Calendar.DATE, -1);
            }
            //扩充尾部
            Calendar endTemp = Calendar.getInstance();
            endTemp.setTime(endDate.getTime());
            while (endTemp.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
                endTemp.add(Calendar.DATE, 1);
            }
            Calendar tempCalendar = Calendar.getInstance();
            int k = 0;
            tempCalendar.setTime(startTemp.getTime());
            // Each pass recomputes startTemp plus k days, so the endTemp cell is added in the
            // final pass before this test stops the loop.
            while (!(tempCalendar.get(Calendar.YEAR) == endTemp.get(Calendar.YEAR) && tempCalendar.get(Calendar.MONTH) == endTemp.get(Calendar.MONTH) && tempCalendar.get(Calendar.DAY_OF_MONTH) == endTemp.get(Calendar.DAY_OF_MONTH))) {
                tempCalendar.setTime(startTemp.getTime());
                tempCalendar.add(Calendar.DATE, k);
                // A day that also appears as padding in the next block matches again, so the later
                // block wins.
                if (calendarStart != null && DateUtil.compareDay(tempCalendar, calendarStart) == 0) {
                    movePosition = position;
                }
                final DateItem item = new DateItem();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(tempCalendar.getTime());
                item.setCalendar(calendar);
                //是否是本月
                if (DateUtil.compareDay(calendar, startDate) >= 0 && DateUtil.compareDay(calendar, endDate) <= 0) {
                    item.setSelfMonth(true);
                }
                // Offset from calendarNow, which the click handler and initPrice treat as past
                // when negative and use as the price index otherwise.
                item.setDelta(DateUtil.daysBetweenCalendars(calendar, calendarNow));
                // 1 for the first of the month, counting from startDate.
                item.setIndex(DateUtil.daysBetweenCalendars(calendar, startDate) + 1);
                item.setMonthIndex(i);
                item.setMonthTitle(dayTitle);
                item.setPosition(position);
                // If the lunar lookup throws, the stack trace is printed and the cell is still
                // added, without that detail.
                try {
                    item.setElement(LunarCalendar.getCalendarDetail(calendar));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dateItemList.add(item);
                ++k;
            }
        }


        // Prices are applied after all cells exist; refreshData then marks the selection and fills
        // the adapter.
        for (MultiItemEntity item : dateItemList) {
            initPrice((DateItem) item);
        }
        refreshData();
    }

    /**
     * 初始价格
     */
    private void initPrice(DateItem item) {
        // Only offsets from 0 up to the list size minus one get a price; past days and days beyond
        // the list keep whatever price the DateItem already had.
        if (priceList != null && priceList.size() > item.getDelta() && item.getDelta() >= 0) {
            int price = priceList.get(item.getDelta());
            item.setPrice(price);
        }
    }

    /**
     * 数据修改后刷新
     */
    private void refreshData() {

        // In range mode, a lone start prompts for the end date. Because initData calls this
        // method, constructing the dialog with only a start shows the toast at once.
        if (calendarStart != null && calendarEnd == null && showDays <= 0) {
            ToastUtil.showShortToast(getContext(), "请选择离店日期");
        }

        //确认按钮可操作性
        if (calendarStart != null && calendarEnd != null) {
            operationBtn.setEnabled(true);
        } else {
            operationBtn.setEnabled(false);
        }

        //是否同一日
        boolean isSameDay = false;
        // Equal ends can only come from the constructor or setDate, since clicks cannot produce
        // them.
        if (calendarStart != null && calendarEnd != null && DateUtil.compareDay(calendarStart, calendarEnd) == 0) {
            isSameDay = true;
        }


        //修改选中数据
        for (int i = 0; i < dateItemList.size(); i++) {
            if (dateItemList.get(i).getItemType() == 0) {
                DateItem item = (DateItem) dateItemList.get(i);
                if (calendarStart != null && DateUtil.compareDay(calendarStart, item.getCalendar()) == 0) {
                    if (isSameDay) {
                        item.setDateType(4);
                    } else {
                        item.setDateType(1);
                    }

                } else if (calendarEnd != null && DateUtil.compareDay(calendarEnd, item.getCalendar()) == 0) {
                    if (isSameDay) {
                        item.setDateType(4);
                    } else {
                        item.setDateType(2);
                    }
                } else if (calendarStart != null && calendarEnd != null && DateUtil.compareDay(calendarStart, item.getCalendar()) == -1 && DateUtil.compareDay(calendarEnd, item.getCalendar()) == 1) {
                    item.setDateType(3);
                } else {
                    item.setDateType(0);
                }
            }
        }

        // Replaces the adapter contents wholesale and redraws every cell.
        mAdapter.getData().clear();
        mAdapter.addData(dateItemList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {

            WindowManager.LayoutParams lp = getWindow().getAttributes();

            // A value of 0 means use the default: full width and wrapped height.
            lp.width = width == 0 ? WindowManager.LayoutParams.MATCH_PARENT : width;
            lp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            lp.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(lp);


        }

    }


    public void setDate(Calendar start, Calendar end) {
        // A start before calendarNow clears both ends. Otherwise only non-null arguments replace
        // the fields, so a null end keeps the earlier end. This method does not scroll the grid.
        if (start != null && DateUtil.compareDay(start, calendarNow) == -1) {//过去日期
            calendarStart = null;
            calendarEnd = null;
        } else {
            if (start != null) {
                Calendar calendarStart = Calendar.getInstance();
                calendarStart.setTime(start.getTime());
                this.calendarStart = calendarStart;
            }
            if (end != null) {
                Calendar calendarEnd = Calendar.getInstance();
                calendarEnd.setTime(end.getTime());
                this.calendarEnd = calendarEnd;
            }
        }
        refreshData();
    }


    public void setOnResultListener(OnResultListener listener) {
        this.onResultListener = listener;
    }

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        this.onSingleClickListener = listener;
    }

    public interface OnResultListener {
        /**
         * Called after the dialog is dismissed, with the dialog's own Calendar copies.
         */
        void onResult(Calendar start, Calendar end);
    }

    public interface OnSingleClickListener {
        /**
         * Receives the clicked cell's Calendar after the dialog is dismissed.
         */
        void onSingleClick(Calendar date);
    }


}
