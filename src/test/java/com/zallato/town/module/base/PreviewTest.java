package com.zallato.town.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.editor.bean.AlivcEditOutputParam;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.home.punch.PunchActivity;
import com.zallato.town.pub.adapter.PreviewAdapter2;
import com.zallato.town.pub.util.BusinessUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/** The preview from the punch screen's media grid: it pages through the videos, the video going to the player. */
public class PreviewTest extends TownTestBase {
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


    private static File file(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(name.getBytes());
        }
        return f;
    }

    @Test
    public void thePunchGridsVideosPageInThePreview() throws Exception {
        MainActivity main = startSignedIn("13719000050");
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        click(main, R.id.ll_punch);
        PunchActivity punch = waitForStarted(PunchActivity.class);
        // The video editor hands back its output, as it does after an import.
        File one = file("one.mp4");
        File two = file("two.mp4");
        EventBus.getDefault().post(new AlivcEditOutputParam(one.getPath(), file("one.jpg").getPath()));
        EventBus.getDefault().post(new AlivcEditOutputParam(two.getPath(), file("two.jpg").getPath()));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = ReflectionHelpers.getField(punch, "recyclerView");
        grid.getChildAt(1).findViewById(R.id.cl_img).performClick();
        PreviewActivity2 preview = waitForStarted(PreviewActivity2.class);
        TextView index = preview.findViewById(R.id.tv_index);
        assertEquals("2 / 2", index.getText().toString());
        PreviewAdapter2 adapter = ReflectionHelpers.getField(preview, "adapter");
        AliyunVodPlayerView player = adapter.getPlayingView();
        assertEquals(two.getPath(), ReflectionHelpers.getField(ReflectionHelpers.getField(player, "source"), "uri"));
        assertTrue(player.isPlaying());

        ((com.youth.banner.Banner) preview.findViewById(R.id.banner)).getViewPager2().setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 / 2", index.getText().toString());
    }
}
