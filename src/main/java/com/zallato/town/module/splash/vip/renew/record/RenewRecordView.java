/*
 * Marker view for the record screen; every callback it needs comes from AdapterListener.
 */
package com.zallato.town.module.splash.vip.renew.record;

import app.base.AdapterListener;

public interface RenewRecordView extends AdapterListener {

}
