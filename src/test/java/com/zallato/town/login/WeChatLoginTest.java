/*
 * Covers WeChat login without the WeChat app installed, which only toasts. It also covers the
 * bind-phone step that follows a WeChat sign-in, started here directly with a token and an open
 * id. Binding with an SMS code stores the open id on the phone's member and signs that member in.
 */
package com.zallato.town.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.cynetix.core.widget.ACheckBox;
import com.google.gson.JsonObject;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.login.bind.BindPhoneActivity;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WeChatLoginTest extends TownTestBase {

    @Test
    public void weChatWithoutItsAppSaysSo() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ACheckBox) login.findViewById(R.id.acbCheckRule)).setChecked(true);
        // With no WeChat app on the device, the tap ends at a toast and no session is stored.
        click(login, R.id.ll_wechat_login);

        assertEquals("未检测到安装微信应用", lastToast());
        assertNull(GlobalData.getInstance().getToken());
    }

    @Test
    public void bindPhoneLinksTheWeChatAccountAndLogsIn() {
        String phone = "13900110031";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Any strings serve as the WeChat access token and open id; the open id is expected back
        // on the member record.
        BindPhoneActivity.start(login, "wx-access-token-b31", "wx-open-id-b31");
        BindPhoneActivity bind = waitForStarted(BindPhoneActivity.class);

        type(bind, R.id.et_code, sendSmsCode(bind, phone));
        click(bind, R.id.fl_agree);
        click(bind, R.id.tv_confirm);

        assertNotNull(waitForStarted(MainActivity.class));
        JsonObject member = backend.store().first("members", "mobile", phone);
        // The bind stored the WeChat open id on the member record for this phone.
        assertEquals("wx-open-id-b31", member.get("openId").getAsString());
        assertEquals(member.get("id").getAsString(), GlobalData.getInstance().getMemberId());
        assertEquals(member.get("id").getAsString(), backend.memberIdOf(GlobalData.getInstance().getToken()));
        assertEquals(phone, GlobalData.getInstance().getUser().getMobile());
    }
}
