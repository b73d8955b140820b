/*
 * Shows one check-in post and its comment thread in a single list: an inflated header (banner,
 * title, content, topic, linked product or shop, comment count) sits above the comments from
 * PunchCommentAdapter. A refresh first asks the presenter for the post, and onMarkDetailLoaded
 * then requests the first comment page, so comments always load after the post; a load-more asks
 * only for comments. Likes, comments, replies and deletion go through the presenter and come back
 * to the on… callbacks, which patch markDetail, the adapters and the global user in place instead
 * of reloading. Shared state is markDetail plus the reply fields replyTarget, replyAdapter and
 * replyPosition, which a comment click sets and the comment dialog's send button reads.
 */
package com.zallato.town.module.home.punch.detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.module.home.topic.detail.TopicDetailActivity;
import com.zallato.town.module.mine.homepage.HomePageActivity;
import com.zallato.town.pub.adapter.PunchCommentAdapter;
import com.zallato.town.pub.base.BaseBannerLoadRefreshActivity;
import com.zallato.town.pub.dialog.CommentInputDialog;
import com.zallato.town.pub.dialog.ImageTipDialog;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.punch.pojo.CommetAndReplyPoJo;
import com.zallato.town.pub.http.impl.punch.pojo.MarkDetailPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.util.HzqUtils;
import com.zallato.town.pub.util.InputHelper;
import com.zallato.town.pub.util.KeyboardHeightWatcher;
import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.baselib.util.ResUtil;
import com.cynetix.baselib.util.Utils;
import com.cynetix.core.constant.Environment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.indicator.Indicator;

import de.hdodenhof.circleimageview.CircleImageView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import app.holder.ValueHolder;

import com.zallato.town.pub.dialog.CommentSendListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 打卡详情
 */
public class PunchDetailActivity extends BaseBannerLoadRefreshActivity<PunchDetailPresenter>
        implements PunchDetailView {

    // 传递过来的打卡id
    private String markId;
    // 传递过来的打卡索引
    private int markPosition = -1;
    // 打卡信息
    private MarkDetailPoJo markDetail;

    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_tv_toolbar_left)
    TextView commonTvToolbarLeft;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;
    @BindView(R.id.common_layout_swipe_refresh)
    SmartRefreshLayout commonLayoutSwipeRefresh;
    @BindView(R.id.common_recycler_view)
    RecyclerView commonRecyclerView;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_love)
    ImageView ivLove;
    @BindView(R.id.tv_love_num)
    TextView tvLoveNum;
    @BindView(R.id.ll_love)
    LinearLayout llLove;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_comment_input)
    LinearLayout llCommentInput;
    @BindView(R.id.view_menu_bg)
    View viewMenuBg;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.view_bg)
    View viewBg;

    /*******
     * 以下是部分控件******
     */
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    //认证v
    @BindView(R.id.iv_v_vip)
    ImageView ivVVip;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_title_time)
    TextView tvTitleTime;
    @BindView(R.id.iv_img_1)
    CircleImageView ivImg1;
    @BindView(R.id.iv_img_2)
    CircleImageView ivImg2;
    @BindView(R.id.iv_img_3)
    CircleImageView ivImg3;

    /**
     * 以下是头部视图
     ******/
    // 打卡头部视图
    private View headerView;
    // 话题栏
    private View topicCard;
    // 话题栏 话题名称
    private TextView topicText;
    // 打卡标题
    private TextView titleText;
    // 打卡内容
    private TextView contentText;
    // 点赞栏
    private LinearLayout praiseLayout;
    // 价格
    private TextView priceText;
    // 类型说明
    private TextView descText;
    // 【价格】或【人均】字样
    private TextView priceUnitText;
    // 点赞数字(点赞栏)
    private TextView praiseNumText;
    // 评论数字（评论栏）
    private TextView commentNumText;
    // 名称
    private TextView nameText;
    // 关于详情
    private View aboutDetailCard;
    // 评论内容栏
    private LinearLayout commentContentLayout;
    // 关于中的图
    private ImageView productImage;
    // 轮播图
    private Banner headerBanner;
    // banner 指标
    private Indicator bannerIndicator;
    // 当前列表为空时显示
    private LinearLayout emptyLayout;

    /**
     * Built once on the first showCommentInput call and only hidden afterwards, so the same
     * instance and its listener are reused.
     */
    private CommentInputDialog commentDialog;
    // 回复目标
    private CommetAndReplyPoJo replyTarget;
    /**
     * The adapter the next reply will be appended to: the nested reply list's adapter when it
     * could be found, else the adapter that was clicked.
     */
    private BaseQuickAdapter replyAdapter;
    /**
     * Data index of the comment being replied to within the adapter it was clicked in; it is
     * passed through the presenter and back to onCommentSubmitted.
     */
    private int replyPosition;

    private ImageTipDialog popupDialog;

    /**
     * Uses hide() rather than dismiss(), so the dialog object stays reusable; the typed text stays
     * unless onCommentSubmitted clears it.
     */
    private void dismissCommentDialog() {
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.hide();
            InputHelper.hideKeyboard(commentDialog.getCommentEdit());
        }

    }

    /**
     * Early return keeps repeated taps on the backdrop from resetting already hidden views.
     */
    private void hideMenu() {
        if (llMenu.getVisibility() == View.GONE) {
            return;
        }
        viewMenuBg.setVisibility(View.GONE);
        llMenu.setVisibility(View.GONE);
    }

    /**
     * Closing the keyboard also closes the comment dialog, so the dialog never stays on screen
     * with no keyboard under it.
     */
    private void setupKeyboardListener() {
        KeyboardHeightWatcher.attachListener(getActivity(), new KeyboardHeightWatcher.KeyboardHeightCallback() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                Log.e("软键盘", "键盘隐藏 高度" + keyboardHeight);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                Log.e("软键盘", "键盘显示 高度" + keyboardHeight);
                // Runs on every keyboard close, including ones the user triggers with the back
                // key.
                dismissCommentDialog();
            }
        });
    }

    /**
     * 跳转
     */
    public static void startForResult(Activity activity, String markId, int position) {
        // Request code 100 is the code callers receive in onActivityResult; after a delete, the
        // result carries back the position passed here.
        Intent intent = new Intent(activity, PunchDetailActivity.class);
        intent.putExtra("markId", markId);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Opens the screen without a position, so markPosition stays -1 and a delete result reports
     * -1.
     */
    public static void start(Context context, String markId) {
        Intent intent = new Intent(context, PunchDetailActivity.class);
        intent.putExtra("markId", markId);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not itself an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转
     */
    public static void startFromFragment(Fragment fragment, String markId, int position) {
        // Same extras as startForResult, but the result is delivered to the fragment rather than
        // to its host activity.
        Intent intent = new Intent(fragment.getActivity(), PunchDetailActivity.class);
        intent.putExtra("markId", markId);
        intent.putExtra("position", position);
        fragment.startActivityForResult(intent, 100);
    }

    /**
     * One ButterKnife handler for the toolbar menu button, the bottom bar actions and the two
     * backdrop views.
     */
    @OnClick({R.id.common_iv_toolbar_right, R.id.ll_love, R.id.ll_comment, R.id.ll_share, R.id.view_bg, R.id.view_menu_bg, R.id.ll_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_iv_toolbar_right:
                showMenu();
                break;
            case R.id.ll_love: {
                if (markDetail != null) {
                    onFinish();
                    // Sends the opposite of the current state: status "1" (liked) sends "2", any
                    // other value sends "1"; onMarkPraised applies the returned status.
                    presenter.praiseMark(markId, "1".equals(markDetail.getSupportStatus()) ? "2" : "1");
                }
            }
            break;
            case R.id.ll_comment:
                // Clearing the target makes the dialog post a top-level comment instead of a reply
                // to whatever comment was tapped earlier.
                replyTarget = null;
                showCommentInput();
                break;
            case R.id.ll_share: {
                hideMenu();
                shareMiniProgram(0);
            }
            break;
            case R.id.view_bg:
                dismissCommentDialog();
                break;
            case R.id.view_menu_bg:
                hideMenu();
                break;
            case R.id.ll_delete: {
                hideMenu();
                confirmDelete();
            }
            break;
        }
    }

    private void shareMiniProgram(int targetScene) {
        // The mini program path embeds the current user's id, so sharing stops here with a toast
        // when no user is logged in.
        if (GlobalData.getInstance().getUser() == null) {
            showToastMessage("请重新登录");
            return;
        }
        IWXAPI wxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", true);
        wxapi.registerApp("YOUR_WX_APP_ID");
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com";//低版本微信使用网页地址

        // WeChat SDK mini program type 0 is the release build; debug and beta environments use
        // type 2, the preview build.
        if (!Environment.getInstance().isDebugOrBeta()) {
            miniProgramObj.miniprogramType = 0;
        } else {
            miniProgramObj.miniprogramType = 2;
        }

        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        // Example: markId "42" and user id "7" give the path
        // /pages/other/takePoint/index?id=42&memberId=7.
        miniProgramObj.path = String.format("/pages/other/takePoint/index?id=%s&memberId=%s", markId, GlobalData.getInstance().getUser().getId());            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "";                    // 小程序消息title
        if (markDetail != null && !TextUtils.isEmpty(markDetail.getMarkTitle())) {
            msg.title = markDetail.getMarkTitle();
        }
        if (markDetail != null && !TextUtils.isEmpty(markDetail.getMarkContent())) {
            msg.description = markDetail.getMarkContent();
        }
        // The card thumbnail is always the app logo, converted to JPEG bytes, not a photo from the
        // post.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo);
        msg.thumbData = HzqUtils.bitmapToJpegBytes(bmp); // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // Callers pass 0, which is the WeChat SDK scene for sending to a chat session.
        req.scene = targetScene;
        req.transaction = "";
        wxapi.sendReq(req);
    }

    private void confirmDelete() {
        // One listener starts the delete request and the other only closes the dialog; the result
        // arrives in onMarkDeleted.
        showDialogFull("", "主人，确认删除此打卡吗？", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFinish();
                presenter.deleteMark(markId);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        }, "取消", "确认", true, Gravity.CENTER);
    }

    private void showCommentInput() {
        UserPoJo user = GlobalData.getInstance().getUser();

        // The send listener reads replyTarget, replyAdapter and replyPosition when the button is
        // pressed, not when the dialog is built, so one listener serves both comments and replies.
        if (commentDialog == null) {
            commentDialog = new CommentInputDialog(PunchDetailActivity.this, Utils.dp2px(PunchDetailActivity.this, 1.0f), 0);
            commentDialog.setSendListener(new CommentSendListener() {
                @Override
                public void onSend(EditText etComment) {
                    // 提交评论
                    String content = etComment.getText().toString().trim();
                    // Input is trimmed first, so text made only of spaces gets the toast and no
                    // request.
                    if (TextUtils.isEmpty(content)) {
                        showToastMessage("请输入评论内容");
                    } else {
                        onFinish();
                        // A null target means a top-level comment: all reply fields are null and
                        // the position is -1, so onCommentSubmitted receives a null adapter and
                        // inserts at the top.
                        if (replyTarget == null) {
                            presenter.addComment(markId, content, null, null, null, null,
                                    null, -1);
                        } else {
                            presenter.addComment(markId, content, replyTarget.getId(), replyTarget.getMemberId(),
                                    replyTarget.getNickName(), replyTarget.getFirstCommentId(),
                                    replyAdapter, replyPosition);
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
        // Showing an already created dialog keeps its previous text.
        commentDialog.show();

        // Waits 200 ms after show() before asking for focus and the keyboard, so both act on a
        // dialog that is already on screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                commentDialog.getCommentEdit().requestFocus();
                InputHelper.showKeyboard(commentDialog.getCommentEdit());
            }
        }, 200);
    }


    private void showMenu() {
        // Does nothing while the menu is open, so the delete entry is not recomputed mid-display.
        if (llMenu.getVisibility() == View.VISIBLE) {
            return;
        }
        UserPoJo user = GlobalData.getInstance().getUser();
        // The delete entry appears only when a user is logged in and their id equals the post
        // author's id; while the post has not loaded, it stays hidden.
        if (markDetail != null && user != null && TextUtils.equals(markDetail.getMemberId(), user.getId())) {
            llDelete.setVisibility(View.VISIBLE);
        } else {
            llDelete.setVisibility(View.GONE);
        }
        viewMenuBg.setVisibility(View.VISIBLE);
        llMenu.setVisibility(View.VISIBLE);
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        // If this runs before the post loads, the author id is an empty string; onMarkDetailLoaded
        // later sets the real id with setMemberId.
        return new PunchCommentAdapter(null, PunchDetailActivity.this,
                markDetail != null ? markDetail.getMemberId() : "");
    }

    @Override
    protected void setData(boolean refresh, List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> data) {
        // Each child reply gets item type 1 so the adapter draws it as a reply row, and a null
        // child list becomes an empty list so code that appends replies can rely on it.
        if (data != null && data.size() > 0)
            for (com.chad.library.adapter.base.entity.MultiItemEntity item : data) {
                CommetAndReplyPoJo commetAndReplyPoJo = (CommetAndReplyPoJo) item;
                if (commetAndReplyPoJo.getChildCommentList() == null) {
                    commetAndReplyPoJo.setChildCommentList(new ArrayList<>());
                }
                if (commetAndReplyPoJo.getChildCommentList() != null) {
                    for (CommetAndReplyPoJo commetAndReplyPoJo1 : commetAndReplyPoJo.getChildCommentList()) {
                        commetAndReplyPoJo1.setItemType(1);
                    }
                }
            }


        // The empty hint is only changed on a refresh; an empty load-more page does not mean the
        // post has no comments.
        if (refresh) {
            if (data != null && data.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }

        super.setData(refresh, data);
    }

    @Override
    protected void requestData(String loadType, int pageIndex) {
        // Any type other than "up" goes through the post detail first, and onMarkDetailLoaded then
        // requests comment page data; "up" loads the next comment page directly.
        if (!"up".equals(loadType)) {
            presenter.loadMarkDetail(markId, true);
        } else {
            presenter.loadCommentList(loadType, pageIndex,
                    getPageSize(),
                    markId);
        }
    }


    @Override
    protected PunchDetailPresenter createPresenter() {
        return new PunchDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked with BindView stay null until this bind call has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before the activity is destroyed keeps its window from outliving
        // the activity.
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Places the drop-down menu just below the toolbar: for example, a 72 px status bar plus a
        // 144 px title bar gives a 216 px top margin.
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) llMenu.getLayoutParams();
        int top = getResources().getDimensionPixelOffset(R.dimen.common_title_height);
        int status = Utils.getStatusBarHeight(getActivity());
        param.topMargin = status + top;
        llMenu.setLayoutParams(param);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_punch_header, null);
        topicCard = headerView.findViewById(R.id.cv_topic);
        topicText = headerView.findViewById(R.id.tv_topic);
        titleText = headerView.findViewById(R.id.tv_title);
        contentText = headerView.findViewById(R.id.tv_content);
        praiseLayout = headerView.findViewById(R.id.ll_praise);
        priceText = headerView.findViewById(R.id.tv_price);
        descText = headerView.findViewById(R.id.tv_desc);
        priceUnitText = headerView.findViewById(R.id.tv_price_unit);
        praiseNumText = headerView.findViewById(R.id.tv_praise_num);
        commentNumText = headerView.findViewById(R.id.tv_comment_num);
        nameText = headerView.findViewById(R.id.tv_name);
        aboutDetailCard = headerView.findViewById(R.id.cd_about_detail);
        commentContentLayout = headerView.findViewById(R.id.ll_comment_content);
        productImage = headerView.findViewById(R.id.iv_img);
        headerBanner = headerView.findViewById(R.id.banner);
        bannerIndicator = headerView.findViewById(R.id.indicator);
        emptyLayout = headerView.findViewById(R.id.ll_empty);

        // Both header cards read markDetail when tapped, so they do nothing until the post has
        // loaded.
        topicCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markDetail != null) {
                    TopicDetailActivity.start(getActivity(), markDetail.getThemeId());
                }
            }
        });
        aboutDetailCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markDetail == null) {
                    return;
                }
                // 如果关于中产品不为空
                if (markDetail.getProduct() != null) {
                    // A linked product takes precedence; the shop is used only when there is no
                    // product.
                    BusinessUtil.openProductDetail(getActivity(), markDetail.getProduct().getFormatId(),
                            markDetail.getProduct().getShopId(), markDetail.getProduct().getId(), null);
                } else if (markDetail.getShopInfo() != null) {
                    BusinessUtil.openProductDetail(getActivity(), markDetail.getShopInfo().getBussFmt(),
                            markDetail.getShopInfo().getId(), null, null);
                }
            }
        });

        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // This listener is installed on the main adapter and, via setChildClickListener, on the
        // nested reply lists, so the adapter and position arguments can belong to either list.
        OnItemChildClickListener childClickListener = new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_header: {
                        // Opens the profile of the comment's author.
                        CommetAndReplyPoJo cr = (CommetAndReplyPoJo) adapter.getData().get(position);
                        HomePageActivity.start(getActivity(), cr.getMemberId());
                    }
                    break;
                    case R.id.tv_comment:
                        // 评论
                        replyTarget = (CommetAndReplyPoJo) adapter.getData().get(position);
                        // For nested reply adapters, the position passed in is already the row
                        // position; the main adapter's rows are shifted by its header views, so
                        // the lookup adds getHeaderLayoutCount (one header: data index 2 is row
                        // 3).
                        RecyclerView recyclerView1 = ((RecyclerView) adapter.getViewByPosition(position, R.id.recycler_view_reply));
                        if (adapter == PunchDetailActivity.this.adapter) {
                            recyclerView1 = ((RecyclerView) adapter.getViewByPosition(PunchDetailActivity.this.adapter.getHeaderLayoutCount() + position, R.id.recycler_view_reply));
                        }
                        // When no reply list is found, the tapped adapter itself receives the new
                        // reply; onCommentSubmitted casts whichever adapter is used to
                        // PunchCommentAdapter.
                        if (recyclerView1 != null) {
                            replyAdapter = (BaseQuickAdapter) recyclerView1.getAdapter();
                        } else {
                            replyAdapter = adapter;
                        }
                        replyPosition = position;
                        showCommentInput();
                        break;
                    case R.id.ll_praise:
                        // The item at the tapped position is also the one whose state
                        // onCommentPraised updates later at the same adapter and position.
                        CommetAndReplyPoJo cr = (CommetAndReplyPoJo) adapter.getData().get(position);
                        // 点赞
                        presenter.praiseComment(cr.getId(),
                                BusinessUtil.toggleStatus(cr.getSupportStatus()), adapter, position);
                        break;
                }
            }
        };
        // The same listener object is used for both levels, so a tap behaves the same in the main
        // list and in reply lists.
        adapter.setOnItemChildClickListener(childClickListener);
        PunchCommentAdapter commentAdapter = (PunchCommentAdapter) adapter;
        commentAdapter.setChildClickListener(childClickListener);

        setupKeyboardListener();
        // 添加头部
        adapter.addHeaderView(headerView);
    }


    @Override
    public void onMarkDetailLoaded(boolean success, String msg, boolean fromRefresh, MarkDetailPoJo markDetailPoJo) {
        // 打卡详情
        markDetail = markDetailPoJo;
        // A null result leaves the screen untouched, but markDetail is already null, so later
        // like, share and menu actions treat the post as not loaded.
        if (markDetail == null) return;
        // A refresh chains into the first comment page request; a reload after a like instead
        // calls onStart2 and later returns at the fromRefresh check without redrawing the header.
        if (fromRefresh) {
            ((PunchCommentAdapter) adapter).setMemberId(markDetail.getMemberId());
            presenter.loadCommentList(getRequestType(), getCurrentPage(), getPageSize(),
                    markId);
        } else {
            onStart2();
        }
        if (!success) {
            onError2(msg);
            return;
        }
        // The three small avatars are reset to INVISIBLE (keeping their space) and then shown in
        // order; with two URLs, the first two show and the third stays hidden.
        ivImg1.setVisibility(View.INVISIBLE);
        ivImg2.setVisibility(View.INVISIBLE);
        ivImg3.setVisibility(View.INVISIBLE);
        if (markDetailPoJo.getHeadImgList() != null && markDetailPoJo.getHeadImgList().size() > 0) {
            ivImg1.setVisibility(View.VISIBLE);
            ImageLoader.loadDefault(getActivity(), markDetailPoJo.getHeadImgList().get(0), ivImg1);
            if (markDetailPoJo.getHeadImgList().size() > 1) {
                ivImg2.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(getActivity(), markDetailPoJo.getHeadImgList().get(1), ivImg2);
                if (markDetailPoJo.getHeadImgList().size() > 2) {
                    ivImg3.setVisibility(View.VISIBLE);
                    ImageLoader.loadDefault(getActivity(), markDetailPoJo.getHeadImgList().get(2), ivImg3);
                }
            }
        }

        // Everything below redraws only on a refresh, so a reload after a like updates just the
        // avatar row above.
        if (!fromRefresh) return;
        ivVVip.setVisibility(Utils.isVVipMember(markDetail.getMemberId()) ? View.VISIBLE : View.GONE);
        ImageLoader.loadDefault(getActivity(), markDetail.getHeadImg(), ivHeader);
        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markDetail != null) {
                    HomePageActivity.start(getActivity(), markDetail.getMemberId());
                }
            }
        });
        // The same membership check picks both the badge visibility and the name color.
        if (Utils.isVVipMember(markDetail.getMemberId())) {
            tvTitleName.setTextColor(ResUtil.getColor(getActivity(), R.color.color_v_vip));
        } else {
            tvTitleName.setTextColor(ResUtil.getColor(getActivity(), R.color.common_font_black_color));
        }
        tvTitleName.setText(markDetail.getNickName());
        tvTitleTime.setText(markDetail.getMarkTime());

        // 打卡标题
        if (TextUtils.isEmpty(markDetailPoJo.getMarkTitle())) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(markDetailPoJo.getMarkTitle());
        }
        // 打卡内容
        if (TextUtils.isEmpty(markDetailPoJo.getMarkContent())) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(markDetailPoJo.getMarkContent());
        }

        // 话题名称
        if (!TextUtils.isEmpty(markDetail.getThemeId())) {
            topicCard.setVisibility(View.VISIBLE);
            topicText.setText(markDetail.getThemeName());
        } else {
            topicCard.setVisibility(View.GONE);
        }

        // 关于详情
        if (markDetail.getProduct() != null) {
            // For a product, the card shows the product's name, shop name and price (the
            // formatMoney result plus "元", then "/" and the fee type name when one is present).
            aboutDetailCard.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedAll(getActivity(), markDetail.getProduct().getUrl(), productImage,
                    getResources().getDimensionPixelOffset(R.dimen.dp_2));
            nameText.setText(markDetail.getProduct().getName());
            // 说明
            descText.setText(markDetail.getProduct().getShopName());
            priceUnitText.setText("价格：");
            // The price label is "价格：" for products and "人均：" for shops, matching the two
            // branches.
            if (TextUtils.isEmpty(markDetail.getProduct().getFeeTypeName())) {
                // 价格
                priceText.setText(String.format("%s元", BusinessUtil.formatMoney(markDetail.getProduct().getPrice())));
            } else {
                // 价格
                priceText.setText(String.format("%s元/%s", BusinessUtil.formatMoney(markDetail.getProduct().getPrice()),
                        markDetail.getProduct().getFeeTypeName()));
            }
            praiseNumText.setText(String.valueOf(markDetail.getProduct().getRecommendedCount()));
        } else if (markDetail.getShopInfo() != null) {
            aboutDetailCard.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedAll(getActivity(), markDetail.getShopInfo().getShopLogo(), productImage,
                    getResources().getDimensionPixelOffset(R.dimen.dp_2));
            nameText.setText(markDetail.getShopInfo().getShopName());
            priceUnitText.setText("人均：");
            priceText.setText(String.format("%s元", BusinessUtil.formatMoney(markDetail.getShopInfo().getAvgConsume())));
            descText.setText(markDetail.getShopInfo().getShopTag());
            praiseNumText.setText(String.valueOf(markDetail.getShopInfo().getSupportCnt()));
        } else {
            aboutDetailCard.setVisibility(View.GONE);
        }

        // 评论
        if (markDetailPoJo.getCommentAll() <= 0) {
            // The count text is written only when the total is positive; with zero comments, the
            // label keeps its previous text.
            commentContentLayout.setVisibility(View.VISIBLE);
        } else {
            commentContentLayout.setVisibility(View.VISIBLE);
            commentNumText.setText(String.format("（%s）", markDetailPoJo.getCommentAll()));
        }

        // 点赞
        tvLoveNum.setText(String.valueOf(markDetailPoJo.getPraiseAll()));
        // Status "1" marks the post as liked by the current user, and both the icon and the count
        // use the selected state.
        ivLove.setSelected("1".equals(markDetailPoJo.getSupportStatus()));
        tvLoveNum.setSelected("1".equals(markDetailPoJo.getSupportStatus()));

        // The post photos feed the header banner through the base class, which reads getBanner and
        // getIndicator.
        setBannerData(markDetailPoJo.getMarkPhotos());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Extras are read before the base class runs; without extras, markId stays null and
        // markPosition stays -1.
        if (getIntent() != null && getIntent().getExtras() != null) {
            markId = getIntent().getStringExtra("markId");
            markPosition = getIntent().getIntExtra("position", -1);
        }
        super.initViews(savedInstanceState);
    }


    @Override
    public void onCommentSubmitted(boolean success, String msg, CommetAndReplyPoJo commetAndReplyPoJo,
                                   BaseQuickAdapter replyAdapter, int replyPosition) {
        // onStart2 runs on both success and failure before the result is handled.
        onStart2();
        if (!success) {
            onError2(msg);
        } else {
            emptyLayout.setVisibility(View.GONE);
            if (commentDialog != null) {
                commentDialog.getCommentEdit().setText("");
            }
            dismissCommentDialog();
            // A non-null adapter means the reply path; a null adapter means a top-level comment.
            if (replyAdapter != null) {


                // The reply is added to the adapter's reply list, when it has one, and also
                // appended at the end of its displayed data with item type 1.
                PunchCommentAdapter adapter1 = ((PunchCommentAdapter) replyAdapter);
                if (adapter1.getReplyList() != null) {
                    adapter1.getReplyList().add(commetAndReplyPoJo);
                }

                commetAndReplyPoJo.setItemType(1);
                // Both paths add one to the stored total and redraw the "（n）" label from it; for
                // example, 4 becomes "（5）".
                adapter1.addData(adapter1.getData().size(), commetAndReplyPoJo);
                if (markDetail != null) {
                    markDetail.setCommentAll(markDetail.getCommentAll() + 1);
                    commentNumText.setText(String.format("（%s）", markDetail.getCommentAll()));
                }
            } else {
                // 追加一条至顶部即可
                commentContentLayout.setVisibility(View.VISIBLE);

                // The new comment gets the same treatment as in setData, so later replies to it
                // can be appended to a non-null child list.
                if (commetAndReplyPoJo.getChildCommentList() == null) {
                    commetAndReplyPoJo.setChildCommentList(new ArrayList<>());
                }
                if (commetAndReplyPoJo.getChildCommentList() != null) {
                    for (CommetAndReplyPoJo commetAndReplyPoJo1 : commetAndReplyPoJo.getChildCommentList()) {
                        commetAndReplyPoJo1.setItemType(1);
                    }
                }
                // Index 0 is the first data item, under the header view.
                adapter.addData(0, commetAndReplyPoJo);
                // Scrolling to position 0 brings the header into view, with the new comment right
                // below it.
                recyclerView.scrollToPosition(0);
                if (markDetail != null) {
                    markDetail.setCommentAll(markDetail.getCommentAll() + 1);
                    commentNumText.setText(String.format("（%s）", markDetail.getCommentAll()));
                }

            }
        }
    }


    @Override
    protected Indicator getIndicator() {
        return bannerIndicator;
    }

    @Override
    protected Banner getBanner() {
        return headerBanner;
    }

    @Override
    public void finish() {
        // The event carries markDetail, which is null if the post never loaded. The delete path
        // uses count 19 instead of 20, which lets subscribers tell the two cases apart.
        ValueHolder holder = new ValueHolder<>(18, markDetail);
        holder.setCount(20);
        EventBus.getDefault().post(holder);
        super.finish();
    }

    @Override
    public void onMarkPraised(boolean success, String msg, String staus) {
        // On failure, no local state changes and no reload happens.
        if (!success) {
            onStart2();
            onError2(msg);
        } else {
            // The server's status is applied as returned and not inferred from the request, so the
            // screen follows what the server reports.
            if (markDetail != null) {
                markDetail.setSupportStatus(staus);
                // A like adds one to the post and to the logged-in user's extra praise count, and
                // the changed user is stored and posted on the EventBus.
                if ("1".equals(staus)) {
                    {
                        markDetail.setPraiseAll(markDetail.getPraiseAll() + 1);
                        UserPoJo userPoJo = GlobalData.getInstance().getUser();
                        if (userPoJo != null) {
                            userPoJo.setExtraPraiseAllCnt(userPoJo.getExtraPraiseAllCnt() + 1);
                            GlobalData.getInstance().setUser(userPoJo);
                            EventBus.getDefault().post(userPoJo);
                        }
                    }
                } else {
                    // An unlike subtracts one from both counts, each floored at 0, so a count
                    // already at 0 stays 0.
                    markDetail.setPraiseAll(Math.max(markDetail.getPraiseAll() - 1, 0));
                    UserPoJo userPoJo = GlobalData.getInstance().getUser();
                    if (userPoJo != null) {
                        userPoJo.setExtraPraiseAllCnt(Math.max((userPoJo.getExtraPraiseAllCnt() - 1), 0));
                        GlobalData.getInstance().setUser(userPoJo);
                        EventBus.getDefault().post(userPoJo);
                    }
                }
                ivLove.setSelected(("1".equals(staus)));
                tvLoveNum.setSelected(("1".equals(staus)));
                tvLoveNum.setText(String.valueOf(markDetail.getPraiseAll()));
            }
            // Reloads the post with fromRefresh false, which per onMarkDetailLoaded refreshes only
            // the avatar row.
            presenter.loadMarkDetail(markId, false);
        }
    }

    @Override
    public void onMarkDeleted(boolean success, String msg, String staus) {
        dismissDialog();
        onStart2();
        if (!success) {
            onError2(msg);
        } else {
            // Besides the success flag, the server status must be "1"; any other status only shows
            // the failure toast.
            if ("1".equals(staus)) {
                {
                    showToastMessage("删除成功");
                    hideMenu();
                    Intent intent = new Intent();
                    // The caller receives the index it passed in. It is -1 when the screen was
                    // opened with start.
                    intent.putExtra("position", markPosition);
                    setResult(RESULT_OK, intent);
                    // Posts the count-19 event, which is distinct from the count-20 event in
                    // finish().
                    ValueHolder holder = new ValueHolder<>(18, markDetail);
                    holder.setCount(19);
                    EventBus.getDefault().post(holder);
                    UserPoJo userPoJo = GlobalData.getInstance().getUser();
                    if (userPoJo != null) {
                        // The user's post count is lowered by one and floored at 0, then stored
                        // and broadcast like the like counters.
                        userPoJo.setExtraAllPunchCnt(Math.max((userPoJo.getExtraAllPunchCnt() - 1), 0));
                        GlobalData.getInstance().setUser(userPoJo);
                        EventBus.getDefault().post(userPoJo);
                    }
                    // Calls super.finish() directly, which skips this class's finish() override,
                    // so only the count-19 event is posted for a delete.
                    super.finish();
                }
            } else {
                showToastMessage("删除失败");
            }

        }
    }

    @Override
    public void onCommentPraised(boolean success, String msg, String supportStatus, BaseQuickAdapter adapter, int position) {
        onStart2();
        if (!success) {
            onError2(msg);
        } else {
            // A stale position (for example, after the list shrank) is ignored rather than read
            // out of bounds.
            if (adapter.getData().size() <= position) {
                return;
            }

            // The adapter may be the main list or a nested reply list; both must be
            // PunchCommentAdapter for this cast.
            PunchCommentAdapter commentAdapter = (PunchCommentAdapter) adapter;
            CommetAndReplyPoJo commetAndReplyPoJo = (CommetAndReplyPoJo) commentAdapter.getData().get(position);
            commetAndReplyPoJo.setSupportStatus(supportStatus);
            if ("1".equals(supportStatus)) {
                // Unlike the post's like count, this count has no floor at 0.
                commetAndReplyPoJo.setPraiseCnt(commetAndReplyPoJo.getPraiseCnt() + 1);
            } else {
                commetAndReplyPoJo.setPraiseCnt(commetAndReplyPoJo.getPraiseCnt() - 1);
            }
            // Header slots are left out of the refresh. In the main list position 0 holds headerView.
            commentAdapter.notifyItemRangeChanged(commentAdapter.getHeaderLayoutCount(),
                    commentAdapter.getItemCount() - commentAdapter.getHeaderLayoutCount());
        }
    }

    @Override
    protected String getEmptyMessage() {
        return "主人，是时候说两句了";
    }

    @Override
    protected int getEmptyIconRes() {
        return R.mipmap.ic_empty;
    }

    @Override
    protected boolean shouldShowLoading() {
        // The base class's loading view is turned off for this screen.
        return false;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_punch_detail;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    /**
     * Left empty because isTitleAlphaEnabled returns false for this screen.
     */
    @Override
    protected void setTitleAlpha(int titleAlpha) {

    }

    @Override
    protected boolean isAdaptiveHeight() {
        return true;
    }

    @Override
    protected NestedScrollView getScrollView() {
        return null;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected boolean shouldShowEmptyView() {
        // The base class's empty view is turned off; setData toggles emptyLayout inside the header
        // instead, so the post stays visible when there are no comments.
        return false;
    }


    @Override
    protected boolean isTitleAlphaEnabled() {
        return false;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

}
