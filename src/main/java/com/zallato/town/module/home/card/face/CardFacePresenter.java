/*
 * Sends the four ticket face requests and reports each outcome to the attached CardFaceView with a
 * success flag and the server message. Each method enqueues a request object with a MyCallback.
 * Both the success and the error path first check isViewAttached and drop the result if no view is
 * attached, so responses that arrive after detach are discarded. On error, data arguments are
 * passed as null, and writeOffCodes forwards the server error code as well.
 */
package com.zallato.town.module.home.card.face;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.ticket.AddTicketFaceBaseFaceRequest;
import com.zallato.town.pub.http.impl.ticket.SaveMemberTicketFaceRequest;
import com.zallato.town.pub.http.impl.ticket.SelectMemberTicketFaceRequest;
import com.zallato.town.pub.http.impl.ticket.WriteOffCodesRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.MemberTicketFacePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketFacePoJo;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

public class CardFacePresenter extends BasePresenter<CardFaceView> {

    /**
     * 提交真实人像
     */
    public void addTicketFace(String faceUrl, String faceBase, String baseFaceUrl, int position) {
        new AddTicketFaceBaseFaceRequest(faceUrl, faceBase, baseFaceUrl).enqueue(new MyCallback<TicketFacePoJo>() {
            @Override
            public void onSuccess(TicketFacePoJo data, String msg) {
                if (isViewAttached()) {
                    view.onAddTicketFace(true, msg, data, position);
                }
            }

            @Override
            public void onError(int code, boolean isNetWorkError, String msg) {
                if (isViewAttached()) {
                    view.onAddTicketFace(false, msg, null, position);
                }
            }

        });
    }

    /**
     * 查询人脸信息
     */
    public void selectMemberTicketFace(String relatedType, String relatedId) {
        // The list from the server is forwarded to the view as it is; on error the view receives
        // null in its place.
        new SelectMemberTicketFaceRequest(relatedType, relatedId).enqueue(new MyCallback<List<MemberTicketFacePoJo>>() {
            @Override
            public void onSuccess(List<MemberTicketFacePoJo> result, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                view.onSelectMemberTicketFace(true, msg, result);
            }

            @Override
            public void onError(int code, boolean isNetWorkError, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                view.onSelectMemberTicketFace(false, msg, null);
            }

        });
    }

    /**
     * 保存人脸信息
     */
    public void saveMemberTicketFace(List<SaveMemberTicketFaceRequest.MemberTicketFaceParams> memberFaceParamsList) {
        // The caller builds the whole parameter list and it is sent in one request. The result
        // carries no data, only the success flag and the message.
        new SaveMemberTicketFaceRequest(memberFaceParamsList).enqueue(new MyCallback<Void>() {
            @Override
            public void onSuccess(Void result, String msg) {
                if (isViewAttached()) {
                    view.onSaveMemberTicketFace(true, msg);
                }
            }

            @Override
            public void onError(int code, boolean isNetWorkError, String msg) {
                if (isViewAttached()) {
                    view.onSaveMemberTicketFace(false, msg);
                }
            }

        });
    }

    /**
     * 核销
     */
    public void writeOffCodes(String code) {
        // The second argument is fixed at 2 for every call from this presenter.
        new WriteOffCodesRequest(code, 2).enqueue(new MyCallback<Void>() {
            @Override
            public void onSuccess(Void result, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                // The code is passed back so the view can tell which code was written off; an
                // error code of 0 is reported on success.
                view.onWriteOffCodes(true, code, msg, 0);
            }

            @Override
            public void onError(int errorCode, boolean isNetWorkError, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                view.onWriteOffCodes(false, code, msg, errorCode);
            }

        });
    }

}
