package com.zallato.town.module.base.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.pub.util.BusinessUtil;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.junit.Before;
import org.junit.After;
import org.robolectric.shadows.ShadowWebView;

/** The web jump screen, which nothing in the app opens: by its start methods, while signed in. */
public class WebJumpTest extends TownTestBase {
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
    public void itLoadsItsUrlOrItsWrappedContent() {
        MainActivity main = startSignedIn("13719000040");
        WebJumpActivity.startWebUrl(main, "https://h5.example/town/guide.html", "小镇攻略");
        WebJumpActivity page = waitForStarted(WebJumpActivity.class);
        WebView view = page.findViewById(R.id.web_view);
        assertEquals("https://h5.example/town/guide.html", shadowOf(view).getLastLoadedUrl());

        WebJumpActivity.startContent(main, "<p>冬季灯会每晚七点开始</p>");
        WebJumpActivity content = waitForStarted(WebJumpActivity.class);
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf((WebView) content.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL();
        assertEquals(BusinessUtil.wrapHtml("<p>冬季灯会每晚七点开始</p>"), loaded.data);
        assertEquals("text/html", loaded.mimeType);
        assertEquals("详情", ((TextView) content.findViewById(R.id.common_tv_tool_bar_title)).getText().toString());
    }
}
