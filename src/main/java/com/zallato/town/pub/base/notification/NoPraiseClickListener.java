/*
 * Handles taps on the not-praise button. It marks the button selected with white text, then asks
 * for score titles. It passes along the prompt view and tag layout so that a later tag tap can
 * submit and hide the prompt.
 */
package com.zallato.town.pub.base.notification;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

class NoPraiseClickListener implements View.OnClickListener {

    final OrderDetailCallback owner;
    final TextView textView;
    final View view;
    final TagFlowLayout layout;

    NoPraiseClickListener(OrderDetailCallback owner, TextView textView, View view, TagFlowLayout layout) {
        this.owner = owner;
        this.textView = textView;
        this.view = view;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        textView.setSelected(true);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        AppNotificationManager.queryScoreTitles(owner.activity, view, layout, owner.params);
    }
}
