/*
 * Sends the face upload and face save requests for the card detail page and hands each outcome to
 * the attached view. Both callbacks check isViewAttached first, so results that arrive after the
 * view detaches are dropped. submitBaseFace also carries the caller's request code through, so the
 * view can tell which capture a result belongs to.
 */
package com.zallato.town.module.vip.card.detail;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.ticket.AddTicketFaceBaseFaceRequest;
import com.zallato.town.pub.http.impl.ticket.SaveMemberTicketFaceRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketFacePoJo;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

public class CardDetailPresenter extends BasePresenter<CardDetailView> {

    public void submitBaseFace(String filePath, String ticketId,String schoolId, int requestCode){
        AddTicketFaceBaseFaceRequest request = new AddTicketFaceBaseFaceRequest(filePath,ticketId,schoolId);
        request.enqueue(new MyCallback<TicketFacePoJo>() {
            @Override
            public void onError(int errCode, boolean showMessage, String errMsg) {
                if (isViewAttached()) {
                    // Errors pass a null face, which onFaceBound treats as a failure.
                    view.onFaceBound(false, errMsg,null,requestCode);
                }
            }

            @Override
            public void onSuccess(TicketFacePoJo data, String message) {

                if (isViewAttached()) {
                    view.onFaceBound(true, message,data,requestCode);
                }
            }
        });
    }

    public void saveFaces(List<SaveMemberTicketFaceRequest.MemberTicketFaceParams> list) {

        SaveMemberTicketFaceRequest request = new SaveMemberTicketFaceRequest(list);
        request.enqueue(new MyCallback<Void>() {
            @Override
            public void onError(int errCode, boolean showMessage, String errMsg) {
                if(isViewAttached()){
                    view.onFaceSaved(false,errMsg);
                }
            }

            @Override
            public void onSuccess(Void data, String message) {
                if(isViewAttached()){
                    view.onFaceSaved(true,message);
                }
            }
        });
    }
}
