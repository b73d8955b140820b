/*
 * Shows a cached splash advert full screen with a skip label that counts down, then hands off to
 * BusinessUtil.openMainOrLogin and finishes. initData reads the advert from the intent, loads the
 * image of its first file and starts a BannerHandler that calls updateCountdown once per second.
 * The handler holds the activity only weakly, and its queue is cleared in onDestroy. Tapping the
 * image opens the advert's link through BusinessUtil.handleDeepLink, while tapping the skip label
 * leaves at once.
 */
package com.zallato.town.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallato.town.R;
import com.zallato.town.pub.base.BaseActivity;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.core.base.presenter.BasePresenter;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

/****************************
 * 闪屏广告
 *
 ****************************/

public class BannerActivity extends BaseActivity {

    /**
     * Starting value of the countdown; with 3 the label shows 3, 2 and 1 before the screen leaves.
     */
    public static final int COUNTDOWN_SECONDS = 3;

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    private BannerHandler handler;
    private int countdown;
    private AdvertPoJo advert;

    public static void start(Context context, AdvertPoJo advertPoJo) {
        Intent intent = new Intent(context, BannerActivity.class);
        // Android rejects starting an activity from a non-Activity context unless NEW_TASK is set.
        if (!(context instanceof Activity)) {// 若context不是Activity的子类，给Intent添加flag
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("advertPoJo", advertPoJo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            advert = (AdvertPoJo) getIntent().getSerializableExtra("advertPoJo"); // 原始页跳转，传过来的广告
        }
        countdown = COUNTDOWN_SECONDS;
        // With no advert there is nothing to show, so the screen goes straight on and skips the
        // countdown.
        if (advert == null) {
            BusinessUtil.openMainOrLogin(getActivity(), false);
            finish();
            return;
        }

        ImageLoader.loadDefault(getActivity(), advert.getFiles().get(0).getImageUrl(), ivImg);
        // The first tick runs immediately, showing 3 and leaving countdown at 2; the handler then
        // ticks every 1000 ms.
        updateCountdown();
        handler = new BannerHandler(this);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void updateCountdown() {
        tvSkip.setText(String.format("%ss后跳过", countdown));

        // The value is decremented after it is shown, so ticks show 3, 2 and 1 at about 0 s, 1 s
        // and 2 s, and the last tick reaches 0 and leaves the screen.
        countdown--;
        if (countdown <= 0) {
            BusinessUtil.openMainOrLogin(getActivity(), false);
            finish();
        }
    }

    /**
     * Static nested class with a weak reference, so queued delayed messages do not keep a finished
     * activity reachable.
     */
    private static class BannerHandler extends Handler {
        private WeakReference<BannerActivity> activityRef;

        private BannerHandler(BannerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);

            // Each handled message schedules the next one while the activity is still reachable;
            // the chain stops only when the reference is cleared or onDestroy removes pending
            // messages.
            if (activityRef.get() != null) {
                activityRef.get().updateCountdown();
                this.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }

    /**
     * Window title and fullscreen are set before super.onCreate because requestWindowFeature must
     * be called before any content is added.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //无title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removes the pending tick so no update runs against a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_img, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                BusinessUtil.handleDeepLink(getActivity(), advert.getLinkUrl());
                break;
            case R.id.tv_skip:
                BusinessUtil.openMainOrLogin(getActivity(), false);
                finish();
                break;
            default:
                break;
        }
    }
}
