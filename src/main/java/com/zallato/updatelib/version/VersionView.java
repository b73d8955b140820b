/*
 * Joins the version-result callback with LoadListener for one view type.
 */
package com.zallato.updatelib.version;

import app.base.LoadListener;

public interface VersionView extends VersionResultView, LoadListener {
}
