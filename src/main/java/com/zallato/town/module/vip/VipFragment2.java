/*
 * Shows the member screen: avatar, VIP badge, balances, ticket count, a QR member code, a
 * health-code badge and, when an arrears order exists, an embedded payment panel. requestData
 * fires several presenter calls, and each answer arrives in its own callback, which stores a field
 * or updates views. onTrackDetail always chains into getMemberCode, and onMemberCode draws the QR
 * bitmap and stops the refresh spinner. A RefreshHandler loop re-requests the member code every 30
 * seconds between startRefreshTimer and stopRefreshTimer, onStop or onDestroyView. EventBus events
 * drive reloads and user updates; initView registers the subscriber and onDestroyView unregisters
 * it.
 */
package com.zallato.town.module.vip;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.king.zxing.util.CodeUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.module.home.pay.PayFragment;
import com.zallato.town.module.mine.balance.BalanceDetailActivity;
import com.zallato.town.module.mine.footprint.order.ArrarOrderListActivity;
import com.zallato.town.module.mine.more.info.MineInfoActivity;
import com.zallato.town.module.splash.authentication.face.FaceActivity;
import com.zallato.town.module.vip.card.TicketCardListActivity;
import com.zallato.town.module.vip.pay.success.VipPayResultActivity;
import com.zallato.town.pub.base.BaseLoadRefreshFragment;
import com.zallato.town.pub.constant.Constants;
import com.zallato.town.pub.dialog.ImageTipDialog;
import com.zallato.town.pub.http.impl.group.pojo.GroupSumPoJo;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.mine.pojo.HealthCodePoJo;
import com.zallato.town.pub.http.impl.order.pojo.OffLinePaymentDetailPoJo;
import com.zallato.town.pub.http.impl.purse.pojo.PursePoJo;
import com.zallato.town.pub.http.impl.track.pojo.ArrearPoJo;
import com.zallato.town.pub.http.impl.track.pojo.TrackDetailPoJo;
import com.zallato.town.pub.jpush.NotificationBean;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.baselib.util.ResUtil;
import com.cynetix.baselib.util.StatusBarUtil;
import com.cynetix.baselib.util.Utils;
import com.cynetix.core.widget.EmptyRefreshHeader;

import de.hdodenhof.circleimageview.CircleImageView;

import app.holder.ValueHolder;

import java.lang.ref.WeakReference;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * @Description: VIP页面
 */
public class VipFragment2 extends BaseLoadRefreshFragment<VipPresenter> implements VipView {
    /**
     * Delay between member-code ticks, 30000 ms = 30 s, used for the first message queued by
     * startRefreshTimer and for every rescheduling in RefreshHandler.handleMessage.
     */
    private static final long REFRESH_INTERVAL_MS = 30000L;
    @BindView(R.id.view_cover_1)
    LinearLayout viewCover1;
    @BindView(R.id.view_cover_2)
    FrameLayout viewCover2;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.tv_refresh_hint)
    TextView tvRefreshHint;
    @BindView(R.id.ll_refresh)
    LinearLayout llRefresh;
    @BindView(R.id.ll_renew)
    LinearLayout llRenew;
    @BindView(R.id.view_health_code)
    View viewHealthCode;
    @BindView(R.id.tv_health_code)
    TextView tvHealthCode;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_renew)
    TextView tvRenew;
    @BindView(R.id.iv_operate_btn)
    ImageView ivOperateBtn;
    @BindView(R.id.fl_assemble)
    FrameLayout flAssemble;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;
    @BindView(R.id.tv_ticket_validate_time)
    TextView tvTicketValidateTime;
    @BindView(R.id.iv_bg_header)
    ImageView ivBgHeader;
    @BindView(R.id.tv_ticket_name)
    TextView tvTicketName;
    @BindView(R.id.tv_ticket_num)
    TextView tvTicketNum;
    @BindView(R.id.cl_year_card)
    ConstraintLayout clYearCard;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.iv_img_1)
    ImageView ivImg1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.iv_img_2)
    ImageView ivImg2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.iv_img_3)
    ImageView ivImg3;
    @BindView(R.id.tv_vip_66_hint)
    TextView tvVip66Hint;
    @BindView(R.id.tv_all_order_amount)
    TextView tvAllOrderAmount;
    @BindView(R.id.tv_all_order_count)
    TextView tvAllOrderCount;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.iv_balance)
    ImageView ivBalance;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.cl_balance)
    ConstraintLayout clBalance;
    @BindView(R.id.iv_balance_false)
    ImageView ivBalanceFalse;
    @BindView(R.id.tv_balance_false)
    TextView tvBalanceFalse;
    @BindView(R.id.cl_balance_false)
    ConstraintLayout clBalanceFalse;
    @BindView(R.id.ll_ticket_card)
    LinearLayout llTicketCard;
    @BindView(R.id.fl_charge)
    FrameLayout flCharge;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.ll_balance_false)
    LinearLayout llBalanceFalse;
    @BindView(R.id.ll_park_in)
    LinearLayout llParkIn;
    @BindView(R.id.cl_pay)
    ConstraintLayout clPay;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;
    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout commonLlToolbarLeft;
    @BindView(R.id.common_ll_toolbar_right)
    LinearLayout commonLlToolbarRight;
    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout commonRlToolBar;
    @BindView(R.id.common_toolbar)
    LinearLayout commonToolbar;
    @BindView(R.id.common_tv_tool_bar_title)
    TextView commonTvToolBarTitle;
    @BindView(R.id.common_tv_toolbar_left)
    TextView commonTvToolbarLeft;
    @BindView(R.id.common_tv_toolbar_right)
    TextView commonTvToolbarRight;
    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    EmptyRefreshHeader header;
    @BindView(R.id.guideline_1)
    Guideline guideline1;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.cv_container)
    CardView cvContainer;
    /**
     * Spinner for the refresh icon; the ll_refresh branch builds a fresh one whenever this is null
     * or paused, and onMemberCode pauses it.
     */
    ObjectAnimator refreshAnimator;
    /**
     * Latest arrears record from onArrearOrderInfo; the cl_pay tap reads its id and showContainer
     * passes it to PayFragment.
     */
    private ArrearPoJo arrearInfo;
    /**
     * Stored only when onTrackDetail succeeds; a failed call keeps the previous value.
     */
    private TrackDetailPoJo trackDetail;
    /**
     * Last successful group summary; a failed onGroupSum leaves the old value in place.
     */
    private GroupSumPoJo groupSum;
    /**
     * Built lazily on the first showHealthCodeDialog call, then reused, so typed name and identity
     * survive between showings.
     */
    private AlertDialog healthCodeDialog;
    /**
     * Created in initView and recreated by startRefreshTimer if null; stopRefreshTimer, onStop and
     * onDestroyView only clear its queue.
     */
    private RefreshHandler refreshHandler;

    /**
     * This screen supplies no list adapter, so the hook returns null.
     */
    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return null;
    }

    /**
     * ButterKnife binds one handler to all listed view ids, and the switch routes each tap by id;
     * an id with no matching case reaches default and does nothing.
     */
    @OnClick({R.id.ll_refresh, R.id.cl_balance, R.id.cl_balance_false, R.id.iv_balance, R.id.iv_balance_false,
            R.id.iv_header, R.id.ll_ticket_card, R.id.tv_renew, R.id.fl_charge, R.id.fl_assemble, R.id.cl_pay,
            2131296598})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_pay:
                // The arrears list opens only when a record exists and its id is non-empty;
                // otherwise a toast is shown instead.
                if (arrearInfo != null && !TextUtils.isEmpty(arrearInfo.getId())) {
                    ArrarOrderListActivity.start(getHostActivity(), arrearInfo.getId());
                } else {
                    showToast2("");
                }
                break;
            case R.id.fl_assemble:
                if (groupSum != null) {
                    if (!TextUtils.isEmpty(groupSum.getGroupId())) {
                    }
                }
                break;
            case R.id.cl_balance:
            case R.id.cl_balance_false:
                BalanceDetailActivity.start(getHostActivity(), 0);
                break;
            case R.id.iv_balance:
            case R.id.iv_balance_false:
                WebActivity.startWebUrl(getHostActivity(), Constants.BALANCE_DESCRIPTION_URL, "");
                break;
            case R.id.iv_header:
                MineInfoActivity.start(getHostActivity(), 0);
                break;
            case R.id.fl_charge:
                GlobalData.getInstance().getUser();
                BusinessUtil.openMenuLink(getHostActivity(), "VIP_RECHARGE");
                break;
            case R.id.ll_refresh:
                // A non-paused spinner means a refresh is still waiting for its member code, so
                // further taps return early; once onMemberCode pauses it, the next tap builds a
                // new animator.
                if (refreshAnimator != null && !refreshAnimator.isPaused()) {
                    return;
                }
                // One full turn every 500 ms, repeated with no end, until onMemberCode pauses it
                // and resets the rotation to 0.
                refreshAnimator = ObjectAnimator.ofFloat(ivRefresh, "rotation", 0f, 360f);
                refreshAnimator.setDuration(500);
                refreshAnimator.setInterpolator(new LinearInterpolator());
                refreshAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                refreshAnimator.setRepeatMode(ObjectAnimator.RESTART);
                refreshAnimator.start();
                // Full reload, which reaches the member code through onTrackDetail, plus the
                // offline payment detail, whose callback may open the pay result screen or an
                // error dialog.
                requestData("default", getStartPage());
                presenter.getOffLinePaymentDetail();

                break;
            case R.id.tv_renew:
                BusinessUtil.openMenuLink(getHostActivity(), "SIX_MEMBER");
                break;
            case R.id.ll_ticket_card:
                TicketCardListActivity.start(getHostActivity(), "0");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPurse(boolean isSuccess, String msg, PursePoJo purse) {

    }

    @Override
    public void onMemberCode(boolean isSuccess, String msg, String code) {
        // The spinner stops before the success check, so a failed call also makes the refresh row
        // tappable again.
        if (refreshAnimator != null && refreshAnimator.isRunning()) {
            refreshAnimator.pause();
            ivRefresh.setRotation(0);
        }
        if (!isSuccess) {
            onError2(msg);
            return;
        }
        // The QR side defaults to dp_220 in pixels; once ivCode is laid out with non-zero width
        // and height, its width wins, e.g. a 600 px wide view gives size 600.
        int size = getResources().getDimensionPixelOffset(R.dimen.dp_220);
        if (ivCode.getWidth() != 0 && ivCode.getHeight() != 0) {
            size = ivCode.getWidth();
        }
        int color = Color.parseColor("#000000");
        if (trackDetail != null && "1".equals(trackDetail.getStatus())) {
        }
        // The logo bitmap goes to CodeUtils.createQRCode with ratio 0.15, drawn with the black
        // colour parsed above.
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo);
        Bitmap bitmap = CodeUtils.createQRCode(code, size, logoBitmap, 0.15f, color);
        ivCode.setImageBitmap(bitmap);
    }

    /**
     * Ignores type and page and fires five presenter calls plus a silent health-code query (no
     * identity, no error toast); the results come back through separate callbacks in no order
     * fixed here.
     */
    @Override
    protected void requestData(String type, int page) {
        presenter.loadUserInfo(null, false);
        presenter.getTrackDetail("");
        presenter.getArrearOrderInfo();
        presenter.getGroupSum();
        presenter.getPurse();
        requestHealthCode(false, false, null, null);
    }

    /**
     * Holds the fragment through a WeakReference, so a queued message does not keep it reachable
     * through this handler; each message refreshes the member code and queues the next, forming a
     * loop.
     */
    private static class RefreshHandler extends Handler {

        private WeakReference<VipFragment2> fragment;

        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            // The loop continues only while the fragment is still referenced; once it has been
            // collected, no further message is queued.
            if (fragment.get() != null) {
                fragment.get().refreshPeriodically();
                sendEmptyMessageDelayed(0, REFRESH_INTERVAL_MS);
            }
        }

        private RefreshHandler(VipFragment2 fragment) {
            this.fragment = new WeakReference<>(fragment);
        }
    }

    /**
     * 刷新用户信息、线下支付详情和欠费订单
     */
    private void refreshAllData() {
        // 刷新用户信息(余额)
        presenter.loadUserInfo(null, false);
        // Used for push template "50": unlike requestData it adds the offline payment detail and
        // skips track detail, group sum, purse and health code.
        presenter.getOffLinePaymentDetail();
        presenter.getArrearOrderInfo();
    }

    /**
     * 定时刷新会员码
     */
    private void refreshPeriodically() {
        // Member code only; the answer reaches onMemberCode, which redraws the QR image.
        presenter.getMemberCode();
    }

    @Override
    protected VipPresenter createPresenter() {
        return new VipPresenter();
    }

    // 更新用户信息
    private void updateUserInfo(UserPoJo user) {
        // The charge entry ends up visible in every branch; for common members both member-version
        // branches choose the same icon, while for others the icon depends on whether the member
        // version is empty, the refresh row is shown and the renew row is hidden.
        ImageLoader.loadDefault(getHostActivity(), user.getHeadImg(), ivHeader);
        ivVip.setVisibility(user.getIsVIP() == 1 ? View.VISIBLE : View.GONE);
        if (user.isCommonMember()) {
            if ("".equals(user.getMemberVersion())) {
                ivOperateBtn.setImageResource(R.drawable.ic_ss_vip_member_charge);
                flCharge.setVisibility(View.VISIBLE);
            } else {
                ivOperateBtn.setImageResource(R.drawable.ic_ss_vip_member_charge);
                flCharge.setVisibility(View.VISIBLE);
            }
        } else {
            if ("".equals(user.getMemberVersion())) {
                ivOperateBtn.setImageResource(R.drawable.ic_ss_vip_charge_1);
            } else {
                ivOperateBtn.setImageResource(R.drawable.ic_ss_vip_charge);
            }
            flCharge.setVisibility(View.VISIBLE);
            llRefresh.setVisibility(View.VISIBLE);
            llRenew.setVisibility(View.GONE);
        }
        user.getIsVIP();
        // The year card is hidden whatever the VIP flag is, and the two balances are formatted
        // with BusinessUtil.formatMoney from the true and false purse values.
        clYearCard.setVisibility(View.GONE);
        tvTicketNum.setText(String.valueOf(user.getTicketAmount()));
        tvBalance.setText(BusinessUtil.formatMoney(user.getPurseTrue()));
        tvBalanceFalse.setText(BusinessUtil.formatMoney(user.getPurseFalse()));

    }

    // 订单支付结果状态展示
    private void showPayResult(OffLinePaymentDetailPoJo data) {
        // Hands the whole payment detail to VipPayResultActivity.launch.
        VipPayResultActivity.launch(getHostActivity(), data);
    }

    private void resetPayState() {
        // Re-requesting track detail also brings a new member code, because onTrackDetail always
        // calls getMemberCode.
        presenter.getTrackDetail("");
    }

    /**
     * Three images move from an offset of dp_23 pixels to 0 and back again without end; start
     * delays of 0, 160 and 320 ms (200 × 0.8 and 200 × 1.6) stagger them into a wave, and the set
     * applies its 800 ms duration to each child.
     */
    private void startBounceAnimation() {
        int delay = 200;
        // 动画执行时长
        int duration = 800;
        // 偏移量
        int offsetDp = getResources().getDimensionPixelOffset(R.dimen.dp_23);

        ObjectAnimator v1 = ObjectAnimator.ofFloat(ivImg1, "translationY", offsetDp, 0f);
        ObjectAnimator v2 = ObjectAnimator.ofFloat(ivImg2, "translationY", offsetDp, 0f);
        v2.setStartDelay((long) (delay * 0.8));
        ObjectAnimator v3 = ObjectAnimator.ofFloat(ivImg3, "translationY", offsetDp, 0f);
        v3.setStartDelay((long) (delay * 1.6));

        v1.setRepeatCount(ObjectAnimator.INFINITE);
        v1.setRepeatMode(ObjectAnimator.REVERSE);
        v2.setRepeatCount(ObjectAnimator.INFINITE);
        v2.setRepeatMode(ObjectAnimator.REVERSE);
        v3.setRepeatCount(ObjectAnimator.INFINITE);
        v3.setRepeatMode(ObjectAnimator.REVERSE);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(v1, v2, v3);
        set.setDuration(duration);
        set.setInterpolator(new AccelerateDecelerateInterpolator());

        set.start();
    }

    // 健康码
    private void requestHealthCode(boolean hasIdentity, boolean showToastOnError, String name, String identity) {
        // 获取健康码
        presenter.getHealthCode(hasIdentity, showToastOnError, name, identity);
    }

    // 健康码弹框
    private void showHealthCodeDialog() {
        // The view, listeners and dialog are built only once; later calls skip straight to show().
        if (healthCodeDialog == null) {
            final View view = getLayoutInflater().inflate(R.layout.dialog_health_code, null);
            final EditText nameEdit = (EditText) view.findViewById(R.id.et_name);
            final EditText identityEdit = (EditText) view.findViewById(R.id.et_identity_card);
            Button cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
            Button okBtn = (Button) view.findViewById(R.id.ok_btn);

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (healthCodeDialog != null) {
                        healthCodeDialog.dismiss();
                    }
                }
            });
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both fields are trimmed and must be non-empty, or a toast appears and the
                    // dialog stays open; a valid pair triggers onFinish and a query carrying the
                    // identity, which lets onHealthCode reopen this dialog if the query fails.
                    String name = nameEdit.getText().toString().trim();
                    String identity = identityEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        showToast2("");
                        return;
                    }
                    if (TextUtils.isEmpty(identity)) {
                        showToast2("");
                        return;
                    }
                    onFinish();
                    requestHealthCode(true, false, name, identity);
                }
            });

            healthCodeDialog = new AlertDialog.Builder(getHostActivity())
                    .setView(view)
                    .create();
            healthCodeDialog.setCanceledOnTouchOutside(false);
        }

        // The window is adjusted after show(): its background drawable is cleared and its width is
        // set through Utils.getScreenWidthByRatio with ratio 0.85.
        healthCodeDialog.show();
        if (healthCodeDialog.getWindow() != null) {
            healthCodeDialog.getWindow().setBackgroundDrawable(null);
            WindowManager.LayoutParams layoutParams = healthCodeDialog.getWindow().getAttributes();
            layoutParams.width = Utils.getScreenWidthByRatio(getHostActivity(), 0.85f);
            healthCodeDialog.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Only the listed codes assign tip; any other code keeps the initial value, and an empty tip
     * ends the method before any dialog is built.
     */
    private void showErrorDialog(int code) {
        String tip = "";
        switch (code) {
            case 30001:
            case 30003:
            case 30004:
            case 30005:
            case 30006:
            case 30007:
                tip = "";
                break;
            case 30002:
                tip = "";
                break;
            default:
                break;
        }

        if (TextUtils.isEmpty(tip)) {
            return;
        }

        // Width comes from a 0.8 screen ratio; the image visibility is set to 0 and the confirm
        // button only dismisses the dialog.
        final ImageTipDialog tipDialog = new ImageTipDialog(getHostActivity(),
                Utils.getScreenWidthByRatio(getHostActivity(), 0.8f), 0);
        tipDialog.setImageVisibility(0);
        tipDialog.setDialogContent(false, "", "", tip);
        tipDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tipDialog != null && tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
            }
        });
        tipDialog.show();
    }

    /**
     * 开启30s定时刷新
     */
    private void startRefreshTimer() {
        // Reloads at once, then removes any queued message before queueing a new one, so repeated
        // starts never run two polling loops side by side.
        requestData("default", getStartPage());
        if (refreshHandler == null) {
            refreshHandler = new RefreshHandler(this);
        }
        refreshHandler.removeCallbacksAndMessages(null);
        refreshHandler.sendEmptyMessageDelayed(0, REFRESH_INTERVAL_MS);
    }

    /**
     * 关闭30s定时刷新
     */
    private void stopRefreshTimer() {
        // Clears queued ticks only; the handler object is kept for the next start.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected boolean shouldShowLoading() {
        // Returns false, so loads on this screen run without the base class's loading display.
        return false;
    }

    @Override
    public void onTicketFaceRefreshed(boolean isSuccess, String msg, String trackId) {
        // A failure shows the message; on success the face screen opens only for a trackId that is
        // non-empty and not the literal text "null".
        if (!isSuccess) {
            showToast2(msg);
        } else {
            if (!TextUtils.isEmpty(trackId) && !"null".equals(trackId)) {
                FaceActivity.startWithTicketId(getHostActivity(), trackId);
            }
        }
    }

    @Override
    public void onGroupSum(boolean isSuccess, String msg, GroupSumPoJo groupSum) {
        // A failure shows a toast and keeps the earlier groupSum, which the fl_assemble tap reads.
        if (!isSuccess) {
            showToast2(msg);
        } else {
            this.groupSum = groupSum;
        }
    }

    @Override
    public void onArrearOrderInfo(boolean isSuccess, String msg, ArrearPoJo arrearOrderInrfo) {
        if (!isSuccess) {
            showToast2(msg);
        } else {
            // On success the refresh row is shown; with no arrears the pay container is hidden,
            // the status bar is set to gray-white and MainActivity is switched to a light status
            // bar, while a record leads to showContainer.
            llRefresh.setVisibility(View.VISIBLE);
            this.arrearInfo = arrearOrderInrfo;
            if (arrearInfo == null) {
                StatusBarUtil.setCompatStatusBar(getHostActivity(), R.color.common_all_bg_gray_white);
                flContainer.setVisibility(View.GONE);
                // 若非亮色状态栏展示亮色
                if (getHostActivity() instanceof MainActivity && !((MainActivity) getHostActivity()).isLightStatusBar()) {
                    ((MainActivity) getHostActivity()).stopStatusBarAnimation();
                    ((MainActivity) getHostActivity()).setLightStatusBar(true);
                }
            } else {
                showContainer();
            }
        }
    }

    @Override
    public void onHealthCode(boolean isSuccess, String msg, int code, HealthCodePoJo healthCode, boolean hasIdentity, boolean showToastOnError) {
        // A failed query hides the badge, and the dialog reopens only when an identity was sent
        // and code is 11304; a success with null data also hides it and reopens the dialog
        // whenever an identity was sent.
        onStart2();
        if (!isSuccess) {
            if (showToastOnError) {
                showToast2(msg);
            }
            viewHealthCode.setVisibility(View.INVISIBLE);
            tvHealthCode.setVisibility(View.INVISIBLE);
            if (hasIdentity && code == 11304) {
                showHealthCodeDialog();
            }
            return;
        }

        if (healthCode == null) {
            if (showToastOnError) {
                showToast2("");
            }
            viewHealthCode.setVisibility(View.INVISIBLE);
            tvHealthCode.setVisibility(View.INVISIBLE);
            if (hasIdentity) {
                showHealthCodeDialog();
            }
            return;
        }

        // 展示健康码
        onStart2();
        // A valid answer closes the identity dialog if it is still open, then styles the badge by
        // colour code.
        if (healthCodeDialog != null && healthCodeDialog.isShowing()) {
            healthCodeDialog.dismiss();
        }

        viewHealthCode.setVisibility(View.VISIBLE);
        tvHealthCode.setVisibility(View.VISIBLE);
        // Codes "1", "2" and "3" each pick a frame drawable, text colour and message; any other
        // value hides the frame view but leaves the gray text visible.
        if ("1".equals(healthCode.getCodeColour())) {
            // 绿色
            viewHealthCode.setBackgroundResource(R.drawable.shape_green_stroke_corner2);
            tvHealthCode.setTextColor(Color.parseColor("#008000"));
            tvHealthCode.setText(" 主人，您当前安康码为绿色 ");
        } else if ("2".equals(healthCode.getCodeColour())) {
            // 黄色
            viewHealthCode.setBackgroundResource(R.drawable.shape_yellow_stroke_corner2);
            tvHealthCode.setTextColor(Color.parseColor("#CC9900"));
            tvHealthCode.setText(" 主人，您当前安康码为黄色 ");
        } else if ("3".equals(healthCode.getCodeColour())) {
            // 红色
            viewHealthCode.setBackgroundResource(R.drawable.shape_red_stroke_corner2);
            tvHealthCode.setTextColor(Color.parseColor("#FF0000"));
            tvHealthCode.setText(" 主人，您当前安康码为红色 ");
        } else {
            viewHealthCode.setVisibility(View.INVISIBLE);
            tvHealthCode.setTextColor(Color.parseColor("#999999"));
            tvHealthCode.setText(" 主人，您当前安康码状态异常 ");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_vip_2;
    }

    @Override
    public void initView() {
        // The right toolbar icon asks for the health code with error toasts turned on, unlike the
        // silent query in requestData.
        setToolbarTitle("");
        showToolbarRight();
        setToolbarRightIcon(R.drawable.ic_ss_health_code);
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestHealthCode(false, true, null, null);
            }
        });
        if (refreshLayout != null) {
            refreshLayout.I(false);
        }
        // On scroll, Utils.getAlphaColorByScroll turns the white background plus scrollY against a
        // 200 dp span into the toolbar colour.
        svContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int scrollY, int i2, int i3) {
                setToolbarBackgroundColor(Utils.getAlphaColorByScroll(ResUtil.getColor(getHostActivity(), R.color.common_all_white),
                        scrollY, Utils.dp2px(getHostActivity(), 200f)));
            }
        });

        // The cached global user fills the header and balances before any network answer arrives.
        UserPoJo user = GlobalData.getInstance().getUser();
        if (user != null) {
            updateUserInfo(user);
        }
        // No message is queued here; polling starts from onStart or a ValueHolder event with index
        // 8 carrying 2.
        refreshHandler = new RefreshHandler(this);

        // 注册 EventBus
        EventBus.getDefault().register(this);

        startBounceAnimation();

        // onRefresh is also called from the header listener below whenever a released drag passes
        // 0.3.
        onRefresh();
        refreshLayout.D(1f);
        refreshLayout.w(false);
        refreshLayout.o(0f);
        refreshLayout.setOnMultiListener(new SimpleMultiListener(){
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                Log.e("", "isDragging =" + isDragging + "percent =  " + percent + " offset = " + offset);
                // Fires on every moving callback after release while percent is still above 0.3,
                // not just once per pull.
                if(!isDragging && percent > 0.3f){
                    VipFragment2.this.onRefresh();
                }
            }
        });
    }

    @Override
    public void onTrackDetail(boolean isSuccess, String msg, TrackDetailPoJo trackDetail) {
        // The member code is requested on both paths, so a failed track lookup still refreshes the
        // QR image and stops the spinner.
        if (!isSuccess) {
            presenter.getMemberCode();
            onError2(msg);
        } else {
            this.trackDetail = trackDetail;
            presenter.getMemberCode();
        }
    }

    @Override
    public void onUserInfoLoaded(boolean isSuccess, String msg, UserPoJo user) {
        if (!isSuccess) {
            onError2(msg);
        } else {
            // When a global user exists, copyProperties merges the new data into that object; a
            // copy failure is only printed, and the merged object is still stored and posted.
            UserPoJo userInfo = GlobalData.getInstance().getUser();
            if (userInfo != null) {
                try {
                    userInfo.copyProperties(user);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                GlobalData.getInstance().setUser(userInfo);
                // The posted user also reaches this fragment's UserPoJo subscriber, which calls
                // updateUserInfo with it.
                EventBus.getDefault().post(userInfo);
                user = userInfo;
            } else {
                GlobalData.getInstance().setUser(user);
                EventBus.getDefault().post(user);
            }
            // user points to the stored object on both paths here, so the balances match
            // GlobalData.
            tvBalance.setText(BusinessUtil.formatMoney(user.getPurseTrue()));
            tvBalanceFalse.setText(BusinessUtil.formatMoney(user.getPurseFalse()));
        }
    }

    @Override
    public void onOffLinePaymentDetail(boolean isSuccess, String msg, int code, OffLinePaymentDetailPoJo data) {
        // A non-null detail opens the result screen and reloads everything; null data shows the
        // error dialog chosen by code.
        onStart2();
        if (data != null) {
            showPayResult(data);
            requestData("default", getStartPage());
        } else {
            showErrorDialog(code);
        }
    }

    /**
     * Public counterpart of showContainer: restores the light status bar on MainActivity hosts and
     * hides the pay panel.
     */
    public void hideContainer() {
        if (getHostActivity() instanceof MainActivity) {
            ((MainActivity) getHostActivity()).stopStatusBarAnimation();
            ((MainActivity) getHostActivity()).setLightStatusBar(true);
        }
        flContainer.setVisibility(View.GONE);
    }

    public void showContainer() {
        // Returns early while the panel is visible, so a later arrears answer neither replaces the
        // embedded PayFragment nor restarts the status-bar animation.
        if (flContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        if (getHostActivity() instanceof MainActivity) {
            ((MainActivity) getHostActivity()).startStatusBarAnimation();
            ((MainActivity) getHostActivity()).setLightStatusBar(false);
        }
        StatusBarUtil.setCompatStatusBar(getHostActivity(), R.color.common_all_white);

        flContainer.setVisibility(View.VISIBLE);
        // commitAllowingStateLoss lets the replace go through even after the host has saved its
        // state, with the risk that the change is lost on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, PayFragment.newInstanceByArrear(arrearInfo))
                .commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotificationBean message) {
        // Events arriving while the fragment has no activity are dropped.
        if (getActivity() == null) {
            return;
        }
        // Template "50" runs the narrower refreshAllData, "52" runs the full requestData, and any
        // other id does nothing.
        switch (message.getTemplateId()) {
            case "50":
                refreshAllData();
                break;
            case "52":
                requestData("default", getStartPage());
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder valueHolder) {
        if (getActivity() == null) {
            return;
        }
        // For index 8, data must be an Integer, because the cast unboxes it; 2 starts the timer
        // and any other value stops it.
        if (8 == valueHolder.getIndex()) {
            int index = (int) valueHolder.getData();
            if (index != 2) {
                stopRefreshTimer();
            } else {
                startRefreshTimer();
            }
        }
        // Indices 2 and 6 trigger a full reload; this check is separate from the index 8 check
        // above.
        if (valueHolder.getIndex() == 2 || valueHolder.getIndex() == 6) {
            requestData("default", getStartPage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserPoJo user) {
        if (getActivity() == null) {
            return;
        }
        // A null user is ignored, because updateUserInfo reads the user without checking it.
        if (user != null) {
            updateUserInfo(user);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Queued ticks are dropped while the fragment is stopped; onStart queues them again when
        // the current tab is 1.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The host must be a MainActivity, because any other host makes this cast throw
        // ClassCastException.
        if (((MainActivity) getHostActivity()).getCurrentTab() == 1) {
            startRefreshTimer();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops polling and unregisters from EventBus before super runs; the isRegistered check
        // limits unregister to a registered subscriber.
        stopRefreshTimer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
