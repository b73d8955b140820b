/*
 * Shows one type of track record in a refreshable list; pageType comes from the argument given to
 * newInstance. onAttach reads the type, requestData turns it into a request filter, and setData
 * stamps it onto each loaded item as its adapter view type. Tapping an item opens HistoryActivity
 * for that record's id. A ValueHolder event with index 1 reloads from the start page.
 */
package com.zallato.town.module.mine.footprint;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.R;
import com.zallato.town.module.mine.history.HistoryActivity;
import com.zallato.town.pub.adapter.FootprintAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshFragment;
import com.zallato.town.pub.http.impl.track.pojo.TrackPoJo;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.holder.ValueHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FootprintFragment extends BaseLoadRefreshFragment<FootprintPresenter> implements FootprintView{
    private int pageType;

    /**
     * position becomes pageType; the activity passes 0 and 1.
     */
    public static FootprintFragment newInstance(int position) {
        FootprintFragment fragment = new FootprintFragment();
        Bundle args = new Bundle();
        args.putInt("type", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setData(boolean isRefresh, List<? extends MultiItemEntity> data) {
        if(data != null && !data.isEmpty()) {
            for (MultiItemEntity entity: data) {
                TrackPoJo m = (TrackPoJo)entity;
                m.setItemType(pageType);
            }
        }
        super.setData(isRefresh, data);

    }

    @Override
    protected void requestData(String action, int startPage) {
        // pageType 0 sends the filter "1", and any other value, such as 1, sends "2".
        presenter.loadTracks(action, startPage, getPageSize(), pageType == 0 ? "1" : "2");
    }

    @Override
    protected FootprintPresenter createPresenter() {
        return new FootprintPresenter();
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The item comes from this fragment's adapter field, not the callback parameter,
                // and is cast at the tapped position.
                TrackPoJo model = (TrackPoJo)FootprintFragment.this.adapter.getData().get(position);
                HistoryActivity.start(getHostActivity(), model.getId());
            }
        });
        // This registration pairs with the unregister in onDestroyView, so events stop once the
        // views are gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle extras = getArguments();
        if (extras != null) {
            // Without arguments, pageType keeps its default of 0.
            pageType = extras.getInt("type");
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder model) {
        if (getActivity() == null) {
            return;
        }
        // Reloads only for index 1, and only once dataLoaded is set or when loading on create is
        // off. shouldLoadOnCreate returns true, so an event that arrives before the first load is
        // ignored.
        if(model.getIndex() == 1 && (dataLoaded || !shouldLoadOnCreate())) {
            requestData("default", getStartPage());
        }
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, ?> createAdapter() {
        return new FootprintAdapter(null,getHostActivity());
    }


    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_refresh_list1;
    }

    @Override
    protected boolean shouldShowLoadingOnCreate() {
        return false;
    }
}
