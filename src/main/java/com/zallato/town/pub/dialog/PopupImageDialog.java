/*
 * Centered image dialog inflated from dialog_image that closes on an outside touch, a back press
 * or a tap on iv_cancel. The caller loads the picture into the ImageView from getImageView and may
 * attach a PopupPoJo through setPopup; this class only stores and returns that object. onCreate
 * applies the stored width and height on first show, 0 meaning wrap content.
 */
package com.zallato.town.pub.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zallato.town.R;
import com.zallato.town.pub.http.impl.popup.pojo.PopupPoJo;

public class PopupImageDialog extends Dialog {
    private ImageView imageView;

    private int width;
    private int height;
    private PopupPoJo popup;

    public PopupImageDialog(Context context) {
        this(context, 0, 0);
    }

    public PopupImageDialog(Context context, int width, int height) {
        super(context, R.style.custom_dialog);
        ViewGroup parent = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_image, null);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(parent);
        this.width = width;
        this.height = height;

        imageView = this.findViewById(R.id.iv_img);
        // iv_cancel is looked up inline and not kept in a field, so changing its listener means
        // looking it up again.
        this.findViewById(R.id.iv_cancel).setOnClickListener(cancelListener);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public PopupPoJo getPopup() {
        return popup;
    }

    public void setPopup(PopupPoJo popup) {
        this.popup = popup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
            params.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);
        }
    }

    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancel();
        }
    };

}
