/*
 * Callbacks through which the presenter reports the result of each of its four requests. Each one
 * receives a success flag and the server message, and data arguments are null on failure.
 */
package com.zallato.town.module.home.card.face;

import com.zallato.town.pub.http.impl.ticket.pojo.MemberTicketFacePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketFacePoJo;

import java.util.List;

import app.base.AdapterListener;

public interface CardFaceView extends AdapterListener {

    /**
     * code is the string given to writeOffCodes, and errorCode is 0 on success.
     */
    void onWriteOffCodes(boolean isSuccess, String code, String msg, int errorCode);


    /**
     * position is passed back unchanged from addTicketFace.
     */
    void onAddTicketFace(boolean isSuccess, String msg, TicketFacePoJo faceEntity, int position);

    /**
     * 保存人脸结果
     * @param isSuccess isSuccess
     * @param msg msg
     */
    void onSaveMemberTicketFace(boolean isSuccess, String msg);

    /**
     * 查询已保存的人脸信息
     * @param isSuccess isSuccess
     * @param msg msg
     */
    void onSelectMemberTicketFace(boolean isSuccess, String msg, List<MemberTicketFacePoJo> ticketFaceList);
}
