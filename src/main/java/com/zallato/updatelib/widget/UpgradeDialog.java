/*
 * Modal dialog announcing a new version. The caller fills the title and description and wires the
 * action button through the getters. The dialog itself handles only the close icon and a link that
 * opens, in a browser, the download URL fixed at construction. A width or height of 0 means wrap
 * content, applied in onCreate.
 */
package com.zallato.updatelib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallato.updatelib.R;
import com.cynetix.baselib.util.ToastUtil;

public class UpgradeDialog extends Dialog {

    private int width;
    private int height;
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancel();
        }
    };
    private TextView titleView;
    private TextView descView;
    private TextView customUpdateView;
    private TextView operateView;
    private ImageView cancelIcon;
    private String downloadUrl;

    public UpgradeDialog(Context context, int width, int height, String downloadUrl) {
        super(context, R.style.custom_dialog);
        this.downloadUrl = downloadUrl;
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_upgrade, null);
        // The dialog starts out non-cancellable; VersionUpdater switches this on or off per
        // result.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(viewGroup);
        this.width = width;
        this.height = height;
        // The views are looked up after setContentView so that findViewById can resolve them.
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        operateView = findViewById(R.id.tv_operate);
        cancelIcon = findViewById(R.id.iv_cancel);
        customUpdateView = findViewById(R.id.tv_custom_update);
        customUpdateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the URL given to the constructor, not a later result. When no app can view
                // it, only a toast is shown.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    if (!(getContext() instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    getContext().startActivity(intent);
                } else {
                    ToastUtil.showShortToast(getContext(), "请先下载一个浏览器");
                }
            }
        });
        // The close icon cancels the dialog; VersionUpdater hides it for forced updates.
        cancelIcon.setOnClickListener(cancelListener);
    }

    public ImageView getCancelIcon() {
        return cancelIcon;
    }

    public TextView getDescView() {
        return descView;
    }

    public TextView getOperateView() {
        return operateView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
            attributes.height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
            attributes.gravity = Gravity.CENTER;
            getWindow().setAttributes(attributes);
        }
    }
}
