/*
 * Loads the data for the personal page: recharge rules, a social amount, advert lists, a message
 * count, a member car, paged orders and an evaluation check. Each method builds one request and
 * enqueues it; the callback does nothing unless isViewAttached() is true, then forwards a success
 * flag, the server message and the payload to the matching MineView method. On error the payload
 * sent is null, or false for the evaluation check. Paged orders instead go through ListCallback,
 * which delivers rows to the view as an AdapterListener; user-info loading comes from
 * PersonalInfoPresenter.
 */
package com.zallato.town.module.mine;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.module.base.mine.PersonalInfoPresenter;
import com.zallato.town.pub.http.impl.member66.QueryAdvertRequest;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;
import com.zallato.town.pub.http.impl.message.QueryCountMessageRequest;
import com.zallato.town.pub.http.impl.message.pojo.CountMessagePoJo;
import com.zallato.town.pub.http.impl.mine.QueryMemberCarRequest;
import com.zallato.town.pub.http.impl.mine.pojo.MemberCarPoJo;
import com.zallato.town.pub.http.impl.order.CheckCanEvaluateRequest;
import com.zallato.town.pub.http.impl.order.QueryOrderListRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderPoJo;
import com.zallato.town.pub.http.impl.punch.QuerySocialAmtRequest;
import com.zallato.town.pub.http.impl.punch.pojo.SocialAmtPoJo;
import com.zallato.town.pub.http.impl.recharge.QueryRulesRequest;
import com.zallato.town.pub.http.impl.recharge.pojo.ReChangeListPoJo;
import com.cynetix.core.base.callback.ListCallback;

import java.util.List;

import app.base.AdapterListener;

public class MinePresenter extends PersonalInfoPresenter<MineView> {

    public void loadRechargeRules(final String userId) {
        // The second constructor argument is fixed at 1 on every call; only userId varies.
        new QueryRulesRequest(userId, 1).enqueue(new MyCallback<List<ReChangeListPoJo>>() {
            @Override
            public void onError(int status, boolean needLogin, String message) {
                // Every callback in this class checks attachment first, so a result that arrives
                // after the view is detached is dropped without touching view.
                if (!isViewAttached()) return;
                view.onRechargeRulesLoaded(false, message, null);
            }

            @Override
            public void onSuccess(List<ReChangeListPoJo> data, String message) {
                if (!isViewAttached()) return;
                view.onRechargeRulesLoaded(true, message, data);
            }
        });
    }

    public void loadSocialAmt() {
        new QuerySocialAmtRequest().enqueue(new MyCallback<SocialAmtPoJo>() {
            @Override
            public void onError(int status, boolean needLogin, String message) {
                if (!isViewAttached()) return;

                view.onSocialAmtLoaded(false, message, null);
            }

            @Override
            public void onSuccess(SocialAmtPoJo data, String message) {
                if (!isViewAttached()) return;

                view.onSocialAmtLoaded(true, message, data);
            }
        });
    }

    public void checkCanEvaluate(final String action, final String orderId) {
        // Only orderId goes into the request; action and orderId are both echoed back so the view
        // can match the answer to the order and action that asked for it.
        new CheckCanEvaluateRequest(orderId).enqueue(new MyCallback<Boolean>() {
            @Override
            public void onError(int status, boolean needLogin, String message) {
                if (!isViewAttached()) return;
                // A failed check reports canEvaluate as false, the same value as a real refusal,
                // so the view must read success to tell the two apart.
                view.onEvaluateChecked(false, message, false, action, orderId);
            }

            @Override
            public void onSuccess(Boolean data, String message) {
                if (!isViewAttached()) return;
                // data is unboxed into the view's boolean parameter here, so a successful response
                // must carry a non-null Boolean.
                view.onEvaluateChecked(true, message, data, action, orderId);
            }
        });
    }

    public void loadAdverts(final int position) {
        // position is sent in the request and also echoed on both outcomes, so several advert
        // slots can be loaded at once and told apart by the view.
        new QueryAdvertRequest(position).enqueue(new MyCallback<List<AdvertPoJo>>() {
            @Override
            public void onError(int status, boolean needLogin, String message) {
                if (!isViewAttached()) return;

                view.onAdvertsLoaded(false, message, null, position);
            }

            @Override
            public void onSuccess(List<AdvertPoJo> data, String message) {
                if (!isViewAttached()) return;

                view.onAdvertsLoaded(true, message, data, position);
            }
        });
    }

    public void loadMessageCount() {
        new QueryCountMessageRequest().enqueue(new MyCallback<CountMessagePoJo>() {
            @Override
            public void onError(int status, boolean needLogin, String message) {
                if (!isViewAttached()) return;

                view.onMessageCountLoaded(false, message, null);
            }

            @Override
            public void onSuccess(CountMessagePoJo data, String message) {
                if (!isViewAttached()) return;

                view.onMessageCountLoaded(true, message, data);
            }
        });
    }

    public void loadMemberCar() {
        new QueryMemberCarRequest().enqueue(new MyCallback<MemberCarPoJo>() {
            @Override
            public void onError(int status, boolean needLogin, String message) {
                if (!isViewAttached()) return;

                view.onMemberCarLoaded(false, message, null);
            }

            @Override
            public void onSuccess(MemberCarPoJo data, String message) {
                if (!isViewAttached()) return;

                view.onMemberCarLoaded(true, message, data);
            }
        });
    }

    /**
     * Paged order list. ListCallback takes the caller's action and page through the overrides
     * below, and view as the list target.
     */
    public void loadOrders(final String action, final int page, int pageSize, String listPamid, String olipamid, String mmiid, String bhlicode, String status) {
        // page, pageSize and the five filter strings go into the request unchanged, with no null
        // checks on the filters.
        new QueryOrderListRequest(page, pageSize, listPamid, olipamid, mmiid, bhlicode, status).enqueue(new ListCallback<List<OrderPoJo>>() {
            @Override
            protected String getAction() {
                return action;
            }

            @Override
            protected int getPage() {
                return page;
            }

            @Override
            protected AdapterListener getView() {
                // view is typed MineView, which extends AdapterListener, so the presenter's own
                // view receives the order rows.
                return view;
            }

            @Override
            protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<OrderPoJo> data) {
                // Returned without copying or mapping; this compiles only because OrderPoJo is
                // itself a MultiItemEntity, so each order is one adapter item.
                return data;
            }

        });
    }
}
