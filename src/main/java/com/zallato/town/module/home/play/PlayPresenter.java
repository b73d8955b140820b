/*
 * Loads a play facility's detail and its ticket prices through two network requests and hands each
 * outcome to the attached PlayView. Each method enqueues its request with a callback. The callback
 * discards the result if no view is attached; otherwise it passes a success flag, the message
 * string and the data, which is null on error.
 */
package com.zallato.town.module.home.play;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.module.home.comment.CommentPresenter;
import com.zallato.town.pub.http.impl.product.GetPlayFacilityByIdRequest;
import com.zallato.town.pub.http.impl.product.GetPlayTicketPriceByIdRequest;
import com.zallato.town.pub.http.impl.product.pojo.PlayFacilityDetailPoJo;
import com.zallato.town.pub.http.impl.product.pojo.TicketPricePojo;

import java.util.List;

public class PlayPresenter extends CommentPresenter<PlayView> {

    /**
     * On failure the view receives null detail, so showFacilityDetail must handle a null detail
     * when its flag is false.
     */
    public void loadFacility(String id) {
        new GetPlayFacilityByIdRequest(id)
                .enqueue(new MyCallback<PlayFacilityDetailPoJo>() {
                    @Override
                    public void onError(int i, boolean b, String s) {
                        // The request completes asynchronously and can finish after the view has
                        // detached; returning here keeps the callback from calling into a view
                        // that is gone.
                        if (!isViewAttached()) return;
                        view.showFacilityDetail(false, s, null);
                    }

                    @Override
                    public void onSuccess(PlayFacilityDetailPoJo response, String s) {
                        if (!isViewAttached()) return;
                        view.showFacilityDetail(true, s, response);
                    }
                });
    }

    /**
     * Prices are requested for the pair of playId and cardId; on error the view receives a null
     * list instead of an empty one.
     */
    public void loadTicketPrices(String playId, String cardId) {
        new GetPlayTicketPriceByIdRequest(playId, cardId)
                .enqueue(new MyCallback<List<TicketPricePojo>>() {
                    @Override
                    public void onError(int i, boolean b, String s) {
                        if (!isViewAttached()) return;
                        view.showTicketPrices(false, s, null);
                    }

                    @Override
                    public void onSuccess(List<TicketPricePojo> response, String s) {
                        if (!isViewAttached()) return;
                        view.showTicketPrices(true, s, response);
                    }
                });
    }
}
