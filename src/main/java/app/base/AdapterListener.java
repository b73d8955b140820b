/*
 * Combines the load, state and retry callbacks with callbacks for item-list updates and refresh
 * outcomes.
 */
package app.base;

import java.util.List;

public interface AdapterListener extends LoadListener, StateListener, RetryListener {

    void onItemsUpdated(String requestType, List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> items, int page);

    void onStateChanged(boolean isRefresh, boolean success, String message);

}
