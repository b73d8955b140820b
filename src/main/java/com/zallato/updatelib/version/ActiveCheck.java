/*
 * Single-method check that VersionUpdater consults before showing status toasts.
 */
package com.zallato.updatelib.version;

public interface ActiveCheck {

    boolean isActive();
}
