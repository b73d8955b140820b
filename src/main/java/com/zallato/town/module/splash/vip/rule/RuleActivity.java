/*
 * Opens a screen whose toolbar shows a caller-supplied title. startWithTitle puts the title into
 * the "title" extra, and initData reads it back and applies it.
 */
package com.zallato.town.module.splash.vip.rule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zallato.town.R;
import com.zallato.town.pub.base.BaseActivity;
import com.cynetix.core.base.presenter.BasePresenter;

public class RuleActivity extends BaseActivity{

    private String title;

    public static void startWithTitle(Context context, String title){
        Intent intent = new Intent(context, RuleActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("title",title);
        context.startActivity(intent);
    }
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        // Without extras, title stays null and that null is passed to setToolbarTitle.
        if (getIntent() != null && getIntent().getExtras() != null) {
            title = getIntent().getStringExtra("title");
        }


        setToolbarTitle(title);

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because this screen requests nothing.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchage_rule;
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
