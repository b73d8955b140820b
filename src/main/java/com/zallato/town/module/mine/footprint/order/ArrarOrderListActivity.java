/*
 * Shows the orders attached to one arrear record and a button to pay it. start puts the record id
 * in the Intent, and initViews reads it back. For any action other than "up", requestData first
 * asks the presenter for the arrear info; onArrearLoaded then writes the amount onto the pay
 * button and requests the order list filtered by that id. An "up" request asks for orders
 * directly. A ValueHolder event with index 4 restarts the load, and tapping the pay button opens
 * PayActivity with the same id.
 */
package com.zallato.town.module.mine.footprint.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.module.mine.history.pay.PayActivity;
import com.zallato.town.pub.adapter.ArrearAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.track.pojo.ArrearPoJo;
import com.zallato.town.pub.util.BusinessUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.holder.ValueHolder;

public class ArrarOrderListActivity extends BaseLoadRefreshActivity<ArrarOrderListPresenter> implements OrderListView {
    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_tv_toolbar_left)
    TextView commonTvToolbarLeft;
    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout commonLlToolbarLeft;
    @BindView(R.id.common_tv_tool_bar_title)
    TextView commonTvToolBarTitle;
    @BindView(R.id.common_tv_toolbar_right)
    TextView commonTvToolbarRight;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;
    @BindView(R.id.common_ll_toolbar_right)
    LinearLayout commonLlToolbarRight;
    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout commonRlToolBar;
    @BindView(R.id.common_toolbar)
    LinearLayout commonToolbar;
    @BindView(R.id.common_recycler_view)
    RecyclerView commonRecyclerView;
    @BindView(R.id.common_layout_swipe_refresh)
    SmartRefreshLayout commonLayoutSwipeRefresh;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * Record id taken from the "arrearId" extra in initViews. It stays null when the Intent has no
     * extras, and is then passed as null to both the order query and PayActivity.
     */
    private String arrearId;

    public static void start(Context context, String arrearId) {
        Intent intent = new Intent(context, ArrarOrderListActivity.class);
        intent.putExtra("arrearId", arrearId);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an Activity is started from a non-Activity
        // Context such as an Application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return new ArrearAdapter(null, getActivity());
    }

    @Override
    protected void setData(boolean isRefresh, List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> data) {
        super.setData(isRefresh, data);
    }

    @Override
    protected void requestData(String action, int start) {
        // Only the "up" action skips the arrear lookup. "default" and any other action reload the
        // arrear info first and reach the order list through onArrearLoaded.
        if (!"up".equals(action)) {
            presenter.loadArrearInfo();
        } else {
            // Order status is fixed to "8" and the arrear id is the only other filter; the source,
            // all-status and time-axis filters are null.
            presenter.loadOrders(action, start, getPageSize(), null, "8", null, arrearId, null);
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("先享付订单");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected ArrarOrderListPresenter createPresenter() {
        return new ArrarOrderListPresenter();
    }


    @Override
    public void onArrearLoaded(boolean success, String msg, ArrearPoJo info) {
        // Both failure paths show a toast and return without loading orders, so the list is not
        // refreshed and the pay button keeps its previous visibility.
        if (!success) {
            onStart2();
            showToastMessage(msg);
            return;
        }

        // 挂单不存在
        if (info == null) {
            onStart2();
            showToastMessage("当前挂账单不存在~");
            return;
        }

        tvPay.setVisibility(View.VISIBLE);
        // 金额
        tvPay.setText(String.format("立即支付%s元", BusinessUtil.formatMoney(info.getArrearAmount())));
        // The page is requested with the base class's current request type and page, not with the
        // action and start that requestData received.
        presenter.loadOrders(getRequestType(), getCurrentPage(), getPageSize(), null, "8", null, arrearId, null);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The extra is read before super.initViews so that arrearId is already set when the base
        // setup runs.
        if (getIntent() != null && getIntent().getExtras() != null) {
            arrearId = getIntent().getStringExtra("arrearId");
        }
        super.initViews(savedInstanceState);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate. Every bound view is looked up as required, so a layout
        // missing one of these ids throws here.
        ButterKnife.bind(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread2(ValueHolder holder) {
        // Only index 4 triggers a reload. It restarts at the base start page through the arrear
        // lookup path; other events are ignored.
        if (holder.getIndex() == 4) {
            requestData("default", getStartPage());
        }
    }


    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @OnClick({R.id.tv_pay})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                PayActivity.startArrearPaymentById(getActivity(), arrearId);
                break;
            default:
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_arrar_order;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

}
