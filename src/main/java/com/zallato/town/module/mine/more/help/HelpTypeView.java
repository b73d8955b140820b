/*
 * Defines the callbacks HelpPresenter uses to deliver FAQ categories and the customer service URL
 * to HelpActivity, on top of AdapterListener.
 */
package com.zallato.town.module.mine.more.help;

import com.zallato.town.pub.http.impl.help.pojo.FAQTypePoJo;

import java.util.List;

import app.base.AdapterListener;

public interface HelpTypeView extends AdapterListener {
    /**
     * flag is false on error, in which case data is null and message holds the error text.
     */
    void onFaqTypesLoaded(boolean flag, String message, List<FAQTypePoJo> data);

    void showCustomerUrl(boolean success, String message, String customerUrl);
}
