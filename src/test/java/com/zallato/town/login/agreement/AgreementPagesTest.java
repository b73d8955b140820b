/*
 * Checks that the agreement links open the right pages under Robolectric. openLink finds the
 * single clickable span over a title inside a spanned TextView, clicks it, waits for the web
 * screen and reads the URL its WebView last loaded. The first test finds the consent text among
 * the dialogs the splash screen showed, then starts the agreement screen directly to check its
 * toolbar title. The second test reads both links from the login screen's rules text.
 */
package com.zallato.town.login.agreement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.login.LoginActivity;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.pub.constant.Constants;
import com.zallato.town.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AgreementPagesTest extends TownTestBase {
    private static final String PRIVACY_ON_CONSENT = "https://h5.example/protocol/PrivateProtocolAgreement_V2.0.html";
    private static final String PRIVACY_ON_LOGIN = "https://h5.example/h5/Protocol/PrivateProtocolAgreement_V2.0.html";

    /** Taps the link on the title in the text, as a finger on it would, and returns the URL the web page loads. */
    private static String openLink(TextView text, String title) {
        Spanned spanned = (Spanned) text.getText();
        // indexOf gives the title's first character, so adding one lands the query inside the
        // title. getSpans with equal start and end returns the spans covering that position. A
        // title that is not found gives -1, so the query falls on position 0.
        int inTitle = spanned.toString().indexOf(title) + 1;
        ClickableSpan[] links = spanned.getSpans(inTitle, inTitle, ClickableSpan.class);
        // Exactly one span must cover the title: overlapping links, or none, fail here before any
        // click is made.
        assertEquals("links on " + title, 1, links.length);
        links[0].onClick(text);
        WebActivity page = waitForStarted(WebActivity.class);
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private static String toolbarTitle(Activity activity) {
        return ((TextView) activity.findViewById(R.id.common_tv_tool_bar_title)).getText().toString();
    }

    @Test
    public void agreementPagesOpenWithWhatTheyAreGiven() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        TextView consent = null;
        // The consent dialog, whatever a late reply to another screen may have shown after it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The loop keeps the last shown dialog that has the content view. A later dialog
            // without that view does not replace the match, and if no dialog has it, consent stays
            // null.
            if (dialog.findViewById(R.id.tv_content) != null) {
                consent = dialog.findViewById(R.id.tv_content);
            }
        }
        assertEquals(PRIVACY_ON_CONSENT, openLink(consent, "《隐私政策》"));

        AgreementActivity.start(RuntimeEnvironment.getApplication(), "会员服务协议");
        assertEquals("会员服务协议", toolbarTitle(waitForStarted(AgreementActivity.class)));
    }

    @Test
    public void theLoginRulesLinkEachTitleToItsOwnPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView rules = login.findViewById(R.id.tv_privacy);
        assertEquals(Constants.MEMBER_SERVICE_URL, openLink(rules, "《青禾乐园会员服务协议》"));
        assertEquals(PRIVACY_ON_LOGIN, openLink(rules, "《隐私政策》"));
    }
}
