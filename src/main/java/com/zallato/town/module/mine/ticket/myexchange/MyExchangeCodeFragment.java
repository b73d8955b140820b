/*
 * Lists the member's exchange codes and runs the two-step redemption of a chosen code. initView
 * wires the row buttons: copy puts the code on the clipboard, and exchange asks for confirmation,
 * then calls the presenter's check. onExchangeChecked either opens the card-face screen with the
 * check result or, when the check returns no data, asks the presenter to write the code off.
 * onExchangeWrittenOff reports the outcome and posts EventBus events. The list type read in
 * onAttach picks the query flag and what follows a successful write-off, and the fragment stays
 * subscribed to EventBus from initView to onDestroyView.
 */
package com.zallato.town.module.mine.ticket.myexchange;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.module.home.card.face.CardFaceActivity;
import com.zallato.town.pub.adapter.MyExchangeCodeAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshFragment;
import com.zallato.town.pub.http.impl.ticket.pojo.CheckExchangePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.MyExchangeCodePoJo;
import com.cynetix.baselib.util.Utils;

import app.holder.ValueHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyExchangeCodeFragment extends BaseLoadRefreshFragment<MyExchangeCodePresenter> implements MyExchangeCodeView {

    /**
     * Set from the "type" argument in onAttach; stays 0 when the fragment has no arguments.
     */
    private int exchangeType;//列表类型, 决定查询参数 "0" 或 "1"

    /**
     * The type reaches the fragment only through this bundle entry, which onAttach reads back
     * before any data is requested.
     */
    public static MyExchangeCodeFragment newInstance(int type) {
        MyExchangeCodeFragment fragment = new MyExchangeCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A check that returns data needs the card-face step, so the code is copied onto that object
     * because CardFaceActivity receives only the object. A successful check with null data goes
     * straight to write-off, and the confirm dialog stays open until onExchangeWrittenOff
     * dismisses it.
     */
    @Override
    public void onExchangeChecked(boolean success, String message, String code, CheckExchangePoJo data) {
        if (!success) {
            // onStart2 pairs with the onFinish called when the user confirmed, so each path that
            // ends the flow here calls it once.
            onStart2();
            showToast2(message);
            dismissConfirmDialog();
            return;
        }
        if (null != data) {
            onStart2();
            dismissConfirmDialog();
            data.setExchangeCode(code);
            CardFaceActivity.startWithExchange(getHostActivity(), data);
        } else {
            // No onStart2 here; the write-off callback calls it on both of its outcomes.
            presenter.writeOffCode(code);
        }
    }

    @Override
    protected void requestData(String action, int startPage) {
        // Type 0 queries with "0"; every other type, not only 1, queries with "1".
        if (exchangeType == 0) {
            presenter.loadExchangeCodes(action, startPage, getPageSize(), "0");
        } else {
            presenter.loadExchangeCodes(action, startPage, getPageSize(), "1");
        }
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        // The adapter starts empty and is filled through the ListCallback built in the presenter.
        return new MyExchangeCodeAdapter(null, getHostActivity());
    }

    @Override
    protected MyExchangeCodePresenter createPresenter() {
        return new MyExchangeCodePresenter();
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The cast assumes each row is a MyExchangeCodePoJo, which holds while the
                // presenter feeds only that type into the list.
                MyExchangeCodePoJo pojo = (MyExchangeCodePoJo) MyExchangeCodeFragment.this.adapter.getData().get(position);
                int id = view.getId();
                if (id == R.id.tv_exchange) {//兑换
                    String exchangeCode = pojo.getExchangeCode();
                    // An empty code is rejected before any dialog or request, so checkExchangeCode
                    // never gets an empty code from here.
                    if (TextUtils.isEmpty(exchangeCode)) {
                        showToast2("主人,该兑换码为空");
                        return;
                    }
                    // Only the confirm button starts the check; cancel just closes the dialog. The
                    // code is read from the captured row again at click time.
                    showDialogInternal("", "主人，是否确认兑换?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onFinish();
                            presenter.checkExchangeCode(pojo.getExchangeCode());
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissConfirmDialog();
                        }
                    }, "取消", "确认", true, Gravity.CENTER);
                } else if (id == R.id.tv_copy) {//复制
                    boolean copyToClipboard = Utils.copyToClipboard(getHostActivity(), pojo.getExchangeCode());
                    // The toast appears only when the copy worked; a failed copy stays silent.
                    if (copyToClipboard) {
                        showToast2("兑换码已复制，可转赠他人");
                    }
                }
            }
        });
        // Paired with the guarded unregister in onDestroyView, so events arrive only while the
        // view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onExchangeWrittenOff(boolean success, String code, String message, int errorCode) {
        // The dialog is dismissed first on every outcome, because the null-data branch of
        // onExchangeChecked left it open.
        dismissConfirmDialog();
        if (!success) {
            onStart2();
            // Two server error codes get fixed messages: 71001 says the code does not exist and
            // 71002 says it was already used. Any other code shows the server's message.
            if (71001 == errorCode) {
                onError2("主人，兑换码不存在哟");
            } else if (71002 == errorCode) {
                onError2("主人，兑换码已被使用了");
            } else {
                onError2(message);
            }
            return;
        }
        onStart2();
        // Index 2 carries no value and is posted for other subscribers; this fragment reacts only
        // to 9.
        EventBus.getDefault().post(new ValueHolder<>(2));
        showToast2("兑换成功");
        // Type 1 restarts the main screen with the update check off. Type 0 and any other type
        // post 9 with the code, which this fragment also receives, so its own list reloads.
        if (exchangeType == 1) {
            MainActivity.startWithUpdateCheck(getHostActivity(), false);
        } else {
            EventBus.getDefault().post(new ValueHolder<>(9, code));
        }
    }

    @Override
    protected int getPageSize() {
        // With load-more disabled, this single page of up to 999 codes is all the list ever shows.
        return 999;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before the view is created, so exchangeType is set before requestData runs
        // for the load on create.
        Bundle arguments = getArguments();
        if (arguments != null) {
            exchangeType = arguments.getInt("type");
        }
    }

    @Override
    protected boolean shouldShowLoadingOnCreate() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_refresh_list1;
    }

    @Override
    public void onDestroyView() {
        // Guarded so that a view destroyed before initView registered skips the unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder v) {
        // Events can arrive after the fragment is detached; without a host activity the reload is
        // skipped.
        if (getActivity() == null) return;
        int index = v.getIndex();
        // 9 is posted after a code has been exchanged
        if (index == 9) {
            this.requestData("default", getStartPage());
        }
    }
}
