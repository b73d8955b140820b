/*
 * Settings screen that shows the app version and the current cache size. Its rows open profile
 * info, the about page, a privacy description or account withdrawal, check for updates through
 * VersionPresenter, or clear the cache after a confirmation dialog. Views are bound in onCreate,
 * and the cache size is recomputed on every onResume. Clearing runs on a background pool thread.
 * The outcome is posted back to the main looper, where a toast is shown, the dialog is dismissed
 * and the size is refreshed.
 */
package com.zallato.town.module.mine.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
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
import com.zallato.town.module.mine.more.info.MineInfoActivity;
import com.zallato.town.pub.TownApplication;
import com.zallato.town.pub.base.BaseActivity;
import com.zallato.town.pub.dialog.TipDialog;
import com.zallato.updatelib.bean.IVersionCheckRst;
import com.zallato.updatelib.version.VersionCheckHandler;
import com.zallato.updatelib.version.VersionPresenter;
import com.zallato.updatelib.version.VersionView;
import com.cynetix.baselib.util.CacheDataManager;
import com.cynetix.baselib.util.LogUtil;
import com.cynetix.baselib.util.PrefsUtil;
import com.cynetix.baselib.util.Utils;
import com.cynetix.core.base.BaseApplication;
import com.cynetix.core.util.AppUtils;

public class MoreActivity extends BaseActivity<VersionPresenter> implements VersionView {

  private int pageType;
  /**
   * These view fields are filled by MoreActivity_ViewBinding when ButterKnife.bind runs and are
   * set back to null by its unbind.
   */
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
  @BindView(R.id.fl_mine_info)
  FrameLayout flMineInfo;
  @BindView(R.id.fl_about)
  FrameLayout flAbout;
  @BindView(R.id.fl_version)
  FrameLayout flVersion;
  @BindView(R.id.tv_login_out)
  TextView tvLoginOut;
  @BindView(R.id.tv_version)
  TextView tvVersion;
  @BindView(R.id.tv_cache)
  TextView tvCache;
  @BindView(R.id.fl_cache)
  FrameLayout flCache;

  /**
   * FLAG_ACTIVITY_NEW_TASK is added only when the caller is not an Activity, since Android needs a
   * new task to start an activity from any other context.
   */
  public static void start(Context context, int pageType) {
    Intent intent = new Intent(context, MoreActivity.class);
    intent.putExtra("type", pageType);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // bind looks the views up in the window, so it runs after super.onCreate; until it returns,
    // every @BindView field is null.
    ButterKnife.bind(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Recomputing here, rather than once, keeps the shown size current after returning from other
    // screens and after a clear.
    refreshCacheSize();
  }

  @Override
  protected void initData(@Nullable Bundle savedInstanceState) {
    // getIntExtra gives -1 when "type" is missing; with no extras at all, pageType stays 0.
    if (getIntent() != null && getIntent().getExtras() != null) {
      pageType = getIntent().getIntExtra("type", -1);
    }
    setToolbarTitle("更多");
    tvVersion.setText(AppUtils.getVersionName());
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_more;
  }

  /**
   * 展示确认清除缓存对话框
   */
  private void showClearCacheDialog() {
    // The dialog is created on the first tap at 80% of the screen width and reused afterwards; its
    // title and tip text are set again before every show.
    if (clearCacheDialog == null) {
      clearCacheDialog = new TipDialog(this, Utils.getScreenWidthByRatio(this, 0.8F), 0);
      clearCacheDialog.setConfirmListener(new View.OnClickListener() {
        /**
         * 点击确认按钮开始清除
         */
        @Override
        public void onClick(View view) {
          // Clearing touches storage, so it runs on AsyncTask's shared pool instead of the main
          // thread; the dialog stays open until a posted result dismisses it.
          AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
              try {
                // The default preferences are emptied as well as the cache files; apply commits
                // the edit asynchronously.
                PrefsUtil.getDefaultPrefs(BaseApplication.getInstance()).edit().clear().apply();
                CacheDataManager.clearAllCache(BaseApplication.getInstance());
                // The toast, TextView and dialog must be touched on the main thread, so the result
                // is posted to a Handler on the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                  @Override
                  public void run() {
                    showToastMessage("清除缓存成功");
                    refreshCacheSize();
                    // The guard covers the dialog having been closed already, for example by
                    // Cancel while clearing was still running.
                    if (clearCacheDialog != null && clearCacheDialog.isShowing()) {
                      clearCacheDialog.dismiss();
                    }

                  }
                });
              } catch (Exception e) {
                // An exception from either step lands here, so the preferences may already be
                // cleared when the file step fails.
                LogUtil.logErrorWithTag(className, 3, "TipDialog run error:" + e);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                  @Override
                  public void run() {
                    showToastMessage("清除缓存失败");
                    if (clearCacheDialog != null && clearCacheDialog.isShowing()) {
                      clearCacheDialog.dismiss();
                    }
                  }
                });
              }
            }
          });

        }
      });
      clearCacheDialog.setCancelListener(new View.OnClickListener() {
        /**
         * 点击取消
         */
        @Override
        public void onClick(View view) {
          if (clearCacheDialog != null && clearCacheDialog.isShowing()) {
            clearCacheDialog.dismiss();
          }
        }
      });
    }
    clearCacheDialog.setTitleText("清除缓存");
    clearCacheDialog.setTipText("请确认是否清除缓存？");
    clearCacheDialog.show();
  }

  /**
   * 刷新缓存内容
   */
  private void refreshCacheSize() {
    try {
      String cacheSize = CacheDataManager.getTotalCacheSize(BaseApplication.getInstance());
      // Shortens the unit. For example, if the size comes back as "512.0Byte", upper-casing gives
      // "512.0BYTE" and the replace gives "512.0B"; strings without BYTE are shown exactly as
      // returned.
      if (cacheSize.toUpperCase().contains("BYTE")) {
        tvCache.setText(cacheSize.toUpperCase().replace("BYTE", "B"));
      } else {
        tvCache.setText(cacheSize);
      }
    } catch (Exception e) {
      // On failure the previous text stays in tvCache.
      LogUtil.logErrorWithTag(className, 3, "onResume error:" + e);
      e.printStackTrace();
    }
  }

  /**
   * Null until the cache row is first tapped; showClearCacheDialog creates it lazily.
   */
  private TipDialog clearCacheDialog;

  @Override
  protected VersionPresenter createPresenter() {
    return new VersionPresenter<>();
  }

  /**
   * 处理版本检查结果
   */
  @Override
  public void onSuccess(boolean isForceCheck, boolean isDownloadVersion, IVersionCheckRst version, String resultMessage) {
    // The result is handed to VersionCheckHandler with this activity, so the handler decides what
    // to show for the version found.
    new VersionCheckHandler(this) {
      @Override
      public boolean isActive() {
        return true;
      }
    }.onSuccess(isForceCheck, isDownloadVersion, version, resultMessage);
  }

  @OnClick({R.id.fl_mine_info, R.id.fl_version, R.id.tv_login_out, R.id.cl_private_hint, R.id.fl_about, R.id.fl_cache, R.id.fl_draw_down})
  public void onViewClicked(View view) {
    // Each case id must also be listed in @OnClick, or the click never reaches this switch.
    switch (view.getId()) {
      case R.id.fl_mine_info:
        MineInfoActivity.start(getActivity(), 0);
        break;
      case R.id.fl_about:
        AboutTownActivity.start(getActivity(), 0);
        break;
      case R.id.tv_login_out:
        TownApplication.getInstance2().initThirdParty();
        break;
      case R.id.fl_version:
        presenter.requestVersion(false);
        break;
      case R.id.cl_private_hint:
        WebActivity.startWebUrl(getActivity(), "https://h5.maple-park.example/h5/Protocol/PrivateProtocolAgreementDesc_V2.0.html", "");
        break;
      case R.id.fl_cache:
        showClearCacheDialog();
        break;
      case R.id.fl_draw_down:
        WithdrawActivity.start(getActivity(), "申请注销账户");
        break;
    }
  }

  @Override
  protected boolean isStatusBarTranslucent() {
    return false;
  }

  @Override
  protected int getStatusBarColor() {
    return R.color.common_all_white;
  }
}
