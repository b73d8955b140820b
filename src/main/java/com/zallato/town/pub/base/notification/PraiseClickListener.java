/*
 * Submits the fixed "赞" tag for the owner's order when the praise button is tapped, and hides the
 * given prompt view on success.
 */
package com.zallato.town.pub.base.notification;

import android.view.View;

class PraiseClickListener implements View.OnClickListener {

    final OrderDetailCallback owner;
    final View view;

    PraiseClickListener(OrderDetailCallback owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AppNotificationManager.submitEvaluation(owner.activity, view, owner.params, "赞");
    }
}
