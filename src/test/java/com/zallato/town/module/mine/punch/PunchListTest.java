/*
 * Checks the two lists that open a PunchListActivity from the mine tab: the member's own posts and
 * the posts the member likes. addOwnMark writes a complete post straight into the backend store
 * under the signed-in member, so startSignedIn must run first. openMyPosts taps through the mine
 * fragment tagged "main_mine". showsText walks a row's view tree looking for an exact text. The
 * test then follows a post to its detail screen and reopens the list for liked posts after seeding
 * a praise record.
 */
package com.zallato.town.module.mine.punch;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.home.punch.detail.PunchDetailActivity;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class PunchListTest extends TownTestBase {

    /** A post of the signed-in member in the backend, as a publish leaves it. */
    public static String addOwnMark(String title, String content) {
        // Looks the member up by GlobalData's member id, so the post is tied to whoever
        // startSignedIn signed in.
        JsonObject member = backend.store().get("members", GlobalData.getInstance().getMemberId());
        JsonObject mark = new JsonObject();
        mark.addProperty("memberId", member.get("id").getAsString());
        // A member without a nickName gets an empty name on the post rather than a missing field.
        mark.addProperty("nickName", member.has("nickName") ? member.get("nickName").getAsString() : "");
        mark.addProperty("markTitle", title);
        mark.addProperty("markContent", content);
        mark.addProperty("isAnonymous", 0);
        mark.addProperty("markTime", "2026-12-16 10:00:00");
        mark.addProperty("status", "1");
        mark.addProperty("themeId", "9001");
        mark.addProperty("themeName", "小镇美食打卡");
        mark.addProperty("shopId", "2001");
        mark.addProperty("shopName", "溪畔面馆");
        mark.addProperty("productId", "3001");
        mark.addProperty("productName", "招牌牛肉面");
        // A single photo with fileType 2 is attached, giving the list row an image entry to bind.
        JsonArray photos = new JsonArray();
        JsonObject photo = new JsonObject();
        photo.addProperty("fileType", 2);
        photo.addProperty("url", "https://img.town-test.example/mark/own.jpg");
        photos.add(photo);
        mark.add("markPhotos", photos);
        // Returns the id that the store gives the new record, which the detail screen later
        // receives as its markId extra.
        return backend.store().add("marks", mark).get("id").getAsString();
    }

    /** The mine tab's "my posts" entry (kind 1). */
    public static PunchListActivity openMyPosts(MainActivity main) {
        click(main, R.id.ll_mine);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("main_mine");
        // Zeroes BusinessUtil's static lastClickTime before the tap, because the tab click just
        // made has left a recent time there.
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        mine.getView().findViewById(R.id.ll_punch).performClick();
        return waitForStarted(PunchListActivity.class);
    }

    public static RecyclerView list(PunchListActivity activity) {
        // The list is a private field of the activity, read by reflection.
        return ReflectionHelpers.getField(activity, "recyclerView");
    }

    /**
     * Searches depth-first and stops at the first TextView whose whole text equals the given text.
     * A partial match does not count, and a view that is neither a TextView nor a ViewGroup yields
     * false.
     */
    static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (showsText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void myPostsListTheMembersPostsAndOpenTheDetail() {
        MainActivity main = startSignedIn("13715000004");
        // Both posts share one markTime, yet the test expects the post added later at adapter
        // position 0.
        addOwnMark("早餐", "一碗面");
        String newest = addOwnMark("午餐", "一壶茶");
        PunchListActivity posts = openMyPosts(main);
        RecyclerView list = list(posts);
        // The count must be exactly 2, so the list holds only this member's posts and no others.
        waitUntil("my two posts", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(true, showsText(list.findViewHolderForAdapterPosition(0).itemView, "午餐"));
        // Clicking the first row must start the detail screen for that same post.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        PunchDetailActivity detail = waitForStarted(PunchDetailActivity.class);
        assertEquals(newest, detail.getIntent().getStringExtra("markId"));
        waitUntil("the post's content", () -> showsText(detail.getWindow().getDecorView(), "一壶茶"));

        // The other kind: the posts the member likes.
        JsonObject praise = new JsonObject();
        // The liked mark 9101 is not added here, so it must already be in the store, and its row
        // must show the title asserted below.
        praise.addProperty("targetType", "mark");
        praise.addProperty("targetId", "9101");
        praise.addProperty("memberId", GlobalData.getInstance().getMemberId());
        backend.store().add("praises", praise);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("main_mine");
        // The click time is cleared again, since the earlier taps in this test have set it.
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        mine.getView().findViewById(R.id.ll_like).performClick();
        PunchListActivity liked = waitForStarted(PunchListActivity.class);
        RecyclerView likedList = list(liked);
        // Waits for both the count and the bound row, since the row's text can appear after the
        // count is reached.
        waitUntil("the liked post", () -> likedList.getAdapter().getItemCount() == 1
                && showsText(likedList.findViewHolderForAdapterPosition(0).itemView, "面馆打卡"));
    }
}
