/*
 * Binds a phone number using an access token and an open id passed in the starting intent. The
 * user first requests an SMS code, which runs a countdown on the send button. The user then
 * confirms with phone, code and an accepted agreement, and the presenter binds the phone and
 * answers through onBindResult. On success the token and member id go into GlobalData and user
 * info is loaded. onUserInfoLoaded stores the user, opens the next screen through BusinessUtil and
 * finishes this one.
 */
package com.zallato.town.login.bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallato.town.R;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.pub.base.BaseActivity;
import com.zallato.town.pub.constant.Constants;
import com.zallato.town.pub.http.impl.login.pojo.LoginPoJo;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.cynetix.baselib.util.Utils;

public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneView {

    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;

    @BindView(R.id.common_tv_toolbar_left)
    TextView commonTvToolbarLeft;

    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout commonLlToolbarLeft;

    @BindView(R.id.common_tv_toolbar_right)
    TextView commonTvToolbarRight;

    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;

    @BindView(R.id.common_ll_toolbar_right)
    LinearLayout commonLlToolbarRight;

    @BindView(R.id.common_tv_tool_bar_title)
    TextView commonTvToolBarTitle;

    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout commonRlToolBar;

    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;

    @BindView(R.id.common_toolbar)
    LinearLayout commonToolbar;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.tv_code)
    TextView tvCode;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.ll_validate_code)
    LinearLayout llValidateCode;

    @BindView(R.id.fl_agree)
    FrameLayout flAgree;

    @BindView(R.id.iv_agree)
    ImageView ivAgree;

    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Stays false until the agreement area is tapped. Each tap flips it and the check icon, and
     * confirm refuses while it is false.
     */
    private boolean agreed;

    /**
     * Created in initData around tvCode; onDestroy clears its pending ticks.
     */
    private CountdownHandler countdownHandler;

    /**
     * Send-code label, restored both when sending fails and when the countdown ends.
     */
    private static final String defaultCodeLabel = "发送验证码";

    /**
     * Read from the intent in initViews and passed unchanged to bindPhone.
     */
    private String accessToken;
    private String   openId;

    public static void start(Context context, String accessToken, String openId){
        Intent intent = new Intent(context, BindPhoneActivity.class);

        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("accessToken", accessToken);
        intent.putExtra("openId", openId);

        context.startActivity(intent);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("关联手机号");

        // The handler keeps tvCode so that countdown ticks can relabel the send button.
        countdownHandler = new CountdownHandler(tvCode);

        Utils.setHintAndTextSize(etPhone, 14.0F, 2, 16.0F, 1);
        Utils.setHintAndTextSize(etCode, 14.0F, 2, 16.0F, 1);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.initViews runs, so both fields are set before the base
        // setup continues.
        if (getIntent() != null && getIntent().getExtras() != null) {
            accessToken = getIntent().getStringExtra("accessToken");
            openId = getIntent().getStringExtra("openId");
        }

        super.initViews(savedInstanceState);
    }

    @Override
    public void onBindResult(boolean status, String msg, LoginPoJo loginPoJo) {
        // The token and member id are stored before loadUserInfo is requested; the answer arrives
        // in onUserInfoLoaded.
        if (status) {
            //保存token和memberId
            GlobalData.getInstance().setToken(loginPoJo.getSntToken());
            GlobalData.getInstance().setMemberId(loginPoJo.getMemberId());
            //请求用户的信息
            presenter.loadUserInfo(null, false);
        } else {
            onStart2();
            onError2(msg);
        }
    }

    @Override
    public void onSmsResult(boolean status, String msg, String verCode) {
        // On success the countdown starts and the button stays unclickable until it ends. On
        // failure the label is restored and the button re-enabled, so the user can retry.
        if (status) {
            showToastMessage("验证码已发送");
            //验证码发送后，倒数计时
            if(countdownHandler != null){
                countdownHandler.sendEmptyMessage(0);
            }
        } else {
            if (tvCode != null) {
                onError2(msg);
                tvCode.setText(defaultCodeLabel);
                tvCode.setClickable(true);
            }
        }
    }

    @Override
    public void onUserInfoLoaded(boolean status, String msg, UserPoJo user) {
        // The screen finishes only when the user was loaded; on failure it stays open for another
        // attempt.
        onStart2();

        if (!status) {
            onError2(msg);
        } else {
            //已登录
            GlobalData.getInstance().setUser(user);
            BusinessUtil.openMainOrLogin(getActivity(), false);
            getActivity().finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Drops any queued tick so the handler stops relabelling the button once the activity is
        // destroyed.
        if(countdownHandler != null){
            countdownHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    @Override
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @OnClick({R.id.tv_code, R.id.fl_agree, R.id.tv_confirm, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                // Only emptiness is checked here; the 11-character rule applies only at confirm.
                String phone = etPhone.getText().toString().trim();

                if(TextUtils.isEmpty(phone)){
                    showToastMessage("手机号码不能为空");
                    return;
                }

                // Blocks further taps while the request is pending, until onSmsResult starts the
                // countdown or restores the button.
                tvCode.setClickable(false);
                tvCode.setText("发送中...");

                presenter.sendSms(phone);
                break;
            case R.id.fl_agree:
                if(agreed){
                    agreed = false;
                    ivAgree.setVisibility(View.GONE);
                } else {
                    agreed = true;
                    ivAgree.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_confirm:
                String _phone = etPhone.getText().toString().trim();
                String _code = etCode.getText().toString().trim();

                // The checks run in this order and stop at the first failure: empty phone, length
                // other than 11, empty code, agreement not accepted. Example: a 10-digit phone
                // with an empty code shows only the invalid-number message.
                if(TextUtils.isEmpty(_phone)){
                    showToastMessage("手机号码不能为空");
                    return;
                }

                if(_phone.length() != 11){
                    showToastMessage("手机号码不合法");
                    return;
                }

                if(TextUtils.isEmpty(_code)){
                    showToastMessage("验证码不能为空");
                    return;
                }

                if (!agreed) {
                    showToastMessage("请先同意用户服务协议");
                    return;
                }
                // Sends the token and open id from the starting intent; the result comes back in
                // onBindResult.
                presenter.bindPhone(_phone, _code, accessToken, openId);
                break;
            case R.id.tv_protocol:
                WebActivity.startWebUrl(getActivity(), Constants.USER_SERVICE_URL, "");
                break;
            default:
                break;
        }
    }

    /**
     * As a static nested class it holds no reference to the activity, only to the TextView it
     * relabels.
     */
    private static class CountdownHandler extends Handler {

        private TextView textView;

        private static final int COUNTDOWN_SECONDS = 60;

        /**
         * Reset to 60 when a round ends, so the next send starts a full count.
         */
        private int remainingSeconds = COUNTDOWN_SECONDS;

        CountdownHandler(TextView textView){
            this.textView = textView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Does nothing, and schedules nothing, when no TextView was given.
            if(textView != null){
                // Each tick above 1 decrements the count, shows it and schedules the next tick
                // 1000 ms later. Trace: the first message turns 60 into 59; ticks continue down to
                // 1, and the next tick, about 59 seconds after the first, sees 1 and restores the
                // label, so the button shows 59 through 1.
                if(remainingSeconds <= 1){
                    //计时结束
                    textView.setText(defaultCodeLabel);
                    textView.setClickable(true);
                    remainingSeconds  = COUNTDOWN_SECONDS;

                    // Clears any queued tick, so the handler stays idle until the next successful
                    // send.
                    removeCallbacksAndMessages(null);
                } else {
                    //倒数
                    remainingSeconds--;
                    String text = String.format("%s秒后重新发送", remainingSeconds);
                    textView.setText(text);

                    sendEmptyMessageDelayed(0, 1000);
                }
            }
        }

    }
}
