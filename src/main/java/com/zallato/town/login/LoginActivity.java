/*
 * Hosts the login screen. Setup puts a LoginFragment into the container, starts a version check
 * through VersionPresenter and hides the environment label. The presenter reports back through
 * onSuccess, which passes the result to a VersionUpdater whose isActive override returns false.
 * Views are bound with ButterKnife after the base onCreate, and clicks on the environment label
 * reach onViewClicked.
 */
package com.zallato.town.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallato.town.R;
import com.zallato.town.login.login.LoginFragment;
import com.zallato.town.pub.base.BaseActivity;
import com.zallato.updatelib.bean.IVersionCheckRst;
import com.zallato.updatelib.version.VersionPresenter;
import com.zallato.updatelib.version.VersionView;
import com.zallato.updatelib.version.VersionUpdater;

public class LoginActivity extends BaseActivity<VersionPresenter> implements VersionView {

    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    @BindView(R.id.tv_environment)
    TextView tvEnvironment;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK for a non-activity context such as an application context,
     * because Android refuses to start an activity from outside an activity without a new task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    private void showLoginFragment() {
        // replace removes any fragment already in the container, so repeated calls leave a single
        // LoginFragment. commitAllowingStateLoss avoids the exception that commit throws once the
        // activity state has been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_container, new LoginFragment())
                .commitAllowingStateLoss();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        showLoginFragment();
        presenter.requestVersion(false);

        tvEnvironment.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(boolean hasNewVersion, boolean force, IVersionCheckRst versionCheckRst, String updateTips) {
        // A new updater is built for each result, and the four values are forwarded unchanged.
        new VersionUpdater(this) {
            @Override
            public boolean isActive() {
                return false;
            }
        }.onSuccess(hasNewVersion, force, versionCheckRst, updateTips);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected VersionPresenter createPresenter() {
        return new VersionPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean shouldIgnoreLogout() {
        return true;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    @OnClick(R.id.tv_environment)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The label is hidden in initData and this case takes no action, so clicks here have
            // no effect.
            case R.id.tv_environment:
                break;
        }
    }
}
