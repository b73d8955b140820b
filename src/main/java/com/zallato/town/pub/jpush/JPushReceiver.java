/*
 * Turns push broadcasts into app actions. For custom messages, onReceive first runs an optional
 * remote command found in the JSON extras. Every handled action then goes through
 * handleNotification into showNotification, which builds a NotificationBean and passes it to
 * dispatchByType with a TYPE_* value. dispatchByType sends logged-out users to login and posts
 * in-app messages on EventBus. Opened notifications go either straight to a screen or through
 * MainActivity. OpenClickActivity enters the same path through showNotification.
 */
package com.zallato.town.pub.jpush;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zallato.town.MainActivity;
import com.zallato.town.login.LoginActivity;
import com.zallato.town.module.home.assemble.AssembleActivity;
import com.zallato.town.module.home.hotel.order.HotelOrderDetailActivity;
import com.zallato.town.module.mine.balance.BalanceDetailActivity;
import com.zallato.town.module.mine.coupon.CouponActivity;
import com.zallato.town.module.mine.evaluate.EvaluateShopActivity;
import com.zallato.town.module.mine.footprint.hotel.HotelInActivity;
import com.zallato.town.module.mine.order.OrderActivity;
import com.zallato.town.pub.TownApplication;
import com.zallato.town.pub.base.notification.AppNotificationManager;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.util.LogCollectUtil;
import com.cynetix.baselib.util.LogUtil;
import com.cynetix.core.base.BaseApplication;
import com.cynetix.core.base.ui.IBaseActivity;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.holder.ValueHolder;

/**
 * 推送消息接收器
 */

public class JPushReceiver extends BroadcastReceiver{

    private static final String TAG = "SSJPushReceiver";
    /**
     * TYPE_* values pick the branch in dispatchByType. TYPE_OPENED is public because
     * OpenClickActivity feeds vendor-channel clicks into the same path.
     */
    private static final int TYPE_RECEIVED = 0;
    public static final int TYPE_OPENED = 1;
    private static final int TYPE_MESSAGE = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                // Custom messages are handled twice: once for an embedded command, then as an
                // in-app message posted to EventBus.
                handleReceivedMessage(intent);

                // 显示应用内消息通知
                handleNotification(intent,TYPE_MESSAGE);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                //显示通知
                handleNotification(intent,TYPE_RECEIVED);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
               handleNotification(intent,TYPE_OPENED);
            }

        }catch (Exception e){
            //任何异常都不往外抛
        }
    }

    /**
     * Logs the message fields. When the extras string is non-empty, it is parsed as JSON and its
     * cmd value goes to handleCommand. Malformed JSON is only printed, so the in-app delivery that
     * follows in onReceive still runs.
     */
    private void handleReceivedMessage(Intent intent) {
        final Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String title = bundle.getString("cn.jpush.android.TITLE");
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            String msgId = bundle.getString("cn.jpush.android.MSG_ID");
            final String logContent =
                    String.format("PUSH_RECEIVE----title=%s;message=%s;extras=%s;msgId=%s",
                            title, message, extras, msgId);
            LogUtil.logError(3, logContent);
            if (!TextUtils.isEmpty(extras)){
                try {
                    JSONObject extrasJson = new JSONObject(extras);
                    // optInt yields 0 when cmd is missing or not numeric, which falls to the
                    // default branch and does nothing.
                    int cmd = extrasJson.optInt("cmd");
                    handleCommand(cmd, extrasJson);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        } else {
            LogUtil.logWarn(3, "receive msg, but no bundle");
        }
    }

    /**
     * Only command 110 has an action: a log upload for one day, run only when the application
     * instance is available.
     */
    private void handleCommand(int cmd, JSONObject params){
        switch (cmd){
            case 110:
                //上传指定日期的日志
                if (BaseApplication.getInstance() != null && AsyncTask.THREAD_POOL_EXECUTOR != null){
                    int days = 0;
                    if (params != null)
                        days = params.optInt("days");
                    // The day defaults to today and is replaced by the payload's date key when
                    // that key is present. Any value not matching yyyy-MM-dd is dropped with no
                    // upload.
                    String date = DateUtil.formatDate(new Date());
                    if (params != null && params.has("date"))
                        date = params.optString("date");
                    if (DateUtil.isValidDate(date, "yyyy-MM-dd")){
                        LogCollectUtil.getInstance().uploadLoganInBackground(date);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Reads the notification title, alert text and extras string from the JPush bundle. Nothing
     * happens when the intent has no extras.
     */
    private static void handleNotification(Intent intent, int type){
        Bundle bundle = intent.getExtras();
        if (bundle != null){
            String notificaitonTitle = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String notificaitonContent = bundle.getString("cn.jpush.android.ALERT");

            String extras = bundle.getString("cn.jpush.android.EXTRA");
            LogUtil.logDebug(3,"push extras:" + extras);
            showNotification(notificaitonTitle, notificaitonContent, extras, type);
        }
    }

    /**
     * Builds a NotificationBean from a JSON payload and dispatches it. An empty payload is
     * ignored, and a payload that is not JSON is logged and dropped. The title comes from the
     * argument, but the content and the NotificationParams both come from the payload itself.
     */
    public static void showNotification(String notificaitonTitle, String notificaitonContent,String payload,int type){
        try {
            if (!TextUtils.isEmpty(payload)) {
                Log.e("PushDebug", payload);
                JSONObject jsonObject = new JSONObject(payload);
                // optString returns an empty string for a missing key, so templateId is never null
                // here. dispatchNotificationClick later parses it as a number, while postEvent
                // matches it as text.
                String templateId = jsonObject.optString("templateId");
                NotificationBean notificationBean = new NotificationBean();

                notificationBean.setTemplateId(templateId);
                notificationBean.setTitle(notificaitonTitle);
                try {
                    // The passed-in alert text is replaced by the payload's content key, which
                    // becomes empty when the key is absent.
                    notificaitonContent = jsonObject.optString("content");

                    notificationBean.setContent(notificaitonContent);
                }catch (Exception e){
                    e.printStackTrace();
                    notificationBean.setContent(notificaitonContent);

                }
                // Gson maps the top-level payload keys onto NotificationParams by field name, so
                // orderId, orderSource, linkUrl and the rest must sit at the root of the extras
                // JSON.
                NotificationBean.NotificationParams params = new Gson().fromJson(payload, NotificationBean.NotificationParams.class);
                notificationBean.setNotificationParams(params);
                dispatchByType(notificationBean, type);
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.logWarn(3, "notification handle failed, " + e.getMessage());
        }

    }

    /**
     * Opens the screen that matches a clicked notification. A non-empty linkUrl wins and goes to
     * BusinessUtil.handleDeepLink; otherwise the numeric templateId chooses the screen. Example:
     * templateId 4 with orderSource 2 opens HotelInActivity on tab 1, while templateId 3 with any
     * other source opens OrderActivity on tab 0.
     */
    public static void dispatchNotificationClick(NotificationBean notificationBean) {
        int templateId = 0;
        try {
            // A missing or non-numeric templateId leaves 0, which lands in the default branch.
            templateId = Integer.parseInt(notificationBean.getTemplateId());
        }catch (Exception e){
            e.printStackTrace();
        }
        // Starts from the activity the base class records as current and falls back to the
        // application context when there is none.
        ContextWrapper currentActivity = IBaseActivity.currentActivity;
        if (currentActivity == null) {
            currentActivity = TownApplication.getInstance2();
        }

        if (notificationBean.getNotificationParams() != null && !TextUtils.isEmpty(notificationBean.getNotificationParams().getLinkUrl())) {
            BusinessUtil.handleDeepLink(currentActivity, notificationBean.getNotificationParams().getLinkUrl());
            return;
        }
        switch (templateId){
            case 9:
            case 8:
            case 7:
            case 6:
            case 3:
                openOrderPage(currentActivity, notificationBean.getNotificationParams());
                break;
            case 4:
                openOrderScreen(currentActivity, notificationBean.getNotificationParams(), 1);
                break;
            case 5:
                MainActivity.startWithPayJump(currentActivity, false, true);
                break;
            case 17:
            case 18:
            case 19:
                HotelOrderDetailActivity.start(currentActivity,notificationBean.getNotificationParams().getOrderId(),0);
                break;
            case 26:
            case 36:
                openOrderPage(currentActivity, notificationBean.getNotificationParams());
                break;
            case 16:
                CouponActivity.launchWithTab(
                        currentActivity,
                        0,
                        "8",
                        1);
                break;
            case 22:
            case 10:
            case 23:
                BalanceDetailActivity.start(currentActivity, 0);
                break;
            case 12:
                AssembleActivity.start(currentActivity, 0);
                break;
            case 21:
                EvaluateShopActivity.start(currentActivity,
                        notificationBean.getNotificationParams().getOrderSource(),
                        notificationBean.getNotificationParams().getOrderId());
                break;
            case 35:
                MainActivity.startWithPayJump(currentActivity, false, true);
                break;
            case 38:
                if (notificationBean.getNotificationParams() != null)
                    BusinessUtil.handleDeepLink(currentActivity, notificationBean.getNotificationParams().getLinkUrl());
                break;
            case 27:
                HotelOrderDetailActivity.start(currentActivity,notificationBean.getNotificationParams().getOrderId(),0);
                break;
            // MainActivity is launched only when the context is not an Activity, as with the
            // application fallback. With an activity showing, an unknown template leaves the
            // screen as it is.
            default:
                //启动app
                if (!(currentActivity instanceof Activity)) {
                    MainActivity.startWithUpdateCheck(currentActivity, false);
                }
                break;
        }
    }

    //打开订单列表的第一个标签页
    private static void openOrderPage(Context currentActivity, final NotificationBean.NotificationParams notificationParams) {
        int index = 0;
        openOrderScreen(currentActivity, notificationParams, index);
    }

    /**
     * orderSource 2 routes to the hotel order list, and any other value or null to the general
     * order list, both opened at the given tab index.
     */
    private static void openOrderScreen(Context currentActivity,NotificationBean.NotificationParams notificationParams,int index){
        if ("2".equals(notificationParams.getOrderSource())) {//酒店
            HotelInActivity.start(currentActivity, index);
        } else {
            OrderActivity.start(currentActivity, index);
        }
    }
    /**
     * Delivers an in-app message. Every bean is posted on EventBus. Some template ids also post a
     * ValueHolder holding a fixed number, or show an evaluation notification for the current
     * activity.
     */
    private static void postEvent(NotificationBean bean){
        if (bean != null){
            EventBus.getDefault().post(bean);
            switch (bean.getTemplateId()){
                case "50":
                case "51":
                case "54":
                    EventBus.getDefault().post(new ValueHolder<>(2));
                    break;
                case "56":
                    EventBus.getDefault().post(new ValueHolder<>(7));
                    break;

                case "55":
                    AppNotificationManager.showEvaluateNotification(IBaseActivity.currentActivity,bean.getNotificationParams());
                    break;
            }
        }
    }

    /**
     * Routes a tapped notification. With a logged-in user and an ordinary activity on top, the
     * click is dispatched at once. When nothing is on top, or the top is the OpenClickActivity
     * trampoline, MainActivity is started with the bean instead.
     */
    public static void handleOpenedNotification(NotificationBean bean){

        //登录了才可以点击
        if (GlobalData.getInstance().getUser() == null){
            LoginActivity.start(TownApplication.getInstance2());
            return;
        }
        final Activity topActivity = BaseApplication.getTopActivity();
        if (topActivity != null && !(topActivity instanceof OpenClickActivity)) {
            dispatchNotificationClick(bean);
            return;
        }
        //已经登录了就直接进主窗口
        MainActivity.startWithNotification(
                BaseApplication.getInstance(),
                false,
                bean);
    }

    private static void ignoreNotification(NotificationBean bean){
        /*没有做任何处理*/
    }

    /**
     * Entry point after parsing. A missing user sends every type, including plain arrivals and
     * in-app messages, to the login screen. Otherwise TYPE_RECEIVED beans are not acted on.
     */
    public static void dispatchByType(final NotificationBean notificationBean, final int type){
        if (GlobalData.getInstance().getUser() == null){
            LoginActivity.start(BaseApplication.getInstance());
            return;
        }else {
/*主动打开，通知去处理，应用内消息*/
            if (type == TYPE_RECEIVED){
                ignoreNotification(notificationBean);
            }else if (TYPE_OPENED == type){
                handleOpenedNotification(notificationBean);
            }else if (TYPE_MESSAGE == type){
                postEvent(notificationBean);
            }
        }
    }
}
