/*
 * Runs the reservation screen for buying a single-day ticket with a travel card. initData starts a
 * chain of presenter calls: queryTicketTimeLimit answers in showTicketTime, which calls
 * queryCalendarPrice, which answers in showCalendarPrice. That last step builds a strip of three
 * days plus a "more" cell and a calendar dialog, then preselects a day. selectedPrice, ticketCount
 * and calendarPrices are shared by the click handlers, the dialog listener and updateBottomPrice.
 * The buy button may show a warning about today, then calls submitOrder. showOrderSaveResult opens
 * CardPayActivity once an order id comes back. onFinish is called before each request, and
 * onStart2 runs in each path that ends a chain.
 */
package com.zallato.town.module.home.card.single;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.R;
import com.zallato.town.module.home.card.pay.CardPayActivity;
import com.zallato.town.pub.adapter.SingleCardDateAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.order.pojo.OrderSavePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.CalendarPricePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketTimePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TravelCardPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.widget.ReserveTipDialog;
import com.zallato.town.pub.widget.date.DateScopeDialog;
import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.baselib.util.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class CardSingleReserveActivity extends BaseLoadRefreshActivity<CardSingleReservePresenter> implements CardSingleReserveView {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_real_bg)
    ImageView ivRealBg;
    @BindView(R.id.tv_ticket_name)
    TextView tvTicketName;
    @BindView(R.id.tag_not_use_project)
    TagFlowLayout tagNotUseProject;
    @BindView(R.id.ll_face_info_1)
    LinearLayout llFaceInfo1;
    @BindView(R.id.ll_not_use)
    LinearLayout llNotUse;
    @BindView(R.id.common_recycler_view)
    RecyclerView commonRecyclerView;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.tv_plus)
    TextView tvPlus;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_ticket_pay_hint)
    TextView tvTicketPayHint;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_2)
    TextView tvPrice2;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.fl_opt_buy)
    FrameLayout flOptBuy;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout commonLlToolbarLeft;
    @BindView(R.id.common_tv_toolbar_left)
    TextView commonTvToolbarLeft;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;
    @BindView(R.id.common_ll_toolbar_right)
    LinearLayout commonLlToolbarRight;
    @BindView(R.id.common_tv_toolbar_right)
    TextView commonTvToolbarRight;
    @BindView(R.id.common_toolbar)
    LinearLayout commonToolbar;
    @BindView(R.id.common_tv_tool_bar_title)
    TextView commonTvToolBarTitle;
    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout commonRlToolBar;
    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;

    /**
     * Comes from the intent, then is replaced by the presenter's result in showTicketTime.
     * getIsLimit() == 1 makes today unselectable, and getIsRemind() == 1 triggers the warning when
     * today is chosen.
     */
    private TicketTimePoJo ticketTimePoJo;
    /**
     * Read from the intent and needed throughout. Its id drives every query, and submitOrder
     * stores the chosen count and date on it before it is handed to the pay screen.
     */
    private TravelCardPoJo travelCardPoJo;
    /**
     * The price query spans today to today plus 30 days. Under a time limit the dialog's day range
     * becomes 30 - 1 = 29.
     */
    public static final int DAYS_RANGE = 30;
    /**
     * Captured once in initData and used as the start date of the price query.
     */
    private Calendar todayCalendar;
    /**
     * The day the dialog preselects at first; afterwards it holds the last day clicked in the
     * dialog.
     */
    private Calendar selectedCalendar;
    /**
     * Index 0 is treated as today, because the query starts today. Every index used by selectDate
     * and indexOfDate refers to this list.
     */
    private List<CalendarPricePoJo> calendarPrices;
    private DateScopeDialog dateScopeDialog;
    /**
     * The day the order will use. It stays null until a selectable day is picked, and submitOrder
     * refuses to proceed while it is null.
     */
    private CalendarPricePoJo selectedPrice;
    private TagAdapter<String> tagAdapter;
    /**
     * This same list object backs tagAdapter, so it is refilled in place rather than replaced.
     */
    private List<String> notUseProjects;
    /**
     * Created on first use and reused for every tip after that.
     */
    private ReserveTipDialog tipDialog;

    /**
     * Does a linear search that compares beginDate strings, so a different object with the same
     * date still matches. It returns the first matching position, or -1 for null input or an empty
     * or unloaded list. For example, with entries [d0, d1, d2], an object dated d1 gives 1.
     * Callers test for 0 to mean "today".
     */
    private int indexOfDate(CalendarPricePoJo pricePoJo) {
        if (Objects.isNull(pricePoJo)) return -1;
        if (calendarPrices != null && calendarPrices.size() > 0) {
            for (int i = 0; i < calendarPrices.size(); i++) {
                if (calendarPrices.get(i).getBeginDate().equals(pricePoJo.getBeginDate())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Checked only when today is selected and the time data lists closed projects. Card type 9
     * gets a tip whose button goes on to submitOrder; any other card gets a tip whose button only
     * closes it. Every other case submits directly.
     */
    private void checkBeforeBuy() {
        if (selectedPrice != null && indexOfDate(selectedPrice) == 0) {//选中的是今天
            if (!Objects.isNull(ticketTimePoJo)
                    && ticketTimePoJo.getNotUseProjectList() != null
                    && ticketTimePoJo.getNotUseProjectList().size() > 0) {
                //有不可用的项目
                if (travelCardPoJo.getCardType() == 9) {
                    showTipDialog("温馨提示",
                            "主人您好，当前有部分项目因天气或其他原因，将暂停开放，我们将不做另行补偿。" +
                                    "若仍选择购买可忽略该提示。", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissDialog();
                                    submitOrder();
                                }
                            }, "继续购票", true, Gravity.START);
                    // Returns so that the order is placed only from the dialog button.
                    return;
                }
                showTipDialog("温馨提示",
                        "主人您好，" + travelCardPoJo.getTicketName() + "项目因天气或其他原因，将暂停开放，感谢您的支持，祝您在松鼠小镇玩得愉快！",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialog();
                            }
                        }, "确定", true, Gravity.START);
                // For card types other than 9, no path here leads to an order for today while
                // projects are closed.
                return;
            }
        }
        submitOrder();
    }

    private void submitOrder() {
        if (Objects.isNull(selectedPrice)) {
            // The toast text asks the user to choose a play date first.
            showToastMessage("请先选择游玩日期");
            return;
        }
        // The count and date are written onto the card object, which showOrderSaveResult later
        // passes to CardPayActivity.
        travelCardPoJo.setExtraBuyNum(ticketCount);
        travelCardPoJo.setExtraSingleDate(selectedPrice.getBeginDate());
        onFinish();
        // The result arrives in showOrderSaveResult.
        presenter.saveTicketOrder(travelCardPoJo.getId(), selectedPrice.getBeginDate(), ticketCount);
    }

    /**
     * 选中某天的操作
     *
     * @param index 那天在list中的index
     */
    private void selectDate(int index, boolean init) {
        //处理今天
        if (0 == index && !Objects.isNull(ticketTimePoJo) && 1 ==
                ticketTimePoJo.getIsLimit()) {//受限时跳过今天，默认选中明天
            // Under a time limit, a request for today moves to tomorrow. This is how the initial
            // call selectDate(0, true) ends up preselecting index 1.
            index += 1;
        }

        // A disabled day (extAtt != 0) is never selected. A dialog click (init false) on it
        // returns with nothing changed. The initial call still rebuilds the strip around it,
        // leaving selectedPrice as before, which is null on first load.
        if (calendarPrices.size() > index) {
            if (calendarPrices.get(index).getExtAtt() != 0) {//表明该天被禁用了
                if (!init) return;
            } else {
                selectedPrice = calendarPrices.get(index);
                selectedPrice.setExtraSelected(true);
            }
        }
        // The strip is rebuilt from scratch on every call. Neighbour entries have their selected
        // flag cleared so that only the chosen day is highlighted.
        adapter.getData().clear();
        // The closed-projects panel is shown only when such projects exist and the selected day is
        // the first entry.
        if (notUseProjects.size() > 0 && indexOfDate(selectedPrice) == 0) {
            llNotUse.setVisibility(View.VISIBLE);
        } else {
            llNotUse.setVisibility(View.GONE);
        }
        int size = calendarPrices.size();
        // The first index shows itself and the next two days, for example entries 0, 1 and 2.
        if (0 == index) {//选中了第一位
            adapter.getData().add(calendarPrices.get(index));
            if (calendarPrices.size() > index + 1) {
                calendarPrices.get(index + 1).setExtraSelected(false);
                adapter.getData().add(calendarPrices.get(index + 1));
            }
            if (calendarPrices.size() > index + 2) {
                calendarPrices.get(index + 2).setExtraSelected(false);
                adapter.getData().add(calendarPrices.get(index + 2));
            }
        } else if (index == size - 1) {//选中了最后一位
            calendarPrices.get(index - 1).setExtraSelected(false);
            calendarPrices.get(index - 2).setExtraSelected(false);
            adapter.getData().add(calendarPrices.get(index - 2));
            adapter.getData().add(calendarPrices.get(index - 1));
            if (calendarPrices.size() > index) {
                adapter.getData().add(calendarPrices.get(index));
            }
        } else {
            // Any middle index is centred. For example, index 5 shows entries 4, 5 and 6.
            calendarPrices.get(index - 1).setExtraSelected(false);
            if (calendarPrices.size() > index + 1) {
                calendarPrices.get(index + 1).setExtraSelected(false);
            }
            adapter.getData().add(calendarPrices.get(index - 1));
            if (calendarPrices.size() > index) {
                adapter.getData().add(calendarPrices.get(index));
            }
            if (calendarPrices.size() > index + 1) {
                adapter.getData().add(calendarPrices.get(index + 1));
            }
        }
        // The placeholder has extraType 1 and no date, and it is added only when more than three
        // days exist. Together with three day cells it fills the 4-column grid set up in initData.
        if (calendarPrices.size() > 3) {
            CalendarPricePoJo calendarPricePoJo = new CalendarPricePoJo();
            calendarPricePoJo.setExtraType(1);
            adapter.getData().add(calendarPricePoJo);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts at 1 and is held within 1..20 by the plus and minus buttons.
     */
    private int ticketCount = 1;

    /**
     * The unit price is the selected day's offlinePrice; the total is that price times
     * ticketCount. For example, a price of 120 with 3 tickets formats 360. Both fields are blank
     * while no day is selected.
     */
    private void updateBottomPrice() {
        tvNum.setText(String.valueOf(ticketCount));
        if (Objects.isNull(selectedPrice)) {
            tvPrice.setText("");
            tvPrice2.setText("");
        } else {
            tvPrice.setText(String.format("¥%s", BusinessUtil.formatMoney(selectedPrice.getOfflinePrice())));
            tvPrice2.setText(BusinessUtil.formatMoney(selectedPrice.getOfflinePrice() * ticketCount));
        }
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        // Returns false; data is requested explicitly from initData instead.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_single_reserve;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added for a non-Activity context, which Android requires for such
     * starts. Both objects travel as Serializable extras and are read back in initViews.
     */
    public static void launch(Context from, TravelCardPoJo pojo, TicketTimePoJo ticketTimePoJo) {
        Intent intent = new Intent(from, CardSingleReserveActivity.class);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("travelCardPoJo", pojo);
        intent.putExtra("ticketTimePoJo", ticketTimePoJo);
        from.startActivity(intent);
    }

    @Override
    protected void requestData(String searchKey, int pageNum) {

    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // If the intent carries no extras, both fields stay null, yet initData reads
        // travelCardPoJo.
        if (getIntent() != null && getIntent().getExtras() != null) {
            travelCardPoJo = (TravelCardPoJo) getIntent().getSerializableExtra("travelCardPoJo");
            ticketTimePoJo = (TicketTimePoJo) getIntent().getSerializableExtra("ticketTimePoJo");
        }
        super.initViews(savedInstanceState);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The title is the same in both branches. Only a card without a give-app type also calls
        // GlobalData's getUser.
        if (Objects.isNull(travelCardPoJo) || TextUtils.isEmpty(travelCardPoJo.getGiveAppType())) {
            setToolbarTitle("游乐套票");
            GlobalData.getInstance().getUser();
        } else {
            setToolbarTitle("游乐套票");
        }
        ImageLoader.loadRoundedAll(getActivity(), travelCardPoJo.getTicketImg(), ivImg, 8);
        tvTicketName.setText(travelCardPoJo.getTicketTitle());
        notUseProjects = new ArrayList<>();
        // Each closed project name is inflated into its own tag TextView.
        tagAdapter = new TagAdapter<String>(notUseProjects) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_theme_tag, null);
                tv.setText(item);
                return tv;
            }
        };
        tagNotUseProject.setAdapter(tagAdapter);
        // Four columns: three day cells plus the "more" cell.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The listener's parameter is also named adapter and shadows the field, so the
                // field is reached through CardSingleReserveActivity.this.
                CalendarPricePoJo pojo = (CalendarPricePoJo) CardSingleReserveActivity.this.adapter.getData().get(position);
                // Disabled days ignore clicks.
                if (pojo.getExtAtt() != 0) return;//extAtt!=0表示该天被不能被点击
                // The "more" cell opens the calendar dialog. The dialog exists only after
                // showCalendarPrice has built it, so earlier clicks do nothing.
                if (pojo.getExtraType() == 1) {//点击更多，弹出日历
                    if (!Objects.isNull(dateScopeDialog))
                        dateScopeDialog.show();
                } else {
                    // Every flag in the strip is cleared before the clicked cell is marked, so
                    // exactly one strip cell is highlighted.
                    for (com.chad.library.adapter.base.entity.MultiItemEntity pojoExtra : CardSingleReserveActivity.this.adapter.getData()) {
                        ((CalendarPricePoJo) pojoExtra).setExtraSelected(false);
                    }
                    pojo.setExtraSelected(true);
                    CardSingleReserveActivity.this.adapter.notifyDataSetChanged();

                    // The strip is not re-centred here, unlike a pick made in the dialog, which
                    // goes through selectDate.
                    selectedPrice = pojo;
                    if (notUseProjects.size() > 0 && indexOfDate(selectedPrice) == 0) {
                        llNotUse.setVisibility(View.VISIBLE);
                    } else {
                        llNotUse.setVisibility(View.GONE);
                    }
                    updateBottomPrice();
                }
            }
        });
        todayCalendar = Calendar.getInstance();
        onFinish();
        // The answer arrives in showTicketTime, which goes on to request the prices.
        presenter.queryTicketTimeLimit(travelCardPoJo.getId());
    }

    @Override
    protected CardSingleReservePresenter createPresenter() {
        return new CardSingleReservePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        // Starts with no items; selectDate fills the data.
        return new SingleCardDateAdapter(null, getActivity());
    }

    @Override
    public void showCalendarPrice(boolean success, String message, List<CalendarPricePoJo> pricePoJoList) {
        // Called first, so every outcome ends the loading started before queryCalendarPrice.
        onStart2();
        if (!success) {
            showToastMessage(message);
            return;
        }
        // The list is stored even when empty. The return below then leaves the strip and dialog
        // unbuilt.
        calendarPrices = pricePoJoList;
        if (pricePoJoList == null || pricePoJoList.size() == 0) return;
        if (!Objects.isNull(ticketTimePoJo) && 1 ==
                ticketTimePoJo.getIsLimit()) {//受限时今天不可选
            pricePoJoList.get(0).setExtraEnable(false);
        } else {
            pricePoJoList.get(0).setExtraEnable(true);
        }
        adapter.getData().clear();
        // calendarPrices is the same list, so each entry is found at the first position with its
        // date and written back there. extraEnable mirrors extAtt == 0, except that today is
        // forced off under a time limit. For example, entry 0 with extAtt 0 and isLimit 1 ends up
        // disabled.
        for (CalendarPricePoJo pricePoJo : pricePoJoList) {//处理那些明明该禁用时间段
            int index = indexOfDate(pricePoJo);
            if (index >= 0) {
                if (pricePoJo.getExtAtt() != 0) {
                    pricePoJo.setExtraEnable(false);
                } else {
                    pricePoJo.setExtraEnable(true);
                }
                //处理今天
                if (0 == index && !Objects.isNull(ticketTimePoJo) && 1 ==
                        ticketTimePoJo.getIsLimit()) {//受限时今天不可选
                    pricePoJo.setExtraEnable(false);
                }
                calendarPrices.set(index, pricePoJo);
            }
        }
        List<Calendar> calendarEffects = new ArrayList<>();
        for (CalendarPricePoJo pricePoJo : pricePoJoList) {
            Calendar calendar = Calendar.getInstance();
            final Date date = DateUtil.parseDate(pricePoJo.getBeginDate(), "yyyy-MM-dd");
            if (date != null) {
                calendar.setTime(date);
                calendarEffects.add(calendar);
            }
        }
        // The dialog is built only once, so its prices and range come from the first successful
        // load.
        if (Objects.isNull(dateScopeDialog)) {
            List<Integer> priceList = new ArrayList<>();
            for (CalendarPricePoJo pojo : calendarPrices) {
                if (pojo.getExtAtt() != 0) {
                    // -1 marks a disabled day in the dialog's price list; every other entry passes
                    // its offlinePrice, in list order.
                    priceList.add(-1);
                } else {
                    priceList.add(pojo.getOfflinePrice());
                }
            }
            // The range defaults to the number of entries. Under a time limit it becomes 29 and
            // the preselected day becomes tomorrow.
            int dayRange = priceList.size();
            selectedCalendar = Calendar.getInstance();
            if (!Objects.isNull(ticketTimePoJo) && 1 ==
                    ticketTimePoJo.getIsLimit() && dayRange > 0) {//受限时默认选中明天
                selectedCalendar.add(Calendar.DAY_OF_YEAR, 1);
                dayRange = DAYS_RANGE - 1;
            }
            // The dialog is 85% of the screen width. The final argument passes the same time-limit
            // test used above.
            dateScopeDialog = new DateScopeDialog(getActivity(), Utils.getScreenWidthByRatio(getActivity(), 0.85f),
                    dayRange, Calendar.getInstance(), selectedCalendar, null, priceList,
                    !Objects.isNull(ticketTimePoJo) && 1 ==
                            ticketTimePoJo.getIsLimit());
            dateScopeDialog.setOnSingleClickListener(new DateScopeDialog.OnSingleClickListener() {
                @Override
                public void onSingleClick(Calendar selectedTime) {//点击某天
                    selectedCalendar = selectedTime;
                    for (int index = 0; index < calendarPrices.size(); index++) {
                        CalendarPricePoJo pricePoJo = calendarPrices.get(index);
                        Calendar calendar = Calendar.getInstance();
                        final Date date = DateUtil.parseDate(pricePoJo.getBeginDate(), "yyyy-MM-dd");
                        if (date != null) {
                            calendar.setTime(date);
                            int diffDays = DateUtil.daysBetweenCalendars(selectedCalendar, calendar);
                            if (diffDays == 0) {//选中
                                selectDate(index, false);
                                updateBottomPrice();
                            }
                        }
                    }
                }
            });
        }
        // Preselects the first day, or the second under a time limit, and fills the strip for the
        // first time.
        selectDate(0, true);
        updateBottomPrice();
    }

    @OnClick({R.id.tv_plus, R.id.tv_operate, R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_plus:
                // The upper limit is 20 tickets; the toast says the count cannot exceed 20.
                if (ticketCount < 20) {
                    ticketCount++;
                } else {
                    showToastMessage("票数不能超过20张");
                }
                tvNum.setText(String.valueOf(ticketCount));
                updateBottomPrice();
                break;
            case R.id.tv_operate:
                // Picking today with isRemind set shows a warning first. Card type 9 may continue
                // to submitOrder, while other cards can only close the warning. Any other case
                // goes through checkBeforeBuy, which checks for closed projects.
                if (selectedPrice != null && indexOfDate(selectedPrice) == 0
                        && !Objects.isNull(ticketTimePoJo) && 1 == ticketTimePoJo.getIsRemind()) {//选中今天并且需要提醒
                    if (travelCardPoJo.getCardType() == 9) {
                        showTipDialog("温馨提示",
                                "主人您好，镇内部分游乐项目今日已停运，对于已停运项目我们将不做另行通知和补偿。" +
                                        "若仍选择购买可忽略该提示。", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismissDialog();
                                        submitOrder();
                                    }
                                }, "继续购票", true, Gravity.START);
                    } else {
                        showTipDialog("温馨提示",
                                "主人您好，" + travelCardPoJo.getTicketName() + "项目因天气或其他原因，将暂停开放，感谢您的支持，祝您在松鼠小镇玩得愉快！",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismissDialog();
                                    }
                                }, "确定", true, Gravity.START);
                    }
                } else {
                    checkBeforeBuy();
                }
                break;
            case R.id.tv_sub:
                // The lower limit is one ticket; the toast says the count cannot go below 1.
                if (ticketCount > 1) {
                    ticketCount--;
                } else {
                    showToastMessage("票数不能低于1张");
                }
                updateBottomPrice();
                break;
        }
    }

    @Override
    public void showOrderSaveResult(boolean success, String message, OrderSavePoJo pojo) {
        // Ends the loading that submitOrder began.
        onStart2();
        if (!success) {
            showToastMessage(message);
            return;
        }
        // Only a non-empty orderId opens payment. Anything else shows an order-creation failure
        // toast.
        if (pojo != null && !TextUtils.isEmpty(pojo.getOrderId())) {
            CardPayActivity.start(getActivity(), travelCardPoJo, pojo);
        } else {
            showToastMessage("订单生成失败");
        }
    }

    @Override
    public void showTicketTime(boolean success, String message, TicketTimePoJo result) {
        // A failure or a null result ends the loading and stops the chain, so no price query is
        // made.
        if (!success) {
            onStart2();
            showToastMessage(message);
            return;
        }
        if (result == null) {
            onStart2();
            showToastMessage("查询条件出错");
            return;
        }
        ticketTimePoJo = result;
        // Cards with a give-app type clear both the time limit and the reminder, so today is
        // selectable and no warning appears.
        if (!Objects.isNull(travelCardPoJo) && !TextUtils.isEmpty(travelCardPoJo.getGiveAppType())) {
            ticketTimePoJo.setIsLimit(0);//不限制时间
            ticketTimePoJo.setIsRemind(0);//不提示
        }
        // The tag list is replaced only when the result lists projects; an empty list keeps
        // whatever was shown before.
        if (result.getNotUseProjectList() != null && result.getNotUseProjectList().size() > 0) {
            notUseProjects.clear();
            notUseProjects.addAll(result.getNotUseProjectList());
            tagAdapter.notifyDataChanged();
        }
        // The query window runs from today to today plus DAYS_RANGE, both formatted as yyyy-MM-dd.
        // onStart2 is not called here because showCalendarPrice calls it.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, DAYS_RANGE);
        presenter.queryCalendarPrice(travelCardPoJo.getId(),
                DateUtil.formatDateWith(todayCalendar.getTime(), "yyyy-MM-dd"),
                DateUtil.formatDateWith(calendar.getTime(), "yyyy-MM-dd"));
    }

    /**
     * Reuses one dialog at 75% of the screen width. The title is set only when given, so an empty
     * title keeps the previous one. The button text falls back to a default, and the listener is
     * replaced on every call.
     */
    public void showTipDialog(String title, String msg, View.OnClickListener listener,
                              String leftBtn, boolean isCancelable, int gravity) {
        if (tipDialog == null)
            tipDialog = new ReserveTipDialog(this, Utils.getScreenWidthByRatio(this, 0.75f), 0);
        tipDialog.setTipGravity(gravity);
        if (!TextUtils.isEmpty(title)) {
            tipDialog.setTitle(title);
        }
        tipDialog.setBtnText(!TextUtils.isEmpty(leftBtn) ? leftBtn : "确认");
        tipDialog.setCancelable(isCancelable);
        tipDialog.setOkBtnListener(listener);
        tipDialog.setTip(msg);
        tipDialog.show();
    }

    @Override
    public void dismissDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }
}
