/*
 * Screen for resetting a forgotten password in two steps: verify the phone with an SMS code, then
 * enter and confirm a new password. Taps go through onViewClicked, which checks the input and asks
 * FindPasswordPresenter to check registration, send or verify the code, or reset the password. The
 * presenter answers through the FindPasswordView callbacks here. Sending a code is chained: a
 * successful registration check leads onMobileStatusChecked to call sendSms, and a successful send
 * starts the countdown. The phoneVerified flag decides whether confirm verifies the code or resets
 * the password. Only a successful verification sets it, and returning to step one clears it.
 */
package com.zallato.town.login.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallato.town.R;
import com.zallato.town.pub.base.BaseActivity;
import com.cynetix.baselib.util.Utils;

public class FindPasswordActivity extends BaseActivity<FindPasswordPresenter> implements FindPasswordView {
  /**
   * Default text on tvCode, restored after a failed send and when the countdown ends.
   */
  private static final String CODE_LABEL = "发送验证码";
  @BindView(R.id.tv_validate_code)
  TextView tvValidateCode;
  @BindView(R.id.tv_input_password)
  TextView tvInputPassword;
  @BindView(R.id.et_phone)
  EditText etPhone;
  @BindView(R.id.et_code)
  EditText etCode;
  @BindView(R.id.tv_code)
  TextView tvCode;
  @BindView(R.id.ll_validate_code)
  LinearLayout llValidateCode;
  @BindView(R.id.et_password)
  EditText etPassword;
  @BindView(R.id.et_re_password)
  EditText etRePassword;
  @BindView(R.id.ll_input_password)
  LinearLayout llInputPassword;
  private CountdownHandler countdownHandler;
  /**
   * True only after the server accepted the SMS code. It gates the password step.
   */
  private boolean phoneVerified;

  /**
   * Starting an activity from a context that is not an activity requires FLAG_ACTIVITY_NEW_TASK.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, FindPasswordActivity.class);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  protected void initData(@Nullable Bundle savedInstanceState) {
    setToolbarTitle("找回密码");
    countdownHandler = new CountdownHandler(tvCode);

    Utils.setHintAndTextSize(etPhone, 14.0F, 2, 16.0F, 1);
    Utils.setHintAndTextSize(etCode, 14.0F, 2, 16.0F, 1);
    Utils.setHintAndTextSize(etPassword, 14.0F, 2, 16.0F, 1);
    Utils.setHintAndTextSize(etRePassword, 14.0F, 2, 16.0F, 1);
  }

  @Override
  public void onSmsSent(boolean isSent, String result, String id) {
    onStart2();

    if (isSent) {
      showToastMessage("验证码已发送");
      // 开始倒计时
      if (countdownHandler != null) {
        // Message 0 with no delay starts the countdown at once, and the first tick shows 59
        // seconds.
        countdownHandler.sendEmptyMessage(0);
      }
    } else {
      // 发送失败
      if (tvCode != null) {
        onError2(result);
        // A failed send re-enables the button that onMobileStatusChecked disabled while sending.
        tvCode.setText(CODE_LABEL);
        tvCode.setClickable(true);
      }
    }
  }

  @Override
  public void onPasswordResetResult(boolean isSuccess, String result) {
    onStart2();

    if (!isSuccess) {
      onError2(result);
      return;
    }
    showToastMessage("密码修改成功");

    finish();
  }

  @Override
  protected void onDestroy() {
    if (countdownHandler != null) {
      // Pending countdown ticks are removed so none fire after the activity is destroyed.
      countdownHandler.removeCallbacksAndMessages(null);
    }
    super.onDestroy();
  }

  @OnClick({R.id.tv_validate_code, R.id.tv_input_password, R.id.tv_code, R.id.tv_confirm})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_validate_code:
        // Going back to step one discards any earlier verification, so the next confirm will
        // verify the code again.
        phoneVerified = false;
        tvInputPassword.setTextColor(Color.parseColor("#999999"));
        tvValidateCode.setTextColor(Color.parseColor("#FF9C1D"));
        tvValidateCode.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvInputPassword.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvInputPassword.getPaint().setFakeBoldText(true);

        llValidateCode.setVisibility(View.VISIBLE);
        llInputPassword.setVisibility(View.GONE);
        break;
      case R.id.tv_input_password:
        // Tapping the password tab never opens it. Only onVerifySmsResult switches to that step.
        if (!phoneVerified) {
          showToastMessage("请先验证验证码");
        }
        break;
      case R.id.tv_code:
        // 发送验证码
        // 查询手机号是否注册
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
          showToastMessage("手机号码不能为空");
          return;
        }
        onFinish();
        presenter.checkMobileStatus(phone);
        break;
      case R.id.tv_confirm:
        // 找回密码
        String phone2 = etPhone.getText().toString().trim();
        String verifyCode = etCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String rePassword = etRePassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone2)) {
          showToastMessage("手机号码不能为空");
          return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
          showToastMessage("验证码不能为空");
          return;
        }
        // Until the code is verified, confirm submits it for verification instead of a reset. The
        // password fields are checked only on a later tap.
        if (!phoneVerified) {
          // 验证验证码
          onFinish();
          presenter.verifySms(phone2, verifyCode);
          return;
        }
        if (TextUtils.isEmpty(password)) {
          showToastMessage("密码不能为空");
          return;
        }
        if (TextUtils.isEmpty(rePassword)) {
          showToastMessage("确认密码不能为空");
          return;
        }
        if (!password.equals(rePassword)) {
          showToastMessage("两次输入密码不一致");
          return;
        }
        onFinish();
        // The code in etCode is sent again together with the new password, so etCode must still
        // hold the verified code.
        presenter.resetPassword(phone2, password, verifyCode);
        break;
    }
  }

  @Override
  public void onMobileStatusChecked(boolean hasRegistered, String result, int errorCode) {
    if (hasRegistered) {
      // 手机号已注册，发送验证码
      String phone = etPhone.getText().toString().trim();
      if (TextUtils.isEmpty(phone)) {
        showToastMessage("手机号码不能为空");
        return;
      }
      // Disabling tvCode stops a second send while this request is pending.
      tvCode.setClickable(false);
      tvCode.setText("发送中...");
      presenter.sendSms(phone);
    } else {
      onStart2();
      // Error code 501 gets a fixed not-registered message, and any other failure shows the
      // server's text.
      if (errorCode == 501) {
        showToastMessage("该手机号未注册");
      } else {
        showToastMessage(result);
      }
    }
  }

  @Override
  protected FindPasswordPresenter createPresenter() {
    return new FindPasswordPresenter();
  }

  @Override
  public void onVerifySmsResult(boolean isSuccess, String result) {
    onStart2();

    if (!isSuccess) {
      onError2(result);
      return;
    }
    showToastMessage("手机号验证通过");
    // Setting the flag makes the next confirm tap check the passwords and call resetPassword.
    phoneVerified = true;

    tvValidateCode.setTextColor(Color.parseColor("#999999"));
    tvInputPassword.setTextColor(Color.parseColor("#723F2B"));
    tvInputPassword.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    tvValidateCode.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    tvValidateCode.getPaint().setFakeBoldText(true);

    llValidateCode.setVisibility(View.GONE);
    llInputPassword.setVisibility(View.VISIBLE);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_find_password;
  }

  @Override
  protected boolean isStatusBarTranslucent() {
    return false;
  }

  /**
   * 发送验证码倒计时
   */
  private static class CountdownHandler extends Handler {
    private static final int COUNTDOWN_SECONDS = 60;
    private int seconds = COUNTDOWN_SECONDS;
    private TextView textView;

    CountdownHandler(TextView textView) {
      this.textView = textView;
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (null != textView) {
        // Each tick lowers seconds by one and reschedules itself a second later, so 60 becomes 59
        // on the first message. When a message finds seconds at 1, the label comes back, seconds
        // resets to 60 and pending ticks are cleared.
        if (seconds <= 1) {
          textView.setText(CODE_LABEL);
          textView.setClickable(true);
          seconds = COUNTDOWN_SECONDS;
          removeCallbacksAndMessages(null);
        } else {
          seconds--;
          String txt = String.format("%s秒后重新发送", seconds);
          textView.setText(txt);
          sendEmptyMessageDelayed(0, 1000);
        }
      }
    }
  }
}
