/*
 * Tests the ticket-card path: a card bought through a paid order appears in the VIP tab's card
 * list, and its detail screen takes face entries. buyCard writes the order and marks it paid;
 * openCardList opens the list and waits for that one row; cardList finds the shown list inside
 * whichever tab is visible; capture finishes the face-capture screen and hands its result back. A
 * face entry flows from the detail row's add button, to the input dialog, to capture, and on
 * submit into the store's memberTicketFaces records.
 */
package com.zallato.town.module.vip.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zallato.facecollect.SntFaceDetectApi;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.base.SzssFaceLivenessActivity;
import com.zallato.town.module.vip.VipFragment2;
import com.zallato.town.module.vip.card.detail.CardDetailActivity;
import com.zallato.town.pub.adapter.TicketCardAdapter;
import com.zallato.town.pub.imagebrowse.ImageBrowseActivity;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


public class TicketCardJobsTest extends TownTestBase {

    /** The member buys a card: a ticket order that the pay service then marks paid. */
    static void buyCard(String memberId, String ticketId) {
        JsonObject order = new JsonObject();
        order.addProperty("memberId", memberId);
        order.addProperty("orderSource", "1");
        order.addProperty("ticketId", ticketId);
        order.addProperty("num", 1);
        // The order starts unpaid as status "1"; markPaid must report success or the test stops
        // here.
        order.addProperty("status", "1");
        // 68000 is in cents, the same scale as the other orders' amounts.
        order.addProperty("amount", 68000);
        order.addProperty("realAmount", 68000);
        String id = backend.store().add("orders", order).get("id").getAsString();
        assertTrue(backend.markPaid(id));
    }

    static RecyclerView list(View root) {
        // Detail screens show their rows in the common_recycler_view; this takes the first view
        // with that id under the root.
        return root.findViewById(R.id.common_recycler_view);
    }

    /** The shown list of ticket cards under the view (the current tab's). */
    static RecyclerView cardList(View view) {
        // Hidden subtrees are skipped, so the search reaches only the list of the tab currently
        // shown.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A list counts only if its adapter is a TicketCardAdapter, which tells the card list
        // apart from other RecyclerViews on the screen.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof TicketCardAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            // Depth first in child order; the first match found is returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = cardList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Hands the started capture screen's result back to the screen that asked for it. */
    static void capture(Activity caller, String image) {
        // The image is set before the capture screen runs, so the capture it performs returns this
        // image.
        SntFaceDetectApi.setNextImage(image);
        SzssFaceLivenessActivity liveness = waitForStarted(SzssFaceLivenessActivity.class);
        waitUntil("the capture", liveness::isFinishing);
        // Delivers the finished screen's request intent, result code and result intent to the
        // caller through its shadow, then idles the main looper so the caller handles the result.
        shadowOf(caller).receiveResult(liveness.getIntent(), shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The VIP tab's card list, once its one usable card shows. */
    static TicketCardListActivity openCardList(MainActivity main) {
        click(main, R.id.ll_vip);
        VipFragment2 vip = (VipFragment2) main.getSupportFragmentManager().findFragmentByTag("main_vip");
        vip.getView().findViewById(R.id.ll_ticket_card).performClick();
        TicketCardListActivity cards = waitForStarted(TicketCardListActivity.class);
        // The list is looked up again on each poll because it may not exist yet; exactly one row
        // means the bought card is the only one shown.
        waitUntil("the usable card", () -> cardList(cards.getWindow().getDecorView()) != null
                && cardList(cards.getWindow().getDecorView()).getChildCount() == 1);
        return cards;
    }

    @Test
    public void cardListOpensTheCardWhoseFaceIsAddedAndShown() {
        MainActivity main = startSignedIn("13716000007");
        String memberId = GlobalData.getInstance().getMemberId();
        buyCard(memberId, "7002");
        TicketCardListActivity cards = openCardList(main);
        View row = cardList(cards.getWindow().getDecorView()).getChildAt(0);
        assertEquals("游乐年卡", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();

        CardDetailActivity detail = waitForStarted(CardDetailActivity.class);
        waitForReplies();
        // A card of two faces: two empty slots to fill.
        assertEquals(2, list(detail.getWindow().getDecorView()).getChildCount());
        list(detail.getWindow().getDecorView()).getChildAt(0).findViewById(R.id.fl_add_face).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.iv_take_face).performClick();
        // Takes the face photo for the first slot; the dialog stays open for the remaining fields.
        capture(detail, "ZmFjZS0xMzcxNjAwMDAwNw==");
        waitForReplies();
        ((TextView) input.findViewById(R.id.et_name)).setText("赵六");
        ((TextView) input.findViewById(R.id.et_phone)).setText("13716000007");
        ((TextView) input.findViewById(R.id.et_identity_card)).setText("110101199001010077");
        input.findViewById(R.id.tv_submit).performClick();
        waitForReplies();

        // Submitting stores exactly one face record for the member, and the first row then shows
        // the entered name while the list keeps its two rows.
        assertEquals(1, backend.store().match("memberTicketFaces", "memberId", memberId).size());
        RecyclerView faces = list(detail.getWindow().getDecorView());
        waitUntil("the saved face", () -> faces.getChildCount() == 2
                && "赵六".equals(((TextView) faces.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()));
        faces.getChildAt(0).findViewById(R.id.iv_img).performClick();
        // Tapping the saved face's image opens the image browser.
        waitForStarted(ImageBrowseActivity.class);
    }

    @Test
    public void keepingOnAfterTheFaceEntrysCancelPromptLeavesTheEntryOpen() {
        MainActivity main = startSignedIn("13716000029");
        buyCard(GlobalData.getInstance().getMemberId(), "7002");
        TicketCardListActivity cards = openCardList(main);
        cardList(cards.getWindow().getDecorView()).getChildAt(0).performClick();
        CardDetailActivity detail = waitForStarted(CardDetailActivity.class);
        waitForReplies();
        list(detail.getWindow().getDecorView()).getChildAt(0).findViewById(R.id.fl_add_face).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_name)).setText("钱七");

        // Cancelling the input dialog does not close it at once; it shows a confirmation prompt.
        input.findViewById(R.id.iv_cancel).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("确认取消人脸信息录入？", ((TextView) prompt.findViewById(R.id.dialog_tip)).getText().toString());
        // The member chooses to go on with the entry.
        prompt.findViewById(R.id.cancel_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        assertTrue(input.isShowing());
        assertEquals("钱七", ((TextView) input.findViewById(R.id.et_name)).getText().toString());
    }
}
