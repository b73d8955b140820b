/*
 * Declares nothing of its own; it only ties BasePresenter to FaceSuccessView for the success
 * screen.
 */
package com.zallato.town.module.splash.authentication.face.success;

import com.cynetix.core.base.presenter.BasePresenter;

public class FaceSuccessPresenter extends BasePresenter<FaceSuccessView> {
}
