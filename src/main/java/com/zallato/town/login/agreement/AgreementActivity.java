/*
 * Shows an agreement screen whose toolbar title comes from the intent extra "title", which start
 * sets. The screen has no presenter and a non-translucent white status bar.
 */
package com.zallato.town.login.agreement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zallato.town.R;
import com.zallato.town.pub.base.BaseActivity;
import com.cynetix.core.base.presenter.BasePresenter;

public class AgreementActivity extends BaseActivity {

    private String title;

    public static void start(Context context, String title){
        Intent intent = new Intent(context, AgreementActivity.class);

        // Non-activity contexts need FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("title", title);

        context.startActivity(intent);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Without extras, title stays null and the toolbar is given null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            title = getIntent().getStringExtra("title");
        }

        setToolbarTitle(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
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
