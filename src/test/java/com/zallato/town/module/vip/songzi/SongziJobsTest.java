/*
 * Walks a signed-in member through the songzi screens: the shop list, its detail page, the list of
 * exchanged coupons with its copy button, and the exchange-success screen. Each screen is first
 * awaited as started. Its list is then polled until ten rows are laid out before any row is read,
 * because the rows come from backend replies.
 */
package com.zallato.town.module.vip.songzi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.vip.songzi.detail.SongziDetailActivity;
import com.zallato.town.module.vip.songzi.exchange.MySongziExchangeActivity;
import com.zallato.town.module.vip.songzi.success.SongziExchangeSuccessActivity;

import org.junit.Test;

public class SongziJobsTest extends TownTestBase {

    /**
     * Every list screen here keeps its rows in a recycler view under the same shared id.
     */
    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.common_recycler_view);
    }

    /**
     * Reads a text view inside the laid-out child at that position, so the row must already be on
     * screen; a row that is not laid out yet fails with a null pointer.
     */
    private static String text(Activity activity, int row, int id) {
        return ((TextView) list(activity).getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void songziScreensShowWhatTheyFillAndOpenTheNext() {
        MainActivity main = startSignedIn("13716000008");
        MySongziActivity.open(main, 0);
        MySongziActivity songzi = waitForStarted(MySongziActivity.class);
        waitUntil("the shop's items", () -> list(songzi).getChildCount() == 10);
        assertEquals("开业满200减40优惠", text(songzi, 0, R.id.tv_name));

        click(songzi, R.id.ll_detail);
        SongziDetailActivity detail = waitForStarted(SongziDetailActivity.class);
        assertEquals("4500", ((TextView) detail.findViewById(R.id.tv_sum)).getText().toString());
        waitUntil("the detail rows", () -> list(detail).getChildCount() == 10);
        assertEquals("+100", text(detail, 0, R.id.tv_num));

        // The detail and exchange buttons both sit on the songzi screen, whose views can still be
        // clicked after the detail screen has started above it.
        click(songzi, R.id.ll_my_exchange);
        MySongziExchangeActivity exchange = waitForStarted(MySongziExchangeActivity.class);
        waitUntil("the exchanged coupons", () -> list(exchange).getChildCount() == 10);
        assertEquals("兑换商品：开业满200减20", text(exchange, 0, R.id.tv_name));
        list(exchange).getChildAt(0).findViewById(R.id.tv_copy).performClick();
        assertEquals("复制成功", lastToast());

        // Nothing in the app opens the success screen: by its start method.
        SongziExchangeSuccessActivity.launch(main, 0);
        SongziExchangeSuccessActivity success = waitForStarted(SongziExchangeSuccessActivity.class);
        assertEquals("兑换成功", ((TextView) success.findViewById(R.id.common_tv_tool_bar_title)).getText().toString());
        click(success, R.id.btn_operation);
        click(success, R.id.tv_copy);
        assertEquals("复制成功", lastToast());
    }
}
