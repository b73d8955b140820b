/*
 * Base for paged-list network callbacks. It forwards results and errors to the view returned by
 * getView, branching on which Action value getAction returns. A null view makes both callbacks do
 * nothing.
 */
package com.cynetix.core.base.callback;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.cynetix.core.base.bean.Action;

import java.util.List;

import app.base.AdapterListener;

/**
 * Base callback for paged list requests. Subclasses supply the view, the action, the page and
 * the item conversion.
 */
public abstract class ListCallback<T> extends MyCallback<T> {

    protected abstract AdapterListener getView();

    protected abstract String getAction();

    protected abstract int getPage();

    protected abstract List<? extends MultiItemEntity> convertData(T data);

    @Override
    public void onError(int errorCode, boolean isOffLine, String errMsg) {
        AdapterListener listener = getView();
        if (listener != null) {
            if (Action.UP.equals(getAction())) {
                listener.onRetry();
                listener.onStateChanged(false, false, errMsg);
            } else {
                listener.onErrorWithCode(errorCode, errMsg);
                listener.onStateChanged(true, false, errMsg);
            }

            // A switch on a String throws NullPointerException when getAction returns null, while
            // the Action.UP.equals check above tolerates null.
            switch (getAction()) {
                case Action.DOWN:
                    listener.stopRefresh();
                    break;
                case Action.DEFAULT:
                    listener.onStart2();
                    break;
            }
        }
    }

    @Override
    public void onSuccess(T result, String errorMsg) {
        AdapterListener listener = getView();
        if (listener != null) {
            // Items are converted and passed on with the action and page before state is reported.
            // DOWN and DEFAULT report true as the first argument, any other action false, and all
            // call onStart2.
            listener.onItemsUpdated(getAction(), convertData(result), getPage());
            switch (getAction()) {
                case Action.DOWN:
                case Action.DEFAULT:
                    listener.onStart2();
                    listener.onStateChanged(true, true, "加载成功");
                    break;
                default:
                    listener.onStart2();
                    listener.onStateChanged(false, true, "加载成功");
                    break;
            }
        }
    }

}
