/*
 * Walks from the home feed's topic page to the topic list, opens a recommended topic, and pages
 * through its posts after seeding extra ones into the backend store. It checks that following and
 * unfollowing flip both the button text and the store's themeFocus record, and that a post opens
 * its detail. It also checks that the publish button starts the punch screen with the topic
 * already in its title. The helpers list and openTopicList are package-visible for other tests.
 */
package com.zallato.town.module.home.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.home.child.HomeChildFragment;
import com.zallato.town.module.home.punch.PunchActivity;
import com.zallato.town.module.home.punch.detail.PunchDetailActivity;
import com.zallato.town.module.home.topic.detail.TopicDetailActivity;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.widget.redit.REditText;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class TopicJobsTest extends TownTestBase {

    /**
     * Reads the private field named "recyclerView" by reflection, so it works for any screen or
     * fragment holding a field of that name.
     */
    static RecyclerView list(Object screen) {
        return ReflectionHelpers.getField(screen, "recyclerView");
    }

    /** The home feed's topic page (the main topic's child page) and its "all topics" entry. */
    static TopicListActivity openTopicList(MainActivity main) {
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_home");
        // A one-element array lets the lambda below record the found page, since captured locals
        // must be effectively final.
        HomeChildFragment[] topicPage = new HomeChildFragment[1];
        waitUntil("the home feed's topic page", () -> {
            // The home fragment's page list may still be null, and its pages may not have views
            // yet; the wait keeps returning false until a match appears.
            List<Fragment> pages = ReflectionHelpers.getField(home, "fragments");
            if (pages != null) {
                for (Fragment page : pages) {
                    // Looks for a page whose type field is 5 and whose view has been created. If
                    // several match, the last one wins.
                    if (ReflectionHelpers.<Integer>getField(page, "type") == 5 && page.getView() != null) {
                        topicPage[0] = (HomeChildFragment) page;
                    }
                }
            }
            return topicPage[0] != null;
        });
        // Taps the topic page's "all topics" view, reached through its field.
        ReflectionHelpers.<View>getField(topicPage[0], "queryAllView").performClick();
        return waitForStarted(TopicListActivity.class);
    }

    @Test
    public void topicsByTabTopicDetailFollowAndPublishIntoTheTopic() {
        MainActivity main = startSignedIn("13715000008");
        String memberId = GlobalData.getInstance().getMemberId();
        TopicListActivity topics = openTopicList(main);
        List<Fragment> tabs = ReflectionHelpers.getField(topics, "fragments");
        ((SlidingTabLayout) topics.findViewById(R.id.layout_tab)).getTitleView(1).performClick();
        RecyclerView recommended = list(tabs.get(1));
        waitUntil("the recommended topics", () -> shows(recommended, "#小镇美食打卡#") && shows(recommended, "#过山车挑战#"));
        // The order of the two recommended topics is not fixed, so the row is chosen by its text:
        // 0 if row 0 shows #过山车挑战#, else 1.
        int row = shows(recommended.findViewHolderForAdapterPosition(0).itemView, "#过山车挑战#") ? 0 : 1;
        recommended.findViewHolderForAdapterPosition(row).itemView.performClick();

        // More posts in the topic than one page holds (10): the second page comes on scrolling to the end.
        for (int i = 0; i < 10; i++) {
            JsonObject mark = new JsonObject();
            mark.addProperty("memberId", memberId);
            mark.addProperty("markTitle", "第" + i + "次");
            mark.addProperty("themeId", "9002");
            mark.addProperty("themeName", "过山车挑战");
            mark.addProperty("isAnonymous", 0);
            // The time ends in the digit i, so the ten posts get distinct seconds 00 to 09 and
            // distinct titles 第0次 to 第9次.
            mark.addProperty("markTime", "2026-12-16 09:00:0" + i);
            backend.store().add("marks", mark);
        }
        // Counts every post of topic 9002 in the store, including the ten just added. This is the
        // total the list must reach once paging is done.
        int inTopic = backend.store().match("marks", "themeId", "9002").size();
        TopicDetailActivity detail = waitForStarted(TopicDetailActivity.class);
        RecyclerView posts = list(detail);
        waitUntil("the topic and its first page", () -> shows(posts, "#过山车挑战#")
                && ((BaseQuickAdapter<?, ?>) posts.getAdapter()).getData().size() >= 10);
        posts.scrollToPosition(posts.getAdapter().getItemCount() - 1);
        // Waits for the row count to equal the store's count and for the post reading 第一排！ to be
        // on screen.
        waitUntil("all its posts", () -> ((BaseQuickAdapter<?, ?>) posts.getAdapter()).getData().size() == inTopic
                && shows(posts, "第一排！"));
        // findViewById on the list returns the first tv_focus among its rows.
        TextView follow = posts.findViewById(R.id.tv_focus);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // Each tap is followed by waiting for the backend's reply, so the button text and the
        // store both reflect it before the asserts.
        waitForReplies();
        assertEquals("取消关注", follow.getText().toString());
        assertNotNull(backend.store().first("themeFocus", "themeId", "9002", "memberId", memberId));
        follow.performClick();
        waitForReplies();
        assertEquals("关注", follow.getText().toString());
        assertNull(backend.store().first("themeFocus", "themeId", "9002", "memberId", memberId));

        // Scans from position 1, skipping row 0, and clicks every row that shows 第一排！.
        for (int i = 1; i < posts.getAdapter().getItemCount(); i++) {
            if (shows(posts.findViewHolderForAdapterPosition(i).itemView, "第一排！")) {
                posts.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        PunchDetailActivity post = waitForStarted(PunchDetailActivity.class);
        assertEquals("9102", post.getIntent().getStringExtra("markId"));

        // Zeroes the rapid-click time so the tap on the publish icon is not taken as a repeat of
        // the earlier taps.
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        click(detail, R.id.iv_punch);
        PunchActivity punch = waitForStarted(PunchActivity.class);
        REditText title = punch.findViewById(R.id.et_title);
        // The title must hold exactly one object, and its text must contain the topic's name.
        assertEquals(1, title.getObjects(false).size());
        assertTrue(title.getText().toString().contains("过山车挑战"));
    }
}
