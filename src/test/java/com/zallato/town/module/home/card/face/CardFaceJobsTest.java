/*
 * Binds a holder's face to a bought single annual card through the face capture screen and the
 * backend. The capture helper preloads the image the detect API will return, lets the liveness
 * screen run and finish, and hands its result back to the face screen, which uploads the image.
 * After the holder's name, phone and id number are filled, the operate tap must save an order for
 * ticket 7006 and bind the uploaded face to it. Passing null to the capture cancels it, and then
 * nothing is stored or bound.
 */
package com.zallato.town.module.home.card.face;

import static org.junit.Assert.assertEquals;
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
import com.zallato.town.module.home.card.CardActivity;
import com.zallato.town.module.home.card.pay.CardPayActivity;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** Binding the holders' faces to a bought annual card, through the face capture's stand-in and the backend. */
public class CardFaceJobsTest extends TownTestBase {

    /** A face image as the capture hands it back: a Base64 JPEG. */
    public static final String FACE = "/9j/4AAQSkZJRgABAQEASABIAAD/2wBDAAMCAgICAgMCAgIDAwMDBAYEBAQEBAgGBgUGCQgKCgkICQkKDA8MCgsOCwkJDRENDg8QEBEQCgwSExIQEw8QEBD/";

    /** Taps the face slot, lets the capture screen run with the image in the device's slot (null: nothing, a cancel), and hands its result back. */
    public static void capture(Activity screen, int slot, String image) {
        // The image has to be set before the tap, because the liveness screen reads it as soon as
        // it is set up.
        SntFaceDetectApi.setNextImage(image);
        click(screen, slot);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SzssFaceLivenessActivity.class.getName(), started.intent.getComponent().getClassName());
        // Robolectric does not run the started screen on its own, so it is built from the recorded
        // intent; it must finish right away with its result.
        SzssFaceLivenessActivity liveness = Robolectric.buildActivity(SzssFaceLivenessActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(liveness.isFinishing());
        // Handing the liveness result back triggers the face screen's upload, and the idle lets
        // that handling run before the caller checks the store.
        shadowOf(screen).receiveResult(started.intent, shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void fillHolder(Activity screen, String name, String phone, String idNumber) {
        type(screen, R.id.et_name_1, name);
        type(screen, R.id.et_phone_1, phone);
        type(screen, R.id.et_identity_card_1, idNumber);
    }

    /**
     * Card id 7 opens on the single annual card; the title check allows for the view still being
     * missing while the screen is built.
     */
    static CardFaceActivity buySingleAnnualCard(MainActivity main) {
        CardActivity.start(main, "7");
        CardActivity card = waitForStarted(CardActivity.class);
        waitUntil("the cards", () -> card.findViewById(R.id.tv_title) != null
                && !((android.widget.TextView) card.findViewById(R.id.tv_title)).getText().toString().isEmpty());
        click(card, R.id.iv_read);
        click(card, R.id.cl_pay);
        CardFaceActivity face = waitForStarted(CardFaceActivity.class);
        waitForReplies();
        return face;
    }

    @Test
    public void boughtCardBindsTheCapturedFaceAndGoesOnToPay() {
        MainActivity main = startSignedIn("13714000006");
        CardFaceActivity face = buySingleAnnualCard(main);
        capture(face, R.id.iv_take_face_1, FACE);
        waitForReplies();
        JsonObject uploaded = backend.store().first("ticketFaces", "memberId", GlobalData.getInstance().getMemberId());
        assertEquals(FACE, uploaded.get("baseCode").getAsString());

        fillHolder(face, "林小溪", "13714000006", "110101199001011234");
        click(face, R.id.tv_operate);
        waitForStarted(CardPayActivity.class);
        JsonObject order = backend.store().first("orders", "memberId", GlobalData.getInstance().getMemberId(), "ticketId", "7006");
        List<JsonObject> bound = backend.store().match("memberTicketFaces", "orderId", order.get("id").getAsString());
        assertEquals(1, bound.size());
        assertEquals("林小溪", bound.get(0).get("memberName").getAsString());
        // The bound face id is the upload record's id with the prefix "TF", which ties the holder
        // on the order to the stored image.
        assertEquals("TF" + uploaded.get("id").getAsString(), bound.get(0).get("faceId").getAsString());
    }

    @Test
    public void cancelledCaptureLeavesNothingBound() {
        MainActivity main = startSignedIn("13714000007");
        CardFaceActivity face = buySingleAnnualCard(main);
        capture(face, R.id.iv_take_face_1, null);
        fillHolder(face, "林小溪", "13714000007", "110101199001011234");
        click(face, R.id.tv_operate);

        // With no captured image, the operate tap stops at the toast for holder 1's face photo,
        // and neither an upload nor a binding is stored.
        assertEquals("主人，请录入身份信息1人脸正面照", lastToast());
        String member = GlobalData.getInstance().getMemberId();
        assertTrue(backend.store().match("ticketFaces", "memberId", member).isEmpty());
        assertTrue(backend.store().match("memberTicketFaces", "memberId", member).isEmpty());
    }
}
