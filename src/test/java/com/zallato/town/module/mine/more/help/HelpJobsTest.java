/*
 * Robolectric test of the help screen opened from the mine tab. The backend's FAQ types become
 * tabs of a ViewPager, and each page lists its questions in a RecyclerView whose rows expand their
 * answers on tap. Online service opens a web page at an address the backend gives, and a deep link
 * reaches the same screen.
 */
package com.zallato.town.module.mine.more.help;

import static org.junit.Assert.assertEquals;

import static com.zallato.town.module.mine.MineJobsTest.openMine;
import static com.zallato.town.module.mine.MineJobsTest.readyToClick;
import static com.zallato.town.module.mine.MineJobsTest.text;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.base.WebViewActivity;
import com.zallato.town.pub.adapter.BasePagerAdapter;
import com.zallato.town.pub.util.BusinessUtil;

import org.junit.After;
import org.junit.Test;

public class HelpJobsTest extends TownTestBase {

    @After
    public void leaveClicksReady() {
        readyToClick();
    }

    @Test
    public void helpShowsTheFaqTypesAsTabsAndTheirQuestionsExpand() {
        MainActivity main = startSignedIn("13717000021");
        openMine(main);
        readyToClick();
        click(main, R.id.ll_help);
        HelpActivity help = waitForStarted(HelpActivity.class);

        SlidingTabLayout tabs = help.findViewById(R.id.layout_tab);
        ViewPager pager = help.findViewById(R.id.view_pager);
        // The adapter may still be null or empty until the FAQ types arrive, so both the null
        // check and the count of two are waited for.
        waitUntil("the FAQ types", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("购票问题", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("会员问题", pager.getAdapter().getPageTitle(1).toString());

        // getItem on BasePagerAdapter gives the fragment of page 0, whose view holds that type's
        // question list.
        HelpFragment first = (HelpFragment) ((BasePagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView questions = first.getView().findViewById(R.id.common_recycler_view);
        // The first type has two questions, and their rows are waited for until they are laid out.
        waitUntil("the questions of the first type", () -> questions.getChildCount() == 2);
        View row = questions.getChildAt(0);
        assertEquals("如何退票？", text(row, R.id.tv_name));
        // A row's answer stays hidden until its question is tapped, and then it shows the answer
        // text.
        assertEquals(View.GONE, row.findViewById(R.id.fl_desc).getVisibility());
        row.findViewById(R.id.tv_name).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.fl_desc).getVisibility());
        assertEquals("未使用的门票可在订单详情中申请退款。", text(row, R.id.tv_desc));

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        HelpFragment second = (HelpFragment) ((BasePagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView others = second.getView().findViewById(R.id.common_recycler_view);
        // The second type's page loads its own single question, so its list is waited for
        // separately.
        waitUntil("the questions of the second type", () -> others.getChildCount() == 1
                && "如何开通会员？".equals(text(others.getChildAt(0), R.id.tv_name)));
        assertEquals(1, pager.getCurrentItem());

        // Online service opens the customer-service page at the address that the backend gives.
        readyToClick();
        click(help, R.id.ll_service_online);
        assertEquals("https://kefu.town-test.example/chat", waitForStarted(WebViewActivity.class).getIntent().getStringExtra("WebUrl"));

        // The deep link of an advert or notice opens help too.
        BusinessUtil.handleDeepLink(main, "sstown://link?jumpType=7");
        waitForStarted(HelpActivity.class);
    }
}
