/*
 * Sends an add-mark request built from the form values and reports the outcome to the attached
 * view as a success flag and a message.
 */
package com.zallato.town.module.home.punch;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.module.base.upload.UploadPresenter;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.zallato.town.pub.http.impl.punch.AddMarkRequest;

import java.util.List;

/**
 * desc : 打卡上传Presenter
 */
public class PunchPresenter extends UploadPresenter<PunchView> {

  public void addMark(String title, String content, int type, String address,String city,String area,String squareId,
               List<FilePoJo> resultUrl,String skillId,String skillName, String themeId, String themeName) {
    AddMarkRequest req= new AddMarkRequest(title,content,type,address,city,area,squareId,resultUrl,skillId,skillName);
    // Theme id and name are set through setters because the constructor takes only the first ten
    // values.
    req.setThemeId(themeId);
    req.setThemeName(themeName);
    req.enqueue(new MyCallback<Void>() {

      @Override
      public void onSuccess(Void result, String msg) {
        // The reply is asynchronous and the view may have detached meanwhile; in that case the
        // result is dropped.
        if (!PunchPresenter.this.isViewAttached()) {
          return;
        }
        PunchPresenter.this.view.onPunchResult(true,msg);
      }
      @Override
      public void onError(int code, boolean isServerError, String msg) {
        if (!PunchPresenter.this.isViewAttached()) {
          return;
        }
        // The error code and server flag are not passed on; the view gets only false and the
        // message.
        PunchPresenter.this.view.onPunchResult(false,msg);
      }
    });
  }

}
