/*
 * One page of the topic list. Its type is 0 or 1, is read from the fragment arguments in onAttach,
 * and is sent as the sort type of each request. requestData hands the paging action and page
 * number to TopicListPresenter with an empty search key. Only type 0 subscribes to EventBus,
 * registering in initView and unregistering in onDestroyView. When a follow event with index 23
 * arrives, it updates the matching topic's mark count in place and redraws the list.
 */
package com.zallato.town.module.home.topic;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.module.home.topic.detail.TopicDetailActivity;
import com.zallato.town.pub.adapter.TopicListAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshFragment;
import com.zallato.town.pub.http.impl.topic.pojo.TopicDetailPoJo;
import com.zallato.town.pub.http.impl.topic.pojo.TopicPoJo;

import app.holder.ValueHolder;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicListFragment extends BaseLoadRefreshFragment<TopicListPresenter> implements TopicListView {
    @BindView(R.id.common_recycler_view)
    RecyclerView commonRecyclerView;
    @BindView(R.id.common_layout_swipe_refresh)
    SmartRefreshLayout commonLayoutSwipeRefresh;
    /**
     * Either 0 or 1 as given to newInstance. It stays 0 if the fragment has no arguments.
     */
    private int listType;

    @Override
    public int getLayoutRes() {
        return R.layout.layout_refresh_list1;
    }

    /**
     * The type goes into the arguments bundle, which the framework keeps when it recreates the
     * fragment, instead of into a field.
     */
    public static TopicListFragment newInstance(int type) {
        TopicListFragment fragment = new TopicListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void requestData(String action, int page) {
        // Uses the page size from the base class, an empty search key, and listType as the sort
        // type.
        presenter.requestThemeList(action, page, getPageSize(), "", listType);
    }

    @Override
    protected TopicListPresenter createPresenter() {
        return new TopicListPresenter();
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The listener's parameter is also named adapter, so the field has to be reached
                // through TopicListFragment.this. The cast assumes that every row is a TopicPoJo.
                TopicPoJo topicPoJo=(TopicPoJo) TopicListFragment.this.adapter.getData().get(position);
                TopicDetailActivity.start(getHostActivity(), topicPoJo.getId());
            }
        });
        // Only the first page listens for follow changes.
        if (listType == 0) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return new TopicListAdapter(null, getHostActivity());
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // onAttach runs before the fragment's view is created, so listType is already set when
            // initView chooses whether to register.
            listType = arguments.getInt("type");
        }
    }

    @Override
    public void onDestroyView() {
        // The check is needed because type 1 never registers. Unregistering here pairs with the
        // registration in initView, so when the view is recreated the later registration does not
        // find this object still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder holder) {
        // Skips events that arrive while the fragment has no host activity.
        if (!isActivityAttached()) {
            return;
        }
        switch (holder.getIndex()) {
            // a topic was followed or unfollowed on its detail page
            case 23:
                // Scans for the first TopicPoJo with the same id and skips rows of other types. If
                // its count is 5 and the event carries 6, it sets 6 and redraws. If it already
                // holds 6, nothing is redrawn. Either way it returns after the first match.
                if (listType == 0) {
                    TopicDetailPoJo topic = (TopicDetailPoJo) holder.getData();
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        com.chad.library.adapter.base.entity.MultiItemEntity entity = (com.chad.library.adapter.base.entity.MultiItemEntity) adapter.getData().get(i);
                        if (entity instanceof TopicPoJo) {
                            TopicPoJo item = (TopicPoJo) entity;
                            if (TextUtils.equals(item.getId(), topic.getId())) {
                                if (item.getThemeMarkCnt() != topic.getThemeMarkCnt()) {
                                    item.setThemeMarkCnt(topic.getThemeMarkCnt());
                                    adapter.notifyDataSetChanged();
                                }
                                return;
                            }
                        }
                    }
                }
                break;
        }
    }
}
