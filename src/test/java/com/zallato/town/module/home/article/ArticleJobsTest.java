/*
 * Follows a signed-in member from the home feed into an article and through its comment section,
 * checking each step on screen and in the backend's stored records. The feed row is found by its
 * info id and tapped, then the article's comments adapter and web view are awaited and checked. A
 * comment and a reply go through the comment dialog helper, and one comment's praise is turned on
 * and off again.
 */
package com.zallato.town.module.home.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.home.HomeJobsTest;
import com.zallato.town.module.home.comment.CommentJobsTest;
import com.zallato.town.pub.http.impl.punch.pojo.CommetAndReplyPoJo;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;

public class ArticleJobsTest extends TownTestBase {

    @Test
    public void articleFromTheFeedShowsItsCommentsTakesACommentAReplyAndCommentPraise() {
        MainActivity main = startSignedIn("13712000031");
        String memberId = GlobalData.getInstance().getMemberId();
        // Page 0 of the home fragment's pager holds the feed; its adapter fills asynchronously, so
        // the test waits until all three rows are there before looking one up.
        BaseQuickAdapter<Object, ?> feed = HomeJobsTest.adapter(HomeJobsTest.page(HomeJobsTest.home(main), 0));
        waitUntil("the feed", () -> feed.getData().size() == 3);
        HomeJobsTest.clickRow(feed, HomeJobsTest.indexOfInfo(feed, "8102"));
        ArticleActivity article = waitForStarted(ArticleActivity.class);
        BaseQuickAdapter<Object, ?> comments = HomeJobsTest.adapter(article);
        waitUntil("the article's comments", () -> comments.getData().size() > 0);
        waitForReplies();
        WebView page = article.getWindow().getDecorView().findViewById(R.id.web_view);
        // The article body reaches the web view through loadDataWithBaseURL, so the shadow's last
        // such call carries the HTML that is searched here.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("上午游乐区，下午美食街，晚上看灯会。"));
        assertTrue(HomeJobsTest.shows(article.getWindow().getDecorView(), "灯会很好看。"));

        // A comment, then a reply to the first comment, through the comment input dialog.
        click(article, R.id.ll_comment);
        CommentJobsTest.send("灯会几点开始？");
        // The tapped feed row has info id 8102, but the stored comment is keyed by article id
        // 8001, so the lookup must use the article's id.
        JsonObject comment = backend.store().first("comments", "articleId", "8001", "memberId", memberId);
        assertEquals("灯会几点开始？", comment.get("commentContent").getAsString());
        assertTrue(HomeJobsTest.shows(article.getWindow().getDecorView(), "灯会几点开始？"));
        int header = comments.getHeaderLayoutCount();
        // Adapter positions count the header rows first, so data index 1 sits at position header +
        // 1; the praise taps below use the same offset for the same row.
        CommetAndReplyPoJo target = (CommetAndReplyPoJo) comments.getData().get(1);
        comments.getViewByPosition(header + 1, R.id.tv_comment).performClick();
        CommentJobsTest.send("晚上六点");
        assertNotNull(backend.store().first("comments", "articleId", "8001", "parentCommentId", target.getId(), "memberId", memberId));

        // Praise of a comment, and its cancel.
        CommetAndReplyPoJo praised = (CommetAndReplyPoJo) comments.getData().get(1);
        comments.getViewByPosition(header + 1, R.id.ll_praise).performClick();
        waitForReplies();
        // The first tap both stores a praise record and sets the row's support status to "1"; the
        // second tap must delete that record again.
        assertNotNull(backend.store().first("praises", "targetType", "comment", "targetId", praised.getId(), "memberId", memberId));
        assertEquals("1", praised.getSupportStatus());
        comments.getViewByPosition(header + 1, R.id.ll_praise).performClick();
        waitForReplies();
        assertNull(backend.store().first("praises", "targetType", "comment", "targetId", praised.getId(), "memberId", memberId));
    }
}
