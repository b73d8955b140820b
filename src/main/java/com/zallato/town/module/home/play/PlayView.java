/*
 * Screen callbacks for a play facility page, extending CommentView. Each takes a success flag, a
 * message, and data.
 */
package com.zallato.town.module.home.play;

import com.zallato.town.module.home.comment.CommentView;
import com.zallato.town.pub.http.impl.product.pojo.PlayFacilityDetailPoJo;
import com.zallato.town.pub.http.impl.product.pojo.TicketPricePojo;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketTimePoJo;

import java.util.List;

public interface PlayView extends CommentView {

    void showTicketTime(boolean b, String s, TicketTimePoJo ticketTime);

    /**
     * PlayPresenter passes a null detail when b is false.
     */
    void showFacilityDetail(boolean b, String s, PlayFacilityDetailPoJo detail);

    void showTicketPrices(boolean b, String s, List<TicketPricePojo> list);
}
