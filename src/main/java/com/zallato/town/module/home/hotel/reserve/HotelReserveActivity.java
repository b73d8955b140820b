/*
 * Shows a hotel room booking form: it reads the room and stay dates from the launch intent, fills
 * a room summary, a per-night price list and a discount list, and recomputes the totals whenever
 * the room count changes. refreshBookingInfo is the one place that derives dayPriceTotal and
 * payTotal from houseDetail and roomNum, and every path that changes either of them calls it
 * afterward. The presenter loads room details on start and again after a failed order, and its two
 * callbacks feed results back into this screen. Two slide-in panels, price detail and notice,
 * share one dimming background and are never shown together. Submitting validates the form and
 * hands an order detail plus the current totals to the presenter.
 */
package com.zallato.town.module.home.hotel.reserve;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.R;
import com.zallato.town.module.home.hotel.pay.HotelPayActivity;
import com.zallato.town.module.home.hotel.pay.success.HotelPayResultActivity;
import com.zallato.town.pub.adapter.CommentAdapter;
import com.zallato.town.pub.adapter.ReserveDetailAdapter;
import com.zallato.town.pub.adapter.ReserveDiscountAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.hotel.pojo.HouseDetailPoJo;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.order.SaveHotelOrderRequest;
import com.zallato.town.pub.util.AnimationUtil;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;
import com.zallato.town.pub.util.GlobalData;
import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.baselib.util.Utils;

import java.util.Calendar;

/**
 * 酒店预订
 */
public class HotelReserveActivity extends BaseLoadRefreshActivity<HotelReservePresenter> implements HotelReserveView {

    /**
     * Price-detail panel; showDetailPanel and hideDetailPanel toggle it, and showing it closes
     * viewNotice.
     */
    @BindView(R.id.view_detail)
    FrameLayout viewDetail;
    /**
     * Notice panel; showing it closes viewDetail, so at most one panel is visible at a time.
     */
    @BindView(R.id.view_notice)
    FrameLayout viewNotice;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    /**
     * Dimming layer shared by both panels; it fades in on show, fades out on hide, and tapping it
     * hides whichever panel is open.
     */
    @BindView(R.id.view_bg)
    View viewBg;
    /**
     * Card whose top margin is set in initData so it clears the status bar.
     */
    @BindView(R.id.cv_detail_1)
    CardView cvDetail1;
    @BindView(R.id.iv_sub)
    ImageView ivSub;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_person_name)
    EditText etPersonName;
    @BindView(R.id.et_person_num)
    EditText etPersonNum;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_vip_66)
    ImageView ivVip66;
    @BindView(R.id.tv_sum_price)
    TextView tvSumPrice;
    /**
     * Tap target for store payment; the chosen payment type lives only in the selected state of
     * ivPayOnline and ivPayOffline.
     */
    @BindView(R.id.fl_pay_online)
    FrameLayout flPayOnline;
    @BindView(R.id.fl_pay_offline)
    FrameLayout flPayOffline;
    @BindView(R.id.recycler_view_detail)
    RecyclerView recyclerViewDetail;
    /**
     * Hidden while the detail panel is open and shown again when it closes, opposite to
     * tvDetailHint.
     */
    @BindView(R.id.iv_vip_hint)
    ImageView ivVipHint;
    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_tv_toolbar_left)
    TextView commonTvToolbarLeft;
    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout commonLlToolbarLeft;
    @BindView(R.id.common_tv_tool_bar_title)
    TextView commonTvToolBarTitle;
    @BindView(R.id.common_tv_toolbar_right)
    TextView commonTvToolbarRight;
    @BindView(R.id.common_ll_toolbar_right)
    LinearLayout commonLlToolbarRight;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;
    @BindView(R.id.common_toolbar)
    LinearLayout commonToolbar;
    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout commonRlToolBar;
    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.tv_detail_hint)
    TextView tvDetailHint;
    @BindView(R.id.iv_pay_online)
    ImageView ivPayOnline;
    @BindView(R.id.iv_cancel_detail)
    ImageView ivCancelDetail;
    @BindView(R.id.tv_detail_day_sum)
    TextView tvDetailDaySum;
    @BindView(R.id.tv_detail_sum_price)
    TextView tvDetailSumPrice;
    @BindView(R.id.recycler_view_discount)
    RecyclerView recyclerViewDiscount;
    @BindView(R.id.iv_pay_offline)
    ImageView ivPayOffline;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.tv_in_rule)
    TextView tvInRule;
    @BindView(R.id.tv_refund_rule)
    TextView tvRefundRule;
    @BindView(R.id.iv_cancel_notice)
    ImageView ivCancelNotice;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.tv_all_discount)
    TextView tvAllDiscount;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;

    /**
     * 预订开始时间
     */
    private Calendar startCalendar;
    /**
     * 预订结束时间
     */
    private Calendar endCalendar;
    /**
     * 数量
     */
    private int roomNum;
    /**
     * 房间详情
     */
    private HouseDetailPoJo houseDetail;

    /**
     * Set only when launched through launchWithHouseId; used as the query id while houseDetail is
     * still null.
     */
    private String houseId;
    /**
     * 每日价格总额
     */
    private int dayPriceTotal;
    /**
     * 实付总额
     */
    private int payTotal;
    /**
     * Nightly price rows; created with no data, then cleared and refilled from houseDetail on each
     * refresh.
     */
    private ReserveDetailAdapter detailAdapter;
    /**
     * Discount rows; cleared and refilled the same way as detailAdapter.
     */
    private ReserveDiscountAdapter discountAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_reserve;
    }

    /**
     * Copies the launch extras into fields. startCalendar and endCalendar are later dereferenced
     * without null checks in refreshBookingInfo, requestData and onSaveOrderResult, so both
     * launchers must supply them.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            houseId = intent.getStringExtra("houseId");
            houseDetail = (HouseDetailPoJo) intent.getSerializableExtra("houseDetailPoJo");
            startCalendar = (Calendar) intent.getSerializableExtra("startCalendar");
            endCalendar = (Calendar) intent.getSerializableExtra("endCalendar");
        }
        super.initViews(savedInstanceState);
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("酒店预订");
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) cvDetail1.getLayoutParams();
        // Top margin is the dp_35 dimension plus the status bar height, so the card keeps the same
        // gap below the status bar on any device.
        marginLayoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_35) + Utils.getStatusBarHeight(getActivity());
        cvDetail1.setLayoutParams(marginLayoutParams);
        // Online payment is preselected, and every payment click sets exactly one of the two
        // images as selected.
        ivPayOnline.setSelected(true);
        ivPayOffline.setSelected(false);
        recyclerViewDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        detailAdapter = new ReserveDetailAdapter(null, getActivity());
        recyclerViewDetail.setAdapter(detailAdapter);

        recyclerViewDiscount.setLayoutManager(new LinearLayoutManager(getActivity()));
        discountAdapter = new ReserveDiscountAdapter(null, getActivity());
        recyclerViewDiscount.setAdapter(discountAdapter);
        // Prefills contact name and phone from the logged-in user when one exists; both fields
        // stay editable.
        UserPoJo userPoJo = GlobalData.getInstance().getUser();
        if (userPoJo != null) {
            etPersonName.setText(userPoJo.getMemberName());
            etPhone.setText(userPoJo.getMobile());
        }
        // Every booking starts at one room; the refresh then fills the views from whatever
        // houseDetail the intent carried.
        this.roomNum = 1;
        refreshBookingInfo();
    }

    /**
     * Rebuilds every price view from houseDetail and roomNum. Example: two nights priced 300 and
     * 320, roomNum 2, total discount 50 per room: dayPriceTotal = 2*300 + 2*320 = 1240, the
     * discount shown is 50*2 = 100, and payTotal = 1240 - 100 = 1140. The per-room discount is
     * multiplied by roomNum both for display and for payTotal, so the two always agree.
     */
    private void refreshBookingInfo() {
        if (houseDetail != null) {
            // A total discount of zero or less hides the discount row entirely instead of showing
            // a zero amount.
            if (houseDetail.getTotalPriceDiscountsAmount() <= 0) {
                llDiscount.setVisibility(View.GONE);
            } else {
                llDiscount.setVisibility(View.VISIBLE);
                tvAllDiscount.setText(BusinessUtil.formatMoney(houseDetail.getTotalPriceDiscountsAmount() * roomNum));
            }

            // Only the first image in the file list is shown; an empty or null list leaves ivImg
            // as it was.
            if (houseDetail.getFileDTOList() != null && houseDetail.getFileDTOList().size() > 0) {
                ImageLoader.loadDefault(getActivity(), houseDetail.getFileDTOList().get(0).getImageUrl(), ivImg);
            }
            tvName.setText(houseDetail.getHouseName());
            // Builds "area m² | window text bed type"; the window text appears only when
            // getIsWindow() returns 0.
            tvDesc.setText(String.format("%s | %s %s", houseDetail.getHouseArea() + "m²", houseDetail.getIsWindow() == 0 ? "有窗户 |" : "", houseDetail.getBedType()));
        }
        // Shows both dates as month and day plus the night count from
        // DateUtil.daysBetweenCalendars, which needs both calendars to be non-null.
        tvDuration.setText(String.format("%s - %s  共%s晚", DateUtil.formatDateWith(startCalendar.getTime(), "MM月dd日"), DateUtil.formatDateWith(endCalendar.getTime(), "MM月dd日"), DateUtil.daysBetweenCalendars(endCalendar, startCalendar)));
        // Reset before summing because this method reruns on every room-count change and would
        // otherwise keep adding.
        dayPriceTotal = 0;
        detailAdapter.getData().clear();
        if (houseDetail != null && houseDetail.getDayPrice() != null) {
            for (HouseDetailPoJo.DayPrice dayPrice : houseDetail.getDayPrice()) {
                // Stamps the current room count onto each day entry before the entries go into the
                // adapter's list.
                dayPrice.setExtraNum(roomNum);
                dayPriceTotal += roomNum * dayPrice.getPrice();
            }
            detailAdapter.getData().addAll(houseDetail.getDayPrice());
            // The night label counts the entries in the price list, not the difference between the
            // two dates.
            tvDetailDaySum.setText(String.format("%s晚合计：", houseDetail.getDayPrice().size()));
        } else {
            // Without day prices the label is cleared and dayPriceTotal stays 0.
            tvDetailDaySum.setText("");
        }
        detailAdapter.notifyDataSetChanged();
        tvNum.setText(String.valueOf(roomNum));
        tvDetailSumPrice.setText(BusinessUtil.formatMoney(dayPriceTotal));

        discountAdapter.getData().clear();
        if (houseDetail != null && houseDetail.getPriceDiscountsTypes() != null) {
            for (HouseDetailPoJo.PriceDiscountsType priceDiscountsType : houseDetail.getPriceDiscountsTypes()) {
                // Each discount entry carries the current room count in the same way as the day
                // prices.
                priceDiscountsType.setExtraNum(roomNum);
            }
            discountAdapter.getData().addAll(houseDetail.getPriceDiscountsTypes());
        }
        discountAdapter.notifyDataSetChanged();

        // payTotal takes the discount off only when room details exist; otherwise the plain
        // nightly total is the amount due.
        if (houseDetail != null) {
            payTotal = dayPriceTotal - (houseDetail.getTotalPriceDiscountsAmount() * roomNum);
        } else { //房间信息获取失败后。使用总价当做实付金额
            payTotal = dayPriceTotal;
        }
        tvSumPrice.setText(BusinessUtil.formatMoney(payTotal));
    }


    @Override
    protected HotelReservePresenter createPresenter() {
        return new HotelReservePresenter();
    }

    /**
     * Supplies the list adapter the base class asks for; nothing else in this class refers to it.
     */
    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return new CommentAdapter(null, this);
    }

    /**
     * Ignores keyword and page number and always reloads the one room, preferring the loaded
     * room's id over houseId. Dates go out as yyyy-MM-dd, and the final true marks an initial
     * load, which tells onHouseDetailResult not to clamp roomNum.
     */
    @Override
    protected void requestData(String keyword, int nextPageNum) {
        presenter.queryHouseDetail(houseDetail != null ? houseDetail.getId() : houseId, DateUtil.formatDateWith(startCalendar.getTime(), "yyyy-MM-dd"), DateUtil.formatDateWith(endCalendar.getTime(), "yyyy-MM-dd"), true);
    }


    /**
     * Returns early if already open. An open notice panel is closed at once without animation,
     * then the background fades in over 400 ms while the detail panel plays the shared show
     * animation. The VIP hint is swapped for the detail hint while the panel is open.
     */
    private void showDetailPanel() {
        if (viewDetail.getVisibility() == View.VISIBLE) {
            return;
        }
        ivVipHint.setVisibility(View.GONE);
        tvDetailHint.setVisibility(View.VISIBLE);
        if (viewNotice.getVisibility() == View.VISIBLE) {
            viewNotice.setVisibility(View.GONE);
        }
        viewBg.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(400);
        viewBg.startAnimation(alphaAnimation);
        viewDetail.setVisibility(View.VISIBLE);
        viewDetail.startAnimation(AnimationUtil.createShowAnimation());
    }

    /**
     * Returns early if already gone. The background is made visible before its fade-out so the
     * fade can play, and both views become GONE only in onAnimationEnd, so they stay on screen
     * until the slide-out finishes.
     */
    private void hideDetailPanel() {
        if (viewDetail.getVisibility() == View.GONE) {
            return;
        }
        ivVipHint.setVisibility(View.VISIBLE);
        tvDetailHint.setVisibility(View.GONE);
        viewBg.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(400);
        viewBg.startAnimation(alphaAnimation);
        Animation animation = AnimationUtil.createHideAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the background here as well keeps it from staying visible after its
                // fade ends.
                viewDetail.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewDetail.startAnimation(animation);
    }

    /**
     * Mirrors showDetailPanel for the notice panel: an open detail panel is closed without
     * animation, then the background fades in and the notice slides in.
     */
    private void showNoticePanel() {
        if (viewNotice.getVisibility() == View.VISIBLE) {
            return;
        }
        if (viewDetail.getVisibility() == View.VISIBLE) {
            viewDetail.setVisibility(View.GONE);
        }
        viewBg.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(400);
        viewBg.startAnimation(alphaAnimation);
        viewNotice.setVisibility(View.VISIBLE);
        viewNotice.startAnimation(AnimationUtil.createShowAnimation());
    }

    /**
     * Mirrors hideDetailPanel; the notice and the background are set to GONE only when the hide
     * animation ends.
     */
    private void hideNoticePanel() {
        if (viewNotice.getVisibility() == View.GONE) {
            return;
        }
        viewBg.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(400);
        viewBg.startAnimation(alphaAnimation);
        Animation animation = AnimationUtil.createHideAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewNotice.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewNotice.startAnimation(animation);
    }

    /**
     * 跳转到预订页面
     *
     * @param context
     * @param houseDetailPoJo 房间信息，必须
     * @param startCalendar   入住时间，必须
     * @param endCalendar     离店时间， 必须
     */
    public static void launchWithDetail(Context context, HouseDetailPoJo houseDetailPoJo, Calendar startCalendar, Calendar endCalendar) {
        Intent intent = new Intent(context, HotelReserveActivity.class);
        intent.putExtra("houseDetailPoJo", houseDetailPoJo);
        intent.putExtra("startCalendar", startCalendar);
        intent.putExtra("endCalendar", endCalendar);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转到预订页面
     *
     * @param context
     * @param houseId       房间id，必须
     * @param startCalendar 入住时间， 必须
     * @param endCalendar   离店时间， 必须
     */
    public static void launchWithHouseId(Context context, String houseId, Calendar startCalendar, Calendar endCalendar) {
        Intent intent = new Intent(context, HotelReserveActivity.class);
        intent.putExtra("houseId", houseId);
        intent.putExtra("startCalendar", startCalendar);
        intent.putExtra("endCalendar", endCalendar);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onSaveOrderResult(boolean isSuccess, String msg, String orderId, int payType) {
        if (isSuccess) {
            onStart2();
            if (2 == payType) { // 门店支付需要显示支付结果
                HotelPayResultActivity.launch(getActivity(), orderId, 2);
            } else {
                HotelPayActivity.start(getActivity(), orderId);
            }

        } else {
            onError2(msg);
            presenter.queryHouseDetail(houseDetail != null ? houseDetail.getId() : houseId, DateUtil.formatDateWith(startCalendar.getTime(), "yyyy-MM-dd"), DateUtil.formatDateWith(endCalendar.getTime(), "yyyy-MM-dd"), false);
        }

    }

    @Override
    public void onHouseDetailResult(boolean succ, String msg, HouseDetailPoJo houseDetailPoJo, boolean isInit) {
        onStart2();
        if (succ) {
            this.houseDetail = houseDetailPoJo;
            if (!isInit && roomNum > houseDetailPoJo.getLeftAmt()) { //不是第一次加载，房间数量超过剩余的总数
                roomNum = houseDetail.getLeftAmt();
            }
            refreshBookingInfo();
        } else {
            onError2(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are null until this bind call runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.fl_pay_offline, R.id.fl_pay_online, R.id.tv_detail, R.id.ll_notice, R.id.iv_cancel_detail,
            R.id.iv_cancel_notice, R.id.view_bg, R.id.iv_sub, R.id.iv_add, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_pay_offline:
                ivPayOnline.setSelected(false);
                ivPayOffline.setSelected(true);
                break;
            case R.id.fl_pay_online:
                ivPayOnline.setSelected(true);
                ivPayOffline.setSelected(false);
                break;
            case R.id.tv_detail:
                showDetailPanel();
                break;
            case R.id.ll_notice:
                showNoticePanel();
                break;
            case R.id.iv_cancel_detail:
                hideDetailPanel();
                break;
            case R.id.iv_cancel_notice:
                hideNoticePanel();
                break;
            case R.id.view_bg:
                // Each hide returns early when its panel is already gone, so calling both only
                // closes the one that is open.
                hideDetailPanel();
                hideNoticePanel();
                break;
            case R.id.iv_sub:
                // The room count never goes below 1 here; iv_add has no upper bound of its own,
                // and the stock limit is applied only when details are reloaded.
                if (roomNum > 1) {
                    roomNum--;
                    refreshBookingInfo();
                }
                break;
            case R.id.iv_add:
                roomNum++;
                refreshBookingInfo();
                break;
            case R.id.tv_pay:
                // Submitting does nothing until room details have loaded, since the order needs
                // the room and hotel ids.
                if (houseDetail == null) {
                    return;
                }
                if (!ivPayOffline.isSelected() && !ivPayOnline.isSelected()) {
                    showToastMessage("请先选择支付类型");
                    return;
                }
                String personNum = etPersonNum.getText().toString().trim();
                if (TextUtils.isEmpty(personNum)) {
                    showToastMessage("请输入实际入住人数");
                    return;
                }

                // The guest count must be from 1 to 10 inclusive; each bound has its own message.
                int nun = Integer.parseInt(personNum);
                if (nun < 1) {
                    showToastMessage("实际入住人数不能小于1");
                    return;
                }

                if (nun > 10) {
                    showToastMessage("实际入住人数不能大于10");
                    return;
                }

                String personName = etPersonName.getText().toString().trim();
                if (TextUtils.isEmpty(personName)) {
                    showToastMessage("请输入联系人");
                    return;
                }
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToastMessage("请输入联系人手机号");
                    return;
                }
                // The phone number is checked only for being exactly 11 characters long.
                if (phone.length() != 11) {
                    showToastMessage("联系人手机号不合法");
                    return;
                }


                // The order detail joins room data from houseDetail with the dates, the guest
                // count and the contact fields entered on the form.
                SaveHotelOrderRequest.OrderDetailDTO orderDetailDTO = new SaveHotelOrderRequest.OrderDetailDTO();
                orderDetailDTO.setBeginTime(DateUtil.formatDate(startCalendar.getTime()));
                orderDetailDTO.setEndTime(DateUtil.formatDate(endCalendar.getTime()));
                orderDetailDTO.setProductId(houseDetail.getId());
                orderDetailDTO.setProductName(houseDetail.getHouseName());
                orderDetailDTO.setPrice(houseDetail.getPrice());
                orderDetailDTO.setRmtype(houseDetail.getHouseCode());
                orderDetailDTO.setNumPeople(nun);
                orderDetailDTO.setContactName(personName);
                orderDetailDTO.setMobile(phone);
                onFinish();
                // The totals sent are the ones from the last refreshBookingInfo call, so they
                // match what the screen shows for roomNum rooms. The last argument is 2 for store
                // payment and 1 for online.
                presenter.saveHotelOrder(dayPriceTotal, payTotal, houseDetail.getHotelDTO().getId(), houseDetail.getHotelDTO().getHotelName(), houseDetail.getHotelDTO().getShopLogo(), houseDetail.getHotelDTO().getFormatId() ,roomNum, null, orderDetailDTO, (ivPayOffline.isSelected()) ? 2 : 1);
                break;
            default:
        }
    }
}
