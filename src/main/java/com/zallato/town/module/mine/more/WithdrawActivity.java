/*
 * Runs the account cancellation screen. A caller passes a toolbar title, and the user must tick an
 * agreement box before the cancel button does anything. The agreed flag, toggled by the check
 * frame, is the only state shared between clicks. The protocol text opens a web page. The cancel
 * button opens a confirmation dialog, and that dialog's confirm listener sends a WithdrawRequest.
 * Both request callbacks return early once the activity is no longer alive.
 */
package com.zallato.town.module.mine.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.R;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.pub.TownApplication;
import com.zallato.town.pub.base.BaseActivity;
import com.zallato.town.pub.common.MemberLevelEnums;
import com.zallato.town.pub.http.impl.login.WithdrawRequest;
import com.zallato.town.pub.util.GlobalData;
import com.cynetix.core.base.presenter.BasePresenter;

public class WithdrawActivity extends BaseActivity {

    /**
     * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
     * flag is added only then; the "title" extra is read back in initData.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Stays null when the intent carries no extras, and is still passed to setToolbarTitle in that
     * case.
     */
    private String title;
    /**
     * Starts false on every new instance; each toggle keeps it in step with ivAgree's visibility
     * (true means the check mark is VISIBLE).
     */
    private boolean agreed;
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
    @BindView(R.id.iv_agree)
    ImageView ivAgree;
    @BindView(R.id.fl_agree)
    FrameLayout flAgree;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Checking getExtras() for null first means an intent with no extras leaves title
        // untouched.
        if (getIntent() != null && getIntent().getExtras() != null) {
            title = getIntent().getStringExtra("title");
        }
        this.setToolbarTitle(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks the views up in the window, so it runs after super.onCreate, where the
        // base class is expected to have set the layout from getLayoutId.
        ButterKnife.bind(this);
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    /**
     * One handler serves all three clickable views and picks its branch from the view id.
     */
    @OnClick({R.id.fl_agree, R.id.tv_protocol, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_agree:
                // Flips the agreement state and hides or shows the check mark to match, so two
                // taps return to the starting state.
                if (agreed) {
                    agreed = false;
                    ivAgree.setVisibility(View.GONE);
                } else {
                    agreed = true;
                    ivAgree.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_protocol:
                WebActivity.startWebUrl(this.getActivity(), "https://h5.example/Protocol/CancellationNotice.html", "");
                break;
            case R.id.tv_withdraw:
                // Without agreement the request is never built; the user only gets a toast asking
                // them to accept the user service agreement first.
                if (!agreed) {
                    this.showToastMessage("请先同意用户服务协议");
                    return;
                }
                // The message depends on the member level: a level at or above MEMBER_66's code
                // gets a warning about unexpired member benefits being forfeited, any lower level
                // gets the generic "cannot be recovered" text. The first listener only dismisses
                // the dialog; the second starts the cancellation.
                this.showDialogFull("确认注销此账号？",
                        GlobalData.getInstance().getUser().getMemberLevel() >= MemberLevelEnums.MEMBER_66.getCode() ?
                                "您当前账号中存在未到期的会员权益，如继续注销将视您自动放弃本权益，且后期无法恢复，敬请谅解"
                                : "账号注销后您的权益和信息都将无法恢复，敬请谅解！",
                        v -> this.dismissDialog(),
                        v -> {
                            // onFinish() is called just before the request, and onStart2() is
                            // called first in both callbacks, so the two calls bracket the network
                            // round trip.
                            this.onFinish();
                            new WithdrawRequest().enqueue(new MyCallback<Void>() {
                                @Override
                                public void onError(int code, boolean reLogin, String message) {
                                    // The callback can arrive after the activity has gone, so
                                    // nothing touches the UI unless isAlive() is still true.
                                    if (!WithdrawActivity.this.isAlive()) {
                                        return;
                                    }
                                    WithdrawActivity.this.onStart2();
                                    WithdrawActivity.this.showToastMessage(message);
                                }

                                @Override
                                public void onSuccess(Void data, String message) {
                                    if (!WithdrawActivity.this.isAlive()) {
                                        return;
                                    }
                                    WithdrawActivity.this.onStart2();
                                    WithdrawActivity.this.dismissDialog();
                                    WithdrawActivity.this.showToastMessage("注销成功");
                                    // After a successful cancellation, the application's
                                    // third-party setup is run again through
                                    // TownApplication.initThirdParty().
                                    TownApplication.getInstance2().initThirdParty();
                                }
                            });
                        }, "继续注销", "再想想", true, Gravity.START);
                break;
        }

    }
}
