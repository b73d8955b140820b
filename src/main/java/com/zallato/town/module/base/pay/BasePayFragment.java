/*
 * Abstract base for pay screens that load the member's coupons for an order, let the user pick one
 * in a slide-up panel, and show the pay-confirm and pay-failure dialogs. checkPayStatus asks the
 * presenter for the usable coupons. onCouponsLoaded stores that reply and then requests the
 * unusable coupons. Only the second reply selects the first usable coupon, rebuilds the two-tab
 * pager and refreshes the discount row. initAdapter must run before initView, because it binds the
 * views that initView attaches click handlers to. Subclasses read the choice through
 * selectedCoupon or getSelectedVoucherMoney and drive the dialogs through the protected show and
 * dismiss methods.
 */
package com.zallato.town.module.base.pay;

import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import app.holder.ValueHolder;
import com.zallato.town.R;
import com.zallato.town.module.mine.coupon.CouponFragment;
import com.zallato.town.pub.adapter.BasePagerAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshFragment;
import com.zallato.town.pub.base.BasePayCheckPresenter;
import com.zallato.town.pub.dialog.ImageTipDialog;
import com.zallato.town.pub.http.impl.ticket.pojo.CouponPoJo;
import com.zallato.town.pub.util.AnimationUtil;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.widget.SuperViewPager;
import com.zallato.town.pub.widget.TabEntity;
import com.cynetix.baselib.util.ResUtil;
import com.cynetix.baselib.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择优惠券和支付时的基类
 */
public abstract class BasePayFragment<P extends BasePayCheckPresenter> extends BaseLoadRefreshFragment<P> implements PayResultView {

    /**
     * Slide-up panel that holds the coupon tabs; its visibility, GONE or VISIBLE, is the
     * open/closed state that showDetail and hideDetail check.
     */
    FrameLayout detailLayout;
    /**
     * Dimmed backdrop behind the panel; tapping it closes the panel.
     */
    View bgView;
    ImageView cancelImage;
    SlidingTabLayout tabLayout;
    SuperViewPager viewPager;
    FrameLayout couponChooseLayout;
    TextView discountHint;
    TextView discountSelected;
    protected boolean couponsReady;
    private List<Fragment> fragments;
    private List<String> titles;
    private BasePagerAdapter pagerAdapter;
    /**
     * Set after the first showDetail has bolded tab 0, so later openings keep the tab style the
     * user chose.
     */
    private boolean tabInitialized;
    /**
     * Index of the last tapped tab, 0 until a tap; initViewPager restores it when the pager is
     * rebuilt after a reload.
     */
    private int selectedTab;

    private String orderId;
    /**
     * Cleared and refilled on each load reply; both lists are handed to the CouponFragment
     * instances when the pager is built.
     */
    private ArrayList<CouponPoJo> usableCoupons = new ArrayList<>();
    private ArrayList<CouponPoJo> unusableCoupons = new ArrayList<>();
    /**
     * Coupon currently applied, or null when none is chosen; subclasses read it directly or
     * through getSelectedVoucherMoney.
     */
    protected CouponPoJo selectedCoupon;

    /**
     * Both dialogs are created on first show and reused, and onDestroyView dismisses them if they
     * are showing.
     */
    private ImageTipDialog failDialog;
    private ImageTipDialog confirmDialog2;

    /**
     * Returns at once when already GONE, so repeated hides from the backdrop, the cancel icon and
     * selectCoupon do no harm. The backdrop goes invisible immediately while it fades over 400 ms.
     * The panel only becomes GONE in onAnimationEnd, so it stays on screen while it slides out.
     */
    private void hideDetail() {
        if (detailLayout.getVisibility() == View.GONE) {
            return;
        }
        bgView.setVisibility(View.INVISIBLE);
        AlphaAnimation anim = new AlphaAnimation(1, 0);
        anim.setDuration(400L);
        bgView.startAnimation(anim);

        Animation animation = AnimationUtil.createHideAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (detailLayout != null) {
                    detailLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        detailLayout.startAnimation(animation);
    }

    /**
     * Rebuilds both coupon tabs from the current lists on each unusable-coupon reply, so the
     * titles carry fresh counts. For example, 3 usable and 1 unusable coupons give titles ending
     * in (3) and (1). Returns without doing anything when the layout has no view pager.
     */
    private void initViewPager() {
        if (viewPager == null) {
            return;
        }
        fragments = new ArrayList<>();
        fragments.add(CouponFragment.newInstanceWithList(2, true, usableCoupons));
        fragments.add(CouponFragment.newInstanceWithList(2, false, unusableCoupons));
        titles = new ArrayList<>();
        titles.add(String.format("可用优惠券(%s)", usableCoupons.size()));
        titles.add(String.format("不可用优惠券(%s)", unusableCoupons.size()));
        pagerAdapter = new BasePagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(15);
        ArrayList tabs = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            tabs.add(new TabEntity(titles.get(i), R.drawable.shape_tabselected, R.drawable.shape_tabselected));
        }
        viewPager.setOffscreenPageLimit(10);
        // The tab strip takes its titles from the pager adapter, so the adapter has to be set on
        // the pager before this call.
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Remembered so that the rebuild after the next load reopens the same tab.
                selectedTab = position;
                viewPager.setCurrentItem(position);
                updateTabStyle(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Restores the remembered tab without a scroll animation and bolds its title; on a first
        // load this is tab 0.
        viewPager.setCurrentItem(selectedTab, false);
        tabLayout.setCurrentTab(selectedTab);
        updateTabStyle(selectedTab);
    }

    /**
     * Bolds the title at position and sets every other title to normal weight; a position outside
     * the tab range leaves all titles normal.
     */
    private void updateTabStyle(int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView textView = tabLayout.getTitleView(i);
            if (position == i) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    /**
     * Returns early if the panel is already open. Otherwise it posts a ValueHolder tagged 32,
     * carrying the current selection, on the default EventBus. It then fades the backdrop in over
     * 400 ms and slides the panel in.
     */
    private void showDetail() {
        if (detailLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        EventBus.getDefault().post(new ValueHolder<>(32, selectedCoupon));
        bgView.setVisibility(View.VISIBLE);
        AlphaAnimation anim = new AlphaAnimation(0, 1);
        anim.setDuration(400L);
        bgView.startAnimation(anim);
        detailLayout.setVisibility(View.VISIBLE);
        detailLayout.startAnimation(AnimationUtil.createShowAnimation());

        // Only the first opening forces tab 0 to bold; after that the tab listener keeps the style
        // in step.
        if (!tabInitialized) {
            updateTabStyle(0);
            tabInitialized = true;
        }
    }


    /**
     * Applies c as the chosen coupon, or clears the choice when c is null, then closes the panel
     * and refreshes the discount row. With a coupon, the hint shows -¥ followed by its voucher
     * money as formatted by BusinessUtil.formatMoney. Without one, the hint shows the
     * none-available text in gray when the usable list is empty; otherwise it shows the usable
     * count, for example 3 followed by the count label.
     */
    public void selectCoupon(CouponPoJo c) {
        this.selectedCoupon = c;
        if (selectedCoupon != null) {
            selectedCoupon.setSsSelected(true);
        }
        hideDetail();
        // discountHint is used here without a null check, so any layout that has the selected
        // label must also have the hint.
        if (discountSelected != null) {
            if (selectedCoupon != null) {
                discountSelected.setVisibility(View.VISIBLE);
                discountHint.setText(String.format("-¥%s", BusinessUtil.formatMoney(selectedCoupon.getVoucherMoney())));
                discountHint.setTextColor(ResUtil.getColor(getHostActivity(), R.color.common_font_deep_theme));
            } else {
                discountSelected.setVisibility(View.GONE);
                if (usableCoupons.size() <= 0) {
                    discountHint.setText("暂无可用");
                    discountHint.setTextColor(ResUtil.getColor(getHostActivity(), R.color.common_font_gray_color));
                } else {
                    discountHint.setText(String.format("%s张可用", usableCoupons.size()));
                    discountHint.setTextColor(ResUtil.getColor(getHostActivity(), R.color.common_font_deep_theme));
                }
            }
        }
    }

    /**
     * Does nothing; coupons are loaded through checkPayStatus instead.
     */
    @Override
    protected void requestData(String keyword, int page) {

    }

    /**
     * Binds every view from rootView after the superclass setup. An id that is missing from a
     * subclass layout leaves its field null, which the null checks in initView, hideCouponLayout
     * and selectCoupon allow for.
     */
    @Override
    protected void initAdapter() {
        super.initAdapter();
        bgView = rootView.findViewById(R.id.view_bg);
        detailLayout = rootView.findViewById(R.id.view_detail);
        cancelImage = rootView.findViewById(R.id.iv_cancel_detail);
        tabLayout = rootView.findViewById(R.id.layout_tab);
        viewPager = rootView.findViewById(R.id.view_pager);
        couponChooseLayout = rootView.findViewById(R.id.fl_coupon_choose);
        discountHint = rootView.findViewById(R.id.tv_discount_hint);
        discountSelected = rootView.findViewById(R.id.tv_discount_selected);
    }

    protected void hideCouponLayout() {
        if (couponChooseLayout != null) {
            couponChooseLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Gives 0 when no coupon is chosen, so callers need no null check.
     */
    protected int getSelectedVoucherMoney(){
        if (selectedCoupon!=null){
            return selectedCoupon.getVoucherMoney();
        }
        return 0;
    }

    protected void dismissPayConfirmDialog() {
        if (confirmDialog2 != null && confirmDialog2.isShowing()) {
            confirmDialog2.dismiss();
        }
    }

    /**
     * Starts the two-step coupon load by asking for the usable coupons (true); onCouponsLoaded
     * then requests the unusable ones with the same orderId and type.
     */
    protected void checkPayStatus(String orderId, final int type) {
        presenter.loadMemberVouchers(true, orderId, type);
    }

    /**
     * Attaches the three tap handlers, each of which ignores rapid repeat taps via
     * BusinessUtil.isRapidClick. The panel refuses to open while the usable list is empty, so it
     * can only open after a load returns at least one usable coupon.
     */
    @Override
    public void initView() {
        if (couponChooseLayout != null) {
            couponChooseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BusinessUtil.isRapidClick()) {
                        return;
                    }
                    if (usableCoupons.size() <= 0) {
                        return;
                    }
                    showDetail();
                }
            });
        }

        if (bgView != null) {
            bgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BusinessUtil.isRapidClick()) {
                        return;
                    }
                    hideDetail();
                }
            });
        }
        if (cancelImage != null) {
            cancelImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BusinessUtil.isRapidClick()) {
                        return;
                    }
                    hideDetail();
                }
            });
        }
    }

    /**
     * Handles both replies of the two-step load. The usable reply (isUsable true) replaces
     * usableCoupons and requests the unusable list. The unusable reply replaces unusableCoupons,
     * selects the first usable coupon or null, and rebuilds the pager. A null list just empties
     * the matching list. On failure, onError2 runs after this handling, so the lists are updated
     * either way.
     */
    @Override
    public void onCouponsLoaded(boolean success, String message, ArrayList<CouponPoJo> list, boolean isUsable, String orderId, int type) {
        if (!isUsable) {
            onStart2();
            unusableCoupons.clear();
            if (list != null) {
                for (CouponPoJo c : list) {
                    // Each coupon is flagged before it is stored; the usable branch sets the same
                    // flags but with canUse true.
                    c.setCanUse(false);
                    c.setUseChoose(true);
                }
                unusableCoupons.addAll(list);
            }

            // Runs once both lists are present, so the first usable coupon becomes the default
            // choice; an empty usable list clears the selection and shows the none-available text.
            selectCoupon(usableCoupons.size() > 0 ? usableCoupons.get(0) : null);

            initViewPager();
        } else {
            usableCoupons.clear();
            if (list != null) {
                for (CouponPoJo c : list) {
                    c.setCanUse(true);
                    c.setUseChoose(true);
                }
                usableCoupons.addAll(list);
            }
            // usable coupons loaded, now load the unusable ones
            presenter.loadMemberVouchers(false, orderId, type);
        }
        if (!success) {
            onError2(message);
        }
    }

    /**
     * Dismisses any dialog that is still showing before the views are torn down.
     */
    @Override
    public void onDestroyView() {
        if (failDialog != null && failDialog.isShowing()) {
            failDialog.dismiss();
        }
        if (confirmDialog2 != null && confirmDialog2.isShowing()) {
            confirmDialog2.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * The dialog is built once, so both buttons keep the listener passed on the first call; later
     * calls only reset the button labels and show it again.
     */
    protected void showConfirmDialog(final PayConfirmListener listener) {
        if (confirmDialog2 == null) {
            confirmDialog2 = new ImageTipDialog(getHostActivity(), Utils.getScreenWidthByRatio(getHostActivity(), 0.8f), 0);
            confirmDialog2.setImageVisibility(View.GONE);
            confirmDialog2.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmDialog2 != null && confirmDialog2.isShowing()) {
                        confirmDialog2.dismiss();
                    }
                    // The confirm button reports false and the cancel button reports true to
                    // onPaidChecked.
                    listener.onPaidChecked(false);
                }
            });
            confirmDialog2.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmDialog2 != null && confirmDialog2.isShowing()) {
                        confirmDialog2.dismiss();
                    }
                    listener.onPaidChecked(true);
                }
            });
            confirmDialog2.setTipText("当前正在支付，请问是否已支付该订单？");
        }
        confirmDialog2.setButtonTexts("未支付", "我已支付");
        confirmDialog2.show();
    }

    /**
     * Single-button notice, created once and reused; its button only dismisses it, and the tip
     * text is set again on every show.
     */
    protected void showPayFailDialog() {
        if (failDialog == null) {
            failDialog = new ImageTipDialog(getHostActivity(), Utils.getScreenWidthByRatio(getHostActivity(), 0.8f), 0);
            failDialog.setImageVisibility(View.GONE);
            failDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (failDialog != null && failDialog.isShowing()) {
                        failDialog.dismiss();
                    }
                }
            });
            failDialog.setCancelVisibility(View.GONE);
        }
        failDialog.setTipText("支付结果获取失败，若您已支付，请联系工作人员");
        failDialog.show();
    }

    /**
     * Receives the user's answer from showConfirmDialog: true from the cancel button, false from
     * the confirm button.
     */
    public interface PayConfirmListener {
        void onPaidChecked(boolean paid);
    }

}
