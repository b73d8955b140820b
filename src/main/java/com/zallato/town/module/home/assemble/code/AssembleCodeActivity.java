/*
 * Shows a grid of group tickets and, for the selected ticket, a QR code of its ticket code with
 * its status, holder type and validity. Tickets arrive either through the launch intent
 * (startWithTickets) or from AssembleCodePresenter.loadTickets, and both routes end in
 * showTickets, which replaces the grid data and picks a ticket for selectTicket. For status "1",
 * selectTicket starts CountdownHandler, which ticks once a second and calls refreshValidateTime.
 * Once the deadline passes, refreshValidateTime reloads the list through requestData, so the panel
 * is rebuilt from fresh server data.
 */
package com.zallato.town.module.home.assemble.code;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.king.zxing.util.CodeUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.pub.adapter.AssembleTicketAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.group.pojo.GroupTicketPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

public class AssembleCodeActivity extends BaseLoadRefreshActivity<AssembleCodePresenter> implements AssembleCodeView {

    /**
     * Turns millisecond differences into whole seconds; integer division drops the remainder, so
     * 90,500 ms left counts as 90 seconds.
     */
    private static final long ONE_SECOND_MS = 1000;
    private String groupId;
    /**
     * Tickets handed over by startWithTickets; when present they are shown at once and no load
     * runs on create.
     */
    private ArrayList<GroupTicketPoJo> ticketList;
    private GroupTicketPoJo selectedTicket;
    /**
     * Created in initData. startCountdown, selectTicket and onDestroy all clear its queue, so at
     * most one tick is pending at a time.
     */
    private CountdownHandler countdownHandler;
    /**
     * Id of the ticket to select after each load; if it is empty or matches no ticket, the first
     * ticket is selected.
     */
    private String memberTicketId;

    @BindView(R.id.fl_view)
    FrameLayout flView;
    @BindView(R.id.tv_code_title)
    TextView tvCodeTitle;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_validate_time)
    TextView tvValidateTime;
    @BindView(R.id.ll_validate_time)
    LinearLayout llValidateTime;
    @BindView(R.id.tv_invalid_status)
    TextView tvInvalidStatus;
    @BindView(R.id.tv_status_in)
    TextView tvStatusIn;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_valid_duration)
    TextView tvValidDuration;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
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
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.common_layout_swipe_refresh)
    SmartRefreshLayout commonLayoutSwipeRefresh;
    @BindView(R.id.view_cover)
    View viewCover;

    /**
     * Opens the screen for a group whose tickets are then loaded from the server, preselecting
     * memberTicketId. FLAG_ACTIVITY_NEW_TASK is added when the context is not an Activity, because
     * Android refuses to start an activity from such a context without it.
     */
    public static void start(Context context, String groupId, String memberTicketId) {
        Intent intent = new Intent(context, AssembleCodeActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("memberTicketId", memberTicketId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the screen with the tickets already in hand; memberTicketId stays null, so the first
     * ticket is selected.
     */
    public static void startWithTickets(Context context, String groupId, ArrayList<GroupTicketPoJo> groupTicketPoJoArrayList) {
        Intent intent = new Intent(context, AssembleCodeActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupTicketPoJoArrayList", groupTicketPoJoArrayList);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return new AssembleTicketAdapter(null, getActivity());
    }

    /**
     * Loads on create only when the intent brought no tickets; an empty list counts as none.
     */
    @Override
    protected boolean shouldLoadOnCreate() {
        if (this.ticketList == null || this.ticketList.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Ignores state and page index and always fetches the whole ticket list of groupId; the result
     * returns through showTickets.
     */
    @Override
    protected void requestData(String state, int newPageIndex) {
        presenter.loadTickets(groupId);
    }


    /**
     * Lays the tickets out in a four-column grid and sends taps to selectTicket. selectTicket uses
     * countdownHandler without a null check, so the handler has to exist before any ticket is
     * shown.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("入镇码");
        setRefreshEnabled(true);
        this.countdownHandler = new CountdownHandler(this);
        GridLayoutManager gm = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(gm);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The cast holds because showTickets only ever fills the adapter with
                // GroupTicketPoJo items.
                GroupTicketPoJo item = (GroupTicketPoJo) AssembleCodeActivity.this.adapter.getData().get(position);
                selectTicket(item);
            }
        });

        BusinessUtil.animateScreenBrightness(getWindow());
    }

    /**
     * Copies the launch extras into fields before the base initialisation runs; a start launch
     * leaves ticketList null, a startWithTickets launch leaves memberTicketId null.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            groupId = getIntent().getStringExtra("groupId");
            ticketList = getIntent().getParcelableArrayListExtra("groupTicketPoJoArrayList");
            memberTicketId = getIntent().getStringExtra("memberTicketId");
        }

        super.initViews(savedInstanceState);
    }

    @Override
    protected AssembleCodePresenter createPresenter() {
        return new AssembleCodePresenter();
    }

    /**
     * Binding must follow super.onCreate because the binding searches the window's decor view for
     * every id. Tickets passed in the intent are shown here directly, which is why
     * shouldLoadOnCreate skips the request in that case.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (ticketList != null && ticketList.size() > 0) {
            showTickets(true, null, ticketList);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any queued tick so the countdown cannot trigger a reload after the screen is gone.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Runs the once-a-second countdown. It holds the activity only weakly, so a queued message
     * does not keep a finished activity in memory, and it does nothing once the activity is
     * collected or while no deadline is set.
     */
    private static class CountdownHandler extends Handler {
        private WeakReference<AssembleCodeActivity> activityRef;
        private Date deadline;

        public CountdownHandler(AssembleCodeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Clears earlier ticks and queues an immediate one. The message is only queued, so the
         * deadline assigned on the next line is in place when handleMessage runs, as long as this
         * is called on the handler's own thread, as selectTicket does.
         */
        public void startCountdown(Date deadline) {
            removeCallbacksAndMessages(null);
            sendEmptyMessage(0);
            this.deadline = deadline;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null || deadline == null) {
                return;
            }
            // Example: 3,600,400 ms left gives 3600, so another tick follows a second later; with
            // 400 ms left the result is 0, no tick follows, and refreshValidateTime reloads the
            // list.
            long seconds = (deadline.getTime() - System.currentTimeMillis()) / ONE_SECOND_MS;
            if (seconds > 0) {
                sendEmptyMessageDelayed(0, 1000);
            }

            AssembleCodeActivity activity = activityRef.get();
            activity.refreshValidateTime(deadline);
        }
    }

    /**
     * Updates the remaining-time text, or reloads the ticket list when the deadline is missing or
     * has passed; the seconds are recomputed from the current time with the same truncation as in
     * the handler. Nothing happens while tvValidateTime is unbound.
     */
    private void refreshValidateTime(Date deadline) {
        if (tvValidateTime != null) {
            if (deadline == null) {
                requestData("default", getStartPage());
                return;
            }
            long seconds = (deadline.getTime() - System.currentTimeMillis()) / ONE_SECOND_MS;
            if (seconds <= 0) {
                requestData("default", getStartPage());
            } else {
                tvValidateTime.setText(DateUtil.formatDurationBetween(deadline, new Date()));
            }
        }
    }

    /**
     * Selection flags are cleared on every ticket before item is marked, so exactly one ticket
     * shows as selected, then the whole grid redraws.
     */
    private void selectTicket(GroupTicketPoJo item) {
        selectedTicket = item;
        for (com.chad.library.adapter.base.entity.MultiItemEntity entity : adapter.getData()) {
            GroupTicketPoJo pojo = (GroupTicketPoJo) entity;
            pojo.setSelected(false);
        }
        item.setSelected(true);
        adapter.notifyDataSetChanged();

        tvCodeTitle.setText(String.format("%s的入镇码", item.getMemberName()));
        TextUtils.equals("2", item.getStatus());

        int qrcodeColor = Color.parseColor("#000000");
        // Encodes the ticket code at the dp_160 size in pixels, in black, with the app logo added
        // at a ratio of 0.15.
        Bitmap bitmap = CodeUtils.createQRCode(
                item.getTicketCode(),
                getResources().getDimensionPixelOffset(R.dimen.dp_160),
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo),
                0.15f,
                qrcodeColor
        );
        ivCode.setImageBitmap(bitmap);

        // Every status view is hidden first so only those turned on below stay visible; a status
        // other than "1", "2" or "3" leaves all of them hidden.
        llValidateTime.setVisibility(View.GONE);
        viewCover.setVisibility(View.GONE);
        tvInvalidStatus.setVisibility(View.GONE);
        tvStatusIn.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);

        // Stops the previous ticket's countdown, so choosing a ticket without status "1" leaves no
        // timer that could reload the list.
        countdownHandler.removeCallbacksAndMessages(null);

        if (TextUtils.equals("1", item.getStatus())) {
            llValidateTime.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            // The deadline is one day after the parsed validEnd date, so the countdown covers the
            // whole last valid day; if validEnd does not parse, no countdown runs.
            Date endDate = DateUtil.parseDate(item.getValidEnd(), "yyyy-MM-dd");
            if (endDate != null) {
                Date deadline = DateUtil.addDays(endDate, 1);
                countdownHandler.startCountdown(deadline);
            }
        } else if (TextUtils.equals("3", item.getStatus())) {
            viewCover.setVisibility(View.VISIBLE);
            tvInvalidStatus.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("2", item.getStatus())) {
            tvStatusIn.setVisibility(View.VISIBLE);
        }

        tvName.setText(item.getTicketName());
        // Member type "2" is labelled a child ticket and "3" a senior ticket; any other value gets
        // a single space.
        if ("2".equals(item.getMemberType())) {
            tvType.setText("儿童票");
        } else if ("3".equals(item.getMemberType())) {
            tvType.setText("老人票");
        } else {
            tvType.setText(" ");
        }
        tvTime.setText(item.getJoinTime());
        tvValidDuration.setText(String.format("%s-%s", BusinessUtil.extractDatePart(item.getValidBegin()), BusinessUtil.extractDatePart(item.getValidEnd())));

    }

    /**
     * On failure only onError2 runs and the current list and panel stay as they were. On success
     * the adapter data is replaced and the ticket whose id equals memberTicketId is selected, else
     * the first; an empty result closes the screen. Since memberTicketId is kept, a countdown
     * reload selects that ticket again rather than the one last tapped.
     */
    @Override
    public void showTickets(boolean success, String message, ArrayList<GroupTicketPoJo> data) {
        onStart2();
        if (!success) {
            onError2(message);
            return;
        }
        // Cleared even when data is null, so a successful empty response ends in finish below.
        adapter.getData().clear();
        if (data != null && data.size() > 0) {
            adapter.getData().addAll(data);
        }
        adapter.notifyDataSetChanged();
        if (adapter.getData().size() > 0) {
            GroupTicketPoJo select = (GroupTicketPoJo) adapter.getData().get(0);
            //是否根据ID选择
            if (!TextUtils.isEmpty(memberTicketId)) {
                for (com.chad.library.adapter.base.entity.MultiItemEntity entity : adapter.getData()) {
                    GroupTicketPoJo ticketPoJo = (GroupTicketPoJo) entity;
                    if (TextUtils.equals(memberTicketId, ticketPoJo.getId())) {
                        select = ticketPoJo;
                        break;
                    }
                }
            }
            selectTicket(select);
        } else {
            //没有票了就关闭页面
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assemble_code2;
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
