/*
 * Callbacks that ChatPresenter uses to report query and send results to ChatActivity; on failure
 * ok is false.
 */
package com.zallato.town.module.mine.chat;

import com.zallato.town.module.base.upload.UploadView;
import com.zallato.town.pub.http.impl.chat.pojo.ChatPoJo;

import java.util.List;

public interface ChatView extends UploadView {
    void onMessagesLoaded(boolean ok, String message, Long lastId, int queryType, int pageSize, List<ChatPoJo> datas);

    void onSendResult(boolean ok, String message, ChatPoJo data);

}
