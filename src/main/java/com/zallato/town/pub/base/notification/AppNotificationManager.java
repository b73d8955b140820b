/*
 * Builds an in-app evaluation prompt from a notification's order parameters through a chain of
 * asynchronous requests. showEvaluateNotification fetches the order detail first.
 * OrderDetailCallback then adds the prompt to the activity's decor view and wires its two buttons.
 * The praise button calls submitEvaluation with the fixed "赞" tag. The other button calls
 * queryScoreTitles, whose callback fills a tag list, and tapping a tag also submits. Every
 * callback shows results only while the activity is neither finishing nor destroyed.
 */
package com.zallato.town.pub.base.notification;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.evaluate.AddEvaluationRequest;
import com.zallato.town.pub.http.impl.evaluate.QueryScoreTitleListRequest;
import com.zallato.town.pub.http.impl.order.QueryOrderDetailRequest;
import com.zallato.town.pub.jpush.NotificationBean;
import com.zallato.town.pub.util.AnimationUtil;
import com.cynetix.baselib.util.ToastUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AppNotificationManager {

    /**
     * Sends an evaluation for the order with the given tag. On success it toasts, plays a hide
     * animation on the prompt view, and sets the view to GONE when the animation ends so it stops
     * taking space. Errors show the server message in a toast.
     */
    static void submitEvaluation(final Activity activity, final View view, NotificationBean.NotificationParams params, String tag) {
        AddEvaluationRequest request = new AddEvaluationRequest(params.getOrderId(), params.getOrderSource(),
                params.getFormatId(), params.getBussId(), tag);
        request.enqueue(new MyCallback<Void>() {
            @Override
            public void onError(int code, boolean isNetError, String msg) {
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    ToastUtil.showShortToast(activity, msg);
                }
            }

            @Override
            public void onSuccess(Void r, String msg) {
                // The activity may have closed while the request was in flight, so toasts and
                // animation run only when it is still alive.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    ToastUtil.showShortToast(activity, "评价成功");
                    Animation animation = AnimationUtil.createHideAnimation();
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // The view must be non-null here, because only the end listener checks it for
                    // null.
                    view.startAnimation(animation);
                }
            }
        });
    }

    private static void queryOrderDetail(final Activity activity, final NotificationBean.NotificationParams params) {
        QueryOrderDetailRequest request = new QueryOrderDetailRequest(params.getOrderSource(), params.getOrderId());
        request.enqueue(new OrderDetailCallback(activity, params));
    }

    /**
     * Fetches tag titles for the not-praise path. The callback shows them in tagLayout, and a
     * tapped title is then submitted against the same view and params.
     */
    static void queryScoreTitles(final Activity activity, final View view, final TagFlowLayout tagLayout,
                                 NotificationBean.NotificationParams params) {
        QueryScoreTitleListRequest request = new QueryScoreTitleListRequest(params.getFormatId(), 3,
                params.getBussId());
        request.enqueue(new ScoreTitleCallback(activity, tagLayout, view, params));
    }

    /**
     * Plays the show animation on the newly added prompt. The listener callbacks do nothing.
     */
    static void playViewAnimation(View view) {
        Animation animation = AnimationUtil.createShowAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * A null activity returns silently, since every later step needs it for the window and for
     * toasts. params is not checked here.
     */
    public static void showEvaluateNotification(Activity activity, NotificationBean.NotificationParams params) {
        if (activity == null) {
            return;
        }

        queryOrderDetail(activity, params);
    }

}
