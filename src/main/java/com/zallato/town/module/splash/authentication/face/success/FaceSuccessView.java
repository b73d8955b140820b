/*
 * View contract of the success screen, adding no callbacks beyond AdapterListener.
 */
package com.zallato.town.module.splash.authentication.face.success;

import app.base.AdapterListener;

public interface FaceSuccessView extends AdapterListener {
}
