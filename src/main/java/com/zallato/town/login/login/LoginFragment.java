/*
 * Login screen that signs a user in by phone with an SMS code, by phone with a password, or
 * through WeChat authorization via ShareSDK. Taps arrive at onViewClicked, which checks the
 * agreement box, validates input and calls the LoginPresenter; the presenter answers through the
 * LoginView callbacks. A successful login first stores the token and member id, then requests the
 * user profile, and only onUserInfoLoaded saves the phone, registers push, opens the main screen
 * and finishes the activity. A WeChat failure with error code 191006 opens BindPhoneActivity
 * instead. After an SMS is sent, a Handler counts down on the code button.
 */
package com.zallato.town.login.login;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.zallato.town.R;
import com.zallato.town.login.bind.BindPhoneActivity;
import com.zallato.town.login.password.FindPasswordActivity;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.pub.base.BaseFragment;
import com.zallato.town.pub.constant.Constants;
import com.zallato.town.pub.http.impl.login.pojo.LoginPoJo;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.jpush.PushUtil;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.cynetix.baselib.util.PrefsUtil;
import com.cynetix.baselib.util.Utils;
import com.cynetix.core.util.anim.InputAnimUtils;
import com.cynetix.core.widget.ACheckBox;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class LoginFragment extends BaseFragment<LoginPresenter> implements LoginView {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_password_eye)
    ImageView ivPasswordEye;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.ll_wechat_login)
    LinearLayout llWechatLogin;
    @BindView(R.id.acbCheckRule)
    ACheckBox acbCheckRule;
    @BindView(R.id.ll_bottom_rule_view)
    LinearLayout ll_bottom_rule_view;
    @BindView(R.id.ll_login_by_code)
    LinearLayout llLoginByCode;
    @BindView(R.id.ll_login_by_password)
    LinearLayout llLoginByPassword;

    /**
     * Chooses both the visible input block and which login method tv_login calls; tv_login_type
     * flips it.
     */
    private boolean codeLoginMode = true;

    /**
     * Bound to tvCode in initView and detached in onDestroyView, so a countdown never writes to a
     * destroyed view.
     */
    private CountdownHandler countdownHandler;

    /**
     * Phone entered for the current code or password login; null for a WeChat login.
     */
    private String loginPhone;

    /**
     * Label the countdown puts back on the code button when it ends.
     */
    private static final String TEXT_CONSTANT = "发送验证码";

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_login;
    }

    @Override
    public void initView() {
        Utils.setHintAndTextSize(etPhone, 14, 2, 16, 1);
        Utils.setHintAndTextSize(etPassword, 14, 2, 16, 1);
        Utils.setHintAndTextSize(etCode, 14, 2, 16, 1);
        Utils.bindPasswordEye(etPassword, ivPasswordEye);
        // Pre-fills the phone saved by onUserInfoLoaded after an earlier successful phone login;
        // WeChat logins never write this key.
        String name = PrefsUtil.getString(getHostActivity(), "login_user_name");
        if (!TextUtils.isEmpty(name)) {
            etPhone.setText(name);
        }

        countdownHandler = new CountdownHandler(tvCode);

        // Must run after the views are bound, because the default code mode still has to hide the
        // password block.
        updateLoginTypeView();

        setupPrivacyText();
    }

    // ========== 登录方式切换 ==========

    /**
     * 按当前登录方式刷新界面：验证码登录 / 密码登录
     */
    private void updateLoginTypeView() {
        if (codeLoginMode) {
            tvLoginType.setText("账户密码登录");
            llLoginByCode.setVisibility(View.VISIBLE);
            llLoginByPassword.setVisibility(View.GONE);
        } else {
            tvLoginType.setText("验证码登录");
            llLoginByCode.setVisibility(View.GONE);
            llLoginByPassword.setVisibility(View.VISIBLE);
        }
    }

    private void loginWithWechat(String accessToken, String openId) {
        // Cleared so that onUserInfoLoaded does not save a phone from an earlier attempt when this
        // WeChat login succeeds.
        loginPhone = null;
        onFinish();
        presenter.loginWithWeChat(accessToken, openId);

    }

    // ========== 隐私协议 ==========

    private void setupPrivacyText() {
        SpannableStringBuilder sb = new SpannableStringBuilder("我已阅读并同意《青禾乐园会员服务协议》和《隐私政策》");
        // Span offsets are character indices into the literal text, with the end excluded: the
        // first link covers indices 7 to 18 and the second 20 to 25. Editing the text requires
        // recomputing all six ranges.
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#5584FF")), 7, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new AbsoluteSizeSpan(getHostActivity().getResources().getDimensionPixelSize(R.dimen.sp_10)), 7, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.startWebUrl(getHostActivity(), Constants.MEMBER_SERVICE_URL, "");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides ClickableSpan's default underline while keeping the color set by the
                // separate ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        }, 7, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#5584FF")), 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new AbsoluteSizeSpan(getHostActivity().getResources().getDimensionPixelSize(R.dimen.sp_10)), 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.startWebUrl(getHostActivity(), "https://h5.example/h5/Protocol/PrivateProtocolAgreement_V2.0.html", "");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacy.setText(sb);
        // Without LinkMovementMethod the ClickableSpans never receive taps.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // ========== 发送验证码 ==========

    /**
     * 请求发送短信验证码
     */
    private void requestSendSms() {
        // The phone check is length only: after trimming, a 10- or 12-character entry is rejected,
        // and non-digits of length 11 pass.
        String mobile = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast2("手机号码不能为空");
            return;
        }
        if (mobile.length() != 11) {
            showToast2("手机号码不合法");
            return;
        }
        // Disabled while the request is in flight; onSmsSent re-enables it on failure, and the
        // countdown does so when it ends.
        tvCode.setClickable(false);
        tvCode.setText("发送中...");
        presenter.sendSms(mobile);
    }

    // ========== 点击事件 ==========

    @OnClick({R.id.ll_wechat_login, R.id.tv_code, R.id.tv_forget_password, R.id.tv_login, R.id.tv_login_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat_login: {
                // The agreement checkbox gates both WeChat and regular login; when it is
                // unchecked, the rule row is shaken instead of proceeding.
                if (!acbCheckRule.isChecked()) {
                    InputAnimUtils.getInstance().shakeWithHintColor(new WeakReference<>(getActivity()), ll_bottom_rule_view);
                    return;
                }
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                ShareSDK.setActivity(getActivity());
                // Stops with a toast when the WeChat client is not installed.
                if (!platform.isClientValid()) {
                    showToast2("未检测到安装微信应用");
                    return;
                }

                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                }
                platform.SSOSetting(true);
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // Hops to the UI thread before reading the platform database and calling
                        // the presenter, which then updates views.
                        getHostActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 获取微信用户信息
                                String accessToken = platform.getDb().getToken(); // 微信登录后的accessToken
                                // The WeChat user id becomes the open id passed to loginWithWechat
                                // and, on error 191006, to BindPhoneActivity.
                                String accessPassword = platform.getDb().getUserId();
                                platform.getDb().getUserIcon();
                                platform.getDb().getUserName();

                                loginWithWechat(accessToken, accessPassword);
                            }
                        });
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        getHostActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast2("授权失败");
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
                platform.removeAccount(true);
                // Starts authorization; the outcome arrives only through the listener set above.
                platform.showUser(null);
                break;
            }
            case R.id.tv_code:
                requestSendSms();
                break;

            case R.id.tv_forget_password:
                FindPasswordActivity.start(getHostActivity());
                break;

            case R.id.tv_login:
                if (!acbCheckRule.isChecked()) {
                    InputAnimUtils.getInstance().shakeWithHintColor(new WeakReference<>(getActivity()), ll_bottom_rule_view);
                    return;
                }
                if (codeLoginMode) {
                    loginByCode();
                } else {
                    loginByPassword();
                }
                break;

            case R.id.tv_login_type:
                // Switching mode keeps whatever was typed in the phone, code and password fields.
                codeLoginMode = !codeLoginMode;
                updateLoginTypeView();
                break;
        }
    }

    /**
     * 验证码登录
     */
    private void loginByCode() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast2("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            showToast2("手机号码不合法");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast2("请输入验证码");
            return;
        }
        // Recorded before the request so that onUserInfoLoaded can save it once the profile loads.
        loginPhone = phone;
        onFinish();
        presenter.requestLoginByCode(phone, code);
    }

    /**
     * 密码登录
     */
    private void loginByPassword() {
        String phone = etPhone.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast2("手机号码不能为空");
            return;
        }
        if (phone.length() != 11) {
            showToast2("手机号码不合法");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast2("密码不能为空");
            return;
        }
        loginPhone = phone;
        onFinish();
        presenter.requestLogin(phone, pwd);
    }

    // ========== LoginView 接口实现 ==========

    @Override
    public void onLoginResult(boolean success, String msg, LoginPoJo loginPoJo) {
        if (success) {
            // The token and member id must be set before loadUserInfo, which makes the second
            // request of the login; on failure, onStart2 is called to pair with the onFinish made
            // before the request.
            GlobalData.getInstance().setToken(loginPoJo.getSntToken());
            GlobalData.getInstance().setMemberId(loginPoJo.getMemberId());
            presenter.loadUserInfo(null, false);
        } else {
            onStart2();
            onError2(msg);
        }
    }

    @Override
    public void onWeChatLoginResult(boolean success, int errorCode, String msg, LoginPoJo loginPoJo, String accessToken, String accessPassword) {
        if (success) {
            GlobalData.getInstance().setToken(loginPoJo.getSntToken());
            GlobalData.getInstance().setMemberId(loginPoJo.getMemberId());
            presenter.loadUserInfo(null, false);
        } else {
            onStart2();
            // Only error code 191006 opens the phone-binding screen with the WeChat token and open
            // id; any other failure shows msg.
            if(191006 == errorCode) {
                BindPhoneActivity.start(getHostActivity(), accessToken, accessPassword);
            } else {
                onError2(msg);
            }
        }
    }

    @Override
    public void onUserInfoLoaded(boolean success, String msg, UserPoJo userPoJo) {
        // Called on both outcomes, ending the sequence that onFinish started before the login
        // request.
        onStart2();
        if (success) {
            // 记录最后一次登录用户名
            if (loginPhone != null) {
                // Saved only after the profile loads, so a login that fails at either step leaves
                // the remembered phone unchanged.
                PrefsUtil.putString(getHostActivity(), "login_user_name", loginPhone);
            }
            GlobalData.getInstance().setUser(userPoJo);
            PushUtil.setPushAlias();
            PushUtil.setPushTag();
            // The push alias and tag are set only after setUser, and the host activity is finished
            // once the main screen is opened.
            BusinessUtil.openMainOrLogin(getHostActivity(), true);
            getHostActivity().finish();
        } else {
            onError2(msg);
        }
    }

    @Override
    public void onSmsSent(boolean success, String msg, String mobile) {
        if (success) {
            showToast2("验证码已发送");
            if (countdownHandler != null) {
                // The first message starts the countdown; the handler then reschedules itself once
                // per second.
                countdownHandler.sendEmptyMessage(0);
            }
        } else {
            // Restores the button only while the view still exists, since the result can arrive
            // after onDestroyView.
            if(tvCode != null) {
                onError2(msg);
                tvCode.setText("发送验证码");
                tvCode.setClickable(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (countdownHandler != null) {
            // Drops any pending tick and detaches the TextView, so a delayed message neither
            // touches the destroyed view nor keeps it alive.
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler.codeView = null;
        }
        super.onDestroyView();
    }

    // ========== 倒计时 ==========

    private static class CountdownHandler extends Handler {
        private TextView codeView;
        private int remainingSeconds = 60;
        private static final int COUNTDOWN_SECONDS = 60;

        CountdownHandler(TextView codeView) {
            this.codeView = codeView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (codeView != null) {
                // Trace from 60: each tick decrements first, so the button shows 59, then 58, down
                // to 1; the next tick sees 1, restores the label, re-enables the button and resets
                // the counter to 60 for the next send.
                if (remainingSeconds <= 1) {
                    codeView.setText(TEXT_CONSTANT);
                    codeView.setClickable(true);
                    remainingSeconds = COUNTDOWN_SECONDS;
                    removeCallbacksAndMessages(null);
                } else {
                    remainingSeconds--;
                    String text = String.format("%s秒后重新发送", remainingSeconds);
                    codeView.setText(text);
                    // Self-rescheduling keeps exactly one pending tick, as long as only one
                    // sendEmptyMessage(0) starts a countdown.
                    sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    }
}
