/*
 * Shows the user's 松子币 page: a scrolling header with the balance and entry rows above a two-column
 * grid of shop items, with the toolbar tinted as the page scrolls. The base refresh activity
 * supplies the list and refresh hooks, and createAdapter feeds it a SongziShopAdapter. initData
 * wires the grid, the scroll listener and item clicks, and requestData fills the grid one second
 * later through the handler that onDestroy clears.
 */
package com.zallato.town.module.vip.songzi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.R;
import com.zallato.town.module.vip.songzi.detail.SongziDetailActivity;
import com.zallato.town.module.vip.songzi.exchange.MySongziExchangeActivity;
import com.zallato.town.pub.adapter.SongziShopAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.cynetix.baselib.util.ResUtil;
import com.cynetix.baselib.util.Utils;
import com.cynetix.core.base.presenter.BasePresenter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 我的松子币
 */
public class MySongziActivity extends BaseLoadRefreshActivity {
    /**
     * Read from the "type" extra; stays 0 when the intent has no extras and becomes -1 when extras
     * exist but lack the key.
     */
    private int type;
    /**
     * Built with the creating thread's looper, so runnables posted from requestData run on the UI
     * thread.
     */
    private final Handler handler = new Handler();

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.ll_signIn)
    LinearLayout llSignIn;
    @BindView(R.id.ll_my_exchange)
    LinearLayout llMyExchange;
    @BindView(R.id.view_scroll)
    NestedScrollView viewScroll;

    /**
     * 启动本页
     */
    public static void open(Context context, int type) {
        Intent intent = new Intent(context, MySongziActivity.class);
        intent.putExtra("type", type);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new SongziShopAdapter(null, getActivity());
    }

    @Override
    protected void requestData(String search, int page) {
        // The fill runs 1000 ms after the request, so the refresh indicator shows for about a
        // second.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onStart2();
                stopRefresh();
                // Clearing first makes each refresh end with exactly ten rows: two refreshes still
                // leave 10 items, not 20.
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
        // Passing null removes every pending runnable, so a fill queued just before the page
        // closes never touches destroyed views.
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
        setToolbarTitle("我的松子币");

        //滚动监听，改变标题栏底色
        viewScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Recomputed on each scroll change from the theme color, the current vertical
                // offset and a 20 dp distance converted to pixels.
                setToolbarBackgroundColor(Utils.getAlphaColorByScroll(ResUtil.getColor(getActivity(), R.color.common_theme), scrollY,
                        Utils.dp2px(getActivity(), 20f)));
            }
        });

        // 表格布局
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // Two columns, so shop items sit two per row.
        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // With load-more off, the grid holds only the rows requestData puts in it.
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_songzi;
    }

    @OnClick({R.id.ll_detail, R.id.ll_my_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_detail:    // 松子币明细
                // Both target pages are launched with type 0.
                SongziDetailActivity.open(getActivity(), 0);
                break;

            case R.id.ll_my_exchange:   // 我的领券
                MySongziExchangeActivity.open(getActivity(), 0);
                break;
        }
    }
}
