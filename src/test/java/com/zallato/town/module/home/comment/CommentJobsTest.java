package com.zallato.town.module.home.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.home.HomeJobsTest;
import com.zallato.town.module.home.comment.detail.CommentDetailActivity;
import com.zallato.town.module.home.food.FoodJobsTest;
import com.zallato.town.module.home.food.FoodShopActivity;
import com.zallato.town.pub.http.impl.evaluate.pojo.EvaluatePoJo;
import com.zallato.town.pub.http.impl.punch.pojo.CommetAndReplyPoJo;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class CommentJobsTest extends TownTestBase {

    /** The noodle shop's evaluations, opened from its "see all" row. */
    public static CommentActivity openEvaluations(String phone) {
        FoodShopActivity shop = FoodJobsTest.openNoodleShop(phone);
        waitUntil("the shop's evaluations", () -> ReflectionHelpers.getField(shop, "footerView") != null);
        ((View) ReflectionHelpers.getField(shop, "footerView")).performClick();
        return waitForStarted(CommentActivity.class);
    }

    /** Types the text into the shown comment input dialog and sends it. */
    public static void send(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.et_comment)).setText(text);
        dialog.findViewById(R.id.tv_send).performClick();
        waitForReplies();
    }

    @Test
    public void evaluationsListWithScoresAndTheDetailTakesACommentAReplyAndPraises() {
        CommentActivity list = openEvaluations("13712000041");
        String memberId = GlobalData.getInstance().getMemberId();
        BaseQuickAdapter<Object, ?> evaluations = HomeJobsTest.adapter(list);
        waitUntil("the evaluations", () -> evaluations.getData().size() == 2);
        waitForReplies();
        View screen = list.getWindow().getDecorView();
        assertTrue(HomeJobsTest.shows(screen, "口味"));
        assertTrue(HomeJobsTest.shows(screen, "拌面不错，排队有点久。"));
        assertEquals("4.3", ((TextView) list.findViewById(R.id.tv_score)).getText().toString());

        // An evaluator's avatar opens the member's home page.
        int first = evaluations.getHeaderLayoutCount();
        evaluations.getViewByPosition(first, R.id.iv_header).performClick();
        assertEquals("com.zallato.town.module.mine.homepage.HomePageActivity", HomeJobsTest.nextStarted());

        int beef = ((EvaluatePoJo) evaluations.getData().get(0)).getId().equals("4001") ? 0 : 1;
        HomeJobsTest.clickRow(evaluations, first + beef);
        CommentDetailActivity detail = waitForStarted(CommentDetailActivity.class);
        BaseQuickAdapter<Object, ?> replies = HomeJobsTest.adapter(detail);
        waitUntil("the detail and its replies", () -> replies.getData().size() > 0
                && HomeJobsTest.shows(detail.getWindow().getDecorView(), "汤头浓郁，面很筋道。"));
        assertTrue(HomeJobsTest.shows(detail.getWindow().getDecorView(), "同意，汤很好喝。"));

        // A comment on the evaluation, and a reply to the first comment.
        click(detail, R.id.ll_comment);
        send("面确实好吃");
        JsonObject comment = backend.store().first("comments", "evaluateId", "4001", "memberId", memberId);
        assertEquals("面确实好吃", comment.get("commentContent").getAsString());
        int at = replies.getHeaderLayoutCount();
        CommetAndReplyPoJo target = (CommetAndReplyPoJo) replies.getData().get(1);
        replies.getViewByPosition(at + 1, R.id.tv_comment).performClick();
        send("下次一起");
        assertNotNull(backend.store().first("comments", "parentCommentId", target.getId(), "memberId", memberId));

        // Praise of a comment and of the evaluation.
        CommetAndReplyPoJo praised = (CommetAndReplyPoJo) replies.getData().get(0);
        replies.getViewByPosition(at, R.id.ll_praise).performClick();
        waitForReplies();
        assertNotNull(backend.store().first("praises", "targetType", "comment", "targetId", praised.getId(), "memberId", memberId));
        click(detail, R.id.ll_love);
        waitForReplies();
        assertNotNull(backend.store().first("praises", "targetType", "evaluate", "targetId", "4001", "memberId", memberId));
    }
}
