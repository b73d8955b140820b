/*
 * Callbacks the main screen implements so MainPresenter can deliver purse and popup results,
 * alongside those it inherits from its three parent interfaces.
 */
package com.zallato.town;

import com.zallato.town.module.base.mine.MineListener;
import com.zallato.town.pub.http.impl.popup.pojo.PopupPoJo;
import com.zallato.town.pub.http.impl.purse.pojo.PursePoJo;
import com.zallato.updatelib.version.VersionView;

import java.util.List;

import app.base.AdapterListener;

public interface MainView extends AdapterListener, MineListener, VersionView {

    void showPurse(boolean hideProgressDialog, String msg, final PursePoJo pursePoJo);

    /**
     * positionCode is the one given to loadPopupList, so one handler can serve several popup
     * positions.
     */
    void showPopupList(boolean hideProgressDialog, String msg, List<PopupPoJo> popupPoJoList, String positionCode);
}
