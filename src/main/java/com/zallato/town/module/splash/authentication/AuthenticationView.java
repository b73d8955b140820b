/*
 * Single callback saying whether the real-name submission succeeded, with the message to show.
 */
package com.zallato.town.module.splash.authentication;

import app.base.AdapterListener;

public interface AuthenticationView extends AdapterListener {
    void onAuthenticationResult(boolean success, String message);
}
