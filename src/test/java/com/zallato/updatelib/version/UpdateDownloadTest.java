/*
 * Drives the update flow that the signed-in start offers. The upgrade dialog's operate button
 * opens a download dialog, which fetches the package from the test backend. The finished file is
 * handed to the installer with a VIEW intent through the app's file provider. The bytes on disk
 * are then compared with the package resource the backend serves.
 */
package com.zallato.updatelib.version;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallato.town.TownTestBase;
import com.zallato.updatelib.R;
import com.zallato.updatelib.widget.DownloadDialog;
import com.zallato.updatelib.widget.UpgradeDialog;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.junit.Before;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;

import static org.robolectric.Shadows.shadowOf;

/** The update dialog of the start's version check: its update button downloads the package and hands it to the installer. */
public class UpdateDownloadTest extends TownTestBase {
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


    /**
     * Scans every dialog shown so far and returns the first one of the type that is still showing,
     * or null when there is none.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    @Test
    public void theUpdateButtonDownloadsThePackageAndHandsItToTheInstaller() throws Exception {
        startSignedIn("13719000020");
        UpgradeDialog upgrade = shown(UpgradeDialog.class);
        assertNotNull("the start offers the new version", upgrade);
        upgrade.getOperateView().performClick();

        DownloadDialog download = shown(DownloadDialog.class);
        assertNotNull(download);
        // The seed version is optional, so its download can be cancelled.
        assertEquals(View.VISIBLE, download.findViewById(R.id.cancel_btn).getVisibility());

        Intent[] install = new Intent[1];
        // Started intents are taken off the queue one by one until a VIEW intent appears, and any
        // other starts polled in between are dropped. The one-element array lets the lambda keep
        // the intent it found.
        waitUntil("the installer to be asked", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                install[0] = next;
            }
            return install[0] != null;
        });
        assertEquals("下载成功", ((TextView) download.findViewById(R.id.tv_title)).getText().toString());
        ProgressBar progress = download.findViewById(R.id.pb_download_progress);
        // Full progress means the bar's value equals its own max, whatever max the dialog set.
        assertEquals(progress.getMax(), progress.getProgress());
        assertTrue(download.findViewById(R.id.ok_btn).isEnabled());

        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The package goes to the installer as a content URI of the app's provider, not as a file
        // path.
        assertEquals("com.zallato.town.provider", install[0].getData().getAuthority());
        byte[] served;
        try (InputStream in = backend.AppLauncher.class.getResourceAsStream("/files/town-1.1.0.apk")) {
            served = in.readAllBytes();
        }
        // Only the end of the URI path is matched with the downloaded file's name.
        assertTrue(install[0].getData().getPath().endsWith(download.getDownloadedFile().getName()));
        assertArrayEquals(served, java.nio.file.Files.readAllBytes(download.getDownloadedFile().toPath()));
        // The upgrade dialog is no longer showing by the time the installer is asked.
        assertFalse(upgrade.isShowing());
    }
}
