/*
 * Shows a list of coupons in one of two modes, chosen by the flag argument. In the default mode
 * the presenter loads usable or unusable coupons by type in one large page, and setData marks the
 * coupon matching couponId. In flag 2 mode the list arrives ready-made in the arguments and
 * refresh is off. When canUse is set, a tap selects at most one coupon and the confirm button
 * hands it to the paying parent. Rule details for each coupon are fetched once through the
 * presenter and then only toggled.
 */
package com.zallato.town.module.mine.coupon;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.R;
import com.zallato.town.module.base.pay.BasePayActivity;
import com.zallato.town.module.base.pay.BasePayFragment;
import com.zallato.town.pub.adapter.CouponAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshFragment;
import com.zallato.town.pub.http.impl.ticket.pojo.CouponDetailPoJO;
import com.zallato.town.pub.http.impl.ticket.pojo.CouponPoJo;

import app.holder.ValueHolder;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 优惠券列表
 *
 */
public class CouponFragment extends BaseLoadRefreshFragment<CouponPresenter> implements CouponView {
    @BindView(R.id.tv_coupon_confirm)
    TextView tvCouponConfirm;
    private int flag;//flag=0,代表默认的优惠券列表;flag=2,代表支付时选择的优惠券
    private int type;
    private String couponType;
    private String couponId;//预先选中的优惠券ID
    private ArrayList<CouponPoJo> couponList;//支付时，优惠券列表
    /**
     * Whether coupons in a flag 2 list may be selected; only newInstanceWithList sets it, so it is
     * false for the other factories.
     */
    private boolean canUse;

    /**
     * Each factory stores only its own keys, but onAttach reads every key, so any absent key comes
     * back as 0, false or null.
     */
    public static CouponFragment newInstance(int flag, int type, String couponType) {
        CouponFragment couponFragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putInt("type", type);
        bundle.putString("couponType", couponType);
        couponFragment.setArguments(bundle);
        return couponFragment;
    }

    public static CouponFragment newInstanceWithCoupon(int flag, int type, String couponType, String couponId) {
        CouponFragment couponFragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putInt("type", type);
        bundle.putString("couponType", couponType);
        bundle.putString("couponId", couponId);
        couponFragment.setArguments(bundle);
        return couponFragment;
    }

    /**
     * Builds the flag 2 list: the coupons travel in the arguments, so no request is made for them.
     */
    public static CouponFragment newInstanceWithList(int flag, boolean canUse, ArrayList<CouponPoJo> couponList) {
        CouponFragment couponFragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putBoolean("isCanUse", canUse);
        bundle.putParcelableArrayList("couponPoJoList", couponList);
        couponFragment.setArguments(bundle);
        return couponFragment;
    }

    /**
     * Every item must be a CouponPoJo, since each one is cast without a check. Items whose id
     * equals couponId are flagged selected before the base class receives the list, so a
     * pre-chosen coupon appears selected on first display.
     */
    @Override
    protected void setData(boolean isRefresh, List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> datas) {
        if (datas != null && datas.size() > 0) {
            for (com.chad.library.adapter.base.entity.MultiItemEntity data : datas) {
                CouponPoJo errandPreparedPoJo = (CouponPoJo) data;
                if (TextUtils.equals(errandPreparedPoJo.getId(), couponId)) {
                    errandPreparedPoJo.setSsSelected(true);
                }
            }
        }
        super.setData(isRefresh, datas);
    }

    @Override
    protected void requestData(String action, int page) {
        // Flag 2 lists come from the arguments, so no request is sent.
        if (flag == 2) {
            return;
        }
        // type 0 asks for usable coupons, and any other type asks for unusable ones.
        if (type == 0) {
            presenter.loadCoupons(action, page, getPageSize(), true);
        } else {
            presenter.loadCoupons(action, page, getPageSize(), false);
        }
    }

    /**
     * Called by the presenter when a rule lookup for couponPoJo ends; on failure only onError2
     * receives the message and the coupon is left unchanged.
     */
    @Override
    public void onRuleDetail(boolean isSuccess, String desc, CouponDetailPoJO couponDetailPoJO, CouponPoJo couponPoJo) {
        onStart2();
        if (!isSuccess) {
            onError2(desc);
            return;
        }
        // Storing an empty string when the reply has no body keeps the regulation non-null, so a
        // later tap on the rule area toggles the panel instead of fetching again.
        if (couponDetailPoJO != null) {
            couponPoJo.setSsVoucherDetailRegulation(couponDetailPoJO.getDetailedRules());
        } else {
            couponPoJo.setSsVoucherDetailRegulation("");
        }
        couponPoJo.setSsShowRuleDetail(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter();
    }

    @Override
    public void initView() {
        // Pull-to-refresh would request data again, which flag 2 lists never do.
        setRefreshEnabled(flag != 2);

        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter1, @NonNull View view, int position) {
                if (getActivity() == null) {
                    return;
                }
                CouponPoJo couponPoJo = (CouponPoJo) adapter.getData().get(position);
                // Only coupons whose voucher status is "1" react to taps, and only in flag 2 mode
                // with canUse set.
                if (!TextUtils.equals("1", couponPoJo.getVoucherStatus())) {
                    return;
                }
                if (!(flag == 2 && canUse)) {
                    return;
                }

                // Keeps a single selection: tapping the selected coupon clears it, and tapping
                // another clears all first. For example, with A selected, tapping B turns A off
                // and B on.
                if (couponPoJo.isSsSelected()) {
                    couponPoJo.setSsSelected(false);
                    adapter.notifyDataSetChanged();
                } else {
                    for (com.chad.library.adapter.base.entity.MultiItemEntity data : adapter.getData()) {
                        CouponPoJo errandPreparedPoJo = (CouponPoJo) data;
                        errandPreparedPoJo.setSsSelected(false);
                    }
                    couponPoJo.setSsSelected(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter1, @NonNull View view, int position) {
                CouponPoJo couponPoJo = (CouponPoJo) adapter.getData().get(position);
                // Only taps on the rule-detail area are handled.
                if (view.getId() != R.id.fl_rule_detail) {
                    return;
                }
                // The first opening with no stored rules fetches them. Once rules are stored, even
                // as an empty string, the panel just toggles between shown and hidden.
                if (!couponPoJo.isSsShowRuleDetail() && couponPoJo.getSsVoucherDetailRegulation() == null) {
                    presenter.loadRuleDetail(couponPoJo);
                } else {
                    couponPoJo.setSsShowRuleDetail(!couponPoJo.isSsShowRuleDetail());
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Only a selectable list listens for selection events; onDestroyView undoes the
        // registration.
        if (flag == 2) {
            if (canUse) {
                EventBus.getDefault().register(this);
            }
            // Replaces whatever the adapter holds with the argument list; a null or empty list
            // leaves the adapter empty.
            adapter.getData().clear();
            if (couponList != null && couponList.size() > 0) {
                adapter.getData().addAll(couponList);
            }
            // The confirm button appears only when there is something to pick and picking is
            // allowed.
            if (couponList != null && couponList.size() > 0 && canUse) {
                tvCouponConfirm.setVisibility(View.VISIBLE);
            } else {
                tvCouponConfirm.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        } else {
            tvCouponConfirm.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return new CouponAdapter(null, getHostActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getInt("flag");
            canUse = bundle.getBoolean("isCanUse");
            type = bundle.getInt("type");
            couponType = bundle.getString("couponType");
            couponId = bundle.getString("couponId");
            couponList = bundle.getParcelableArrayList("couponPoJoList");
        }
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
    public int getLayoutRes() {
        return R.layout.layout_refresh_list1;
    }

    /**
     * A page size this large lets one request return the whole list, which is why load-more is
     * disabled.
     */
    @Override
    protected int getPageSize() {
        return 10000;
    }

    @Override
    protected boolean shouldShowLoadingOnCreate() {
        return false;
    }

    /**
     * The registration check is needed because only a flag 2 fragment with canUse registers.
     */
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Events with index 32 set the selection from outside: every item is cleared, then the event's
     * coupon is marked. A null coupon leaves nothing selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder event) {
        if (getActivity() == null) {
            return;
        }
        if (event.getIndex() == 32) {
            CouponPoJo couponPoJo = (CouponPoJo) event.getData();
            for (com.chad.library.adapter.base.entity.MultiItemEntity data : adapter.getData()) {
                CouponPoJo errandPreparedPoJo = (CouponPoJo) data;
                errandPreparedPoJo.setSsSelected(false);
            }
            if (couponPoJo != null) {
                couponPoJo.setSsSelected(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes the first selected coupon, or null when none is selected. If the fragment is nested,
     * the coupon goes to a BasePayFragment parent; otherwise it goes to a BasePayActivity host. A
     * parent fragment of any other type receives nothing, and the host activity is not tried in
     * that case.
     */
    @OnClick(R.id.tv_coupon_confirm)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_coupon_confirm) {
            CouponPoJo errandPreparedPoJo = null;
            for (com.chad.library.adapter.base.entity.MultiItemEntity data : adapter.getData()) {
                CouponPoJo cur = (CouponPoJo) data;
                if (cur.isSsSelected()) {
                    errandPreparedPoJo = cur;
                    break;
                }
            }
            if (getParentFragment() != null) {
                if (getParentFragment() instanceof BasePayFragment) {
                    ((BasePayFragment) getParentFragment()).selectCoupon(errandPreparedPoJo);
                }
            } else {
                if (getActivity() != null && getActivity() instanceof BasePayActivity) {
                    ((BasePayActivity) getActivity()).onCouponSelected(errandPreparedPoJo);
                }
            }

        }
    }

    @Override
    protected String getNetErrorMessage() {
        return "\u4e3b\u4eba\uff0c\u4f60\u8fd8\u6ca1\u6709\u4f18\u60e0\u5238\u54e6~";
    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.ic_ss_empty_2;
    }

}
