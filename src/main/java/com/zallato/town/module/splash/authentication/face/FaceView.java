/*
 * Results the face presenter reports back: a ticket face check, and a face add with its returned
 * id.
 */
package com.zallato.town.module.splash.authentication.face;

import app.base.AdapterListener;

public interface FaceView extends AdapterListener {
    void onFaceCheckResult(boolean success, String message);

    void onFaceAddResult(boolean success, String message, String faceId);
}
