/*
 * Shows a vertical list that snaps one page at a time, using TopicListAdapter inside the shared
 * load-and-refresh fragment. requestData calls onFinish at once, then after one second fills the
 * adapter with four entries of item type 1. Pull-to-refresh is turned off in initView, and
 * shouldLoadOnCreate answers true. The two @BindView fields are filled by
 * TopicHomeFragment_ViewBinding, but initView works on the inherited recyclerView field.
 */
package com.zallato.town.module.home.child.topic;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.pub.adapter.TopicListAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshFragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class TopicHomeFragment extends BaseLoadRefreshFragment<TopicHomePresenter> implements TopicHomeView {

    private int type;
    /**
     * Filled by TopicHomeFragment_ViewBinding and set to null again in unbind.
     */
    @BindView(R.id.common_recycler_view)
    RecyclerView commonRecyclerView;
    @BindView(R.id.common_layout_swipe_refresh)
    SmartRefreshLayout commonLayoutSwipeRefresh;

    public static TopicHomeFragment newInstance(int type) {
        TopicHomeFragment fragment = new TopicHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected TopicHomePresenter createPresenter() {
        return new TopicHomePresenter();
    }

    @Override
    protected void requestData(final String action, final int currPage) {
        // onFinish runs before the delayed fill, not after it.
        onFinish();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onStart2();
                adapter.getData().clear();
                // Entries go straight into the backing list, which sends no per-item
                // notifications, so the single notifyDataSetChanged after the loop is what makes
                // the list redraw.
                for (int i = 0; i < 4; i++) {
                    adapter.getData().add(new MultiItemEntity() {
                        @Override
                        public int getItemType() {
                            return 1;
                        }
                    });
                }
                adapter.notifyDataSetChanged();
            }
        }, 1000);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, ?> createAdapter() {
        return new TopicListAdapter(null, getHostActivity());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_refresh_list1;
    }

    @Override
    public void initView() {
        // Turns off pull-to-refresh for this screen.
        setRefreshEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // PagerSnapHelper stops each fling with one item aligned in view, which gives page-like
        // scrolling.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
    recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {
            // The item is read from the fragment's adapter field, not from the adapter argument,
            // and i is its index in the data list.
            MultiItemEntity entity = (MultiItemEntity) TopicHomeFragment.this.adapter.getData().get(i);
        }
    });
    }

    /**
     * Answers true to the base class's question of whether to load when the fragment is created.
     */
    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }
}
