/*
 * Shows one page of orders for a single order type, with paging, deletion and evaluation. The type
 * is passed through the fragment arguments and read in onAttach, then used by the adapter and by
 * each OrderPresenter query. Presenter results return through OrderView: the evaluate check opens
 * the shop evaluation screen or shows a toast, and a successful delete removes the row locally.
 * Row clicks open hotel or general order details. An EventBus subscription, registered in initView
 * and released in onDestroyView, lets other screens reload this list or remove a single order from
 * it.
 */
package com.zallato.town.module.mine.order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.R;
import com.zallato.town.module.home.hotel.order.HotelOrderDetailActivity;
import com.zallato.town.module.mine.evaluate.EvaluateShopActivity;
import com.zallato.town.module.mine.order.detail.OrderDetailActivity;
import com.zallato.town.pub.adapter.OrderAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshFragment;
import com.zallato.town.pub.http.impl.order.pojo.OrderMartPoJo;

import app.holder.ValueHolder;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseLoadRefreshFragment<OrderPresenter> implements OrderView {

    /**
     * The type string is kept in the fragment arguments, so it survives fragment recreation and is
     * read back in onAttach.
     */
    public static OrderFragment newInstance(String type) {
        OrderFragment orderFragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        orderFragment.setArguments(args);
        return orderFragment;
    }

    /**
     * Order type code; null until onAttach reads the arguments.
     */
    private String type;

    @Override
    protected void setData(boolean isRefresh, List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> data) {
        if (data != null && data.size() > 0) {
            // Computed from the size before filtering. With a page size of 10, a page of 10 where
            // 3 rows are dropped still counts as full.
            loadedAll = data.size() >= getPageSize();
            // On the "12" tab, orders whose evaluate status is "1" are dropped from each page
            // before display. Every item must be an OrderMartPoJo, or the cast throws.
            if ("12".equals(type)) {
                List<com.chad.library.adapter.base.entity.MultiItemEntity> remove = new ArrayList<>();
                for (com.chad.library.adapter.base.entity.MultiItemEntity item : data) {
                    OrderMartPoJo item1 = (OrderMartPoJo)item;
                    if("1".equals(item1.getEvaluateStatus()))
                        remove.add(item1);
                }
                if(remove.size() > 0)
                    data.removeAll(remove);
            }
        }
        super.setData(isRefresh, data);
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        // The adapter is given the type, so it must be created after onAttach has set it.
        return new OrderAdapter(null, getHostActivity(), type);
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.ic_ss_empty_1;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_refresh_list1;
    }

    @Override
    protected void requestData(String action, int pageNum) {
        // The action and page come from the base refresh/load logic; the page size and type decide
        // which orders the server returns.
        presenter.loadOrders(action, pageNum, getPageSize(), type);
    }

    @Override
    public void onEvaluateChecked(boolean success, String msg, boolean data, String extra, String extra2) {
        // Called first on every result, success or failure.
        onStart2();
        if (success) {
            if (data) {
                // extra and extra2 carry the order source and order id that
                // OrderPresenter.checkCanEvaluate sent out.
                EvaluateShopActivity.start(getHostActivity(), extra, extra2);

            } else {
                showToast2(getResources().getString(R.string.can_not_evaluate));
            }
        } else {
            onError2(msg);
        }
    }

    @Override
    protected String getNetErrorMessage() {
        return "主人，您还没有订单哦~";
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if(getActivity() == null)
                    return;
                // The row is read from this fragment's adapter field, not the listener argument,
                // and cast to OrderMartPoJo.
                final OrderMartPoJo orderMartPoJo = (OrderMartPoJo) OrderFragment.this.adapter.getData().get(position);

                switch (view.getId()){
                    case R.id.iv_delete:
                        showDialogInternal("", "主人，确认删除该订单么？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onFinish();
                                // The delete is sent only from the dialog's confirming listener;
                                // the other listener only closes the dialog.
                                presenter.deleteOrder(orderMartPoJo.getId());
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissConfirmDialog();
                            }
                        }, "取消", "确认", true, Gravity.CENTER);
                        break;
                    case R.id.tv_op:
                        // Orders with status "3" are first checked for evaluation on the server;
                        // every other status opens the order details.
                        if ("3".equals(orderMartPoJo.getStatus())) {
                            presenter.checkCanEvaluate(orderMartPoJo.getOrderOriginalSource(), orderMartPoJo.getOrderId());
                        } else {
                            OrderDetailActivity.start(getHostActivity(), orderMartPoJo);
                        }
                        break;

                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                OrderMartPoJo order = (OrderMartPoJo) OrderFragment.this.adapter.getData().get(position);
                // Orders whose first source is "酒店" open the hotel detail screen by order id; all
                // others open the general detail screen with the whole order.
                if("酒店".equals(order.getOrderFirstSource()))
                    HotelOrderDetailActivity.start(getHostActivity(), order.getOrderId(), 0);
                else
                    OrderDetailActivity.start(getHostActivity(), order);
            }
        });
        // Registers each time the view is built; the unregister in onDestroyView keeps EventBus
        // from rejecting a second registration when the view is rebuilt.
        EventBus.getDefault().register(this);
    }

    /**
     * Scans for the first row with a matching id and removes only that one; it does nothing when
     * the id is absent.
     */
    private void removeOrderById(String id){
        for (int i = 0; i < adapter.getData().size(); i++) {
            OrderMartPoJo order = (OrderMartPoJo) OrderFragment.this.adapter.getData().get(i);
            if(TextUtils.equals(id, order.getId())){
                adapter.remove(i);
                break;
            }
        }
    }
    @Override
    public void onDeleteResult(boolean success, String msg, String orderId) {
        dismissConfirmDialog();
        onStart2();
        if(success){
            // The order is removed locally rather than reloading the page.
            removeOrderById(orderId);
        }else{
            showToast2(msg);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
    }

    @Override
    public void onDestroyView() {
        // The isRegistered check avoids an EventBus error when the view is torn down before
        // initView has registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    protected boolean shouldShowLoadingOnCreate() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread2(ValueHolder valueHolder) {
        // Events can arrive while the fragment is detached, and then they are ignored.
        if(getActivity() == null)
            return;
        // Index 4 reloads the list from the first page with action "default". Index 25 removes one
        // order, and its data must be that order's id string.
        if(valueHolder.getIndex() == 4){
            requestData("default", getStartPage());
        }else if(valueHolder.getIndex() == 25){
            removeOrderById((String) valueHolder.getData());
        }
    }
}
