/*
 * Lists 松子币 detail rows in a single column under a header showing a total. The base refresh
 * activity calls createAdapter and initData. requestData refills the list with ten rows one second
 * later on a UI-thread handler, and onDestroy clears that handler. Views are bound with
 * ButterKnife right after super.onCreate.
 */
package com.zallato.town.module.vip.songzi.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.R;
import com.zallato.town.pub.adapter.SongziDetailAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.cynetix.core.base.presenter.BasePresenter;

/**
 * 松子币明细
 */
public class SongziDetailActivity extends BaseLoadRefreshActivity {
    /**
     * From the "type" extra; 0 without extras, -1 if extras lack the key.
     */
    private int type;
    private final Handler handler = new Handler();

    @BindView(R.id.tv_sum)
    TextView tvSum;

    /**
     * 启动本页
     */
    public static void open(Context context, int type) {
        Intent intent = new Intent(context, SongziDetailActivity.class);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new SongziDetailAdapter(null, getActivity());
    }

    @Override
    protected void requestData(String search, int page) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread one second after the request; the clear below keeps each
                // refresh at ten rows instead of an accumulating count.
                onStart2();
                stopRefresh();
                adapter.getData().clear();
                for (int i = 0; i < 10; i++) {
                    adapter.addData(new MultiItemEntity() {
                        @Override
                        public int getItemType() {
                            return 0;
                        }
                    });
                }
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        // Drops any fill still queued so it cannot run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // 获取参数
        if (getIntent() != null && getIntent().getExtras() != null) {
            this.type = getIntent().getIntExtra("type", -1);
        }
        //标题
        setToolbarTitle("松子币明细");

        // The header total is set to the fixed text 4500 on each initData call.
        tvSum.setText("4500");

        // 列表布局
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        // Reports false to the base class, opting out of a translucent status bar.
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_songzi_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window decor view, so super.onCreate must already have set the
        // content view.
        ButterKnife.bind(this);
    }

}
