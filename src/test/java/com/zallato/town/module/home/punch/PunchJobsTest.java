/*
 * Exercises the punch (check-in post) composer and the shop search it embeds, against the test
 * backend's store. Helpers build the path that the tests share. openPunch enters from the main
 * screen, and pickPhoto writes a JPEG or a zero-length file and queues it as the picker's result.
 * addPickedPhoto taps the grid's placeholder and waits for the photo to appear. The publishing
 * test follows one post from composing through to its detail screen. It checks the stored mark's
 * fields, and the failure test checks that a photo with no bytes leaves no mark. Store counts are
 * taken before each action, so marks that other tests left behind do not change the outcome.
 */
package com.zallato.town.module.home.punch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.home.punch.detail.PunchDetailActivity;
import com.zallato.town.module.home.punch.topic.TopicFragment;
import com.zallato.town.module.mine.punch.PunchListTest;
import com.zallato.town.pub.util.BusinessUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;


public class PunchJobsTest extends TownTestBase {

    /** The main screen's punch entry, as a member signed in with the phone. */
    public static PunchActivity openPunch(String phone) {
        // Signs in with a fresh session and then takes the same tap path as the overload below.
        return openPunch(startSignedIn(phone));
    }

    static PunchActivity openPunch(MainActivity main) {
        // Zeroing BusinessUtil's static lastClickTime before the tap makes each open start from
        // the same state, whatever an earlier tap in this process left in it.
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        click(main, R.id.ll_punch);
        return waitForStarted(PunchActivity.class);
    }

    /** A photo in the gallery's pick list: a small JPEG (or, broken, bytes no decoder reads). */
    public static void pickPhoto(String name, boolean broken) throws Exception {
        // The file lives in the app's cache directory. Reusing a name overwrites the earlier file,
        // which is why each test passes its own name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (broken) {
                // A zero-length file: with native graphics it decodes to nothing, and the failure
                // test expects this to make the upload fail.
                out.write(new byte[0]);
            } else {
                // A 40-pixel width lets the detail screen tell this photo apart from its 48-pixel
                // placeholder bitmap.
                Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(0xff3377aa);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // The file is queued as the single pick handed back when the grid's placeholder is tapped.
        // The call therefore has to come before addPickedPhoto.
        PictureSelector.putPicks(Collections.singletonList(new LocalMedia(file.getPath())));
        // Storage write permission is granted ahead of time, so the pick path does not stop to
        // request it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The media grid: the screen's own list (the chooser pages hold lists of the same id). */
    static RecyclerView grid(PunchActivity punch) {
        // The field is read by reflection because findViewById could return a chooser page's list,
        // which shares the same id.
        return ReflectionHelpers.getField(punch, "recyclerView");
    }

    static View item(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // throws unless the row is on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the grid's add-picture placeholder and waits for the picked photo in the grid. */
    static void addPickedPhoto(PunchActivity punch) {
        RecyclerView grid = grid(punch);
        item(grid, 0).findViewById(R.id.cl_img).performClick();
        // The grid holds two placeholders when empty, as the removal check in the test shows, so a
        // count of 3 means the photo has been added.
        waitUntil("the picked photo in the grid", () -> grid.getAdapter().getItemCount() == 3);
    }

    static Drawable photo(View banner) {
        ImageView page = banner.findViewById(R.id.iv_img);
        // Null when the banner has no page image yet, so callers can poll this before the banner
        // has laid out.
        return page == null ? null : page.getDrawable();
    }

    static String str(JsonObject o, String key) {
        // A missing key and a JSON null both become "", so assertions compare strings without null
        // checks.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    @Test
    public void publishesAPostWithPhotoTopicAndProduct() throws Exception {
        MainActivity main = startSignedIn("13715000001");
        PunchActivity punch = openPunch(main);
        TextView send = punch.findViewById(R.id.tv_send);
        // With no text and no photo the screen's own check keeps send off.
        assertFalse(send.isEnabled());

        pickPhoto("punch1.jpg", false);
        addPickedPhoto(punch);
        RecyclerView grid = grid(punch);
        // A removed photo leaves the placeholders; picked again it comes back.
        item(grid, 0).findViewById(R.id.iv_sub).performClick();
        // After removal the grid is back to its two placeholders, so position 0 is the add
        // placeholder again for the next addPickedPhoto.
        assertEquals(2, grid.getAdapter().getItemCount());
        addPickedPhoto(punch);

        click(punch, R.id.tv_topic);
        // The panel's fragment is read straight after the tap. If it is missing, the assertion
        // message carries the last toast, which shows why the panel did not open.
        Fragment topics = ReflectionHelpers.getField(punch, "topicFragment");
        assertTrue("topic panel: " + lastToast() + " " + topics, topics instanceof TopicFragment);
        ((TextView) topics.getView().findViewById(R.id.et_search)).setText("过山车");
        topics.getView().findViewById(R.id.iv_search).performClick();
        RecyclerView topicList = topics.getView().findViewById(R.id.common_recycler_view);
        waitUntil("the topics found", () -> topicList.getAdapter().getItemCount() == 1);
        // Tapping the single found topic attaches it to the post; it is stored below as themeId
        // 9002.
        item(topicList, 0).performClick();
        type(punch, R.id.et_content, "坐完过山车来一碗面");
        ((TextView) punch.findViewById(R.id.et_title)).append("再来一次");

        click(punch, R.id.ll_choose);
        SlidingTabLayout tabs = punch.findViewById(R.id.layout_tab);
        // Tab 1 is the shop search and tab 0 the product search, matching indices 1 and 0 of the
        // screen's fragments list.
        tabs.getTitleView(1).performClick();
        type(punch, R.id.et_search, "茶舍");
        click(punch, R.id.iv_search);
        RecyclerView shopList = ReflectionHelpers.<List<Fragment>>getField(punch, "fragments").get(1).getView()
                .findViewById(R.id.common_recycler_view);
        waitUntil("the shops found", () -> shopList.getAdapter().getItemCount() == 1);
        assertEquals("竹林茶舍", ((TextView) item(shopList, 0).findViewById(R.id.tv_name)).getText().toString());
        tabs.getTitleView(0).performClick();
        type(punch, R.id.et_search, "牛肉面");
        click(punch, R.id.iv_search);
        // Replies are drained after switching back to products, so a late shop reply cannot land
        // in the list read below.
        waitForReplies();
        Fragment products = ReflectionHelpers.<List<Fragment>>getField(punch, "fragments").get(0);
        RecyclerView productList = products.getView().findViewById(R.id.common_recycler_view);
        waitUntil("the products found", () -> productList.getAdapter().getItemCount() == 1);
        item(productList, 0).performClick();
        // Choosing a product shows its name on the composer; it is stored below as productId 3001.
        assertEquals("招牌牛肉面", ((TextView) punch.findViewById(R.id.tv_name)).getText().toString());

        assertTrue(send.isEnabled());
        // Counting first keeps the test independent of marks that are already stored.
        int before = backend.store().all("marks").size();
        click(punch, R.id.tv_send);
        waitUntil("the post to be published", punch::isFinishing);
        assertEquals("打卡成功", lastToast());
        List<JsonObject> marks = backend.store().all("marks");
        assertEquals(before + 1, marks.size());
        // The new mark is taken as the last in the store's list, which relies on the store listing
        // records in the order they were added.
        JsonObject mark = marks.get(marks.size() - 1);
        assertEquals(backend.store().first("members", "mobile", "13715000001").get("id").getAsString(), str(mark, "memberId"));
        assertEquals("再来一次", str(mark, "markTitle"));
        assertEquals("坐完过山车来一碗面", str(mark, "markContent"));
        assertEquals("9002", str(mark, "themeId"));
        assertEquals("3001", str(mark, "productId"));
        assertEquals(1, mark.getAsJsonArray("markPhotos").size());
        // An http URL shows that the local file path was replaced by the upload's remote address
        // before the mark was saved.
        assertTrue(str(mark.getAsJsonArray("markPhotos").get(0).getAsJsonObject(), "url").startsWith("http"));

        // The post's detail, from the member's posts, shows its photo.
        RecyclerView posts = PunchListTest.list(PunchListTest.openMyPosts(main));
        waitUntil("my post", () -> posts.getAdapter().getItemCount() == 1);
        posts.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Only the banner is kept, and polling below reads its current page image each time.
        View banner = waitForStarted(PunchDetailActivity.class).findViewById(R.id.banner);
        // The placeholder is a bitmap too (48 wide): the wait is for the photo's own 40.
        waitUntil("the post's photo", () -> banner.getHeight() > 0 && photo(banner) instanceof BitmapDrawable
                && ((BitmapDrawable) photo(banner)).getBitmap().getWidth() == 40);
    }

    /** A hotel among the shops, as the catalogue keeps one. */
    static JsonObject seedHotel(String name) {
        // Builds a shop record with the field values the catalogue's hotel records carry. The
        // returned object is the stored copy, whose generated id the cleanup below removes.
        JsonObject hotel = new JsonObject();
        hotel.addProperty("shopName", name);
        hotel.addProperty("bussFmt", "003");
        hotel.addProperty("expandTwo", "003");
        hotel.addProperty("status", "1");
        hotel.addProperty("parkId", "1");
        return backend.store().add("shops", hotel);
    }

    @Test
    public void shopSearchFindsTheHotelByItsWholeNameWithAnAmpersandAndSpaces() {
        PunchActivity punch = openPunch("13715000031");
        JsonObject teaAndRest = seedHotel("Tea & Rest");
        // A second "Tea " hotel is seeded so that a query cut short at the ampersand or a space
        // would match two rows instead of one.
        JsonObject teaHouse = seedHotel("Tea House");
        // The finally block removes both seeded shops even when an assertion fails, so later tests
        // sharing the store do not find them.
        try {
            click(punch, R.id.ll_choose);
            ((SlidingTabLayout) punch.findViewById(R.id.layout_tab)).getTitleView(1).performClick();
            type(punch, R.id.et_search, "Tea & Rest");
            click(punch, R.id.iv_search);
            // Replies are drained rather than awaited on a count, so a result that arrives with
            // extra rows still fails the count check.
            waitForReplies();
            RecyclerView shopList = ReflectionHelpers.<List<Fragment>>getField(punch, "fragments").get(1).getView()
                    .findViewById(R.id.common_recycler_view);
            // The whole name reaches the backend: only the hotel so named matches, not every "Tea ".
            assertEquals(1, shopList.getAdapter().getItemCount());
            assertEquals("Tea & Rest", ((TextView) item(shopList, 0).findViewById(R.id.tv_name)).getText().toString());
        } finally {
            backend.store().remove("shops", teaAndRest.get("id").getAsString());
            backend.store().remove("shops", teaHouse.get("id").getAsString());
        }
    }

    /** Decoding is the device's (native graphics): a broken photo gives no bytes, which the upload refuses. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFailedUploadEndsTheLoadingAndShowsTheError() throws Exception {
        // A separate phone number gives this test its own member, apart from the publishing test.
        PunchActivity punch = openPunch("13715000002");
        pickPhoto("punch2.jpg", true);
        addPickedPhoto(punch);
        type(punch, R.id.et_title, "坏照片");
        int before = backend.store().all("marks").size();
        click(punch, R.id.tv_send);
        // The wait keys on the toast text, which is the only visible sign of the failed upload.
        waitUntil("the upload error", () -> "文件上传失败".equals(lastToast()));
        // Running the main looper's queued work after the toast lets any posted follow-up run,
        // such as closing the loading state, before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(punch.isFinishing());
        // An unchanged count shows that no mark was saved after the upload failed.
        assertEquals(before, backend.store().all("marks").size());
    }
}
