/*
 * Shows a wallet top-up page for members: a sideways strip of four benefit tiles, an advert image
 * with collapsible detail text, an agreement checkbox and three payment channels. Tapping pay
 * checks membership and agreement, then asks the presenter for rules; onRechargeListLoaded takes
 * the first entry and submits an order. The returned order id is then used to fetch payment
 * parameters and launch the WeChat, Alipay or CCB payment SDK. Success callbacks, onResume and a
 * push notification all start a payment status query, whose outcome lands in onPayFinished. While
 * orderId is set, leaving the page asks the user to confirm cancelling the payment.
 */
package com.zallato.town.module.vip.charge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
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

import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.PayResultCallback;
import com.ccb.ccbnetpay.platform.Platform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.module.base.pay.BasePayActivity;
import com.zallato.town.module.base.pay.PayHelper;
import com.zallato.town.module.base.pay.PayResultEvent;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.module.splash.vip.success.ChargePayResultActivity;
import com.zallato.town.pub.adapter.BenefitAdapter;
import com.zallato.town.pub.bean.VipBenefitBean;
import com.zallato.town.pub.constant.Constants;
import com.zallato.town.pub.dialog.PayLoadingDialog;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderPayPoJo;
import com.zallato.town.pub.http.impl.recharge.pojo.ReChangeListPoJo;
import com.zallato.town.pub.jpush.NotificationBean;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.cynetix.baselib.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值页面
 */
public class ChargeActivity extends BasePayActivity<ChargePresenter> implements ChargeView {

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
    @BindView(R.id.common_toolbar)
    LinearLayout commonToolbar;
    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout commonRlToolBar;
    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.common_recycler_view)
    RecyclerView commonRecyclerView;
    @BindView(R.id.common_layout_swipe_refresh)
    SmartRefreshLayout commonLayoutSwipeRefresh;
    @BindView(R.id.tv_discount_1)
    TextView tvDiscount1;
    @BindView(R.id.tv_discount_hint_1_1)
    TextView tvDiscountHint11;
    @BindView(R.id.tv_discount_hint_1_2)
    TextView tvDiscountHint12;
    @BindView(R.id.fl_promotion_1)
    FrameLayout flPromotion1;
    @BindView(R.id.tv_discount_2)
    TextView tvDiscount2;
    @BindView(R.id.tv_discount_hint_2_1)
    TextView tvDiscountHint21;
    @BindView(R.id.tv_discount_hint_2_2)
    TextView tvDiscountHint22;
    @BindView(R.id.fl_promotion_2)
    FrameLayout flPromotion2;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_introduce_title)
    TextView tvIntroduceTitle;
    @BindView(R.id.fl_introduce_title)
    FrameLayout flIntroduceTitle;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.iv_read)
    ImageView ivRead;
    @BindView(R.id.ll_read)
    LinearLayout llRead;
    @BindView(R.id.fl_wechat)
    FrameLayout flWechat;
    @BindView(R.id.fl_ali_pay)
    FrameLayout flAliPay;
    @BindView(R.id.iv_select_1)
    ImageView ivSelect1;
    @BindView(R.id.iv_select_2)
    ImageView ivSelect2;

    private List<ReChangeListPoJo> rechargeList;//充值列表
    private ReChangeListPoJo selectedRecharge;//选中的充值列表
    private String orderId;//订单id
    /**
     * Launch type taken from the "type" extra; only the value 1 opens the recharge result page
     * after success. submitPay declares a local of the same name for the payment channel, so that
     * method never touches this field.
     */
    private int payType;
    @BindView(R.id.fl_jianshe)
    FrameLayout flJianshe;
    @BindView(R.id.tv_origin_price_1)
    TextView tvOriginPrice1;
    @BindView(R.id.tv_origin_price_2)
    TextView tvOriginPrice2;
    @BindView(R.id.ll_show_detail)
    LinearLayout llShowDetail;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_show_detail)
    TextView tvShowDetail;
    @BindView(R.id.iv_show_detail)
    ImageView ivShowDetail;

    private PayLoadingDialog loadingDialog8;


    /**
     * Puts the type into the intent as an int extra. A non-Activity context has no task to join,
     * so FLAG_ACTIVITY_NEW_TASK is added; without it startActivity would throw.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ChargeActivity.class);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected ChargePresenter createPresenter() {
        return new ChargePresenter();
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return new BenefitAdapter(null, getActivity());
    }

    @Override
    protected void requestData(String pageIndex, int pageSize) {
        presenter.loadAdverts(8);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("立即充值");

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        adapter.getData().add(new VipBenefitBean(R.drawable.ic_youlechang, "专享通道", "VIP专享游乐通道"));
        adapter.getData().add(new VipBenefitBean(R.drawable.ic_tingche_3, "免费停车", "VIP专享免费停车"));
        adapter.getData().add(new VipBenefitBean(R.drawable.ic_shengri, "生日福利", "生日订餐享惊喜"));
        adapter.getData().add(new VipBenefitBean(R.drawable.ic_gengduo_2, "更多权益", "敬请期待"));
        // The items were appended straight to the adapter's backing list, which does not notify
        // the adapter. This refresh is needed for the four tiles to appear.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The extra is read before super.initViews so payType is already set when the base class
        // builds the page. With no extras the field keeps its default of 0. A bundle that lacks
        // "type" gives -1.
        if ( getIntent()!=null && getIntent().getExtras()!=null){
            payType= getIntent().getIntExtra("type",-1);
        }
        super.initViews(savedInstanceState);
    }

    /**
     * 显示取消支付的提示
     */
    private void showCancelPayDialog() {
        // The first listener cancels the pending order on the server when an id exists. It then
        // closes through super.finish, which skips this class's finish override and so does not
        // reopen this dialog. The second listener only dismisses.
        showDialogFull("", "主人，确认取消支付吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (!TextUtils.isEmpty(orderId)) {
                    presenter.cancelPay(orderId, null);
                }
                ChargeActivity.super.finish();
                overridePendingTransition(R.anim.common_left_in, R.anim.common_right_out);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        }, "取消", "确认", true, Gravity.CENTER);
    }

    @Override
    public void finish() {
        if (!TextUtils.isEmpty(orderId)) {
            showCancelPayDialog();
        } else {
            super.finish();
        }
    }

    @Override
    public void onRechargeListLoaded(boolean success, String msg, List<ReChangeListPoJo> list) {
        onStart2();
        if (!success) {
            onError2(msg);
            return;
        }
        if (list == null || list.size() == 0) {
            showToastMessage("暂不可充值");
            return;
        }
        // Only the first entry is used, and it overwrites whatever a promotion tile set before.
        // The amount submitted is therefore always list.get(0).
        this.selectedRecharge = list.get(0);
        submitPay();
    }

    /**
     * 提交充值数据
     */
    private void submitPay() {
        if (this.selectedRecharge == null) {
            showToastMessage("请先选择充值金额");
            return;
        }
        List<Integer> payList = new ArrayList<>();
        // The checks run Alipay (2), WeChat (1), then CCB (3), so a later match overrides an
        // earlier one; for example, Alipay and CCB both selected gives 3. The click handlers keep
        // only one icon selected, and none selected leaves -1.
        int payType = -1;
        if ( ivAliPay.isSelected()){
            payType = 2;
        }
        if ( ivWechat.isSelected()){
            payType = 1;
        }
        if ( ivJianshePay.isSelected()){
            payType = 3;
        }
        if (payType == -1) {
            showToastMessage("请选择支付方式");
            return;
        }
        // onFinish is called before the order request, and each exit path of onOrderSubmitted and
        // onPayOrderLoaded calls onStart2.
        onFinish();
        presenter.submitOrder(selectedRecharge.getPromotionId(), selectedRecharge.getId(), selectedRecharge.getSpendAmount(), payType);
    }

    @Override
    public void onAdvertLoaded(boolean success, String msg, List<AdvertPoJo> data, int type) {
        onStart2();
        if (!success) {
            showToastMessage(msg);
            return;
        }

        // The title block and detail text are hidden first. An empty list, or an advert without a
        // title, leaves them hidden. The image is replaced only when the first advert has at least
        // one file.
        flIntroduceTitle.setVisibility(View.GONE);
        tvDetail.setVisibility(View.GONE);
        if (data != null && data.size() > 0 && data.get(0) != null) {
            AdvertPoJo advert=data.get(0);
            if (data.get(0).getFiles() != null && data.get(0).getFiles().size() > 0) {
                ImageLoader.loadDefault(getActivity(), data.get(0).getFiles().get(0).getImageUrl(), ivImg);
            }

            if (!TextUtils.isEmpty(advert.getAdvertTitle())){
                flIntroduceTitle.setVisibility(View.VISIBLE);
                tvIntroduceTitle.setText(advert.getAdvertTitle());
                tvDetail.setText(advert.getExtAtt());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields only at this call, after super.onCreate has
        // returned.
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayResultEvent pr) {
        if (isFinishing() || isDestroyed()){
            return;
        }
        // Only a successful result acts here. The status query runs only when a recharge entry has
        // been chosen, and it uses the stored orderId with the last flag false.
        if (pr.isSuccess()) {
            paymentDone = true;
            onFinish();
            if (selectedRecharge != null) {
                presenter.startPayQuery(orderId, null, 1,false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers returning to the page while PayHelper.paying is set and both an order and a
        // recharge entry exist. The status is queried here with the last flag true, whereas the
        // success callbacks pass false.
        if ( PayHelper.paying && !TextUtils.isEmpty(orderId)&& selectedRecharge!=null){
            onFinish();
            presenter.startPayQuery(orderId, null, 1,true);
        }

    }

    @Override
    public void onPayCheckResult(boolean success, String message) {
    }

    @OnClick({R.id.fl_promotion_1, R.id.fl_promotion_2, R.id.ll_read, R.id.tv_pay,
            R.id.tv_protocol, R.id.fl_wechat, R.id.fl_ali_pay,R.id.fl_jianshe,R.id.ll_show_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_promotion_1:
                selectFirstPromotion();
                break;
            case R.id.fl_promotion_2:
                selectSecondPromotion();
                break;
            case R.id.ll_read:
                ivRead.setSelected(!ivRead.isSelected());
                break;
            case R.id.tv_pay:
                // Drops taps that arrive too quickly after the previous one, so only one rules
                // request starts.
                if ( BusinessUtil.isRapidClick()){
                    return;
                }
                UserPoJo user = GlobalData.getInstance().getUser();
                //不为66会员不能充值
                if (user !=null&&user.getIs66()==0){
                    showToastMessage("非66会员不能进行充值");
                    return;
                }

                if (!ivRead.isSelected()) {
                    showToastMessage("请先同意枫叶乐园余额服务协议");
                    return;
                }
                // Passing both checks only requests the rules from the presenter; no order is
                // created in this handler.
                presenter.loadRules(null);
                break;
            case R.id.tv_protocol:
                WebActivity.startWebUrl(getActivity(), Constants.WALLET_SERVICE_URL, "");
                break;
            case R.id.fl_wechat:
                // Each channel handler selects its own icon and clears the other two, which leaves
                // exactly one channel for submitPay to find.
                ivWechat.setSelected(true);
                ivAliPay.setSelected(false);
                ivJianshePay.setSelected(false);
                break;
            case R.id.fl_ali_pay:
                ivWechat.setSelected(false);
                ivAliPay.setSelected(true);
                ivJianshePay.setSelected(false);
                break;
            case R.id.fl_jianshe:
                ivWechat.setSelected(false);
                ivAliPay.setSelected(false);
                ivJianshePay.setSelected(true);
                break;
            case R.id.ll_show_detail:
                // Toggles on the current visibility of the detail text. The label reads "收起" and
                // the arrow points up while the text is shown; the reverse applies when it is
                // hidden.
                if ( tvDetail.getVisibility() == View.GONE){
                    tvDetail.setVisibility(View.VISIBLE);
                    tvShowDetail.setText("收起");
                    ivShowDetail.setImageResource(R.drawable.ic_arrow_up);
                }else{
                    tvDetail.setVisibility(View.GONE);
                    tvShowDetail.setText("展开");
                    ivShowDetail.setImageResource(R.drawable.ic_arrow_down);
                }
                break;
            default:
                break;
        }
    }

    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_ali_pay)
    ImageView ivAliPay;
    @BindView(R.id.iv_jianshe_pay)
    ImageView ivJianshePay;

    private boolean paymentDone;

    @Override
    public void onOrderSubmitted(boolean success, String msg, int errorCode, String orderId, int payMoney, List<Integer> payList) {
        if (!success) {
            onStart2();
            onError2(msg);
            return;
        }
        // From here on finish prompts for cancellation, because orderId is no longer empty.
        this.orderId = orderId;
        // Passes payMoney and this callback's payList on unchanged. The channel used later in
        // onPayOrderLoaded comes from that list, not directly from the selected icon.
        presenter.requestOrderPayWithType(1, orderId, "", payMoney, payList);
    }

    @Override
    public void onPayOrderLoaded(boolean success, String msg, int payType, OrderPayPoJo data, List<Integer> payList) {
        if (!success) {
            onStart2();
            onError2(msg);
            return;
        }
        // The checks run WeChat (1), Alipay (2), CCB (3) in that order, so a list holding both 1
        // and 3 uses WeChat. Nothing in the WeChat and Alipay branches waits for the result.
        // onResume and the event subscribers query the status afterwards.
        if (payList.contains(1)) {//微信支付
            onStart2();
            paymentDone = false;
            PayHelper.payByWechat(getActivity(), data);
        } else if (payList.contains(2)) {//支付宝支付
            paymentDone = false;
            onStart2();
            PayHelper.payByAlipay(getActivity(), data);
        } else if(payList.contains(3)) {//建行支付
            onStart2();
            new CcbPayPlatform.Builder()
                    .setActivity(getActivity())
                    .setListener(new PayResultCallback() {
                        @Override
                        public void onSuccess(Map<String, String> resultMap) {
                            //获取到支付的结果集，resultMap
                            if ("Y".equals(resultMap.get("SUCCESS"))) {
                                paymentDone = true;
                                onFinish();
                                if (selectedRecharge != null) {
                                    presenter.startPayQuery(orderId, null, 1,false);
                                }
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                            showToastMessage(msg);
                        }
                    })
                    .setParams(data.getJhPay())//此处传入对应支付参数
                    .setPayStyle(Platform.PayStyle.APP_PAY)//支付类型
                    .build()
                    .pay();  //发起支付请求
        }else{

            // When the list holds none of the three channel codes, no SDK is launched and the
            // order status is queried right away.
            presenter.startPayQuery(orderId, null, 1,false);
        }
    }


    @Override
    public void onPayFinished(boolean success, String orderId, String msg, boolean closePage, boolean isParse) {
        onStart2();
        // Success closes the page through super.finish, which bypasses the cancel-order prompt.
        // Only launch type 1 opens the recharge result page first. On failure the fail dialog is
        // shown unless closePage is set.
        if (success) {
            if (loadingDialog8 != null && loadingDialog8.isShowing()) {
                loadingDialog8.dismiss();
            }
            if ( payType==1)
                   ChargePayResultActivity.startPayResult(getActivity(),orderId,ChargePayResultActivity.TYPE_RECHARGE_RESULT);
            super.finish();
        } else {//支付失败处理
            if (!closePage){
                showPayFailDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotificationBean nb) {
        // Events that arrive after the page has gone are dropped.
        if (!isAlive()) {
            return;
        }
        // Only template id "51" triggers a status query, with the last flag true as in onResume.
        // Other ids fall through and are ignored.
        switch (nb.getTemplateId()) {
            case "51":
                if (selectedRecharge != null) {
                    onFinish();
                    presenter.startPayQuery(orderId, null, 1,true);
                }
                break;
        }
    }


    private void selectFirstPromotion() {
        // Needs at least one loaded entry, or the tap changes nothing. The first entry is
        // selected, its tile's views are marked selected and the second tile's are cleared, so
        // only one tile looks chosen.
        if (rechargeList != null && rechargeList.size() > 0) {
            this.selectedRecharge = rechargeList.get(0);
            ivSelect1.setVisibility(View.VISIBLE);
            flPromotion1.setSelected(true);
            tvDiscountHint11.setSelected(true);
            tvDiscount1.setSelected(true);
            tvDiscountHint12.setSelected(true);


            ivSelect2.setVisibility(View.GONE);
            flPromotion2.setSelected(false);
            tvDiscountHint21.setSelected(false);
            tvDiscount2.setSelected(false);
            tvDiscountHint22.setSelected(false);
        }
    }

    private void selectSecondPromotion() {
        // Needs at least two loaded entries, or the tap does nothing. It mirrors
        // selectFirstPromotion, choosing index 1 and swapping which tile's views are selected.
        if (rechargeList != null && rechargeList.size() > 1) {
            this.selectedRecharge = rechargeList.get(1);
            ivSelect1.setVisibility(View.GONE);
            flPromotion1.setSelected(false);
            tvDiscountHint11.setSelected(false);
            tvDiscount1.setSelected(false);
            tvDiscountHint12.setSelected(false);

            ivSelect2.setVisibility(View.VISIBLE);
            flPromotion2.setSelected(true);
            tvDiscountHint21.setSelected(true);
            tvDiscount2.setSelected(true);
            tvDiscountHint22.setSelected(true);
        }
    }
}
