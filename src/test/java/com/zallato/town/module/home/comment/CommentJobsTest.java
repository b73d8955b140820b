/*
 * Drives the evaluation screens of a shop from a signed-in start: the evaluations list with its
 * scores, an evaluation's detail with comments, replies and praises, and the photo browser's
 * save-to-album action. openEvaluations opens shop 2001 through the food page and taps its "see
 * all" footer. send fills and submits whichever comment dialog is showing. Backend records are
 * edited before the screens that load them are opened. The photo tests record writes to the media
 * store by registering output streams on Robolectric's content resolver before the save is tapped.
 */
package com.zallato.town.module.home.comment;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentUris;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.home.HomeJobsTest;
import com.zallato.town.module.home.comment.detail.CommentDetailActivity;
import com.zallato.town.module.home.food.FoodJobsTest;
import com.zallato.town.module.home.food.FoodShopActivity;
import com.zallato.town.pub.http.impl.evaluate.pojo.EvaluatePoJo;
import com.zallato.town.pub.http.impl.punch.pojo.CommetAndReplyPoJo;
import com.zallato.town.pub.imagebrowse.ImageBrowseActivity;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import backend.BackendServer;

public class CommentJobsTest extends TownTestBase {

    /** The noodle shop's evaluations, opened from its "see all" row. */
    public static CommentActivity openEvaluations(String phone) {
        // footerView is read by reflection and only exists once the shop has loaded its
        // evaluations, so the test waits for it to be non-null before casting and clicking it.
        FoodShopActivity shop = FoodJobsTest.openNoodleShop(phone);
        waitUntil("the shop's evaluations", () -> ReflectionHelpers.getField(shop, "footerView") != null);
        ((View) ReflectionHelpers.getField(shop, "footerView")).performClick();
        return waitForStarted(CommentActivity.class);
    }

    /** Types the text into the shown comment input dialog and sends it. */
    public static void send(String text) {
        // Relies on the comment dialog being the latest dialog shown. The assert makes a missing
        // dialog fail here rather than at findViewById.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.et_comment)).setText(text);
        dialog.findViewById(R.id.tv_send).performClick();
        // Waits for the send request's reply, so callers can query the backend store straight
        // away.
        waitForReplies();
    }

    @Test
    public void evaluationsListWithScoresAndTheDetailTakesACommentAReplyAndPraises() {
        CommentActivity list = openEvaluations("13712000041");
        String memberId = GlobalData.getInstance().getMemberId();
        BaseQuickAdapter<Object, ?> evaluations = HomeJobsTest.adapter(list);
        // The seed has exactly two evaluations for this shop. The later wait drains their load
        // before the screen text is checked.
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

        // The list order is not fixed, so beef is the data index of evaluation 4001: 0 if it comes
        // first, else 1. Its position is first + beef.
        int beef = ((EvaluatePoJo) evaluations.getData().get(0)).getId().equals("4001") ? 0 : 1;
        HomeJobsTest.clickRow(evaluations, first + beef);
        CommentDetailActivity detail = waitForStarted(CommentDetailActivity.class);
        BaseQuickAdapter<Object, ?> replies = HomeJobsTest.adapter(detail);
        // Both the replies and the evaluation's own text must be present before the detail counts
        // as loaded.
        waitUntil("the detail and its replies", () -> replies.getData().size() > 0
                && HomeJobsTest.shows(detail.getWindow().getDecorView(), "汤头浓郁，面很筋道。"));
        assertTrue(HomeJobsTest.shows(detail.getWindow().getDecorView(), "同意，汤很好喝。"));

        // A comment on the evaluation, and a reply to the first comment.
        click(detail, R.id.ll_comment);
        send("面确实好吃");
        // The comment is looked up by evaluation 4001 and this member, so it is the one just sent.
        JsonObject comment = backend.store().first("comments", "evaluateId", "4001", "memberId", memberId);
        assertEquals("面确实好吃", comment.get("commentContent").getAsString());
        int at = replies.getHeaderLayoutCount();
        // Data index 1 is shown at position at + 1 because of the header offset. Tapping its
        // tv_comment opens a reply aimed at that comment.
        CommetAndReplyPoJo target = (CommetAndReplyPoJo) replies.getData().get(1);
        replies.getViewByPosition(at + 1, R.id.tv_comment).performClick();
        send("下次一起");
        // A reply is stored as a comment whose parentCommentId is the target comment's id.
        assertNotNull(backend.store().first("comments", "parentCommentId", target.getId(), "memberId", memberId));

        // Praise of a comment and of the evaluation.
        CommetAndReplyPoJo praised = (CommetAndReplyPoJo) replies.getData().get(0);
        // Praising comment 0, at position at, creates a praise with targetType "comment". ll_love
        // on the detail creates one with targetType "evaluate" for 4001.
        replies.getViewByPosition(at, R.id.ll_praise).performClick();
        waitForReplies();
        assertNotNull(backend.store().first("praises", "targetType", "comment", "targetId", praised.getId(), "memberId", memberId));
        click(detail, R.id.ll_love);
        waitForReplies();
        assertNotNull(backend.store().first("praises", "targetType", "evaluate", "targetId", "4001", "memberId", memberId));
    }

    @Test
    public void evaluationPhotosArePagedInTheBrowserAndTheSaveActionWritesTheImage() throws Exception {
        // The evaluator adds a second photo: uploaded to the backend, as the app's upload does.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4};
        // Uploads the bytes as a multipart "file" part to the backend's upload path with a plain
        // OkHttp client. The URL in the reply's data object becomes the second photo's address.
        OkHttpClient http = new OkHttpClient();
        Response reply = http.newCall(new Request.Builder().url("http://service-test.example/app/ops/sys/file/uploadFile")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", "bowl.png", RequestBody.create(MediaType.parse("image/png"), png)).build())
                .build()).execute();
        String url = JsonParser.parseString(reply.body().string()).getAsJsonObject().getAsJsonObject("data").get("url").getAsString();
        // Copies the first photo record so every other field carries over, then swaps in the new
        // URL as both url and fileCover and appends it. Evaluation 4001 now has two photos.
        JsonObject photo = backend.store().get("evaluations", "4001").getAsJsonArray("evaluatePhotos").get(0).getAsJsonObject().deepCopy();
        photo.addProperty("url", url);
        photo.addProperty("fileCover", url);
        backend.store().get("evaluations", "4001").getAsJsonArray("evaluatePhotos").add(photo);

        // Opens the home feed, page 0 of the home fragment, which holds three items. The row for
        // info 8101 leads to the same evaluation's detail.
        BaseQuickAdapter<Object, ?> feed = HomeJobsTest.adapter(HomeJobsTest.page(HomeJobsTest.home(startSignedIn("13712000042")), 0));
        waitUntil("the feed", () -> feed.getData().size() == 3);
        HomeJobsTest.clickRow(feed, HomeJobsTest.indexOfInfo(feed, "8101"));
        CommentDetailActivity detail = waitForStarted(CommentDetailActivity.class);
        androidx.recyclerview.widget.RecyclerView photoList = ReflectionHelpers.getField(detail, "imageRecyclerView");
        // imageRecyclerView is read by reflection and waited on until its adapter lists both
        // photos.
        waitUntil("the evaluation's photos", () -> photoList.getAdapter() != null && photoList.getAdapter().getItemCount() == 2);
        BaseQuickAdapter<?, ?> photos = (BaseQuickAdapter<?, ?>) photoList.getAdapter();
        HomeJobsTest.clickRow(photos, 0);
        ImageBrowseActivity browse = waitForStarted(ImageBrowseActivity.class);
        ViewPager pager = browse.findViewById(R.id.view_pager);
        // Tapping photo 0 opens the browser on page 0 of 2, and the counter reads "1 / 2".
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1 / 2", ((TextView) browse.findViewById(R.id.tv_info)).getText().toString());

        // The current page, the first one made.
        pager.getChildAt(0).findViewById(R.id.photoview).performLongClick();
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());
        // The device's media store is the host's content resolver: what is written to each new image is kept.
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Registers the same buffer for image ids 0 through 19 under the external images URI.
        // Whichever of those ids the insert receives, the bytes written to it land in written.
        for (int id = 0; id < 20; id++) {
            shadowOf(browse.getContentResolver()).registerOutputStream(
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), written);
        }
        options.findViewById(R.id.ll_add).performClick();
        // Waits for either toast, so a failed download ends the wait too and the assert below
        // reports which one appeared.
        waitUntil("the saved image", () -> "图片已保存到相册".equals(lastToast()) || "下载失败".equals(lastToast()));
        assertEquals("图片已保存到相册", lastToast());
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(browse.getContentResolver()).getInsertStatements();
        // The seed photo, which the backend serves.
        assertTrue(inserts.get(inserts.size() - 1).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith("4001.png"));
        assertEquals("PNG", new String(written.toByteArray(), 1, 3, java.nio.charset.StandardCharsets.US_ASCII));
        assertArrayEquals(backend.file("seed.png"), written.toByteArray());
    }

    /**
     * The test passes only if the failure toast appears and nothing is written to the media store.
     */
    @Test
    public void savingAPhotoTheServerNoLongerHasSaysTheDownloadFailed() {
        // The second evaluation's photo file was removed from the server: its address answers 404.
        JsonObject photo = backend.store().get("evaluations", "4002").getAsJsonArray("evaluatePhotos").get(0).getAsJsonObject();
        // The photo is repointed before the list opens, so the list and the browser load the
        // changed URL.
        photo.addProperty("url", BackendServer.FILE_BASE + "eval/4002-removed.png");
        photo.addProperty("fileCover", BackendServer.FILE_BASE + "eval/4002-removed.png");
        CommentActivity list = openEvaluations("13712000049");
        BaseQuickAdapter<Object, ?> evaluations = HomeJobsTest.adapter(list);
        waitUntil("the evaluations", () -> evaluations.getData().size() == 2);
        // Same header offset and order check as in the first test, here for evaluation 4002.
        int row = evaluations.getHeaderLayoutCount() + (((EvaluatePoJo) evaluations.getData().get(0)).getId().equals("4002") ? 0 : 1);
        // Each evaluation row has its own photo RecyclerView. Tapping its photo 0 opens the
        // browser.
        RecyclerView photoList = (RecyclerView) evaluations.getViewByPosition(row, R.id.recycler_view_image);
        HomeJobsTest.clickRow((BaseQuickAdapter<?, ?>) photoList.getAdapter(), 0);
        ImageBrowseActivity browse = waitForStarted(ImageBrowseActivity.class);

        ((ViewPager) browse.findViewById(R.id.view_pager)).getChildAt(0).findViewById(R.id.photoview).performLongClick();
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        for (int id = 0; id < 20; id++) {
            shadowOf(browse.getContentResolver()).registerOutputStream(
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), written);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_add).performClick();
        waitUntil("the save's outcome", () -> "图片已保存到相册".equals(lastToast()) || "下载失败".equals(lastToast()));
        assertEquals("下载失败", lastToast());
        // Registering the streams before the save shows that no bytes reached any of ids 0 through
        // 19.
        assertEquals(0, written.size());
    }
}
