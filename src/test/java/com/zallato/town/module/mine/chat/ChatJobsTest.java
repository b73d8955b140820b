/*
 * Drives the chat screen against the test backend. Three messages are seeded into the store for
 * one pair of members, the letter is opened from the messages screen, and the dialogue is checked
 * in order. The test then checks three sends: a blank message leaves the store unchanged, a text
 * message is shown and stored with its sender, and a picture picked from the gallery is stored as
 * a picture message. readyToClick is called before each click and once more in the @After hook, so
 * the next test starts from the same click state.
 */
package com.zallato.town.module.mine.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.zallato.town.module.mine.MineJobsTest.openMine;
import static com.zallato.town.module.mine.MineJobsTest.readyToClick;
import static com.zallato.town.module.mine.MineJobsTest.text;

import android.Manifest;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.mine.info.InfoActivity;
import com.zallato.town.pub.adapter.BasePagerAdapter;
import com.zallato.town.pub.util.GlobalData;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

public class ChatJobsTest extends TownTestBase {

    @After
    public void leaveClicksReady() {
        readyToClick();
    }

    /**
     * Counts the items held by the quick adapter, which can run ahead of the rows the RecyclerView
     * has laid out; the letter wait checks both.
     */
    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void chatFromALetterShowsTheDialogueAndSendsTextAndAPicture() throws Exception {
        MainActivity main = startSignedIn("13717000071");
        String me = GlobalData.getInstance().getMemberId();
        // The chat id puts the lexically smaller member id first, so both members of the pair
        // share one id. For example, member 1005 gives 1002_1005 and member 1001 gives 1001_1002.
        String pair = me.compareTo("1002") < 0 ? me + "_1002" : "1002_" + me;
        // The timestamps rise a minute apart, so the dialogue is expected in the order listed.
        for (String[] said : new String[][]{{"1002", me, "灯会几点开始？", "2026-12-16 12:00:00"},
                {me, "1002", "晚上六点", "2026-12-16 12:01:00"}, {"1002", me, "好，门口见", "2026-12-16 12:02:00"}}) {
            JsonObject msg = new JsonObject();
            msg.addProperty("chatId", pair);
            msg.addProperty("fromMemberId", said[0]);
            msg.addProperty("toMemberId", said[1]);
            msg.addProperty("chatContext", said[2]);
            msg.addProperty("chatType", "1");
            msg.addProperty("gmtCreate", said[3]);
            msg.addProperty("chatStatus", "0");
            backend.store().add("chats", msg);
        }

        openMine(main);
        readyToClick();
        click(main, R.id.fl_info);
        InfoActivity info = waitForStarted(InfoActivity.class);
        ((ViewGroup) ((ViewGroup) info.findViewById(R.id.layout_tab)).getChildAt(0)).getChildAt(InfoActivity.TAB_LETTER).performClick();
        ViewPager pager = info.findViewById(R.id.view_pager);
        RecyclerView letters = ((BasePagerAdapter) pager.getAdapter()).getItem(InfoActivity.TAB_LETTER).getView()
                .findViewById(R.id.common_recycler_view);
        waitUntil("the letter", () -> rows(letters) == 1 && letters.getChildCount() == 1);
        readyToClick();
        letters.getChildAt(0).performClick();
        ChatActivity chat = waitForStarted(ChatActivity.class);

        RecyclerView dialogue = chat.findViewById(R.id.common_recycler_view);
        waitUntil("the dialogue", () -> dialogue.getChildCount() == 3);
        assertEquals("灯会几点开始？", text(dialogue.getChildAt(0), R.id.chat_item_content_text));
        assertEquals("晚上六点", text(dialogue.getChildAt(1), R.id.chat_item_content_text));
        assertEquals("好，门口见", text(dialogue.getChildAt(2), R.id.chat_item_content_text));

        // An empty message is not sent.
        type(chat, R.id.et_content, "   ");
        readyToClick();
        click(chat, R.id.btn_send);
        // Nothing appears after a blank send, so the test waits for pending replies and then
        // counts the store, which must still hold only the three seeded messages.
        waitForReplies();
        assertEquals(3, backend.store().match("chats", "chatId", pair).size());

        type(chat, R.id.et_content, "不见不散");
        readyToClick();
        click(chat, R.id.btn_send);
        waitUntil("the sent message", () -> dialogue.getChildCount() == 4);
        assertEquals("不见不散", text(dialogue.getChildAt(3), R.id.chat_item_content_text));
        // A successful send empties the input box.
        assertEquals("", text(chat.getWindow().getDecorView(), R.id.et_content));
        List<JsonObject> held = backend.store().match("chats", "chatId", pair);
        assertEquals("不见不散", held.get(3).get("chatContext").getAsString());
        assertEquals(me, held.get(3).get("fromMemberId").getAsString());

        // A picture from the gallery, uploaded and sent as a picture message.
        File photo = new File(chat.getFilesDir(), "lantern.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The permission is granted before the gallery path runs, and putPicks stages the file
        // that the picker hands back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PictureSelector.putPicks(Collections.singletonList(new LocalMedia(photo.getPath())));
        try {
            readyToClick();
            click(chat, R.id.ivAdd);
            // The first tap only opens the add panel; the photo entry inside that panel is tapped
            // next.
            assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_add).getVisibility());
            readyToClick();
            click(chat, R.id.rlPhoto);
            waitUntil("the picture message", () -> dialogue.getChildCount() == 5);
        } finally {
            // The staged pick is cleared even when a wait fails, so it cannot carry into later
            // tests.
            PictureSelector.putPicks(null);
        }
        JsonObject picture = backend.store().match("chats", "chatId", pair).get(4);
        // Picture messages are stored with chatType 2, where the text messages above use 1. Their
        // content holds the uploaded file's path.
        assertEquals("2", picture.get("chatType").getAsString());
        assertTrue(picture.get("chatContext").getAsString(), picture.get("chatContext").getAsString().contains("/files/"));
        assertTrue(dialogue.getChildAt(4).findViewById(R.id.bivPic) != null);
    }
}
