/*
 * Callback contract through which the punch-detail presenter reports request results. Each method
 * takes the success flag first, and the next String holds the error message on failure or the
 * response id on success, whatever that parameter is named.
 */
package com.zallato.town.module.home.punch.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.pub.http.impl.punch.pojo.CommetAndReplyPoJo;
import com.zallato.town.pub.http.impl.punch.pojo.MarkDetailPoJo;

import app.base.AdapterListener;

public interface PunchDetailView extends AdapterListener {
    void onMarkDetailLoaded(boolean success, String errMsg, boolean forceRefresh, MarkDetailPoJo data);
    void onCommentSubmitted(boolean success, String respId, CommetAndReplyPoJo data, BaseQuickAdapter adapter, int selectedIndex);
    void onCommentPraised(boolean success, String respId, String markCommentId, BaseQuickAdapter adapter, int selectedIndex);
    void onMarkPraised(boolean success, String errMsg, String userId);
    void onMarkDeleted(boolean success, String errMsg, String reason);
}
