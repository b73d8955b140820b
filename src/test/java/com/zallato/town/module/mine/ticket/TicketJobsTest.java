/*
 * Seeds paid tickets by sending the app's own SaveTickerOrderRequest and then having the backend
 * mark the order paid. The mine tab's ticket screen then shows them in two pager pages: page 0
 * holds unused tickets, loaded ten at a time, and page 1 holds used tickets. The detail test opens
 * one ticket and checks its name, its code as text, and its code as a QR image, which qrText
 * decodes with ZXing. It then saves the ticket to the gallery and checks where the announced file
 * lies.
 */
package com.zallato.town.module.mine.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.mine.ticket.detail.TicketDetailActivity;
import com.zallato.town.pub.http.impl.order.SaveTickerOrderRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderSavePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** The member's tickets from the mine tab, by status and page, and a ticket's detail with its QR code. */
public class TicketJobsTest extends TownTestBase {

    /** Buys tickets as the app's order request does, and has the backend mark the order paid, as the pay service would. */
    public static void buyPaidTickets(String ticketId, int count) {
        // A one-slot array lets the anonymous callback hand the order id back to the enclosing
        // method.
        String[] orderId = new String[1];
        new SaveTickerOrderRequest(ticketId, TicketDates.today(), count).enqueue(new MyCallback<OrderSavePoJo>() {
            @Override
            public void onSuccess(OrderSavePoJo data, String msg) {
                orderId[0] = data.getOrderId();
            }

            @Override
            public void onError(int errorCode, boolean isSystemError, String msg) {
                throw new AssertionError(msg);
            }
        });
        // The test blocks until the success callback has run, since markPaid needs the id that it
        // stores.
        waitUntil("the ticket order", () -> orderId[0] != null);
        // markPaid must report success, or no member tickets would exist for the lists below.
        assertTrue(backend.markPaid(orderId[0]));
    }

    static TicketActivity openTicketsFromMineTab(MainActivity main) {
        click(main, R.id.ll_mine);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("main_mine");
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        mine.getView().findViewById(R.id.ll_ticket).performClick();
        return waitForStarted(TicketActivity.class);
    }

    static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.common_recycler_view);
    }

    @Test
    public void myTicketsListTheUnusedByPageAndTheUsedApart() {
        MainActivity main = startSignedIn("13714000004");
        // 10 tickets of 7001 and 3 of 7005 make 13. Marking one used below leaves 12 unused: a
        // first page of 10 and a second page of 2.
        buyPaidTickets("7001", 10);
        buyPaidTickets("7005", 3);
        // The gate has checked one ticket in.
        JsonObject checkedIn = backend.store().first("memberTickets", "memberId", GlobalData.getInstance().getMemberId(), "ticketId", "7005");
        checkedIn.addProperty("status", "2");
        checkedIn.addProperty("useTime", TicketDates.today() + " 10:00:00");

        TicketActivity tickets = openTicketsFromMineTab(main);
        // The pager's fragments are a private list. Index 0 is the unused page and index 1 the
        // used page.
        java.util.List<Fragment> pages = ReflectionHelpers.getField(tickets, "fragments");
        RecyclerView rows = list(pages.get(0));
        waitUntil("the first page", () -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 10);
        // getChildAt(0) is the first laid-out row, which matches adapter position 0 only while the
        // list is unscrolled.
        assertEquals("星空过山车单次票", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getLoadMoreModule().loadMoreToLoading();
        waitUntil("the second page", () -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 12);

        ((com.flyco.tablayout.SlidingTabLayout) tickets.findViewById(R.id.layout_tab)).getTitleView(1).performClick();
        RecyclerView usedRows = list(pages.get(1));
        waitUntil("the used ticket", () -> ((BaseQuickAdapter<?, ?>) usedRows.getAdapter()).getData().size() == 1);
        // The one used row must carry the code of the exact ticket edited above.
        assertEquals(checkedIn.get("ticketCode").getAsString(), ((TicketPoJo) ((BaseQuickAdapter<?, ?>) usedRows.getAdapter()).getData().get(0)).getTicketCode());
    }

    @Test
    public void ticketDetailShowsTheTicketAndItsCodeAsAQrCodeAndSavesItToTheGallery() throws Exception {
        MainActivity main = startSignedIn("13714000005");
        buyPaidTickets("7001", 1);
        TicketActivity tickets = openTicketsFromMineTab(main);
        java.util.List<Fragment> pages = ReflectionHelpers.getField(tickets, "fragments");
        RecyclerView rows = list(pages.get(0));
        waitUntil("the ticket", () -> rows.getAdapter().getItemCount() == 1);
        TicketPoJo ticket = (TicketPoJo) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0);

        // Starts the detail screen directly with the listed TicketPoJo rather than tapping its
        // row.
        TicketDetailActivity.start(tickets, ticket);
        TicketDetailActivity detail = waitForStarted(TicketDetailActivity.class);
        assertEquals("小镇一日门票", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(ticket.getTicketCode(), ((TextView) detail.findViewById(R.id.tv_desc)).getText().toString());
        // The QR image must decode to the same code that the text view shows.
        assertEquals(ticket.getTicketCode(), qrText(detail.findViewById(R.id.iv_code)));

        // Saving the ticket to the gallery: the file that the scan is told of lies in the app's folder.
        click(detail, R.id.ll_save);
        // Any toast starting with the save prefix ends the wait, so a failure message ends it too;
        // the next line then tells the two apart.
        waitUntil("the save's outcome", () -> lastToast() != null && lastToast().startsWith("保存图片"));
        assertEquals("保存图片成功", lastToast());
        // Robolectric records every broadcast the app sends. The last one is taken as the
        // media-scan notice, and its data URI path is the saved file.
        java.util.List<android.content.Intent> scans = org.robolectric.Shadows.shadowOf(detail.getApplication()).getBroadcastIntents();
        java.io.File saved = new java.io.File(scans.get(scans.size() - 1).getData().getPath());
        assertEquals(detail.getExternalFilesDir(""), saved.getParentFile());
    }

    /**
     * The image view's drawable must be a BitmapDrawable. Its pixels are copied row by row, with
     * the bitmap width as stride, into the ARGB array that RGBLuminanceSource reads.
     */
    public static String qrText(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // PURE_BARCODE tells the reader the image holds only the code. decode throws if no QR code
        // is found.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    /** Dates as the app sends them. */
    static final class TicketDates {
        /**
         * Formats the current date as year-month-day, matching the date the order request sends
         * and the prefix of useTime above.
         */
        static String today() {
            return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        }
    }
}
