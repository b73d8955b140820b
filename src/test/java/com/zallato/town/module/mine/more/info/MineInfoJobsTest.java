/*
 * Robolectric test of editing personal info. The heads of the home, VIP and mine tabs all open the
 * info screen, and a blank nickname is refused before anything is sent. A full edit of nickname,
 * description, sex, birthday and a gallery avatar is then saved to the fake backend, with the
 * avatar uploaded as a file. After that, the mine tab reloads the member on a pull and shows the
 * new values. The helper all finds the views of one class in a view tree; here it finds the date
 * picker's wheels and buttons.
 */
package com.zallato.town.module.mine.more.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.zallato.town.module.mine.MineJobsTest.openMine;
import static com.zallato.town.module.mine.MineJobsTest.opens;
import static com.zallato.town.module.mine.MineJobsTest.readyToClick;
import static com.zallato.town.module.mine.MineJobsTest.text;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.pub.util.GlobalData;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MineInfoJobsTest extends TownTestBase {

    @After
    public void leaveClicksReady() {
        readyToClick();
    }

    /** The views of a class under the view, in layout order. */
    static <T extends View> List<T> all(View view, Class<T> cls) {
        List<T> found = new ArrayList<>();
        // Depth-first: the view itself comes before its children, and each child's whole subtree
        // comes before the next child, so the date picker's wheels come out in layout order.
        if (cls.isInstance(view)) {
            found.add(cls.cast(view));
        }
        // Only a ViewGroup is descended into; any other view yields at most itself.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), cls));
            }
        }
        return found;
    }

    @Test
    public void personalInfoIsEditedSavedWithANewAvatarAndShownAgainFromTheBackend() throws Exception {
        MainActivity main = startSignedIn("13717000041");
        String memberId = GlobalData.getInstance().getMemberId();
        // The home and VIP tabs open the personal info from their heads too.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_home");
        assertEquals(MineInfoActivity.class.getName(), opens(home.getView().findViewById(R.id.fl_head)));
        readyToClick();
        click(main, R.id.ll_vip);
        Fragment vip = main.getSupportFragmentManager().findFragmentByTag("main_vip");
        assertEquals(MineInfoActivity.class.getName(), opens(vip.getView().findViewById(R.id.iv_header)));
        // openMine returns the mine tab's fragment, whose header also opens the info screen once
        // its replies are in.
        Fragment mine = openMine(main);
        waitForReplies();
        readyToClick();
        mine.getView().findViewById(R.id.iv_header).performClick();
        MineInfoActivity info = waitForStarted(MineInfoActivity.class);
        // The info screen first shows the member's stored nickname and phone.
        assertEquals("游客0041", text(info.getWindow().getDecorView(), R.id.et_nick_name));
        assertEquals("13717000041", text(info.getWindow().getDecorView(), R.id.et_phone));

        // An empty nickname is refused, and nothing is sent.
        type(info, R.id.et_nick_name, " ");
        readyToClick();
        click(info, R.id.btn_save);
        assertEquals("主人,昵称不能为空", lastToast());
        assertFalse(info.isFinishing());
        assertEquals("游客0041", backend.store().get("members", memberId).get("nickName").getAsString());

        type(info, R.id.et_nick_name, "溪边散步的人");
        type(info, R.id.et_description, "每周都来小镇");
        readyToClick();
        // Choosing women is later stored as sex 2.
        click(info, R.id.ll_women);
        readyToClick();
        click(info, R.id.fl_birthday);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's wheels come in year, month, day order; values are set directly on them, and
        // the dialog's confirm button is found by its text.
        List<NumberPicker> wheels = all(picker.getWindow().getDecorView(), NumberPicker.class);
        wheels.get(0).setValue(1990);
        wheels.get(1).setValue(5);
        wheels.get(2).setValue(12);
        for (Button button : all(picker.getWindow().getDecorView(), Button.class)) {
            if ("确定".contentEquals(button.getText())) {
                button.performClick();
            }
        }
        // The month and day are written without leading zeros, and the backend later stores the
        // same text.
        assertEquals("1990-5-12", text(info.getWindow().getDecorView(), R.id.et_birthday));

        // The avatar, picked from the gallery.
        File photo = new File(info.getFilesDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // putPicks sets what the gallery picker hands back; it is reset to null in the finally
        // block so that no later pick gets this photo.
        PictureSelector.putPicks(Collections.singletonList(new LocalMedia(photo.getPath())));
        try {
            readyToClick();
            click(info, R.id.iv_img);
            readyToClick();
            click(info, R.id.btn_save);
            // Saving finishes the screen, which is what is waited for.
            waitUntil("the info to be saved", info::isFinishing);
        } finally {
            PictureSelector.putPicks(null);
        }

        JsonObject member = backend.store().get("members", memberId);
        assertEquals("溪边散步的人", member.get("nickName").getAsString());
        assertEquals("每周都来小镇", member.get("description").getAsString());
        assertEquals(2, member.get("sex").getAsInt());
        assertEquals("1990-5-12", member.get("birthday").getAsString());
        // The avatar is uploaded as a file: headImg holds its address under the backend's files
        // path, and the backend keeps non-empty bytes for it.
        String avatar = member.get("headImg").getAsString();
        assertTrue(avatar, avatar.startsWith("http://service-test.example/app/files/"));
        assertTrue(backend.file(avatar).length > 0);

        // Back on the mine tab, a pull reloads the member from the backend.
        ((SmartRefreshLayout) mine.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        waitUntil("the new nickname", () -> "溪边散步的人".equals(text(mine.getView(), R.id.tv_name)));
        assertEquals(avatar, GlobalData.getInstance().getUser().getHeadImg());
    }
}
