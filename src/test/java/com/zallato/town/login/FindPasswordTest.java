/*
 * Drives the two-step password recovery screen against the backend. A member is seeded in the
 * backend store, the SMS code sent to its phone is verified, and a new password is then set with
 * that code. Afterwards the login screen refuses the old password and accepts the new one. A
 * second test shows that a phone with no member gets a refusal and no code.
 */
package com.zallato.town.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cynetix.core.widget.ACheckBox;
import com.google.gson.JsonObject;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.login.password.FindPasswordActivity;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FindPasswordTest extends TownTestBase {

    @Test
    public void resetPasswordReplacesTheOldOne() {
        String phone = "13900110021";
        JsonObject member = new JsonObject();
        member.addProperty("mobile", phone);
        member.addProperty("password", "oldpass21");
        member.addProperty("nickName", "找回");
        member.addProperty("status", "1");
        // The store gives the record an id as it adds it; that id is read back at the end to match
        // the signed-in member.
        backend.store().add("members", member);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ACheckBox) login.findViewById(R.id.acbCheckRule)).setChecked(true);
        click(login, R.id.tv_forget_password);
        FindPasswordActivity find = waitForStarted(FindPasswordActivity.class);

        // Step one: the code sent to the registered phone is verified.
        click(find, R.id.tv_input_password);
        // Asking for the password step before any code is verified is refused with a toast.
        assertEquals("请先验证验证码", lastToast());
        type(find, R.id.et_code, sendSmsCode(find, phone));
        click(find, R.id.tv_confirm);
        waitUntil("the code to be verified", () -> "手机号验证通过".equals(lastToast()));
        assertEquals(View.GONE, find.findViewById(R.id.ll_validate_code).getVisibility());
        assertEquals(View.VISIBLE, find.findViewById(R.id.ll_input_password).getVisibility());

        // Step two: the new password, twice alike, resets it with the same code.
        type(find, R.id.et_password, "newpass21");
        // The retyped password ends in the letter l instead of the digit 1, so the two differ and
        // the screen refuses them.
        type(find, R.id.et_re_password, "newpass2l");
        click(find, R.id.tv_confirm);
        assertEquals("两次输入密码不一致", lastToast());
        type(find, R.id.et_re_password, "newpass21");
        click(find, R.id.tv_confirm);
        waitUntil("the reset", () -> "密码修改成功".equals(lastToast()));
        // A successful reset closes the screen, leaving the login screen underneath for the rest
        // of the test.
        assertTrue(find.isFinishing());

        // The login screen opens in code mode; this tap switches it to password mode so the
        // password field can be used.
        click(login, R.id.tv_login_type);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "oldpass21");
        click(login, R.id.tv_login);
        waitUntil("the old password refused", () -> "密码错误".equals(lastToast()));

        type(login, R.id.et_password, "newpass21");
        click(login, R.id.tv_login);
        assertNotNull(waitForStarted(MainActivity.class));
        assertEquals(member.get("id").getAsString(), GlobalData.getInstance().getMemberId());
    }

    @Test
    public void anUnregisteredPhoneGetsNoCode() {
        String phone = "13900110022";
        // The screen is opened directly, without the login screen, since only its send-code button
        // is needed.
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.et_phone, phone);
        click(find, R.id.tv_code);

        waitUntil("the refusal", () -> "该手机号未注册".equals(lastToast()));
        // The backend recorded no code for the phone, so none was sent.
        assertNull(backend.smsCode(phone));
    }
}
