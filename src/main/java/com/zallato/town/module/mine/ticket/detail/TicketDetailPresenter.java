/*
 * Presenter for the ticket detail screen, adding nothing beyond BasePresenter.
 */
package com.zallato.town.module.mine.ticket.detail;

import com.cynetix.core.base.presenter.BasePresenter;

public class TicketDetailPresenter extends BasePresenter<TicketDetailView> {}
