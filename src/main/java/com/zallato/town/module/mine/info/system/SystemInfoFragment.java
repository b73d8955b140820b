/*
 * Shows a paged, refreshable list of system messages. The base class calls requestData with an
 * action and a page number. requestData forwards them, with the base class page size, to
 * SystemInfoPresenter, whose callback fills the adapter built in createAdapter. onAttach stores
 * the message type from the fragment arguments.
 */
package com.zallato.town.module.mine.info.system;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.R;
import com.zallato.town.pub.adapter.SystemInfoAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshFragment;

public class SystemInfoFragment extends BaseLoadRefreshFragment<SystemInfoPresenter> implements SystemInfoView {

    /**
     * 消息类型
     */
    private int messageType;

    /**
     * The type is stored in the arguments under the key "type", which onAttach reads back, so both
     * places must use the same key.
     */
    public static SystemInfoFragment newInstance(int messageType) {
        SystemInfoFragment fragment = new SystemInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", messageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void requestData(String action, int pageNum) {
        // The action string is passed through unchanged, so the list callback gets it back
        // together with the loaded page.
        presenter.loadMessageList(action, pageNum, getPageSize());
    }

    @Override
    protected SystemInfoPresenter createPresenter() {
        return new SystemInfoPresenter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_refresh_list2;
    }

    @Override
    public void initView() {
        // Lays rows out in a vertical linear list and attaches the adapter field held by the base
        // class.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the fragment is built without newInstance, the arguments are null and messageType
        // keeps its default of 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            messageType = arguments.getInt("type");
        }
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        // The adapter starts with null data; rows only arrive through the presenter's list
        // callback.
        return new SystemInfoAdapter(null, getHostActivity());
    }

}
