/*
 * Receives the list of score titles and, while the activity is alive, shows the tag layout filled
 * with one inflated text view per title. Tapping a tag goes through ScoreTagClickListener, which
 * reads this callback's activity, view and params. Errors show the server message in a toast.
 */
package com.zallato.town.pub.base.notification;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.evaluate.pojo.ScoreTitlePoJo;
import com.zallato.town.pub.jpush.NotificationBean;
import com.cynetix.baselib.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

class ScoreTitleCallback extends MyCallback<List<ScoreTitlePoJo>> {

    final Activity activity;
    final TagFlowLayout tagLayout;
    /**
     * The prompt root view, kept so that a tag submission can hide it.
     */
    final View view;
    final NotificationBean.NotificationParams params;

    ScoreTitleCallback(Activity activity, TagFlowLayout tagLayout, View view, NotificationBean.NotificationParams params) {
        this.activity = activity;
        this.tagLayout = tagLayout;
        this.view = view;
        this.params = params;
    }

    @Override
    public void onError(int code, boolean isNetError, String msg) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            ToastUtil.showShortToast(activity, msg);
        }
    }

    @Override
    public void onSuccess(List<ScoreTitlePoJo> titleList, String msg) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // The layout is made visible before its adapter is set, so an empty list shows a
            // visible but empty layout.
            tagLayout.setVisibility(View.VISIBLE);

            TagAdapter adapter = new TagAdapter<ScoreTitlePoJo>(titleList) {
                @Override
                public View getView(FlowLayout parent, int position, ScoreTitlePoJo poJo) {
                    // Each tag is inflated with a null parent, so the item layout's root layout_
                    // attributes are not applied.
                    TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_old_search, null);
                    tv.setText(poJo.getTitle());
                    return tv;
                }
            };
            tagLayout.setAdapter(adapter);
            // The listener receives this same adapter so it can look up a title by the tapped
            // position.
            tagLayout.setOnTagClickListener(new ScoreTagClickListener(this, adapter));
        }
    }
}
