/*
 * Screen for entering a vehicle plate number with an in-app KeyboardView in place of the system
 * soft keyboard, then submitting it through ParkBindPresenter. initData wires touch and focus
 * handling so the custom keyboard opens and the system one stays hidden, and prefills the field
 * with the stored user's plate. Confirm checks the length, shows loading and calls
 * presenter.bindCar. showBindResult ends the loading; on success it posts the current user on
 * EventBus and closes the screen.
 */
package com.zallato.town.module.mine.more.info.park;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.R;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.widget.CarInputView;
import com.zallato.town.pub.widget.KeyboardUtil;

import org.greenrobot.eventbus.EventBus;

public class ParkBindActivity extends BaseLoadRefreshActivity<ParkBindPresenter> implements ParkBindView {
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
  @BindView(R.id.common_rl_tool_bar)
  RelativeLayout commonRlToolBar;
  @BindView(R.id.common_toolbar)
  LinearLayout commonToolbar;
  @BindView(R.id.common_view_status_bar)
  View commonViewStatusBar;
  @BindView(R.id.view_car_input)
  CarInputView viewCarInput;
  @BindView(R.id.tv_confirm)
  TextView tvConfirm;
  @BindView(R.id.sv_container)
  NestedScrollView svContainer;
  @BindView(R.id.keyboardView)
  KeyboardView keyboardView;

  /**
   * The bind type travels in the "type" extra. FLAG_ACTIVITY_NEW_TASK is added only for a
   * non-Activity context, because starting an activity from such a context requires a task.
   */
  public static void start(Context context, int bindType){
    Intent intent = new Intent(context, ParkBindActivity.class);
    intent.putExtra("type", bindType);

    if(!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  /**
   * Holds the bind type read from the intent. If the intent has extras but no "type", it becomes
   * -1. If there are no extras at all, the branch in initViews is skipped and it keeps the field
   * default of 0.
   */
  private int bindType;

  @Override
  protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    if (getIntent() != null && getIntent().getExtras() != null) {
      bindType = getIntent().getIntExtra("type", -1);

    }
  }

  @Override
  protected void requestData(String type, int page) {
    // type and page are ignored here. Loading and refresh state are reset one second later
    // on a new main-looper Handler.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        onStart2();
        ParkBindActivity.this.stopRefresh();
      }
    }, 1000);
  }

  @Override
  protected ParkBindPresenter createPresenter() {
    return new ParkBindPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_park_bind;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding looks up views by id under the window's decor view, so it needs the layout already
    // set.
    ButterKnife.bind(this);

  }

  @Override
  protected boolean isLoadMoreEnabled() {
    return false;
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  protected void initData(@Nullable Bundle bundle) {
    setToolbarTitle("\u7ed1\u5b9a\u8f66\u724c\u53f7");
    // On finger up, the input type is briefly set to TYPE_NULL so the system keyboard does not
    // open for this touch. The custom keyboard is shown if hidden, and then the original type is
    // restored so the field stays editable.
    viewCarInput.getEditText().setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
          int inType = viewCarInput.getEditText().getInputType();  // backup the input type
          viewCarInput.getEditText().setInputType(InputType.TYPE_NULL); // disable soft input
          if(keyboardView.getVisibility() != View.VISIBLE){
            // A new KeyboardUtil is built each time the keyboard is shown, tied to keyboardView
            // and this EditText.
            KeyboardUtil keyboardUtil = new KeyboardUtil(getActivity(), keyboardView, viewCarInput.getEditText());
            keyboardUtil.showKeyboard();
          }
          viewCarInput.getEditText().setInputType(inType); // restore input type
        }
        // Runs for every touch event, not only finger up, keeping the caret at the end so typed
        // keys append. Returning false lets the EditText still handle the touch and take focus.
        viewCarInput.getEditText().setSelection(viewCarInput.getEditText().getText().toString().length());
        return false;
      }
    });
    viewCarInput.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus hides the custom keyboard. Gaining focus hides any system soft keyboard
        // still open for the focused view's window.
        if(!hasFocus){
          keyboardView.setVisibility(View.GONE);
        }else{
          View view = getCurrentFocus();
          if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
          }
        }
      }
    });
    // When no user is stored, the field is left empty.
    UserPoJo member = GlobalData.getInstance().getUser();
    if (member != null) {
      viewCarInput.getEditText().setText(member.getCarNo());
    }
  }
  @Override
  protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
    return null;
  }



  @Override
  protected boolean isStatusBarTranslucent() {
    return false;
  }

  @Override
  public void showBindResult(boolean isSuccess, String message, String pojo) {
    onStart2();
    if(!isSuccess) {
      onError2(message);
      return;
    }
    UserPoJo pojo1 = GlobalData.getInstance().getUser();
    if(pojo1 != null) {
      EventBus.getDefault().post(pojo1);
    }

    onBackPressed();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // While the custom keyboard is visible, Back only hides it and consumes the key. A second Back
    // then goes to the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK && keyboardView.getVisibility() == View.VISIBLE){
      keyboardView.setVisibility(View.GONE);
      return true;
    }else {
      return super.onKeyDown(keyCode, event);
    }

  }

  @OnClick(R.id.tv_confirm)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_confirm:
        // a complete plate number has 7 or 8 characters
        if (TextUtils.isEmpty(viewCarInput.getEditContent()) || (viewCarInput.getEditContent().length()!= 7 && viewCarInput.getEditContent().length()!= 8)) {
          showToastMessage("\u8bf7\u8f93\u5165\u5b8c\u6574\u8f66\u724c\u53f7");
          return;
        }
        // Loading shown here is dismissed in showBindResult on success or failure, or after the
        // one-second delay in requestData.
        onFinish();
        // The same text that passed the length check is sent.
        presenter.bindCar(viewCarInput.getEditContent());
        break;
    }
  }
}
