/*
 * Shows the FAQ entries for one category in a recycler list. The category travels as a
 * Serializable argument set in newInstance and read back in onAttach. initView attaches a
 * HelpAdapter to the base class's recycler view and sets the header title. requestData asks
 * HelpProblemPresenter for that category's FAQs with the global pack id. setData rewrites the
 * title before passing the list to the base class. Refresh, load-more and load-on-create are all
 * switched off by this class's overrides.
 */
package com.zallato.town.module.mine.more.help;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.R;
import com.zallato.town.pub.adapter.HelpAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshFragment;
import com.zallato.town.pub.http.impl.help.pojo.FAQTypePoJo;
import com.zallato.town.pub.util.GlobalData;

import java.util.List;

public class HelpFragment extends BaseLoadRefreshFragment<HelpProblemPresenter> implements HelpProblemView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    private FAQTypePoJo faqType;

    /**
     * The category goes into the fragment's arguments, which Android restores when it re-creates
     * the fragment, so onAttach can always read it back.
     */
    public static HelpFragment newInstance(FAQTypePoJo faqTypePoJo) {
        HelpFragment fragment = new HelpFragment();
        Bundle args = new Bundle();
        args.putSerializable("faqTypePoJo",faqTypePoJo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        // The adapter starts with no data; rows arrive later through setData.
        return new HelpAdapter(null, getHostActivity());
    }

    @Override
    protected void setData(boolean isRefresh, List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> newData) {
        // Sets the header again on each data delivery, then lets the base class fill the adapter.
        tvTitle.setText(faqType.getProblemTypeName());
        super.setData(isRefresh, newData);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_help;
    }

    @Override
    protected HelpProblemPresenter createPresenter() {
        return new HelpProblemPresenter();
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        tvTitle.setText(faqType.getProblemTypeName());
    }

    @Override
    protected void requestData(final String action, int page) {
        // Page size comes from the base class; the last argument, problemContent, is always null
        // here.
        presenter.loadFaqs(action, page, getPageSize(), faqType.getId(), GlobalData.getInstance().getPackId(),null);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before the view is built, so faqType is set before initView and
        // requestData read it; this holds only for fragments made through newInstance.
        Bundle args = getArguments();
        if (args != null) {
            faqType = (FAQTypePoJo) args.getSerializable("faqTypePoJo");
        }
    }
}
