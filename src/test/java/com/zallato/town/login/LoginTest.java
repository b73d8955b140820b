/*
 * Checks the login screen against the backend in both its modes, SMS code and password. Each test
 * opens the screen with the agreement ticked, types into its fields and taps login. It then waits
 * either for the main screen, comparing the stored session with the backend's token record, or for
 * the backend's error toast with no token stored. One test also drops the GlobalData singleton to
 * see the session survive a new instance.
 */
package com.zallato.town.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.cynetix.core.widget.ACheckBox;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

public class LoginTest extends TownTestBase {

    /**
     * Login is refused while the agreement box is unticked, so every test starts with it ticked;
     * the code-login test unticks it to show this.
     */
    private LoginActivity openLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ACheckBox) login.findViewById(R.id.acbCheckRule)).setChecked(true);
        return login;
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensMain() throws Exception {
        LoginActivity login = openLogin();
        // The screen opens in code mode; this tap switches it to password mode.
        click(login, R.id.tv_login_type);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "walker1001");
        click(login, R.id.tv_login);

        MainActivity main = waitForStarted(MainActivity.class);
        assertNotNull(main);
        // 1001 is the id the backend holds for this phone and password, and the token it issued
        // maps back to the same id.
        assertEquals("1001", GlobalData.getInstance().getMemberId());
        assertEquals("1001", backend.memberIdOf(GlobalData.getInstance().getToken()));
        assertEquals("13800000001", GlobalData.getInstance().getUser().getMobile());

        // A restart of the app (a new GlobalData) finds the same session in the preferences.
        Field instance = GlobalData.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field makes the next getInstance build a fresh GlobalData, which has
        // only what was stored to read from.
        instance.set(null, null);
        assertEquals("1001", GlobalData.getInstance().getMemberId());
        assertEquals("1001", backend.memberIdOf(GlobalData.getInstance().getToken()));
        assertEquals("13800000001", GlobalData.getInstance().getUser().getMobile());
    }

    @Test
    public void eachLoginModeShowsOnlyItsOwnField() {
        LoginActivity login = openLogin();
        assertTrue(login.findViewById(R.id.et_code).isShown());
        assertEquals("发送验证码", ((TextView) login.findViewById(R.id.tv_code)).getText().toString());
        assertFalse(login.findViewById(R.id.et_password).isShown());
        click(login, R.id.tv_login_type);
        assertFalse(login.findViewById(R.id.et_code).isShown());
        assertTrue(login.findViewById(R.id.et_password).isShown());
        assertTrue(login.findViewById(R.id.iv_password_eye).isShown());
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_type);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "not-the-password");
        click(login, R.id.tv_login);

        // The test waits for any toast and then checks its text, so a different message fails the
        // assertion rather than timing out.
        waitUntil("the error toast", () -> lastToast() != null);
        assertEquals("密码错误", lastToast());
        assertEquals(null, GlobalData.getInstance().getToken());
    }

    @Test
    public void smsCodeLoginRefusesAWrongCodeThenLogsIn() throws InterruptedException {
        String phone = "13900110011";
        LoginActivity login = openLogin();
        String code = sendSmsCode(login, phone);
        TextView codeButton = login.findViewById(R.id.tv_code);
        // After sending, the button shows a countdown, for example "59秒后重新发送", and cannot be
        // tapped again.
        assertTrue(codeButton.getText().toString().matches("\\d+秒后重新发送"));
        assertFalse(codeButton.isClickable());

        // Without the agreement ticked, nothing is sent (the code stays unused).
        ((ACheckBox) login.findViewById(R.id.acbCheckRule)).setChecked(false);
        type(login, R.id.et_code, code);
        click(login, R.id.tv_login);
        // Half a second of real time and a looper pass give a request, had one been sent, the
        // chance to reach the backend; the code still recorded there shows none was.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(code, backend.smsCode(phone));
        ((ACheckBox) login.findViewById(R.id.acbCheckRule)).setChecked(true);

        // This code is sure to differ from the real one: "111111" if the real one is "000000",
        // otherwise "000000".
        type(login, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.tv_login);
        waitUntil("the error toast", () -> "验证码错误".equals(lastToast()));
        assertEquals(null, GlobalData.getInstance().getToken());

        type(login, R.id.et_code, code);
        click(login, R.id.tv_login);
        assertNotNull(waitForStarted(MainActivity.class));
        // Login by code created the member for this new phone, so its id comes from the backend's
        // store.
        String memberId = backend.store().first("members", "mobile", phone).get("id").getAsString();
        assertEquals(memberId, GlobalData.getInstance().getMemberId());
        assertEquals(memberId, backend.memberIdOf(GlobalData.getInstance().getToken()));
        assertEquals(phone, GlobalData.getInstance().getUser().getMobile());
    }
}
