/*
 * Runs the group-buy sharing screen: a grid of four member slots for the current group record, a
 * countdown to that record's expiry, and a button that either creates a group or shares it as a
 * WeChat mini-program card. Records arrive from the presenter in showGroupRecords, which rebuilds
 * the grid, hint texts and button state, then may run a follow-up picked by the index sent with
 * the request. A successful group creation reaches showGroup, which reloads the records and
 * forwards its index. CountdownHandler redraws the timer once a second until expiry. Tapping a
 * filled slot opens a popup that cancels that member and then reloads.
 */
package com.zallato.town.module.home.assemble;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.R;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.module.home.assemble.add.AssembleAddActivity;
import com.zallato.town.module.home.assemble.share.AssembleShareActivity;
import com.zallato.town.pub.adapter.AssembleMemberAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.constant.Constants;
import com.zallato.town.pub.dialog.AssembleDialog;
import com.zallato.town.pub.http.impl.group.CancelGroupMemberRequest;
import com.zallato.town.pub.http.impl.group.pojo.GroupMemberPoJo;
import com.zallato.town.pub.http.impl.group.pojo.GroupPoJo;
import com.zallato.town.pub.http.impl.group.pojo.GroupRecordPoJo;
import com.zallato.town.pub.http.impl.group.pojo.GroupTicketPoJo;
import com.zallato.town.pub.util.DateUtil;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.util.HzqUtils;
import com.cynetix.baselib.util.PrefsUtil;
import com.cynetix.baselib.util.Utils;
import com.cynetix.core.constant.Environment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.holder.ValueHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拼团页面
 */
public class AssembleActivity extends BaseLoadRefreshActivity<AssemblePresenter> implements AssembleView {
    /**
     * Values for the "type" extra given to start; initViews reads it into launchType.
     */
    public static final int TYPE_CREATE=1;
    public static final int TYPE_JOIN=2;
    private int launchType;

    /**
     * Starts this screen with the given launch type. A context that is not an Activity has no task
     * to join, so FLAG_ACTIVITY_NEW_TASK is added, as Android requires in that case.
     */
    public static void start(Context context,int type){
        Intent intent = new Intent(context, AssembleActivity.class);
        intent.putExtra("type",type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;
    @BindView(R.id.common_layout_swipe_refresh)
    SmartRefreshLayout commonLayoutSwipeRefresh;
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
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.tv_invite_no_phone)
    TextView tvInviteNoPhone;
    @BindView(R.id.iv_bg_header)
    ImageView ivBgHeader;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_go_in)
    TextView tvGoIn;
    @BindView(R.id.tv_num_hint)
    TextView tvNumHint;
    @BindView(R.id.tv_num_hint2)
    TextView tvNumHint2;
    @BindView(R.id.iv_invite_record)
    ImageView ivInviteRecord;

    @BindView(R.id.iv_read)ImageView ivRead;
    @BindView(R.id.tv_read)TextView tvRead;
    @BindView(R.id.tv_rule)TextView tvRule;
    @BindView(R.id.iv_user_raiders)ImageView ivUserRaiders;
    @BindView(R.id.ll_read)LinearLayout llRead;

    /**
     * Record on screen, the first of the last loaded list, or null when none exists; sharing,
     * joining and the main button all branch on whether it is null.
     */
    private GroupRecordPoJo groupRecord;
    /**
     * Created in initData, and showGroupRecords calls start on it without a null check, so records
     * must not be shown before initData has run.
     */
    private CountdownHandler countdownHandler;
    private static final long MILLIS_PER_SECOND = 1000;
    /**
     * Size of a group: the grid has this many columns, and both the hint count and the number of
     * placeholder slots are this value minus the current member count.
     */
    public static final int MEMBER_SLOT_COUNT = 4;
    private PopupWindow cancelPopup;
    /**
     * Member whose slot was tapped last; the reused cancel popup reads this field at click time,
     * so its request targets the latest tap.
     */
    private GroupMemberPoJo selectedMember;
    private AssembleDialog shareDialog;

    public AssembleActivity() {
    }

    /**
     * 分享给个人
     */
    private void shareToWeChatMiniProgram(int scene) {
        // The mini-program path embeds the user id, so sharing stops with a message when no user
        // is stored.
        if (GlobalData.getInstance().getUser() == null) {
            showToastMessage("请重新登录");
            return;
        }

        // 通过WXAPIFactory工厂获取IWXAPI实例
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);

        // 注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        if (Environment.getInstance().isDebugOrBeta()) {
            miniProgram.miniprogramType = 2;// 正式版:0，测试版:1，体验版:2
        } else {
            miniProgram.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        }
        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        // Requires groupRecord to be set, since its id goes into the path together with the user
        // id.
        miniProgram.path = String.format("/pages/groupbuy/index?groupId=%s&memberId=%s", groupRecord.getId(), GlobalData.getInstance().getUser().getId());            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = "您的好友正在邀请您一起免费游小镇";                    // 小程序消息title
        msg.description = "您的好友正在邀请您一起免费游小镇";               // 小程序消息desc

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_ss_assemble_share);
        // The drawable is scaled to a 295 by 190 pixel thumbnail and the full-size bitmap is
        // recycled right away, since only the scaled copy is encoded to JPEG bytes.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 295, 190, true);
        bmp.recycle();
        msg.thumbData = HzqUtils.bitmapToJpegBytes(thumbBmp);; //小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession; // 发送给好友
        req.transaction = String.valueOf("");
        api.sendReq(req);
    }

    /**
     * Builds one popup lazily and reuses it; each call only swaps the arrow image and the
     * horizontal offset for the tapped slot. Index 0 drops straight under the slot, index 3 shifts
     * left by the dp_80 dimension, and any other index shifts left by dp_40.
     */
    private void showCancelPopup(View view, int index) {
        if (cancelPopup == null) {
            View popView = getLayoutInflater().inflate(R.layout.pop_image, null);
            popView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onFinish runs before the cancel request; the error path calls onStart2
                    // itself, and on success the reload ends in showGroupRecords, which calls
                    // onStart2.
                    onFinish();
                    // 取消拼团成员
                    new CancelGroupMemberRequest(selectedMember.getId())
                            .enqueue(new MyCallback<Void>() {
                                @Override
                                public void onError(int i, boolean b, String s) {
                                    // Each callback checks isAlive first, so a response after the
                                    // activity is gone only ends there.
                                    if (!isAlive()) return;
                                    showToastMessage(s);
                                    onStart2();
                                }

                                @Override
                                public void onSuccess(Void aVoid, String s) {
                                    if (!isAlive()) return;
                                    showToastMessage("取消成功");
                                    // 去向后端拉取拼团记录
                                    presenter.loadGroupRecords(null, "1", 0);
                                }
                            });
                }
            });
            cancelPopup = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cancelPopup.setBackgroundDrawable(null);
            cancelPopup.setOutsideTouchable(true);
        }
        // Looked up on every call because the single popup is shown for whichever slot was tapped.
        ImageView ivImg = (ImageView) cancelPopup.getContentView().findViewById(R.id.iv_img);
        if (index == 0) {
            // 第一项
            ivImg.setImageResource(R.drawable.ic_quxiao_left);
            cancelPopup.showAsDropDown(view);
        } else if (index == 3) {
            // 最后一项
            ivImg.setImageResource(R.drawable.ic_quxiao_right);
            cancelPopup.showAsDropDown(view, -getResources().getDimensionPixelOffset(R.dimen.dp_80), 0);
        } else {
            // 中间
            ivImg.setImageResource(R.drawable.ic_quxiao_center);
            cancelPopup.showAsDropDown(view, -getResources().getDimensionPixelOffset(R.dimen.dp_40), 0);
        }
    }

    /**
     * 显示邀请拼团成员弹窗
     */
    private void showInviteDialog() {
        if (shareDialog == null) {
            // Created once at full screen width and reused; the two listeners set below stay
            // attached for the dialog's life.
            shareDialog = new AssembleDialog(getActivity(), Utils.getScreenWidthByRatio(getActivity(), 1.0F), 0);
            shareDialog.getShareFriendLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                    shareToWeChatMiniProgram(0);
                }
            });
            shareDialog.getAddLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                    // Joining needs the record id, so after closing the dialog the action ends
                    // with a message when no record is loaded.
                    if (groupRecord == null) {
                        showToastMessage("该拼团不存在，刷新重试");
                        return;
                    }
                    AssembleAddActivity.launch(getActivity(), groupRecord.getId());
                }
            });
        }
        shareDialog.show();
    }

    /**
     * Static and holding the activity only through a WeakReference, so queued ticks do not keep a
     * finished activity reachable; onDestroy also clears the queue.
     */
    private static class CountdownHandler extends Handler {

        private WeakReference<AssembleActivity> activityRef;
        private Date countdownTarget;

        public CountdownHandler(AssembleActivity assembleActivity) {
            this.activityRef = new WeakReference<>(assembleActivity);
        }

        /**
         * Clears pending ticks before queueing a new one, so calling start again after a reload
         * never runs two countdown loops at once.
         */
        public void start(Date date) {
            removeCallbacksAndMessages(null);
            sendEmptyMessage(0);
            // Assigned after sending: the looper handles the message later, not inside
            // sendEmptyMessage, so when start runs on the handler's own thread the first tick
            // already sees this date.
            countdownTarget = date;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                if (countdownTarget != null) {
                    // Remaining whole seconds; the next tick is queued only while this is
                    // positive, so the loop stops by itself after a final redraw once the target
                    // has passed.
                    long time = (countdownTarget.getTime() - System.currentTimeMillis()) / MILLIS_PER_SECOND;
                    if (time > 0) {
                        sendEmptyMessageDelayed(0, MILLIS_PER_SECOND);
                    }
                    activityRef.get().updateCountdown(countdownTarget);
                }
            }
        }
    }

    private void updateCountdown(Date date) {
        // A tick can arrive after the views are gone; a null hour view means nothing is drawn.
        if (tvHour == null) {
            return;
        }
        // A null date and an expired one both show 00:00:00.
        if (date == null) {
            tvHour.setText("00");
            tvMinute.setText("00");
            tvSecond.setText("00");
        } else {
            long diff = ((date.getTime() - System.currentTimeMillis()) / MILLIS_PER_SECOND);
            if (diff <= 0) {
                tvHour.setText("00");
                tvMinute.setText("00");
                tvSecond.setText("00");
            } else {
                // Splits the remaining seconds and pads each part to two digits. For 3725 seconds:
                // hour 1, minute 3725/60 = 62 minus 60 = 2, second 3725 - 3600 - 120 = 5, shown as
                // 01:02:05. Hours are not capped, so 100 hours or more show three digits.
                int hour = (int) (diff / 3600);
                int minute = (int) (diff / 60 - hour * 60);
                int second = (int) (diff - hour * 3600 - minute * 60);
                tvHour.setText(String.format("%s", hour < 10 ? "0" + hour : hour));
                tvMinute.setText(String.format("%s", minute < 10 ? "0" + minute : minute));
                tvSecond.setText(String.format("%s", second < 10 ? "0" + second : second));
            }
        }
    }

    @Override
    public void showGroup(boolean success, String desc, GroupPoJo pojo,int index) {
        if (!success) {
            onStart2();
            onError2(desc);
            return;
        }
        // 成功后去向后端拉取拼团记录
        presenter.loadGroupRecords(null, "1", index);
    }

    @Override
    public void showGroupRecords(boolean success, String desc, List<GroupRecordPoJo> groupRecordPoJos,int index) {
        // Runs for both outcomes, before the result is handled.
        onStart2();
        if (!success) {
            onError2(desc);
        } else {
            // An open cancel popup belongs to the old grid, so it is closed before the slots are
            // rebuilt.
            if (cancelPopup != null)cancelPopup.dismiss();

            // 先清理数据
            adapter.getData().clear();
            // Shown by default and hidden again only in the full-group branch.
            tvInviteNoPhone.setVisibility(View.VISIBLE);

            if (groupRecordPoJos == null || groupRecordPoJos.size() <= 0) {
                // 无记录，显示默认布局
                tvNumHint.setText("邀请");
                tvNum.setText(String.valueOf(MEMBER_SLOT_COUNT));
                tvNumHint2.setText("人成团");
                llTime.setVisibility(View.GONE);
                // Cleared so the main button, slot taps and follow-ups treat the screen as having
                // no group.
                groupRecord = null;
                tvGoIn.setEnabled(true);
                tvGoIn.setText("邀请亲友");

                // Stops an earlier countdown, since no record is left to count down to.
                if (countdownHandler != null) {
                    countdownHandler.removeCallbacksAndMessages(null);
                }
                tvNum.setText(String.valueOf(MEMBER_SLOT_COUNT));
                for (int i = 0; i < MEMBER_SLOT_COUNT; i++) {
                    adapter.addData(new GroupMemberPoJo());
                }
            } else {
                // 始终显示第一条记录
                groupRecord = groupRecordPoJos.get(0);
                tvNumHint.setText("还可再邀请");
                tvNumHint2.setText("人");
                // 解析拼团过期时间
                try {
                    // A parse failure hides the time row but the member slots below are still
                    // built.
                    Date validTime = DateUtil.parseDate(groupRecord.getValidTime(), "yyyy-MM-dd HH:mm:ss");
                    countdownHandler.start(validTime);
                    llTime.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    // 解析时间失败
                    llTime.setVisibility(View.GONE);
                }
                // 显示拼团成员队列
                if (groupRecord.getMemberDetails() != null) {
                    // Open places are the group size minus the members. With one member, tvNum
                    // shows 3 and three placeholders follow the member, filling all four cells.
                    tvNum.setText(String.valueOf(MEMBER_SLOT_COUNT - groupRecord.getMemberDetails().size()));
                    adapter.getData().addAll(groupRecord.getMemberDetails());
                    // 是否要显示"+"号占位
                    if (groupRecord.getMemberDetails().size() < MEMBER_SLOT_COUNT) {
                        // 显示未填充的占位"+"号
                        int emptySlotCount = MEMBER_SLOT_COUNT - groupRecord.getMemberDetails().size();
                        for (int i = 0; i < emptySlotCount; i++) {
                            adapter.addData(new GroupMemberPoJo());
                        }
                        tvGoIn.setEnabled(true);
                        tvGoIn.setText("邀请亲友");
                    } else {
                        // A full group disables the main button and blanks the count and the
                        // invite text, leaving only the re-invite hint.
                        tvGoIn.setEnabled(false);
                        tvGoIn.setText("活动已满");
                        tvNumHint.setText("可重新邀请");
                        tvNum.setText("");
                        tvNumHint2.setText("");
                        tvInviteNoPhone.setVisibility(View.GONE);
                    }
                } else {
                    // A record without a member list is drawn like an empty group, four
                    // placeholders and the full count, while groupRecord stays set so taps share
                    // it.
                    tvNum.setText(String.valueOf(MEMBER_SLOT_COUNT));
                    for (int i = 0; i < MEMBER_SLOT_COUNT; i++) {
                        adapter.addData(new GroupMemberPoJo());
                    }
                    tvGoIn.setEnabled(true);
                    tvGoIn.setText("邀请亲友");
                }
            }

            adapter.notifyDataSetChanged();
            // Follow-up chosen with the load: 1 shares the record and 2 opens the join screen for
            // it. Both do nothing without a record, and any other index only redraws.
            if (index == 1){
                //分享
                if (groupRecord!=null){
                    shareToWeChatMiniProgram(0);
                }
            }else if (index == 2 && groupRecord != null){
                // 参与拼团
                AssembleAddActivity.launch(getActivity(),groupRecord.getId());
            }
        }
    }

    @Override
    public void showGroupTickets(boolean success, String desc, ArrayList<GroupTicketPoJo> groupTicketsPojo, String dateNum) {

    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        // The adapter starts empty; initData fills it with placeholder slots.
        return new AssembleMemberAdapter(null,getActivity());
    }

    /**
     * Ignores action and startPage and always reloads the records with index 0, since load-more is
     * off and only one record is shown.
     */
    @Override
    protected void requestData(String action, int startPage) {
        // 去向后端拉取拼团记录
        presenter.loadGroupRecords(null, "1", 0);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("分享好友");

        // The checkbox starts from the stored agreement flag, which onViewClicked writes when it
        // is ticked.
        boolean select = PrefsUtil.getPermanentBoolean(getActivity(), "assemble_protocol_agree");
        ivRead.setSelected(select);

        countdownHandler = new CountdownHandler(this);

        // One row of four columns, one per member slot.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), MEMBER_SLOT_COUNT));//columnCount
        recyclerView.setAdapter(adapter);

        // 默认显示4个占位
        adapter.getData().clear();
        // Four empty slots are shown before the first load completes, so the grid has its final
        // shape from the start.
        for (int i = 0; i < MEMBER_SLOT_COUNT; i++) {
            adapter.addData(new GroupMemberPoJo());
        }
        adapter.notifyDataSetChanged();

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_img) {
                    // A slot whose memberType is "0" shares when a group record exists and
                    // otherwise creates a group first; a member's slot offers to cancel that member.
                    GroupMemberPoJo member = (GroupMemberPoJo) AssembleActivity.this.adapter.getData().get(position);
                    if ("0".equals(member.getMemberType())) {
                        if (groupRecord != null) {
                            // 分享给好友
                            shareToWeChatMiniProgram(0);
                        } else {
                            // Same branch as the main button: with no group loaded, a new group is
                            // requested instead of sharing.
                            onFinish();
                            presenter.loadGroup(1);
                        }
                    } else {
                        // Stored before showing the popup because the popup's click listener,
                        // built once, reads this field and not the position.
                        selectedMember = member;
                        showCancelPopup(view, position);
                    }
                }
            }
        });
    }

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
        // The extra is read only when the intent carries extras; otherwise launchType keeps the
        // field default 0, and a missing "type" key gives -1.
        if (getIntent() != null && getIntent().getExtras()!=null){
            launchType = getIntent().getIntExtra("type",-1);
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Load-more is off; refreshing always reloads the single record.
        return false;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assemble;
    }

    @Override
    protected AssemblePresenter createPresenter() {
        return new AssemblePresenter();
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for request code 100 reloads the records; other results are
        // ignored.
        if (RESULT_OK == resultCode) {
            if (requestCode == 100) {
                // 去向后端拉取拼团记录
                presenter.loadGroupRecords(null, "1", 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder data) {
        // Events that arrive while the activity is finishing or destroyed are ignored.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        switch (data.getIndex()) {
            // Only index 17 reloads, through requestData with the default action and the base
            // start page; any other index falls through to the empty default.
            case 17:
                requestData("default", getStartPage());
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this class's @BindView fields and @OnClick handler after the base setup in
        // super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Removes pending ticks so no countdown message runs after the screen is gone.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_user_raiders, R.id.iv_invite_record, R.id.ll_read, R.id.tv_go_in,R.id.tv_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_raiders://攻略
                WebActivity.startWebUrl(getActivity(), Constants.ASSEMBLE_PROTOCOL_URL,"");
                break;
            case R.id.iv_invite_record://记录
                AssembleShareActivity.start(getActivity(),0);
                break;
            case R.id.ll_read:
                // Only ticking writes the stored flag; unticking changes the checkbox but leaves
                // the saved value as it was.
                if (ivRead.isSelected()){
                    ivRead.setSelected(false);
                }else {
                    ivRead.setSelected(true);
                    PrefsUtil.putPermanentBoolean(getActivity(),"assemble_protocol_agree",true);
                }
                break;
            case R.id.tv_read:
                WebActivity.startWebUrl(getActivity(), Constants.ASSEMBLE_AGREEMENT_URL,"");
                break;
            case R.id.tv_go_in:
                // With a record the button shares it; without one it requests a new group.
                // showGroupRecords disables the button for a full group.
                if (groupRecord!=null){
                    shareToWeChatMiniProgram(0);
                }else{
                    onFinish();
                    presenter.loadGroup(1);
                }
                break;
        }
    }
}
