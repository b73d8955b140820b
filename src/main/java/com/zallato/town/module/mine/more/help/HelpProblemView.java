/*
 * Marks the view fed by HelpProblemPresenter, with nothing beyond AdapterListener.
 */
package com.zallato.town.module.mine.more.help;

import app.base.AdapterListener;

public interface HelpProblemView extends AdapterListener {
}
