/*
 * Sends a version check request and turns the reply into one onSuccess call on the attached view.
 * The first flag tells whether the request succeeded. The second tells whether the server's
 * version number is greater than the installed version code. On error the view gets a null result
 * together with the error text. Replies that arrive while isViewAttached() is false are dropped.
 */
package com.zallato.updatelib.version;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.calvitia.mobile.lib.network.http.manager.HttpManager;
import com.zallato.updatelib.http.VersionCheckRequest;
import com.zallato.updatelib.http.pojo.VersionPoJo;
import com.cynetix.core.base.presenter.BasePresenter;
import com.cynetix.core.util.AppUtils;

public class VersionPresenter<V extends VersionView> extends BasePresenter<V> {

    public void requestVersion(boolean isPublic) {
        VersionCheckRequest request = new VersionCheckRequest(isPublic);
        HttpManager.getInstance().sendRequest(request, new MyCallback<VersionPoJo>() {
            @Override
            public void onError(int code, boolean empty, String errorInfo) {
                if (!isViewAttached()) return;
                view.onSuccess(false, false, null, errorInfo);
            }

            @Override
            public void onSuccess(VersionPoJo versionCheckRst, String subCode) {
                if (!isViewAttached()) return;
                // an upgrade is offered only when the server version is newer than the installed one
                if (versionCheckRst == null || versionCheckRst.getNewVersionNum() <= AppUtils.getVersionCode()) {
                    view.onSuccess(true, false, versionCheckRst, "");
                } else {
                    view.onSuccess(true, true, versionCheckRst, "");
                }
            }
        });
    }
}
