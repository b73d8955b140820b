/*
 * Shows a titled list of checkable items in a centered dialog with cancel and OK buttons, and
 * reports which row was picked. A tap on a row goes through the adapter's item listener, which
 * leaves one item checked and redraws the list. Pressing OK closes the dialog, scans the items for
 * the checked one and passes its index to the OnSelectListener. The width and height given to the
 * constructor are stored and applied to the window only in onCreate, which runs when the dialog is
 * first shown.
 */
package com.zallato.town.environment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zallato.town.R;

import java.util.List;

/**
 * T must expose isChecked and setChecked because both the row-tap handler and the OK handler read
 * and write the checked flag on the adapter's items.
 */
public class SingleChoiceDialog<T extends CheckableText> extends Dialog {

    private Button              cancelButton;           //取消
    private Button              okButton;               //确定
    private TextView            titleView;              //标题
    private RecyclerView        recyclerView;
    /**
     * Its data list is the only record of which row is checked; the OK handler reads the selection
     * from it.
     */
    private SingleTextAdapter<T> adapter;

    /**
     * Stays null until setSelectListener is called; while it is null, OK only closes the dialog.
     */
    private OnSelectListener    selectListener;

    /**
     * Width and height of 0 mean wrap content; see onCreate.
     */
    public SingleChoiceDialog(Context context) {
        this(context, 0, 0);
    }

    public SingleChoiceDialog(Context context, int width, int height) {
        super(context, R.style.custom_dialog);

        View rootView      = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
        cancelButton       = rootView.findViewById(R.id.cancel_btn);
        // defaultClickListener already holds a listener here even though it is declared below,
        // because Java runs instance field initializers before the constructor body.
        cancelButton.setOnClickListener(defaultClickListener);
        okButton           = rootView.findViewById(R.id.ok_btn);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                if (selectListener != null) {
                    // Defaults to 0, so OK with nothing checked reports the first row. If several
                    // items are checked, the loop keeps the last one. Example: items [false, true,
                    // false] report 1.
                    int position = 0;

                    if (adapter.getData().size() > 0) {
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            if (adapter.getData().get(i).isChecked()) {
                                position = i;
                            }
                        }
                    }

                    selectListener.onSelect(position);
                }
            }
        });

        titleView         = rootView.findViewById(R.id.title);
        recyclerView      = rootView.findViewById(R.id.common_recycler_view);
        // Starts with no data; rows appear after setData.
        adapter           = new SingleTextAdapter<>(null, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter quickAdapter, @NonNull View view, int position) {
                // Unchecks every item, then checks the tapped one. notifyDataSetChanged rebinds
                // all rows, so the old row loses its highlight and the new one gains it.
                for (T t: adapter.getData()) {
                    t.setChecked(false);
                }

                adapter.getData().get(position).setChecked(true);
                adapter.notifyDataSetChanged();
            }
        });

        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            onWindowAttributesChanged(params);
        }

        setContentView(rootView);

        // Only stored here; onCreate applies them to the window attributes.
        this.width = width;
        this.height = height;
    }

    /**
     * 初始化按钮文本内容
     */
    public void setButtonTexts(String cancelText, String okText){
        okButton.setText(okText);
        cancelButton.setText(cancelText);
    }

    /**
     * 设置关闭监听器
     */
    public void setCancelListener(View.OnClickListener listener){
        // The listener given here replaces the default close behavior, so it must close the dialog
        // itself if that is wanted.
        if(cancelButton != null){
            cancelButton.setOnClickListener(listener);
        }
    }

    /**
     * 设置关闭TAG
     */
    public void setCancelTag(Object tag){
        if(cancelButton != null){
            cancelButton.setTag(tag);
        }
    }

    /**
     * 设置取消按钮的可见性
     */
    public void setCancelVisibility(int intValue){
        cancelButton.setVisibility(intValue);
    }

    /**
     * 设置recycle数据
     * */
    public void setData(List<T> data) {
        // A null list is ignored and the current items stay.
        if (null != data) {
            adapter.setNewData(data);
        }
    }

    /**
     * 设置确认监听器
     */
    public void setOkListener(View.OnClickListener listener){
        if(okButton != null){
            // A null listener restores plain closing. Any listener set here replaces the
            // constructor's OK handler, so onSelect is no longer called unless the new listener
            // calls it.
            okButton.setOnClickListener(listener == null ? defaultClickListener : listener);
        }
    }

    /**
     * 设置确认TAG
     */
    public void setOkTag(Object tag){
        if(okButton != null){
            okButton.setTag(tag);
        }
    }

    /**
     * 设置条目选择监听器
     * */
    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 设置标题文本内容
     */
    public void setTitle(String title){
        if(titleView != null){
            titleView.setText(title);
        }
    }

    /**
     * 设置标题的可见性
     */
    public void setTitleVisibility(int intValue){
        if(titleView != null){
            titleView.setVisibility(intValue);
        }
    }

    /**
     * Close-only handler, used by the cancel button from the start and by OK when setOkListener
     * receives null.
     */
    private View.OnClickListener defaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            cancel();
        }
    };

    public interface OnSelectListener {
        void onSelect(int position);
    }

    private int width;
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // A value of 0 maps to WRAP_CONTENT; any other value is a size in pixels. Example: new
            // SingleChoiceDialog(ctx, 600, 0) gives a window 600 pixels wide whose height wraps
            // its content.
            params.width                      = width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
            params.height                     = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
            params.gravity                    = Gravity.CENTER;
            getWindow().setAttributes(params);
        }
    }
}
