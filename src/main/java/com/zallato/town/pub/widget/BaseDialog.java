/*
 * Forwards each of its three dialog constructors (context; context and theme; context, cancelable
 * flag and cancel listener) unchanged to ExpandedBottomSheetDialog, adding no behaviour of its
 * own.
 */
package com.zallato.town.pub.widget;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

public class BaseDialog extends ExpandedBottomSheetDialog {
    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
