/*
 * Exercises the home tab against the test backend and provides helpers that other tests reuse. The
 * helpers reach private fields by reflection: home finds the home fragment by its tag, page waits
 * for the pager's list of child fragments, and adapter takes a screen's list adapter. clickRow
 * taps a bound row after clearing the click guard. nextStarted and clearStarted read and drain
 * Robolectric's queue of started intents, so each assertion pairs a tap with the start it caused.
 * The tests cover the feed, menus, praising a mark, banners, each pager page, feed paging, an
 * ended session and the strategy page.
 */
package com.zallato.town.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.login.LoginActivity;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.module.home.article.ArticleActivity;
import com.zallato.town.module.map.MapActivity;
import com.zallato.town.module.home.child.HomeChildFragment;
import com.zallato.town.module.home.comment.detail.CommentDetailActivity;
import com.zallato.town.module.home.food.FoodShopActivity;
import com.zallato.town.module.home.hotel.HotelActivity;
import com.zallato.town.module.home.play.PlayActivity;
import com.zallato.town.module.home.punch.detail.PunchDetailActivity;
import com.zallato.town.module.home.search.SearchActivity;
import com.zallato.town.module.home.strategy.StrategyActivity;
import com.zallato.town.module.mine.more.info.MineInfoActivity;
import com.zallato.town.module.splash.vip.renew.RenewActivity;
import com.zallato.town.pub.http.impl.home.pojo.InfomationPoJo;
import com.zallato.town.pub.http.impl.punch.pojo.MarkDetailPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class HomeJobsTest extends TownTestBase {

    public static HomeFragment3 home(MainActivity main) {
        return (HomeFragment3) main.getSupportFragmentManager().findFragmentByTag("main_home");
    }

    /** The home tab's page at the index, once the pager is built. */
    public static HomeChildFragment page(HomeFragment3 home, int index) {
        // The fragments field stays null until the pager is built, so this waits for it instead of
        // reading it at once. Index 0 is the feed and index 1 the main topic's page in these
        // tests.
        waitUntil("the home pages", () -> ReflectionHelpers.getField(home, "fragments") != null);
        List<HomeChildFragment> pages = ReflectionHelpers.getField(home, "fragments");
        return pages.get(index);
    }

    @SuppressWarnings("unchecked")
    public static BaseQuickAdapter<Object, ?> adapter(Object screen) {
        return (BaseQuickAdapter<Object, ?>) ReflectionHelpers.getField(screen, "adapter");
    }

    public static int indexOfInfo(BaseQuickAdapter<Object, ?> adapter, String id) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Every item is cast to InfomationPoJo, so this only suits adapters holding those; the
            // result is -1 when no item has the id.
            if (id.equals(((InfomationPoJo) adapter.getData().get(i)).getId())) {
                return i;
            }
        }
        return -1;
    }

    /** The class name of the next activity that the app started, or null. */
    public static String nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null both when nothing was started and when the intent had no component, such as an
        // implicit action intent.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    public static void clearStarted() {
        // Each call takes one intent off the queue, so looping until null empties it. Unlike
        // nextStarted, this does not idle the looper first, so starts still waiting there survive
        // the drain.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** Clicks the row shown at the adapter position (header rows counted), as a tap on it. */
    public static void clickRow(BaseQuickAdapter<?, ?> adapter, int position) {
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        // Only positions present in the adapter's boundHolders map can be tapped. A position with
        // no holder fails with its number in the message.
        java.util.Map<Integer, ? extends RecyclerView.ViewHolder> holders = ReflectionHelpers.getField(adapter, "boundHolders");
        assertNotNull("no row shown at " + position, holders.get(position));
        holders.get(position).itemView.performClick();
        // Idling runs what the click posted, so any started activity is on the queue by the time
        // the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean shows(View view, String text) {
        // Hidden or gone views never match, and since the recursion stops here, neither do any of
        // their children.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Matches on contains, so a TextView with other text around the wanted words still counts.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void homeFeedShowsTheBackendsPagesPraisesAMarkAndOpensEachItemsScreen() {
        MainActivity main = startSignedIn("13712000001");
        String memberId = GlobalData.getInstance().getMemberId();
        HomeFragment3 home = home(main);
        BaseQuickAdapter<Object, ?> feed = adapter(page(home, 0));
        // Waits for the three items the backend returns for the first feed page.
        waitUntil("the feed", () -> feed.getData().size() == 3);
        waitUntil("menus and report", () -> shows(home.getView(), "门票")
                && shows(home.getView(), "2026年第三季度游客服务报告"));
        assertEquals("汤头浓郁，面很筋道。", ((TextView) feed.getViewByPosition(indexOfInfo(feed, "8101"), R.id.tv_desc)).getText().toString());

        // The menu cells 门票 酒店 美食 地图 follow their links.
        BaseQuickAdapter<Object, ?> menus = ReflectionHelpers.getField(home, "menuAdapter");
        // Expected screens in menu order for the four cells; clickRow taps cell i, and its start
        // is compared with screens[i].
        String[] screens = {WebActivity.class.getName(), HotelActivity.class.getName(), FoodShopActivity.class.getName(),
                MapActivity.class.getName()};
        clearStarted();
        for (int i = 0; i < screens.length; i++) {
            clickRow(menus, i);
            assertEquals(screens[i], nextStarted());
        }

        // The mark of row 8103 is praised and the praise taken back, through the backend.
        int mark = indexOfInfo(feed, "8103");
        // The count is read before the first tap so each step is checked relative to it: praising
        // adds one, and taking the praise back returns to the starting value.
        int before = Integer.parseInt(((TextView) feed.getViewByPosition(mark, R.id.tv_praise_num)).getText().toString());
        feed.getViewByPosition(mark, R.id.ll_praise).performClick();
        waitForReplies();
        // The praise is stored under the mark's own id, 9102, not under the feed row's id, 8103.
        assertNotNull(backend.store().first("praises", "targetType", "mark", "targetId", "9102", "memberId", memberId));
        assertEquals(String.valueOf(before + 1), ((TextView) feed.getViewByPosition(mark, R.id.tv_praise_num)).getText().toString());
        feed.getViewByPosition(mark, R.id.ll_praise).performClick();
        waitForReplies();
        assertNull(backend.store().first("praises", "targetType", "mark", "targetId", "9102", "memberId", memberId));
        assertEquals(String.valueOf(before), ((TextView) feed.getViewByPosition(mark, R.id.tv_praise_num)).getText().toString());

        // The two advert banners show the home adverts; a tap follows the advert's link.
        clearStarted();
        // Each banner adapter must hold exactly one advert before its image is tapped. The first
        // banner leads to an article and the second to a play page.
        waitUntil("the banners", () -> home.bannerAdapter != null && home.bannerAdapter.getRealCount() == 1
                && home.banner2Adapter != null && home.banner2Adapter.getRealCount() == 1);
        home.getView().findViewById(R.id.banner).findViewById(R.id.iv_img).performClick();
        assertEquals(ArticleActivity.class.getName(), nextStarted());
        home.getView().findViewById(R.id.banner2).findViewById(R.id.iv_img).performClick();
        assertEquals(PlayActivity.class.getName(), nextStarted());

        // Each row opens its screen.
        clickRow(feed, indexOfInfo(feed, "8101"));
        assertEquals(CommentDetailActivity.class.getName(), nextStarted());
        clickRow(feed, indexOfInfo(feed, "8102"));
        assertEquals(ArticleActivity.class.getName(), nextStarted());
        clickRow(feed, mark);
        assertEquals(PunchDetailActivity.class.getName(), nextStarted());

        // The main topic's page lists its marks (a mark opens its punch detail) under the recommended topics.
        HomeChildFragment topicPage = page(home, 1);
        BaseQuickAdapter<Object, ?> marks = adapter(topicPage);
        ((androidx.viewpager.widget.ViewPager) home.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        waitUntil("the topic page", () -> marks.getData().size() >= 2);
        assertTrue(shows(topicPage.getView(), "#过山车挑战#"));
        assertEquals("9001", ((MarkDetailPoJo) marks.getData().get(0)).getThemeId());
        // The marks list has header rows above the marks, so the first mark sits at the header
        // count, not at 0.
        clickRow(marks, marks.getHeaderLayoutCount());
        assertEquals(PunchDetailActivity.class.getName(), nextStarted());

        // The play, food and hotel pages list the backend's places, each opening its screen.
        BaseQuickAdapter<Object, ?> play = adapter(page(home, 2));
        ((androidx.viewpager.widget.ViewPager) home.getView().findViewById(R.id.view_pager)).setCurrentItem(2);
        // Only that a list arrived matters here; row 0 is tapped whatever it holds.
        waitUntil("the play page", () -> play.getData().size() > 0);
        clickRow(play, 0);
        assertEquals(PlayActivity.class.getName(), nextStarted());
        BaseQuickAdapter<Object, ?> food = adapter(page(home, 3));
        ((androidx.viewpager.widget.ViewPager) home.getView().findViewById(R.id.view_pager)).setCurrentItem(3);
        waitUntil("the food page", () -> food.getData().size() > 0);
        clickRow(food, 0);
        assertEquals(FoodShopActivity.class.getName(), nextStarted());
        BaseQuickAdapter<Object, ?> hotels = adapter(page(home, 4));
        ((androidx.viewpager.widget.ViewPager) home.getView().findViewById(R.id.view_pager)).setCurrentItem(4);
        waitUntil("the hotel page", () -> hotels.getData().size() > 0);
        clickRow(hotels, 0);
        assertEquals(HotelActivity.class.getName(), nextStarted());

        // The header's entries.
        click(main, R.id.fl_head);
        assertEquals(MineInfoActivity.class.getName(), nextStarted());
        click(main, R.id.iv_search);
        assertEquals(SearchActivity.class.getName(), nextStarted());
        click(main, R.id.tv_invite);
        assertEquals(RenewActivity.class.getName(), nextStarted());
        // The video recorder is a device stand-in: it opens nothing.
        home.startRecord();
        assertNull(nextStarted());
    }

    @Test
    public void feedLoadMoreStopsAtTheLastPageAndPullDownStartsAgain() {
        MainActivity main = startSignedIn("13712000002");
        HomeChildFragment page = page(home(main), 0);
        BaseQuickAdapter<Object, ?> feed = adapter(page);
        waitUntil("the feed", () -> feed.getData().size() == 3);
        BaseLoadMoreModule more = feed.getLoadMoreModule();
        // The list is short: scrolled to its end it asks for page 2, which the backend answers empty.
        ((RecyclerView) page.getView().findViewById(R.id.common_recycler_view)).scrollBy(0, 100000);
        // The load-more module's private status reaches STATUS_END once the backend answers page 2
        // with no items.
        waitUntil("the last page", () -> (int) ReflectionHelpers.getField(more, "status") == BaseLoadMoreView.STATUS_END);
        // Forcing another load after the end must change nothing: the list keeps three items and
        // the module does not stay loading.
        more.loadMoreToLoading();
        waitForReplies();
        assertEquals(3, feed.getData().size());
        assertFalse(more.isLoading());

        // Pulling the home tab down reloads its pages from the first page: paging starts again.
        HomeFragment3 home = home(main);
        ((RecyclerView) page.getView().findViewById(R.id.common_recycler_view)).scrollBy(0, -100000);
        ((SmartRefreshLayout) home.getView().findViewById(R.id.common_layout_swipe_refresh)).autoRefresh();
        // STATUS_COMPLETE replaces STATUS_END once the refresh has reloaded page 1, so loading
        // more is allowed again.
        waitUntil("the reloaded feed", () -> (int) ReflectionHelpers.getField(more, "status") == BaseLoadMoreView.STATUS_COMPLETE);
        waitForReplies();
        // The reload replaces the list rather than adding to it, so there are still three items.
        assertEquals(3, feed.getData().size());
    }

    @Test
    public void praiseRefusedForAnEndedSessionSendsTheMemberToLogin() {
        MainActivity main = startSignedIn("13712000003");
        String memberId = GlobalData.getInstance().getMemberId();
        BaseQuickAdapter<Object, ?> feed = adapter(page(home(main), 0));
        waitUntil("the feed", () -> feed.getData().size() == 3);
        waitForReplies();
        // The backend ends the member's session (as an expiry would): its answer is 10001.
        ReflectionHelpers.callInstanceMethod(backend, "logout",
                ReflectionHelpers.ClassParameter.from(String.class, memberId));
        feed.getViewByPosition(indexOfInfo(feed, "8103"), R.id.ll_praise).performClick();
        // The refused praise must start the login screen and leave it open, and no praise record
        // may be written.
        assertFalse(waitForStarted(LoginActivity.class).isFinishing());
        assertNull(backend.store().first("praises", "targetType", "mark", "targetId", "9102", "memberId", memberId));
    }

    @Test
    public void strategyEntryLoadsTheStrategyPageFromTheAppConfig() {
        MainActivity main = startSignedIn("13712000004");
        click(main, R.id.tv_strategy);
        StrategyActivity strategy = waitForStarted(StrategyActivity.class);
        WebView web = strategy.findViewById(R.id.common_web_view);
        String url = backend.store().match("appConfigs", "type", "2").get(0).get("configValueOne").getAsString();
        // The page is loaded from the config's URL; a second answer with the same URL has the page's script reload.
        waitUntil("the strategy page", () -> url.equals(shadowOf(web).getLastLoadedUrl())
                || "javascript:strategy_reloadData()".equals(shadowOf(web).getLastLoadedUrl()));
    }
}
