/*
 * Tests the punch detail screen: its comments, replies, praise of the post and of a comment, and
 * deletion. It checks both the screen and the records in the backend store. send fills and submits
 * the screen's own comment dialog, found by reflection, which an earlier tap must have opened.
 * openDetail starts the screen by id for the signed-in member. confirmButton walks the confirm
 * dialog's view tree for the view whose text is "确认". The first test seeds a post and another
 * member's comment, and ends by deleting the post. The other two use stored marks 9102 and 9103.
 */
package com.zallato.town.module.home.punch.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.mine.punch.PunchListActivity;
import com.zallato.town.module.mine.punch.PunchListTest;
import com.zallato.town.pub.dialog.CommentInputDialog;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class PunchDetailTest extends TownTestBase {

    static RecyclerView comments(PunchDetailActivity detail) {
        // The comment list is read by reflection as the screen's own list field.
        return ReflectionHelpers.getField(detail, "recyclerView");
    }

    static String loveNum(PunchDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.tv_love_num)).getText().toString();
    }

    /** Writes a comment (or a reply) through the screen's comment input dialog. */
    static void send(PunchDetailActivity detail, String text) {
        // The dialog must already be showing, because a tap on the comment bar or on a row's
        // comment button is what opens it.
        CommentInputDialog dialog = ReflectionHelpers.getField(detail, "commentDialog");
        assertTrue(dialog.isShowing());
        dialog.getCommentEdit().setText(text);
        dialog.findViewById(R.id.tv_send).performClick();
        // Draining replies means the stored comment can be asserted as soon as send returns.
        waitForReplies();
    }

    /** The screen opened by its own start, as the other lists open it, for the signed-in member. */
    static PunchDetailActivity openDetail(String markId) {
        // Starts with the application context, as the other lists do, so the member must already
        // be signed in for the detail's requests.
        PunchDetailActivity.start(RuntimeEnvironment.getApplication(), markId);
        PunchDetailActivity detail = waitForStarted(PunchDetailActivity.class);
        waitForReplies();
        return detail;
    }

    @Test
    public void detailShowsThePostCommentsPraiseAndDeleteDropsItFromTheList() {
        MainActivity main = startSignedIn("13715000005");
        String memberId = GlobalData.getInstance().getMemberId();
        // The seeded comment belongs to member 1002, not the signed-in one, so it can be replied
        // to and praised as another member's comment.
        String markId = PunchListTest.addOwnMark("面馆", "牛肉面加蛋");
        JsonObject other = new JsonObject();
        other.addProperty("markId", markId);
        other.addProperty("memberId", "1002");
        other.addProperty("nickName", "小镇喵");
        other.addProperty("commentContent", "看着好香");
        other.addProperty("commentTime", "2026-12-16 11:00:00");
        String commentId = backend.store().add("comments", other).get("id").getAsString();

        PunchListActivity posts = PunchListTest.openMyPosts(main);
        RecyclerView list = PunchListTest.list(posts);
        waitUntil("my post", () -> list.getAdapter().getItemCount() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        PunchDetailActivity detail = waitForStarted(PunchDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitUntil("the post and its comment", () -> shows(screen, "面馆") && shows(screen, "牛肉面加蛋")
                && shows(screen, "小镇美食打卡") && shows(screen, "招牌牛肉面") && shows(screen, "看着好香"));

        // A comment, then a reply to the other member's comment.
        click(detail, R.id.ll_comment);
        send(detail, "谢谢");
        // Matching on markId and memberId counts only the signed-in member's comments on this
        // post, so the other member's comment is not included.
        assertEquals(1, backend.store().match("comments", "markId", markId, "memberId", memberId).size());
        RecyclerView comments = comments(detail);
        waitUntil("my comment on top", () -> shows(comments, "谢谢"));
        // Row 0 holds the new comment, which the wait above found on top, so the search starts at
        // 1. If several rows match, the last one wins. If none matches, row stays -1 and the
        // lookup below throws.
        int row = -1;
        for (int i = 1; i < comments.getAdapter().getItemCount(); i++) {
            if (shows(comments.findViewHolderForAdapterPosition(i).itemView, "看着好香")) {
                row = i;
            }
        }
        View item = comments.findViewHolderForAdapterPosition(row).itemView;
        item.findViewById(R.id.tv_comment).performClick();
        send(detail, "下次一起");
        // The reply is stored with parentCommentId set to the seeded comment's id, which shows
        // that the tapped row decided the parent.
        assertEquals(commentId, backend.store().first("comments", "markId", markId, "commentContent", "下次一起").get("parentCommentId").getAsString());
        waitUntil("the reply under the comment", () -> shows(comments, "下次一起"));

        // Praise of the post and of the comment.
        click(detail, R.id.ll_love);
        waitForReplies();
        // The post starts with no praise, so a single tap must show exactly "1".
        assertEquals("1", loveNum(detail));
        assertNotNull(backend.store().first("praises", "targetType", "mark", "targetId", markId, "memberId", memberId));
        // The row is fetched again rather than reusing the view held from before the reply, in
        // case the list was rebound.
        comments.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_praise).performClick();
        waitForReplies();
        assertNotNull(backend.store().first("praises", "targetType", "comment", "targetId", commentId, "memberId", memberId));

        // Delete, confirmed: the detail closes and my posts drop the post.
        click(detail, R.id.common_iv_toolbar_right);
        // The toolbar menu shows delete on the member's own post.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_delete).getVisibility());
        click(detail, R.id.ll_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm.getWindow().getDecorView(), "主人，确认删除此打卡吗？"));
        // The button is found by its text "确认", so a dialog without that text makes this a null
        // pointer.
        confirmButton(confirm).performClick();
        waitForReplies();
        assertTrue(detail.isFinishing());
        assertEquals("删除成功", lastToast());
        assertNull(backend.store().get("marks", markId));
        // RESULT_OK is what lets the member's post list, still open behind the detail, drop the
        // post, which the final wait checks.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        waitUntil("my posts without it", () -> list.getAdapter().getItemCount() == 0);
    }

    /** The confirm dialog's button that deletes: the one showing "确认". */
    static View confirmButton(Dialog dialog) {
        // A one-slot array lets the recursive walk hand back its match. When several views match,
        // the last one visited replaces the earlier ones.
        View[] found = new View[1];
        find(dialog.getWindow().getDecorView(), "确认", found);
        return found[0];
    }

    static void find(View view, String text, View[] found) {
        // Only the exact whole text matches; a TextView that contains "确认" among other text does
        // not.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found[0] = view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    @Test
    public void deletingAnotherMembersPostIsRefusedByTheBackend() {
        startSignedIn("13715000006");
        // Mark 9102 is a stored post that belongs to a member other than the one signed in here.
        PunchDetailActivity detail = openDetail("9102");
        click(detail, R.id.common_iv_toolbar_right);
        // The menu offers no delete on another's post; a delete sent anyway is refused.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_delete).getVisibility());
        // performClick fires even though the item is GONE, so this sends the delete that the menu
        // would not offer.
        click(detail, R.id.ll_delete);
        confirmButton(ShadowDialog.getLatestDialog()).performClick();
        waitForReplies();
        assertEquals("只能删除自己的打卡", lastToast());
        assertFalse(detail.isFinishing());
        // The mark is still stored, so the refusal came from the backend, not just from the hidden
        // menu item.
        assertNotNull(backend.store().get("marks", "9102"));
    }

    @Test
    public void praiseTwiceIsUndoneByCancel() {
        startSignedIn("13715000007");
        PunchDetailActivity detail = openDetail("9103");
        // The starting count is read from the screen, so the test holds whatever praise 9103
        // already has; it must be a number for the parse below.
        String before = loveNum(detail);
        click(detail, R.id.ll_love);
        waitForReplies();
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), loveNum(detail));
        click(detail, R.id.ll_love);
        waitForReplies();
        assertEquals(before, loveNum(detail));
        // The second tap must remove the praise record, not merely lower the shown count.
        assertNull(backend.store().first("praises", "targetType", "mark", "targetId", "9103",
                "memberId", GlobalData.getInstance().getMemberId()));
    }
}
