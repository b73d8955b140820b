/*
 * Runs the phone-number registration screen. It checks the form locally, asks RegisterPresenter to
 * send an SMS code or to register, and reacts to the results that come back through RegisterView.
 * Registration happens in two steps: a successful register call stores the token and member id,
 * then loadUserInfo is requested. Only when that second call succeeds is the user saved, push
 * alias and tag set, the main screen opened and the host activity finished. The code button stays
 * disabled while a send is pending and during the CountdownHandler countdown, and onDestroyView
 * clears any pending countdown.
 */
package com.zallato.town.login.register;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallato.town.R;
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

public class RegisterFragment extends BaseFragment<RegisterPresenter> implements RegisterView {

    /**
     * The code button goes back to this label after a failed send and when the countdown ends.
     */
    private static final String SEND_CODE_TEXT = "发送验证码";

    /**
     * initView creates this with the no-argument Handler constructor, so it runs on the looper of
     * the thread that calls initView. It is null before that, which is why callers check it before
     * use.
     */
    private CountdownHandler countdownHandler;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.fl_agree)
    FrameLayout flAgree;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    /**
     * Starts false, so registration is refused until fl_agree has been tapped once. Each tap flips
     * the flag and shows or hides ivAgree to match.
     */
    private boolean agreed;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_register;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void initView() {
        countdownHandler = new CountdownHandler(tvCode);

        Utils.setHintAndTextSize(etPhone, 14, 2, 16, 1);
        Utils.setHintAndTextSize(etCode, 14, 2, 16, 1);
        Utils.setHintAndTextSize(etPassword, 14, 2, 16, 1);
    }

    @OnClick({R.id.fl_agree, R.id.tv_code, R.id.tv_register, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_agree:
                if (agreed) {
                    agreed = false;
                    ivAgree.setVisibility(View.GONE);
                } else {
                    agreed = true;
                    ivAgree.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_code:
                String phoneCode = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneCode)) {
                    showToast2("手机号码不能为空");
                    return;
                }
                // Only the trimmed length is tested, so any entry of exactly 11 characters goes to
                // the presenter, while 10 or 12 characters get a toast.
                if (phoneCode.length() != 11) {
                    showToast2("手机号码不合法");
                    return;
                }
                // Disabling the button before the request blocks a second send while one is
                // pending. Only a failed result or the end of the countdown turns it back on.
                tvCode.setClickable(false);
                tvCode.setText("发送中...");
                presenter.sendSmsCode(phoneCode);
                break;
            case R.id.tv_register:
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                // The password is trimmed as well, so leading and trailing spaces are not sent and
                // do not count toward its length.
                String password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast2("手机号码不能为空");
                    return;
                }
                if (phone.length() != 11) {
                    showToast2("手机号码不合法");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast2("验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast2("密码不能为空");
                    return;
                }
                // Both bounds are inclusive: 6 and 20 characters pass, 5 and 21 fail.
                if (password.length() < 6 || password.length() > 20) {
                    showToast2("密码长度须在6到20位之间");
                    return;
                }
                if (!agreed) {
                    showToast2("请先同意用户用户服务协议");
                    return;
                }
                // onFinish runs before the request. onStart2 is called on register failure and on
                // both outcomes of the user-info result, so after a register success it waits
                // until user info arrives.
                onFinish();
                // This screen always passes null as the referrer.
                presenter.register(phone, null, password, code);
                break;
            case R.id.tv_protocol:
                WebActivity.startWebUrl(getHostActivity(), Constants.USER_SERVICE_URL, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onSmsCodeResult(boolean success, String msg, String data) {
        if (success) {
            showToast2("验证码已发送");
            // On success the button stays disabled, and this first message starts the countdown.
            if (countdownHandler != null) {
                countdownHandler.sendEmptyMessage(0);
            }
        } else if (tvCode != null) {
            onError2(msg);
            tvCode.setText(SEND_CODE_TEXT);
            tvCode.setClickable(true);
        }
    }

    @Override
    public void onRegisterResult(boolean success, String msg, LoginPoJo pojo) {
        if (!success) {
            onStart2();
            onError2(msg);
        } else {
            // The token and member id are stored before loadUserInfo is issued, so both are set by
            // the time that request is made.
            GlobalData.getInstance().setToken(pojo.getSntToken());
            GlobalData.getInstance().setMemberId(pojo.getMemberId());
            presenter.loadUserInfo(null, false);
        }
    }

    @Override
    public void onUserInfoLoaded(boolean success, String msg, UserPoJo pojo) {
        onStart2();
        if (!success) {
            onError2(msg);
            return;
        }
        // The phone is read again from the field at callback time and saved under login_user_name.
        String phone = etPhone.getText().toString().trim();
        PrefsUtil.putString(getHostActivity(), "login_user_name", phone);
        GlobalData.getInstance().setUser(pojo);
        PushUtil.setPushAlias();
        PushUtil.setPushTag();
        // The host activity is finished after the next screen is opened, which takes registration
        // off the back stack.
        BusinessUtil.openMainOrLogin(getHostActivity(), false);
        getHostActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // Pending ticks are removed before the views are released, so the handler stops writing to
        // tvCode. The handler itself still holds the TextView.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    // Counts down the resend delay on the code button once per second.
    private static class CountdownHandler extends Handler {

        private static final int COUNTDOWN_SECONDS = 60;
        /**
         * Each tick decrements before it displays, so the first tick shows 59. Ticks show 59 down
         * to 1, one second apart. The tick that finds 1 restores the label, re-enables the button
         * and resets the count to 60, about 59 seconds after the first message.
         */
        private int secondsLeft = COUNTDOWN_SECONDS;
        private TextView codeTextView;

        CountdownHandler(TextView textView) {
            this.codeTextView = textView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This guards against a handler that was built with a null TextView.
            if (codeTextView != null) {
                if (secondsLeft <= 1) {
                    codeTextView.setText(SEND_CODE_TEXT);
                    codeTextView.setClickable(true);
                    secondsLeft = COUNTDOWN_SECONDS;
                    // Clearing the queue here also drops any extra tick, such as one from a second
                    // start message, so the countdown ends in one place.
                    removeCallbacksAndMessages(null);
                } else {
                    codeTextView.setText(String.format("%s秒后重新发送", --secondsLeft));
                    // Each tick schedules the next one a second later. The chain stops only
                    // through the reset branch or when onDestroyView removes the messages.
                    this.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    }

}
