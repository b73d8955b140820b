/*
 * Screen for buying or renewing the 66 membership: it shows an advert banner and a two-column grid
 * of tickets, preselects the ticket with the lowest price per validity unit, and creates an order
 * for the selected ticket before opening RenewPayActivity. Loading is chained: requestData asks
 * for adverts, onAdvertsLoaded asks for tickets, and onTicketsLoaded ends the cycle with onStart2.
 * The action button's text and enabled state come from the global user's is66 flag and deadline. A
 * purchase needs the agreement checkbox ivRead ticked, and that state is restored from
 * preferences. selectedTicket is shared by the ticket load, grid taps, the agreement link and the
 * purchase click.
 */
package com.zallato.town.module.splash.vip.renew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.module.splash.vip.pay.RenewPayActivity;
import com.zallato.town.pub.adapter.BannerImageAdapter;
import com.zallato.town.pub.adapter.VipChargeAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.constant.Constants;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;
import com.zallato.town.pub.http.impl.member66.pojo.TicketPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderSavePoJo;
import com.zallato.town.pub.util.DateUtil;
import com.zallato.town.pub.util.GlobalData;
import com.cynetix.baselib.util.PrefsUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RenewActivity extends BaseLoadRefreshActivity<RenewPresenter> implements RenewView {

    /**
     * Replaced with a new adapter on every advert load.
     */
    private BannerImageAdapter bannerAdapter;
    private List<FilePoJo> bannerFiles;
    /**
     * Set either by the cheapest-ticket pick in onTicketsLoaded or by a grid tap; a load does not
     * set it when no ticket has a positive termValidity.
     */
    private TicketPoJo selectedTicket;
    /**
     * -1 when the intent has extras but no "type"; stays 0 when the intent carries no extras at
     * all.
     */
    private int selectedType;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added for a non-activity context, which Android requires to start
     * an activity from outside an activity.
     */
    public static void start(Context context, int type){
        Intent intent = new Intent(context,RenewActivity.class);
        intent.putExtra("type", type);
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Rebuilds the indicator from scratch: the pos entry is a 24x5 bar and every other entry a 5x5
     * dot, each with 3dp side margins; for example len 3 and pos 1 give dot, bar, dot.
     */
    private void fillIndicator(int len, int pos){
        llIndicator.removeAllViews();
        for(int i = 0;i<len;i++){
            ImageView imageView = new ImageView(getActivity());
            if(i == pos){
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        getResources().getDimensionPixelOffset(R.dimen.dp_24),
                        getResources().getDimensionPixelOffset(R.dimen.dp_5));
                lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_3);
                lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_3);
                imageView.setLayoutParams(lp);
                imageView.setImageResource(R.drawable.ic_ret);
            }else{
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        getResources().getDimensionPixelOffset(R.dimen.dp_5),
                        getResources().getDimensionPixelOffset(R.dimen.dp_5));
                lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_3);
                lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_3);
                imageView.setLayoutParams(lp);
                imageView.setImageResource(R.drawable.ic_circle);
            }
            llIndicator.addView(imageView);
        }
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        // Starts with no data; onTicketsLoaded fills it through getData().
        return new VipChargeAdapter(null,getActivity());
    }

    @Override
    public void onOrderSaved(boolean isSuccess, String msg, OrderSavePoJo data) {
        // Runs before the success check so it happens on every outcome of the order request.
        onStart2();
        if(!isSuccess){
            onError2(msg);
            return;
        }
        // The order counts as created only when it has a non-empty orderId; any other response
        // shows a failure toast.
        if(data != null && !TextUtils.isEmpty(data.getOrderId())){
            RenewPayActivity.start(getActivity(),selectedTicket,data);
        }else{
            showToastMessage("订单生成失败");
        }
    }

    @Override
    protected void requestData(String type, int page) {
        // type and page are ignored: every refresh reloads the adverts with argument 2, and the
        // tickets follow from onAdvertsLoaded.
        presenter.loadAdverts(2);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("会员办理");
        bannerFiles = new ArrayList<>();

        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Re-enabled first so that only the branches below can disable it; with no user it keeps
        // the layout text and stays enabled.
        tvOperate.setEnabled(true);
        UserPoJo userPoJo = GlobalData.getInstance().getUser();
        if(userPoJo != null){
            if(userPoJo.getIs66() == 1){
                Date dt = DateUtil.parseDate(userPoJo.getDeadLine(), "yyyy-MM-dd");
                if(dt != null){
                    Calendar now = Calendar.getInstance();
                    Calendar dl = Calendar.getInstance();
                    dl.setTime(dt);
                    // renewal opens one month before the deadline
                    dl.add(Calendar.MONTH,-1);
                    // Renewal is offered when compareDay(deadline minus one month, now) is at most
                    // 0; otherwise the user is shown as already a member and the button is
                    // disabled.
                    if(DateUtil.compareDay(dl,now) <= 0){
                        tvOperate.setText("立即续费");
                    }else{
                        tvOperate.setText("主人，您已是66会员");
                        tvOperate.setEnabled(false);
                    }
                }else{
                    tvOperate.setText("主人，您已是66会员");
                    tvOperate.setEnabled(false);
                }
            }else{
                tvOperate.setText("立即办理");
            }
        }

        // Restores the agreement tick stored by onViewClicked.
        boolean isAgree = PrefsUtil.getPermanentBoolean(getActivity(),"user_charge_protocol_agree");
        ivRead.setSelected(isAgree);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if(getIntent() != null && getIntent().getExtras() != null){
            // Read before super.initViews runs.
            selectedType = getIntent().getIntExtra("type",-1);
        }
        super.initViews(savedInstanceState);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Clearing the previous choice first keeps exactly one ticket marked; onTicketsLoaded
                // may have picked none.
                if (selectedTicket != null) {
                    selectedTicket.setSelected(false);
                }
                // The cast holds because onTicketsLoaded puts only TicketPoJo items into the
                // adapter.
                selectedTicket = (TicketPoJo) adapter.getData().get(position);
                selectedTicket.setSelected(true);
                // A ticketFlag of 1 shows the general service agreement title, and any other value
                // the 7-day one; the tv_read click follows the same rule.
                tvRead.setText(selectedTicket.getTicketFlag() == 1?"《枫叶乐园会员服务协议》":"《枫叶乐园7日会员服务协议》");
                // A full refresh redraws both the ticket that was unselected and the one that was
                // selected.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected RenewPresenter createPresenter() {
        return new RenewPresenter();
    }

    @Override
    public void onAdvertsLoaded(boolean isSuccess, String msg, List<AdvertPoJo> data) {
        // Tickets are requested before the success check, so the ticket grid still loads when the
        // adverts fail.
        presenter.loadTickets();
        if(!isSuccess){
            onError2(msg);
            return;
        }

        bannerFiles.clear();
        if(data != null && data.size() > 0){
            // Only the files of the first advert feed the banner; with no adverts the banner gets
            // an empty list.
            List<FilePoJo> files = data.get(0).getFiles();
            if(files != null && files.size() > 0){
                bannerFiles.addAll(files);
            }
        }
        // The second argument is true only when there is more than one image.
        bannerAdapter = new BannerImageAdapter(bannerFiles,bannerFiles.size()>1);
        banner.setAdapter(bannerAdapter);
        // Pages change every 5000 ms.
        banner.setDelayTime(5000);
        if(bannerFiles.size() > 1){
            llIndicator.setVisibility(View.GONE);
        }else{
            llIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTicketsLoaded(boolean isSuccess, String msg, List<TicketPoJo> data) {
        // Ends the loading cycle that requestData started, on success and on failure.
        onStart2();
        if(!isSuccess){
            onError2(msg);
            return;
        }
        // Clearing first makes the new list replace the old one instead of adding to it.
        adapter.getData().clear();
        if(data != null && data.size() > 0){
            adapter.getData().addAll(data);
            // select the ticket with the lowest price per validity unit
            int lowestDot = Integer.MAX_VALUE;
            int curDot;
            for(TicketPoJo ticket : data){
                if(ticket.getTermValidity() > 0){
                    curDot = (int) (1f*ticket.getAppPrice()/ticket.getTermValidity());
                }else{
                    // A ticket with zero or negative validity scores MAX_VALUE and can never pass
                    // the strict comparison below.
                    curDot = Integer.MAX_VALUE;
                }
                if(curDot < lowestDot){
                    lowestDot = curDot;
                    selectedTicket = ticket;
                }
            }
            if(selectedTicket != null){
                // The lowest flag is set only on the ticket picked by this load.
                selectedTicket.setLowest(true);
                selectedTicket.setSelected(true);
                tvRead.setText(selectedTicket.getTicketFlag() == 1?"《枫叶乐园会员服务协议》":"《枫叶乐园7日会员服务协议》");
            }
            adapter.notifyDataSetChanged();
        }else{
            showToastMessage("主人,暂无66会员可购买");
            // Notifying even when empty lets the grid drop the previous tickets.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields and wires the @OnClick handler for this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_read, R.id.tv_operate, R.id.tv_read})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_read:
                // Only ticking writes the preference; unticking leaves a stored true in place, so
                // the box comes back ticked next time.
                if(ivRead.isSelected()){
                    ivRead.setSelected(false);
                }else{
                    ivRead.setSelected(true);
                    PrefsUtil.putPermanentBoolean(getActivity(),"user_charge_protocol_agree",true);
                }
                break;
            case R.id.tv_operate:
                // The agreement is checked before the ticket, so with neither present the user
                // sees the agreement prompt.
                if(!ivRead.isSelected()){
                    showToastMessage("请先同意枫叶乐园会员服务协议");
                    return;
                }
                if(selectedTicket == null){
                    showToastMessage("主人,暂无66会员可购买");
                    return;
                }
                // onFinish is called before the request, and onOrderSaved calls onStart2 when the
                // result comes back.
                onFinish();
                presenter.saveOrder(selectedTicket.getId());
                break;
            case R.id.tv_read:
                // With no ticket selected the general service agreement page opens.
                if(selectedTicket == null || selectedTicket.getTicketFlag() == 1){
                    WebActivity.startWebUrl(getActivity(),Constants.MEMBER_SERVICE_URL,"");
                }else{
                    WebActivity.startWebUrl(getActivity(),Constants.WEEK_MEMBER_SERVICE_URL,"");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected boolean isRefreshEnabled() {
        // Enables pull-to-refresh, which calls requestData and reruns the advert and ticket chain.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_renew;
    }

    /**
     * These fields are null until ButterKnife.bind runs in onCreate.
     */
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
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.iv_read)
    ImageView ivRead;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.ll_read)
    LinearLayout llRead;
}
