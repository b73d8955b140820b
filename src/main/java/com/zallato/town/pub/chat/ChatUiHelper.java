/*
 * Makes the soft keyboard and a bottom panel share the space under a chat screen's content, so one
 * replaces the other without the content jumping. The panel holds either an emoji grid or a "more"
 * area. newInstance must run first, because it sets the activity, the input manager and the
 * preferences. All the chained setters must then be called before any listener fires, since each
 * listener reaches into the other views. When the panel opens, it takes the measured keyboard
 * height, or the last stored height, or 270dp. The content's height is frozen during each swap and
 * its weight is restored 200ms later.
 */
package com.zallato.town.pub.chat;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallato.town.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理键盘和底部面板冲突
 */
public class ChatUiHelper {

    /**
     * 键盘高度key
     */
    private static final String SOFT_INPUT_HEIGHT_KEY = "soft_input_height";

    /**
     * 键盘状态信息
     */
    private static final String PREFS_NAME = "com.chat.ui";

    /**
     * NavigationBar名称
     */
    private static final String NAVIGATION_BAR_BACKGROUND_NAME = "navigationBarBackground";

    /**
     * 底部面板
     */
    private RelativeLayout panelLayout;

    /**
     * 表情布局
     */
    private LinearLayout emojiLayout;

    /**
     * 更多布局
     */
    private LinearLayout moreLayout;

    /**
     * 输入框
     */
    private EditText editText;

    /**
     * 发送按钮
     */
    private Button sendButton;

    /**
     * 更多按钮
     */
    private View moreButton;

    /**
     * 表情button
     */
    private ImageView emojiButton;

    /**
     * 内容布局
     */
    private LinearLayout contentLayout;

    /**
     * 软件盘管理者
     */
    private InputMethodManager inputMethodManager;

    /**
     * 状态信息
     */
    private SharedPreferences preferences;

    /**
     * Host activity, set only by newInstance. It supplies the window, display, emoji RecyclerView,
     * input service and preferences.
     */
    private Activity activity;

    /**
     * Created by setEmotionListener and null until that call.
     */
    private EmotionAdapter emotionAdapter;

    /**
     * 获取底部虚拟按键栏高度
     *
     * @return 底部虚拟按键栏高度
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getNavigationBarHeightByMetrics() {
        // getMetrics gives the height apps can use, which leaves out the navigation bar. One
        // DisplayMetrics object serves both reads, so the usable height is copied out before
        // getRealMetrics overwrites it.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int realHeight = dm.heightPixels;
        // The gap is the bar height. For example, a real height of 2340 and a usable height of
        // 2214 give 126. Equal heights mean there is no bar, so the method returns 0.
        if (realHeight > screenHeight) {
            return realHeight - screenHeight;
        }
        return 0;
    }

    /**
     * 获取softInputHeight
     *
     * @return 键盘高度
     */
    private int getSoftInputHeight() {
        // The keyboard height is the root view height minus the bottom of the visible frame. For
        // example, 2340 - 1400 = 940.
        Rect r = new Rect();
        //获取当前界面可视部分
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取屏幕的高度
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        //计算出键盘的高度
        int softInputHeight = screenHeight - r.bottom;
        // The visible frame also stops above a navigation bar, so the bar's height is subtracted.
        // Continuing the example, a 126px bar gives 814. Without this step, a hidden keyboard
        // would read as the bar's height.
        if (hasNavigationBar(activity)) {
            softInputHeight -= getNavigationBarHeight(activity);
        }
        // Only positive heights are stored. A hidden keyboard therefore never erases the last real
        // measurement that showPanel falls back on.
        if (softInputHeight > 0) {
            preferences.edit().putInt(SOFT_INPUT_HEIGHT_KEY, softInputHeight).apply();
        }
        // Callers only compare the result with zero. A nonzero value counts as the keyboard being
        // up.
        return softInputHeight;
    }

    /**
     * 隐藏表情布局
     */
    private void hideEmojiLayout() {
        emojiLayout.setVisibility(View.GONE);
        // Resetting the icon to the emoji image tells the user that tapping will open emojis
        // again.
        emojiButton.setImageResource(R.drawable.ic_emoji);
    }

    /**
     * 隐藏更多布局
     */
    private void hideMoreLayout() {
        moreLayout.setVisibility(View.GONE);
    }

    /**
     * 锁定内容高度，防止跳闪
     */
    private void lockContentHeight() {
        // Pins the content to its current pixel height and drops its weight to 0, so the
        // LinearLayout stops resizing it while the keyboard and panel trade places. The existing
        // params object is edited in place, so the change applies on the next layout pass.
        // restoreContentWeight undoes the weight.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        params.height = contentLayout.getHeight();
        params.weight = 0.0F;
    }


    /**
     * 显示底部面板
     */
    private void showPanel() {
        // The height is measured while the keyboard may still be up, so the panel can take exactly
        // its space.
        int softInputHeight = getSoftInputHeight();
        // A zero reading means the keyboard is hidden. The stored height is used instead, or 270dp
        // if none was ever saved. At density 3.0, that default is 810px.
        if (softInputHeight == 0) {
            softInputHeight = preferences.getInt(SOFT_INPUT_HEIGHT_KEY, dpToPx(270));
        }

        // The keyboard is hidden only after measuring, because measuring afterwards would read 0.
        hideSoftInput();
        ViewGroup.LayoutParams params = panelLayout.getLayoutParams();
        // The new height sits on the params and takes effect with the layout that the visibility
        // change triggers.
        params.height = softInputHeight;
        panelLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示表情布局
     */
    private void showEmojiLayout() {
        emojiLayout.setVisibility(View.VISIBLE);
        // While emojis are showing, the button shows a keyboard icon, meaning a tap returns to
        // typing.
        emojiButton.setImageResource(R.drawable.ic_keyboard);
    }


    /**
     * 显示更多布局
     */
    private void showMoreLayout() {
        moreLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 创建ChatUiHelper
     *
     * @param mActivity 用于连接到键盘Service
     * @return ChatUiHelper
     */
    public static ChatUiHelper newInstance(Activity mActivity) {
        // The only place where activity, inputMethodManager and preferences are set. The views are
        // attached afterwards through the setters.
        ChatUiHelper chatUiHelper = new ChatUiHelper();
        chatUiHelper.activity = mActivity;
        chatUiHelper.inputMethodManager = (InputMethodManager) mActivity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        // A private preferences file keeps the measured keyboard height across launches, so a
        // panel opened before the keyboard has appeared can still match it.
        chatUiHelper.preferences = mActivity.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return chatUiHelper;
    }

    /**
     * 隐藏底部面板
     *
     * @param showSoftInput 隐藏后是否显示软件盘
     */
    public void hidePanel(boolean showSoftInput) {
        // isShown is false when the panel or any ancestor is hidden. In that case nothing happens,
        // and showSoftInput is ignored.
        if (panelLayout.isShown()) {
            panelLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showKeyboard();
            }
        }
    }

    /**
     * 隐藏软件盘
     */
    public void hideSoftInput() {
        // Uses the input box's window token, so setEditText must be called first.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 判断当前Activity是否有NavigationBar
     *
     * @param activity 当前Activity
     * @return true表示存在
     */
    public boolean hasNavigationBar(@NonNull Activity activity) {
        // Looks for a direct child of the decor view whose id resource entry name is
        // navigationBarBackground.
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
        if (parent != null) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                parent.getChildAt(i).getContext().getPackageName();
                // The NO_ID check keeps views without an id away from getResourceEntryName, which
                // throws for ids it cannot resolve.
                if (parent.getChildAt(i).getId() != View.NO_ID && NAVIGATION_BAR_BACKGROUND_NAME.equals(activity.getResources().getResourceEntryName(parent.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检测软件盘是否显示
     *
     * @return true表示显示
     */
    public boolean isKeyboardShown() {
        // Measures again on every call. As a side effect, it may store a fresh positive height.
        return getSoftInputHeight() != 0;
    }

    /**
     * 显示软件盘
     */
    public void showKeyboard() {
        // Focus is requested first, and the show call is posted so that it runs after the current
        // event, once focus has moved to the box.
        editText.requestFocus();
        editText.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(editText, 0);
            }
        });
    }

    /**
     * 重置内容高度的权重
     */
    public void restoreContentWeight() {
        // Posted 200ms later so the keyboard or panel has settled. Weight 1 then lets the content
        // take the space that remains again. The input box must already be set, because its
        // handler does the posting.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
                params.weight = 1.0F;
            }
        }, 200L);
    }

    /**
     * 设置更多布局
     *
     * @param moreLayout 更多布局
     * @return 　ChatUiHelper
     */
    public ChatUiHelper setMoreLayout(LinearLayout moreLayout) {
        this.moreLayout = moreLayout;
        return this;
    }

    /**
     * 设置底部面板
     *
     * @param panelLayout 底部面板
     * @return 　ChatUiHelper
     */
    public ChatUiHelper setPanelLayout(RelativeLayout panelLayout) {
        this.panelLayout = panelLayout;
        return this;
    }

    /**
     * 设置内容布局
     *
     * @param contentLayout 内容布局
     * @return 　ChatUiHelper
     */
    public ChatUiHelper setContentLayout(LinearLayout contentLayout) {
        this.contentLayout = contentLayout;
        return this;
    }

    /**
     * 设置输入框
     *
     * @param editText 输入框
     * @return 　ChatUiHelper
     */
    @SuppressLint("ClickableViewAccessibility")
    public ChatUiHelper setEditText(final EditText editText) {
        this.editText = editText;
        // The input box takes focus as soon as it is attached.
        this.editText.requestFocus();
        // When a finger lifts on the box while the panel is open, the content is frozen, the panel
        // is closed for the keyboard and the emoji icon is reset.
        this.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (panelLayout.isShown()) {
                        lockContentHeight();
                        hidePanel(true);
                        emojiButton.setImageResource(R.drawable.ic_emoji);
                        // This delay stacks with the 200ms inside restoreContentWeight. The weight
                        // is therefore restored about 400ms after the touch.
                        editText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                restoreContentWeight();
                            }
                        }, 200L);
                    }
                }
                // Returning false lets the EditText still handle the touch for focus and cursor
                // placement.
                return false;
            }
        });
        // sendButton and moreButton must be set before any text changes, because every edit
        // toggles them.
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Text that trims to empty counts as no text. For example, "  " keeps the more
                // button showing.
                if (ChatUiHelper.this.editText.getText().toString().trim()
                        .length() > 0) {
                    sendButton.setVisibility(View.VISIBLE);
                    moreButton.setVisibility(View.GONE);
                } else {
                    sendButton.setVisibility(View.GONE);
                    moreButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return this;
    }

    /**
     * 设置表情列表及其点击监听
     *
     * @param emotionItemClickListener listener
     * @return 　ChatUiHelper
     */
    public ChatUiHelper setEmotionListener(OnItemClickListener emotionItemClickListener) {
        // Builds 40 image addresses from a %s template, numbered 1 to 40. A 5-column grid shows
        // them in 8 rows.
        List<String> emotionList = new ArrayList<>();
        String url = "https://cdn.app.example/sticker/%s.gif";
        for (int i=0;i<40;i++){
            emotionList.add(String.format(url,(i+1)));
        }

        // The RecyclerView is looked up in the activity, so the activity's layout must be set
        // before this call.
        RecyclerView rvEmotion = activity.findViewById(R.id.rv_emotion);
        rvEmotion.setLayoutManager(new GridLayoutManager(activity, 5));
        emotionAdapter = new EmotionAdapter(emotionList,activity);
        rvEmotion.setAdapter(emotionAdapter);
        // Item clicks go straight to the caller's listener. The helper does not insert emojis
        // itself.
        emotionAdapter.setOnItemClickListener(emotionItemClickListener);
        return this;
    }

    /**
     * 设置表情内容布局
     *
     * @param emojiLayout 表情布局
     * @return 　ChatUiHelper
     */
    public ChatUiHelper setEmojiLayout(LinearLayout emojiLayout) {
        this.emojiLayout = emojiLayout;
        return this;
    }

    /**
     * 设置更多按钮
     *
     * @param moreButton 更多按钮
     * @return 　ChatUiHelper
     */
    public ChatUiHelper setMoreButton(View moreButton) {
        // Each click clears focus from the input box, then picks one of four cases from what is
        // currently visible.
        this.moreButton = moreButton;
        this.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.clearFocus();
                if (panelLayout.isShown()) {
                    // The panel is already showing "more", so a second tap closes it and goes back
                    // to the keyboard. The content stays frozen until the weight returns.
                    if (moreLayout.isShown()) {
                        lockContentHeight();
                        hidePanel(true);
                        restoreContentWeight();
                    } else {
                        // The panel is open with emojis, so it swaps to "more" in place at the
                        // same height. hideEmojiLayout also resets the emoji icon.
                        showMoreLayout();
                        hideEmojiLayout();
                    }
                } else {
                    // The keyboard is up, so the content is frozen and the panel takes the
                    // keyboard's measured height.
                    if (isKeyboardShown()) {
                        hideEmojiLayout();
                        showMoreLayout();
                        lockContentHeight();
                        showPanel();
                        restoreContentWeight();
                    } else {
                        // Nothing is open, so nothing shrinks and no freeze is needed. The panel
                        // opens at the stored height or 270dp.
                        showMoreLayout();
                        hideEmojiLayout();
                        showPanel();
                    }
                }
            }
        });
        return this;
    }

    /**
     * 设置表情按钮
     *
     * @param emojiButton 表情按钮
     * @return 　ChatUiHelper
     */
    public ChatUiHelper setEmojiButton(ImageView emojiButton) {
        // Clicks toggle between emojis, "more" and the keyboard. Each branch shows or hides
        // layouts first, then opens or closes the panel.
        this.emojiButton = emojiButton;
        this.emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.clearFocus();

                // The emoji layout is hidden. If "more" is showing, the panel is already open and
                // only swaps content.
                if (!emojiLayout.isShown()) {
                    if (moreLayout.isShown()) {
                        showEmojiLayout();
                        hideMoreLayout();
                    } else
                    {
                        // Neither layout is visible. Emoji is made visible, then the panel
                        // toggles: an open panel closes back to the keyboard, and a closed one
                        // opens, freezing the content first if the keyboard is up.
                        showEmojiLayout();
                        hideMoreLayout();
                        if (panelLayout.isShown()) {
                            lockContentHeight();
                            hidePanel(true);
                            restoreContentWeight();
                        } else {
                            if (isKeyboardShown()) {
                                lockContentHeight();
                                showPanel();
                                restoreContentWeight();
                            } else {
                                showPanel();
                            }
                        }
                    }
                } else {
                    // Emoji is already visible, so the icon is reset. The panel then toggles the
                    // same way, so an open panel gives way to the keyboard.
                    if (!moreLayout.isShown() ) {
                        ChatUiHelper.this.emojiButton.setImageResource(R.drawable.ic_emoji);
                        if (panelLayout.isShown()) {
                            lockContentHeight();
                            hidePanel(true);
                            restoreContentWeight();
                        } else {
                            if (isKeyboardShown()) {
                                lockContentHeight();
                                showPanel();
                                restoreContentWeight();
                            } else {
                                showPanel();
                            }
                        }
                    } else {
                        // Both layouts are visible, so emoji is kept alone before the panel
                        // toggles.
                        showEmojiLayout();
                        hideMoreLayout();
                        if (panelLayout.isShown()) {
                            lockContentHeight();
                            hidePanel(true);
                            restoreContentWeight();
                        } else {
                            if (isKeyboardShown()) {
                                lockContentHeight();
                                showPanel();
                                restoreContentWeight();
                            } else {
                                showPanel();
                            }
                        }
                    }
                }
            }
        });
        return this;
    }

    /**
     * 设置发送按钮
     *
     * @param sendButton 发送按钮
     * @return 　ChatUiHelper
     */
    public ChatUiHelper setSendButton(Button sendButton) {
        // The text watcher from setEditText controls this button's visibility.
        this.sendButton = sendButton;
        return this;
    }


    /**
     * dp转换成px
     */
    public int dpToPx(int dp) {
        // Multiplying by density and adding 0.5 rounds to the nearest pixel. For example, 270dp at
        // density 2.75 is 742.5 + 0.5, which truncates to 743.
        return (int) (dp * ((Activity) activity).getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 获取底部导航栏高度
     */
    public int getNavigationBarHeight(Context context) {
        // A null context gives 0 rather than failing.
        if (context == null) {
            return 0;
        }
        int result = 0;
        Resources res = context.getResources();
        // Reads the system dimension named navigation_bar_height. An id of 0 means it is not
        // defined, and the method returns 0. The value does not show whether a bar is present,
        // which is why getSoftInputHeight calls hasNavigationBar first.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            result = res.getDimensionPixelSize(id);
        }
        return result;
    }

}
