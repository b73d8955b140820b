/*
 * Robolectric tests of the order list and order detail reached from the mine tab, built on
 * MineTestBase's helpers for placing orders, reading them from the fake backend and tapping views.
 * Each test places or changes orders in the backend first. It then checks the status texts, delete
 * and evaluate actions on the list's tabs, and the texts and cancel and pay actions of the detail
 * screen; hotel and pay-later orders open their own screens. page and row reach into the order
 * screen's fragments and lists, and row waits until the order is shown.
 */
package com.zallato.town.module.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.module.mine.MineTestBase;
import com.zallato.town.module.home.hotel.order.HotelOrderDetailActivity;
import com.zallato.town.module.home.card.pay.CardPayActivity;
import com.zallato.town.module.mine.history.pay.PayActivity;
import com.zallato.town.module.mine.evaluate.EvaluateShopActivity;
import com.zallato.town.module.mine.order.detail.OrderDetailActivity;
import com.zallato.town.pub.http.impl.order.pojo.OrderMartPoJo;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class OrderJobsTest extends MineTestBase {

    /** The page of the order screen's tab. */
    static Fragment page(OrderActivity orders, int tab) {
        // The order screen keeps its pages in a private fragments field, read by reflection; the
        // index is the tab's position.
        List<Fragment> fragments = ReflectionHelpers.getField(orders, "fragments");
        return fragments.get(tab);
    }

    /** The row of the order on the page, once the page shows it. */
    static View row(Fragment page, String orderId) {
        RecyclerView list = page.getView().findViewById(R.id.common_recycler_view);
        // A one-cell array, because the lambda cannot assign a local; it carries the order's data
        // index out of the wait.
        int[] at = {-1};
        waitUntil("the order's row", () -> {
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            // The wait ends only when the adapter's data contains the order and the list has laid
            // out a child at that index; an order whose index is past the laid-out children keeps
            // the wait going.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (orderId.equals(((OrderMartPoJo) adapter.getData().get(i)).getOrderId())) {
                    at[0] = i;
                    return list.getChildCount() > i;
                }
            }
            return false;
        });
        // Children are matched to the data by index, so the list is expected to start at its first
        // item.
        return list.getChildAt(at[0]);
    }

    static String status(View row) {
        return ((android.widget.TextView) row.findViewById(R.id.tv_status)).getText().toString();
    }

    @Test
    public void ordersShowTheirStatusByTabDeleteAndEvaluate() {
        MainActivity main = startSignedIn("13718000001");
        // Four orders: one left unpaid, one cancelled, one paid and then moved to status "3", and
        // a hotel order whose id the post returns.
        String unpaid = ticketOrder();
        String closed = ticketOrder();
        post("/ops/order/terminal/cancelOrder", "orderId", closed);
        String used = paidTicketOrder();
        order(used).addProperty("status", "3");
        String hotel = post("/ops/order/terminal/saveHotelOrder", "num", "1", "payType", "1",
                "hotelOrderDetailDTO", "{\"productId\":\"6001\",\"beginTime\":\"2027-01-01\",\"endTime\":\"2027-01-02\","
                        + "\"contactName\":\"李明\",\"mobile\":\"13718000001\",\"numPeople\":\"2\"}").getAsString();

        clickIn(mineTab(main).getView(), R.id.ll_history);
        OrderActivity orders = waitForStarted(OrderActivity.class);
        Fragment all = page(orders, 0);
        // The first page lists every order with its status text.
        assertEquals("待支付", status(row(all, unpaid)));
        assertEquals("已关闭", status(row(all, closed)));
        assertEquals("待评价", status(row(all, used)));
        ((SlidingTabLayout) orders.findViewById(R.id.layout_tab)).j(1).performClick();
        Fragment toPay = page(orders, 1);
        // Page 1 must also show the unpaid order before the screen goes back to page 0.
        row(toPay, unpaid);
        ((SlidingTabLayout) orders.findViewById(R.id.layout_tab)).j(0).performClick();
        // Page 1 holds two of the four orders.
        assertEquals(2, ((RecyclerView) toPay.getView().findViewById(R.id.common_recycler_view)).getAdapter().getItemCount());

        row(all, closed).findViewById(R.id.iv_delete).performClick();
        clickDialogButton("确认");
        // get returns null while the order has no deleted field, and adding "" turns that into the
        // text "null", so the wait goes on without throwing until the backend marks the order
        // true.
        waitUntil("the deleted order gone", () -> "true".equals(order(closed).get("deleted") + ""));
        // Lets the replies that follow the delete finish before other rows are tapped.
        waitForReplies();

        // On a used order, the row's action opens evaluation for that order.
        row(all, used).findViewById(R.id.tv_op).performClick();
        EvaluateShopActivity evaluate = waitForStarted(EvaluateShopActivity.class);
        assertEquals(used, evaluate.getIntent().getStringExtra("orderId"));

        row(all, unpaid).performClick();
        OrderDetailActivity detail = waitForStarted(OrderDetailActivity.class);
        assertTrue(!detail.isFinishing());

        // A hotel order opens the hotel's own detail.
        row(all, hotel).performClick();
        assertEquals(hotel, waitForStarted(HotelOrderDetailActivity.class).getIntent().getStringExtra("orderId"));
    }

    static String text(android.app.Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** The order screen from the mine tab, on its first tab, showing the order. */
    static Fragment ordersShowing(MainActivity main, String orderId) {
        clickIn(mineTab(main).getView(), R.id.ll_history);
        Fragment all = page(waitForStarted(OrderActivity.class), 0);
        row(all, orderId);
        return all;
    }

    @Test
    public void orderDetailShowsTheOrderItsTicketsAndTheTimeLeftToPay() {
        MainActivity main = startSignedIn("13718000002");
        String unpaid = ticketOrder("7002");
        row(ordersShowing(main, unpaid), unpaid).performClick();
        OrderDetailActivity detail = waitForStarted(OrderDetailActivity.class);
        waitForReplies();
        // The detail shows the order code from the backend's record, the unpaid status, the
        // product's name and a remaining pay time; it offers cancel but no delete.
        assertEquals("订单编号：" + order(unpaid).get("orderCode").getAsString(), text(detail, R.id.tv_order_no));
        assertEquals("待支付", text(detail, R.id.tv_status));
        assertEquals("游乐年卡", text(detail, R.id.tv_order_name));
        assertTrue(text(detail, R.id.tv_surplus_time), text(detail, R.id.tv_surplus_time).contains("14"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_op_cancel).getVisibility());
        assertFalse(shows(detail.getWindow().getDecorView(), "删除订单"));
        // Paying from the detail opens the card pay screen.
        clickIn(detail.getWindow().getDecorView(), R.id.tv_op_pay);
        CardPayActivity pay = waitForStarted(CardPayActivity.class);
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void cancellingAnUnpaidOrderChangesItsStatusText() {
        MainActivity main = startSignedIn("13718000003");
        String unpaid = ticketOrder("7002");
        Fragment all = ordersShowing(main, unpaid);
        row(all, unpaid).performClick();
        OrderDetailActivity detail = waitForStarted(OrderDetailActivity.class);
        waitForReplies();
        clickIn(detail.getWindow().getDecorView(), R.id.tv_op_cancel);
        clickDialogButton("确认");
        // Confirming the cancel closes the detail and the backend stores status "7"; the list page
        // fetched earlier then shows the closed text.
        waitUntil("the detail closed", detail::isFinishing);
        assertEquals("7", order(unpaid).get("status").getAsString());
        waitUntil("the closed status", () -> "已关闭".equals(status(row(all, unpaid))));
    }

    @Test
    public void aPaidOrderCannotBeDeleted() {
        MainActivity main = startSignedIn("13718000004");
        String paid = paidTicketOrder();
        View paidRow = row(ordersShowing(main, paid), paid);
        assertEquals("待使用", status(paidRow));
        // A paid order's row hides its delete button, and its detail offers no delete.
        assertEquals(View.GONE, paidRow.findViewById(R.id.iv_delete).getVisibility());
        paidRow.performClick();
        OrderDetailActivity detail = waitForStarted(OrderDetailActivity.class);
        waitForReplies();
        assertFalse(shows(detail.getWindow().getDecorView(), "删除订单"));
        // The backend refuses the delete of a paid order: it stays the member's order.
        assertEquals("20008", reply("/ops/orderMart/delete", "orderId", paid).get("errCode").getAsString());
        // The refused delete leaves no deleted field on the order.
        assertTrue(!order(paid).has("deleted"));
    }

    @Test
    public void aPayLaterOrdersPayOpensThePayScreenOfItsArrear() {
        MainActivity main = startSignedIn("13718000005");
        // visit gives the arrear that the pay-later order is tied to.
        String arrearId = visit().get("arrearId").getAsString();
        // The shop's till keeps the pay-later sale as the member's order, with its arrear.
        String sale = backend.store().add("orders", jsonOf("memberId", GlobalData.getInstance().getMemberId(),
                "orderSource", "3", "orderFirstSource", "美食", "orderSecondSource", "溪畔面馆", "orderCode", "OF1371800000501",
                "amount", 1500, "realAmount", 1500, "status", "1", "arrearId", arrearId,
                "orderTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()))).get("id").getAsString();
        // The sale is put into the store directly, so the list shows it like any other order.
        row(ordersShowing(main, sale), sale).performClick();
        OrderDetailActivity detail = waitForStarted(OrderDetailActivity.class);
        waitForReplies();
        assertTrue(shows(detail.getWindow().getDecorView(), "立即支付"));
        clickIn(detail.getWindow().getDecorView(), R.id.tv_op_pay);
        PayActivity pay = waitForStarted(PayActivity.class);
        // PayActivity's private arrearId, read by reflection, must be the sale's arrear.
        assertEquals(arrearId, ReflectionHelpers.getField(pay, "arrearId"));
    }
}
