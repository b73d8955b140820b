/*
 * Tests the face-check screen reached for a member ticket, and the success screen. ticketWithFace
 * seeds a paid ticket order and a stored face, and returns the member ticket that markPaid
 * creates. capture feeds the next image to the face SDK, taps capture, and hands the liveness
 * screen's result back to the face screen by hand. The check sets faceCheckTime on the member
 * ticket, and leaving the screen by the back button removes it.
 */
package com.zallato.town.module.splash.authentication.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.zallato.facecollect.SntFaceDetectApi;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.base.SzssFaceLivenessActivity;
import com.zallato.town.module.splash.authentication.face.success.FaceSuccessActivity;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;

public class FaceJobsTest extends TownTestBase {

    /**
     * The same string serves as the member's stored face and as the captured image in the passing
     * check.
     */
    private static final String FACE = "ZmFjZS0xMzcxNjAwMDAwOQ==";

    /** A usable ticket of the member's, bought and paid, whose face the member uploaded before. */
    private static JsonObject ticketWithFace(String memberId) {
        JsonObject order = new JsonObject();
        order.addProperty("memberId", memberId);
        order.addProperty("orderSource", "1");
        order.addProperty("ticketId", "7002");
        order.addProperty("num", 1);
        order.addProperty("status", "1");
        order.addProperty("realAmount", 68000);
        // The order starts at status "1", and markPaid then completes it as the pay service would.
        String orderId = backend.store().add("orders", order).get("id").getAsString();
        assertTrue(backend.markPaid(orderId));
        JsonObject face = new JsonObject();
        face.addProperty("memberId", memberId);
        face.addProperty("baseCode", FACE);
        backend.store().add("faces", face);
        // Returns the member ticket that markPaid created for this order, found by its orderId.
        return backend.store().first("memberTickets", "orderId", orderId);
    }

    /** Taps the capture button and hands the capture screen's result back to the face screen. */
    private static void capture(FaceActivity face, String image) {
        // The SDK returns this image on the next capture. Passing null gives the cancelled capture
        // used below.
        SntFaceDetectApi.setNextImage(image);
        click(face, R.id.tv_save);
        SzssFaceLivenessActivity liveness = waitForStarted(SzssFaceLivenessActivity.class);
        // The liveness screen finishes on its own once the capture is done, which is when its
        // result can be taken.
        waitUntil("the capture", liveness::isFinishing);
        // Robolectric does not deliver activity results by itself. receiveResult passes the
        // liveness screen's result code and intent back to the face screen.
        shadowOf((Activity) face).receiveResult(liveness.getIntent(), shadowOf(liveness).getResultCode(),
                shadowOf(liveness).getResultIntent());
        // Runs the main-looper work that the result posts, then drains the backend replies that
        // the work sends.
        shadowOf(Looper.getMainLooper()).idle();
        waitForReplies();
    }

    @Test
    public void faceCheckPassesTheTicketAndLeavingEndsTheCheck() {
        MainActivity main = startSignedIn("13716000009");
        JsonObject ticket = ticketWithFace(GlobalData.getInstance().getMemberId());
        String ticketId = ticket.get("id").getAsString();
        // Nothing in the app calls the VIP tab's face refresh that opens this screen: by its start method.
        FaceActivity.startWithTicketId(main, ticketId);
        FaceActivity face = waitForStarted(FaceActivity.class);

        // A cancelled capture (nothing in the device's slot) changes nothing.
        capture(face, null);
        assertFalse(face.isFinishing());
        // faceCheckTime absent means the cancelled capture sent no check to the backend.
        assertFalse(ticket.has("faceCheckTime"));

        capture(face, FACE);
        assertEquals("认证成功", lastToast());
        assertTrue(face.isFinishing());
        // A passing check finishes the screen and stamps the member ticket.
        assertTrue(ticket.has("faceCheckTime"));

        FaceActivity.startWithTicketId(main, ticketId);
        FaceActivity again = waitForStarted(FaceActivity.class);
        // Leaving by the toolbar's back button must end the check and remove the stamp set above.
        click(again, R.id.common_iv_toolbar_left);
        waitForReplies();
        assertTrue(again.isFinishing());
        assertFalse(ticket.has("faceCheckTime"));
    }

    @Test
    public void faceSuccessScreenGoesBackToMain() {
        MainActivity main = startSignedIn("13716000010");
        // Nothing in the app opens the success screen: by its start method.
        FaceSuccessActivity.start(main, 0);
        FaceSuccessActivity success = waitForStarted(FaceSuccessActivity.class);
        // The save button on the success screen leads back to MainActivity.
        click(success, R.id.tv_save);
        waitForStarted(MainActivity.class);
    }
}
