/*
 * Shows the 我的领券 list, titled 领券中心, in a single column with a copy button on each row. The base
 * refresh activity drives it: createAdapter supplies SongziExchangeAdapter, and initData sets up
 * the list and child-click listener. requestData refills ten rows one second later through the
 * handler that onDestroy clears. A tap on a row's tv_copy copies text and confirms with a toast.
 */
package com.zallato.town.module.vip.songzi.exchange;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.R;
import com.zallato.town.pub.adapter.SongziExchangeAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.cynetix.baselib.util.Utils;
import com.cynetix.core.base.presenter.BasePresenter;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * 我的领券
 */
public class MySongziExchangeActivity extends BaseLoadRefreshActivity {
    /**
     * From the "type" extra; 0 without extras, -1 if extras lack the key.
     */
    private int type;
    private final Handler handler = new Handler();

    /**
     * 启动本页
     */
    public static void open(Context context, int type) {
        Intent intent = new Intent(context, MySongziExchangeActivity.class);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new SongziExchangeAdapter(null, getActivity());
    }

    @Override
    protected void requestData(String search, int page) {
        // Posted 1000 ms ahead on the UI-thread handler, so rows appear about a second after each
        // refresh starts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onStart2();
                stopRefresh();
                // Clearing first keeps the count at ten after any number of refreshes.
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
    protected void initData(@Nullable Bundle savedInstanceState) {
        // 获取参数
        if (getIntent() != null && getIntent().getExtras() != null) {
            this.type = getIntent().getIntExtra("type", -1);
        }
        //标题
        setToolbarTitle("领券中心");

        // 列表布局
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setAdapter(adapter);

        // Child-view clicks arrive with the clicked view; only tv_copy is handled and every other
        // id is ignored.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_copy) {
                    // The same text is copied for every row, whatever the position. The toast
                    // shows only when copyToClipboard returns true; on false the tap gives no
                    // feedback.
                    if (Utils.copyToClipboard(getActivity(), "复制")) {
                        showToastMessage("复制成功");
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes every pending fill so none runs after the page is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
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
        return R.layout.layout_header_refresh_list2;
    }
}
