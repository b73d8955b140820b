/*
 * Runs the membership sign-up screen: an advert banner, an agreement toggle and two ways to get
 * membership, redeeming a code or buying a ticket. Both are refused with a toast until the
 * agreement icon is selected. Redeeming goes from the code dialog to presenter.writeOffCode, then
 * onWriteOff, then a non-quiet loadUserInfo. Buying goes through loadTickets, onTickets, the pay
 * dialog, saveTicketOrder, onOrderSaved, requestOrderPayWithType and onPayOrderLoaded, which hands
 * off to WeChat or Alipay. Pay queries start from PayResultEvent or onResume, and onPayFinished
 * reloads user info on success. The fields ticket and orderId carry state between these callbacks.
 */
package com.zallato.town.module.splash.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.R;
import com.zallato.town.login.LoginActivity;
import com.zallato.town.module.base.pay.BasePayActivity;
import com.zallato.town.module.base.pay.PayHelper;
import com.zallato.town.module.base.pay.PayResultEvent;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.pub.adapter.CardImageAdapter;
import com.zallato.town.pub.constant.Constants;
import com.zallato.town.pub.dialog.VipOpenDialog;
import com.zallato.town.pub.dialog.VipPayDialog;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;
import com.zallato.town.pub.http.impl.member66.pojo.TicketPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderPayPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderSavePoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.cynetix.baselib.util.Utils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.zallato.town.pub.dialog.CommentSendListener;

public class VipOpenActivity extends BasePayActivity<VipOpenPresenter> implements VipOpenView {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.iv_read)
    ImageView ivRead;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.ll_read)
    LinearLayout llRead;
    @BindView(R.id.tv_open)
    TextView tvOpen;


    /**
     * First ticket from the last successful loadTickets; the pay dialog's click listeners and
     * onOrderSaved read its id and app price.
     */
    private TicketPoJo ticket;
    /**
     * Set by onOrderSaved and used by both pay queries; while it is empty, onResume starts no
     * query.
     */
    private String orderId;
    private CardImageAdapter cardAdapter;
    //兑换码弹窗
    private VipOpenDialog codeDialog;
    //购买支付弹窗
    private VipPayDialog ticketDialog;
    /**
     * Set false just before PayHelper is called, and true when a successful PayResultEvent starts
     * the pay query.
     */
    private boolean awaitingPay;
    private int pageType;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, VipOpenActivity.class);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The dialog and its listeners are built once. Every show clears the hint and the typed code
     * so that an earlier error or code does not carry over.
     */
    private void showCodeDialog() {
        if (codeDialog == null) {
            codeDialog = new VipOpenDialog(getActivity(), Utils.getScreenWidthByRatio(getActivity(), 0.85f), 0);
            codeDialog.setListener(new CommentSendListener() {
                @Override
                public void onSend(EditText editText) {
                    // Trimming first makes input of only spaces count as empty.
                    String code = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        showToastMessage("兑换码不能为空");
                        return;
                    }
                    if (!ivRead.isSelected()) {
                        showToastMessage("请先同意枫林乐园会员服务协议");
                        return;
                    }
                    // onFinish precedes the request; onWriteOff calls onStart2 on failure, and on
                    // success the following non-quiet user-info reply does.
                    onFinish();
                    presenter.writeOffCode(code);
                }
            });
            codeDialog.getRuleView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.startWebUrl(getActivity(), Constants.EXCHANGE_REGULATION_URL, "");
                }
            });
        }
        codeDialog.getHintView().setText("");
        codeDialog.getCodeEdit().setText("");
        codeDialog.show();
    }

    /**
     * Does nothing until onTickets has stored a ticket. The name and price labels are set only
     * when the dialog is first built, while the click listeners read ticket at click time.
     */
    private void showTicketDialog() {
        if (ticket == null) {
            return;
        }
        if (ticketDialog == null) {
            ticketDialog = new VipPayDialog(getActivity(), Utils.getScreenWidthByRatio(getActivity(), 0.85f), 0);
            ticketDialog.getNameView().setText(ticket.getTicketSubtitle());
            ticketDialog.getPriceView().setText(BusinessUtil.formatMoney(ticket.getAppPrice()));
            ticketDialog.getWeixinLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFinish();
                    // Channel 1 belongs to the WeChat button: saveTicketOrder echoes it back to
                    // onOrderSaved, which passes it on as the pay type. The app price fills both
                    // totalPrice and write.
                    presenter.saveTicketOrder(1, ticket.getId(), ticket.getAppPrice(), ticket.getAppPrice());
                }
            });
            ticketDialog.getAliPayLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFinish();
                    presenter.saveTicketOrder(2, ticket.getId(), ticket.getAppPrice(), ticket.getAppPrice());
                }
            });
        }
        ticketDialog.show();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("会员办理");
        cardAdapter = new CardImageAdapter(null);
        banner.setAdapter(cardAdapter);
        banner.setCustomIndicator(indicator);
    }

    @Override
    public void onAdverts(boolean flag, String errorMsg, List<AdvertPoJo> dataList) {
        onStart2();
        if (!flag) {
            onError2(errorMsg);
            return;
        }
        // Only the first advert's files feed the banner; an empty list, or a first advert without
        // files, leaves the banner unchanged.
        if (dataList != null && dataList.size() > 0) {
            List<FilePoJo> files = dataList.get(0).getFiles();
            if (files != null && files.size() > 0) {
                cardAdapter.setDatas(files);
                cardAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onTickets(boolean flag, String errorMsg, List<TicketPoJo> dataList) {
        onStart2();
        if (!flag) {
            onError2(errorMsg);
            return;
        }
        ticket = dataList.get(0);
        showTicketDialog();
    }

    @Override
    public void onOrderSaved(int type, boolean flag, String errorMsg, OrderSavePoJo data) {
        // On failure the reply ends here with onStart2; on success onStart2 waits for the reply to
        // the pay-order request made below.
        if (!flag) {
            onStart2();
            onError2(errorMsg);
            return;
        }
        orderId = data.getOrderId();
        // The chosen channel becomes a one-element pay type list; for example, the Alipay button
        // gives type 2 and the list [2].
        List<Integer> types = new ArrayList<>();
        types.add(type);
        presenter.requestOrderPayWithType(0, orderId, "", ticket.getAppPrice(), types);
    }

    @Override
    public void onPayOrderLoaded(boolean flag, String errorMsg, int type, OrderPayPoJo data, List<Integer> payTypes) {
        onStart2();
        if (!flag) {
            onError2(errorMsg);
            return;
        }
        // The checks run in order: a list containing 1 calls payByWechat, otherwise a list
        // containing 2 calls payByAlipay, and a list with neither starts no payment. For example,
        // [1, 2] goes to WeChat.
        if (payTypes.contains(1)) {
            onStart2();
            awaitingPay = false;
            PayHelper.payByWechat(getActivity(), data);
        } else if (payTypes.contains(2)) {
            onStart2();
            awaitingPay = false;
            PayHelper.payByAlipay(getActivity(), data);
        }
    }

    @Override
    public void onPayCheckResult(boolean flag, String errorMsg) {

    }

    @Override
    public void onPayFinished(boolean success, String type, String orderId, boolean cancel, boolean onResume) {
        onStart2();
        if (success) {
            if (ticketDialog != null && ticketDialog.isShowing()) {
                ticketDialog.dismiss();
            }
            presenter.loadUserInfo(null, false);
        } else {
            if (!cancel) {
                //显示支付失败对话框
                showPayFailDialog();
            }
        }
    }

    @Override
    protected void requestData(String search, int pageIndex) {
        presenter.loadAdverts(2);
        presenter.loadUserInfo(null, true);
    }

    @Override
    public void onUserInfo(boolean flag, String errorMsg, UserPoJo data, boolean quiet) {
        if (!quiet) {
            if (codeDialog != null && codeDialog.isShowing()) {
                codeDialog.dismiss();
            }
            onStart2();
        }
        if (!flag) {
            onError2(errorMsg);
            return;
        }
        GlobalData.getInstance().setUser(data);
        if (quiet) {
            if (data.getIs66() != 0) {
                BusinessUtil.openMainOrLogin(getActivity(), false);
                // super.finish skips this class's finish, which would otherwise also start
                // LoginActivity on top of openMainOrLogin.
                super.finish();
            }
        } else {
            BusinessUtil.openMainOrLogin(getActivity(), false);
            super.finish();
        }
    }

    @Override
    public void finish() {
        LoginActivity.start(getActivity());
        super.finish();
    }

    @Override
    public void onWriteOff(boolean flag, String errorMsg, int code) {
        if (!flag) {
            onStart2();
            if (71001 == code) {
                codeDialog.getHintView().setText("主人，兑换码不存在哟");
            } else if (71002 == code) {
                codeDialog.getHintView().setText("主人，兑换码已被使用了");
            }
            onError2(errorMsg);
            return;
        }
        showToastMessage("兑换成功");
        presenter.loadUserInfo(null, false);
    }

    @Override
    protected void onDestroy() {
        if (codeDialog != null && codeDialog.isShowing()) {
            codeDialog.dismiss();
        }
        if (ticketDialog != null && ticketDialog.isShowing()) {
            ticketDialog.dismiss();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayResultEvent event) {
        // Events that arrive while the activity is finishing or destroyed are dropped, and failed
        // results are ignored here.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (event.isSuccess()) {
            onFinish();
            awaitingPay = true;
            // Queries the saved order; the last argument is false here and true in onResume.
            presenter.startPayQuery(orderId, null, 0,false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PayHelper.paying && !TextUtils.isEmpty(orderId)) {
            onFinish();
            presenter.startPayQuery(orderId, null, 0,true);
        }
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return null;
    }

    @Override
    protected VipOpenPresenter createPresenter() {
        return new VipOpenPresenter();
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            pageType = getIntent().getIntExtra("type", -1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_open;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @OnClick({R.id.tv_code, R.id.iv_read, R.id.tv_read, R.id.tv_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                if (!ivRead.isSelected()) {
                    showToastMessage("请先同意枫林乐园会员服务协议");
                    return;
                }
                showCodeDialog();
                break;
            case R.id.iv_read:
                ivRead.setSelected(!ivRead.isSelected());
                break;
            case R.id.tv_read:
                WebActivity.startWebUrl(getActivity(), Constants.MEMBER_SERVICE_URL, "");
                break;
            case R.id.tv_open:
                if (!ivRead.isSelected()) {
                    showToastMessage("请先同意枫林乐园会员服务协议");
                    return;
                }
                onFinish();
                presenter.loadTickets();
                break;
        }
    }
}
