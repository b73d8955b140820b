/*
 * Drives a parking-fee screen. On load it fetches the member's bound car through ParkPresenter,
 * and each member-car result then triggers a fetch of previously queried plate numbers, which are
 * shown as tappable tags. A plate entered with an in-app keyboard, or a tapped history tag, goes
 * to loadParkingOrder. The order result either shows a message or opens the payment screen.
 * Results arrive through the ParkView callbacks, and the bound plate is also written into the
 * shared GlobalData user, which the bind reminder dialog reads.
 */
package com.zallato.town.module.mine.park;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.zallato.town.R;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.module.mine.more.info.park.ParkBindActivity;
import com.zallato.town.module.mine.park.list.ParkListActivity;
import com.zallato.town.module.mine.park.pay.ParkPayActivity;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.constant.Constants;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.mine.pojo.MemberCarPoJo;
import com.zallato.town.pub.http.impl.order.pojo.ParkingOrderPoJo;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.widget.CarInputView;
import com.zallato.town.pub.widget.KeyboardUtil;
import com.cynetix.baselib.util.ResUtil;
import com.cynetix.baselib.util.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车缴费界面
 */
public class ParkActivity extends BaseLoadRefreshActivity<ParkPresenter> implements ParkView {

    @BindView(R.id.view_car_input)
    CarInputView viewCarInput;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.tv_query)
    TextView tvQuery;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.keyboardView)
    KeyboardView keyboardView;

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
    @BindView(R.id.layout_tag)
    TagFlowLayout layoutTag;

    /**
     * Recreated on every successful history load, always over the same history list.
     */
    private TagAdapter tagAdapter;

    /**
     * Backs the history tags; a tag click uses its position as an index here, so this list must
     * stay in step with what tagAdapter shows.
     */
    private List<String> history = new ArrayList<>();


    /**
     * Ends as 0 when the intent has no extras at all, and as -1 when extras exist but lack "type".
     */
    private int parkType;


    /**
     * Launches this screen with the given type stored under the "type" extra.
     */
    public static void start(Context context,int type) {
        Intent intent = new Intent(context, ParkActivity.class);
        intent.putExtra("type", type);

        // Android refuses to start an activity from a non-Activity context unless NEW_TASK is set,
        // so service or application contexts get the flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through ParkActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // parkType is read before super.initViews so it is set before the base class continues its
        // setup.
        if (getIntent() != null && getIntent().getExtras() != null) {
            parkType = getIntent().getIntExtra("type",-1);
        }

        super.initViews(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_park;
    }



    @Override
    protected void requestData(String key,int page) {
        presenter.loadMemberCar();

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initData(@Nullable Bundle savedInstance) {
        setToolbarTitle("停车缴费");

        setToolbarRightText("收费标准");

        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startWebUrl(getActivity(), Constants.PARKING_PROTOCOL_URL,"");
            }
        });

        UserPoJo login = GlobalData.getInstance().getUser();

        // Prefills the plate from the cached user so the field is not empty while the member-car
        // request is still running.
        if (login != null && !TextUtils.isEmpty(login.getCarNo())) {
            viewCarInput.getEditText().setText(login.getCarNo());
        }

        svContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Toolbar background is the theme colour with an alpha computed by Utils from
                // scrollY against a 20dp scroll distance.
                int color = ResUtil.getColor(getActivity(), R.color.common_theme);
                setToolbarBackgroundColor(Utils.getAlphaColorByScroll(color, scrollY, Utils.dp2px(getActivity(), 20)));
            }
        });

        viewCarInput.getEditText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Input type is switched to TYPE_NULL only while the custom keyboard is
                    // opened, so the system keyboard does not pop up for this tap, then restored
                    // so the field still takes text.
                    int intputType = viewCarInput.getEditText().getInputType();  //backup the input type
                    viewCarInput.getEditText().setInputType(InputType.TYPE_NULL); // disable soft input
                    // Skips building a new KeyboardUtil when the keyboard is already showing, so
                    // repeated taps don't stack keyboards.
                    if (keyboardView.getVisibility() != View.VISIBLE) {
                        new KeyboardUtil(getActivity(), keyboardView, viewCarInput.getEditText()).showKeyboard();
                    }
                    viewCarInput.getEditText().setInputType(intputType); // restore input type

                }
                // Runs for every touch action, not just ACTION_UP, keeping the cursor at the end
                // of the plate.
                viewCarInput.getEditText().setSelection(viewCarInput.getEditText().getText().toString().length()); //设置光标
                // Returning false lets the EditText handle the touch normally, so it still gains
                // focus and triggers the focus listener below.
                return false;
            }
        });

        viewCarInput.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the custom keyboard; the null check covers a view already
                // unbound.
                if (!hasFocus) {
                    if (keyboardView != null) {
                        keyboardView.setVisibility(View.GONE);
                    }
                } else {
                    // Gaining focus hides any system input method through the focused view's
                    // window token, leaving only the custom keyboard.
                    View currentFocus = getCurrentFocus();
                    if (currentFocus != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }

                }
            }
        });

    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return null;
    }

    @Override
    protected ParkPresenter createPresenter() {
        return new ParkPresenter();
    }

    @Override
    public void onParkingOrderLoaded(boolean success, String message, ParkingOrderPoJo parkingOrder) {
        // onStart2 runs first on every path, pairing with the onFinish call in queryParkingOrder.
        onStart2();
        if (!success) {
            showToastMessage(message);
            return;
        }

        if (parkingOrder != null) {
            // A fee of 0 or less means nothing to pay, so no payment screen opens; a successful
            // but null order does nothing beyond onStart2.
            if (parkingOrder.getTotalFee() <= 0) {
                showToastMessage("该车牌无需缴费");
                return;
            }
            // 跳转
            ParkPayActivity.start(getActivity(), parkingOrder);
        }
    }

    @Override
    public void onMemberCarLoaded(boolean success, String message, MemberCarPoJo member) {
        // History is requested before success is checked, so tags still load when the member-car
        // request fails.
        presenter.loadHistoryCarNos();
        if (!success) {
            // On failure the reminder is decided from the cached user, whose plate may still be
            // empty.
            showBindCarDialog();
            onError2(message);
            return;
        }

        if (member != null) {
            UserPoJo user = GlobalData.getInstance().getUser();
            if (user != null) {
                // Copies the server's car id and plate into the shared user and stores it back;
                // the input is overwritten only when the returned plate is non-empty.
                user.setMemberCarId(member.getId());
                user.setCarNo(member.getCarNo());
                GlobalData.getInstance().setUser(user);
                if (!TextUtils.isEmpty(user.getCarNo())) {
                    viewCarInput.getEditText().setText(user.getCarNo());
                }
            }
        }

        // Called after the update, so the reminder only appears if the user still has no plate.
        showBindCarDialog();
    }
    
    @Override
    public void onHistoryCarNosLoaded(boolean success, String message, final List<String> carNos) {
        // Pairs with onFinish as well, because a history load can follow a query.
        onStart2();
        if (!success) {
            showToastMessage(message);
            return;
        }
        // Clearing happens only after a successful response; a failed request leaves the previous
        // tags in place.
        history.clear();

        if (carNos != null && carNos.size() > 0) {
            llHistory.setVisibility(View.VISIBLE);
            history.addAll(carNos);
            tagAdapter = new TagAdapter<String>(history) {
                @Override
                public View getView(FlowLayout parent, int position, String msg) {
                    TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_old_search, null);

                    tv.setText(msg);
                    return tv;
                }
            };


            layoutTag.setAdapter(tagAdapter);
            layoutTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Position indexes history; the tag's plate goes straight to the query without
                    // the length check used for typed input.
                    String carNo = history.get(position);

                    queryParkingOrder(carNo);
                    return false;
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the history area's space in the layout.
            llHistory.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the custom keyboard and consumes the key; only a second back press
        // reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_query,R.id.tv_park_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_query:
                // Accepts only 7 or 8 characters: for example a 6-character entry shows the
                // incomplete-plate toast, while 7 or 8 go on to the query.
                if (TextUtils.isEmpty(viewCarInput.getEditContent()) || (viewCarInput.getEditContent().length() != 7 && viewCarInput.getEditContent().length() != 8)) {
                    showToastMessage("请输入完整车牌号");
                    return;
                }

                // 查询指定车牌号的停车订单
                queryParkingOrder(viewCarInput.getEditContent());

                break;

            case R.id.tv_park_list:
                ParkListActivity.start(getActivity(),"0");
                break;

            default:
                break;
        }
    }

    /**
     * Shared by the query button and the history tags; onFinish before the request is balanced by
     * onStart2 in onParkingOrderLoaded.
     */
    private void queryParkingOrder(String carNo) {
        onFinish();
        presenter.loadParkingOrder(carNo);
    }

    /**
     * Shows the bind-plate reminder only when the user exists and has an empty plate. "V2" members
     * get a fixed message. Other users see it only if isVip2 or isSquirrels is 1, with the VIP
     * text when isVip2 is 1. For example, a non-V2 user with isVip2 0 and isSquirrels 1 gets the
     * second text, and one with both flags 0 gets no dialog.
     */
    private void showBindCarDialog() {
        UserPoJo user = GlobalData.getInstance().getUser();
        String tip;

        if (user != null && user.getIsVip2() == 1) {
            tip = "尊敬的VIP主人，请前往绑定车牌号，可以享受免费停车权益";
        } else {
            tip = "尊敬的示例员工，请前往绑定车牌号，可以享受免费停车权益";
        }


        if (user != null && TextUtils.isEmpty(user.getCarNo())) {
            if ("V2".equals(user.getMemberVersion())) {
                showDialogCore("车牌绑定提醒", "尊敬的主任，请前往绑定车牌号", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        ParkBindActivity.start(getActivity(), 0);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                }, "去绑定", true, 3);
            } else {
                if (user.getIsVip2() == 1 || user.getIsSquirrels() == 1) {
                    showDialogCore("车牌绑定提醒", tip, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissDialog();
                            ParkBindActivity.start(getActivity(), 0);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissDialog();
                        }
                    }, "去绑定", true, 3);
                }
            }
        }


    }

}
