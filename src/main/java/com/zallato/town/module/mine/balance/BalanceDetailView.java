/*
 * Joins the user-info callbacks and the list callbacks; it declares nothing itself.
 */
package com.zallato.town.module.mine.balance;

import app.base.AdapterListener;
import com.zallato.town.module.base.mine.PersonalInfoView;

public interface BalanceDetailView extends PersonalInfoView, AdapterListener {
}
