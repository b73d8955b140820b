/*
 * View contract for the pay result screen; it adds nothing to AdapterListener and fixes the view
 * type that VipPayResultPresenter works with.
 */
package com.zallato.town.module.vip.pay.success;

import app.base.AdapterListener;

public interface PayResultView extends AdapterListener {

}
