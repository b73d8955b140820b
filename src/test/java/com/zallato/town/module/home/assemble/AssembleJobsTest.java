/*
 * Exercises group buying end to end: a member first becomes a 66 member by buying and paying the
 * annual ticket, then opens the group screen from the home tab and creates a group. The tests then
 * add or remove companions through the backend store or the add screen, check the slot names and
 * the free-slot count, follow the share and entry-code screens, and check the deep link's gate for
 * members without the membership. The static helpers are shared by every test and must run in
 * order: start66Member, then openAssembleFromHome, then createGroup.
 */
package com.zallato.town.module.home.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.home.assemble.add.AssembleAddActivity;
import com.zallato.town.module.home.assemble.code.AssembleCodeActivity;
import com.zallato.town.module.home.assemble.share.AssembleShareActivity;
import com.zallato.town.module.mine.ticket.TicketJobsTest;
import com.zallato.town.pub.http.impl.group.pojo.GroupMemberPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Group buying for 66 members: the group, its companions, the share screen and the group's entry codes. */
public class AssembleJobsTest extends TownTestBase {

    /** A 66 member: the annual card bought and paid (it gives a year of 66 membership), seen by the app once the mine tab reloads the member. */
    static MainActivity start66Member(String phone) {
        // Ticket 7006, bought and paid once, is what gives the membership; the mine tab is opened
        // only so the app reloads the member and sees the flag.
        MainActivity main = startSignedIn(phone);
        TicketJobsTest.buyPaidTickets("7006", 1);
        click(main, R.id.ll_mine);
        waitUntil("the 66 membership", () -> GlobalData.getInstance().getUser().getIs66() == 1);
        click(main, R.id.ll_home);
        return main;
    }

    /**
     * The group screen is reached through the home fragment's invite view, and its first replies
     * are awaited so its views hold data before any check.
     */
    static AssembleActivity openAssembleFromHome(MainActivity main) {
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_home");
        home.getView().findViewById(R.id.tv_invite).performClick();
        AssembleActivity assemble = waitForStarted(AssembleActivity.class);
        waitForReplies();
        return assemble;
    }

    /** The names in the group's four slots. */
    static List<String> slots(RecyclerView list) {
        // Reads only the rows the RecyclerView has laid out, so it gives all four slots only while
        // all four rows are attached.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The free-slot count drops from 4 to 3 once the group exists, which is the signal that
     * creation has finished; the group is then the member's first stored group with status "1".
     */
    static JsonObject createGroup(AssembleActivity assemble) {
        click(assemble, R.id.tv_go_in);
        waitUntil("the group", () -> "3".equals(text(assemble, R.id.tv_num)));
        return backend.store().first("groups", "memberId", GlobalData.getInstance().getMemberId(), "status", "1");
    }

    /** Opens the add-companion screen by its start method (nothing in the app calls it) and hands its result back. */
    static AssembleAddActivity openAdd(AssembleActivity assemble, String groupId) {
        AssembleAddActivity.launch(assemble, groupId);
        return waitForStarted(AssembleAddActivity.class);
    }

    @Test
    public void groupFromTheHomeEntryShowsItsMembersAndRemovesACompanion() {
        MainActivity main = start66Member("13714000014");
        AssembleActivity assemble = openAssembleFromHome(main);
        assertEquals("4", text(assemble, R.id.tv_num));
        JsonObject group = createGroup(assemble);
        // A new group shows the owner's nickname in the first slot and the placeholder text in the
        // other three.
        RecyclerView members = assemble.findViewById(R.id.common_recycler_view);
        String owner = GlobalData.getInstance().getUser().getNickName();
        assertEquals(List.of(owner, "待邀请", "待邀请", "待邀请"), slots(members));

        // The companion is written straight into the store rather than through the app; the store
        // gives the object an id, which the final check reads back.
        JsonObject companion = new JsonObject();
        companion.addProperty("groupId", group.get("id").getAsString());
        companion.addProperty("memberType", "2");
        companion.addProperty("nickName", "林小果");
        companion.addProperty("status", "1");
        backend.store().add("groupMembers", companion);
        ((SmartRefreshLayout) assemble.findViewById(R.id.common_layout_swipe_refresh)).autoRefresh();
        waitUntil("the companion", () -> slots(members).contains("林小果"));

        // Child 1 is the companion's slot, right after the owner's; tapping its image shows the
        // cancel popup that the screen holds in its cancelPopup field.
        members.getChildAt(1).findViewById(R.id.iv_img).performClick();
        PopupWindow cancel = ReflectionHelpers.getField(assemble, "cancelPopup");
        assertTrue(cancel.isShowing());
        cancel.getContentView().performClick();
        waitUntil("the companion removed", () -> !slots(members).contains("林小果"));
        assertEquals("取消成功", lastToast());
        assertNull(backend.store().get("groupMembers", companion.get("id").getAsString()));
    }

    @Test
    public void companionAddedByNameAndTypeShowsInTheGroup() {
        MainActivity main = start66Member("13714000015");
        AssembleActivity assemble = openAssembleFromHome(main);
        JsonObject group = createGroup(assemble);
        AssembleAddActivity add = openAdd(assemble, group.get("id").getAsString());
        // Choosing the elder option makes the saved record carry member type "3", as checked after
        // the save.
        click(add, R.id.ll_olden);
        type(add, R.id.et_name, "林奶奶");
        click(add, R.id.tv_save);
        waitUntil("the save", add::isFinishing);

        JsonObject added = backend.store().first("groupMembers", "groupId", group.get("id").getAsString(), "nickName", "林奶奶");
        assertEquals("3", added.get("memberType").getAsString());
        // The add screen was started for a result, so handing RESULT_OK back makes the group
        // screen reload; the free-slot count then falls from 3 to 2.
        shadowOf(assemble).receiveResult(new Intent(assemble, AssembleAddActivity.class), Activity.RESULT_OK, null);
        RecyclerView members = assemble.findViewById(R.id.common_recycler_view);
        waitUntil("the new companion", () -> slots(members).contains("林奶奶"));
        assertEquals("2", text(assemble, R.id.tv_num));
    }

    @Test
    public void companionWithoutANameIsCheckedByTheScreen() {
        MainActivity main = start66Member("13714000016");
        AssembleActivity assemble = openAssembleFromHome(main);
        JsonObject group = createGroup(assemble);
        AssembleAddActivity add = openAdd(assemble, group.get("id").getAsString());
        click(add, R.id.ll_children);
        click(add, R.id.tv_save);
        assertEquals("请填写同游人姓名", lastToast());
        // Still one record for the group, the count it had before the save, so the empty name
        // stopped the save before any request.
        assertEquals(1, backend.store().match("groupMembers", "groupId", group.get("id").getAsString()).size());
    }

    @Test
    public void shareScreenListsEndedGroupsStartsANewOneAndShowsAGroupsTicketsAsQrCodes() throws Exception {
        MainActivity main = start66Member("13714000017");
        AssembleActivity assemble = openAssembleFromHome(main);
        JsonObject ended = createGroup(assemble);
        // A day has passed: the group's time is up.
        ended.addProperty("validTime", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA)
                .format(new java.util.Date(System.currentTimeMillis() - 86400000L)) + " 23:59:59");

        click(assemble, R.id.iv_invite_record);
        AssembleShareActivity share = waitForStarted(AssembleShareActivity.class);
        RecyclerView records = share.findViewById(R.id.common_recycler_view);
        waitUntil("the ended group", () -> ((BaseQuickAdapter<?, ?>) records.getAdapter()).getData().size() == 1);
        assertEquals("已结束", ((TextView) records.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());

        // Sharing starts a new group; the share itself goes to WeChat's stand-in, which takes nothing.
        click(share, R.id.tv_share);
        // Tapping share creates a new group whose group time fills this view; the screen staying
        // open shows that the share call did not finish it.
        waitUntil("the new group", () -> !text(share, R.id.tv_time).isEmpty());
        JsonObject group = backend.store().first("groups", "memberId", GlobalData.getInstance().getMemberId(), "status", "1");
        assertEquals(group.get("groupTime").getAsString(), text(share, R.id.tv_time));
        assertFalse(share.isFinishing());

        // Row 0 opens the entry-code screen, which must show the member's first stored ticket by
        // name and its ticket code as the QR image's text.
        records.getChildAt(0).performClick();
        AssembleCodeActivity code = waitForStarted(AssembleCodeActivity.class);
        waitUntil("the group's ticket", () -> !text(code, R.id.tv_name).isEmpty());
        JsonObject ticket = backend.store().first("memberTickets", "memberId", GlobalData.getInstance().getMemberId());
        assertEquals(ticket.get("ticketName").getAsString(), text(code, R.id.tv_name));
        assertEquals(ticket.get("ticketCode").getAsString(), TicketJobsTest.qrText(code.findViewById(R.id.iv_code)));
    }

    @Test
    public void deepLinkKeepsAMemberWhoIsNot66Out() {
        MainActivity main = startSignedIn("13714000018");
        // Jump type 3 leads to the group screen only for 66 members; this member has no paid
        // annual ticket, so only the toast appears.
        BusinessUtil.handleDeepLink(main, "sstown://link?jumpType=3");
        assertEquals("主人，开通66会员才可分享好友~", lastToast());
        Intent next;
        // Drains every started-activity intent, so the test passes both when nothing started and
        // when only other screens did.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(AssembleActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }
}
