/*
 * Base screen for payment pages that shows a coupon chooser and payment dialogs. Coupon loading
 * runs in two steps. queryPayResult asks the presenter for usable coupons, and their answer,
 * arriving in onCouponsLoaded, is cached and triggers the request for unusable ones. Only that
 * second answer resets the selection and builds the two tabs, so the tab counts reflect both
 * lists. The chooser panel slides in over a mask: tapping the coupon row opens it, and the mask or
 * close button hides it. Choosing a coupon also closes it and updates the discount label, which
 * subclasses read through getSelectedDiscount and getSelectedCouponId.
 */
package com.zallato.town.module.base.pay;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.holder.ValueHolder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zallato.town.R;
import com.zallato.town.module.mine.coupon.CouponFragment;
import com.zallato.town.pub.adapter.BasePagerAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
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
 * P must extend BasePayCheckPresenter because this class calls loadMemberVouchers on it for both
 * coupon requests.
 */
public abstract class BasePayActivity<P extends BasePayCheckPresenter> extends BaseLoadRefreshActivity<P> implements PayResultView {

    private ImageTipDialog payResultDialog;//支付查询结果失败弹框

    View maskView;
    private ImageTipDialog payConfirmDialog;//支付确认弹框
    private PayConfirmListener payConfirmListener;
    FrameLayout detailContainer;
    ImageView cancelDetailButton;
    SlidingTabLayout tabLayout;
    SuperViewPager viewPager;
    FrameLayout couponChooseLayout;
    TextView discountHintText;
    TextView discountSelectedText;
    private BasePagerAdapter pagerAdapter;//优惠券管理viewpager
    private List<Fragment> fragments;//优惠券管理viewpager页面
    private List<String> tabTitles;//优惠券管理viewpager标题
    /**
     * Set the first time the panel opens, so the initial tab styling in showDetailPanel runs only
     * once.
     */
    private boolean tabsInitialized;

    /**
     * Index of the last tab the user picked. It survives tab rebuilds, so setupCouponTabs reopens
     * the same tab.
     */
    private int selectedTab;
    private String selectedCouponKey;

    /**
     * Filled by the usable-coupon response. Its size drives the hint text and the first tab title.
     */
    private ArrayList<CouponPoJo> usableCoupons = new ArrayList<>();//可用优惠券
    private ArrayList<CouponPoJo> unusableCoupons = new ArrayList<>();//不可用优惠券
    /**
     * Null means no coupon is chosen. Each unusable-coupon response resets it to null.
     */
    protected CouponPoJo selectedCoupon;//选中的优惠券
    protected boolean autoSelectCoupon;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        maskView = findViewById(R.id.view_bg);//背景蒙板
        detailContainer = findViewById(R.id.view_detail);//详细内容区域
        cancelDetailButton = findViewById(R.id.iv_cancel_detail);//关闭详细内容区域按钮
        tabLayout = findViewById(R.id.layout_tab);
        viewPager = findViewById(R.id.view_pager);
        couponChooseLayout = findViewById(R.id.fl_coupon_choose);//选择优惠券
        discountHintText = findViewById(R.id.tv_discount_hint);//优惠券信息
        discountSelectedText = findViewById(R.id.tv_discount_selected);//选中的优惠券信息
        // Listeners are wired only for views the current layout provides, and taps rejected by
        // BusinessUtil.isRapidClick are ignored.
        if (couponChooseLayout != null) {
//            点击选择优惠券区域时打开内容区域
            couponChooseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BusinessUtil.isRapidClick()) {
                        return;
                    }
                    showDetailPanel();
                }
            });
        }

        if (maskView != null) {
            maskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BusinessUtil.isRapidClick()) {
                        return;
                    }

                    hideDetailPanel();
                }
            });
        }

        if (cancelDetailButton != null) {
            cancelDetailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BusinessUtil.isRapidClick()) {
                        return;
                    }
                    hideDetailPanel();
                }
            });
        }
    }

    /**
     * 隐藏内容区域
     */
    private void hideDetailPanel() {
        // The container becomes GONE only when the slide-out animation ends, so until then it
        // still counts as visible here.
        if (detailContainer.getVisibility() == View.GONE) {
            return;
        }
        // The mask is hidden at once and given a 400 ms alpha animation from 1 to 0, alongside the
        // container's slide-out.
        maskView.setVisibility(View.INVISIBLE);
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(400);
        maskView.startAnimation(fadeOutAnimation);

        Animation slideOutAnimation = AnimationUtil.createHideAnimation();
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Null check because this runs later, when the animation finishes.
                if (detailContainer != null) {
                    detailContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        detailContainer.startAnimation(slideOutAnimation);
    }

    /**
     * 显示内容区域
     */
    private void showDetailPanel() {
        // Opening while already visible is ignored, which also skips the event post below.
        if (detailContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        // Each opening posts the current selection, which is null when nothing is chosen, on the
        // default EventBus inside a ValueHolder before the panel appears.
        EventBus.getDefault().post(new ValueHolder<>(32, selectedCoupon));
        maskView.setVisibility(View.VISIBLE);
        AlphaAnimation alphaIntAnimation = new AlphaAnimation(0, 1);
        alphaIntAnimation.setDuration(400);
        maskView.startAnimation(alphaIntAnimation);
        detailContainer.setVisibility(View.VISIBLE);
        Animation slideInAnimation = AnimationUtil.createShowAnimation();
        detailContainer.startAnimation(slideInAnimation);
        // Bolds the first tab on the first opening only; later openings keep the styling from tab
        // selection.
        if (!tabsInitialized) {
            updateTabStyle(0);
            tabsInitialized = true;
        }
    }

    /**
     * 获取可用优惠券和不可用优惠券
     *
     * @param success 是否查询成功
     * @param msg 信息描述
     * @param list 优惠券列表
     * @param isUsable 是否查询可用优惠券
     * @param orderCode 购物订单标志
     * @param returnPlatform 购物平台
     */
    @Override
    public void onCouponsLoaded(boolean success, String msg, ArrayList<CouponPoJo> list, boolean isUsable, String orderCode, int returnPlatform) {
        // Unusable response, the second and final step. Every coupon is marked unusable but
        // choosable, the selection is cleared, and the tabs are rebuilt from both caches.
        if(!isUsable){
            onStart2();
            unusableCoupons.clear();
            if(list != null){
                for(CouponPoJo couponPoJo : list){
                    couponPoJo.setCanUse(false);
                    couponPoJo.setUseChoose(true);
                }
                unusableCoupons.addAll(list);
            }
//            初始化选中优惠券
            onCouponSelected(null);
//            生成优惠券可用和不可用列表
            setupCouponTabs();
        }else {
            // Usable response: cache the list, then request unusable coupons with the same order
            // code and platform. The tabs wait for that answer.
            usableCoupons.clear();
            if (list != null) {
                for(CouponPoJo couponPoJo : list){
                    couponPoJo.setCanUse(true);
                    couponPoJo.setUseChoose(true);
                }
//            缓存可用优惠券列表
                usableCoupons.addAll(list);

            }
//        获取不可用优惠券
            presenter.loadMemberVouchers(false, orderCode, returnPlatform);
        }

        // The error is reported after the branch runs. A failed usable request therefore still
        // triggers the unusable request, and a null list still yields an empty tab.
        if (!success) {
            onError2(msg);
        }
    }

    /**
     * 设置优惠券列表的tab
     */
    private void setupCouponTabs() {
//        优惠券tab不存在时
        if (viewPager == null) {
            return;
        }
        // Fragments and titles are rebuilt on every call, and each title carries its list size.
        // For example, 3 usable and 1 unusable coupons give 可用优惠券(3) and 不可用优惠券(1).
        fragments = new ArrayList<>();
//        创建可用和不可用优惠券tab
        fragments.add(CouponFragment.newInstanceWithList(2, true, usableCoupons));
        fragments.add(CouponFragment.newInstanceWithList(2, false, unusableCoupons));
        tabTitles = new ArrayList<>();
        tabTitles.add(String.format("可用优惠券(%s)", usableCoupons.size()));
        tabTitles.add(String.format("不可用优惠券(%s)", unusableCoupons.size()));
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(15);
        ArrayList<TabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < tabTitles.size(); i++) {
            tabEntities.add(new TabEntity(tabTitles.get(i), R.drawable.shape_tabselected, R.drawable.shape_tabselected));
        }
        viewPager.setOffscreenPageLimit(10);
        tabLayout.setViewPager(viewPager);
        // Picking a tab records it, switches the page and re-bolds the titles.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                selectedTab = position;
                viewPager.setCurrentItem(position);
                updateTabStyle(position);
            }
        });
        // After the rebuild, the previously picked tab is restored without a page animation.
        viewPager.setCurrentItem(selectedTab, false);
        tabLayout.setCurrentTab(selectedTab);
        updateTabStyle(selectedTab);
    }

    /**
     * 更新tab样式
     * @param tabPosition 当前选中的tab索引
     */
    private void updateTabStyle(int tabPosition) {
//        判断每个tab的样式
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView title = tabLayout.getTitleView(i);
            if (tabPosition == i) {
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    /**
     * 选择优惠券
     *
     * @param coupon 选中的优惠券
     */
    public void onCouponSelected(CouponPoJo coupon) {
        // Stores the choice, flags it selected on the coupon itself, closes the panel and
        // refreshes the discount label. Null is used to clear the selection.
        this.selectedCoupon = coupon;
        if (coupon != null) {
            coupon.setSsSelected(true);
        }
        hideDetailPanel();
        if (discountSelectedText != null) {
            if (selectedCoupon != null) {
                discountSelectedText.setVisibility(View.VISIBLE);
                // A chosen coupon shows its voucher money as a deduction: -¥ followed by
                // BusinessUtil.formatMoney's text.
                discountHintText.setText(String.format("-¥%s", BusinessUtil.formatMoney(coupon.getVoucherMoney())));
                discountHintText.setTextColor(ResUtil.getColor(getActivity(), R.color.common_font_deep_theme));
            } else {
                discountSelectedText.setVisibility(View.GONE);
                // With nothing chosen, the hint falls back to the usable count. For example, 2
                // cached usable coupons give 2张可用, and an empty cache gives 暂无可用 in gray.
                if (usableCoupons.size() <= 0) {
                    discountHintText.setText("暂无可用");
                    discountHintText.setTextColor(ResUtil.getColor(getActivity(), R.color.common_font_gray_color));
                } else {
                    discountHintText.setText(String.format("%s张可用", usableCoupons.size()));
                    discountHintText.setTextColor(ResUtil.getColor(getActivity(), R.color.common_font_deep_theme));
                }
            }
        }
    }


    /**
     * 显示支付确认弹框
     */
    protected void showPayConfirmDialog(PayConfirmListener listener) {
        // The dialog is built once and reused. Its buttons notify the listener from the latest call.
        payConfirmListener = listener;
        if (payConfirmDialog == null) {
            payConfirmDialog = new ImageTipDialog(this, Utils.getScreenWidthByRatio(this, 0.8f), 0);
            payConfirmDialog.setImageVisibility(View.GONE);

            // Both buttons dismiss the dialog before calling the listener, so the listener sees it
            // already closed.
            payConfirmDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (payConfirmDialog != null && payConfirmDialog.isShowing()) {
                        payConfirmDialog.dismiss();
                    }
                    payConfirmListener.onPaymentConfirmed(false);
                }
            });

            payConfirmDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (payConfirmDialog != null && payConfirmDialog.isShowing()) {
                        payConfirmDialog.dismiss();
                    }
                    payConfirmListener.onPaymentConfirmed(true);
                }
            });
            payConfirmDialog.setTipText("当前正在支付，请问是否已支付该订单？");
        }
        // The button texts and the show call run on every call, after the one-time setup.
        payConfirmDialog.setButtonTexts("未支付", "我已支付");
        payConfirmDialog.show();
    }


    @Override
    protected void onDestroy() {

        // Any showing dialog is dismissed before the base teardown so its window does not outlive
        // the activity.
        if (payResultDialog != null && payResultDialog.isShowing()) {
            payResultDialog.dismiss();
        }
        if (payConfirmDialog != null && payConfirmDialog.isShowing()) {
            payConfirmDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void requestData(String what, int orderType) {

    }

    /**
     * 获取选中券的面值
     */
    protected int getSelectedDiscount() {
        // Returns the chosen coupon's voucher money. Zero means no discount is applied.
        if (selectedCoupon != null) {
            return selectedCoupon.getVoucherMoney();
        }
        return 0;
    }

    /**
     * 获取选中优惠券ID
     */
    protected String getSelectedCouponId() {
        // Null when no coupon is chosen.
        if (selectedCoupon != null) {
            return selectedCoupon.getId();
        }
        return null;
    }


    /**
     * 显示支付结果失败
     */
    protected void showPayFailDialog(){

        // Created once with a single button that only dismisses; the cancel button is hidden.
        if (payResultDialog == null) {
            payResultDialog = new ImageTipDialog(this, Utils.getScreenWidthByRatio(this, 0.8f), 0);
            payResultDialog.setImageVisibility(View.GONE);
            payResultDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (payResultDialog != null && payResultDialog.isShowing()) {
                        payResultDialog.dismiss();
                    }
                }
            });
            payResultDialog.setCancelVisibility(View.GONE);
        }

        // The tip text is set again on every call before showing.
        payResultDialog.setTipText("支付结果获取失败，若您已支付，请联系工作人员");
        payResultDialog.show();
    }


    /**
     * 支付确认弹框点击监听
     */
    public interface PayConfirmListener {
        /**
         * isOpen is false from the confirm button and true from the cancel button of the
         * pay-confirm dialog.
         */
        void onPaymentConfirmed(boolean isOpen);
    }

    /**
     * 关闭确认支付框
     */
    protected void dismissPayConfirmDialog() {
        // Safe to call whether or not the dialog was ever created or is showing.
        if (payConfirmDialog != null && payConfirmDialog.isShowing()) {
            payConfirmDialog.dismiss();
        }
    }

    /**
     * 隐藏优惠券选择框
     */
    protected void hideCouponChoose() {
        // Does nothing when the layout has no coupon row.
        if (couponChooseLayout != null) {
            couponChooseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 查询可用优惠券
     * @param orderCode 订单code
     * @param returnPlatform 电商平台
     */
    protected void queryPayResult(String orderCode,int returnPlatform) {
        // The true flag marks the usable-coupon request. The order code and platform come back in
        // onCouponsLoaded and are reused for the unusable request.
        presenter.loadMemberVouchers(true,orderCode,returnPlatform);
    }
}
