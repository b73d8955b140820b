/*
 * Presenter for the pay result screen; it adds nothing to BasePresenter typed to PayResultView.
 */
package com.zallato.town.module.vip.pay.success;

import com.cynetix.core.base.presenter.BasePresenter;

public class VipPayResultPresenter extends BasePresenter<PayResultView> {
}
