/*
 * Checks the coupon screen after one of the new member's two vouchers is marked used. The first
 * page lists the remaining voucher with its name, amount and foldable rule, and the second tab
 * lists the used one. The screen is then opened in its counting form, whose page titles carry the
 * number of usable and unusable vouchers. Finally the test checks that a deep link also opens the
 * screen.
 */
package com.zallato.town.module.mine.coupon;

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
import com.zallato.town.pub.adapter.BasePagerAdapter;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;

import org.junit.After;
import org.junit.Test;

public class CouponJobsTest extends TownTestBase {

    @After
    public void leaveClicksReady() {
        readyToClick();
    }

    /**
     * Each page is expected to be a CouponFragment whose view already exists; the cast fails on
     * any other page type.
     */
    private static RecyclerView list(ViewPager pager, int page) {
        CouponFragment fragment = (CouponFragment) ((BasePagerAdapter) pager.getAdapter()).getItem(page);
        return fragment.getView().findViewById(R.id.common_recycler_view);
    }

    @Test
    public void couponsListTheMembersVouchersByStateWithTheirDetailAndAmounts() {
        MainActivity main = startSignedIn("13717000031");
        // Of the two vouchers that the backend gave the new member, one was used on an order.
        backend.store().first("memberVouchers", "memberId", GlobalData.getInstance().getMemberId(), "voucherId", "16002")
                .addProperty("voucherStatus", "2");
        openMine(main);
        readyToClick();
        click(main, R.id.ll_coupon);
        CouponActivity coupons = waitForStarted(CouponActivity.class);

        ViewPager pager = coupons.findViewById(R.id.view_pager);
        assertEquals("未使用", pager.getAdapter().getPageTitle(0).toString());
        RecyclerView usable = list(pager, 0);
        waitUntil("the usable voucher", () -> usable.getChildCount() == 1
                && "新人美食券".equals(text(usable.getChildAt(0), R.id.tv_name)));
        assertEquals("5", text(usable.getChildAt(0), R.id.tv_amount));

        // The rule text stays hidden until its row's detail area is tapped, so the wait checks
        // visibility before reading the text.
        usable.getChildAt(0).findViewById(R.id.fl_rule_detail).performClick();
        waitUntil("the voucher's detail", () -> usable.getChildAt(0).findViewById(R.id.tv_rule_detail).getVisibility() == View.VISIBLE);
        assertEquals("限美食街商户使用，每单限用一张", text(usable.getChildAt(0), R.id.tv_rule_detail));

        SlidingTabLayout tabs = coupons.findViewById(R.id.layout_tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        RecyclerView others = list(pager, 1);
        waitUntil("the used voucher", () -> others.getChildCount() == 1 && others.getChildAt(0).findViewById(R.id.tv_name) != null
                && "新人停车券".equals(text(others.getChildAt(0), R.id.tv_name)));
        assertEquals("已使用", text(others.getChildAt(0), R.id.tv_operate));

        // The counting view of the screen, which nothing in the app opens, shows the amounts.
        CouponActivity.launch(main, 1, null);
        CouponActivity counted = waitForStarted(CouponActivity.class);
        ViewPager countedPager = counted.findViewById(R.id.view_pager);
        // The pager adapter is set after the screen starts, so the test waits for it before
        // reading the titles.
        waitUntil("the amounts", () -> countedPager.getAdapter() != null);
        assertEquals("可用优惠券(1)", countedPager.getAdapter().getPageTitle(0).toString());
        assertEquals("不可用优惠券(1)", countedPager.getAdapter().getPageTitle(1).toString());

        // The deep link of an advert or notice opens the coupons too.
        BusinessUtil.handleDeepLink(main, "sstown://link?jumpType=12");
        waitForStarted(CouponActivity.class);
    }
}
