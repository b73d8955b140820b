/*
 * Drives the home screen's play tab in a signed-in session, from the ride list to a ride's detail,
 * its ticket chooser and the reservation screen. The test takes the page's adapter, switches the
 * home pager to index 2 and waits for rows. It then opens rides by id through openRide. Ride 2202
 * must show no buy button, while ride 2201 shows its two tickets. Confirming the chooser must
 * start the reservation with travel card 7005.
 */
package com.zallato.town.module.home.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.home.HomeFragment3;
import com.zallato.town.module.home.HomeJobsTest;
import com.zallato.town.module.home.card.single.CardSingleReserveActivity;
import com.zallato.town.pub.http.impl.home.pojo.PlayFacilityPoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TravelCardPoJo;
import com.zallato.town.pub.widget.BuyTicketBottomDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PlayJobsTest extends TownTestBase {

    @Test
    public void playFacilityShowsItsDetailAndTicketsAndBuyingOpensTheChooserThenTheReservation() {
        MainActivity main = startSignedIn("13712000061");
        HomeFragment3 home = HomeJobsTest.home(main);
        // The adapter is fetched before the pager moves to index 2, and the wait below polls this
        // same object until that page's load fills its data.
        BaseQuickAdapter<Object, ?> rides = HomeJobsTest.adapter(HomeJobsTest.page(home, 2));
        ((ViewPager) home.getView().findViewById(R.id.view_pager)).setCurrentItem(2);
        waitUntil("the play page", () -> rides.getData().size() > 0);
        // A ride with no tickets offers no buy button.
        PlayActivity noTickets = openRide(rides, "2202");
        // The name check only proves the detail screen has loaded; it does not prove that a ticket
        // reply came back empty.
        waitUntil("the ride", () -> "旋转木马".equals(((TextView) noTickets.findViewById(R.id.tv_name)).getText().toString()));
        // Letting pending backend replies land first means the hidden button is checked after any
        // tickets could have arrived, not merely before they were fetched.
        waitForReplies();
        assertFalse(noTickets.findViewById(R.id.tv_bug_now).isShown());

        PlayActivity play = openRide(rides, "2201");
        // Both conditions are awaited together because the name and the buy button's visibility
        // can appear in either order.
        waitUntil("the facility and its tickets", () -> "星空过山车".equals(((TextView) play.findViewById(R.id.tv_name)).getText().toString())
                && play.findViewById(R.id.tv_bug_now).isShown());
        waitForReplies();

        click(play, R.id.tv_bug_now);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BuyTicketBottomDialog && dialog.isShowing());
        assertTrue(HomeJobsTest.shows(dialog.getWindow().getDecorView(), "星空过山车夜场票"));
        assertTrue(HomeJobsTest.shows(dialog.getWindow().getDecorView(), "星空过山车单次票"));
        // The chooser is confirmed without picking a row, so the card asserted below is whatever
        // the dialog holds as chosen when it opens.
        dialog.findViewById(R.id.tv_confirm).performClick();
        CardSingleReserveActivity reserve = waitForStarted(CardSingleReserveActivity.class);
        // The reservation screen receives the card as the serializable extra keyed
        // "travelCardPoJo".
        assertEquals("7005", ((TravelCardPoJo) reserve.getIntent().getSerializableExtra("travelCardPoJo")).getId());
    }

    /**
     * Scans the loaded rows for the facility id and casts each row to PlayFacilityPoJo. An id that
     * is not in the list runs past the end and throws IndexOutOfBoundsException rather than
     * failing with a message.
     */
    private static PlayActivity openRide(BaseQuickAdapter<Object, ?> rides, String id) {
        int at = 0;
        while (!id.equals(((PlayFacilityPoJo) rides.getData().get(at)).getId())) {
            at++;
        }
        HomeJobsTest.clickRow(rides, at);
        // The tap starts a new PlayActivity, so each call returns the screen for the row it
        // tapped.
        return waitForStarted(PlayActivity.class);
    }
}
