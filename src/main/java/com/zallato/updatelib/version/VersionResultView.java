/*
 * Receives the outcome of a version check in a single callback.
 */
package com.zallato.updatelib.version;

import com.zallato.updatelib.bean.IVersionCheckRst;

public interface VersionResultView {

    void onSuccess(boolean request, boolean hasUpgradeVersion, IVersionCheckRst versionInfo, String errorMsg);
}
