/*
 * Loading dialog with an image and a message line, styled by common_loading_dialog unless another
 * theme is passed. The constructor inflates the content and sizes the window to wrap it.
 * showMessage and hideMessage then switch between two loading drawables and show or hide the text.
 */
package com.cynetix.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.basicres.R;

/**
 * @description 加载对话框
 */
public class LoadingDialog extends Dialog {
    private TextView messageView;
    private ImageView loadingImage;
    public LoadingDialog(@NonNull Context context) {
        this(context, R.style.common_loading_dialog);
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.common_loading_dialog, null);
        setContentView(view);
        messageView = view.findViewById(R.id.tv_loading);
        // Default text until showMessage replaces it.
        messageView.setText(context.getString(R.string.common_tip_loading));
        // Looked up on the dialog, which works only because setContentView ran first.
        loadingImage = findViewById(R.id.iv_loading);
        Window window = getWindow();
        // If getWindow returns null, the size from the theme stays.
        if (window!=null){
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void showMessage(String message){
        if (messageView!=null){
            if (loadingImage!=null){
                // The image becomes ic_loading2 while a message is shown and ic_loading once it is
                // hidden, both loaded through ImageLoader.
                ImageLoader.loadDrawable(getContext(),R.drawable.ic_loading2,loadingImage);
            }
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    public void hideMessage(){
        if (messageView!=null){
            if (loadingImage!=null){
                ImageLoader.loadDrawable(getContext(),R.drawable.ic_loading,loadingImage);
            }
            // GONE rather than INVISIBLE, so the hidden text takes no space.
            messageView.setVisibility(View.GONE);
        }
    }
}
