/*
 * Adds a single callback to the upload view, reporting an add-mark result and its message.
 */
package com.zallato.town.module.home.punch;

import com.zallato.town.module.base.upload.UploadView;

/**
 * desc : 加签到View
 */
public interface PunchView extends UploadView {
  void onPunchResult(boolean isSuccess,String msg);
}
