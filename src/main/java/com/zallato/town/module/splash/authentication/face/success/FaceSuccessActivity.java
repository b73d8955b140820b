/*
 * Shows a screen in the real-name verification flow whose one button, tv_save, sends the user on
 * to MainActivity through startWithUpdateCheck. It sits on the load-and-refresh activity base but
 * opts out of every loading hook: it has no list adapter, does not load on create and has an empty
 * requestData. The int extra "type" passed to start is kept in pageType, and ButterKnife binds the
 * button in onCreate so its clicks reach onViewClicked.
 */
package com.zallato.town.module.splash.authentication.face.success;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;

public class FaceSuccessActivity extends BaseLoadRefreshActivity<FaceSuccessPresenter> implements FaceSuccessView {

    @BindView(R.id.tv_save)
    TextView tvSave;

    private int pageType;

    /**
     * Starting an activity from a context that is not an Activity, such as the application
     * context, requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, FaceSuccessActivity.class);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("实名认证");
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return null;
    }

    @Override
    protected FaceSuccessPresenter createPresenter() {
        return new FaceSuccessPresenter();
    }

    /**
     * The screen has nothing to fetch, which is also why requestData below is empty.
     */
    @Override
    protected boolean shouldLoadOnCreate() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // pageType stays 0 when the intent has no extras, and becomes -1 when extras exist but
        // lack "type".
        if (getIntent() != null && getIntent().getExtras() != null) {
            pageType = getIntent().getIntExtra("type", -1);
        }
    }

    @Override
    protected void requestData(String search, int pageIndex) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_success;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_f9;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                MainActivity.startWithUpdateCheck(getActivity(), true);
                break;
        }
    }

}
