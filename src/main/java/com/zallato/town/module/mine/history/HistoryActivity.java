/*
 * Shows one visit: the check-in and check-out times, the amount, an optional pay bar and the
 * orders of that visit. The visit id arrives as the "trackId" extra. A non-"up" request loads the
 * visit detail, and showTrackDetail then fills the header, keeps the detail for the pay bar and
 * queries the order page; an "up" request queries orders directly. Tapping evaluate on an eligible
 * order asks the presenter whether it can be evaluated. The pay bar opens ArrarOrderListActivity
 * for the visit's arrear record.
 */
package com.zallato.town.module.mine.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.module.mine.evaluate.EvaluateShopActivity;
import com.zallato.town.module.mine.footprint.order.ArrarOrderListActivity;
import com.zallato.town.pub.adapter.HistoryAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.order.pojo.OrderPoJo;
import com.zallato.town.pub.http.impl.track.pojo.TrackDetailPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;
import com.cynetix.baselib.util.ResUtil;
import com.cynetix.baselib.util.Utils;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.holder.ValueHolder;

public class HistoryActivity extends BaseLoadRefreshActivity<HistoryPresenter> implements HistoryView {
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
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_in_time)
    TextView tvInTime;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.tv_out_time)
    TextView tvOutTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.fl_pay)
    FrameLayout flPay;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    /**
     * Visit id from the Intent. It is null when there are no extras, and is then sent as null to
     * both presenter calls.
     */
    private String trackId;
    /**
     * Last successful visit detail. It stays null until showTrackDetail succeeds, and
     * onViewClicked checks it before opening the arrear list.
     */
    private TrackDetailPoJo trackDetail;

    public static void start(Context context, String trackId) {
        Intent intent = new Intent(context, HistoryActivity.class);
        intent.putExtra("trackId", trackId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return new HistoryAdapter(null, getActivity());
    }


    @Override
    protected void requestData(String action, int start) {
        // As on the path through showTrackDetail, orders are fetched with the base class's current
        // request type and page, not with the action and start passed here.
        if ("up".equals(action)) {
            presenter.queryOrderList(getRequestType(), getCurrentPage(), getPageSize(), null, null, null, null, trackId);
        } else {
            presenter.loadTrackByRecordId(trackId);
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("游玩足迹");
        svContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Recomputed on every scroll change from the theme colour, the current vertical
                // offset and a 20dp distance converted to pixels.
                setToolbarBackgroundColor(Utils.getAlphaColorByScroll(ResUtil.getColor(getActivity(), R.color.common_theme), scrollY,
                        Utils.dp2px(getActivity(), 20.0F)));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);


        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_evaluate:
                        // Assumes every adapter item is an OrderPoJo; any other item type at this
                        // position would throw ClassCastException.
                        OrderPoJo order = (OrderPoJo) HistoryActivity.this.adapter.getData().get(position);
                        // Only status "3" together with evaluate status "0" starts the check; taps
                        // on any other order do nothing.
                        if ("3".equals(order.getStatus()) && "0".equals(order.getEvaluateStatus())) {
                            // onFinish runs before the request, and onCheckEvaluate calls onStart2
                            // when the answer arrives, on either outcome.
                            onFinish();
                            presenter.checkCanEvaluate(order.getOrderSource(), order.getId());
                        }
                        break;
                    default:
                }
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Read before super.initViews so that trackId is already set when the base setup runs.
            trackId = getIntent().getStringExtra("trackId");
        }
        super.initViews(savedInstanceState);
    }


    @Override
    protected HistoryPresenter createPresenter() {
        return new HistoryPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread2(ValueHolder holder) {
        // Events are dropped once isAlive reports false, so no reload starts for a screen that is
        // no longer alive.
        if (!isAlive()) {
            return;
        }
        if (holder.getIndex() == 4) {
            requestData("default", getStartPage());
        }
    }


    @OnClick({R.id.fl_pay})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.fl_pay:
                // Two checks come before leaving. The visit detail must have loaded, and it must
                // carry an arrear order with a non-empty id, because that id is the only input
                // ArrarOrderListActivity receives.
                if (trackDetail == null) {
                    showToastMessage("游园信息获失败,刷新重试");
                    return;
                }
                if (trackDetail.getArrearOrder() == null || TextUtils.isEmpty(trackDetail.getArrearOrder().getId())) {
                    showToastMessage("挂单信息错误");
                    return;
                }
                ArrarOrderListActivity.start(getActivity(), trackDetail.getArrearOrder().getId());
                break;
            default:
        }
    }

    @Override
    public void onCheckEvaluate(boolean success, String msg, boolean needEvaluate, String orderSource, String orderId) {
        // onStart2 runs on both outcomes. An error shows msg through onError2. On success the
        // evaluation screen opens only when needEvaluate is true; otherwise the can-not-evaluate
        // string is shown.
        onStart2();
        if (!success) {
            onError2(msg);
            return;
        }

        if (needEvaluate) {
            EvaluateShopActivity.start(getActivity(), orderSource, orderId);
        } else {
            showToastMessage(getResources().getString(R.string.can_not_evaluate));
        }
    }

    @Override
    public void showTrackDetail(boolean success, String msg, TrackDetailPoJo trackDetail) {
        // On failure the header, the stored detail and the pay bar stay as they were, and no order
        // page is requested.
        if (!success) {
            onStart2();
            onError2(msg);
            return;
        }

        this.trackDetail = trackDetail;

        // The pay bar is visible only for a positive amount still owed; zero or a negative value
        // hides it.
        if (trackDetail.getShouldPayAmount() > 0) {
            flPay.setVisibility(View.VISIBLE);
        } else {
            flPay.setVisibility(View.GONE);
        }

        Date inTime = DateUtil.parseDate(trackDetail.getCheckinTime(), "yyyy-MM-dd HH:mm:ss");
        // When parsing returns null, the date and check-in fields keep their previous text.
        if (inTime != null) {
            tvDate.setText(DateUtil.formatDateWith(inTime, "M.dd日"));
            tvInTime.setText(DateUtil.formatDateWith(inTime, "HH:mm"));
        }

        // A null parse result shows the visit as not yet checked out, in orange #DF9424 with an
        // empty time. A parsed time shows in white with its HH:mm.
        Date outTime = DateUtil.parseDate(trackDetail.getCheckoutTime(), "yyyy-MM-dd HH:mm:ss");
        if (outTime != null) {
            tvOut.setTextColor(Color.parseColor("#FFFFFF"));
            tvOut.setText("出镇");
            tvOutTime.setText(DateUtil.formatDateWith(outTime, "HH:mm"));
        } else {
            tvOut.setTextColor(Color.parseColor("#DF9424"));
            tvOut.setText("未出镇");
            tvOutTime.setText("");
        }

        // The displayed price is the total amount, unless an amount is still owed, in which case
        // the owed amount replaces it.
        String price = BusinessUtil.formatMoney(trackDetail.getAmount());

        if (trackDetail.getShouldPayAmount() > 0) {
            price = BusinessUtil.formatMoney(trackDetail.getShouldPayAmount());
            flPay.setVisibility(View.VISIBLE);
        } else {
            flPay.setVisibility(View.GONE);
        }

        // 数字过大使用小字号
        if (price.length() > 7) {
            tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        } else {
            tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
        }
        tvPrice.setText(price);

        // 加载订单历史
        presenter.queryOrderList(getRequestType(), getCurrentPage(), getPageSize(), null, null, null, null, trackId);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }


}
