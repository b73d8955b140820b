/*
 * Shows one member's marks in a two-column staggered grid that pages through
 * BaseLoadRefreshFragment, with pull-to-refresh turned off. onAttach reads the arguments stored by
 * newInstance, and PunchPresenter receives them with every page request. Tapping an item opens its
 * detail screen for a result. While the view exists, the fragment listens on EventBus for
 * ValueHolder events. These either reload the list or remove or update the row whose id matches
 * the event's MarkDetailPoJo. Registration happens in initView and is undone in onDestroyView.
 */
package com.zallato.town.module.mine.homepage.punch;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.R;
import com.zallato.town.module.home.punch.detail.PunchDetailActivity;
import com.zallato.town.pub.adapter.HomeChildAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshFragment;
import com.zallato.town.pub.http.impl.punch.pojo.MarkDetailPoJo;
import com.zallato.town.pub.http.impl.punch.pojo.MarkPoJo;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.widget.StaggeredDividerItemDecoration;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.holder.ValueHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PunchFragment extends BaseLoadRefreshFragment<PunchPresenter> implements PunchView {

    private int memberType;

    private String memberId;

    /**
     * The values are stored under "type" and "memberId" in the fragment's argument Bundle, which
     * Android keeps when it re-creates the fragment. onAttach reads them back.
     */
    public static PunchFragment newInstance(int type, String memberId) {
        PunchFragment fragment = new PunchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("memberId", memberId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void requestData(String action, int page) {
        // memberType and memberId come from onAttach. If no arguments were set, they stay 0 and
        // null.
        presenter.loadMarkList(action, page, getPageSize(), memberType, memberId);
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected PunchPresenter createPresenter() {
        return new PunchPresenter();
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, ?> createAdapter() {
        return new HomeChildAdapter(null, getHostActivity(), GlobalData.getInstance().getUser());
    }

    @Override
    public void initView() {
        // Refresh is disabled, so new data arrives only through the load on creation, paging, or
        // the reload event below.
        setRefreshEnabled(false);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between the two columns to
        // close gaps.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getHostActivity(), getResources().getDimensionPixelOffset(R.dimen.dp_2), 2));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                MarkPoJo markPoJo = (MarkPoJo) PunchFragment.this.adapter.getData().get(position);
                // The detail screen receives both the mark id and the tapped row position.
                PunchDetailActivity.startForResult(getHostActivity(), markPoJo.getId(), position);
            }
        });
        // Registration is tied to the view's lifetime. onDestroyView unregisters, so each new view
        // registers again here.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_refresh_list2;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            memberType = bundle.getInt("type");
            memberId = bundle.getString("memberId");
        }
    }

    @Override
    public void onDestroyView() {
        // The check means unregister runs only if this fragment is currently registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder holder) {
        // Events that arrive while no activity is attached are ignored.
        if (!isActivityAttached()) {
            return;
        }
        // Index 22 reloads from the start page. shouldLoadOnCreate returns true, so the reload
        // runs only once dataLoaded is set, and before that the load on creation covers it.
        if (holder.getIndex() == 22) {
            if (!dataLoaded && shouldLoadOnCreate()) {
                return;
            }
            requestData("default", getStartPage());
        } else if (18 == holder.getIndex()) {
            // Index 18 carries a MarkDetailPoJo, and its count chooses the action: 19 removes the
            // row with the same id, and 20 syncs that row's support status.
            MarkDetailPoJo markDetailPoJo = (MarkDetailPoJo) holder.getData();
            if (markDetailPoJo == null) {
                return;
            }
            if (19 == holder.getCount()) {
                // Linear search by id. The first match is removed and the method returns at once,
                // so the shifted indices never affect the loop.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    MultiItemEntity item = (MultiItemEntity) adapter.getData().get(i);
                    if (item instanceof MarkPoJo) {
                        MarkPoJo pojo = (MarkPoJo) item;
                        if (TextUtils.equals(pojo.getId(), markDetailPoJo.getId())) {
                            adapter.remove(i);
                            return;
                        }
                    }
                }
            } else if (20 == holder.getCount()) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    MultiItemEntity item = (MultiItemEntity) adapter.getData().get(i);
                    if (item instanceof MarkPoJo) {
                        MarkPoJo pojo = (MarkPoJo) item;
                        if (TextUtils.equals(pojo.getId(), markDetailPoJo.getId())) {
                            // Only a row with a nonempty support status that differs from the
                            // event's changes. Example: the row has "1" and the event has "2". If
                            // memberType is 2, the row is removed. Otherwise the status and praise
                            // count are copied in and the whole list is redrawn.
                            if (!TextUtils.isEmpty(pojo.getSupportStatus())) {
                                if (!pojo.getSupportStatus().equals(markDetailPoJo.getSupportStatus())) {
                                    if ("2".equals(markDetailPoJo.getSupportStatus()) && 2 == memberType) {
                                        adapter.remove(i);
                                    } else {
                                        pojo.setSupportStatus(markDetailPoJo.getSupportStatus());
                                        pojo.setPraiseAll(markDetailPoJo.getPraiseAll());
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            // The method returns after the first id match even when nothing
                            // changed.
                            return;
                        }
                    }
                }
            }
        }
    }
}
