/*
 * Shows a searchable list of topics inside PunchActivity and hands the picked topic back to it.
 * Nothing loads on creation; a search from the icon or the keyboard's search action stores the
 * trimmed keyword and asks TopicPresenter for the start page. The presenter's callback feeds
 * results back to this fragment as its AdapterListener. Tapping a row copies its theme name into
 * the object text and calls PunchActivity.selectTopic, so the host activity must be a
 * PunchActivity.
 */
package com.zallato.town.module.home.punch.topic;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.module.home.punch.PunchActivity;
import com.zallato.town.pub.adapter.TopicAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshFragment;
import com.zallato.town.pub.http.impl.topic.pojo.TopicPoJo;
import com.zallato.town.pub.util.InputHelper;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class TopicFragment extends BaseLoadRefreshFragment<TopicPresenter>
    implements TopicView {

  @BindView(R.id.et_search) EditText etSearch;
  @BindView(R.id.iv_search) ImageView ivSearch;
  @BindView(R.id.common_recycler_view) RecyclerView commonRecyclerView;
  @BindView(R.id.common_layout_swipe_refresh) SmartRefreshLayout commonLayoutSwipeRefresh;

  /**
   * Read from the "type" argument in onAttach; stays 0 when no arguments were set, since
   * Bundle.getInt also returns 0 for a missing key.
   */
  private int type;
  /**
   * Search term sent with every page request; null until search is first called.
   */
  private String keyword;

  /**
   * Puts type into the arguments Bundle so it survives fragment recreation and can be read back in
   * onAttach.
   */
  public static TopicFragment newInstance(int type) {
    TopicFragment fragment = new TopicFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public int getLayoutRes() {
    return R.layout.fragment_topic;
  }

  @Override protected TopicPresenter createPresenter() {
    return new TopicPresenter();
  }

  /**
   * No request on creation, so the list stays empty until the user searches.
   */
  @Override protected boolean shouldLoadOnCreate() {
    return false;
  }

  /**
   * Whatever triggers a page request, it reuses the stored keyword rather than reading the search
   * box.
   */
  @Override protected void requestData(String action, int startPage) {
    presenter.loadThemes(action, startPage, getPageSize(), keyword);
  }

  /**
   * The field is set before requesting because requestData reads it; the request then starts at
   * the base class's start page with action "down".
   */
  public void search(String keyword) {
    this.keyword = keyword;
    requestData("down", getStartPage());
  }

  @OnClick(R.id.iv_search)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_search:
        submitSearch();
        break;
    }
  }

  @Override protected BaseQuickAdapter<MultiItemEntity, ?> createAdapter() {
    // Starts with no data; rows appear only when the presenter delivers results.
    return new TopicAdapter(null, getHostActivity());
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);

    Bundle bundle = getArguments();
    if (bundle != null) {
      type = bundle.getInt("type");
    }
  }

  @Override public void initView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);

    // 搜索列表点击事件
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Reads the fragment's adapter field, not the listener parameter of the same name; the
        // cast holds because this list is filled from TopicPresenter's TopicPoJo results.
        TopicPoJo model = (TopicPoJo) TopicFragment.this.adapter.getData().get(position);
        model.setObjectText(model.getThemeName());
        ((PunchActivity) getHostActivity()).selectTopic(model);
      }
    });

    // 搜索栏事件
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is consumed; other actions return false so default handling
        // still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          submitSearch();
          return true;
        }
        return false;
      }
    });
  }

  /**
   * Trimming keeps surrounding spaces out of the request; the keyboard is hidden after the search
   * starts.
   */
  private void submitSearch() {
    search(etSearch.getText().toString().trim());

    InputHelper.hideKeyboard(etSearch);
  }
}
