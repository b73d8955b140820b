/*
 * Checks the registration form, which is placed by hand into the login screen's container. A full
 * registration with an SMS code and a password signs the new member in and stores the password
 * with the backend. The other test breaks one field at a time and expects the form's own message
 * each time. In that test no member is created and the code is left unused.
 */
package com.zallato.town.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.login.register.RegisterFragment;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterTest extends TownTestBase {

    /** Nothing in the app opens RegisterFragment; it is shown in LoginActivity's container. */
    private LoginActivity openRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, new RegisterFragment())
                .commitAllowingStateLoss();
        // The idle runs the committed transaction, so the fragment's views exist before the test
        // looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    @Test
    public void registerWithSmsCodeLogsTheNewMemberIn() {
        String phone = "13900110001";
        LoginActivity login = openRegister();
        type(login, R.id.et_code, sendSmsCode(login, phone));
        type(login, R.id.et_password, "newpass1");
        // Each click on this area flips the agreement; here it ticks it.
        click(login, R.id.fl_agree);
        click(login, R.id.tv_register);

        assertNotNull(waitForStarted(MainActivity.class));
        String memberId = GlobalData.getInstance().getMemberId();
        assertNotNull(memberId);
        assertEquals(memberId, backend.memberIdOf(GlobalData.getInstance().getToken()));
        assertEquals(phone, GlobalData.getInstance().getUser().getMobile());
        assertEquals("newpass1", backend.store().first("members", "mobile", phone).get("password").getAsString());
    }

    @Test
    public void localChecksShowTheirMessageAndSendNothing() throws InterruptedException {
        String phone = "13900110002";
        LoginActivity login = openRegister();
        // Seven digits is not a valid phone number, so the code request is refused on the device.
        type(login, R.id.et_phone, "1390011");
        click(login, R.id.tv_code);
        assertEquals("手机号码不合法", lastToast());

        // With every field good but one, the form is refused before anything is sent.
        String code = sendSmsCode(login, phone);
        type(login, R.id.et_code, code);
        type(login, R.id.et_password, "newpass2");
        click(login, R.id.fl_agree);

        type(login, R.id.et_phone, "1390011");
        // Each check below breaks one field, asserts its message, then restores the field, so the
        // next check sees only its own bad field.
        click(login, R.id.tv_register);
        assertEquals("手机号码不合法", lastToast());
        type(login, R.id.et_phone, phone);

        type(login, R.id.et_code, "");
        click(login, R.id.tv_register);
        assertEquals("验证码不能为空", lastToast());
        type(login, R.id.et_code, code);

        // The value is six characters with its spaces but is refused as too short, so the length
        // is counted without the surrounding spaces.
        type(login, R.id.et_password, " abc5 ");
        click(login, R.id.tv_register);
        assertEquals("密码长度须在6到20位之间", lastToast());
        type(login, R.id.et_password, "newpass2");

        // This second click unticks the agreement again.
        click(login, R.id.fl_agree);
        click(login, R.id.tv_register);
        assertEquals("请先同意用户用户服务协议", lastToast());

        // This gives any stray request real time to reach the backend before the test checks that
        // no member exists and the code is still unused.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(code, backend.smsCode(phone));
        assertNull(backend.store().first("members", "mobile", phone));
        assertNull(GlobalData.getInstance().getToken());
    }
}
