/*
 * Screen for adding one companion to a group: the user picks one of two selectable options, types
 * a name and saves. Saving checks both inputs, disables the save button and calls the presenter,
 * whose result comes back through showSaveResult. On success the screen returns RESULT_OK to its
 * caller and closes; on failure it re-enables the button and shows the message. The group id
 * arrives as an intent extra set by launch.
 */
package com.zallato.town.module.home.assemble.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

public class AssembleAddActivity extends BaseLoadRefreshActivity<AssembleAddPresenter> implements AssembleAddView {

  @BindView(R.id.common_view_status_bar)
  View commonViewStatusBar;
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
  @BindView(R.id.iv_children)
  ImageView ivChildren;
  @BindView(R.id.ll_children)
  LinearLayout llChildren;
  @BindView(R.id.iv_olden)
  ImageView ivOlden;
  @BindView(R.id.ll_olden)
  LinearLayout llOlden;
  @BindView(R.id.et_name)
  EditText etName;
  @BindView(R.id.sv_container)
  NestedScrollView svContainer;
  @BindView(R.id.tv_save)
  TextView tvSave;

  /**
   * Read from the intent in initViews; it stays null when the activity starts without extras, and
   * is passed to the presenter as it is.
   */
  private String groupId;

  @Override
  public void showSaveResult(boolean success, String msg) {
    // Called on both outcomes, pairing with the onFinish call made just before the request was
    // sent.
    onStart2();
    if (!success) {
      // Re-enabled only on failure so the user can retry; on success the screen closes instead.
      tvSave.setEnabled(true);
      onError2(msg);
      return;
    }
    // Lets a caller that used launch see, under request code 100, that a member was added.
    setResult(RESULT_OK);
    finish();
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
  protected int getStatusBarColor() {
    return R.color.color_f9;
  }

  @Override
  protected void requestData(String title, int page) {
  }

  @Override
  protected void initData(@Nullable Bundle savedInstanceState) {
    setToolbarTitle("同游人");
  }

  @Override
  protected boolean shouldLoadOnCreate() {
    // Nothing is requested on creation; this screen sends data only when save is pressed.
    return false;
  }

  @Override
  protected AssembleAddPresenter createPresenter() {
    return new AssembleAddPresenter();
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    // Both null checks let the screen open without extras, in which case groupId stays null.
    if (getIntent() != null && getIntent().getExtras() != null) {
      groupId = getIntent().getStringExtra("groupId");
    }
    super.initViews(savedInstanceState);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding runs after super.onCreate; the bound ids must be in the view hierarchy by then, or
    // binding throws.
    ButterKnife.bind(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_assemble_add;
  }

  @OnClick({R.id.ll_children, R.id.ll_olden, R.id.tv_save})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_children:
        // Selection is exclusive: choosing one row deselects the other, and neither is selected
        // until the user taps one.
        ivChildren.setSelected(true);
        ivOlden.setSelected(false);
        break;
      case R.id.ll_olden:
        ivChildren.setSelected(false);
        ivOlden.setSelected(true);
        break;
      case R.id.tv_save:
        // For example, tapping save as soon as the screen opens lands here, because neither image
        // starts selected.
        if (!ivChildren.isSelected() && !ivOlden.isSelected()) {
          showToastMessage("请选择儿童还是老年人");
          return;
        }
        // Trimmed, so a name made only of spaces counts as empty.
        String realName = etName.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
          showToastMessage("请填写同游人姓名");
          return;
        }
        // Disabled before sending to block a second tap; the presenter also ignores calls while a
        // request is in flight.
        tvSave.setEnabled(false);
        onFinish();
        // The children row maps to "2"; otherwise, which after the check above means the other
        // row, the value is "3".
        presenter.addMember(groupId, ivChildren.isSelected() ? "2" : "3", realName);
        break;
    }
  }

  public static void launch(Activity activity, String groupId) {
    Intent intent = new Intent(activity, AssembleAddActivity.class);
    intent.putExtra("groupId", groupId);
    // Request code 100 lets the caller recognise this screen's result.
    activity.startActivityForResult(intent, 100);
  }
}
