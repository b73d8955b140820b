/*
 * Turns user actions on the home child screens into network requests and hands each result back to
 * the attached HomeChildView. The two praise calls each carry their own pending flag, so each
 * allows only one request of its kind at a time. The paged list loaders pass the view, action and
 * page to a ListCallback, and convertData returns the server list as it came. loadThemeList
 * instead reports through onThemeList, carrying the caller's position and refresh flag back. Every
 * callback here that talks to the view first checks isViewAttached, so replies that arrive after
 * the view is detached go nowhere.
 */
package com.zallato.town.module.home.child;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.evaluate.AddEvaluationPraiseRequest;
import com.zallato.town.pub.http.impl.home.QueryInfomationListRequest;
import com.zallato.town.pub.http.impl.home.QueryPlayFacilityListRequest;
import com.zallato.town.pub.http.impl.home.QueryShopListRequest;
import com.zallato.town.pub.http.impl.home.pojo.InfomationPoJo;
import com.zallato.town.pub.http.impl.home.pojo.PlayFacilityPoJo;
import com.zallato.town.pub.http.impl.home.pojo.ShopPoJo;
import com.zallato.town.pub.http.impl.hotel.QueryHotelListRequest;
import com.zallato.town.pub.http.impl.hotel.pojo.HotelPoJo;
import com.zallato.town.pub.http.impl.punch.MarkPraiseRequest;
import com.zallato.town.pub.http.impl.punch.pojo.MarkDetailPoJo;
import com.zallato.town.pub.http.impl.topic.QueryMarkByThemeRequest;
import com.zallato.town.pub.http.impl.topic.QueryThemeListRequest;
import com.zallato.town.pub.http.impl.topic.pojo.TopicPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

import app.base.AdapterListener;

public class HomeChildPresenter extends BasePresenter<HomeChildView> {

    /**
     * Is true from the moment an evaluation praise is enqueued until either callback runs. It is
     * one flag for the whole presenter, so while any evaluation praise is in flight, a call for a
     * different item or position is also dropped.
     */
    private boolean evaluatePending = false;
    /**
     * The pojo, evaluationId and position are not used by the request beyond its IDs; they are
     * handed back unchanged in onEvaluationPraise so the view can find and update the row that was
     * tapped.
     */
    public void addEvaluationPraise(final InfomationPoJo pojo, String infoId, final String evaluationId, final int position) {
        // A repeat call while a request is outstanding returns silently, and the view gets no
        // callback for it.
        if (evaluatePending) return;
        evaluatePending = true;
        AddEvaluationPraiseRequest request = new AddEvaluationPraiseRequest(pojo.getBusineseId(), infoId, evaluationId);
        request.enqueue(new MyCallback<Void>() {
            @Override
            public void onError(int errorCode, boolean empty, String message) {
                // The flag is cleared before the attachment check, so a reply that arrives after
                // the view has detached still unblocks later praise calls.
                evaluatePending = false;
                if (!isViewAttached()) return;
                view.onEvaluationPraise(false, message, evaluationId, pojo, position);
            }

            @Override
            public void onSuccess(Void t, String msg) {
                evaluatePending = false;
                if (!isViewAttached()) return;
                view.onEvaluationPraise(true, msg, evaluationId, pojo, position);
            }
        });
    }

    /**
     * Works like evaluatePending but is a separate flag, so a mark praise and an evaluation praise
     * can be in flight together.
     */
    private boolean markPraisePending = false;
    public void markPraise(final InfomationPoJo pojo, final String type, final int position) {
        if (markPraisePending) return;
        markPraisePending = true;
        // The business ID comes from the pojo, and type is sent as given and later echoed to
        // onMarkPraise.
        MarkPraiseRequest request = new MarkPraiseRequest(pojo.getBusineseId(), type);
        request.enqueue(new MyCallback<Void>() {
            @Override
            public void onError(int errorCode, boolean empty, String message) {
                markPraisePending = false;
                if (!isViewAttached()) return;
                view.onMarkPraise(false, message, type, pojo, position);
            }

            @Override
            public void onSuccess(Void t, String msg) {
                markPraisePending = false;
                if (!isViewAttached()) return;
                view.onMarkPraise(true, msg, type, pojo, position);
            }
        });
    }

    /**
     * The list is returned unchanged, which compiles only because HotelPoJo is a MultiItemEntity.
     * Action and page go to ListCallback along with the view.
     */
    public void loadHotelList(final String action, final int page, final int pageSize) {
        // page and pageSize go straight into the request, and the same page value is reported back
        // to ListCallback through getPage.
        QueryHotelListRequest request = new QueryHotelListRequest(page, pageSize);
        request.enqueue(new ListCallback<List<HotelPoJo>>() {
            @Override
            protected List<? extends MultiItemEntity> convertData(List<HotelPoJo> list) {
                return list;
            }

            @Override
            protected AdapterListener getView() {
                return view;
            }

            @Override
            protected String getAction() {
                return action;
            }

            @Override
            protected int getPage() {
                return page;
            }
        });
    }

    /**
     * Follows the same pattern as loadHotelList for InfomationPoJo items. The list is passed on
     * without conversion because the callback's element type already satisfies MultiItemEntity.
     */
    public void loadInfomationList(final String action, final int page, final int pageSize) {
        // The third request argument is always null here.
        QueryInfomationListRequest request = new QueryInfomationListRequest(page, pageSize, null);
        request.enqueue(new ListCallback<List<InfomationPoJo>>() {
            @Override
            protected List<? extends MultiItemEntity> convertData(List<InfomationPoJo> list) {
                return list;
            }

            @Override
            protected AdapterListener getView() {
                return view;
            }

            @Override
            protected String getAction() {
                return action;
            }

            @Override
            protected int getPage() {
                return page;
            }
        });
    }

    /**
     * The same paged pattern, filtered by topicId, which is sent as given.
     */
    public void loadMarkByTheme(final String action, final int page, final int pageSize, String topicId) {
        QueryMarkByThemeRequest request = new QueryMarkByThemeRequest(page, pageSize, topicId);
        request.enqueue(new ListCallback<List<MarkDetailPoJo>>() {
            @Override
            protected List<? extends MultiItemEntity> convertData(List<MarkDetailPoJo> list) {
                return list;
            }

            @Override
            protected AdapterListener getView() {
                return view;
            }

            @Override
            protected String getAction() {
                return action;
            }

            @Override
            protected int getPage() {
                return page;
            }
        });
    }

    /**
     * The same paged pattern for PlayFacilityPoJo, again with null as the third request argument.
     */
    public void loadPlayFacilityList(final String action, final int page, final int pageSize) {
        QueryPlayFacilityListRequest request = new QueryPlayFacilityListRequest(page, pageSize, null);
        request.enqueue(new ListCallback<List<PlayFacilityPoJo>>() {
            @Override
            protected List<? extends MultiItemEntity> convertData(List<PlayFacilityPoJo> list) {
                return list;
            }

            @Override
            protected AdapterListener getView() {
                return view;
            }

            @Override
            protected String getAction() {
                return action;
            }

            @Override
            protected int getPage() {
                return page;
            }
        });
    }

    /**
     * Does not page. It always asks for page 1 with size 10, and position and isRefresh are only
     * echoed back to the view so it can tell which slot and mode the reply belongs to.
     */
    public void loadThemeList(final int position, final boolean isRefresh) {
        // The empty string and position are passed as the request's third and fourth arguments.
        QueryThemeListRequest request = new QueryThemeListRequest(1, 10, "", position);
        request.enqueue(new MyCallback<List<TopicPoJo>>() {
            @Override
            public void onError(int errorCode, boolean empty, String message) {
                if (!isViewAttached()) return;
                // On failure the list argument is null, so the view must not read it when success
                // is false.
                view.onThemeList(false, message, null, position, isRefresh);
            }

            @Override
            public void onSuccess(List<TopicPoJo> list, String msg) {
                if (!isViewAttached()) return;
                view.onThemeList(true, msg, list, position, isRefresh);
            }
        });
    }

    /**
     * A paged shop list scoped to areaCode.
     */
    public void loadShopList(final String action, final int page, final int pageSize, String areaCode) {
        // Both null arguments and the string "1" are fixed for every call.
        QueryShopListRequest request = new QueryShopListRequest(page, pageSize, null, null, areaCode, "1");
        request.enqueue(new ListCallback<List<ShopPoJo>>() {
            @Override
            protected List<? extends MultiItemEntity> convertData(List<ShopPoJo> list) {
                return list;
            }

            @Override
            protected AdapterListener getView() {
                return view;
            }

            @Override
            protected String getAction() {
                return action;
            }

            @Override
            protected int getPage() {
                return page;
            }
        });
    }
}
