/*
 * Only AdapterListener, so ListCallback can deliver arrear lines to it.
 */
package com.zallato.town.module.mine.balance.hunging;

import app.base.AdapterListener;

public interface HungingBalanceDetailView extends AdapterListener {
}
