/*
 * Submits the tapped score title as the evaluation tag, using the owner's activity, prompt view
 * and params. The title is read from the adapter at the tapped position, so the adapter must be
 * the one bound to the layout.
 */
package com.zallato.town.pub.base.notification;

import android.view.View;

import com.zallato.town.pub.http.impl.evaluate.pojo.ScoreTitlePoJo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

class ScoreTagClickListener implements TagFlowLayout.OnTagClickListener {

    final ScoreTitleCallback owner;
    final TagAdapter adapter;

    ScoreTagClickListener(ScoreTitleCallback owner, TagAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        AppNotificationManager.submitEvaluation(owner.activity, owner.view, owner.params, ((ScoreTitlePoJo) adapter.getItem(position)).getTitle());
        return false;
    }
}
