/*
 * Shows a paged list of evaluations under a header with an average score, a row of titled scores
 * and a row of titled counts. A refresh runs three requests in a chain: loadTitleScore fills the
 * score header, its callback starts loadScoreTitles to fill the count tags, and that callback
 * starts loadEvaluateList, whose items arrive through setData. Loading more ("up") skips the
 * header and requests only the next page. Praise taps go through the presenter and are drawn in
 * place by onPraiseResult, while EventBus events copy praise and comment counts from another
 * screen into matching rows.
 */
package com.zallato.town.module.home.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.module.home.comment.detail.CommentDetailActivity;
import com.zallato.town.module.mine.homepage.HomePageActivity;
import com.zallato.town.pub.adapter.CommentAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.evaluate.pojo.EvaluatePoJo;
import com.zallato.town.pub.http.impl.evaluate.pojo.ScoreTitlePoJo;
import com.zallato.town.pub.http.impl.evaluate.pojo.TitleScorePoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.holder.ValueHolder;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评价
 */
public class CommentActivity extends BaseLoadRefreshActivity<CommentPresenter> implements CommentView {

    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_tv_toolbar_left)
    TextView commonTvToolbarLeft;
    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout commonLlToolbarLeft;
    @BindView(R.id.common_tv_tool_bar_title)
    TextView commonTvToolBarTitle;
    @BindView(R.id.common_tv_toolbar_right)
    TextView commonTvToolbarRight;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;
    @BindView(R.id.common_ll_toolbar_right)
    LinearLayout commonLlToolbarRight;
    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout commonRlToolBar;
    @BindView(R.id.common_toolbar)
    LinearLayout commonToolbar;
    @BindView(R.id.common_recycler_view)
    RecyclerView commonRecyclerView;
    @BindView(R.id.common_layout_swipe_refresh)
    SmartRefreshLayout commonLayoutSwipeRefresh;
    //公共参数
    private String formatId, bussId, shopId, orderId,productId ;

    /**
     * Inflated once in initData and added as the adapter's header, so each list row sits that many
     * positions below its data index.
     */
    private View headerView;
    TextView avgScoreView;
    TagFlowLayout titleScoreFlowLayout,commentTagFlowLayout;

    /**
     * Backing list of the count tags; scoreTagAdapter keeps this same instance, so it is refilled
     * in place and never reassigned.
     */
    private List<ScoreTitlePoJo> scoreTitleList;
    /**
     * Backing list of the title score tags, shared with titleScoreAdapter in the same way as
     * scoreTitleList.
     */
    private List<TitleScorePoJo.TitleScore> titleScoreList;

    private TagAdapter scoreTagAdapter,titleScoreAdapter;


    /**
     * Passes the five ids as string extras that initViews reads back; any of them may be null.
     */
    public static void start(Context context, String formatId,
                             String bussId, String shopId, String orderId,String productId) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("formatId", formatId);
        intent.putExtra("bussId", bussId);
        intent.putExtra("shopId", shopId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("productId", productId);
        // Starting an activity from a context that is not an Activity needs a new task, for
        // example when the context is an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onScoreTitleResult(boolean success, int type, String msg, List<ScoreTitlePoJo> pojos) {
        //再请求评论列表
        presenter.loadEvaluateList(getRequestType(), getCurrentPage(), getPageSize(),
                formatId, shopId, orderId,productId, false);
        if (!success) {
            onError2(msg);
            return;
        }
        // On failure this is skipped and the tags keep their previous contents.
        scoreTitleList.clear();
        scoreTitleList.addAll(pojos);
        scoreTagAdapter.notifyDataChanged();

    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return new CommentAdapter(null, getActivity());
    }

    @Override
    protected void setData(boolean refresh, List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> data){
        // Every item must be an EvaluatePoJo; each is set to item type 1 before the base class
        // shows it, and null or empty data is passed through unchanged.
        if (data!=null && data.size()>0){
            for (com.chad.library.adapter.base.entity.MultiItemEntity dd : data) {
                ((EvaluatePoJo) dd).setItemType(1);
            }
        }
        super.setData(refresh,data);
    }

    @Override
    protected void requestData(String action, int pageSize) {
        // Load more asks only for the next page; any other action restarts the whole chain with
        // the header first.
        if ("up".equals(action)) {
            //请求评论列表
            presenter.loadEvaluateList(getRequestType(), getCurrentPage(), getPageSize(),
                    formatId, shopId, orderId,productId, false);
        } else {
            //先请赛事梯次列表
            presenter.loadTitleScore(bussId,formatId);
        }
    }


    @Override
    public void onTitleScoreResult(boolean success, String msg, TitleScorePoJo pojo) {
        //请求梯次列表
        presenter.loadScoreTitles(formatId, 2,bussId);
        if (!success) {
            onError2(msg);
            return;
        }

        // The average score is shown exactly as String.valueOf gives it, with no rounding.
        avgScoreView.setText(String.valueOf(pojo.getAvgScore()));

        titleScoreList.clear();
        // A null title list leaves the score tags empty instead of keeping the old ones.
        if(pojo.getTitleList()!=null){
            titleScoreList.addAll(pojo.getTitleList());
        }
        titleScoreAdapter.notifyDataChanged();

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("更多评价");
        //头部
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_comment_header, null);
        avgScoreView = headerView.findViewById(R.id.tv_score);
        titleScoreFlowLayout = headerView.findViewById(R.id.tag_title_score);
        commentTagFlowLayout = headerView.findViewById(R.id.tag_comment);

        //init
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must be attached before listeners and the header are set on it below.
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()){
                    case R.id.iv_header:
                        // The position is used as an index into adapter.getData(), so it is a data
                        // index with no header offset.
                        EvaluatePoJo pkg = (EvaluatePoJo) CommentActivity.this.adapter.getData().get(position);
                        HomePageActivity.start(getActivity(),pkg.getMemberId());
                        break;
                    case R.id.ll_praise:
                        EvaluatePoJo pkg2 = (EvaluatePoJo) CommentActivity.this.adapter.getData().get(position);
                        // The toggled status is sent to the server, and the row only changes once
                        // onPraiseResult reports success.
                        presenter.praise(pkg2,null,BusinessUtil.toggleStatus(pkg2.getSupportStatus()),position);
                        break;
                    default:
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                EvaluatePoJo pkg = (EvaluatePoJo) CommentActivity.this.adapter.getData().get(position);
                // The row position goes with the evaluation, so the detail screen can refer back
                // to this row.
                CommentDetailActivity.startWithEvaluate(getActivity(), pkg,position);
            }
        });

        // Both tag lists and their adapters are created here, before the header is added, and the
        // result callbacks fill them later.
        scoreTitleList = new ArrayList<>();
        scoreTagAdapter = new TagAdapter<ScoreTitlePoJo>(scoreTitleList) {

            @Override
            public View getView(FlowLayout parent, int position, ScoreTitlePoJo o) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_comment_tag, null);
                TextView titleView = view.findViewById(R.id.tv_title);
                TextView numView = view.findViewById(R.id.tv_num);

                titleView.setText(o.getTitle());
                // Concatenating with an empty string turns the number into text; a raw int passed
                // to setText would be taken as a resource id.
                numView.setText(""+o.getNum());
                return view;
            }
        };
        commentTagFlowLayout.setAdapter(scoreTagAdapter);

        titleScoreList = new ArrayList<>();
        titleScoreAdapter = new TagAdapter<TitleScorePoJo.TitleScore>(titleScoreList) {
            @Override
            public View getView(FlowLayout parent, int position, TitleScorePoJo.TitleScore o) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tag_title_score, null);
                TextView titleView = view.findViewById(R.id.tv_title);
                TextView scoreView = view.findViewById(R.id.tv_score);
                titleView.setText(o.getTitle());
                scoreView.setText(String.valueOf(o.getTitleScore()));
                return view;
            }
        };
        titleScoreFlowLayout.setAdapter(titleScoreAdapter);
        // Added last, after both flow layouts have their adapters.
        adapter.addHeaderView(headerView);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // With no extras every id stays null and is sent as null in all three requests.
        if (getIntent() != null && getIntent().getExtras() != null) {
            formatId = getIntent().getStringExtra("formatId");
            bussId = getIntent().getStringExtra("bussId");
            shopId = getIntent().getStringExtra("shopId");
            orderId = getIntent().getStringExtra("orderId");
            productId = getIntent().getStringExtra("productId");
        }
        // The ids are set before the base setup runs.
        super.initViews(savedInstanceState);
    }

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder valueHolder) {
        // Events can still arrive while the activity is going away; they are ignored then.
        if (!isAlive()) {
            return;
        }
        // Only events whose count is 21 are handled here, and their data must be an EvaluatePoJo.
        if (21 == valueHolder.getCount()){
            boolean needNotify = false;
            EvaluatePoJo tranferPojo = (EvaluatePoJo) valueHolder.getData();
            if(tranferPojo == null){
                return;
            }
            // The search stops at the first row with the same id, and non-evaluation items are
            // skipped.
            for(int i=0;i<adapter.getData().size();i++){
                com.chad.library.adapter.base.entity.MultiItemEntity item = adapter.getData().get(i);
                if(item instanceof EvaluatePoJo){
                    EvaluatePoJo temp = (EvaluatePoJo)item;
                    if(TextUtils.equals(temp.getId(),tranferPojo.getId())){
                        // Rows change only if a non-empty local status differs or the comment
                        // count differs; if both match, or the local status is empty and the
                        // counts match, the row is left as it is.
                        if((!TextUtils.isEmpty(temp.getSupportStatus())
                                && !temp.getSupportStatus().equals(tranferPojo.getSupportStatus()))
                                || temp.getCommentNum()!=tranferPojo.getCommentNum()){
                            needNotify = true;
                            temp.setSupportStatus(tranferPojo.getSupportStatus());
                            temp.setSupportNum(tranferPojo.getSupportNum());
                            temp.setCommentNum(tranferPojo.getCommentNum());
                        }
                        break;
                    }
                }
            }

            // At most one full redraw happens per event, and none when nothing changed.
            if(needNotify){
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPraiseResult(boolean success,String msg, String supportStatus,
                               EvaluatePoJo pojo,int position) {
        if (!success) {
            onError2(msg);
            return;
        }

        // Example: 4 praises and status "1" give 5; any other status counts as un-praising, so 4
        // becomes 3.
        if ("1".equals(supportStatus)) {
            pojo.setSupportNum(pojo.getSupportNum() + 1);
        } else {
            pojo.setSupportNum(pojo.getSupportNum() - 1);
        }
        pojo.setSupportStatus(supportStatus);
        // Example: with one header, data index 0 is adapter position 1.
        int viewPosition = position+adapter.getHeaderLayoutCount();
        ImageView praiseImageView = (ImageView) adapter.getViewByPosition(viewPosition, R.id.iv_praise);
        TextView praiseTextView = (TextView) adapter.getViewByPosition(viewPosition, R.id.tv_praise_num);
        // getViewByPosition returns null for a row that is not laid out; then only the data
        // changes and the row is redrawn from it later.
        if (praiseTextView != null) {
            // A count of zero hides the number but keeps its space in the layout.
            if(pojo.getSupportNum()>0){
                praiseTextView.setVisibility(View.VISIBLE);
            }else{
                praiseTextView.setVisibility(View.INVISIBLE);
            }
            praiseTextView.setText(String.valueOf(pojo.getSupportNum()));
            praiseTextView.setSelected("1".equals(supportStatus));
        }
        if(praiseImageView!=null){
            praiseImageView.setSelected("1".equals(supportStatus));
        }
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        // The first refresh starts without user action, which opens the request chain above.
        return true;
    }

    @Override
    protected boolean shouldShowEmptyView() {
        // The header stays visible even when the list has no items.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }
}
