/*
 * Shows a topic's page: a header with image, name, participant count, follow button and
 * collapsible introduction, above a paged list of marks loaded through TopicDetailPresenter. A
 * full load fetches the detail first, and onDetailLoaded then requests the marks, while an "up"
 * load requests only the next marks page. Following goes through the presenter, and onFocusUpdated
 * patches the cached topic, refreshes the header and posts the topic on EventBus. The cached topic
 * holds the latest detail response, so it is null before one arrives and after a failed one.
 */
package com.zallato.town.module.home.topic.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.module.home.punch.PunchActivity;
import com.zallato.town.module.home.punch.detail.PunchDetailActivity;
import com.zallato.town.pub.adapter.HomeChildAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.punch.pojo.MarkDetailPoJo;
import com.zallato.town.pub.http.impl.topic.pojo.TopicDetailPoJo;
import com.zallato.town.pub.util.GlobalData;
import com.cynetix.baselib.util.ImageLoader;

import app.holder.ValueHolder;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;

public class TopicDetailActivity extends BaseLoadRefreshActivity<TopicDetailPresenter> implements TopicDetailView {
    /**
     * Line limit shown while the introduction is collapsed; the expand toggle and the layout
     * listener both rely on it.
     */
    private static final int COLLAPSED_MAX_LINES = 5;
    // header views
    private View headerView;
    private ImageView headerImage;
    private TextView topicNameView;
    private TextView topicNumView;
    private TextView focusButton;
    private TextView contentView;
    private TextView expandButton;

    /**
     * Topic id read from the "themeId" extra in initViews, or in requestData if still empty;
     * passed to every presenter request.
     */
    private String themeId;
    /**
     * Whether the introduction currently shows all its lines; reset to false whenever a new
     * introduction is laid out with more than five lines.
     */
    private boolean expanded;
    /**
     * Latest detail result, set even when the load fails, so it becomes null then, which makes the
     * follow button click do nothing.
     */
    private TopicDetailPoJo topic;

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
    @BindView(R.id.iv_punch)
    ImageView ivPunch;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when context is not an Activity, such as an application context,
     * because Android needs a task to start an activity from outside one.
     */
    public static void start(Context context, String themeId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("themeId", themeId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected boolean shouldShowEmptyView() {
        return false;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected TopicDetailPresenter createPresenter() {
        return new TopicDetailPresenter();
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        // Adapter starts with no data and takes the current user from GlobalData once, at creation
        // time.
        return new HomeChildAdapter(null, getActivity(), GlobalData.getInstance().getUser());
    }


    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    public void onDetailLoaded(boolean success, String errorMessage, TopicDetailPoJo pojo) {
        // Stored before checking success, so a failed load replaces any earlier topic with null.
        topic = pojo;
        // The marks list is requested on every detail response, success or not, so the list still
        // loads when the header fails; this is also how a non-"up" requestData reaches the marks.
        presenter.loadMarks(getRequestType(), getCurrentPage(), getPageSize(), themeId);
        if (!success) {
            ivPunch.setVisibility(View.GONE);
            showToastMessage(errorMessage);
            return;
        }
        if (pojo == null) {
            ivPunch.setVisibility(View.GONE);
            return;
        }
        // The punch button is shown only once a topic exists, since its click handler reads topic
        // directly.
        ivPunch.setVisibility(View.VISIBLE);
        ImageLoader.loadDefault(getActivity(), pojo.getThemeImageUrl(), headerImage);
        topicNameView.setText(String.format("#%s#", pojo.getThemeName()));
        // Participant count is the base focus count plus the mark count, e.g. 10 and 5 display
        // "15位主人参与".
        topicNumView.setText(String.format("%s位主人参与", pojo.getThemeBaseFocusCnt() + pojo.getThemeMarkCnt()));
        // An isFocus of 1 means followed; any other value shows the plain follow label.
        focusButton.setSelected(pojo.getIsFocus() == 1);
        focusButton.setText(pojo.getIsFocus() == 1 ? "取消关注" : "关注");
        // getLineCount is only meaningful once the text view has a width, so layout passes with
        // width 0 are skipped, and the listener removes itself after the first measured pass so it
        // runs once per detail load.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (contentView.getWidth() == 0) return;
                String text = pojo.getThemeIntroduce();
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                contentView.setText(text);
                // E.g. an introduction wrapping to 8 lines shows the expand button and is cut to
                // 5; one with 5 lines or fewer hides the button.
                if (contentView.getLineCount() > COLLAPSED_MAX_LINES) {
                    expandButton.setVisibility(View.VISIBLE);
                    expandButton.setText("展开");
                    contentView.setMaxLines(COLLAPSED_MAX_LINES);
                    expanded = false;
                } else {
                    expandButton.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onFocusUpdated(boolean success, String errorMessage, String value, int actionType) {
        // Paired with the onFinish call made before toggleFocus in the follow button's click
        // handler, and runs for both success and failure.
        onStart2();
        if (!success) {
            showToastMessage(errorMessage);
            return;
        }
        if (topic != null) {
            // actionType is the state toggleFocus requested (1 follow, 0 unfollow), echoed back by
            // the presenter, so it becomes the new isFocus.
            topic.setIsFocus(actionType);
            // Moves the focus count by one, e.g. 7 becomes 8 on follow and 6 on unfollow.
            topic.setThemeFocusCnt(topic.getThemeFocusCnt() + (actionType == 1 ? 1 : -1));
            // update header views
            focusButton.setSelected(topic.getIsFocus() == 1);
            focusButton.setText(topic.getIsFocus() == 1 ? "取消关注" : "关注");
            topicNumView.setText(String.format("%s位主人参与", topic.getThemeBaseFocusCnt() + topic.getThemeMarkCnt()));
            // Posts the updated topic wrapped with code 23 on the default EventBus so subscribers
            // elsewhere can reflect the new follow state.
            ValueHolder<TopicDetailPoJo> msg = new ValueHolder<>(23, topic);
            EventBus.getDefault().post(msg);
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("话题主页");
        // Inflated without a parent because the adapter attaches it as a header.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_topic_header, null);
        headerImage = headerView.findViewById(R.id.iv_img);
        topicNameView = headerView.findViewById(R.id.tv_topic_name);
        topicNumView = headerView.findViewById(R.id.tv_topic_num);
        focusButton = headerView.findViewById(R.id.tv_focus);
        contentView = headerView.findViewById(R.id.tv_topic_content);
        expandButton = headerView.findViewById(R.id.tv_expand);
        // Toggles between collapsed (5 lines, "展开") and expanded (1000 lines, "收起"); the button is
        // only visible when the text exceeds five lines.
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    expanded = false;
                    expandButton.setText("展开");
                    contentView.setMaxLines(COLLAPSED_MAX_LINES);
                } else {
                    expanded = true;
                    expandButton.setText("收起");
                    contentView.setMaxLines(1000);
                }
            }
        });
        focusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until a topic has loaded; sends the inverse of the current state, so
                // isFocus 0 sends 1 and 1 sends 0. The presenter also drops the request while
                // another one is in flight.
                if (topic != null) {
                    onFinish();
                    presenter.toggleFocus(themeId, topic.getIsFocus() == 0 ? 1 : 0);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Treats the clicked adapter item as a MarkDetailPoJo and opens its detail page by
                // id.
                MarkDetailPoJo pojo = (MarkDetailPoJo) TopicDetailActivity.this.adapter.getData().get(position);
                PunchDetailActivity.start(getActivity(), pojo.getId());
            }
        });
    }

    @Override
    protected void requestData(String actionType, int page) {
        // Covers requestData running while themeId is still empty, such as before initViews has
        // read the extra.
        if (TextUtils.isEmpty(themeId) && getIntent() != null && getIntent().getExtras() != null) {
            themeId = getIntent().getStringExtra("themeId");
        }
        // "up" loads only the given marks page; any other action reloads the detail, which then
        // loads marks from onDetailLoaded using the base class's current request type and page.
        if ("up".equals(actionType)) {
            presenter.loadMarks(actionType, page, getPageSize(), themeId);
        } else {
            presenter.loadDetail(themeId);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            themeId = getIntent().getStringExtra("themeId");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's window views
        // through TopicDetailActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_punch)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_punch: {
                // Needs a loaded topic; the button is shown only after one arrives. The topic name
                // is copied into the object text before the topic is handed to PunchActivity.
                topic.setObjectText(topic.getThemeName());
                PunchActivity.start(getActivity(), topic);
                break;
            }
        }
    }
}
