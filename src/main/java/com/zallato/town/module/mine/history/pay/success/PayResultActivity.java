/*
 * Shows the outcome of a payment identified by one arrear id, with a list of orders filtered by
 * that id below it. The id is read from the launching intent. requestData then sends two presenter
 * requests at once: one for the pay records and one for the order list. The pay records come back
 * through onPayResult and the list through the order-list view this screen extends. Tapping an
 * order asks the presenter whether it can be evaluated, and onCheckEvaluate acts on the answer.
 * Event-bus messages refresh the membership texts or reload the list.
 */
package com.zallato.town.module.mine.history.pay.success;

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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.module.mine.evaluate.EvaluateShopActivity;
import com.zallato.town.module.mine.evaluate.order.OrderListActivity;
import com.zallato.town.pub.adapter.MineEvaluateAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderPoJo;
import com.zallato.town.pub.http.impl.order.pojo.PayResultPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.cynetix.baselib.util.Utils;

import app.holder.ValueHolder;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayResultActivity extends BaseLoadRefreshActivity<PayResultPresenter> implements PayResultView {

    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_more_evaluate)
    TextView tvMoreEvaluate;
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
    @BindView(R.id.tv_evaluate_hint)
    TextView tvEvaluateHint;
    @BindView(R.id.common_recycler_view)
    RecyclerView commonRecyclerView;

    /**
     * Key for both the pay-result request and the order-list filter; it stays null if the intent
     * carried no extras.
     */
    private String arrearId;

    public static void start(Context context, String arrearId) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("arrearId", arrearId);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not itself an activity, such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return new MineEvaluateAdapter(null, getActivity(), GlobalData.getInstance().getUser());
    }

    @Override
    protected void requestData(String keyword, int pageNo) {
        presenter.requestPayResult(arrearId);
        presenter.queryOrderList(getRequestType(), getCurrentPage(), getPageSize(), null, "3", "0", arrearId, null);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("支付成功");
        // The toolbar starts fully transparent over the header and fades in as the content
        // scrolls.
        setToolbarAlpha(0);
        svContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha is derived from the vertical offset against a 100dp span converted to
                // pixels for this screen's density.
                setToolbarAlpha(Utils.getAlphaByScroll(scrollY, Utils.dp2px(getActivity(), 100.0F)));
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter is typed on MultiItemEntity, so this cast assumes every item in the
                // list is an OrderPoJo.
                OrderPoJo orderPoJo = (OrderPoJo) PayResultActivity.this.adapter.getData().get(position);
                onFinish();
                presenter.checkCanEvaluate(orderPoJo.getOrderSource(), orderPoJo.getId());
            }
        });
        updateEvaluateHint();
    }

    /**
     * Picks the hint and button label from the current user's membership. onViewClicked tests the
     * same condition, so the label and its action stay matched.
     */
    private void updateEvaluateHint() {
        UserPoJo user = GlobalData.getInstance().getUser();
        // A null user counts as a non-common member and gets the second pair of texts.
        if (user != null && user.isCommonMember()) {
            tvEvaluateHint.setText("开通会员，订单评价笔笔返现金");
            tvMoreEvaluate.setText("开通66会员");
        } else {
            tvEvaluateHint.setText("真实认真的评价会获得更高的奖励！");
            tvMoreEvaluate.setText("更多待评价");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // arrearId is assigned before delegating to the base class, so anything the base class
        // starts from initViews already sees it.
        if (getIntent() != null && getIntent().getExtras() != null) {
            arrearId = getIntent().getStringExtra("arrearId");
        }
        super.initViews(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected PayResultPresenter createPresenter() {
        return new PayResultPresenter();
    }

    /**
     * Base-class switches: no loading indicator, load once on creation, and no load-more paging
     * for the order list.
     */
    @Override
    protected boolean shouldShowLoading() {
        return false;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onCheckEvaluate(boolean result, String msg, boolean can, String shopId, String orderId) {
        onStart2();
        if (!result) {
            onError2(msg);
            return;
        }
        if (can) {
            EvaluateShopActivity.start(getActivity(), shopId, orderId);
        } else {
            showToastMessage(getResources().getString(R.string.can_not_evaluate));
        }

    }

    // Opens the main screen instead of just closing this one
    @Override
    public void finish() {
        MainActivity.startWithUpdateCheck(getActivity(), false);
    }

    @Override
    public void onPayResult(boolean result, String msg, List<PayResultPoJo> list) {
        onStart2();
        if (!result) {
            onError2(msg);
            return;
        }
        if (list != null && list.size() > 0) {
            StringBuilder typeBuilder = new StringBuilder();

            PayResultPoJo payResultPoJo = list.get(0);
            tvOrderNo.setText(payResultPoJo.getOrderCode());
            tvPayTime.setText(payResultPoJo.getPayTime());
            // The discount label appears only for a positive pre-amount; it is hidden otherwise so
            // that a stale value never remains visible.
            if (payResultPoJo.getPreAmount() > 0) {
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(String.format("(优惠¥%s)", BusinessUtil.formatMoney(payResultPoJo.getPreAmount())));
            } else {
                tvDiscount.setVisibility(View.GONE);
            }
            // The paid price is the total minus the discount: for example, an all-amount of 100
            // with a pre-amount of 20 shows the formatted 80, with the discount label showing 20.
            tvPrice.setText(BusinessUtil.formatMoney(payResultPoJo.getAllAmount() - payResultPoJo.getPreAmount()));

            // Each record appends its pay-type name plus a comma, so two records with types A and
            // B build "A,B,".
            for (PayResultPoJo p : list) {
                typeBuilder.append(String.format("%s,", BusinessUtil.getPayTypeName(p.getPayType())));
            }
            if (typeBuilder.length() > 0) {
                // Drops the trailing comma, turning "A,B," into "A,B". The length check holds
                // whenever the loop ran at least once.
                tvPayType.setText(typeBuilder.substring(0, typeBuilder.length() - 1));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Links the @BindView fields and the @OnClick handler to the views of this activity's
        // window.
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserPoJo pojo) {
        GlobalData.getInstance().setUser(pojo);
        updateEvaluateHint();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread2(ValueHolder event) {
        // Events can arrive after the screen is gone, and those are ignored.
        if (!isAlive()) {
            return;
        }
        // Only index 4 reloads the order list with the same filter as requestData. All other
        // indexes are ignored.
        switch (event.getIndex()) {
            case 4:
                // Reload the order list
                presenter.queryOrderList(getRequestType(), getCurrentPage(), getPageSize(), null, "3", "0", arrearId, null);
                break;
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_more_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // This goes through the overridden finish, not the default one.
                finish();
                break;
            case R.id.tv_more_evaluate:
                // The user is read again at click time, so the action follows the latest
                // membership even if the texts were set earlier.
                UserPoJo user = GlobalData.getInstance().getUser();
                if (user != null && user.isCommonMember()) {
                    BusinessUtil.openMenuLink(getActivity(), "SIX_MEMBER");
                } else {
                    OrderListActivity.start(getActivity(), 0);
                }
                break;
        }
    }
}
