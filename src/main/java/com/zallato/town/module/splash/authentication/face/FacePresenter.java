/*
 * Sends face data to the server in two flows: adding a member's face, which reports the new face
 * id, and checking a captured image against a ticket. Each callback drops the response when the
 * view is detached and otherwise forwards success or failure with the server's message.
 */
package com.zallato.town.module.splash.authentication.face;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.member66.AddMemberFaceRequest;
import com.zallato.town.pub.http.impl.ticket.CheckMemberTicketFaceBaseRequest;
import com.cynetix.core.base.presenter.BasePresenter;

public class FacePresenter extends BasePresenter<FaceView> {

    /**
     * On success, data is the face id the server returned; on error, null is passed instead.
     */
    public void addFace(String memberId, String image, String memberName) {
        MyCallback<String> callback = new MyCallback<String>() {
            @Override
            public void onSuccess(String data, String message) {
                if (!isViewAttached()) return;
                view.onFaceAddResult(true, message, data);
            }

            @Override
            public void onError(int code, boolean isShowLoading, String message) {
                if (!isViewAttached()) return;
                view.onFaceAddResult(false, message, null);
            }
        };
        AddMemberFaceRequest request = new AddMemberFaceRequest(memberId, image, memberName);
        request.enqueue(callback);
    }

    /**
     * Neither outcome carries data, only the message, which the activity shows on failure.
     */
    public void checkFace(String image, String ticketId) {
        MyCallback<Void> callback = new MyCallback<Void>() {
            @Override
            public void onSuccess(Void data, String message) {
                if (!isViewAttached()) return;
                view.onFaceCheckResult(true, message);
            }

            @Override
            public void onError(int code, boolean isShowLoading, String message) {
                if (!isViewAttached()) return;
                view.onFaceCheckResult(false, message);
            }
        };
        CheckMemberTicketFaceBaseRequest request = new CheckMemberTicketFaceBaseRequest(image, ticketId);
        request.enqueue(callback);
    }
}
