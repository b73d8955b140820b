/*
 * Checks the upgrade offer the login screen shows after asking the backend for the latest version.
 * The tests edit the backend's version record in place, so the record is copied before each test
 * and its fields are written back after.
 */
package com.zallato.town.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zallato.town.TownTestBase;
import com.zallato.updatelib.R;
import com.zallato.updatelib.widget.UpgradeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class VersionCheckTest extends TownTestBase {
    private JsonObject version;
    private JsonObject seeded;

    @Before
    public void keepTheVersionRecord() {
        // The record is the store's own object, so changes to it reach the backend's reply; the
        // deep copy keeps the seeded values.
        version = backend.store().get("versions", "20001");
        seeded = version.deepCopy();
    }

    @After
    public void restoreTheVersionRecord() {
        // Each seeded field is written back, undoing any change a test made to it.
        for (String key : seeded.keySet()) {
            version.add(key, seeded.get(key));
        }
    }

    /** Opens the login screen and returns the dialog shown once its version check has been answered. */
    private static Dialog openLoginAndCheck() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitForReplies();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog left dismissed by an earlier check counts as none, which the second half of the
        // forced test depends on.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void aNewerVersionOffersTheUpgradeThatCanBeDismissed() {
        Dialog dialog = openLoginAndCheck();
        assertTrue(dialog instanceof UpgradeDialog);
        assertEquals("新版本：1.1.0", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1. 新增冬季灯会\n2. 修复已知问题", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        dialog.findViewById(R.id.iv_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aForcedVersionCannotBeDismissedAndTheSameVersionOffersNothing() {
        version.addProperty("isForce", 1);
        Dialog forced = openLoginAndCheck();
        assertTrue(forced instanceof UpgradeDialog);
        // A forced upgrade hides the close button, and back does not close it either.
        assertEquals(View.GONE, forced.findViewById(R.id.iv_cancel).getVisibility());
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        // The dialog is dismissed here so the next check does not find it still showing.
        forced.dismiss();

        // A version number of 1 is not newer than the installed app, so no dialog is shown.
        version.addProperty("newVersionNum", 1);
        assertNull(openLoginAndCheck());
    }
}
