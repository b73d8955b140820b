/*
 * Routes the user on from SplashActivity, which may pass an advert. A user counts as logged in
 * only when GlobalData holds both a user and a non-empty token. Logged-in users go to
 * BannerActivity when an advert was passed and to BusinessUtil.openMainOrLogin otherwise; everyone
 * else goes to LoginActivity. Every branch finishes the activity. The SplashView callbacks merge
 * fetched user info into GlobalData and store the first advert that has files under
 * SP_SPLASH_ADVERT.
 */
package com.zallato.town.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.R;
import com.zallato.town.login.LoginActivity;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.cynetix.baselib.util.PrefsUtil;

import java.util.List;

/****************************
 * 正式闪屏页
 *
 ****************************/

public class RealSplashActivity extends BaseLoadRefreshActivity<SplashPresenter> implements SplashView {
    /**
     * Advert from the starting intent; it stays null when no extra was passed.
     */
    private AdvertPoJo advert;

    private void hideSystemUi() {
        // IMMERSIVE_STICKY keeps the status and navigation bars hidden and lets a swipe show them
        // only briefly.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN); // hide status bar
    }

    public static void start(Context context, AdvertPoJo advertPoJo) {
        Intent intent = new Intent(context, RealSplashActivity.class);
        if (!(context instanceof Activity)) {// 若context不是Activity的子类，给Intent添加flag
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The advert travels as a Serializable extra under the key that initData reads back; a
        // null advert comes back as null.
        intent.putExtra("advertPoJo", advertPoJo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            advert = (AdvertPoJo) getIntent().getSerializableExtra("advertPoJo"); // SplashActivity传过来的广告
        }

        // 通过UserPoJo和token判断用户是否已经登录
        UserPoJo user = GlobalData.getInstance().getUser();
        String token = GlobalData.getInstance().getToken();

        if (user != null && !TextUtils.isEmpty(token)) {
            if (advert != null) {//若启动页广告不为空，显示广告页
                BannerActivity.start(getActivity(), advert);
            } else {
                BusinessUtil.openMainOrLogin(getActivity(), false);// 正常页跳转，不给传广告过去
            }
            // Finishing removes this screen from the back stack, so Back does not return to it.
            finish();
        } else {
            LoginActivity.start(getActivity());
            finish();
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

    /**
     * No list is used here, so this and the list hooks below do nothing.
     */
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
        // A null result leaves the stored user unchanged.
        if (userPoJo != null) {
            UserPoJo localUser = GlobalData.getInstance().getUser();
            if (localUser != null) {
                try {
                    // Fetched fields are copied onto the existing user object; if copying throws,
                    // the error is only printed and the local user is stored as it was.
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
        // Only the first advert is cached, and only when it has at least one file; a null or empty
        // list, or a first advert without files, clears the cached entry. The isSuccess flag is
        // not consulted here.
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //隐藏导航栏
        hideSystemUi();

        // Window flags are applied before super.onCreate builds the screen.
        super.onCreate(savedInstanceState);
    }
}
