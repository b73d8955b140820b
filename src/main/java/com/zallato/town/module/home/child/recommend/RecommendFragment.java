/*
 * Shows a two-column staggered grid inside the shared load-and-refresh fragment. requestData
 * ignores action and currPage; one second after it is called, it replaces the adapter contents
 * with ten entries whose item type is 0. The type argument from newInstance is read into a field
 * in onAttach.
 */
package com.zallato.town.module.home.child.recommend;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.R;
import com.zallato.town.pub.base.BaseLoadRefreshFragment;
import com.zallato.town.pub.widget.StaggeredDividerItemDecoration;

public class RecommendFragment extends BaseLoadRefreshFragment<RecommendPresenter> implements RecommendView {

    private int type;

    /**
     * type is passed through the fragment arguments rather than a constructor, so it can be read
     * back in onAttach.
     */
    public static RecommendFragment newInstance(int type) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RecommendPresenter createPresenter() {
        return null;
    }

    @Override
    protected void requestData(final String action, final int currPage) {
        // Handler() with no arguments posts to the looper of the thread that calls requestData,
        // and the runnable runs after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onStart2();

                stopRefresh();
                // The list is cleared and the adapter is notified before new entries are added.
                // Each later addData call then reports its own insertion.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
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
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the "type" key is missing, getInt returns 0.
            type = bundle.getInt("type");
        }
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, ?> createAdapter() {
        return null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_list;
    }

    @Override
    public void initView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps items in their columns and does not move them to fill gaps that
        // open while scrolling.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getHostActivity(), 10.0F, 2));
        recyclerView.setAdapter(adapter);
    }
}
