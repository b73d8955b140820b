/*
 * Trampoline screen for notifications clicked through a vendor push channel. The message JSON
 * arrives either as the intent's data URI string or in the JMessageExtra extra. Its title, content
 * and extras are passed to JPushReceiver.showNotification as an opened click, and the open is
 * reported back to JPush with the message id and channel. The activity then finishes. It shows the
 * splash layout fullscreen and forwards onStart and onStop to the JPush plugin interface created
 * in onCreate.
 */
package com.zallato.town.pub.jpush;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPluginPlatformInterface;
import cn.jpush.android.api.JPushInterface;

import com.zallato.town.R;
import com.zallato.town.pub.base.BaseActivity;
import com.cynetix.core.base.presenter.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理厂商通道推送的点击，解析消息后分发并上报打开事件
 */

public class OpenClickActivity extends BaseActivity{

    private static final String TAG = "OpenClickActivity";
    private static final String KEY_MSG_ID = "msg_id";
    private static final String KEY_ROM_TYPE = "rom_type";
    private static final String KEY_N_TITLE = "n_title";
    private static final String KEY_N_CONTENT = "n_content";
    private static final String KEY_N_EXTRAS = "n_extras";
    private JPluginPlatformInterface pluginInterface;


    private void handleNotificationIntent(){
        // The data URI is tried first; the extra is only read when the URI is absent or empty.
        String msg = getIntent().getData() != null? getIntent().getData().toString():null;
        if (TextUtils.isEmpty(msg) && getIntent().getExtras() != null){
            msg = getIntent().getExtras().getString("JMessageExtra");
        }
        StringBuilder builder = new StringBuilder();
        builder.append("msg content is ").append(String.valueOf(msg));
        // Without a message there is nothing to dispatch, so the screen closes at once.
        if (TextUtils.isEmpty(msg)) {
            finish();
            return;
        }

        try {
            JSONObject contentJson = new JSONObject(msg);

            String msgId = contentJson.optString(KEY_MSG_ID);
            // optInt returns 0 when the key is missing. The value is narrowed to a byte because
            // reportNotificationOpened takes the channel as a byte.
            byte romType = (byte) contentJson.optInt(KEY_ROM_TYPE);

            String title = contentJson.optString(KEY_N_TITLE);
            String content = contentJson.optString(KEY_N_CONTENT);
            String n_extras = contentJson.optString(KEY_N_EXTRAS);
            builder = new StringBuilder();
            builder.append("msg extras is ").append(n_extras);
            // While this activity is the top one, handleOpenedNotification does not dispatch the
            // click directly; it starts MainActivity with the bean instead.
            JPushReceiver.showNotification(title, content ,n_extras, JPushReceiver.TYPE_OPENED);

            JPushInterface.reportNotificationOpened(this, msgId, romType);
        } catch (JSONException e) {

        }
        // Reached after success and after a parse failure alike, so the trampoline never stays on
        // screen.
        finish();
    }

    private void hideSystemUi(){
        //获得当前窗体对象
        Window window = this.getWindow();
        //获得窗体的根部局（在Activity中最顶层的View）
        View decorView=window.getDecorView();
        //设置系统UI元素的可见性（全屏）
        decorView.setSystemUiVisibility(
                //隐藏虚拟按键
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        //隐藏状态栏
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        //沉浸式体验
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        handleNotificationIntent();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The fullscreen flag and hidden system bars are set before super.onCreate, so they are in
        // place before the base activity's own creation runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideSystemUi();
        super.onCreate(savedInstanceState);
        pluginInterface = new JPluginPlatformInterface(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (pluginInterface != null) {
            pluginInterface.onStart(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (pluginInterface != null){
            pluginInterface.onStop(this);
        }
    }

    private String getPushVendorName(byte romType){
        String vendor = "";
        switch (romType){
            case 1:{
                vendor = "xiaomi";
                break;
            }
            case 2:{
                vendor = "huawei";
                break;
            }
            case 3:{
                vendor = "meizu";
                break;
            }
            case 4:{
                vendor = "oppo";
                break;
            }
            case 5:{
                vendor = "vivo";
                break;
            }
            case 6:{
                vendor = "asus";
                break;
            }
            case 8:{
                vendor = "fcm";
                break;
            }
            default:{
                vendor = "jpush";
                break;
            }
        }
        return vendor;
    }
}
