/*
 * Opens the map screen from the noodle shop's location icon on a device whose location is allowed
 * and seeded. It checks the format tabs, the shop's facility and its detail, and the member's
 * position. It then switches to the play tab, taps that tab's single marker, and follows its
 * detail to the play screen. facilityOf reads a marker's facility name from the extra bundle each
 * overlay carries.
 */
package com.zallato.town.module.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.google.android.material.tabs.TabLayout;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.home.HomeJobsTest;
import com.zallato.town.module.home.food.FoodJobsTest;
import com.zallato.town.module.home.food.FoodShopActivity;
import com.zallato.town.module.home.play.PlayActivity;
import com.zallato.town.pub.http.impl.map.pojo.MapFacilityPoJo;
import com.zallato.town.pub.util.BusinessUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class MapJobsTest extends TownTestBase {

    /**
     * Each overlay's extra bundle is expected to hold its MapFacilityPoJo under "facilityPoJo";
     * the cast fails for an overlay without one.
     */
    private static String facilityOf(Overlay overlay) {
        return ((MapFacilityPoJo) overlay.getExtraInfo().getSerializable("facilityPoJo")).getShopName();
    }

    @Test
    public void mapFromAShopShowsFormatTabsFacilityMarkersAndAMarkersDetailAndTheMembersPosition() {
        // The device: location allowed, and a last known position near the town.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2745);
        here.setLongitude(120.1560);
        // Setting the time to now gives the fix a current timestamp.
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // The same fix is set for both the GPS and network providers, so either one answers
        // 30.2745, 120.1560.
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        FoodShopActivity shop = FoodJobsTest.openNoodleShop("13712000071");
        // Lets the shop screen's requests finish before its location icon is tapped.
        waitForReplies();
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        click(shop, R.id.iv_location);
        MapActivity map = waitForStarted(MapActivity.class);
        TabLayout tabs = map.findViewById(R.id.layout_tab);
        // The map is read from the screen's private field so its overlays and location data can be
        // checked.
        BaiduMap baiduMap = ReflectionHelpers.getField(map, "baiduMap");
        // The shop's format tab is chosen and the shop's facility shown selected, with its detail.
        waitUntil("the food facilities", () -> tabs.getTabCount() == 4 && baiduMap.getOverlays().size() == 2
                && "溪畔面馆".equals(((TextView) map.findViewById(R.id.tv_name)).getText().toString()));
        assertTrue(HomeJobsTest.shows(tabs, "游乐"));
        assertEquals("09:00~21:00", ((TextView) map.findViewById(R.id.tv_duration)).getText().toString());
        waitUntil("the member's position", () -> baiduMap.getLocationData() != null);
        // Compares the map's location latitude with the seeded fix to within 1e-6, tying the
        // member's position to the last known location.
        assertEquals(30.2745, baiduMap.getLocationData().latitude, 1e-6);

        // The play tab's facility, tapped on the map, shows its detail; the detail opens its screen.
        tabs.getTabAt(2).select();
        waitUntil("the play facilities", () -> baiduMap.getOverlays().size() == 1);
        List<Overlay> markers = baiduMap.getOverlays();
        assertEquals("星空过山车", facilityOf(markers.get(0)));
        // Fires the map's marker click as a tap on that marker would.
        baiduMap.performMarkerClick((Marker) markers.get(0));
        waitUntil("the facility's detail", () -> "星空过山车".equals(((TextView) map.findViewById(R.id.tv_name)).getText().toString()));
        // Zeroes the rapid-click time again before the detail is tapped.
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        click(map, R.id.ll_detail);
        PlayActivity play = waitForStarted(PlayActivity.class);
        // The play screen fills in its name after starting, so the test waits for 星空过山车 rather
        // than asserting at once.
        waitUntil("the play facility", () -> "星空过山车".equals(((TextView) play.findViewById(R.id.tv_name)).getText().toString()));
    }
}
