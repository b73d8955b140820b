/*
 * Callback through which the add-member presenter reports whether saving succeeded, with its
 * message.
 */
package com.zallato.town.module.home.assemble.add;

import app.base.AdapterListener;

public interface AssembleAddView extends AdapterListener {

  void showSaveResult(boolean success, String msg);
}
