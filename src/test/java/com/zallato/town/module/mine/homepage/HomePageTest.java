/*
 * Checks that tapping a commenter's avatar on a post opens that member's home page. The page must
 * show their nickname, profile text and posts, along with a read count raised by the visit. Its
 * chat entry must open a dialogue with that member. The comment is seeded on the signed-in
 * member's own post, which is reached through the post list helpers of PunchListTest.
 */
package com.zallato.town.module.mine.homepage;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.home.punch.detail.PunchDetailActivity;
import com.zallato.town.module.mine.chat.ChatActivity;
import com.zallato.town.module.mine.punch.PunchListActivity;
import com.zallato.town.module.mine.punch.PunchListTest;
import com.zallato.town.pub.util.BusinessUtil;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class HomePageTest extends TownTestBase {

    /**
     * A member with no readCnt yet counts as 0 reads.
     */
    static int readCount(String memberId) {
        JsonObject m = backend.store().get("members", memberId);
        return m.has("readCnt") ? m.get("readCnt").getAsInt() : 0;
    }

    @Test
    public void aCommentersAvatarOpensTheirHomePageWithTheirPostsAndLetterEntry() {
        MainActivity main = startSignedIn("13715000009");
        String markId = PunchListTest.addOwnMark("茶舍", "龙井不错");
        JsonObject comment = new JsonObject();
        comment.addProperty("markId", markId);
        comment.addProperty("memberId", "1002");
        comment.addProperty("nickName", "小镇喵");
        comment.addProperty("commentContent", "同去同去");
        comment.addProperty("commentTime", "2026-12-16 11:30:00");
        backend.store().add("comments", comment);
        // The count is read before the visit so the test can expect exactly one more.
        int reads = readCount("1002");

        PunchListActivity posts = PunchListTest.openMyPosts(main);
        RecyclerView list = PunchListTest.list(posts);
        waitUntil("my post", () -> list.getAdapter().getItemCount() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        PunchDetailActivity detail = waitForStarted(PunchDetailActivity.class);
        RecyclerView comments = ReflectionHelpers.getField(detail, "recyclerView");
        // Two items must load before the comment row is searched for among the laid-out children.
        waitUntil("the comment", () -> comments.getAdapter().getItemCount() == 2 && shows(comments, "同去同去"));
        View row = null;
        // The loop keeps the last laid-out row that shows the seeded comment; if none is laid out,
        // row stays null and the avatar click throws.
        for (int i = 0; i < comments.getChildCount(); i++) {
            if (shows(comments.getChildAt(i), "同去同去")) {
                row = comments.getChildAt(i);
            }
        }
        row.findViewById(R.id.iv_header).performClick();

        HomePageActivity home = waitForStarted(HomePageActivity.class);
        assertEquals("1002", home.getIntent().getStringExtra("memberId"));
        View screen = home.getWindow().getDecorView();
        waitUntil("the member and counts", () -> shows(screen, "小镇喵") && shows(screen, "个人简介：吃遍小镇")
                && shows(screen, String.valueOf(reads + 1)));
        assertEquals(reads + 1, readCount("1002"));
        List<Fragment> tabs = ReflectionHelpers.getField(home, "fragments");
        // The first tab's list is reached through the activity's fragments field and then the
        // fragment's recyclerView field.
        RecyclerView marks = ReflectionHelpers.getField(tabs.get(0), "recyclerView");
        waitUntil("the member's posts", () -> marks.getAdapter().getItemCount() == 2
                && shows(marks, "第一排！") && shows(marks, "喝茶"));

        // Zeroing BusinessUtil's lastClickTime lets this tap through regardless of the earlier
        // avatar tap.
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        click(home, R.id.tv_chat);
        ChatActivity chat = waitForStarted(ChatActivity.class);
        assertEquals("1002", chat.getIntent().getStringExtra("memberId"));
    }
}
