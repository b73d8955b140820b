/*
 * Exposes native methods to JavaScript running in a WebView, so the page can read the user and
 * token from GlobalData, open app screens from JSON payloads parsed by Gson, show dialogs and
 * request the location. Results that come later, such as a location or a dialog choice, go back
 * through evaluateJs, which loads a "javascript:" URL, so the page must define handleLocation and
 * any function named in a popAlert action. When the bridge is built from a fragment whose host is
 * not an IBaseActivity, activity stays null and most methods then do nothing.
 */
package com.zallato.town.pub.util;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.zallato.town.module.base.PreviewActivity2;
import com.zallato.town.module.home.card.face.CardFaceActivity;
import com.zallato.town.module.home.card.single.CardSingleReserveActivity;
import com.zallato.town.module.mine.history.pay.PayActivity;
import com.zallato.town.module.splash.vip.pay.RenewPayActivity;
import com.zallato.town.pub.bean.MapDataBean;
import com.zallato.town.pub.bean.PopAlertBean;
import com.zallato.town.pub.bean.PreviewBean;
import com.zallato.town.pub.bean.VideoBean;
import com.zallato.town.pub.dialog.MapChooseDialog;
import com.zallato.town.pub.http.impl.member66.pojo.TicketPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderSavePoJo;
import com.zallato.town.pub.http.impl.recharge.pojo.ReChangeListPoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TravelCardPoJo;
import com.cynetix.core.base.ui.IBaseActivity;
import com.cynetix.core.base.ui.IBaseFragment;

import java.util.ArrayList;

public class JsBridge {

    /**
     * Used to launch screens and dialogs; stays null in the fragment constructor when the host
     * activity is not an IBaseActivity.
     */
    private IBaseActivity activity;
    /**
     * Set only by the fragment constructor; setToolBarTitle uses it in preference to the activity.
     */
    private IBaseFragment fragment;

    private WebView webView;

    /**
     * Created once and reused, so repeated getLocation calls hand LocationHelper the same object
     * and its contains check keeps it from being registered twice.
     */
    private LocationHelper.LocationCallback locationCallback;

    public JsBridge(IBaseActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public JsBridge(IBaseFragment fragment, WebView webView) {
        this.fragment = fragment;
        if (fragment.getActivity() instanceof IBaseActivity) {
            this.activity = (IBaseActivity) fragment.getActivity();
        }
        this.webView = webView;
    }

    private void evaluateJs(final String script) {
        Log.e("jsbridge", script);

        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    String call = "javascript:" + script;
                    webView.loadUrl(call);
                }
            });
        }

    }

    /**
     * Opens the dialer with the number filled in rather than placing the call; an empty number is
     * ignored.
     */
    @JavascriptInterface
    public void callPhone(String phone){
        if(activity != null) {
            if(TextUtils.isEmpty(phone)) return;

            Intent phoneIntent = new Intent("android.intent.action.DIAL",
                    Uri.parse("tel:" + phone));
            activity.startActivity(phoneIntent);
        }
    }

    /**
     * Releasing the shared helper stops updates and clears every registered callback, not only
     * this bridge's.
     */
    public void stopLocation() {
        LocationHelper.getInstance(activity).release();
    }

    @JavascriptInterface
    public void getLocation() {
        if (activity != null) {
            if(locationCallback == null) {
                locationCallback = new LocationHelper.LocationCallback() {
                    @Override
                    public void onLocation(Location location) {
                        String message;
                        if (location == null) {
                            // With no fix, every numeric field is "0" and the last flag is "0"; a
                            // real fix sends flag "1". Every value is quoted, so the page receives
                            // strings, e.g.
                            // handleLocation("31.2","121.4","0.0","…","0.0","12.0","1").
                            message = String.format("handleLocation(\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\")", 0, 0, 0, 0, 0, 0, "0");
                        } else {
                            message = String.format("handleLocation(\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\")", location.getLatitude(), location.getLongitude(), location.getSpeed(), location.getTime(), location.getBearing(), location.getAltitude(), "1");
                        }
                        evaluateJs(message);
                    }
                };
            }
            // May call back at once with the last known fix and then again on each location
            // update.
            LocationHelper.getInstance(activity).requestLocation(locationCallback);
        }
    }

    @JavascriptInterface
    public String getUserInfo() {
        // Serializes the current user to JSON for the page.
        return new Gson().toJson(GlobalData.getInstance().getUser());
    }

    @JavascriptInterface
    public String getUserToken() {
        return GlobalData.getInstance().getToken();
    }

    @JavascriptInterface
    public void goPage(String uri) {
        if (activity != null) {
            // Deep link handling is delegated to BusinessUtil.
            BusinessUtil.handleDeepLink(activity, uri);
        }
    }

    @JavascriptInterface
    public void jumpToMap(String data) {
        if (activity != null) {
            // The JSON is mapped to MapDataBean before the map chooser dialog is shown.
            MapDataBean mapDataBean = new Gson().fromJson(data, MapDataBean.class);
            MapChooseDialog.showMapChooser(activity, mapDataBean);
        }

    }

    @JavascriptInterface
    public void memberPay(String ticket, String order) {
        if (activity != null) {
            // Both arguments are JSON: the ticket becomes a TicketPoJo and the order an
            // OrderSavePoJo.
            RenewPayActivity.start(activity, new Gson().fromJson(ticket, TicketPoJo.class), new Gson().fromJson(order, OrderSavePoJo.class));
        }
    }

    @JavascriptInterface
    public void oncePay(String ticket, String order) {
        if (activity != null) {
            // Only the ticket JSON is parsed, as a TravelCardPoJo; the second launch argument is
            // null.
            CardSingleReserveActivity.launch(activity, new Gson().fromJson(ticket, TravelCardPoJo.class), null);
        }
    }

    @JavascriptInterface
    public void playVideo(String video) {
        if (activity != null) {
            VideoBean videoBean = new Gson().fromJson(video, VideoBean.class);
            // The video becomes a one-item preview list, opened at index 0.
            ArrayList<PreviewBean> previewBeans = new ArrayList<>();
            previewBeans.add(new PreviewBean(videoBean.getPicPath(), videoBean.getUrl()));
            PreviewActivity2.start(activity, 0, previewBeans, true);
        }
    }

    @JavascriptInterface
    public void popAlert(String data) {
        if (activity != null) {
            PopAlertBean popAlert = new Gson().fromJson(data, PopAlertBean.class);
            // The first listener handles the button labelled buttons[0] and the second the one
            // labelled buttons[1]. In the action script, "$1" is replaced with the quoted label of
            // the pressed button, e.g. action "onAlert($1)" with buttons ["OK","Cancel"] runs
            // onAlert("Cancel") from the second listener.
            activity.showDialogFull(popAlert.getTitle(), popAlert.getContent(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.dismissDialog();
                    if(!TextUtils.isEmpty(popAlert.getAction())){
                        // A built-in label is used when the buttons list has fewer entries than
                        // this button's index needs.
                        String action = popAlert.getAction().replace("$1", "\"" + (popAlert.getButtons().size() > 0 ? popAlert.getButtons().get(0) : "确认") + "\"");
                        evaluateJs(action);
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.dismissDialog();
                    if(!TextUtils.isEmpty(popAlert.getAction())){
                        String action = popAlert.getAction().replace("$1", "\"" + (popAlert.getButtons().size() > 1 ? popAlert.getButtons().get(1) : "取消") + "\"");
                        evaluateJs(action);
                    }
                }
            },
            popAlert.getButtons().size() > 1 ? popAlert.getButtons().get(1) : "",
            popAlert.getButtons().size() > 0 ? popAlert.getButtons().get(0) : "",
                    popAlert.getButtons().size() > 1, Gravity.CENTER);
        }
    }

    @JavascriptInterface
    public void rechargePay(String data) {
        if(activity != null) {
            // The recharge item JSON is parsed as ReChangeListPoJo and handed to the pay screen.
            PayActivity.startRecharge(activity, new Gson().fromJson(data, ReChangeListPoJo.class));
        }
    }

    @JavascriptInterface
    public void returnPressed() {
        // Lets the page close its host activity.
        activity.finish();
    }

    @JavascriptInterface
    public void setToolBarTitle(String title) {
        // The fragment takes priority; both paths use thread-switching setters because this runs
        // off the UI thread.
        if(fragment != null){
            fragment.setToolbarTitleAsync(title);
        }else{
            if(activity != null){
                activity.setToolbarTitleOnUiThread(title);
            }
        }
    }

    @JavascriptInterface
    public void yearPay(String ticket, String order) {
        if(activity != null){
            // Ticket and order JSON are parsed as TravelCardPoJo and OrderSavePoJo for the card
            // screen.
            CardFaceActivity.startWithTravelCard(activity, new Gson().fromJson(ticket, TravelCardPoJo.class), new Gson().fromJson(order, OrderSavePoJo.class));
        }
    }
}
