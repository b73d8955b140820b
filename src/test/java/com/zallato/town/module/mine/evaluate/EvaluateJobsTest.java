/*
 * Covers evaluating an order. A used ticket order appears on the to-evaluate list and opens the
 * evaluation screen with its products and score titles. It is then published with stars, text, a
 * photo and the anonymous toggle, after which the test checks the stored evaluation, the order's
 * evaluateStatus and the order leaving the list. The second test publishes twice for one order and
 * expects the second attempt to be refused with a toast, leaving a single published evaluation.
 */
package com.zallato.town.module.mine.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.module.mine.MineTestBase;
import com.zallato.town.module.mine.evaluate.order.OrderListActivity;
import com.zallato.town.pub.widget.RatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

public class EvaluateJobsTest extends MineTestBase {

    /** A used roller-coaster ticket: paid, then checked at the gate. */
    private static String usedRideOrder() {
        String id = paidTicketOrder("7005");
        order(id).addProperty("status", "3");
        return id;
    }

    private static String paidTicketOrder(String ticketId) {
        String id = ticketOrder(ticketId);
        // If the backend does not mark the order paid, the test stops here rather than at a later
        // timeout.
        assertTrue(backend.markPaid(id));
        return id;
    }

    private static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    /** Rates every score title and product of the evaluation screen with the stars. */
    private static void rateAll(EvaluateShopActivity evaluate, float stars) {
        // Score titles sit in one list and products in the other. Only rows already laid out get
        // rated, so both lists must have filled before this is called.
        for (int id : new int[]{R.id.recycler_view_item, R.id.common_recycler_view}) {
            RecyclerView rows = list(evaluate.getWindow().getDecorView(), id);
            for (int i = 0; i < rows.getChildCount(); i++) {
                ((RatingBar) rows.getChildAt(i).findViewById(R.id.rating_bar)).setStarMark(stars);
            }
        }
    }

    private static List<JsonObject> evaluations(String orderId) {
        return backend.store().match("evaluations", "orderId", orderId, "published", "true");
    }

    @Test
    public void evaluatingAnOrderPublishesScoresTextPhotoAndTakesItOffTheList() throws Exception {
        MainActivity main = startSignedIn("13718000011");
        String used = usedRideOrder();
        clickIn(mineTab(main).getView(), R.id.ll_evaluate_more);
        OrderListActivity toEvaluate = waitForStarted(OrderListActivity.class);
        RecyclerView orders = list(toEvaluate.getWindow().getDecorView(), R.id.common_recycler_view);
        waitUntil("the order to evaluate", () -> orders.getChildCount() == 1);
        orders.getChildAt(0).performClick();
        EvaluateShopActivity evaluate = waitForStarted(EvaluateShopActivity.class);
        assertEquals(used, evaluate.getIntent().getStringExtra("orderId"));
        waitUntil("the products with their cashback", () -> shows(evaluate.findViewById(R.id.common_recycler_view), "星空过山车单次票"));
        // The shop name is read from the activity's tvName field by reflection.
        assertEquals("星空过山车", ((android.widget.TextView) ReflectionHelpers.getField(evaluate, "tvName")).getText().toString());
        assertTrue(shows(evaluate.findViewById(R.id.recycler_view_item), "刺激度"));
        assertEquals(View.VISIBLE, evaluate.findViewById(R.id.cv_detail).getVisibility());

        // No score: the screen's own check keeps it from publishing.
        clickIn(evaluate.getWindow().getDecorView(), R.id.fl_publish);
        assertEquals("主人，给我打个分叭", lastToast());

        rateAll(evaluate, 4);
        type(evaluate, R.id.et_content, "过山车很刺激");
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ride.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The member allows the app to read the photos.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PictureSelector.putPicks(Collections.singletonList(new LocalMedia(photo.getPath())));
        // The photo list starts with the add cell alone. Tapping it returns the staged pick, so
        // one photo gives two rows.
        list(evaluate.getWindow().getDecorView(), R.id.recycler_view_pic).getChildAt(0).findViewById(R.id.cl_img).performClick();
        waitUntil("the picked photo", () -> list(evaluate.getWindow().getDecorView(), R.id.recycler_view_pic).getChildCount() == 2);
        // After this toggle the stored evaluation carries isAnonymous 0, as asserted below.
        clickIn(evaluate.getWindow().getDecorView(), R.id.ll_anonymous);
        clickIn(evaluate.getWindow().getDecorView(), R.id.fl_publish);
        // The screen finishes itself once the evaluation is accepted, and that is the only sign of
        // success the test waits on.
        waitUntil("the evaluation published", evaluate::isFinishing);

        JsonObject evaluation = evaluations(used).get(0);
        assertEquals("过山车很刺激", evaluation.get("content").getAsString());
        assertEquals(0, evaluation.get("isAnonymous").getAsInt());
        assertEquals(1, evaluation.getAsJsonArray("evaluatePhotos").size());
        assertEquals("1", order(used).get("evaluateStatus").getAsString());
        // Either count reaching zero is accepted, because the quick adapter's item count can
        // include extra views such as a load-more footer while its data is already empty.
        waitUntil("the list without the order", () -> orders.getAdapter().getItemCount() == 0
                || ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().isEmpty());
    }

    @Test
    public void anEvaluationCannotBePublishedTwiceForOneOrder() {
        MainActivity main = startSignedIn("13718000012");
        String used = paidTicketOrder("7001");
        order(used).addProperty("status", "3");
        for (int time = 0; time < 2; time++) {
            // The second time the screen is opened as a stale entry would open it.
            EvaluateShopActivity.start(main, "1", used);
            EvaluateShopActivity evaluate = waitForStarted(EvaluateShopActivity.class);
            waitUntil("the products", () -> shows(evaluate.findViewById(R.id.common_recycler_view), "小镇一日门票"));
            rateAll(evaluate, 5);
            clickIn(evaluate.getWindow().getDecorView(), R.id.fl_publish);
            // Publishing answers asynchronously, so the outcome is read only after waitForReplies.
            waitForReplies();
            if (time == 0) {
                assertTrue(evaluate.isFinishing());
            } else {
                assertTrue(!evaluate.isFinishing());
                assertEquals("该订单已评价", lastToast());
            }
        }
        // Only the first round stored a published evaluation.
        assertEquals(1, evaluations(used).size());
    }
}
