package com.zallato.town.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.home.search.SearchActivity;
import com.zallato.town.pub.util.BusinessUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The home tab's video-record entry: the recorder is a device whose stand-in opens nothing. */
public class VideoRecordEntryTest extends TownTestBase {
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
    public void theRecordEntryAsksTheRecorderAndTheTabStaysUsable() {
        MainActivity main = startSignedIn("13719000070");
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_home");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        home.getView().findViewById(R.id.iv_plus).performClick();
        assertNotNull(ReflectionHelpers.getStaticField(AlivcSvideoRecordActivity.class, "lastParam"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();

        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        home.getView().findViewById(R.id.iv_search).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
