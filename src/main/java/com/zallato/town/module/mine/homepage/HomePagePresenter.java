/*
 * Fetches a member's home-page data over HTTP and reports each outcome to the attached
 * HomePageView. Each of the three methods builds one request, enqueues it, and passes the result
 * to its own view callback with a success flag, the server message and, where there is one, the
 * data. Every callback first checks isViewAttached. A response that arrives after the view has
 * gone is dropped rather than sent to a missing view.
 */
package com.zallato.town.module.mine.homepage;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.mine.AddMemberReadCntRequest;
import com.zallato.town.pub.http.impl.mine.QueryMemberHomePageCntRequest;
import com.zallato.town.pub.http.impl.mine.QueryMemberInfoRequest;
import com.zallato.town.pub.http.impl.mine.pojo.HomePageCntPoJo;
import com.cynetix.core.base.presenter.BasePresenter;

public class HomePagePresenter extends BasePresenter<HomePageView> {


    /**
     * 添加访问记录
     */
    public void addMemberReadCount(String id) {
        // The request is built with 1 and the given id. Its callback is typed Void, so only the
        // outcome and the message reach the view.
        new AddMemberReadCntRequest(1, id).enqueue(new MyCallback<Void>() {
            @Override
            public void onError(int code, boolean isNetworkError, String msg) {
                // This guard is repeated in every callback below. Without it, a late response
                // would call into a view that is no longer attached.
                if (!isViewAttached()) {
                    return;
                }
                view.onReadCountResult(false, msg);
            }

            @Override
            public void onSuccess(Void data, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                view.onReadCountResult(true, msg);
            }
        });
    }

    /**
     * 拉取主页信息
     */
    public void loadHomePageCount(String id) {
        new QueryMemberHomePageCntRequest(id).enqueue(new MyCallback<com.zallato.town.pub.http.impl.mine.pojo.HomePageCntPoJo>() {
            @Override
            public void onError(int code, boolean isNetworkError, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                // On error the view gets null data, so onHomePageCountResult must check for null
                // before reading any counts.
                view.onHomePageCountResult(false, msg, null);
            }

            @Override
            public void onSuccess(com.zallato.town.pub.http.impl.mine.pojo.HomePageCntPoJo data, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                view.onHomePageCountResult(true, msg, data);
            }
        });
    }

    /**
     * 加载用户信息
     */
    public void loadMemberInfo(String id, String memberId) {
        QueryMemberInfoRequest memberInfoRequest = new QueryMemberInfoRequest(id);
        // The member id is set after construction, so both ids go out in the same request.
        memberInfoRequest.setMemberId(memberId);
        memberInfoRequest.enqueue(new MyCallback<UserPoJo>() {
            @Override
            public void onError(int code, boolean isNetworkError, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                view.onMemberInfoResult(false, msg, null);
            }

            @Override
            public void onSuccess(UserPoJo data, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                view.onMemberInfoResult(true, msg, data);
            }
        });
    }
}
