/*
 * Shows the member's check-in marks, or with type 2 the marks they liked, as a two-column
 * staggered grid with paged refresh. launch puts the type into the intent, and initViews copies it
 * into listType before the base setup runs. requestData forwards listType to
 * PunchListPresenter.loadMarks, whose callback fills the adapter. Tapping a card opens
 * PunchDetailActivity for result. ValueHolder events with index 18 keep the grid in step by
 * removing deleted marks or updating their like state.
 */
package com.zallato.town.module.mine.punch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.R;
import com.zallato.town.module.home.punch.detail.PunchDetailActivity;
import com.zallato.town.pub.adapter.HomeChildAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.punch.pojo.MarkDetailPoJo;
import com.zallato.town.pub.http.impl.punch.pojo.MarkPoJo;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.widget.StaggeredDividerItemDecoration;

import app.holder.ValueHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的打卡
 */

public class PunchListActivity extends BaseLoadRefreshActivity<PunchListPresenter> implements PunchListView {
    /**
     * 列表类型，2为我喜欢的
     */
    private int listType;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only when context is not an Activity, because Android will
     * not start an activity from such a context without a new task; the type extra later becomes
     * listType.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, PunchListActivity.class);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        // Cards are drawn by HomeChildAdapter, which gets the current user from GlobalData and
        // null as its initial data.
        return new HomeChildAdapter(null, getActivity(),
                GlobalData.getInstance().getUser());
    }

    @Override
    protected void requestData(String action, int startPage) {
        // listType reaches the request unchanged, so the same screen serves both the own-marks
        // list and the liked list.
        this.presenter.loadMarks(action, startPage, getPageSize(), listType);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Only 2 selects the liked title; any other value, including -1 from a missing type key,
        // gets the own check-ins title.
        if (2 == this.listType) {
            this.setToolbarTitle("我喜欢的");
        } else {
            this.setToolbarTitle("我的打卡");
        }
        // 瀑布流
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps each card in the span it was laid out in, instead of moving
        // cards around to close gaps while scrolling.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        this.recyclerView.setLayoutManager(layoutManager);
        // 分割线
        this.recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(this.getActivity(),
                this.getResources().getDimensionPixelOffset(R.dimen.dp_2), 2));
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The cast assumes every item in this adapter is a MarkPoJo; the item's position
                // is passed to startForResult together with the mark id.
                MarkPoJo mark = (MarkPoJo) PunchListActivity.this.adapter.getData().get(position);
                // 打卡的id
                PunchDetailActivity.startForResult(PunchListActivity.this.getActivity(), mark.getId(), position);
            }
        });
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_header_refresh_list5;
    }

    @Override
    protected PunchListPresenter createPresenter() {
        return new PunchListPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The extra is read before super.initViews, so listType already holds its value if the
        // base class goes on to run initData or requestData from there; with extras present but no
        // type key it becomes -1, and without extras it stays 0.
        if ((this.getIntent() != null) && (this.getIntent().getExtras() != null)) {
            this.listType = this.getIntent().getIntExtra("type", -1);
        }
        super.initViews(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder value) {
        // Events that arrive after the activity is no longer alive are dropped without touching
        // the adapter.
        if (!this.isAlive()) {
            return;
        }
        // 更新打卡
        if (18 == value.getIndex()) {
            // 打卡详情
            MarkDetailPoJo mark = (MarkDetailPoJo) value.getData();
            if (mark == null) {
                return;
            }
            int action = value.getCount();
            // A deletion removes only the first MarkPoJo whose id matches and then stops; if none
            // matches, the list is left as it is.
            if (19 == action) { // 删除
                for (int i = 0; i < this.adapter.getData().size(); i++) {
                    com.chad.library.adapter.base.entity.MultiItemEntity item = (com.chad.library.adapter.base.entity.MultiItemEntity) this.adapter.getData().get(i);
                    if ((item instanceof MarkPoJo) && TextUtils.equals(((MarkPoJo) item).getId(), mark.getId())) {
                        this.adapter.remove(i);
                        return;
                    }
                }
            } else if (20 == value.getCount()) { // 点赞
                for (int i = 0; i < this.adapter.getData().size(); i++) {
                    com.chad.library.adapter.base.entity.MultiItemEntity item = (com.chad.library.adapter.base.entity.MultiItemEntity) this.adapter.getData().get(i);
                    if (item instanceof MarkPoJo) {
                        MarkPoJo current = (MarkPoJo) item;
                        if (TextUtils.equals(current.getId(), mark.getId())) {
                            // Nothing changes when the held status is empty or already equals the
                            // incoming one, but the loop still returns at the first id match.
                            if (!TextUtils.isEmpty(current.getSupportStatus()) && !current.getSupportStatus().equals(mark.getSupportStatus())) {
                                // In the liked list (listType 2), a mark whose new status is "2"
                                // is removed; otherwise the status and praise count are copied in
                                // and the whole list is redrawn. Example: with listType 2, held
                                // status "1" and event status "2", the card is removed; the same
                                // event with listType 1 updates the card in place.
                                if (("2".equals(mark.getSupportStatus())) && (2 == this.listType)) {
                                    this.adapter.remove(i);
                                } else {
                                    current.setSupportStatus(mark.getSupportStatus());
                                    current.setPraiseAll(mark.getPraiseAll());
                                    this.adapter.notifyDataSetChanged();
                                }
                            }
                            return;
                        }
                    }
                }
            }
        }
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
