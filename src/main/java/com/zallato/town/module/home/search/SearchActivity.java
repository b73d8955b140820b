/*
 * Runs the search screen, switching between a history and hot-word panel and a two-column results
 * grid. Past terms live in an OldSearchBean saved through PrefsUtil under OLD_SEARCH_KEY, and hot
 * words arrive from SearchPresenter in showHotWords. A search from the keyboard, the icon or a tag
 * records the term in history and calls requestData, which reads the box again and passes it to
 * the presenter. Results come back through setData, which sets each row's view type from its
 * infoType. EventBus ValueHolder events remove or update matching rows.
 */
package com.zallato.town.module.home.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.module.home.article.ArticleActivity;
import com.zallato.town.module.home.punch.detail.PunchDetailActivity;
import com.zallato.town.pub.adapter.HomeChildAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.bean.OldSearchBean;
import com.zallato.town.pub.http.impl.home.pojo.HotWord;
import com.zallato.town.pub.http.impl.home.pojo.InfomationPoJo;
import com.zallato.town.pub.http.impl.punch.pojo.MarkDetailPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.util.InputHelper;
import com.zallato.town.pub.widget.StaggeredDividerItemDecoration;
import com.cynetix.baselib.GlobalAppContext;
import com.cynetix.baselib.util.PrefsUtil;
import com.cynetix.baselib.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.holder.ValueHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 搜索页
 */
public class SearchActivity extends BaseLoadRefreshActivity<SearchPresenter>
    implements SearchView {

  @BindView(R.id.common_view_status_bar) View commonViewStatusBar;
  @BindView(R.id.ll_content) LinearLayout llContent;
  @BindView(R.id.sv_old_search_list) NestedScrollView svOldSearchList;
  @BindView(R.id.fl_history_top) FrameLayout flHistoryTop;
  @BindView(R.id.tfl_old_search) TagFlowLayout tflOldSearch;
  @BindView(R.id.ll_hot_search) LinearLayout llHotSearch;
  @BindView(R.id.tfl_hot_search) TagFlowLayout tflHotSearch;
  @BindView(R.id.et_search) EditText etSearch;
  @BindView(R.id.common_recycler_view) RecyclerView commonRecyclerView;
  @BindView(R.id.common_layout_swipe_refresh) SmartRefreshLayout commonLayoutSwipeRefresh;
  @BindView(R.id.iv_search) ImageView ivSearch;
  @BindView(R.id.tv_cancel) TextView tvCancel;
  @BindView(R.id.iv_trash) ImageView ivTrash;
  /**
   * Search history; loaded in initData and replaced by a new OldSearchBean whenever the stored
   * object or its list is missing.
   */
  private OldSearchBean oldSearch;
  private static final String OLD_SEARCH_KEY = "OLD_SEARCH_TAG";
  /**
   * Built over the list getOldSearch() returned in initData; notifyDataChanged is called after
   * each history change to redraw the tags.
   */
  private TagAdapter<String> oldSearchAdapter;
  /**
   * Backing list of hotSearchAdapter; showHotWords refills it in place rather than replacing it,
   * so the adapter sees the new words.
   */
  private List<HotWord> hotWords;
  private TagAdapter<HotWord> hotSearchAdapter;

  /**
   * FLAG_ACTIVITY_NEW_TASK is added for non-Activity contexts, which Android requires to start an
   * activity from outside an existing task.
   */
  public static void start(Context context) {
    Intent starter = new Intent(context, SearchActivity.class);
    if (!(context instanceof Activity)) {
      starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(starter);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_search;
  }

  @Override protected SearchPresenter createPresenter() {
    return new SearchPresenter();
  }

  /**
   * Nothing loads until a search runs; the history panel is shown first.
   */
  @Override protected boolean shouldLoadOnCreate() {
    return false;
  }

  @Override protected int getStatusBarColor() {
    return R.color.common_all_white;
  }

  @Override protected boolean isStatusBarTranslucent() {
    return false;
  }

  @Override protected BaseQuickAdapter<MultiItemEntity, ?> createAdapter() {
    return new HomeChildAdapter(null, this, GlobalData.getInstance().getUser());
  }

  /**
   * Maps infoType to the adapter's item type before the base class adds the rows: 1 becomes 0, 2
   * becomes 1, and 3 or any other value, such as 4, becomes 2. A null list skips the loop but is
   * still passed on.
   */
  @Override protected void setData(boolean clearOldData, List<? extends MultiItemEntity> remoteData) {
    if (remoteData != null)
      for (MultiItemEntity itemModel : remoteData) {
        InfomationPoJo model = (InfomationPoJo) itemModel;
        switch (model.getInfoType()) {
          // 标签
          case 1:
            model.setItemType(0);
            break;
          // 商品
          case 2:
            model.setItemType(1);
            break;
          case 3:
          default:
            model.setItemType(2);
            break;
        }
      }
    super.setData(clearOldData, remoteData);
  }

  /**
   * The keyword is read from the box at request time, so later pages use whatever text it holds
   * then.
   */
  @Override protected void requestData(String key, int page) {
    presenter.loadInformation(key, page, getPageSize(),
        etSearch.getText().toString().trim());
  }

  @Override protected void initData(@Nullable Bundle savedInstanceState) {
    // Two vertical columns; GAP_HANDLING_NONE stops the layout manager from moving items between
    // columns to close gaps.
    StaggeredGridLayoutManager staggeredGridLayoutManager =
        new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
    recyclerView.setLayoutManager(staggeredGridLayoutManager);
    // Spacing comes from R.dimen.dp_2, for a span count of 2 matching the layout manager.
    recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(),
        getResources().getDimensionPixelOffset(R.dimen.dp_2), 2));
    recyclerView.setAdapter(adapter);

    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NotNull BaseQuickAdapter adapter, @NotNull View view, int position) {
        // The cast expects every row to be an InfomationPoJo, the same assumption setData makes
        // for incoming data.
        InfomationPoJo model = (InfomationPoJo) SearchActivity.this.adapter.getData().get(position);
        // infoType 1 opens the punch detail for a result, with this row's position; 2 opens the
        // product, 4 an article, and any other type its link.
        switch (model.getInfoType()) {
          // 标签
          case 1:
            PunchDetailActivity.startForResult(getActivity(), model.getBusineseId(), position);
            break;
          // 商品
          case 2:
            BusinessUtil.openProductDetail(getActivity(), model.getFormatId(), model.getShopId(),
                model.getProductId(), null);
            break;
          // 文章
          case 4:
            ArticleActivity.start(getActivity(), model.getBusineseId());
            break;
          default:
            // Rows without a link do nothing on tap.
            if (!TextUtils.isEmpty(model.getLinkUrl())) {
              WebActivity.startWebUrl(getActivity(), model.getLinkUrl(), "");
            }
            break;
        }
      }
    });

    // 搜索
    etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        // Focusing the box returns to the history panel and clears the current results (see
        // showHistory); losing focus only hides the keyboard.
        if (hasFocus) {
          showHistory();
          InputHelper.showKeyboard(etSearch);
        } else {
          InputHelper.hideKeyboard(etSearch);
        }
      }
    });
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is consumed; others fall through to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          performSearch();
          return true;
        }
        return false;
      }
    });

    // A missing stored object and a null list both fall back to a new bean, so oldSearch is
    // non-null from here on.
    oldSearch = PrefsUtil.getPermanentObject(getApplicationContext(),OLD_SEARCH_KEY, OldSearchBean.class);
    if (oldSearch == null || oldSearch.getOldSearch() == null) {
      oldSearch = new OldSearchBean();
    }
    oldSearchAdapter = new TagAdapter<String>(oldSearch.getOldSearch()) {
      @Override public View getView(FlowLayout parent, int position, String o) {
        TextView tv = (TextView) LayoutInflater.from(getActivity())
            .inflate(R.layout.item_old_search, null);
        tv.setText(o);
        return tv;
      }
    };
    tflOldSearch.setAdapter(oldSearchAdapter);
    tflOldSearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      // Drops focus from the box (setFocusable(false), then setFocusableInTouchMode(true) so a
      // later tap can focus it again), writes the tag's term into the box, and searches; the term
      // must be in the box because performSearch reads it from there.
      @Override public boolean onTagClick(View view, int position, FlowLayout parent) {
        //执行搜索操作
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(true);
        InputHelper.hideKeyboard(etSearch);
        String key = oldSearch.getOldSearch().get(position);
        etSearch.setText(key);
        showResultList();
        performSearch();
        return false;
      }
    });

    //热门搜索
    hotWords = new ArrayList<HotWord>();
    hotSearchAdapter = new TagAdapter<HotWord>(hotWords) {
      @Override public View getView(FlowLayout parent, int position, HotWord o) {
        TextView tv = (TextView) LayoutInflater.from(getActivity())
            .inflate(R.layout.item_old_search, null);
        tv.setText(o.getHotWords());
        return tv;
      }
    };
    tflHotSearch.setAdapter(hotSearchAdapter);
    tflHotSearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      // Same flow as a history tag, with the term taken from the hot word at this position.
      @Override public boolean onTagClick(View view, int position, FlowLayout parent) {
        //执行搜索操作
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(true);
        InputHelper.hideKeyboard(etSearch);
        String key = hotWords.get(position).getHotWords();
        etSearch.setText(key);
        showResultList();
        performSearch();
        return false;
      }
    });

    // Starts on the history panel; its header is hidden when the stored history is empty.
    setHistoryVisible(true);

    // Hot words arrive later through showHotWords.
    presenter.loadHotWords();
  }

  private void performSearch() {
    String keyword = etSearch.getText().toString().trim();
    // An empty or all-space term shows a toast and returns before history or the request are
    // touched.
    if (TextUtils.isEmpty(keyword)) {
      ToastUtil.showShortToast(GlobalAppContext.getContext(), "请输入搜索内容");
      return;
    }
    showResultList();

    InputHelper.hideKeyboard(etSearch);
    etSearch.setFocusable(false);
    etSearch.setFocusableInTouchMode(true);

    if (oldSearch == null || oldSearch.getOldSearch() == null) {
      oldSearch = new OldSearchBean();
    }
    // The term is added to history, the tags are redrawn and the history is saved before page 1 is
    // requested with action "default".
    oldSearch.addNewSearch(keyword);
    oldSearchAdapter.notifyDataChanged();
    PrefsUtil.putPermanentObject(getApplicationContext(), OLD_SEARCH_KEY, oldSearch);
    requestData("default", 1);
  }

  /**
   * The argument only decides whether the history list is shown; separately, the header is forced
   * hidden whenever history is empty. For example, true with no saved terms shows the list area
   * but not its header.
   */
  private void setHistoryVisible(boolean historyFlVisible) {
    if (historyFlVisible) {
      svOldSearchList.setVisibility(View.VISIBLE);
      flHistoryTop.setVisibility(View.VISIBLE);
    } else {
      svOldSearchList.setVisibility(View.GONE);
    }
    if (oldSearch.getOldSearch() == null || oldSearch.getOldSearch().size()
        <= 0) {//历史搜索记录清空后就gone
      flHistoryTop.setVisibility(View.GONE);
    }
  }

  private void showHistory() {

    svOldSearchList.setVisibility(View.VISIBLE);
    // Relies on oldSearch and its list having been set in initData.
    if (oldSearch.getOldSearch().size() > 0) {
      flHistoryTop.setVisibility(View.VISIBLE);
    }


    // Empties the adapter's list directly and notifies, dropping every loaded result so a new
    // search starts from a blank grid.
    if (llContent != null) {
      adapter.getData().clear();
      adapter.notifyDataSetChanged();
      llContent.setVisibility(View.GONE);
    }
  }

  private void showResultList() {
    if (svOldSearchList != null) {
      svOldSearchList.setVisibility(View.GONE);
    }
    llContent.setVisibility(View.VISIBLE);
  }

  /**
   * The hot-word panel appears only when at least one word arrives; a null or empty list hides it.
   */
  @Override
  public void showHotWords(boolean successed, String errorMsg, List<HotWord> remoteData) {
    if (remoteData != null && remoteData.size() > 0) {
      llHotSearch.setVisibility(View.VISIBLE);
      hotWords.clear();
      hotWords.addAll(remoteData);
      hotSearchAdapter.notifyDataChanged();
    } else {
      llHotSearch.setVisibility(View.GONE);
    }

  }

  @OnClick({ R.id.tv_cancel, R.id.iv_search, R.id.iv_trash }) public void onViewClicked(View view) {
    switch (view.getId()) {
      //取消按钮点击后的关闭动画
      case R.id.tv_cancel:
        // finish is called first so the fade animations apply to this closing.
        super.finish();
        overridePendingTransition(R.anim.common_fade_in, R.anim.common_fade_out);
        break;
      case R.id.iv_search:
        performSearch();
        break;
      // Empties history, saves the empty bean, then setHistoryVisible(true) keeps the list area
      // but hides its header because the list is now empty.
      case R.id.iv_trash:
        if (oldSearch == null || oldSearch.getOldSearch() == null) {
          oldSearch = new OldSearchBean();
        }
        oldSearch.getOldSearch().clear();
        PrefsUtil.putPermanentObject(GlobalAppContext.getContext(), SearchActivity.OLD_SEARCH_KEY,
            oldSearch);
        setHistoryVisible(true);
        // Redraws through the layout's current adapter, which initData set to oldSearchAdapter.
        tflOldSearch.getAdapter().notifyDataChanged();
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the @BindView fields and @OnClick handler to this activity's views.
    ButterKnife.bind(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ValueHolder holder) {
    // Events arriving once the activity is no longer alive are ignored.
    if (!isAlive()) {
      return;
    }
    // Only index 18 with a non-null MarkDetailPoJo is handled; the count then selects removal or
    // update.
    switch (holder.getIndex()) {
      case 18:
        MarkDetailPoJo model = (MarkDetailPoJo) holder.getData();
        if (null == model) {
          return;
        }
        switch (holder.getCount()) {
          case 19:
            // 删除标签
            for (int i = 0; i < adapter.getData().size(); i++) {
              MultiItemEntity itemModel = adapter.getData().get(i);
              if (itemModel instanceof InfomationPoJo && TextUtils.equals(
                  ((InfomationPoJo) itemModel).getBusineseId(), model.getId())) {
                adapter.remove(i);
                break;
              }
            }
            break;
          case 20:
            // 标签数据改变
            for (int i = 0; i < adapter.getData().size(); i++) {
              MultiItemEntity itemModel = adapter.getData().get(i);
              if (itemModel instanceof InfomationPoJo && TextUtils.equals(
                  ((InfomationPoJo) itemModel).getBusineseId(), model.getId())) {
                if (!TextUtils.isEmpty(((InfomationPoJo) itemModel).getSupportStatus()) && !((InfomationPoJo) itemModel).getSupportStatus().equals(
                    model.getSupportStatus())) {
                  // 修改赞状态
                  ((InfomationPoJo) itemModel).setSupportStatus(model.getSupportStatus());
                  // 修改赞总数
                  ((InfomationPoJo) itemModel).setPraiseCnt(model.getPraiseAll());
                  adapter.notifyDataSetChanged();
                }
                break;
              }
            }
            break;
        }
        break;
    }
  }
}
