package com.zallato.town.pub.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zallato.town.R;

/**
 * The bottom sheet for adding a video to a punch: import one from the album (the share-friend
 * entry) or record one (the add entry). The screen sets what each entry does; cancel closes it.
 */
public class VideoChooseDialog extends Dialog {
    private LinearLayout shareFriendLayout;
    private LinearLayout addLayout;
    private int margin;
    private int height;

    /**
     * @param margin the gap between the sheet and each side of the screen
     * @param height the sheet's height, 0 for as tall as its content
     */
    public VideoChooseDialog(Context context, int margin, int height) {
        super(context, R.style.custom_dialog);
        View parent = LayoutInflater.from(context).inflate(R.layout.dialog_video_choose, null);
        shareFriendLayout = parent.findViewById(R.id.ll_share_friend);
        addLayout = parent.findViewById(R.id.ll_add);
        parent.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        setCanceledOnTouchOutside(true);
        setContentView(parent);
        this.margin = margin;
        this.height = height;
    }

    public LinearLayout getShareFriendLayout() {
        return shareFriendLayout;
    }

    public LinearLayout getAddLayout() {
        return addLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = getContext().getResources().getDisplayMetrics().widthPixels - 2 * margin;
            params.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            params.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(params);
        }
    }
}
