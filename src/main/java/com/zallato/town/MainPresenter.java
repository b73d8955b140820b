/*
 * Loads data for the main screen through three asynchronous requests and hands each result to the
 * attached MainView. Member info is a chain: the level-record list is queried only after the
 * member query succeeds, and its result is set on the member object before delivery. Every
 * callback first checks isViewAttached and silently drops its result when no view is attached, so
 * late replies after the screen is gone do nothing.
 */
package com.zallato.town;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.mine.QueryMemberInfoRequest;
import com.zallato.town.pub.http.impl.mine.QueryValidMemberLevelRecordListRequest;
import com.zallato.town.pub.http.impl.mine.pojo.MemberLevelRecordPoJo;
import com.zallato.town.pub.http.impl.popup.QueryPopupListRequest;
import com.zallato.town.pub.http.impl.popup.pojo.PopupPoJo;
import com.zallato.town.pub.http.impl.purse.QueryPurseRequest;
import com.zallato.town.pub.http.impl.purse.pojo.PursePoJo;
import com.zallato.updatelib.version.VersionPresenter;

import java.util.List;

public class MainPresenter extends VersionPresenter<MainView> {

    /**
     * The view gets exactly one onUserInfoLoaded call per request unless it detaches first: member
     * failure gives (false, errorMsg, null), level-list failure gives (true, errorMsg, user
     * without levels), full success gives (true, msg, user with levels).
     */
    public void loadMemberInfo(String mexId) {
        QueryMemberInfoRequest request = new QueryMemberInfoRequest(mexId);
        request.enqueue(new MyCallback<UserPoJo>() {

            @Override
            public void onError(int code, boolean isShowMsg, String errorMsg) {
                // The reply may arrive after the view was detached; reaching view then would act
                // on a screen that is gone.
                if (!isViewAttached()) {
                    return;
                }
                view.onUserInfoLoaded(false, errorMsg, null);
            }

            @Override
            public void onSuccess(final UserPoJo t, final String msg) {
                if (!isViewAttached()) {
                    return;
                }
                //查询成功后，再查询会员等级
                QueryValidMemberLevelRecordListRequest request = new QueryValidMemberLevelRecordListRequest();
                // Runs only after a successful member query, so t is in hand when either branch
                // reports back.
                request.enqueue(new MyCallback<List<MemberLevelRecordPoJo>>() {

                    @Override
                    public void onError(int code, boolean isShowMsg, String errorMsg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A failed level query still delivers the member already loaded, paired
                        // with the level query's error message.
                        view.onUserInfoLoaded(true, errorMsg, t);
                    }

                    @Override
                    public void onSuccess(final List<MemberLevelRecordPoJo> t1, final String msg) {
                        if (!isViewAttached()) {
                            return;
                        }

                        // Attaches the level records to the same member object that is then handed
                        // to the view.
                        t.setMemberLevelRecordPoJoList(t1);
                        view.onUserInfoLoaded(true, msg, t);
                    }
                });

            }
        });
    }

    /**
     * positionCode is echoed back in both callbacks so the view knows which popup position the
     * list belongs to.
     */
    public void loadPopupList(final String positionCode) {
        QueryPopupListRequest request = new QueryPopupListRequest(positionCode);
        request.enqueue(new MyCallback<List<PopupPoJo>>() {

            @Override
            public void onError(int code, boolean isShowMsg, String errorMsg) {
                if (!isViewAttached()) {
                    return;
                }
                // On error the list is null and the first argument is true, the same as on
                // success.
                view.showPopupList(true, errorMsg, null, positionCode);
            }

            @Override
            public void onSuccess(final List<PopupPoJo> list, final String msg) {
                if (!isViewAttached()) {
                    return;
                }
                view.showPopupList(true, msg, list, positionCode);
            }
        });
    }

    /**
     * Both outcomes pass false as the first argument; on error the purse is null.
     */
    public void loadPurse() {
        QueryPurseRequest request = new QueryPurseRequest();
        request.enqueue(new MyCallback<PursePoJo>() {

            @Override
            public void onError(int code, boolean isShowMsg, String errorMsg) {
                if (!isViewAttached()) {
                    return;
                }
                view.showPurse(false, errorMsg, null);
            }

            @Override
            public void onSuccess(final PursePoJo t, final String msg) {
                if (!isViewAttached()) {
                    return;
                }
                view.showPurse(false, msg, t);
            }
        });
    }
}
