/*
 * Puts version-check results on screen. A failure or an "already latest" result ends in a toast,
 * shown only when isActive() returns true. An available upgrade opens an upgrade dialog, and its
 * action button hands over to a download dialog. A finished download launches the system package
 * installer, while a failed one closes the download dialog and shows the upgrade dialog again.
 * Both dialogs are built on first use and kept in fields, so later results reuse them with
 * refreshed text. Subclasses supply isActive().
 */
package com.zallato.updatelib.version;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.zallato.updatelib.bean.IVersionCheckRst;
import com.zallato.updatelib.widget.DownloadDialog;
import com.zallato.updatelib.widget.UpgradeDialog;
import com.cynetix.baselib.util.ToastUtil;
import com.cynetix.baselib.util.Utils;
import com.cynetix.core.base.ui.IBaseActivity;
import com.cynetix.core.widget.TipDialog;

import java.io.File;

public abstract class VersionUpdater implements VersionResultView, ActiveCheck {

    /**
     * Host used as context for dialogs, toasts and intents, and as the target of startActivity
     * calls.
     */
    private IBaseActivity activity;
    private UpgradeDialog upgradeDialog;
    private TipDialog loadingDialog;
    private DownloadDialog downloadDialog;

    public VersionUpdater(IBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The listeners are attached only when the dialog is first built; they read the field rather
     * than a captured result, so they stay valid when the dialog is reused. The force flag and
     * version info are refreshed on every call, and show() restarts the download.
     */
    private void showDownloadDialog(IVersionCheckRst versionInfo) {
        if (downloadDialog == null) {
            downloadDialog = new DownloadDialog(activity, Utils.getScreenWidthByRatio(activity, 0.85f), 0);
            downloadDialog.setOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The OK button stays disabled until the download dialog has a file, so this
                    // null check only guards a click that races a reset.
                    if (downloadDialog.getDownloadedFile() != null) {
                        installApk(downloadDialog.getDownloadedFile());
                    }
                }
            });
            downloadDialog.setDownloadListener(new DownloadDialog.DownloadListener() {
                @Override
                public void onDownloadResult(boolean success) {
                    // On success the installer opens at once. On failure, dismissing cancels any
                    // running download, and the upgrade dialog returns so the user can retry.
                    if (success) {
                        if (downloadDialog.getDownloadedFile() != null) {
                            installApk(downloadDialog.getDownloadedFile());
                        }
                    } else {
                        downloadDialog.dismiss();
                        if (upgradeDialog != null) {
                            upgradeDialog.show();
                        }
                    }
                }
            });
        }
        downloadDialog.setForceUpdate(versionInfo.forceUpdate());
        downloadDialog.setVersionInfo(versionInfo);
        downloadDialog.show();
    }

    private void showUpgradeDialog(IVersionCheckRst versionInfo) {
        if (versionInfo == null) {
            return;
        }
        // The dialog is created once with the first result's download URL. Later results reuse it,
        // so its browser link keeps that first URL.
        if (upgradeDialog == null) {
            upgradeDialog = new UpgradeDialog(activity, Utils.getScreenWidthByRatio(activity, 0.85f), 0, versionInfo.getDownloadURL());
        }
        upgradeDialog.getTitleView().setText("新版本：" + versionInfo.getNewVersionName());
        upgradeDialog.getDescView().setText(versionInfo.getUpdateLog());
        // A forced update hides the close icon and blocks back-key cancel, leaving the action
        // button as the only way out.
        if (versionInfo.forceUpdate()) {
            upgradeDialog.getCancelIcon().setVisibility(View.GONE);
            upgradeDialog.setCancelable(false);
        } else {
            upgradeDialog.getCancelIcon().setVisibility(View.VISIBLE);
            upgradeDialog.setCancelable(true);
        }
        // The listener is replaced on every call so that it captures the current versionInfo.
        upgradeDialog.getOperateView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (upgradeDialog != null && upgradeDialog.isShowing()) {
                    upgradeDialog.dismiss();
                }
                showDownloadDialog(versionInfo);
            }
        });
        upgradeDialog.show();
    }

    /**
     * Any exception from building the URI or starting the installer lands in the catch block. That
     * block opens the unknown-sources settings on O and later, then shows a hint toast.
     */
    private void installApk(File file) {
        try {
            Uri fileUri = Uri.fromFile(file);
            final Intent intent = new Intent();
            // From N on, a FileProvider content URI with this authority replaces the file URI, and
            // the read-permission flag lets the installer open it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(activity, "com.zallato.town.provider", file);
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                openUnknownSourceSettings();
            }
            ToastUtil.showShortToast(activity, "安装失败,请打开安装权限或尝试手动更新");
        }
    }

    @RequiresApi(api = android.os.Build.VERSION_CODES.O)
    private void openUnknownSourceSettings() {
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
        // The screen is started for result with request code 1.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * onStart2() runs first for every result, before any branch.
     */
    @Override
    public void onSuccess(boolean request, boolean hasUpgradeVersion, IVersionCheckRst versionInfo, String errorMsg) {
        activity.onStart2();
        if (request) {
            if (hasUpgradeVersion) {
                showUpgradeDialog(versionInfo);
            } else {
                if (isActive()) {
                    ToastUtil.showShortToast(activity, "已经是最新版本");
                }
            }
        } else {
            if (isActive()) {
                ToastUtil.showShortToast(activity, errorMsg);
            }
        }
    }
}
