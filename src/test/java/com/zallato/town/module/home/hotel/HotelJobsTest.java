/*
 * Covers the hotel path from a signed-in start: the home tab's hotel list, a hotel's detail and
 * rooms, the reserve screen, the pay screen by Alipay, balance and coupon, the result screen, and
 * the mine tab's stays and order detail. openReserve stores the started MainActivity in the static
 * main field, which openStays and the last test use, so those run only after openReserve or
 * reserveAndPay. Orders are read back from the backend store with lastOrderOf and matched to what
 * the screens show. guardedClick clears the click time and idles the main looper after each tap.
 */
package com.zallato.town.module.home.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.home.child.HomeChildFragment;
import com.zallato.town.module.home.hotel.pay.HotelPayActivity;
import com.zallato.town.module.home.hotel.pay.success.HotelPayResultActivity;
import com.zallato.town.module.home.hotel.reserve.HotelReserveActivity;
import com.zallato.town.pub.util.BusinessUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The hotel screens and the pay screens that every order goes through, from the app's start. */
public class HotelJobsTest extends TownTestBase {

    /** The home tab's hotel list (its 酒店 tab), as the app shows it after the start. */
    static RecyclerView homeHotelList(MainActivity main) {
        // The home fragment is found by its "main_home" tag. The hotel tab only counts once
        // hotelTab sees its view created, so the wait comes before any use of it.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_home");
        waitUntil("the home tabs", () -> hotelTab(home) != null);
        Fragment hotels = hotelTab(home);
        // The tab to press is the hotel fragment's index in the home fragment's fragments list.
        java.util.List<Fragment> tabs = ReflectionHelpers.getField(home, "fragments");
        com.flyco.tablayout.SlidingTabLayout tabLayout = home.getView().findViewById(R.id.layout_tab);
        tabLayout.j(tabs.indexOf(hotels)).performClick();
        // The list is read from the hotel fragment by reflection and waited on until its adapter
        // has rows.
        RecyclerView list = ReflectionHelpers.getField(hotels, "recyclerView");
        waitUntil("the hotels of the home tab", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static Fragment hotelTab(Fragment home) {
        java.util.List<Fragment> tabs = ReflectionHelpers.getField(home, "fragments");
        // A null fragments list is treated as empty, so the caller's wait keeps polling instead of
        // throwing.
        for (Fragment f : tabs == null ? new java.util.ArrayList<Fragment>() : tabs) {
            // Picks the HomeChildFragment whose "type" argument is 2 and whose view exists. The
            // first match wins, and null means none is ready yet.
            if (f instanceof HomeChildFragment && f.getArguments() != null && f.getArguments().getInt("type") == 2 && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    static void guardedClick(View view) {
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        // Fails with "no view to click" when a lookup such as getChildAt returns null, instead of
        // a NullPointerException.
        assertTrue("no view to click", view != null);
        view.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The first hotel of the home list, opened by a tap. */
    static HotelActivity openHotel(MainActivity main) {
        RecyclerView list = homeHotelList(main);
        // Taps the first laid-out hotel row. The hotel counts as loaded when its rooms list has
        // items.
        guardedClick(list.getChildAt(0));
        HotelActivity hotel = waitForStarted(HotelActivity.class);
        RecyclerView rooms = hotel.findViewById(R.id.recycler_view_home);
        waitUntil("the hotel's rooms", () -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() > 0);
        return hotel;
    }

    /** From the start: the first room of the first hotel reserved by its reserve button, one night. */
    /** The main screen of the latest start. */
    static MainActivity main;

    static HotelReserveActivity openReserve(String phone, int balance) {
        // Sets the static main used later by openStays and by the mine tab steps.
        main = startSignedIn(phone);
        // A balance, as a top-up would leave it.
        member(phone).addProperty("purseTrue", balance);
        HotelActivity hotel = openHotel(main);
        RecyclerView rooms = hotel.findViewById(R.id.recycler_view_home);
        // Reserves the first laid-out room through its own ll_reserve button, and drains replies
        // so the reserve screen is filled.
        guardedClick(rooms.getChildAt(0).findViewById(R.id.ll_reserve));
        HotelReserveActivity reserve = waitForStarted(HotelReserveActivity.class);
        waitForReplies();
        return reserve;
    }

    /** Fills the guest and submits the reserve screen; the pay screen it opens, loaded. */
    static HotelPayActivity reserveAndPay(String phone, int balance) {
        HotelReserveActivity reserve = openReserve(phone, balance);
        // Fills guest count, name and phone before tv_pay. The reserve screen refuses an empty
        // name or phone with a toast, as reserveChecks shows.
        type(reserve, R.id.et_person_num, "2");
        type(reserve, R.id.et_person_name, "林小溪");
        type(reserve, R.id.et_phone, phone);
        guardedClick(reserve.findViewById(R.id.tv_pay));
        HotelPayActivity pay = waitForStarted(HotelPayActivity.class);
        // Member, then the order, then its usable and unusable coupons: the chain of the screen's loads.
        waitUntil("the order and its coupons", () -> !text(pay, R.id.tv_hotel).isEmpty() && !text(pay, R.id.tv_discount_hint).isEmpty());
        // The extra drain settles any reply that arrives after the last visible text.
        waitForReplies();
        return pay;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static JsonObject lastOrderOf(String phone) {
        String memberId = backend.store().first("members", "mobile", phone).get("id").getAsString();
        JsonObject last = null;
        // Keeps the last order that match returns for the member. It returns null when the member
        // has none, which one test checks.
        for (JsonObject o : backend.store().match("orders", "memberId", memberId)) {
            last = o;
        }
        return last;
    }

    /** The latest shown dialog that holds a view of the id, or null. */
    static Dialog shownDialogWith(int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks shown dialogs from newest to oldest and skips dismissed ones, so an earlier dialog
        // with the same id is not returned.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    static JsonObject member(String phone) {
        return backend.store().first("members", "mobile", phone);
    }

    @Test
    public void payByAlipayCancelledLeavesTheOrderUnpaidAndCancellingThePaymentCleansIt() {
        HotelPayActivity pay = reserveAndPay("13713000001", 0);
        JsonObject order = lastOrderOf("13713000001");
        assertEquals("云栖客栈", text(pay, R.id.tv_hotel));
        // Due text is "还需支付" + formatMoney(realAmount) + "元". The same string is checked again
        // after the pay app answers.
        String due = "还需支付" + BusinessUtil.formatMoney(order.get("realAmount").getAsInt()) + "元";
        assertEquals(due, text(pay, R.id.tv_reserve));

        guardedClick(pay.findViewById(R.id.fl_ali_pay));
        guardedClick(pay.findViewById(R.id.tv_reserve));
        String orderId = order.get("id").getAsString();
        // The payment row appears as soon as the pay is asked for. The wait on PayHelper.paying
        // then lets the pay app's answer arrive.
        waitUntil("the Alipay payment", () -> !backend.store().match("payments", "orderId", orderId).isEmpty());
        waitForReplies();
        // The stand-in cancelled: the screen stays on the order, still due, and the backend holds it unpaid.
        waitUntil("the pay app's answer", () -> !com.zallato.town.module.base.pay.PayHelper.paying);
        assertFalse(pay.isFinishing());
        assertEquals(due, text(pay, R.id.tv_reserve));
        assertEquals("1", order.get("status").getAsString());
        // The order keeps status "1" and its payment row reads "0" until the cancel is confirmed.
        assertEquals("0", backend.store().match("payments", "orderId", orderId).get(0).get("status").getAsString());

        // Leaving asks to cancel the payment; confirming cleans the pending payment in the backend.
        pay.finish();
        Dialog confirm = shownDialogWith(R.id.ok_btn);
        assertEquals(BusinessUtil.cancelPaymentMessage(false), ((TextView) confirm.findViewById(R.id.dialog_tip)).getText().toString());
        confirm.findViewById(R.id.ok_btn).performClick();
        waitForReplies();
        assertTrue(pay.isFinishing());
        // Confirming changes the payment row from "0" to "2" while the order itself keeps "1".
        assertEquals("2", backend.store().match("payments", "orderId", orderId).get(0).get("status").getAsString());
        assertEquals("1", order.get("status").getAsString());
    }

    @Test
    public void balanceTooSmallIsRefusedWithTheBackendsMessage() {
        HotelPayActivity pay = reserveAndPay("13713000002", 100000);
        // At load the 100000 balance is enough, so the screen selects it.
        assertTrue(pay.findViewById(R.id.iv_balance).isSelected());
        // The balance was spent elsewhere after the screen loaded it.
        member("13713000002").addProperty("purseTrue", 100);
        guardedClick(pay.findViewById(R.id.tv_reserve));
        waitForReplies();
        assertEquals("余额不足", lastToast());
        // The order stays "1" and the balance stays 100: nothing was charged.
        assertEquals("1", lastOrderOf("13713000002").get("status").getAsString());
        assertEquals(100, member("13713000002").get("purseTrue").getAsInt());
    }

    /** Opens the coupons panel and confirms the usable coupon of the value (in fen). */
    static void chooseCoupon(HotelPayActivity pay, int value) {
        // The coupons panel must be visible, and page 0 of its pager is the usable coupons
        // fragment.
        guardedClick(pay.findViewById(R.id.fl_coupon_choose));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.view_detail).getVisibility());
        androidx.viewpager.widget.ViewPager pager = pay.findViewById(R.id.view_pager);
        com.zallato.town.module.mine.coupon.CouponFragment usable = (com.zallato.town.module.mine.coupon.CouponFragment)
                ((com.zallato.town.pub.adapter.BasePagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView coupons = ReflectionHelpers.getField(usable, "recyclerView");
        int found = -1;
        // Compares getVoucherMoney as text with the value, so 500 matches a voucherMoney of 500.
        // If several match, the last one wins.
        for (int i = 0; i < coupons.getAdapter().getItemCount(); i++) {
            if (String.valueOf(value).equals(String.valueOf(((com.zallato.town.pub.http.impl.ticket.pojo.CouponPoJo)
                    ((com.chad.library.adapter.base.BaseQuickAdapter) coupons.getAdapter()).getData().get(i)).getVoucherMoney()))) {
                found = i;
            }
        }
        // The data index is used as a child index, so the coupon's row must be laid out at that
        // position. With no match, found stays -1, getChildAt returns null and guardedClick fails.
        guardedClick(coupons.getChildAt(found));
        guardedClick(usable.getView().findViewById(R.id.tv_coupon_confirm));
    }

    @Test
    public void payByBalanceWithACouponEndsOnTheResultScreen() {
        HotelPayActivity pay = reserveAndPay("13713000003", 100000);
        JsonObject order = lastOrderOf("13713000003");
        int amount = order.get("realAmount").getAsInt();
        TextView hint = pay.findViewById(R.id.tv_discount_hint);
        // The hint first reads "2张可用" for the member's two usable coupons.
        assertEquals("2张可用", hint.getText().toString());

        // The coupons panel: its usable tab lists the member's coupons; the one chosen lowers the price.
        chooseCoupon(pay, 500);
        // A 500 coupon shows as "-¥5" and lowers the price to amount - 500, e.g. 30000 becomes
        // 29500.
        assertEquals("-¥5", hint.getText().toString());
        assertEquals(BusinessUtil.formatMoney(amount - 500), text(pay, R.id.tv_price));
        assertTrue(pay.findViewById(R.id.iv_balance).isSelected());

        guardedClick(pay.findViewById(R.id.tv_reserve));
        com.zallato.town.module.home.hotel.pay.success.HotelPayResultActivity result =
                waitForStarted(com.zallato.town.module.home.hotel.pay.success.HotelPayResultActivity.class);
        waitForReplies();
        assertEquals("2", order.get("status").getAsString());
        // The charge recorded is amount - 500, and the balance falls by that much: with 30000 the
        // balance would go from 100000 to 70500.
        assertEquals(amount - 500, order.get("payAmount").getAsInt());
        assertEquals(100000 - (amount - 500), member("13713000003").get("purseTrue").getAsInt());
        assertTrue(result.getWindow().getDecorView() != null);
    }

    @Test
    public void balanceShortOfTheAmountPaysItWithACouponThatCoversTheRest() {
        // Uses openReserve rather than reserveAndPay, so the balance can be set from this order's
        // amount before the pay screen loads it.
        HotelReserveActivity reserve = openReserve("13713000031", 0);
        type(reserve, R.id.et_person_num, "2");
        type(reserve, R.id.et_person_name, "林小溪");
        type(reserve, R.id.et_phone, "13713000031");
        guardedClick(reserve.findViewById(R.id.tv_pay));
        // Waits for the order row itself, because amount is needed before the pay screen is
        // awaited.
        waitUntil("the order", () -> lastOrderOf("13713000031") != null);
        // The order is read before the try so the finally block can remove it even when an assert
        // fails.
        JsonObject order = lastOrderOf("13713000031");
        int amount = order.get("realAmount").getAsInt();
        // The balance falls 3 yuan short of the order; the 5 yuan coupon covers the rest.
        member("13713000031").addProperty("purseTrue", amount - 300);
        try {
            HotelPayActivity pay = waitForStarted(HotelPayActivity.class);
            waitUntil("the order and its coupons", () -> !text(pay, R.id.tv_hotel).isEmpty() && !text(pay, R.id.tv_discount_hint).isEmpty());
            waitForReplies();
            chooseCoupon(pay, 500);
            guardedClick(pay.findViewById(R.id.fl_balance));
            assertTrue(pay.findViewById(R.id.iv_balance).isSelected());
            // Balance amount - 300 plus the 500 coupon covers amount - 500, so the screen shows
            // nothing left to pay.
            assertEquals("还需支付" + BusinessUtil.formatMoney(0) + "元", text(pay, R.id.tv_reserve));

            guardedClick(pay.findViewById(R.id.tv_reserve));
            waitForStarted(HotelPayResultActivity.class);
            waitForReplies();
            assertEquals("2", order.get("status").getAsString());
            assertEquals(amount - 500, order.get("payAmount").getAsInt());
            // Balance left is (amount - 300) - (amount - 500) = 200, whatever the room's price.
            assertEquals(200, member("13713000031").get("purseTrue").getAsInt());
        } finally {
            // The room's stock for tonight is the other tests' too.
            backend.store().remove("orders", order.get("id").getAsString());
        }
    }

    @Test
    public void alipayPaidOrderReachesTheResultScreenWhichShowsItAndLeadsHome() {
        HotelPayActivity pay = reserveAndPay("13713000004", 0);
        JsonObject order = lastOrderOf("13713000004");
        String orderId = order.get("id").getAsString();
        java.util.Map<String, String> paid = new java.util.HashMap<>();
        // Sets the PayTask result map before the pay is started, so it is in place when the pay
        // call runs.
        paid.put("resultStatus", "9000");
        paid.put("result", "");
        paid.put("memo", "");
        com.alipay.sdk.app.PayTask.setNextResult(paid);
        guardedClick(pay.findViewById(R.id.fl_ali_pay));
        guardedClick(pay.findViewById(R.id.tv_reserve));
        // The pay service's notice reaches the backend once the payment is asked for.
        waitUntil("the Alipay payment", () -> !backend.store().match("payments", "orderId", orderId).isEmpty());
        // backend.markPaid must find the order to mark it paid. It only runs once the payment row
        // exists, and the screen then moves on to the result.
        assertTrue(backend.markPaid(orderId));

        HotelPayResultActivity result = waitForStarted(HotelPayResultActivity.class);
        waitForReplies();
        assertEquals("2", order.get("status").getAsString());
        // The result screen shows the order's code, the pay type, the guest name from
        // reserveAndPay and the first room's layout.
        assertEquals("支付成功", text(result, R.id.tv_success_hint));
        assertEquals("待入住", text(result, R.id.tv_status));
        assertEquals(order.get("orderCode").getAsString(), text(result, R.id.tv_order_no));
        assertEquals("支付宝", text(result, R.id.tv_pay_type));
        assertEquals("林小溪", text(result, R.id.tv_person_name));
        assertEquals("山景大床房", text(result, R.id.tv_layout));

        // tv_back on the result screen returns to MainActivity.
        guardedClick(result.findViewById(R.id.tv_back));
        waitForStarted(MainActivity.class);
    }

    @Test
    public void hotelDetailShowsTheHotelItsRoomsAndEvaluationsWhichArePraisedAndOpened() {
        HotelActivity hotel = openHotel(startSignedIn("13713000005"));
        waitForReplies();
        // The banner's real count equals the photos of shop 2101, and the room count equals the
        // houses of hotel 2101.
        assertEquals("云栖客栈", ((TextView) ReflectionHelpers.getField(hotel, "tvName")).getText().toString());
        com.youth.banner.Banner banner = hotel.findViewById(R.id.banner);
        assertEquals(backend.store().get("shops", "2101").getAsJsonArray("shopPhotos").size(), ((com.youth.banner.adapter.BannerAdapter) ReflectionHelpers.getField(banner, "mAdapter")).getRealCount());
        RecyclerView rooms = hotel.findViewById(R.id.recycler_view_home);
        assertEquals(backend.store().match("houses", "hotelId", "2101").size(), rooms.getAdapter().getItemCount());
        assertEquals("山景大床房", ((TextView) rooms.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // The two newest evaluations of the hotel; praising one is kept by the backend.
        RecyclerView comments = hotel.findViewById(R.id.common_recycler_view);
        // The evaluations card must be visible with more than two children laid out before the
        // rows are read.
        waitUntil("the evaluations", () -> hotel.findViewById(R.id.cv_comment).getVisibility() == View.VISIBLE
                && comments.getChildCount() > 2);
        assertEquals("老板热情，早餐有本地小吃。", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // The adapter holds one item beyond the two evaluations, so its count minus one is 2.
        assertEquals(2, comments.getAdapter().getItemCount() - 1);
        guardedClick(comments.getChildAt(0).findViewById(R.id.ll_praise));
        waitForReplies();
        String memberId = member("13713000005").get("id").getAsString();
        // Praising evaluation 4132 stores exactly one praise for this member, and the row's count
        // then reads "1".
        assertEquals(1, backend.store().match("praises", "targetId", "4132", "memberId", memberId).size());
        assertEquals("1", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_praise_num)).getText().toString());

        guardedClick(comments.getChildAt(0));
        waitForStarted(com.zallato.town.module.home.comment.detail.CommentDetailActivity.class);
        // footerView is read by reflection. The full list it opens is waited on until it has the
        // hotel's three evaluations.
        guardedClick(ReflectionHelpers.getField(hotel, "footerView"));
        com.zallato.town.module.home.comment.CommentActivity all = waitForStarted(com.zallato.town.module.home.comment.CommentActivity.class);
        RecyclerView allComments = ReflectionHelpers.getField(all, "recyclerView");
        waitUntil("all the hotel's evaluations", () -> allComments.getAdapter() != null
                && ((com.chad.library.adapter.base.BaseQuickAdapter) allComments.getAdapter()).getData().size() == 3);
        guardedClick(hotel.findViewById(R.id.iv_location));
        waitForStarted(com.zallato.town.module.map.MapActivity.class);
    }

    @Test
    public void roomShowsItsDetailAndReserveOpensTheReserveScreen() {
        HotelActivity hotel = openHotel(startSignedIn("13713000006"));
        RecyclerView rooms = hotel.findViewById(R.id.recycler_view_home);
        // The second laid-out room is house 6002. Its detail shows the house's backend price
        // through formatMoney.
        guardedClick(rooms.getChildAt(1));
        com.zallato.town.module.home.hotel.home.HotelHomeActivity room =
                waitForStarted(com.zallato.town.module.home.hotel.home.HotelHomeActivity.class);
        waitForReplies();
        JsonObject house = backend.store().get("houses", "6002");
        assertEquals("山景双床房", ((TextView) ReflectionHelpers.getField(room, "tvName")).getText().toString());
        assertEquals("云栖客栈", text(room, R.id.tv_shop));
        assertEquals(BusinessUtil.formatMoney(house.get("price").getAsInt()), text(room, R.id.tv_price));
        RecyclerView survey = room.findViewById(R.id.recycler_view_survey);
        // The survey list has at least four items.
        assertTrue(survey.getAdapter().getItemCount() >= 4);

        guardedClick(room.findViewById(R.id.tv_reserve));
        HotelReserveActivity reserve = waitForStarted(HotelReserveActivity.class);
        waitForReplies();
        assertEquals("山景双床房", ((TextView) ReflectionHelpers.getField(reserve, "tvName")).getText().toString());
    }

    /** Picks the stay in the hotel's calendar dialog: the nights from days ahead, as many as given. */
    static void pickStay(HotelActivity hotel, int from, int nights) {
        guardedClick(hotel.findViewById(R.id.ll_date_select));
        // The calendar dialog is the newest shown dialog that has btn_operation.
        Dialog dialog = shownDialogWith(R.id.btn_operation);
        RecyclerView days = dialog.findViewById(R.id.common_recycler_view);
        com.chad.library.adapter.base.BaseQuickAdapter adapter = (com.chad.library.adapter.base.BaseQuickAdapter) days.getAdapter();
        // Taps two days, check-in at from and check-out at from + nights: pickStay(hotel, 1, 2)
        // taps deltas 1 and 3.
        for (int delta : new int[]{from, from + nights}) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                Object item = adapter.getData().get(i);
                // Only an item of the month it belongs to counts. The first such match is tapped
                // and the scan breaks.
                if (item instanceof com.zallato.town.pub.widget.date.DateItem
                        && ((com.zallato.town.pub.widget.date.DateItem) item).getDelta() == delta
                        && ((com.zallato.town.pub.widget.date.DateItem) item).isSelfMonth()) {
                    // The data index is used as the child index, so that day must be laid out at
                    // the same position.
                    guardedClick(days.getChildAt(i));
                    break;
                }
            }
        }
        guardedClick(dialog.findViewById(R.id.btn_operation));
        waitForReplies();
    }

    @Test
    public void reserveChecksTheGuestAndSavesTheOrderForTheChosenStayAndRooms() {
        HotelActivity hotel = openHotel(startSignedIn("13713000007"));
        pickStay(hotel, 1, 2);
        assertEquals("共2晚", text(hotel, R.id.tv_total_duration));
        RecyclerView rooms = hotel.findViewById(R.id.recycler_view_home);
        waitUntil("the rooms for the stay", () -> rooms.getChildCount() > 0);
        guardedClick(rooms.getChildAt(0).findViewById(R.id.ll_reserve));
        HotelReserveActivity reserve = waitForStarted(HotelReserveActivity.class);
        waitForReplies();
        // Builds the expected dates from today: begin is one day ahead and end two days after
        // that, both as yyyy-MM-dd.
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_YEAR, 1);
        String begin = new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        day.add(java.util.Calendar.DAY_OF_YEAR, 2);
        String end = new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime());

        // One tap on iv_add raises the room count from 1 to 2.
        guardedClick(reserve.findViewById(R.id.iv_add));
        assertEquals("2", text(reserve, R.id.tv_num));
        // The nights as the backend prices the room, for two rooms.
        RecyclerView nights = reserve.findViewById(R.id.recycler_view_detail);
        // One price row per night, so two rows for a two-night stay. The shown total is compared
        // later with the saved amount.
        assertEquals(2, nights.getAdapter().getItemCount());
        String shownTotal = text(reserve, R.id.tv_detail_sum_price);

        type(reserve, R.id.et_person_num, "3");
        type(reserve, R.id.et_person_name, "");
        // An empty contact name is refused first. With a name but an empty phone, the phone is
        // refused next.
        guardedClick(reserve.findViewById(R.id.tv_pay));
        assertEquals("请输入联系人", lastToast());
        type(reserve, R.id.et_person_name, "林小溪");
        type(reserve, R.id.et_phone, "");
        guardedClick(reserve.findViewById(R.id.tv_pay));
        assertEquals("请输入联系人手机号", lastToast());
        // Neither refusal saved an order for the member.
        assertEquals(null, lastOrderOf("13713000007"));

        type(reserve, R.id.et_phone, "13713000077");
        guardedClick(reserve.findViewById(R.id.tv_pay));
        HotelPayActivity pay = waitForStarted(HotelPayActivity.class);
        JsonObject order = lastOrderOf("13713000007");
        // The pay screen receives the new order's id as its "orderId" extra.
        assertEquals(order.get("id").getAsString(), pay.getIntent().getStringExtra("orderId"));
        assertEquals(2, order.get("num").getAsInt());
        assertEquals(begin, order.get("beginTime").getAsString());
        assertEquals(end, order.get("endTime").getAsString());
        assertEquals("林小溪", order.get("contactName").getAsString());
        assertEquals("13713000077", order.get("contactMobile").getAsString());
        // The saved amount, formatted, equals the total the reserve screen showed.
        assertEquals(shownTotal, BusinessUtil.formatMoney(order.get("amount").getAsInt()));
    }

    /** The mine tab's hotel stays, from the main screen of the start. */
    static androidx.fragment.app.Fragment openStays() {
        // Uses the static main, so openReserve or reserveAndPay must have run first in the same
        // test.
        guardedClick(main.findViewById(R.id.ll_mine));
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("main_mine");
        guardedClick(mine.getView().findViewById(R.id.ll_hotel_order));
        com.zallato.town.module.mine.footprint.hotel.HotelInActivity stays =
                waitForStarted(com.zallato.town.module.mine.footprint.hotel.HotelInActivity.class);
        // The stays screen's first added fragment is the list. It is read from the fragment
        // manager's mAdded by reflection, then waited on until it has rows.
        java.util.List<Fragment> added = ReflectionHelpers.getField(stays.getSupportFragmentManager(), "mAdded");
        Fragment list = added.get(0);
        waitUntil("the stays", () -> list.getView() != null
                && ((RecyclerView) ReflectionHelpers.getField(list, "recyclerView")).getAdapter().getItemCount() > 0);
        return list;
    }

    static com.zallato.town.module.home.hotel.order.HotelOrderDetailActivity openOrderDetail() {
        RecyclerView stays = ReflectionHelpers.getField(openStays(), "recyclerView");
        // Opens the first stay row. The detail counts as loaded once tv_status has text.
        guardedClick(stays.getChildAt(0));
        com.zallato.town.module.home.hotel.order.HotelOrderDetailActivity detail =
                waitForStarted(com.zallato.town.module.home.hotel.order.HotelOrderDetailActivity.class);
        waitUntil("the order", () -> !text(detail, R.id.tv_status).isEmpty());
        return detail;
    }

    @Test
    public void orderDetailShowsTheUnpaidOrderWhichIsPaidOrCancelled() {
        reserveAndPay("13713000008", 0);
        JsonObject order = lastOrderOf("13713000008");
        com.zallato.town.module.home.hotel.order.HotelOrderDetailActivity detail = openOrderDetail();
        // The expected status text comes from BusinessUtil.getOrderStatusText for "1", so the
        // check follows that mapping.
        assertEquals(BusinessUtil.getOrderStatusText("1"), text(detail, R.id.tv_status));
        assertEquals(order.get("orderCode").getAsString(), text(detail, R.id.tv_order_no));
        assertEquals(BusinessUtil.formatMoney(order.get("realAmount").getAsInt()), text(detail, R.id.tv_price));
        assertTrue(text(detail, R.id.tv_surplus_time).startsWith("剩余时间: "));

        guardedClick(detail.findViewById(R.id.tv_pay));
        // Pay from the detail opens the pay screen for this same order.
        assertEquals(order.get("id").getAsString(), waitForStarted(HotelPayActivity.class).getIntent().getStringExtra("orderId"));

        guardedClick(detail.findViewById(R.id.tv_cancel));
        shownDialogWith(R.id.ok_btn).findViewById(R.id.ok_btn).performClick();
        waitForReplies();
        // After the cancel confirm, the order's status is "7", the screen shows "已撤单" and its
        // action row is hidden.
        waitUntil("the cancelled order", () -> "已撤单".equals(text(detail, R.id.tv_status)));
        assertEquals("7", order.get("status").getAsString());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_detail_op).getVisibility());
    }

    @Test
    public void cancelOfAnOrderPaidMeanwhileIsRefusedAsTheBackendSays() {
        reserveAndPay("13713000009", 0);
        JsonObject order = lastOrderOf("13713000009");
        com.zallato.town.module.home.hotel.order.HotelOrderDetailActivity detail = openOrderDetail();
        // The pay service's notice arrives while the screen still shows the order unpaid.
        assertTrue(backend.markPaid(order.get("id").getAsString()));
        guardedClick(detail.findViewById(R.id.tv_cancel));
        shownDialogWith(R.id.ok_btn).findViewById(R.id.ok_btn).performClick();
        waitForReplies();
        // The backend's refusal is shown as the toast, and the status stays "2".
        assertEquals("订单不可取消", lastToast());
        assertEquals("2", order.get("status").getAsString());
    }

    @Test
    public void staysListTheOrdersWhichArePaidOrCancelledFromTheList() {
        reserveAndPay("13713000010", 0);
        JsonObject order = lastOrderOf("13713000010");
        Fragment list = openStays();
        RecyclerView stays = ReflectionHelpers.getField(list, "recyclerView");
        View row = stays.getChildAt(0);
        assertEquals("待支付", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("云栖客栈", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The row shows the unpaid status, the hotel name and "1间" for the one room reserved.
        assertEquals("1间", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());

        guardedClick(row.findViewById(R.id.tv_pay));
        assertEquals(order.get("id").getAsString(), waitForStarted(HotelPayActivity.class).getIntent().getStringExtra("orderId"));

        // The row is read again after the pay screen, then cancelled through the confirm dialog.
        // It shows "已撤单" and the order is "7".
        guardedClick(stays.getChildAt(0).findViewById(R.id.tv_cancel));
        shownDialogWith(R.id.ok_btn).findViewById(R.id.ok_btn).performClick();
        waitForReplies();
        assertEquals("7", order.get("status").getAsString());
        assertEquals("已撤单", ((TextView) stays.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());

        // The mine tab's hotel list opens a hotel's detail.
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("main_mine");
        // The mine tab's hotel list is opened through the static main. Its first hotel opens with
        // hotelId "2101".
        guardedClick(mine.getView().findViewById(R.id.fl_hotel));
        com.zallato.town.module.mine.hotel.HotelListActivity hotels = waitForStarted(com.zallato.town.module.mine.hotel.HotelListActivity.class);
        RecyclerView hotelList = ReflectionHelpers.getField(hotels, "recyclerView");
        waitUntil("the hotels", () -> hotelList.getAdapter().getItemCount() > 0);
        guardedClick(hotelList.getChildAt(0));
        assertEquals("2101", waitForStarted(HotelActivity.class).getIntent().getStringExtra("hotelId"));
    }
}
