/*
 * Contract through which the park pay screen receives member info results, in addition to
 * PayCheckView.
 */
package com.zallato.town.module.mine.park.pay;

import com.zallato.town.pub.base.PayCheckView;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;

public interface ParkPayView extends PayCheckView {

  void showMemberInfo(boolean ok, String message, UserPoJo user);

}
