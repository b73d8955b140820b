package com.zallato.town.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.cynetix.core.widget.ACheckBox;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends TownTestBase {

    private LoginActivity openLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ACheckBox) login.findViewById(R.id.acbCheckRule)).setChecked(true);
        return login;
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensMain() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_type);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "walker1001");
        click(login, R.id.tv_login);

        MainActivity main = waitForStarted(MainActivity.class);
        assertNotNull(main);
        assertEquals("1001", GlobalData.getInstance().getMemberId());
        assertEquals("1001", backend.memberIdOf(GlobalData.getInstance().getToken()));
        assertEquals("13800000001", GlobalData.getInstance().getUser().getMobile());
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_type);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "not-the-password");
        click(login, R.id.tv_login);

        waitUntil("the error toast", () -> lastToast() != null);
        assertEquals("密码错误", lastToast());
        assertEquals(null, GlobalData.getInstance().getToken());
    }
}
