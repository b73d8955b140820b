/*
 * Serves as the launcher entry screen. On first run it shows a consent dialog; only after the user
 * agrees does it store a flag, initialise SDKs through TownApplication and call launchNextScreen,
 * while later launches with the flag set go straight there. launchNextScreen switches which
 * launcher alias is enabled by calendar date and asks SplashPresenter to refresh the advert and
 * user info. It then reads the cached advert from SP_SPLASH_ADVERT and forwards to
 * RealSplashActivity, preloading the advert image first when one exists. The SplashView callbacks
 * write their results into GlobalData and into the advert cache for the next launch.
 */
package com.zallato.town.splash;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.R;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.pub.TownApplication;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.constant.Constants;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;
import com.zallato.town.pub.util.DateUtil;
import com.zallato.town.pub.util.GlobalData;
import com.cynetix.baselib.util.PrefsUtil;

import java.util.Date;
import java.util.List;

public class SplashActivity extends BaseLoadRefreshActivity<SplashPresenter> implements SplashView {
    /**
     * Month-day boundaries in MM-dd form, paired by index with ACTIVITY_ALIASES; zero padding
     * makes plain string comparison follow calendar order.
     */
    private static final String[] SPLASH_DATES = {"03-17", "04-22", "05-27", "06-12"};
    /**
     * Component names relative to the package name; exactly one of them is enabled when a date
     * range matches.
     */
    private static final String[] ACTIVITY_ALIASES = {".logo2", ".logo3", ".logo4", ".splash.SplashActivity"};

    /**
     * Held so the dialog's buttons can dismiss it.
     */
    private AlertDialog privacyDialog;

    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN); // hide status bar
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Everything else waits for consent, so launchNextScreen is reached only through the
        // dialog path.
        showPrivacyDialog();
    }

    private void launchNextScreen() {
        // 按日期切换桌面logo
        PackageManager pm = getPackageManager();
        String date = DateUtil.formatDateWith(new Date(), "MM-dd");
        // Picks the i where SPLASH_DATES[i] < date <= SPLASH_DATES[i+1], or i = 3 for dates after
        // the last boundary. "05-01" gives i = 1 and enables .logo3, and "07-01" enables
        // .splash.SplashActivity. Dates up to and including "03-17" match no range, so the
        // component states are left as they are.
        for (int i = 0; i < SPLASH_DATES.length; i++) {
            if (date.compareTo(SPLASH_DATES[i]) > 0
                    && (i == SPLASH_DATES.length - 1 || date.compareTo(SPLASH_DATES[i + 1]) <= 0)) {
                for (int j = 0; j < ACTIVITY_ALIASES.length; j++) {
                    if (j == i) {
                        // The matching alias is enabled and every other one disabled;
                        // DONT_KILL_APP keeps the running process alive while the launcher entry
                        // changes.
                        pm.setComponentEnabledSetting(
                                new ComponentName(this, getPackageName() + ACTIVITY_ALIASES[j]),
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP);
                    } else {
                        pm.setComponentEnabledSetting(
                                new ComponentName(this, getPackageName() + ACTIVITY_ALIASES[j]),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP);
                    }
                }
                break;
            }
        }

        // 已登录时刷新启动页广告
        if (GlobalData.getInstance().getUser() != null) {
            // The advert refresh is requested only when a user is stored; its result updates the
            // cache for a later launch, not this one.
            presenter.loadAdvert();
        }

        // 获取用户信息
        presenter.loadUserInfo(null, false);

        // 读取缓存的启动页广告并加载图片
        AdvertPoJo advertPoJo = PrefsUtil.getPermanentObject(getActivity(), "SP_SPLASH_ADVERT", AdvertPoJo.class);
        // Without a cached advert that has at least one file, RealSplashActivity starts at once
        // and receives the cached object or null.
        if (advertPoJo == null || advertPoJo.getFiles() == null || advertPoJo.getFiles().size() <= 0) {
            RealSplashActivity.start(getActivity(), advertPoJo);// 无缓存的广告图片，直接跳转RealSplashActivity
            finish();
        } else {
            String url = advertPoJo.getFiles().get(0).getImageUrl();// 保存的广告
            // The image is only preloaded into Glide's caches, not displayed here. Both listener
            // callbacks forward the cached advert, so the screen leaves whether the download
            // succeeds or fails.
            Glide.with(this)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            RealSplashActivity.start(getActivity(), advertPoJo);// 图片加载成功，直接跳转RealSplashActivity
                            finish();

                            // Returning false lets Glide finish its normal handling of the result.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            RealSplashActivity.start(getActivity(), advertPoJo);// 图片加载失败，同样跳转RealSplashActivity
                            finish();

                            return false;
                        }
                    })
                    .preload();
        }
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    protected void requestData(final String search, final int page) {

    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return null;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onUserInfoLoaded(boolean isSuccess, String msg, UserPoJo userPoJo) {
        if (userPoJo != null) {
            UserPoJo localUser = GlobalData.getInstance().getUser();
            if (localUser != null) {
                try {
                    localUser.copyProperties(userPoJo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                GlobalData.getInstance().setUser(localUser);// 存储UserPoJo

            } else {
                GlobalData.getInstance().setUser(userPoJo);// 存储UserPoJo
            }
        }
    }

    @Override
    public void onAdvertLoaded(boolean isSuccess, String msg, List<AdvertPoJo> advertPoJoList) {
        // A failed request leaves the previously cached advert in place.
        if (!isSuccess) {
            return;
        }

        // The first advert is stored only when it has files; otherwise the cached entry is
        // cleared.
        if (advertPoJoList != null && advertPoJoList.size() > 0) {
            if (advertPoJoList.get(0).getFiles() != null && advertPoJoList.get(0).getFiles().size() > 0) {
                PrefsUtil.putPermanentObject(getActivity(), "SP_SPLASH_ADVERT", advertPoJoList.get(0));
            } else {
                PrefsUtil.putPermanentObject(getActivity(), "SP_SPLASH_ADVERT", null);
            }
        } else {
            PrefsUtil.putPermanentObject(getActivity(), "SP_SPLASH_ADVERT", null);
        }
    }

    /**
     * Fullscreen and hidden system bars are applied before super.onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //隐藏导航栏
        hideSystemUi();

        super.onCreate(savedInstanceState);
    }

    /**
     * Shows the consent dialog with two tappable document titles, or continues straight on when
     * the agreement flag is already stored.
     */
    private void showPrivacyDialog() {
        // 已经同意隐私协议
        if(PrefsUtil.getPermanentBoolean(getActivity(), "sstown_showPrivateDialog")){
            // 进入下一页
            launchNextScreen();
            return;
        }
        // 创建一个 SpannableStringBuilder 对象
        SpannableStringBuilder msgBuilder = new SpannableStringBuilder("请您务必审慎阅读，充分理解“示例乐园用户服务协议”和隐私政策“各条款，包括但不限于内容分享、定位等服务，我们需要手机你的设备信息、你的位置等信息。你有权拒绝或取消授权，我们会采用业界先进的安全措施保护您的信息安全；您可阅读《示例乐园会员服务协议》和《隐私政策》了解详细信息。如您同意请点击“同意”按钮接受我们的服务");

        // 创建一个自定义的 ForegroundColorSpan
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#5584FF")); // 蓝色 #5584FF

        // 设置文字样式：会员协议
        String memberProtocol = "《示例乐园会员服务协议》";
        // indexOf locates the title inside the message, so each title must appear in the message
        // text exactly as written; otherwise the start index is -1 and setSpan receives an invalid
        // range.
        int startIndex1 = msgBuilder.toString().indexOf(memberProtocol);
        int endIndex1 = startIndex1 + memberProtocol.length();
        msgBuilder.setSpan(blueSpan, startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // One pixel size, taken from the sp_13 dimension, is shared by both titles.
        int size = getActivity().getResources().getDimensionPixelSize(R.dimen.sp_13);
        msgBuilder.setSpan(new AbsoluteSizeSpan(size), startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 添加点击事件
        msgBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 处理点击事件的逻辑
                // 当用户点击了特定文字时，会触发这里的代码
                WebActivity.startWebUrl(getActivity(), Constants.MEMBER_SERVICE_URL, "");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // 移除下划线
            }
        }, startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置文字样式：隐私政策
        String privateProtocol = "《隐私政策》";
        int startIndex2 = msgBuilder.toString().indexOf(privateProtocol);
        int endIndex2 = startIndex2 + privateProtocol.length();
        // A fresh ForegroundColorSpan is needed because setting an already attached span object
        // again only moves it to the new range.
        msgBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5584FF")), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msgBuilder.setSpan(new AbsoluteSizeSpan(size), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 添加点击事件
        msgBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 处理点击事件的逻辑
                // 当用户点击了特定文字时，会触发这里的代码
                WebActivity.startWebUrl(getActivity(), "https://h5.example/protocol/PrivateProtocolAgreement_V2.0.html", "");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // 移除下划线
            }
        }, startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 创建dialog
        View view = getLayoutInflater().inflate(R.layout.dialog_app_private, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpans; without it the
        // titles would not react.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(msgBuilder);
        TextView tv_refuse = view.findViewById(R.id.tv_refuse);
        TextView tv_agree = view.findViewById(R.id.tv_agree);
        // Refusal stores nothing, so the dialog appears again on the next launch.
        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (privacyDialog != null) {
                    privacyDialog.dismiss();
                }
                finish();
            }
        });
        // The flag is written before SDK initialisation and navigation, so later launches skip the
        // dialog and go straight to launchNextScreen.
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 标记同意
                PrefsUtil.putPermanentBoolean(getActivity(), "sstown_showPrivateDialog", true);
                if (privacyDialog != null) {
                    privacyDialog.dismiss();
                }
                // 初始化sdk
                ((TownApplication) getApplication()).initSdks();
                // 进入下一页
                launchNextScreen();
            }
        });
        privacyDialog = new AlertDialog.Builder(getActivity()).setView(view)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back refuses, as the refuse button does: nothing is stored.
                        finish();
                    }
                }).create();
        // Outside taps do not dismiss the dialog; Back still cancels it and finishes the activity.
        privacyDialog.setCanceledOnTouchOutside(false);
        privacyDialog.show();
        if (privacyDialog.getWindow() != null) {
            // Removing the window background leaves only the inflated layout's own background
            // visible.
            privacyDialog.getWindow().setBackgroundDrawable(null);
        }
    }
}
