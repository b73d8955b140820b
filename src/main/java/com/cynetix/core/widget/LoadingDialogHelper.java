/*
 * Keeps one LoadingDialog per helper, created on the first show and reused afterwards. The first
 * show sets its message from messageRes. Later shows only reopen the dialog, so the text stays
 * whatever was last set.
 */
package com.cynetix.core.widget;

import android.content.Context;

import com.cynetix.basicres.R;

/**
 * @description 加载弹框工具类
 */
public class LoadingDialogHelper {
    private static final int DEFAULT_MESSAGE = R.string.common_tip_loading;
    private Context context;
    private LoadingDialog dialog;
    private int messageRes = 0;

    public LoadingDialogHelper(Context context) {
        this(context, DEFAULT_MESSAGE);
    }

    public LoadingDialogHelper(Context context, int messageRes){
        this.context = context;
        this.messageRes = messageRes;
    }

    private boolean hasDialog(){
        return dialog != null;
    }

    private void createDialog(int msgRes){
        dialog = new LoadingDialog(context);
        dialog.setCancelable(false); //false表示点击外部不消失
    }

    public void dismiss(){
        try{
            // Only a showing dialog is cancelled; any exception is printed and swallowed.
            if (hasDialog() && dialog.isShowing()){
                dialog.cancel();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void updateMessage(int messageRes){
        // Does nothing before the first show, since no dialog exists yet.
        if (dialog != null){
            dialog.showMessage(context.getString(messageRes));
        }
    }

    public void show() {
        try{
            if (hasDialog()) {
                if (!dialog.isShowing()){
                    dialog.show();
                }
            } else {
                createDialog(messageRes);
                if (!dialog.isShowing()){
                    dialog.show();
                }
                // showMessage also switches the image to ic_loading2.
                dialog.showMessage(context.getString(messageRes));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
