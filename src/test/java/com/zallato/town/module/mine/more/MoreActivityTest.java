package com.zallato.town.module.mine.more;

import static org.junit.Assert.assertNull;

import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.login.LoginActivity;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MoreActivityTest extends TownTestBase {

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        signIn("1002");
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        click(more, R.id.tv_login_out);

        waitForStarted(LoginActivity.class);
        assertNull(GlobalData.getInstance().getUser());
        assertNull(GlobalData.getInstance().getToken());
        assertNull(GlobalData.getInstance().getMemberId());
    }
}
