package com.zallato.town;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.junit.Before;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;

/** The test screen, which nothing opens: by its intent, while signed in. */
public class TestActivityTest extends TownTestBase {
    /**
     * The rapid-click guard keeps its time across tests, on a clock that starts again: reset before and after;
     * and the posts left on the main looper (ButterKnife's click debounce is let go by one) are run.
     */
    @Before
    @After
    public void resetTheClickGuard() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(com.zallato.town.pub.util.BusinessUtil.class, "lastClickTime", 0L);
    }


    @Test
    public void itShowsItsFourPages() {
        MainActivity main = startSignedIn("13719000080");
        main.startActivity(new Intent(main, TestActivity.class));
        TestActivity test = waitForStarted(TestActivity.class);
        assertEquals("测试", ((TextView) test.findViewById(R.id.common_tv_tool_bar_title)).getText().toString());
        Banner banner = test.findViewById(R.id.recycler_view_topic_1);
        assertEquals(4, banner.getViewPager2().getAdapter().getItemCount());
    }
}
