/*
 * Callbacks the comment presenter drives: AdapterListener list updates plus the outcome of sending
 * a reply.
 */
package com.zallato.town.module.mine.info.comment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.pub.http.impl.punch.pojo.CommetAndReplyPoJo;

import app.base.AdapterListener;

public interface CommentInfoView extends AdapterListener {

    void onReplyResult(boolean success, String message, CommetAndReplyPoJo data, BaseQuickAdapter adapter, int position);
}
