/*
 * Shows a balance header and a paged list of purse records. The header is first filled from the
 * user cached in GlobalData, then refreshed from the user-info response, where the total is
 * purseTrue plus purseFalse. requestData drives both loads through BalanceDetailPresenter: the
 * list on every call, user info on every action except "up". A successful user-info load also
 * merges into the cached user and posts it on EventBus so other subscribers get the new values.
 */
package com.zallato.town.module.mine.balance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.R;
import com.zallato.town.pub.adapter.BalanceDetailAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;

import org.greenrobot.eventbus.EventBus;

public class BalanceDetailActivity extends BaseLoadRefreshActivity<BalanceDetailPresenter> implements BalanceDetailView {

    TextView totalBalanceText;
    TextView trueBalanceText;
    TextView falseBalanceText;

    private View headerView;
    private int type;

    /**
     * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK, since Android will not start an
     * activity from it without a task.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, BalanceDetailActivity.class);
        starter.putExtra("type", type);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        // The adapter starts with no data; rows arrive through the ListCallback in
        // BalanceDetailPresenter.
        return new BalanceDetailAdapter(null, getActivity());
    }

    @Override
    protected void requestData(String action, int page) {
        // Any action other than "up" refreshes the header totals alongside the list page; an "up"
        // request only fetches the list page.
        if (!"up".equals(action)) {
            presenter.loadUserInfo(null, false);
        }

        presenter.loadPurseList(action, page, getPageSize());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_detail;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // type keeps its default 0 when there are no extras, and becomes -1 only if extras exist
        // without a type key.
        if (getIntent() != null && getIntent().getExtras() != null)
            type = getIntent().getIntExtra("type", -1);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("余额明细");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Inflated with a null parent and added to the adapter below, so it sits in the list as a
        // header rather than in the activity layout.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_balance_header, null);
        totalBalanceText = headerView.findViewById(R.id.tv_balance);
        trueBalanceText = headerView.findViewById(R.id.tv_balance_true);
        falseBalanceText = headerView.findViewById(R.id.tv_balance_false);
        UserPoJo user = GlobalData.getInstance().getUser();
        // With no cached user the three texts keep their layout values until onUserInfoLoaded
        // runs.
        if (user != null) {
            totalBalanceText.setText(BusinessUtil.formatMoney(user.getPurseTrue() + user.getPurseFalse()));
            trueBalanceText.setText(BusinessUtil.formatMoney(user.getPurseTrue()));
            falseBalanceText.setText(BusinessUtil.formatMoney(user.getPurseFalse()));
        }

        adapter.addHeaderView(headerView);
    }

    @Override
    protected BalanceDetailPresenter createPresenter() {
        return new BalanceDetailPresenter();
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    public void onUserInfoLoaded(boolean success, String message, UserPoJo data) {

        if (!success) {
            // A failed load leaves the header, the cached user and EventBus untouched.
            onError2(message);
            return;
        }

        UserPoJo user = GlobalData.getInstance().getUser();
        if (user != null) {
            // If copyProperties throws, the trace is printed and the cached user is still stored
            // and posted, possibly only partly updated.
            try {
                user.copyProperties(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            GlobalData.getInstance().setUser(user);
            EventBus.getDefault().post(user);
        } else {
            GlobalData.getInstance().setUser(data);
            EventBus.getDefault().post(data);
        }

        // The header uses the response itself, not the merged user; for example purseTrue 30 and
        // purseFalse 20 give a total formatted from 50.
        totalBalanceText.setText(BusinessUtil.formatMoney(data.getPurseTrue() + data.getPurseFalse()));
        trueBalanceText.setText(BusinessUtil.formatMoney(data.getPurseTrue()));
        falseBalanceText.setText(BusinessUtil.formatMoney(data.getPurseFalse()));
    }

    @Override
    protected boolean shouldShowEmptyView() {
        return false;
    }
}
