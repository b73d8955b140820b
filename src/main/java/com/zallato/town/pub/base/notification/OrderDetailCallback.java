/*
 * Receives the order detail for a notification and, if the activity is still alive, adds the
 * evaluation prompt to the window's decor view at most once. It fills the message from the order's
 * time, source, shop and amount. Its activity and params fields are read by both button listeners
 * through their owner reference.
 */
package com.zallato.town.pub.base.notification;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.order.pojo.OrderDetailPoJo;
import com.zallato.town.pub.jpush.NotificationBean;
import com.zallato.town.pub.util.BusinessUtil;
import com.cynetix.baselib.util.ToastUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

class OrderDetailCallback extends MyCallback<OrderDetailPoJo> {

    /**
     * Shared with the click listeners, which read it through owner. It is checked for null before
     * each use in this class.
     */
    final Activity activity;
    final NotificationBean.NotificationParams params;

    OrderDetailCallback(Activity activity, NotificationBean.NotificationParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onError(int code, boolean isNetError, String msg) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            ToastUtil.showShortToast(activity, msg);
        }
    }

    @Override
    public void onSuccess(OrderDetailPoJo poJo, String msg) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // The prompt is added directly to the decor view, so it is shown only when the decor
            // is a FrameLayout; otherwise nothing is shown.
            if (activity.getWindow().getDecorView() instanceof FrameLayout) {
                FrameLayout contentView = (FrameLayout) activity.getWindow().getDecorView();
                // skip if the evaluation prompt is already shown
                if (contentView.findViewById(R.id.cd_notification_info) == null) {
                    // Inflating with a null parent drops the layout root's layout_ attributes, so
                    // addView gives the view FrameLayout's default match-parent params.
                    View rootView = LayoutInflater.from(activity).inflate(R.layout.layout_notification_evaluate, null);
                    contentView.addView(rootView);
                    TagFlowLayout tagLayout = rootView.findViewById(R.id.tag_comment);
                    TextView tvPraise = rootView.findViewById(R.id.tv_praise);
                    TextView tvNoPraise = rootView.findViewById(R.id.tv_no_praise);
                    TextView tvInfo = rootView.findViewById(R.id.tv_info);

                    // Source "1" maps to 体验 and "2" maps to 预定. Any other value, null included,
                    // stays 消费; for example, "2" yields 预定.
                    String orderSource = "消费";
                    if ("1".equals(poJo.getOrderSource())) {
                        orderSource = "体验";
                    } else if ("2".equals(poJo.getOrderSource())) {
                        orderSource = "预定";
                    }
                    // The placeholders are filled in order: order time, source word, shop name,
                    // then the real amount formatted by BusinessUtil.
                    tvInfo.setText(String.format("主人，您在%s%s了%s，本次消费%s元，现在点评还有机会获得红包哦！", poJo.getOrderTime(),
                            orderSource, poJo.getShopName(), BusinessUtil.formatMoney(poJo.getRealAmount())));

                    // Both buttons start unselected, and only the not-praise listener later sets
                    // its own button selected.
                    tvPraise.setSelected(false);
                    tvNoPraise.setSelected(false);
                    tvPraise.setOnClickListener(new PraiseClickListener(this, rootView));
                    tvNoPraise.setOnClickListener(new NoPraiseClickListener(this, tvNoPraise, rootView, tagLayout));

                    AppNotificationManager.playViewAnimation(rootView);
                }
            }
        }
    }
}
