/*
 * Runs the chat network requests for ChatActivity: loading a page of messages and sending one
 * message. Each request is enqueued, and its result reaches ChatView only while a view is
 * attached; otherwise it is dropped. Uploads come from UploadPresenter.
 */
package com.zallato.town.module.mine.chat;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.module.base.upload.UploadPresenter;
import com.zallato.town.pub.http.impl.chat.QueryDialogueMsgRequest;
import com.zallato.town.pub.http.impl.chat.SendMsgRequest;
import com.zallato.town.pub.http.impl.chat.pojo.ChatPoJo;

import java.util.List;

public class ChatPresenter extends UploadPresenter<ChatView> {
    /**
     * Set true when a send starts and false when its callback reaches an attached view.
     */
    private boolean sending = false;

    /**
     * lastId, queryType and pageSize are passed back unchanged, so the view can tell which
     * request a response answers.
     */
    public void queryMessages(final Long lastId, final String userId, String bossId, final int queryType, final int pageSize) {
        // Both outcomes report through onMessagesLoaded. A failure passes ok false and a null
        // list.
        new QueryDialogueMsgRequest(lastId, userId, bossId, queryType, pageSize).enqueue(new MyCallback<List<ChatPoJo>>() {
            @Override
            public void onError(int code, boolean ok, String message) {
                if (!isViewAttached()) {
                    return;
                }
                view.onMessagesLoaded(false, message, lastId, queryType, pageSize, null);
            }

            @Override
            public void onSuccess(List<ChatPoJo> datas, String message) {
                if (!isViewAttached()) {
                    return;
                }
                view.onMessagesLoaded(true, message, lastId, queryType, pageSize, datas);
            }
        });
    }

    /**
     * The arguments are passed unchanged to SendMsgRequest. The result comes back through
     * onSendResult, with null data on failure.
     */
    public void sendMessage(String senderId, String receiverId, String messageContext, final String messageType) {
        sending = true;
        new SendMsgRequest(senderId, receiverId, messageContext, messageType).enqueue(new MyCallback<ChatPoJo>() {
            @Override
            public void onError(int code, boolean ok, String message) {
                if (!isViewAttached()) {
                    return;
                }
                sending = false;
                view.onSendResult(false, message, null);
            }

            @Override
            public void onSuccess(ChatPoJo data, String message) {
                if (!isViewAttached()) {
                    return;
                }
                sending = false;
                view.onSendResult(true, message, data);
            }
        });
    }
}
