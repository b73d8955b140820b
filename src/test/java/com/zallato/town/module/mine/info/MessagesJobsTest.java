/*
 * Seeds the backend with praises and comments on six of the member's posts, one letter and ten
 * notices. The test checks the unread count on the mine tab first, then walks the messages screen
 * tab by tab. Each list must show ten rows at first and the rest after its load-more module is
 * driven, and items must open the right post or dialogue. The replies tab also sends a reply
 * through its input dialog and checks that the backend stores it as a comment naming the member it
 * answers.
 */
package com.zallato.town.module.mine.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static com.zallato.town.module.mine.MineJobsTest.openMine;
import static com.zallato.town.module.mine.MineJobsTest.readyToClick;
import static com.zallato.town.module.mine.MineJobsTest.tap;
import static com.zallato.town.module.mine.MineJobsTest.text;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.home.punch.detail.PunchDetailActivity;
import com.zallato.town.module.mine.chat.ChatActivity;
import com.zallato.town.pub.adapter.BasePagerAdapter;
import com.zallato.town.pub.util.GlobalData;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class MessagesJobsTest extends TownTestBase {

    @After
    public void leaveClicksReady() {
        readyToClick();
    }

    /**
     * Takes field names and values in pairs and stores every value as its string form; an odd
     * number of arguments throws on the missing value. It returns what the store's add returns,
     * from which callers read the id.
     */
    private static JsonObject add(String kind, Object... fieldValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < fieldValues.length; i += 2) {
            o.addProperty((String) fieldValues[i], String.valueOf(fieldValues[i + 1]));
        }
        return backend.store().add(kind, o);
    }

    /**
     * The layout's first child holds one view per tab, picked here by index.
     */
    private static void tab(InfoActivity info, int tab) {
        ((ViewGroup) ((ViewGroup) info.findViewById(R.id.layout_tab)).getChildAt(0)).getChildAt(tab).performClick();
    }

    private static RecyclerView list(ViewPager pager, int page) {
        Fragment fragment = ((BasePagerAdapter) pager.getAdapter()).getItem(page);
        return fragment.getView().findViewById(R.id.common_recycler_view);
    }

    /**
     * Counts the adapter's data rather than laid-out rows, so pages are judged by what was loaded.
     */
    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Scrolls to the end of the list, which asks for the next page, and waits for it. */
    private static void nextPage(RecyclerView list, int rowsThen) {
        ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule().loadMoreToLoading();
        waitUntil("the next page", () -> rows(list) == rowsThen);
    }

    @Test
    public void messagesShowPraisesRepliesLettersAndSystemMessagesPageByPage() {
        MainActivity main = startSignedIn("13717000061");
        String me = GlobalData.getInstance().getMemberId();
        // What others did while the member was away: praises and comments on the member's posts,
        // a letter, and notices for the member.
        for (int i = 1; i <= 6; i++) {
            JsonObject mark = add("marks", "memberId", me, "markTitle", "灯会第" + i + "晚", "markContent", "好看", "status", "1");
            String markId = mark.get("id").getAsString();
            // Six posts each get two praises and two comments, making 12 of each. The second entry
            // of each pair is ten minutes later, so newest first puts 1002's praise and 1001's
            // comment on post 6 at the top.
            add("praises", "targetType", "mark", "targetId", markId, "memberId", "1001", "time", "2026-12-16 10:0" + i + ":00");
            add("praises", "targetType", "mark", "targetId", markId, "memberId", "1002", "time", "2026-12-16 10:1" + i + ":00");
            add("comments", "markId", markId, "memberId", "1002", "commentContent", "第" + i + "晚也去了", "commentTime", "2026-12-16 11:0" + i + ":00");
            add("comments", "markId", markId, "memberId", "1001", "commentContent", "拍得真好" + i, "commentTime", "2026-12-16 11:1" + i + ":00");
        }
        add("chats", "chatId", me.compareTo("1002") < 0 ? me + "_1002" : "1002_" + me, "fromMemberId", "1002", "toMemberId", me, "chatContext", "灯会见！",
                "chatType", "1", "gmtCreate", "2026-12-16 12:00:00", "chatStatus", "0");
        for (int i = 1; i <= 10; i++) {
            // i % 10 keeps the minute to one digit, so notice 10 is stamped 09:00, the earliest of
            // the ten.
            add("systemMessages", "memberId", me, "nickName", "小镇官方", "messageContent", "通知" + i, "sendTime", "2026-12-16 09:0" + (i % 10) + ":00");
        }

        Fragment mine = openMine(main);
        // 36 unread is 12 praises + 12 comments + 1 letter + 11 notices, where the eleventh is the
        // notice for everyone that the system tab shows last.
        waitUntil("the unread count", () -> "36".equals(text(mine.getView(), R.id.tv_msg_num)));
        readyToClick();
        mine.getView().findViewById(R.id.fl_info).performClick();
        InfoActivity info = waitForStarted(InfoActivity.class);
        ViewPager pager = info.findViewById(R.id.view_pager);

        // Replies: newest first, ten a page, then the rest after the last one shown.
        RecyclerView replies = list(pager, InfoActivity.TAB_REPLY);
        waitUntil("the replies", () -> rows(replies) == 10 && shows(replies, "拍得真好6"));
        // Twelve replies load as ten on the first page and two after it; the oldest, 第1晚也去了 at
        // 11:01, comes on the second page.
        nextPage(replies, 12);
        waitUntil("the last reply", () -> shows(replies, "第1晚也去了"));

        // A reply from the list goes to the backend as a comment on the member's post.
        replies.getChildAt(0).findViewById(R.id.tv_reply_content).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment)).setText("谢谢！");
        input.findViewById(R.id.tv_send).performClick();
        waitUntil("the reply to be sent", () -> "回复成功".equals(lastToast()));
        List<JsonObject> mine1 = backend.store().match("comments", "memberId", me, "commentContent", "谢谢！");
        assertEquals(1, mine1.size());
        // The first row is 1001's comment on post 6, so the reply is stored with 1001 as the
        // parent member.
        assertEquals("1001", mine1.get(0).get("parentMemberId").getAsString());

        // An item opens the post.
        Intent post = tap(replies.getChildAt(0).findViewById(R.id.ll_punch));
        assertEquals(PunchDetailActivity.class.getName(), post.getComponent().getClassName());
        // The sixth post added is post 6, the one the newest reply belongs to.
        String lastMark = backend.store().match("marks", "memberId", me).get(5).get("id").getAsString();
        assertEquals(lastMark, post.getStringExtra("markId"));

        // Praises.
        tab(info, InfoActivity.TAB_PRAISE);
        RecyclerView praises = list(pager, InfoActivity.TAB_PRAISE);
        waitUntil("the praises", () -> rows(praises) == 10 && shows(praises, "灯会第6晚"));
        nextPage(praises, 12);
        // Row 11 is the oldest praise, 1001's at 10:01 on post 1, which was the first post added.
        Intent praised = tap(praises.getChildAt(11).findViewById(R.id.ll_punch));
        assertEquals(backend.store().match("marks", "memberId", me).get(0).get("id").getAsString(), praised.getStringExtra("markId"));

        // Letters: an item opens the dialogue with that member.
        tab(info, InfoActivity.TAB_LETTER);
        RecyclerView letters = list(pager, InfoActivity.TAB_LETTER);
        waitUntil("the letter", () -> rows(letters) == 1 && shows(letters, "灯会见！"));

        Intent chat = tap(letters.getChildAt(0));
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The extras are checked only for containing 1002, not under a given key.
        assertTrue(chat.getExtras().toString(), chat.getExtras().toString().contains("1002"));

        // System messages: the member's and everyone's.
        tab(info, InfoActivity.TAB_SYSTEM);
        RecyclerView system = list(pager, InfoActivity.TAB_SYSTEM);
        waitUntil("the system messages", () -> rows(system) == 10 && shows(system, "通知10"));
        // The ten seeded notices fill the first page, and the notice for everyone arrives on the
        // second, making 11.
        nextPage(system, 11);
        waitUntil("everyone's notice", () -> shows(system, "欢迎来到云溪小镇！冬季灯会每晚18:00开始。"));
    }
}
