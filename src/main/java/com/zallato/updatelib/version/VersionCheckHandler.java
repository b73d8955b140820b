package com.zallato.updatelib.version;

import com.cynetix.core.base.ui.IBaseActivity;

/**
 * Handles the result of a version check on a screen: offers the upgrade dialog (and then the
 * download) when a newer version exists, and when the screen counts as active (isActive), tells
 * the user that the app is up to date or why the check failed. It works as VersionUpdater does.
 */
public abstract class VersionCheckHandler extends VersionUpdater {

    public VersionCheckHandler(IBaseActivity activity) {
        super(activity);
    }
}
