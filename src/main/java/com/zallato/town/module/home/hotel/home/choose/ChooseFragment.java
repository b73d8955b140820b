/*
 * Lists either mark products or shops, chosen by the type argument, and passes the tapped item
 * back to the hosting PunchActivity. The type travels from newInstance through the fragment
 * arguments into a field read in onAttach. requestData then picks the matching ChoosePresenter
 * query, and search restarts the list with a new keyword. Pagination, refresh and adapter wiring
 * come from BaseLoadRefreshFragment.
 */
package com.zallato.town.module.home.hotel.home.choose;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.R;
import com.zallato.town.module.home.punch.PunchActivity;
import com.zallato.town.pub.adapter.PunchChooseAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshFragment;
import com.zallato.town.pub.http.impl.home.MarkProductPoJo;
import com.zallato.town.pub.http.impl.home.pojo.ShopPoJo;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ChooseFragment extends BaseLoadRefreshFragment<ChoosePresenter> implements ChooseView {

    // 0 lists mark products, any other value lists shops
    private int type;
    /**
     * The name filter for both queries; it is null until search is first called and is kept for
     * later pages.
     */
    private String keyword;

    public static ChooseFragment newInstance(int type) {
        ChooseFragment fragment = new ChooseFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void requestData(String action, int pageNum) {
        // onFinish runs before the request is sent, not when its result arrives.
        onFinish();
        if (type == 0) {
            presenter.loadMarkProducts(action, pageNum, getPageSize(), keyword);
        } else {
            presenter.loadShops(action, pageNum, getPageSize(), keyword);
        }
    }

    @Override
    protected ChoosePresenter createPresenter() {
        return new ChoosePresenter();
    }

    public void search(String keyword) {
        this.keyword = keyword;
        // Restarts from the start page with action "down"; later page requests reuse the stored
        // keyword.
        requestData("down", getStartPage());
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        // The title is fixed and does not depend on type.
        setToolbarTitle("枫叶村");
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                com.chad.library.adapter.base.entity.MultiItemEntity item = ChooseFragment.this.adapter.getData().get(position);
                // Items of type 0 are cast to MarkProductPoJo and all others to ShopPoJo; the host
                // activity must be a PunchActivity or the cast throws.
                if (item.getItemType() == 0) {
                    MarkProductPoJo markProductPoJo = (MarkProductPoJo) item;
                    PunchActivity activity = (PunchActivity) getHostActivity();
                    activity.selectProduct(markProductPoJo);
                } else {
                    ShopPoJo shopPoJo = (ShopPoJo) item;
                    PunchActivity activity = (PunchActivity) getHostActivity();
                    activity.selectShop(shopPoJo);
                }
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        // Without arguments, type keeps its default of 0, so the fragment lists mark products.
        if (arguments != null) {
            type = arguments.getInt("type");
        }
    }

    @Override
    protected boolean shouldShowLoadingOnCreate() {
        return false;
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        // The adapter is created with no initial data.
        return new PunchChooseAdapter(null, getActivity());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_choose;
    }

}
