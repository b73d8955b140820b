/*
 * Drives the food page of the home tab from a signed-in start: openNoodleShop finds shop 2001 and
 * opens it, and the test checks the shop screen, its links to the map and evaluations, and a
 * food's detail. CommentJobsTest reuses openNoodleShop. Rows are located by scanning adapter data
 * for an id, then clicked by data index.
 */
package com.zallato.town.module.home.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.home.HomeFragment3;
import com.zallato.town.module.home.HomeJobsTest;
import com.zallato.town.module.home.comment.CommentActivity;
import com.zallato.town.module.home.food.detail.FoodDetailActivity;
import com.zallato.town.module.map.MapActivity;
import com.zallato.town.pub.http.impl.product.pojo.FoodPoJo;
import com.zallato.town.pub.http.impl.home.pojo.ShopPoJo;
import com.zallato.town.pub.util.BusinessUtil;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class FoodJobsTest extends TownTestBase {

    /** The home tab's food page, its shop 2001 opened. */
    public static FoodShopActivity openNoodleShop(String phone) {
        MainActivity main = startSignedIn(phone);
        HomeFragment3 home = HomeJobsTest.home(main);
        // Page 3 of the home fragment is the food page. Its adapter is held before the pager moves
        // to it, and the wait then sees its data arrive.
        BaseQuickAdapter<Object, ?> shops = HomeJobsTest.adapter(HomeJobsTest.page(home, 3));
        ((ViewPager) home.getView().findViewById(R.id.view_pager)).setCurrentItem(3);
        waitUntil("the food page", () -> shops.getData().size() > 0);
        int at = 0;
        // A linear scan for shop id 2001. If it is absent, get runs past the end and throws
        // IndexOutOfBoundsException.
        while (!"2001".equals(((ShopPoJo) shops.getData().get(at)).getId())) {
            at++;
        }
        // at is a data index. clickRow receives it as the row to tap.
        HomeJobsTest.clickRow(shops, at);
        return waitForStarted(FoodShopActivity.class);
    }

    @Test
    public void foodShopShowsItsDetailEvaluationsAndFoodsAndOpensFoodMapAndEvaluations() {
        FoodShopActivity shop = openNoodleShop("13712000051");
        BaseQuickAdapter<Object, ?> foods = HomeJobsTest.adapter(shop);
        waitUntil("the shop's foods", () -> foods.getData().size() > 0);
        View screen = shop.getWindow().getDecorView();
        assertEquals("溪畔面馆", ((TextView) shop.findViewById(R.id.tv_name)).getText().toString());
        // The shop screen shows the seeded evaluation text and the signature dish, which are
        // loaded together with the food list.
        assertTrue(HomeJobsTest.shows(screen, "汤头浓郁，面很筋道。"));
        assertTrue(HomeJobsTest.shows(screen, "招牌牛肉面"));

        // Zeroes the static lastClickTime before the location tap, because plain click is used
        // here rather than a guarded helper.
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        click(shop, R.id.iv_location);
        // nextStarted gives the class name of the next started activity, so the map and
        // evaluations screens are checked without waiting for them to start.
        assertEquals(MapActivity.class.getName(), HomeJobsTest.nextStarted());
        ((View) ReflectionHelpers.getField(shop, "footerView")).performClick();
        assertEquals(CommentActivity.class.getName(), HomeJobsTest.nextStarted());

        int at = 0;
        // Scans the foods for product 3001. If it is missing, get throws as in openNoodleShop.
        while (!"3001".equals(((FoodPoJo) foods.getData().get(at)).getProductId())) {
            at++;
        }
        HomeJobsTest.clickRow(foods, at);
        FoodDetailActivity food = waitForStarted(FoodDetailActivity.class);
        waitUntil("the food's detail", () -> "招牌牛肉面".equals(((TextView) food.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("溪畔面馆", ((TextView) food.findViewById(R.id.tv_shop)).getText().toString());
        // The price text with ".00" removed must read "28": "28.00" passes, "28.50" does not.
        assertEquals("28", ((TextView) food.findViewById(R.id.tv_price)).getText().toString().replace(".00", ""));
        waitForReplies();
        // recommendAdapter is read by reflection once replies are drained and must hold at least
        // one item.
        BaseQuickAdapter<Object, ?> recommended = ReflectionHelpers.getField(food, "recommendAdapter");
        assertTrue(recommended.getData().size() > 0);
    }
}
