/*
 * Lets the user type an exchange code and redeem it through ExchangeCodePresenter in two server
 * steps. A tap on the operate button trims the input, rejects an empty code, and asks the
 * presenter to check it. onCheckResult then either opens CardFaceActivity with the returned
 * CheckExchangePoJo or has the presenter write the code off. onWriteOffResult shows an error hint,
 * or on success posts EventBus events and leaves the screen. exchangeType, read from the "type"
 * extra, decides where a successful redemption goes.
 */
package com.zallato.town.module.mine.ticket.exchange;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.module.home.card.face.CardFaceActivity;
import com.zallato.town.module.mine.ticket.myexchange.MyExchangeCodeActivity;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.ticket.pojo.CheckExchangePoJo;

import app.holder.ValueHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 兑换码兑换
 *
 */
public class ExchangeCodeActivity extends BaseLoadRefreshActivity<ExchangeCodePresenter>
        implements ExchangeCodeView {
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
    /**
     * Read and trimmed only when the operate button is clicked.
     */
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * Set only when a write-off fails: a fixed message for error code 71001 or 71002, otherwise
     * empty text.
     */
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    /**
     * Stays 0 when the intent has no extras and becomes -1 when there are extras but no "type".
     * Only the value 1 sends a successful redemption to MainActivity.
     */
    private int exchangeType;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("兑换码");
        setToolbarRightText("我的兑换码");
        // The right toolbar text opens the user's own code list on tab 0.
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyExchangeCodeActivity.start(getActivity(), 0);
            }
        });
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
    protected ExchangeCodePresenter createPresenter() {
        return new ExchangeCodePresenter();
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_code;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Read before super.initViews so the field is already set when the base setup runs.
        if (getIntent() != null && getIntent().getExtras() != null) {
            exchangeType = getIntent().getIntExtra("type", -1);
        }
        super.initViews(savedInstanceState);
    }

    @Override
    protected void requestData(String nextPageToken, int loadType) {

    }

    public static void start(Context context, int typ) {
        Intent starter = new Intent(context, ExchangeCodeActivity.class);
        starter.putExtra("type", typ);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the tv_operate click handler to this activity's views;
        // they stay null until this call.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_operate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_operate:
                // Surrounding spaces are stripped, so input made only of spaces counts as empty
                // and never reaches the server.
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToastMessage("主人,请先填写兑换码");
                    return;
                }
                // onFinish runs before the check request is sent. Every failure path below, and
                // the path to CardFaceActivity, calls onStart2.
                onFinish();
                presenter.checkExchangeCode(code);
                break;
            default:
                break;
        }
    }

    /**
     * 核销兑换码
     */
    @Override
    public void onWriteOffResult(boolean isSuccess, String code, String message, int errorCode) {
        if (!isSuccess) {
            onStart2();
            // Maps the two known error codes to fixed hints. Any other code clears the hint, and
            // only the server message goes to onError2.
            if (71001 == errorCode) {
                tvHint.setText("主人，兑换码不存在哟");
            } else if (71002 == errorCode) {
                tvHint.setText("主人，兑换码已被使用了");
            } else {
                tvHint.setText("");
            }
            onError2(message);
        } else {
            EventBus.getDefault().post(new ValueHolder<>(2));
            showToastMessage("兑换成功");
            // exchangeType 1 opens MainActivity with the update check off. Any other value,
            // including 0 or -1, posts a ValueHolder with 9 and the code, then closes this screen.
            if (exchangeType == 1) {
                MainActivity.startWithUpdateCheck(getActivity(), false);
            } else {
                EventBus.getDefault().post(new ValueHolder<>(9, code));
                finish();
            }

        }
    }

    @Override
    public void onCheckResult(boolean isSuccess, String message, String code, CheckExchangePoJo taskPojo) {
        // A failed check shows the server message as a toast and never reaches write-off.
        if (!isSuccess) {
            onStart2();
            showToastMessage(message);
            return;
        }
        // A non-null result gets the code stored on it and goes to CardFaceActivity, with no
        // write-off sent from here. A null result goes straight to writeOffCode with the same
        // code.
        if (taskPojo != null) {
            onStart2();
            taskPojo.setExchangeCode(code);
            CardFaceActivity.startWithExchange(getActivity(), taskPojo);
        } else {
            presenter.writeOffCode(code);
        }

    }
}
