/*
 * Shows the user's current group-buy invitation record and a paged list of past records, and lets
 * the user share the current group as a WeChat mini-program card or open its tickets. A load
 * starts with loadGroupRecords. showGroupRecords then fills the member grid and countdown from the
 * first record, and it always requests the paged list shown below. CountdownHandler ticks once a
 * second against the record's valid time, and updateValidateTime reloads everything once that
 * deadline passes. groupRecord carries the current record between calls: share and ticket actions
 * use it, and while it is null, sharing first creates a group with loadGroup(1).
 */
package com.zallato.town.module.home.assemble.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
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
import com.zallato.town.module.home.assemble.add.AssembleAddActivity;
import com.zallato.town.module.home.assemble.code.AssembleCodeActivity;
import com.zallato.town.pub.adapter.AssembleMemberAdapter;
import com.zallato.town.pub.adapter.AssembleShareAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.dialog.AssembleDialog;
import com.zallato.town.pub.http.impl.group.pojo.GroupMemberPoJo;
import com.zallato.town.pub.http.impl.group.pojo.GroupPoJo;
import com.zallato.town.pub.http.impl.group.pojo.GroupRecordPoJo;
import com.zallato.town.pub.http.impl.group.pojo.GroupTicketPoJo;
import com.zallato.town.pub.util.DateUtil;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.util.HzqUtils;
import com.cynetix.core.constant.Environment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.holder.ValueHolder;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssembleShareActivity extends BaseLoadRefreshActivity<AssembleSharePresenter> implements AssembleShareView {

    /**
     * Serves both as the tick interval of the countdown and as the divisor from milliseconds to
     * whole seconds.
     */
    private static final long ONE_SECOND = 1000L;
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
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.recycler_view_member)
    RecyclerView recyclerViewMember;
    @BindView(R.id.tv_in_code)
    TextView tvInCode;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.common_recycler_view)
    RecyclerView commonRecyclerView;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.common_layout_swipe_refresh)
    SmartRefreshLayout commonLayoutSwipeRefresh;
    @BindView(R.id.tv_validate_time)
    TextView tvValidateTime;
    @BindView(R.id.cv_valid_assemble)
    CardView cvValidAssemble;

    /**
     * Read from the "type" extra. It stays 0 when the intent has no extras, and becomes -1 when
     * extras exist without that key.
     */
    private int shareType;

    private AssembleDialog assembleDialog;

    /**
     * Holds the first record of the last successful loadGroupRecords result, or null when that
     * result was empty; shareToWeChat and the ticket button both need it to be non-null.
     */
    private GroupRecordPoJo groupRecord;
    private AssembleMemberAdapter memberAdapter;
    /**
     * Remembers the deadline that already triggered a reload, so an expired deadline reloads once
     * rather than on every later tick.
     */
    private Date reloadedDeadline;

    /**
     * Runs the countdown on the thread that built it, which is the main thread because it is
     * created in initData. It holds the activity only weakly, so pending messages do not keep a
     * destroyed screen alive.
     */
    private static class CountdownHandler extends Handler {
        private WeakReference<AssembleShareActivity> activityRef;
        private Date deadline;
        public CountdownHandler(AssembleShareActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Clears any earlier countdown and queues an immediate first tick. deadline is assigned
         * after the send; this works because the message is handled later through the queue, as
         * long as this method is called on the handler's own thread.
         */
        public void startCountdown(Date time) {
            removeCallbacksAndMessages(null);
            sendEmptyMessage(0);
            deadline = time;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AssembleShareActivity activity;
            if ((activity = activityRef.get()) != null) {
                if (deadline != null) {
                    // Integer division drops the fraction. With 1500 ms left, restSeconds is 1 and
                    // one more tick is queued; with 900 ms left it is 0 and ticking stops.
                    long restMilliSeconds = deadline.getTime() - System.currentTimeMillis();
                    long restSeconds = restMilliSeconds / ONE_SECOND;
                    if (restSeconds > 0) {
                        sendEmptyMessageDelayed(0, ONE_SECOND);
                    }
                    // Runs on every tick, including the last one, so updateValidateTime sees the
                    // expiry and triggers the reload.
                    activity.updateValidateTime(deadline);
                }
            }
        }
    }

    private CountdownHandler countdownHandler;

    /**
     * A caller that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start this screen.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, AssembleShareActivity.class);
        starter.putExtra("type", type);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                shareType = getIntent().getIntExtra("type", -1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assemble_share;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("邀请记录");

        countdownHandler = new CountdownHandler(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Tapping a past record asks for its tickets. onFinish runs before the request and
        // onStart2 runs in showGroupTickets, which opens the code screen only if the record has
        // tickets.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                GroupRecordPoJo groupRecordInfo = (GroupRecordPoJo) AssembleShareActivity.this.adapter.getData().get(position);
                onFinish();
                presenter.loadGroupTickets(groupRecordInfo.getId());
            }
        });

        // Builds a four-column member grid, pre-filled with four empty members so the slots show
        // before any record loads.
        memberAdapter = new AssembleMemberAdapter(null, getActivity());
        recyclerViewMember.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerViewMember.setAdapter(memberAdapter);

        memberAdapter.getData().clear();
        for (int i = 0; i < 4; i++) {
            memberAdapter.addData(new GroupMemberPoJo());
        }
        memberAdapter.notifyDataSetChanged();

        // Only the avatar reacts, and only for members of type "0". With a current group it
        // shares; without one it creates a group with nextAction 1, so showGroupRecords shares
        // once the reload finishes.
        memberAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_img:
                        GroupMemberPoJo entity = (GroupMemberPoJo) memberAdapter.getData().get(position);
                        if ("0".equals(entity.getMemberType())) {
                            if (groupRecord != null) {
                                shareToWeChat(0);
                            } else {
                                onFinish();
                                presenter.loadGroup(1);

                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, ?> createAdapter() {
        AssembleShareAdapter adapter = new AssembleShareAdapter(null, getActivity());
        return adapter;
    }

    @Override
    protected AssembleSharePresenter createPresenter() {
        return new AssembleSharePresenter();
    }

    /**
     * A paging request ("up") loads only the next page of the list. Any other action reloads the
     * current record first, and showGroupRecords then requests the list page.
     */
    @Override
    protected void requestData(String action, int page) {
        if ("up".equals(action)) {
            presenter.queryRecords(action, page, getPageSize());
        } else {
            presenter.loadGroupRecords(null, "1", 0);
        }
    }

    @Override
    protected boolean shouldShowEmptyView() {
        return false;
    }

    @Override
    public void showGroup(boolean success, String message, GroupPoJo group, int nextAction) {
        if (success) {
            // A created group is only shown through the records reload; nextAction is passed on.
            presenter.loadGroupRecords(null, "1", nextAction);
        } else {
            // On failure, onStart2 pairs with the onFinish call made before loadGroup, and the
            // message is shown.
            onStart2();
            onError2(message);
        }
    }

    /**
     * Also called by each countdown tick. It does nothing once the views are unbound or when there
     * is no deadline.
     */
    private void updateValidateTime(Date deadline) {
        if (tvValidateTime != null) {
            if (deadline == null) {
                return;
            }
            long restMilliSeconds = deadline.getTime() - System.currentTimeMillis();
            long restSeconds = restMilliSeconds / ONE_SECOND;
            // When the deadline has passed, ticking stops and the current group is reloaded once
            // per deadline.
            if (restSeconds <= 0) {
                if (countdownHandler != null) {
                    countdownHandler.removeCallbacksAndMessages(null);
                }
                if (!deadline.equals(reloadedDeadline)) {
                    reloadedDeadline = deadline;
                    requestData("default", getStartPage());
                }
            } else {
                // Worked example: restSeconds 3725 gives hour 1 and minute 62 - 60 = 2, shown as
                // 有效期 01时02分. Leftover seconds are dropped, not rounded, and hours are not capped
                // at two digits.
                int hour = (int) (restSeconds / 3600L);
                int minute = (int) (restSeconds / 60 - hour * 60);
                tvValidateTime.setText(String.format("有效期 %s时%s分", hour < 10 ? "0" + hour : hour, minute < 10 ? "0" + minute : minute));
            }
        }
    }

    /**
     * Handles the loadGroupRecords result. nextAction 0 only refreshes, 1 shares the loaded group,
     * and 2 opens the add screen for it.
     */
    @Override
    public void showGroupRecords(boolean success, String message, List<GroupRecordPoJo> recordList, int nextAction) {

        // The list page is requested on every result, success or failure, using the base class's
        // current request type and page.
        presenter.queryRecords(getRequestType(), getCurrentPage(), getPageSize());

        if (success) {
            // Rebuilds the grid from the record: its members come first, then empty placeholders
            // up to four. With four or more members, no placeholders are added.
            memberAdapter.getData().clear();

            cvValidAssemble.setVisibility(View.VISIBLE);
            if (recordList != null && recordList.size() > 0) {

                groupRecord = recordList.get(0);

                // Status "0" hides the validity card and starts no countdown. Any other status
                // counts down to the record's valid time.
                if ("0".equals(groupRecord.getStatus())) {
                    cvValidAssemble.setVisibility(View.GONE);
                } else {
                    // A valid time that fails to parse is only logged, and the card keeps whatever
                    // text it already had.
                    try {
                        Date date = DateUtil.parseDate(groupRecord.getValidTime(), "yyyy-MM-dd HH:mm:ss");
                        countdownHandler.startCountdown(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                tvTime.setText(groupRecord.getGroupTime());

                if (groupRecord.getMemberDetails() != null) {
                    memberAdapter.getData().addAll(groupRecord.getMemberDetails());
                }
                int memberCount = groupRecord.getMemberDetails() != null ? groupRecord.getMemberDetails().size() : 0;
                if (memberCount < 4) {
                    for (int i = 0; i < 4 - memberCount; i++) {
                        memberAdapter.addData(new GroupMemberPoJo());
                    }
                }
            } else {
                // With no current group, this hides the card, forgets the record and stops
                // ticking, so the next share creates a group first.
                cvValidAssemble.setVisibility(View.GONE);
                groupRecord = null;
                if (countdownHandler != null) {
                    countdownHandler.removeCallbacksAndMessages(null);
                }
            }
            memberAdapter.notifyDataSetChanged();

            // Example: tapping tv_share with no group calls loadGroup(1). On success, showGroup
            // reloads with nextAction 1, and this branch sends the share now that groupRecord is
            // set.
            if (nextAction == 1 && groupRecord != null) {
                shareToWeChat(0);
            } else if (nextAction == 2) {
                AssembleAddActivity.launch(getActivity(), groupRecord
                        .getId());
            }

        } else {
            onError2(message);
        }
    }

    /**
     * Requires a logged-in user and a non-null groupRecord; every caller checks the record first.
     * It builds a mini-program card whose path carries the group id and the sharer's user id.
     */
    private void shareToWeChat(int shareTo) {
        if (GlobalData.getInstance().getUser() == null) {
            AssembleShareActivity.this.showToastMessage("请重新登录");
            return;
        }
        String MINI_PROGRAM_APPID = "YOUR_WECHAT_APP_ID";
        IWXAPI mMiniWXAPI = WXAPIFactory.createWXAPI(getActivity(), MINI_PROGRAM_APPID, true);
        mMiniWXAPI.registerApp(MINI_PROGRAM_APPID);
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com";
        // 0: release build of the mini program, 2: preview build
        if (!Environment.getInstance().isDebugOrBeta()) {
            miniProgramObj.miniprogramType = 0;
        } else {
            miniProgramObj.miniprogramType = 2;
        }
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObj.path = String.format("/pages/groupbuy/index?groupId=%s&memberId=%s", groupRecord.getId(), GlobalData.getInstance().getUser().getId());
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "您的好友正在邀请您一起免费游小镇";
        msg.description = "您的好友正在邀请您一起免费游小镇";
        // Scales the thumbnail to 295x190 and frees the source bitmap right after, since only the
        // scaled copy is encoded into thumbData.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_ss_assemble_share);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 295, 190, true);
        bmp.recycle();
        msg.thumbData = HzqUtils.bitmapToJpegBytes(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // WXSceneSession sends the card into a chat rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.transaction = "";
        mMiniWXAPI.sendReq(req);
    }

    /**
     * Handles the ticket lookup result; the code screen opens with the record id passed back from
     * the request.
     */
    @Override
    public void showGroupTickets(boolean success, String message, ArrayList<GroupTicketPoJo> data, String id) {
        onStart2();
        if (success) {
            if (data != null && data.size() > 0) {
                AssembleCodeActivity.start(getActivity(), id, "");
            } else {
                showToastMessage("主人，该拼团暂无拼团票");
            }
        } else {
            onError2(message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with request code 100 reloads the current record.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 100:
                    presenter.loadGroupRecords(null, "1", 0);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks so that none of them runs updateValidateTime after the screen is
        // destroyed.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * A ValueHolder event with index 17 reloads the current record and the list. It is ignored
     * while the screen is finishing or destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder vh) {
        if (!isFinishing() && !isDestroyed()) {
            if (vh.getIndex() == 17) {
                requestData("default", getStartPage());
            }
        }
    }

    @OnClick({R.id.tv_in_code, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_in_code:
                // The ticket button needs an existing group; unlike share, it never creates one.
                if (groupRecord == null) {
                    showToastMessage("该拼团不存在，请先分享好友");
                } else {
                    onFinish();
                    presenter.loadGroupTickets(groupRecord.getId());
                }
                break;
            case R.id.tv_share:
                if (groupRecord != null) {
                    shareToWeChat(0);
                } else {
                    onFinish();
                    presenter.loadGroup(1);
                }
                break;
            default:
                break;
        }
    }

}
