/*
 * Connects OrderDetailActivity's view fields to the widgets in its layout and routes clicks on
 * five of them to its onViewClicked method. The constructor finds each widget by resource id under
 * a source root, casts it to the field's type and assigns it to the activity. For the five
 * clickable widgets, it also keeps the view in a private field and attaches a debouncing click
 * listener. unbind reverses all of this: it clears every activity field, removes the five
 * listeners and drops the target, and it may run only once. Because every lookup is required, the
 * binding must be built after the activity's layout is in place.
 */
package com.zallato.town.module.mine.order.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds the instance calls unbind to release the
 * activity and its views.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
	/**
	 * The activity being bound. It is set in the constructor and cleared by unbind, where null
	 * marks a binding that was already released.
	 */
	private OrderDetailActivity target;

	/**
	 * The clickable views are kept apart from the activity's fields so that unbind can still
	 * detach their listeners after those fields are nulled.
	 */
	private View viewTvCopy;
	private View viewTvOpCancel;
	private View viewTvOpPay;
	private View viewTvOpEvaluate;
	private View viewTvOpDelete;

	@UiThread
	public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
		// Binds against the window's decor view, so an id anywhere in the activity's window can be
		// found. The content view must already be set or the required lookups fail.
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * This form lets the caller choose the root view under which every id is searched.
	 */
	@UiThread
	public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
		this.target = target;

		// A reused local for each clickable widget: the widget is found once, cast into the
		// activity field, stored for unbind and given its listener.
		View view;
		// findRequiredView throws if the id is absent under source, and the quoted text names the
		// field in that error. The status bar stays a plain View with no cast.
		target.commonViewStatusBar = Utils.findRequiredView(source, R.id.common_view_status_bar, "field 'commonViewStatusBar'");
		// findRequiredViewAsType also casts, and fails with the same description if the widget is
		// not an ImageView.
		target.commonIvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_iv_toolbar_left, "field 'commonIvToolbarLeft'", ImageView.class);
		target.commonTvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_tv_toolbar_left, "field 'commonTvToolbarLeft'", TextView.class);
		target.commonLlToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_ll_toolbar_left, "field 'commonLlToolbarLeft'", LinearLayout.class);
		target.commonTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_tool_bar_title, "field 'commonTvToolBarTitle'", TextView.class);
		target.commonTvToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_tv_toolbar_right, "field 'commonTvToolbarRight'", TextView.class);
		target.commonIvToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_iv_toolbar_right, "field 'commonIvToolbarRight'", ImageView.class);
		target.commonLlToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_ll_toolbar_right, "field 'commonLlToolbarRight'", LinearLayout.class);
		target.commonRlToolBar = Utils.findRequiredViewAsType(source, R.id.common_rl_tool_bar, "field 'commonRlToolBar'", RelativeLayout.class);
		target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'commonToolbar'", LinearLayout.class);
		target.tvSurplusTime = Utils.findRequiredViewAsType(source, R.id.tv_surplus_time, "field 'tvSurplusTime'", TextView.class);
		target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
		target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
		// The description names both the field and onViewClicked, because this widget feeds both.
		view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
		target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
		viewTvCopy = view;
		// ButterKnife's debouncing listener ignores further clicks until the main thread has run
		// its pending reset, so a rapid double tap calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// All five clickable widgets share onViewClicked, which receives the clicked View
				// and must tell them apart itself, for example by id.
				target.onViewClicked(v);
			}
		});
		target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
		target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
		target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
		target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
		target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
		target.tvDetailDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_desc_1, "field 'tvDetailDesc1'", TextView.class);
		target.tvDetailValue1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_value_1, "field 'tvDetailValue1'", TextView.class);
		target.flDetail1 = Utils.findRequiredViewAsType(source, R.id.fl_detail_1, "field 'flDetail1'", FrameLayout.class);
		target.tvDetailDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_detail_desc_2, "field 'tvDetailDesc2'", TextView.class);
		target.tvDetailValue2 = Utils.findRequiredViewAsType(source, R.id.tv_detail_value_2, "field 'tvDetailValue2'", TextView.class);
		target.flDetail2 = Utils.findRequiredViewAsType(source, R.id.fl_detail_2, "field 'flDetail2'", FrameLayout.class);
		target.commonRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'commonRecyclerView'", RecyclerView.class);
		target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
		target.commonLayoutSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.common_layout_swipe_refresh, "field 'commonLayoutSwipeRefresh'", SmartRefreshLayout.class);
		// The cancel, pay, evaluate and delete actions are bound the same way as tvCopy: found,
		// cast, stored and given a listener.
		view = Utils.findRequiredView(source, R.id.tv_op_cancel, "field 'tvOpCancel' and method 'onViewClicked'");
		target.tvOpCancel = Utils.castView(view, R.id.tv_op_cancel, "field 'tvOpCancel'", TextView.class);
		viewTvOpCancel = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvDetailDesc3 = Utils.findRequiredViewAsType(source, R.id.tv_detail_desc_3, "field 'tvDetailDesc3'", TextView.class);
		target.tvDetailValue3 = Utils.findRequiredViewAsType(source, R.id.tv_detail_value_3, "field 'tvDetailValue3'", TextView.class);
		target.flDetail3 = Utils.findRequiredViewAsType(source, R.id.fl_detail_3, "field 'flDetail3'", FrameLayout.class);
		target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
		target.tvOrderPreAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_pre_amount, "field 'tvOrderPreAmount'", TextView.class);
		target.tvOrderRealAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_real_amount, "field 'tvOrderRealAmount'", TextView.class);
		// The two contact blocks, suffixed 1 and 2, each bind name, mobile and identity fields to
		// their own ids.
		target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
		target.tvMobile1 = Utils.findRequiredViewAsType(source, R.id.tv_mobile_1, "field 'tvMobile1'", TextView.class);
		target.tvIdentityType1 = Utils.findRequiredViewAsType(source, R.id.tv_identity_type_1, "field 'tvIdentityType1'", TextView.class);
		target.tvIdentityNo1 = Utils.findRequiredViewAsType(source, R.id.tv_identity_no_1, "field 'tvIdentityNo1'", TextView.class);
		target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
		target.tvMobile2 = Utils.findRequiredViewAsType(source, R.id.tv_mobile_2, "field 'tvMobile2'", TextView.class);
		target.tvIdentityType2 = Utils.findRequiredViewAsType(source, R.id.tv_identity_type_2, "field 'tvIdentityType2'", TextView.class);
		target.tvIdentityNo2 = Utils.findRequiredViewAsType(source, R.id.tv_identity_no_2, "field 'tvIdentityNo2'", TextView.class);
		target.llIdentity2 = Utils.findRequiredViewAsType(source, R.id.ll_identity_2, "field 'llIdentity2'", LinearLayout.class);
		target.cvIdentity = Utils.findRequiredViewAsType(source, R.id.cv_identity, "field 'cvIdentity'", CardView.class);
		view = Utils.findRequiredView(source, R.id.tv_op_pay, "field 'tvOpPay' and method 'onViewClicked'");
		target.tvOpPay = Utils.castView(view, R.id.tv_op_pay, "field 'tvOpPay'", TextView.class);
		viewTvOpPay = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_op_evaluate, "field 'tvOpEvaluate' and method 'onViewClicked'");
		target.tvOpEvaluate = Utils.castView(view, R.id.tv_op_evaluate, "field 'tvOpEvaluate'", TextView.class);
		viewTvOpEvaluate = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// flOp is bound as a plain field with no listener, even though it sits between the
		// evaluate and delete buttons.
		target.flOp = Utils.findRequiredViewAsType(source, R.id.fl_op, "field 'flOp'", FrameLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_op_delete, "field 'tvOpDelete' and method 'onViewClicked'");
		target.tvOpDelete = Utils.castView(view, R.id.tv_op_delete, "field 'tvOpDelete'", TextView.class);
		viewTvOpDelete = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// target is read into a local before the field is nulled, so the clearing below still has
		// the activity.
		OrderDetailActivity target = this.target;
		// A second call throws here instead of clearing again, so owners must call unbind exactly
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling every field stops the activity from holding the widgets after unbind, and any
		// later use of a field fails with a NullPointerException.
		target.commonViewStatusBar = null;
		target.commonIvToolbarLeft = null;
		target.commonTvToolbarLeft = null;
		target.commonLlToolbarLeft = null;
		target.commonTvToolBarTitle = null;
		target.commonTvToolbarRight = null;
		target.commonIvToolbarRight = null;
		target.commonLlToolbarRight = null;
		target.commonRlToolBar = null;
		target.commonToolbar = null;
		target.tvSurplusTime = null;
		target.tvStatus = null;
		target.tvOrderNo = null;
		target.tvCopy = null;
		target.tvCreateTime = null;
		target.tvPayTime = null;
		target.tvPayType = null;
		target.tvOrderName = null;
		target.tvOrderNum = null;
		target.tvDetailDesc1 = null;
		target.tvDetailValue1 = null;
		target.flDetail1 = null;
		target.tvDetailDesc2 = null;
		target.tvDetailValue2 = null;
		target.flDetail2 = null;
		target.commonRecyclerView = null;
		target.svContainer = null;
		target.commonLayoutSwipeRefresh = null;
		target.tvOpCancel = null;
		target.tvDetailDesc3 = null;
		target.tvDetailValue3 = null;
		target.flDetail3 = null;
		target.tvOrderAmount = null;
		target.tvOrderPreAmount = null;
		target.tvOrderRealAmount = null;
		target.tvName1 = null;
		target.tvMobile1 = null;
		target.tvIdentityType1 = null;
		target.tvIdentityNo1 = null;
		target.tvName2 = null;
		target.tvMobile2 = null;
		target.tvIdentityType2 = null;
		target.tvIdentityNo2 = null;
		target.llIdentity2 = null;
		target.cvIdentity = null;
		target.tvOpPay = null;
		target.tvOpEvaluate = null;
		target.flOp = null;
		target.tvOpDelete = null;

		// Listeners are removed through the stored views because the activity's fields were
		// cleared above. Each listener captures target, so a listener left attached would keep the
		// activity reachable from its view.
		viewTvCopy.setOnClickListener(null);
		viewTvCopy = null;
		viewTvOpCancel.setOnClickListener(null);
		viewTvOpCancel = null;
		viewTvOpPay.setOnClickListener(null);
		viewTvOpPay = null;
		viewTvOpEvaluate.setOnClickListener(null);
		viewTvOpEvaluate = null;
		viewTvOpDelete.setOnClickListener(null);
		viewTvOpDelete = null;
	}
}
