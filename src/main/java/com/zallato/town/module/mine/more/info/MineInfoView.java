/*
 * Callbacks that MineInfoPresenter invokes with a success flag and message after the profile
 * update, car query and car delete requests.
 */
package com.zallato.town.module.mine.more.info;

import com.zallato.town.pub.http.impl.mine.pojo.MemberCarPoJo;

import app.base.AdapterListener;

public interface MineInfoView extends AdapterListener {
  void onInfoUpdated(boolean isSuccess, String message);

  void onBindCarResult(boolean isSuccess, String message, MemberCarPoJo memberCarPoJo);

  void onUnbindCarResult(boolean isSuccess, String message, String pojo);
}
