/*
 * Modal dialog that downloads the upgrade package into an app cache folder, shows progress and
 * reports the outcome to a DownloadListener. Each show() resets the views, disables the install
 * button and calls startDownload(), so setVersionInfo() must come before show(). A package already
 * on disk under the expected name counts as an instant success. Otherwise the folder is emptied
 * and a new download starts through FileDownloader. Dismissing the dialog cancels a running
 * download through the stored handler, and a link lets the user open the download URL in a browser
 * instead.
 */
package com.zallato.updatelib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvitia.mobile.lib.network.http.callback.DownloadFileCallback;
import com.calvitia.mobile.lib.network.http.manager.FileDownloader;
import com.calvitia.mobile.lib.network.http.request.RequestHandlerHolder;
import com.zallato.updatelib.R;
import com.zallato.updatelib.bean.IVersionCheckRst;
import com.cynetix.baselib.util.FileUtil;
import com.cynetix.baselib.util.ToastUtil;
import com.cynetix.core.base.BaseApplication;

import app.download.FileDownloadRequest;

import java.io.File;

public class DownloadDialog extends Dialog {

    /**
     * A width or height of 0 means wrap content; onCreate applies these values.
     */
    private int width;
    private int height;
    private Button cancelButton;
    private Button okButton;
    private TextView customUpdateView;
    private TextView titleView;
    private TextView progressTipView;
    private IVersionCheckRst versionInfo;
    private ProgressBar progressBar;
    /**
     * Null until a package is ready; show() sets it back to null on every call.
     */
    private File downloadedFile;
    private DownloadListener downloadListener;
    /**
     * Handle of the most recent download, used only to cancel it when the dialog is dismissed.
     */
    private RequestHandlerHolder downloadHandler;

    public DownloadDialog(Context context) {
        this(context, 0, 0);
    }

    /**
     * cancel() also dismisses, which triggers the dismiss listener below and so stops the
     * download.
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancel();
        }
    };

    public DownloadDialog(Context context, int width, int height) {
        // The dialog starts out non-cancellable; setForceUpdate later decides whether back and
        // outside touches may close it.
        super(context, R.style.custom_dialog);
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_download, null);
        cancelButton = viewGroup.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(cancelListener);
        okButton = viewGroup.findViewById(R.id.ok_btn);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Skips a handler that was already cancelled; a null handler means no download has
                // started.
                if (downloadHandler != null && !downloadHandler.isCanceled()) {
                    downloadHandler.cancel();
                }
            }
        });
        titleView = viewGroup.findViewById(R.id.tv_title);
        customUpdateView = viewGroup.findViewById(R.id.tv_custom_update);
        customUpdateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDownloadUrl();
            }
        });
        progressTipView = viewGroup.findViewById(R.id.tv_progress_tip);
        progressBar = viewGroup.findViewById(R.id.pb_download_progress);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            onWindowAttributesChanged(attributes);
        }
        setContentView(viewGroup);
        this.width = width;
        this.height = height;
    }

    private void openDownloadUrl() {
        if (versionInfo == null) {
            ToastUtil.showShortToast(getContext(), "缺少新版本信息");
            dismiss();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(versionInfo.getDownloadURL()));
        // A null resolveActivity means no app can view the URL, so only a toast appears. NEW_TASK
        // is added when the context is not an Activity.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            if (!(getContext() instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            getContext().startActivity(intent);
        } else {
            ToastUtil.showShortToast(getContext(), "请先下载一个浏览器");
        }
    }

    // deletes all files below the given one; directories themselves are kept
    private void deleteRecursively(File file) {
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        deleteRecursively(files[i]);
                    }
                }
            } else {
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    @NonNull
    private String buildApkName() {
        // For example, version number 42 and name 2.1.0 give snt-town-build-42-version2.1.0.apk.
        // The name changes with both fields, so a file already on disk matches only the same
        // release.
        return "snt-town-build-" + versionInfo.getNewVersionNum() + "-version" + versionInfo.getNewVersionName() + ".apk";
    }

    @NonNull
    private String getDownloadDir() {
        // Creates the folder when it is absent, so both the existence check and the downloader can
        // use the path.
        String downloadMasterDir = getContext().getExternalCacheDir() + "/snt_town_pos";
        File dirFile = new File(downloadMasterDir);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            dirFile.mkdirs();
        }
        return downloadMasterDir;
    }

    private void startDownload() {
        if (versionInfo == null) {
            ToastUtil.showShortToast(getContext(), "缺少新版本信息");
            dismiss();
            return;
        }
        String downloadMasterDir = getDownloadDir();
        String apkName = buildApkName();
        File targetDownloadFile = new File(downloadMasterDir, apkName);
        // Reuses a package already downloaded for this release and skips the network. Success is
        // reported synchronously inside show(), so the caller may start installing immediately.
        if (targetDownloadFile.exists()) {
            titleView.setText("下载成功");
            progressTipView.setText("已下载完毕");
            progressBar.setMax(100);
            progressBar.setProgress(100);
            this.downloadedFile = targetDownloadFile;
            ToastUtil.showShortToast(getContext(), "已完成下载");
            okButton.setEnabled(true);
            if (downloadListener != null) {
                downloadListener.onDownloadResult(true);
            }
        } else {
            // clear older packages before fetching the new one
            deleteRecursively(new File(getDownloadDir()));
            // The handler is kept so that dismissing the dialog can cancel this download.
            FileDownloadRequest req = new FileDownloadRequest(downloadMasterDir, versionInfo.getDownloadURL(), apkName);
            downloadHandler = new FileDownloader(BaseApplication.getInstance())
                    .download(req, new DownloadFileCallback() {
                        @Override
                        public void onError(int code, boolean empty, String errorInfo) {
                            ToastUtil.showShortToast(getContext(), "下载失败");
                            if (downloadListener != null) {
                                downloadListener.onDownloadResult(false);
                            }
                        }

                        @Override
                        public void onProgress(long totalSize, long progress, long speed) {
                            String text = String.format("文件大小：%s\n已下载%s，当前速度%s",
                                    FileUtil.formatFileSize(totalSize),
                                    FileUtil.formatFileSize(progress),
                                    FileUtil.formatFileSize(speed) + "/秒");
                            progressTipView.setText(text);
                            // The bar is scaled to raw byte counts; e.g. 5 242 880 of 10 485 760
                            // bytes shows half full.
                            progressBar.setMax((int) totalSize);
                            progressBar.setProgress((int) progress);
                        }

                        @Override
                        public void onSuccess(File file, String s) {
                            ToastUtil.showShortToast(getContext(), "下载成功");
                            okButton.setEnabled(true);
                            titleView.setText("下载成功");
                            // Keeps the file supplied by the downloader; the OK button and the
                            // listener both read it through getDownloadedFile().
                            downloadedFile = file;
                            if (downloadListener != null) {
                                downloadListener.onDownloadResult(true);
                            }
                        }
                    });
        }
    }


    public File getDownloadedFile() {
        return downloadedFile;
    }

    /**
     * A forced update hides the cancel button and blocks back-key and outside-touch cancel;
     * otherwise all three are allowed.
     */
    public void setForceUpdate(boolean forceUpdate) {
        if (forceUpdate) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
        setCanceledOnTouchOutside(!forceUpdate);
        setCancelable(!forceUpdate);
    }

    public void setVersionInfo(IVersionCheckRst versionInfo) {
        this.versionInfo = versionInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // VersionUpdater passes 85% of the screen width and a height of 0, so the height wraps
            // its content.
            attributes.width = width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
            attributes.height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
            attributes.gravity = Gravity.CENTER;
            getWindow().setAttributes(attributes);
        }
    }

    public void setOkClickListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleVisibility(int visibility) {
        if (titleView != null) {
            titleView.setVisibility(visibility);
        }
    }

    @Override
    public void show() {
        super.show();
        okButton.setEnabled(false);
        okButton.setText("安装");
        titleView.setText("正在下载");
        downloadedFile = null;
        progressTipView.setText("");
        progressBar.setMax(100);
        progressBar.setProgress(0);
        startDownload();
    }

    /**
     * Receives true once a package file is ready, or false after a download error.
     */
    public interface DownloadListener {

        void onDownloadResult(boolean success);
    }
}
