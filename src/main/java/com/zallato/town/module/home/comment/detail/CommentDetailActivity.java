/*
 * Shows one evaluation with its author, text, photos and optional shop card in a list header, and
 * below it a paged list of comments with nested replies. The launch intent supplies only the
 * evaluation id. While the evaluation is still null, a refresh asks the presenter for the detail,
 * and onEvaluateLoaded then requests the first comment page. A later "up" page goes straight to
 * the comment list. The bottom bar and the shared child-click handler open a reusable
 * CommentInputDialog. The replyTarget, replyAdapter and replyPosition fields, set before the
 * dialog opens, decide whether a send posts a top-level comment or a reply. Presenter callbacks
 * update the local models and views in place, and finish posts the current evaluation on EventBus.
 */
package com.zallato.town.module.home.comment.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.module.mine.homepage.HomePageActivity;
import com.zallato.town.pub.adapter.ImageAdapter;
import com.zallato.town.pub.adapter.PunchCommentAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.common.MemberLevelEnums;
import com.zallato.town.pub.dialog.CommentInputDialog;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.zallato.town.pub.http.impl.evaluate.pojo.EvaluatePoJo;
import com.zallato.town.pub.http.impl.punch.pojo.CommetAndReplyPoJo;
import com.zallato.town.pub.imagebrowse.ImageBean;
import com.zallato.town.pub.imagebrowse.ImageBrowseActivity;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.util.InputHelper;
import com.zallato.town.pub.util.KeyboardHeightWatcher;
import com.zallato.town.pub.widget.GridItemDecoration;
import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.baselib.util.ResUtil;
import com.cynetix.baselib.util.Utils;

import app.holder.ValueHolder;
import com.zallato.town.pub.dialog.CommentSendListener;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Presenter results come back through the CommentDetailView callbacks below, each carrying an
 * isSuccess flag and a response message.
 */
public class CommentDetailActivity extends BaseLoadRefreshActivity<CommentDetailPresenter> implements CommentDetailView {
    /**
     * These header views live in the layout inflated in initData, not in the activity layout, so
     * ButterKnife does not bind them; they stay null until initData has run.
     */
    private View headerView;
    private ImageView headerAvatar;
    private ImageView vipBadge;
    private TextView nameText;
    private ImageView identityIcon;
    private TextView contentText;
    private TextView timeText;
    private RecyclerView imageRecyclerView;
    private LinearLayout commentContentLayout;
    private TextView commentNumText;

    private View aboutDetailView;
    private TextView shopNameText;
    private TextView descText;
    private TextView priceText;
    private TextView priceUnitText;
    private TextView praiseNumText;
    private ImageView shopImageView;
    /**
     * Empty-state block inside the header: setData toggles it on refresh, and a successful post
     * hides it.
     */
    private LinearLayout emptyLayout;

    /**
     * Created on the first showCommentDialog call and then reused; it is hidden rather than
     * dismissed, so later opens show the same instance.
     */
    private CommentInputDialog commentDialog;
    /**
     * Assigned only in onEvaluateLoaded, so it stays null until the detail request succeeds with a
     * body; every handler that reads it checks for null first.
     */
    private EvaluatePoJo evaluate;
    /**
     * Key for every presenter request on this screen; it comes from the launch intent in
     * initViews.
     */
    private String evaluateId;
    /**
     * Null means the next send posts a top-level comment; a non-null value makes it a reply to
     * that comment.
     */
    private CommetAndReplyPoJo replyTarget;
    /**
     * With replyPosition, passed through addComment and handed back in onCommentPosted, where a
     * non-null adapter selects the reply branch.
     */
    private BaseQuickAdapter replyAdapter;
    private int replyPosition;

    /**
     * Read from the intent only when a full EvaluatePoJo was passed; launches by id keep -1.
     */
    private int position = -1;

    /**
     * This field and the ones below are bound by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_tv_toolbar_left)
    TextView commonTvToolbarLeft;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;
    @BindView(R.id.common_tv_toolbar_right)
    TextView commonTvToolbarRight;
    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout commonLlToolbarLeft;
    @BindView(R.id.common_ll_toolbar_right)
    LinearLayout commonLlToolbarRight;
    @BindView(R.id.common_tv_tool_bar_title)
    TextView commonTvToolBarTitle;
    @BindView(R.id.common_toolbar)
    LinearLayout commonToolbar;
    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout commonRlToolBar;
    @BindView(R.id.common_recycler_view)
    RecyclerView commonRecyclerView;
    @BindView(R.id.common_layout_swipe_refresh)
    SmartRefreshLayout commonLayoutSwipeRefresh;
    @BindView(R.id.iv_love)
    ImageView ivLove;
    @BindView(R.id.tv_love_num)
    TextView tvLoveNum;
    @BindView(R.id.ll_love)
    LinearLayout llLove;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.view_menu_bg)
    View viewMenuBg;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * view_bg is wired into onViewClicked and hides the comment dialog when tapped.
     */
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.ll_comment_input)
    LinearLayout llCommentInput;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * Does nothing if the dialog was never created or is not showing; otherwise hides it and
     * closes the keyboard attached to its edit field.
     */
    private void hideCommentDialog() {
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.hide();
            InputHelper.hideKeyboard(commentDialog.getCommentEdit());
        }
    }

    /**
     * When the soft keyboard goes away, for example via the back key, the dialog is hidden as
     * well; the shown callback only logs the height.
     */
    private void listenKeyboard() {
        KeyboardHeightWatcher.attachListener(getActivity(), new KeyboardHeightWatcher.KeyboardHeightCallback() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                Log.e("软键盘", "键盘隐藏 高度" + keyboardHeight);
                hideCommentDialog();
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                Log.e("软键盘", "键盘显示 高度" + keyboardHeight);
            }
        });
    }

    @OnClick({R.id.ll_comment, R.id.ll_love, R.id.view_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_comment:
                // Clearing the target makes this send a top-level comment even if a reply was set
                // up earlier.
                replyTarget = null;
                showCommentDialog();
                break;
            case R.id.ll_love:
                if (evaluate != null) {
                    // Status "1" means already praised, so the request sends "2" to cancel; any
                    // other status sends "1" to praise. The UI changes only in
                    // onEvaluateSupported.
                    onStart2();
                    presenter.praiseEvaluate(evaluateId, "1".equals(evaluate.getSupportStatus()) ? "2" : "1");
                }
                break;
            case R.id.view_bg:
                hideCommentDialog();
                break;
        }
    }

    @Override
    public void onEvaluateLoaded(boolean isSuccess, String responseMsg, EvaluatePoJo evaluatePoJo) {
        // The comment list is requested before the success check, so comments still load when the
        // detail request fails.
        presenter.loadCommentList(getRequestType(), getCurrentPage(), getPageSize(), evaluateId);

        if (!isSuccess) {
            showToastMessage(responseMsg);
            return;
        }

        if (evaluatePoJo != null) {
            evaluate = evaluatePoJo;
            ((PunchCommentAdapter) adapter).setMemberId(evaluate.getMemberId());
            bindEvaluate();
        }
    }

    /**
     * Fills the header and bottom bar from evaluate. It can run more than once: from initData,
     * where it returns early while evaluate is still null, and after each successful detail load.
     */
    private void bindEvaluate() {
        if (evaluate == null) {
            return;
        }

        // The shop card appears only when the evaluation has shop info; otherwise it is removed
        // from the layout.
        if (evaluate.getShopInfo() != null) {
            aboutDetailView.setVisibility(View.VISIBLE);

            ImageLoader.loadRoundedAll(getActivity(), evaluate.getShopInfo().getShopLogo(), shopImageView, getResources().getDimensionPixelOffset(R.dimen.dp_2));
            shopNameText.setText(evaluate.getShopInfo().getShopName());
            priceUnitText.setText("人均：");
            // The average spend is formatted by BusinessUtil.formatMoney and then given a unit
            // suffix.
            priceText.setText(String.format("%s元", BusinessUtil.formatMoney(evaluate.getShopInfo().getAvgConsume())));
            descText.setText(evaluate.getShopInfo().getShopTag());
            praiseNumText.setText(String.valueOf(evaluate.getShopInfo().getSupportCnt()));
        } else {
            aboutDetailView.setVisibility(View.GONE);
        }

        llBottom.setVisibility(View.VISIBLE);

        // The header is added only once, so a repeated bind does not stack copies above the list.
        if (adapter.getHeaderLayoutCount() <= 0) {
            adapter.addHeaderView(headerView);
        }
        ImageLoader.loadDefault(getActivity(), evaluate.getUrl(), headerAvatar);
        nameText.setText(evaluate.getNickName());

        // Reset first so a member level matching none of the three codes below leaves the icon
        // hidden.
        identityIcon.setVisibility(View.GONE);

        if (evaluate.getMemberLevel() == MemberLevelEnums.MEMBER_66.getCode()) {
            identityIcon.setVisibility(View.VISIBLE);
            identityIcon.setImageResource(R.drawable.ic_ss_vip_icon_0);
        } else if (evaluate.getMemberLevel() == MemberLevelEnums.VIP1.getCode()) {
            identityIcon.setVisibility(View.VISIBLE);
            identityIcon.setImageResource(R.drawable.ic_ss_vip_icon_1);
        } else if (evaluate.getMemberLevel() == MemberLevelEnums.VIP2.getCode()) {
            identityIcon.setVisibility(View.VISIBLE);
            identityIcon.setImageResource(R.drawable.ic_ss_vip_icon_2);
        }

        timeText.setText(DateUtil.formatRelativeDay(evaluate.getEvaluateTime(), true));

        // Both the badge visibility and the name colour depend on the same isVVipMember check of
        // the author id.
        vipBadge.setVisibility(Utils.isVVipMember(evaluate.getMemberId()) ? View.VISIBLE : View.GONE);
        if (Utils.isVVipMember(evaluate.getMemberId())) {
            nameText.setTextColor(ResUtil.getColor(getActivity(), R.color.color_v_vip));
        } else {
            nameText.setTextColor(Color.parseColor("#0C0C0C"));
        }

        contentText.setText(evaluate.getContent());
        // The count shown here is the one both branches of onCommentPosted increment and rewrite.
        commentNumText.setText(String.format("评论（%s）", evaluate.getCommentNum()));

        imageRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        // 更新点赞数状态
        tvLoveNum.setText(String.valueOf(evaluate.getSupportNum()));
        // Support status "1" marks the evaluation as praised; the selected state on the count and
        // icon reflects it.
        tvLoveNum.setSelected("1".equals(evaluate.getSupportStatus()));
        ivLove.setSelected("1".equals(evaluate.getSupportStatus()));

        // 评价图片
        ImageAdapter imageAdapter = new ImageAdapter(null, getActivity());
        imageRecyclerView.setAdapter(imageAdapter);
        imageRecyclerView.addItemDecoration(new GridItemDecoration(false, 0, getResources().getDimensionPixelOffset(R.dimen.dp_10)));

        imageAdapter.getData().clear();
        if (evaluate.getEvaluatePhotos() != null) {
            for (FilePoJo filePoJo : evaluate.getEvaluatePhotos()) {
                // Each photo is typed 1 before it is added, giving the item type ImageAdapter
                // renders for these entries.
                filePoJo.setItemType(1);
            }
            imageAdapter.getData().addAll(evaluate.getEvaluatePhotos());
        }
        imageAdapter.notifyDataSetChanged();
        // A tap opens the image browser on the tapped index, with the URLs of all photos in their
        // list order.
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter adapter, @NotNull View view, int position) {
                ArrayList<ImageBean> imageBeanArrayList = new ArrayList<>();
                for (MultiItemEntity entity : imageAdapter.getData()) {
                    FilePoJo filePoJo = (FilePoJo) entity;
                    imageBeanArrayList.add(new ImageBean(filePoJo.getUrl()));
                }
                ImageBrowseActivity.start(getActivity(), position, imageBeanArrayList);
            }
        });
    }

    @Override
    public void onCommentPosted(boolean isSuccess, String responseMsg, CommetAndReplyPoJo commetAndReplyPoJo, BaseQuickAdapter adapter, int position) {
        onStart2();
        if (!isSuccess) {
            onError2(responseMsg);
            return;
        }

        // A successful post means the list has at least one comment, so the empty state goes away.
        emptyLayout.setVisibility(View.GONE);

        if (commentDialog != null) {
            // The text is cleared before hiding, so the reused dialog opens empty next time.
            commentDialog.getCommentEdit().setText("");
        }

        hideCommentDialog();

        // The reply is appended at the end of the tapped adapter's data, and also to its reply
        // list when it has one.
        if (adapter != null) {// 给评论的评论
            PunchCommentAdapter punchCommentAdapter = (PunchCommentAdapter) adapter;
            if (punchCommentAdapter.getReplyList() != null) {
                punchCommentAdapter.getReplyList().add(commetAndReplyPoJo);
            }
            // Type 1 is the child-row type that setData and the top-level branch also give to
            // replies.
            commetAndReplyPoJo.setItemType(1);
            punchCommentAdapter.addData(punchCommentAdapter.getData().size(), commetAndReplyPoJo);

            if (evaluate != null) {
                // For example, a count of 4 becomes 5 and the header text is rebuilt with 5; the
                // top-level branch does the same.
                evaluate.setCommentNum(evaluate.getCommentNum() + 1);
                commentNumText.setText(String.format("评论（%s）", evaluate.getCommentNum()));
            }
        } else {// 给点评的评论

            // Shows the comment section in the header.
            commentContentLayout.setVisibility(View.VISIBLE);

            // The new comment gets an empty child list and its children are typed 1, matching what
            // setData does for loaded pages.
            if (commetAndReplyPoJo.getChildCommentList() == null) {
                commetAndReplyPoJo.setChildCommentList(new ArrayList<>());
            }
            if (commetAndReplyPoJo.getChildCommentList() != null) {
                for (CommetAndReplyPoJo c : commetAndReplyPoJo.getChildCommentList()) {
                    c.setItemType(1);
                }
            }
            // Data index 0 sits just after the headers, and headerLayoutCount is that row's
            // adapter position; with one header it scrolls to position 1.
            CommentDetailActivity.this.adapter.addData(0, commetAndReplyPoJo);
            recyclerView.scrollToPosition(CommentDetailActivity.this.adapter.getHeaderLayoutCount());

            if (evaluate != null) {
                evaluate.setCommentNum(evaluate.getCommentNum() + 1);
                commentNumText.setText(String.format("评论（%s）", evaluate.getCommentNum()));
            }
        }


    }

    @Override
    public void finish() {
        // Posts the current evaluation, with the counts and support status changed on this screen,
        // under code 21 before closing. The payload is null if the detail never loaded.
        ValueHolder valueHolder = new ValueHolder<>(21, evaluate);
        valueHolder.setCount(21);
        EventBus.getDefault().post(valueHolder);
        super.finish();
    }

    /**
     * The send listener reads replyTarget, replyAdapter and replyPosition when Send is tapped, not
     * when the dialog is created, so one listener serves both comments and replies.
     */
    private void showCommentDialog() {
        GlobalData.getInstance().getUser();
        if (commentDialog == null) {
            commentDialog = new CommentInputDialog(this, Utils.dp2px(this, 1f), 0);
            commentDialog.setSendListener(new CommentSendListener() {
                @Override
                public void onSend(EditText editText) {
                    String content = editText.getText().toString().trim();
                    // Content blank after trimming only shows a prompt toast; no request is made.
                    if (TextUtils.isEmpty(content)) {
                        showToastMessage("请输入评论内容");
                        return;
                    }
                    onStart2();
                    if (replyTarget == null) {// 评论
                        // A null adapter and position -1 mark a top-level comment, and these come
                        // back unchanged in onCommentPosted.
                        presenter.addComment(evaluateId, content, null, null, null, null, null, -1);
                    } else {// 回复
                        // A reply carries the target's id, member id, nickname and first comment
                        // id, plus the adapter and position that will receive the new row.
                        presenter.addComment(evaluateId, content, replyTarget.getId(), replyTarget.getMemberId(), replyTarget.getNickName(), replyTarget.getFirstCommentId(), replyAdapter, replyPosition);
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

        // 延迟获取焦点并弹出软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                commentDialog.getCommentEdit().requestFocus();
                InputHelper.showKeyboard(commentDialog.getCommentEdit());
            }
        }, 200);
    }

    @Override
    public void onEvaluateSupported(boolean isSuccess, String responseMsg, String status) {
        onStart2();

        if (!isSuccess) {
            onError2(responseMsg);
            return;
        }

        if (evaluate != null) {
            evaluate.setSupportStatus(status);
            evaluate.setSupportNum("1".equals(status) ? (evaluate.getSupportNum() + 1) : (evaluate.getSupportNum() - 1));
            tvLoveNum.setText(String.valueOf(evaluate.getSupportNum()));
            tvLoveNum.setSelected("1".equals(status));
            ivLove.setSelected("1".equals(status));
        }
    }

    /**
     * Launches with request code 100 and passes the serializable evaluation; initViews keeps only
     * its id and the list position.
     */
    public static void startWithEvaluate(Activity activity, EvaluatePoJo evaluatePoJo, int position) {
        Intent intent = new Intent(activity, CommentDetailActivity.class);
        intent.putExtra("evaluatePoJo", evaluatePoJo);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, 100);
    }


    /**
     * Launches with request code 100 and only the id; position stays -1.
     */
    public static void startWithEvaluateId(Activity activity, String evaluateId) {
        Intent intent = new Intent(activity, CommentDetailActivity.class);
        intent.putExtra("evaluateId", evaluateId);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected CommentDetailPresenter createPresenter() {
        return new CommentDetailPresenter();
    }

    @Override
    protected boolean shouldShowLoading() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * The evaluation is normally still null here, so the adapter starts with an empty member id
     * until onEvaluateLoaded sets it.
     */
    @Override
    protected BaseQuickAdapter<MultiItemEntity, ?> createAdapter() {
        return new PunchCommentAdapter(null, this, evaluate != null ? evaluate.getMemberId() : "");
    }

    @Override
    protected void setData(boolean isRefresh, List<? extends MultiItemEntity> data) {

        if (data != null && data.size() > 0) {
            for (MultiItemEntity entity : data) {
                // Assumes every item in the page is a CommetAndReplyPoJo; any other type would
                // fail this cast.
                CommetAndReplyPoJo commetAndReplyPoJo = (CommetAndReplyPoJo) entity;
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

        // Only a refresh decides the empty state; a load-more page, even an empty one, leaves it
        // unchanged.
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
    protected void requestData(String type, int page) {
        // Until the evaluation loads, a non-"up" request fetches the detail instead of comments,
        // and onEvaluateLoaded then asks for the comment page. An "up" request always loads
        // comments directly.
        if (evaluate == null) {
            if ("up".equals(type)) {
                presenter.loadCommentList(type, page, getPageSize(), evaluateId);
            } else {
                presenter.loadEvaluateDetail(evaluateId);
            }
        } else {
            presenter.loadCommentList(type, page, getPageSize(), evaluateId);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            EvaluatePoJo evaluatePoJo = (EvaluatePoJo) getIntent().getSerializableExtra("evaluatePoJo");
            if (evaluatePoJo != null) {
                evaluateId = evaluatePoJo.getId();
                position = getIntent().getIntExtra("position", -1);
            } else {
                evaluateId = getIntent().getStringExtra("evaluateId");
            }
        }

        super.initViews(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated activity views after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }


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
    protected String getEmptyMessage() {
        return "主人，快来评价一下我吧~";
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("评价详情");

        // Inflated without a parent, then added to the adapter as a header by bindEvaluate.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_comment_detail_header, null);

        headerAvatar = headerView.findViewById(R.id.iv_header);
        // Opens the author's home page once the evaluation has loaded; taps before that do
        // nothing.
        headerAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (evaluate != null) {
                    HomePageActivity.start(getActivity(), evaluate.getMemberId());
                }
            }
        });
        vipBadge = headerView.findViewById(R.id.iv_v_vip);
        nameText = headerView.findViewById(R.id.tv_name);
        identityIcon = headerView.findViewById(R.id.iv_identity);
        contentText = headerView.findViewById(R.id.tv_content);
        timeText = headerView.findViewById(R.id.tv_time);
        imageRecyclerView = headerView.findViewById(R.id.recycler_view_image);
        commentContentLayout = headerView.findViewById(R.id.ll_comment_content);
        commentNumText = headerView.findViewById(R.id.tv_comment_num);

        aboutDetailView = headerView.findViewById(R.id.cd_about_detail);
        priceText = headerView.findViewById(R.id.tv_price);
        shopNameText = headerView.findViewById(R.id.tv_shop_name);
        descText = headerView.findViewById(R.id.tv_desc);
        priceUnitText = headerView.findViewById(R.id.tv_price_unit);
        praiseNumText = headerView.findViewById(R.id.tv_praise_num);
        shopImageView = headerView.findViewById(R.id.iv_img);
        emptyLayout = headerView.findViewById(R.id.ll_empty);

        // Opens the product detail using the shop's business format and id; nothing happens
        // without loaded shop info.
        aboutDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (evaluate == null) {
                    return;
                }

                if (evaluate.getShopInfo() != null) {
                    BusinessUtil.openProductDetail(getActivity(), evaluate.getShopInfo().getBussFmt(), evaluate.getShopInfo().getId(), null, null);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Shared by the main adapter and the nested reply adapters, so the adapter argument can be
        // either one.
        OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_comment:
                        // Remembers the tapped comment as the reply target.
                        replyTarget = (CommetAndReplyPoJo) adapter.getData().get(position);

                        // getViewByPosition takes an adapter position. For the main list, headers
                        // are added to the data index: with one header, data position 2 is row 3.
                        RecyclerView replyRecyclerView = (RecyclerView) adapter.getViewByPosition(position, R.id.recycler_view_reply);
                        if (adapter == CommentDetailActivity.this.adapter) {
                            replyRecyclerView = (RecyclerView) adapter.getViewByPosition(CommentDetailActivity.this.adapter.getHeaderLayoutCount() + position, R.id.recycler_view_reply);
                        }

                        // If the row has a nested reply list, that list's adapter receives the new
                        // reply; otherwise the tapped adapter, a nested one, receives it.
                        if (replyRecyclerView != null) {
                            replyAdapter = (BaseQuickAdapter) replyRecyclerView.getAdapter();
                        } else {
                            replyAdapter = adapter;
                        }
                        replyPosition = position;

                        showCommentDialog();
                        break;
                    case R.id.ll_praise:
                        CommetAndReplyPoJo commetAndReplyPoJo = (CommetAndReplyPoJo) adapter.getData().get(position);
                        // Sends the toggled status; the result comes back in onCommentSupported
                        // with the same adapter and position.
                        presenter.praiseComment(commetAndReplyPoJo.getId(), BusinessUtil.toggleStatus(commetAndReplyPoJo.getSupportStatus()), adapter, position);
                        break;

                    // Opens the commenter's home page.
                    case R.id.iv_header:
                        CommetAndReplyPoJo commetAndReplyPoJo2 = (CommetAndReplyPoJo) adapter.getData().get(position);
                        HomePageActivity.start(getActivity(), commetAndReplyPoJo2.getMemberId());

                    default:
                }
            }
        };
        // Registers the handler on the main list and, through PunchCommentAdapter, on its nested
        // reply lists.
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        ((PunchCommentAdapter) adapter).setChildClickListener(onItemChildClickListener);

        listenKeyboard();

        // Fills the header only if the evaluation is already set; otherwise it returns at once.
        bindEvaluate();
    }

    @Override
    public void onCommentSupported(boolean isSuccess, String responseMsg, String status, BaseQuickAdapter adapter, int position) {
        onStart2();

        if (!isSuccess) {
            onError2(responseMsg);
            return;
        }

        // Skips the update when the position no longer exists, for example after the list shrank
        // while the request was pending.
        if (adapter.getData().size() <= position) {
            return;
        }

        PunchCommentAdapter punchCommentAdapter = (PunchCommentAdapter) adapter;
        CommetAndReplyPoJo commetAndReplyPoJo = (CommetAndReplyPoJo) punchCommentAdapter.getData().get(position);

        commetAndReplyPoJo.setSupportStatus(status);

        if ("1".equals(status)) {
            commetAndReplyPoJo.setPraiseCnt(commetAndReplyPoJo.getPraiseCnt() + 1);
        } else {
            commetAndReplyPoJo.setPraiseCnt(commetAndReplyPoJo.getPraiseCnt() - 1);
        }

        punchCommentAdapter.notifyDataSetChanged();
    }
}
