/*
 * Shows the success screen after an exchange. launch() starts it with an int "type" extra, and
 * initData reads that extra back, sets the toolbar title and recolors the toolbar as the page
 * scrolls. onViewClicked handles taps on the copy label. The annotated fields are filled and the
 * click handler is wired by the matching _ViewBinding class.
 */
package com.zallato.town.module.vip.songzi.success;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallato.town.R;
import com.zallato.town.pub.base.BaseActivity;
import com.cynetix.baselib.util.ResUtil;
import com.cynetix.baselib.util.Utils;
import com.cynetix.core.base.presenter.BasePresenter;

/**
 * 松资兑换成功页面
 */
public class SongziExchangeSuccessActivity extends BaseActivity {

    @BindView(R.id.guideline_1)
    Guideline guideline1;
    @BindView(R.id.guideline_2)
    Guideline guideline2;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.view_scroll)
    NestedScrollView viewScroll;
    /**
     * Set from the intent in initData. It is -1 when the intent has extras but no "type" key, and
     * keeps its default 0 when there are no extras at all.
     */
    private int type;

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, SongziExchangeSuccessActivity.class);
        intent.putExtra("type", type);
        // Android rejects starting an activity from a non-Activity context, such as the
        // application, unless NEW_TASK is set, so the flag is added only in that case.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_songzi_exchange_success;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, so this page runs without one.
        return null;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            type = getIntent().getIntExtra("type", -1);
        }
        setToolbarTitle("兑换成功");
        // 标题栏背景色随滚动距离渐变
        viewScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Runs on every scroll change. It passes the theme color, the current scrollY and a
            // 20dp distance to getAlphaColorByScroll, so the toolbar color depends only on the
            // vertical offset.
            setToolbarBackgroundColor(Utils.getAlphaColorByScroll(ResUtil.getColor(getActivity(), R.color.common_theme), scrollY, Utils.dp2px(getActivity(), 20.0F)));
        });
    }

    @OnClick({R.id.tv_copy, R.id.btn_operation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // The toast appears only when the copy reports success; a false return ends the
                // click silently.
                if (!Utils.copyToClipboard(getActivity(), "复制")) return;
                showToastMessage("复制成功");
                break;
        }
    }
}
