/*
 * Fetches a member's profile by phone number and reports it to the attached view through
 * onUserInfoLoaded. When isAlertTheme is true, the report waits for a second request for the valid
 * member level records, which are attached to the profile before the view is told. Otherwise the
 * first response goes to the view directly.
 */
package com.zallato.town.module.base.mine;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.mine.QueryMemberInfoRequest;
import com.zallato.town.pub.http.impl.mine.QueryValidMemberLevelRecordListRequest;
import com.zallato.town.pub.http.impl.mine.pojo.MemberLevelRecordPoJo;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public   class PersonalInfoPresenter<T extends PersonalInfoView>  extends BasePresenter<T> {

    /**
     * 获取会员信息，isAlertTheme 为 true 时再获取有效的会员等级记录
     */
    public void loadUserInfo(String userTel, boolean isAlertTheme) {

        new QueryMemberInfoRequest(userTel).enqueue(new MyCallback<UserPoJo>() {
            @Override
            public void onError(int code, boolean netWorkError, String msg) {
                // Each callback checks attachment first because a response can arrive after the
                // view has detached. A failed profile request reports no profile at all.
                if (!isViewAttached()) {
                    return;
                }
                view.onUserInfoLoaded(false,msg,null);
            }

            @Override
            public void onSuccess(UserPoJo poJo, String msg) {
                if (!isViewAttached()) {
                    return;
                }

                if(isAlertTheme){


                    // This request is chained inside the first success so the level list is
                    // fetched only after a profile has come back. The view still gets a single
                    // callback covering both requests.
                    new QueryValidMemberLevelRecordListRequest()
                            .enqueue(new MyCallback<List<MemberLevelRecordPoJo>>() {
                                @Override
                                public void onError(int code, boolean netWorkError, String msg) {
                                    if (!isViewAttached()) {
                                        return;
                                    }
                                    // If the level request fails, the profile already loaded is
                                    // still passed along, but with success set to false.
                                    view.onUserInfoLoaded(false,msg,poJo);
                                }

                                @Override
                                public void onSuccess(List<MemberLevelRecordPoJo> levelList, String msg) {
                                    if (!isViewAttached()) {
                                        return;
                                    }

                                    // A null list becomes empty, so the profile gets an empty
                                    // level list rather than null.
                                    if(levelList == null){
                                        levelList = new ArrayList<>();
                                    }
                                    if(poJo != null){
                                        poJo.setMemberLevelRecordPoJoList(levelList);
                                    }

                                    view.onUserInfoLoaded(true,msg,poJo);
                                }

                            });
                }else {
                    // Without the alert theme, the profile is reported as is and no level records
                    // are requested.
                    view.onUserInfoLoaded(true,msg,poJo);
                }
            }
        });
    }

}
