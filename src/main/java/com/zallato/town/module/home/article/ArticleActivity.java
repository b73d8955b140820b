/*
 * Shows one article, with its body in a WebView inside a header view, a paged list of comments
 * below it, and a bottom bar for liking and commenting. Loading starts in requestData, which asks
 * the presenter for the detail. onArticleDetailResult stores the detail in article, redraws the
 * header and bottom bar, and requests the first page of comments only when the article allows
 * comments; those comments arrive through setData. Tapping a comment's reply action records
 * replyTarget, replyAdapter and replyPosition before opening the shared input dialog, and the send
 * handler reads those fields to choose between a top-level comment and a reply. Results of adding
 * comments and of liking the article or a comment update the cached objects and counters in place
 * instead of reloading.
 */
package com.zallato.town.module.home.article;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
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

import com.zallato.town.pub.dialog.CommentSendListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.R;
import com.zallato.town.pub.adapter.PunchCommentAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.dialog.CommentInputDialog;
import com.zallato.town.pub.http.impl.article.pojo.ArticlePoJo;
import com.zallato.town.pub.http.impl.punch.pojo.CommetAndReplyPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.util.InputHelper;
import com.zallato.town.pub.util.KeyboardHeightWatcher;
import com.cynetix.baselib.util.Utils;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

public class ArticleActivity extends BaseLoadRefreshActivity<ArticlePresenter> implements ArticleView {

    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;
    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout commonLlToolbarLeft;
    @BindView(R.id.common_ll_toolbar_right)
    LinearLayout commonLlToolbarRight;
    @BindView(R.id.common_recycler_view)
    RecyclerView commonRecyclerView;
    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout commonRlToolBar;
    @BindView(R.id.common_toolbar)
    LinearLayout commonToolbar;
    @BindView(R.id.common_tv_tool_bar_title)
    TextView commonTvToolBarTitle;
    @BindView(R.id.common_tv_toolbar_left)
    TextView commonTvToolbarLeft;
    @BindView(R.id.common_tv_toolbar_right)
    TextView commonTvToolbarRight;
    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_comment_input)
    LinearLayout llCommentInput;
    @BindView(R.id.iv_love)
    ImageView ivLove;
    @BindView(R.id.tv_love_num)
    TextView tvLoveNum;
    @BindView(R.id.ll_love)
    LinearLayout llLove;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * headerView, commentNumView, webView and emptyLayout all live inside the header, which is
     * inflated in initData, so every method that touches them relies on initData having run first.
     */
    private View headerView;
    private LinearLayout commentContentLayout;
    private TextView commentNumView;
    private WebView webView;
    /**
     * 帖子Id
     */
    private String articleId;
    /**
     * 帖子详情
     */
    private ArticlePoJo article;
    /**
     * 当前回复的回复位置
     */
    private int replyPosition;
    /**
     * 当前点击回复的评论对象
     */
    private CommetAndReplyPoJo replyTarget;
    /**
     * 当前点击回复的回复适配器
     */
    private BaseQuickAdapter replyAdapter;
    /**
     * Created once in showCommentDialog and reused afterwards; its send listener reads replyTarget
     * at send time, so the same dialog serves both top-level comments and replies.
     */
    private CommentInputDialog commentDialog;
    private LinearLayout emptyLayout;

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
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
    protected boolean shouldShowEmptyView() {
        return false;
    }

    @Override
    protected boolean isSafeToUpdateUi() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article;
    }

    /**
     * Does nothing when the dialog was never created or is already hidden; hide() keeps the
     * instance so showCommentDialog can show it again.
     */
    private void hideCommentDialog() {
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.hide();
            InputHelper.hideKeyboard(commentDialog.getCommentEdit());
        }
    }

    /**
     * Whenever the soft keyboard is reported hidden, the comment dialog is hidden too, so the
     * input never stays on screen without its keyboard.
     */
    private void initKeyboardListener() {
        KeyboardHeightWatcher.attachListener(getActivity(), new KeyboardHeightWatcher.KeyboardHeightCallback() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                Log.e("软键盘", "键盘隐藏 高度" + keyboardHeight);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                Log.e("软键盘", "键盘显示 高度" + keyboardHeight);
                hideCommentDialog();
            }
        });
    }

    /**
     * 更新贴子界面
     */
    private void updateArticleView() {
        // article is still null on the first call from initData, so the else branch hides the
        // bottom bar and comment count until onArticleDetailResult calls this again with data.
        if (article != null) {
            tvLoveNum.setText(String.valueOf(article.getPraiseCnt()));
            // Both like views are marked selected only when supportStatus is "1"; any other value,
            // null included, leaves them unselected.
            tvLoveNum.setSelected("1".equals(article.getSupportStatus()));
            ivLove.setSelected("1".equals(article.getSupportStatus()));
            // A comment flag of 1 enables commenting; the same test gates comment loading in
            // requestData, isLoadMoreEnabled and onArticleDetailResult.
            if (article.getComment() == 1) {
                llBottom.setVisibility(View.VISIBLE);
            } else {
                llBottom.setVisibility(View.GONE);
            }
            // 加载文章信息
            if (!TextUtils.isEmpty(article.getArticleContent())) {
                // The WebView reference is kept in a field so that onPause, onResume and onDestroy
                // can reach it.
                webView = headerView.findViewById(R.id.web_view);
                webView.setWebChromeClient(new WebChromeClient());
                webView.setWebViewClient(new WebViewClient());
                initWebView(webView);

                // Content beginning with "http" is loaded as a URL; anything else is wrapped by
                // BusinessUtil.wrapHtml and loaded as a UTF-8 HTML string with no base URL.
                if (article.getArticleContent().startsWith("http")) {
                    webView.loadUrl(article.getArticleContent());
                } else {
                    webView.loadDataWithBaseURL(null, BusinessUtil.wrapHtml(article.getArticleContent()), "text/html", "UTF-8", null);
                }

                // For example, commentCnt 3 with comment flag 1 shows "评论（3）", while commentCnt 0
                // hides the label; this check runs only when the article has content.
                if (article.getCommentCnt() > 0 && article.getComment() == 1) {
                    commentNumView.setVisibility(View.VISIBLE);
                    commentNumView.setText(String.format("评论（%s）", article.getCommentCnt()));
                } else {
                    commentNumView.setVisibility(View.GONE);
                }
            }
        } else {
            llBottom.setVisibility(View.GONE);
            commentNumView.setVisibility(View.GONE);
        }
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
     * context, so the flag is added only in that case; the id travels in the "articleId" extra
     * that initViews reads back.
     */
    public static void start(Context mContext, String articId) {
        Intent intent = new Intent(mContext, ArticleActivity.class);
        intent.putExtra("articleId", articId);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * Callers set replyTarget first (null for a top-level comment), because the send listener
     * reads it only when the user sends.
     */
    private void showCommentDialog() {
        GlobalData.getInstance().getUser();
        if (commentDialog == null) {
            int height = Utils.dp2px(ArticleActivity.this, 1f);
            commentDialog = new CommentInputDialog(ArticleActivity.this, height, 0);
            commentDialog.setSendListener(new CommentSendListener() {
                @Override
                public void onSend(EditText inputView) {
                    String content = inputView.getText().toString().trim();
                    // Blank or whitespace-only input produces a toast and no request.
                    if (TextUtils.isEmpty(content)) {
                        showToastMessage("请输入评论内容");
                    } else {
                        onFinish();
                        // A top-level comment passes null for every reply field, a null adapter
                        // and position -1; onAddCommentResult uses the null adapter to tell it
                        // apart from a reply.
                        if (replyTarget == null) {
                            presenter.addComment(articleId, content, null, null, null, null, null, -1);
                        } else {
                            presenter.addComment(articleId, content, replyTarget.getId(), replyTarget.getMemberId(), replyTarget.getNickName(), replyTarget.getFirstCommentId(), replyAdapter, replyPosition);
                        }
                    }
                }
            });
            commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }
        commentDialog.show();
        // Focus and the keyboard are requested 200 ms after show() so that they act on the edit
        // field of the dialog that is now shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                commentDialog.getCommentEdit().requestFocus();
                InputHelper.showKeyboard(commentDialog.getCommentEdit());
            }
        }, 200);
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        // The adapter starts with no data; rows arrive through setData.
        return new PunchCommentAdapter(null, this, "");
    }

    @Override
    protected void setData(boolean isRefresh, List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> data) {
        // Every element is cast to CommetAndReplyPoJo, so any other item type throws
        // ClassCastException. Each comment gets a non-null child list, and each child is marked
        // item type 1, the type onAddCommentResult also gives new replies.
        if (data != null && data.size() > 0) {
            for (com.chad.library.adapter.base.entity.MultiItemEntity element : data) {
                CommetAndReplyPoJo commetAndReplyPoJo = (CommetAndReplyPoJo) element;
                if (commetAndReplyPoJo.getChildCommentList() == null) {
                    commetAndReplyPoJo.setChildCommentList(new ArrayList<>());
                }
                if (commetAndReplyPoJo.getChildCommentList() != null) {
                    for (CommetAndReplyPoJo c : commetAndReplyPoJo.getChildCommentList()) {
                        c.setItemType(1);
                    }
                }
            }
        }
        // 刷新状态下控制空状态显示
        if (isRefresh) {
            if (data != null && data.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        super.setData(isRefresh, data);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Load-more stays off until the detail has arrived and allows comments.
        return article != null && article.getComment() == 1;
    }

    @Override
    protected void requestData(String tag, int currentPage) {
        // Any tag other than "up" reloads the article, and its first comment page follows from
        // onArticleDetailResult; "up" fetches the next comment page directly, and only when
        // comments are allowed.
        if (!"up".equals(tag)) {
            presenter.loadArticleDetail(articleId);
        } else {
            if (article != null && article.getComment() == 1) {
                presenter.loadComments(tag, currentPage, getPageSize(), articleId);
            }
        }
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        setToolbarTitle("文章详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        OnItemChildClickListener onItemClickListener = new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // One listener serves the outer comment adapter and every nested reply adapter, so
                // the adapter argument tells which list was tapped.
                int id = view.getId();
                if (id == R.id.ll_praise) {
                    CommetAndReplyPoJo comment = (CommetAndReplyPoJo) adapter.getData().get(position);
                    // The toggled status is sent together with the tapped adapter and position,
                    // which come back unchanged in onPraiseCommentResult.
                    presenter.praiseComment(comment.getId(), BusinessUtil.toggleStatus(comment.getSupportStatus()), adapter, position);
                } else if (id == R.id.tv_comment) {
                    // 点击回复
                    replyTarget = (CommetAndReplyPoJo) adapter.getData().get(position);
                    RecyclerView view_recycler = (RecyclerView) adapter.getViewByPosition(position, R.id.recycler_view_reply);
                    // For the outer adapter, getViewByPosition counts header views, so the
                    // position is shifted by the header count; with the one header added below,
                    // comment 0 is found at adapter position 1.
                    if (adapter == ArticleActivity.this.adapter) {
                        view_recycler = (RecyclerView) adapter.getViewByPosition(ArticleActivity.this.adapter.getHeaderLayoutCount() + position, R.id.recycler_view_reply);
                    }
                    // The row's nested reply list becomes the target of the reply; when there is
                    // none, as for a tap inside a reply list, the tapped adapter is used.
                    if (view_recycler != null) {
                        replyAdapter = (BaseQuickAdapter) view_recycler.getAdapter();
                    } else {
                        replyAdapter = adapter;
                    }
                    replyPosition = position;
                    showCommentDialog();
                }
            }
        };
        // Registering on both the outer adapter and PunchCommentAdapter's child listener routes
        // taps from inside nested reply lists here as well.
        adapter.setOnItemChildClickListener(onItemClickListener);
        ((PunchCommentAdapter) adapter).setChildClickListener(onItemClickListener);
        initKeyboardListener();
        // The header is inflated without a parent and then added to the adapter; commentNumView
        // must be assigned before updateArticleView, whose null-article branch hides it.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_webview, null);
        commentContentLayout = headerView.findViewById(R.id.ll_comment_content);
        commentNumView = headerView.findViewById(R.id.tv_comment_num);
        emptyLayout = headerView.findViewById(R.id.ll_empty);
        adapter.addHeaderView(headerView);
        updateArticleView();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // articleId stays null when the intent carries no extras, and every presenter call passes
        // it on as it is.
        if (getIntent() != null && getIntent().getExtras() != null) {
            articleId = getIntent().getStringExtra("articleId");
        }
        super.initViews(savedInstanceState);
    }

    @Override
    protected String getEmptyMessage() {
        return "主人，快来评价一下我吧~";
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected ArticlePresenter createPresenter() {
        return new ArticlePresenter();
    }

    @Override
    public void onArticleDetailResult(boolean success, String desc, ArticlePoJo data) {
        if (!success) {
            showToastMessage(desc);
            onStart2();
            return;
        }
        if (data != null) {
            article = data;
            updateArticleView();
        }
        if (data != null && data.getComment() == 1) {
            presenter.loadComments(getRequestType(), getCurrentPage(), getPageSize(), articleId);
        } else {
            onStart2();
        }
    }

    @Override
    public void onAddCommentResult(boolean success, String desc, CommetAndReplyPoJo data, BaseQuickAdapter adapter, int position) {
        // onStart2 runs first in every outcome. On success the empty layout is hidden, the input
        // is cleared and the dialog is hidden.
        onStart2();
        if (!success) {
            onError2(desc);
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        if (commentDialog != null) {
            commentDialog.getCommentEdit().setText("");
        }
        hideCommentDialog();
        // A non-null adapter means a reply: it is marked type 1, appended after the last row of
        // that reply list (and to getReplyList when present), and the count rises, for example
        // from 3 to "评论（4）".
        if (adapter != null) {
            // 回复则插入到回复列表中
            PunchCommentAdapter commentAdapter = (PunchCommentAdapter) adapter;
            if (commentAdapter.getReplyList() != null) {
                commentAdapter.getReplyList().add(data);
            }
            data.setItemType(1);
            commentAdapter.addData(commentAdapter.getData().size(), data);
            if (article != null) {
                article.setCommentCnt(article.getCommentCnt() + 1);
                commentNumView.setText(String.format("评论（%s）", article.getCommentCnt()));
            }
        } else {
            // 更新评论
            if (data.getChildCommentList() == null) {
                data.setChildCommentList(new ArrayList<>());
            }
            if (data.getChildCommentList() != null) {
                for (CommetAndReplyPoJo c : data.getChildCommentList()) {
                    c.setItemType(1);
                }
            }
            // A top-level comment goes to data index 0, and scrolling to the header count brings
            // it into view just below the header, which is position 1 with one header.
            this.adapter.addData(0, data);
            recyclerView.scrollToPosition(this.adapter.getHeaderLayoutCount());
            if (article != null) {
                // 评论数量增加1
                article.setCommentCnt(article.getCommentCnt() + 1);
                // The label is made visible because a count of zero had hidden it, so 0 becomes
                // "评论（1）".
                commentNumView.setVisibility(View.VISIBLE);
                commentNumView.setText(String.format("评论（%s）", article.getCommentCnt()));
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The WebView is blanked, its history cleared and it is removed from its parent before
        // destroy(); the field is then nulled so onPause and onResume skip it.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated fields and onViewClicked are wired only by this call, after super.onCreate
        // has returned.
        ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            // pauseTimers pauses JavaScript timers for every WebView in the process; onResume
            // resumes them before resuming this view.
            webView.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
            webView.onResume();
        }
    }

    @Override
    public void onPraiseArticleResult(boolean success, String desc, String supportStatus) {
        onStart2();
        if (!success) {
            onError2(desc);
            return;
        }
        if (article != null) {
            article.setSupportStatus(supportStatus);
            article.setPraiseCnt("1".equals(supportStatus) ? article.getPraiseCnt() + 1 : article.getPraiseCnt() - 1);
            tvLoveNum.setText(String.valueOf(article.getPraiseCnt()));
            tvLoveNum.setSelected("1".equals(supportStatus));
            ivLove.setSelected("1".equals(supportStatus));
        }
    }

    @Override
    public void onPraiseCommentResult(boolean success, String desc, String supportStatus, BaseQuickAdapter arg, int position) {
        onStart2();
        if (!success) {
            onError2(desc);
            return;
        }
        if (arg.getData().size() <= position) {
            return;
        }
        PunchCommentAdapter adapter = (PunchCommentAdapter) arg;
        CommetAndReplyPoJo comment = (CommetAndReplyPoJo) adapter.getData().get(position);
        comment.setSupportStatus(supportStatus);
        if ("1".equals(supportStatus)) {
            comment.setPraiseCnt(comment.getPraiseCnt() + 1);
        } else {
            comment.setPraiseCnt(comment.getPraiseCnt() - 1);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_comment, R.id.ll_love, R.id.view_bg})
    public void onViewClicked(View view) {
        // ll_comment clears replyTarget so that the next send is a top-level comment; ll_love acts
        // only once the article is loaded, requesting "2" when the status is "1" and "1"
        // otherwise.
        switch (view.getId()) {
            case R.id.ll_comment:
                replyTarget = null;
                showCommentDialog();
                break;
            case R.id.view_bg:
                hideCommentDialog();
                break;
            case R.id.ll_love:
                if (article != null) {
                    onFinish();
                    presenter.praiseArticle(articleId, "1".equals(article.getSupportStatus()) ? "2" : "1");
                }

                break;
        }
    }
}
