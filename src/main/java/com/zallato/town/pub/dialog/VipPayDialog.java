/*
 * Builds a centered pay dialog from dialog_vip_pay and hands the screen its name and price views
 * and the WeChat and Alipay entries. The screen sets the text and click handlers on these. The
 * dialog attaches no handler to the channel entries itself, and picking one does not close it. The
 * close icon cancels it; outside touches do not.
 */
package com.zallato.town.pub.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zallato.town.R;

/**
 * Buys a membership ticket: its name and price, and one entry per pay channel (WeChat, Alipay).
 * The screen sets what each channel does; the close button only closes.
 */
public class VipPayDialog extends Dialog {
    private TextView nameView;
    private TextView priceView;
    private FrameLayout weixinLayout;
    private FrameLayout aliPayLayout;
    /**
     * Window size in pixels, 0 meaning wrap content. It is read only in onCreate, so changing it
     * after the first show has no effect.
     */
    private int width;
    private int height;

    public VipPayDialog(Context context, int width, int height) {
        super(context, R.style.custom_dialog);
        View parent = LayoutInflater.from(context).inflate(R.layout.dialog_vip_pay, null);
        nameView = parent.findViewById(R.id.tv_name);
        priceView = parent.findViewById(R.id.tv_price);
        weixinLayout = parent.findViewById(R.id.fl_wechat);
        aliPayLayout = parent.findViewById(R.id.fl_ali_pay);
        parent.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel rather than dismiss, so a cancel listener set on the dialog also
                // runs.
                cancel();
            }
        });
        setCanceledOnTouchOutside(false);
        setContentView(parent);
        this.width = width;
        this.height = height;
    }

    public TextView getNameView() {
        return nameView;
    }

    public TextView getPriceView() {
        return priceView;
    }

    public FrameLayout getWeixinLayout() {
        return weixinLayout;
    }

    public FrameLayout getAliPayLayout() {
        return aliPayLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // With width 0 and height 0 both sides wrap the layout; any other value is used as the
            // size in pixels.
            params.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
            params.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);
        }
    }
}
