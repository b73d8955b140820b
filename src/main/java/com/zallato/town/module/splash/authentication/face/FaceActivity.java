/*
 * Runs a face check tied to a ticket. The save button configures and launches the liveness
 * capture, the captured image comes back through a static field, and the presenter sends it with
 * the ticket id for checking. Leaving through finish(), the toolbar back icon or a notification
 * with template "53" first sends an exit request for the ticket and closes only when that request
 * succeeds. Successful check and add results close directly through super.finish(). The static
 * image field is cleared before each capture and when the activity is destroyed.
 */
package com.zallato.town.module.splash.authentication.face;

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

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.facecollect.SntFaceDetectApi;
import com.zallato.town.R;
import com.zallato.town.module.base.SzssFaceLivenessActivity;
import com.zallato.town.module.splash.authentication.face.success.FaceSuccessActivity;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.ticket.ExitCheckMemberTicketFaceRequest;
import com.zallato.town.pub.jpush.NotificationBean;
import com.zallato.town.pub.util.GlobalData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FaceActivity extends BaseLoadRefreshActivity<FacePresenter> implements FaceView {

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

    @BindView(R.id.tv_rule)
    TextView tvRule;

    @BindView(R.id.sv_container)
    NestedScrollView svContainer;

    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Read from the intent extra in initViews; null when the activity is started without extras.
     */
    private String ticketId;

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    public void onFaceCheckResult(boolean success, String message) {
        // Called on both outcomes, pairing with the onFinish before checkFace.
        onStart2();
        if (!success) {
            showToastMessage(message);
            return;
        }
        showToastMessage("认证成功");
        // super.finish() bypasses the overridden finish(), so no exit request is sent after a
        // successful check.
        super.finish();
    }

    /**
     * Tells the server the ticket's face check is being abandoned. The screen closes only on
     * success; on error it stays open with the server's message, so each further back press sends
     * the request again.
     */
    private void exitTicketFaceCheck() {
        onFinish();
        new ExitCheckMemberTicketFaceRequest(ticketId).enqueue(new MyCallback<Void>() {
            @Override
            public void onSuccess(Void data, String message) {
                // A response that arrives after the activity is gone does nothing.
                if (!isAlive()) return;
                onStart2();
                // The qualified super call is needed inside the anonymous class to skip the
                // override, which would otherwise send the exit request again.
                FaceActivity.super.finish();
            }

            @Override
            public void onError(int code, boolean isShowLoading, String message) {
                if (!isAlive()) return;
                onStart2();
                showToastMessage(message);
            }
        });
    }

    @Override
    public void onFaceAddResult(boolean success, String message, String data) {
        onStart2();
        stopRefresh();
        if (!success) {
            onError2(message);
            return;
        }
        UserPoJo user = GlobalData.getInstance().getUser();
        user.setIsFace(1);
        user.setFaceId(data);
        GlobalData.getInstance().setUser(user);
        FaceSuccessActivity.start(getActivity(), 0);
        super.finish();
    }

    public static void startWithTicketId(Context context, String ticketId) {
        Intent intent = new Intent(context, FaceActivity.class);
        intent.putExtra("ticketId", ticketId);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        // The screen has no list, so the base class gets no adapter and requestData does nothing.
        return null;
    }

    @Override
    protected FacePresenter createPresenter() {
        return new FacePresenter();
    }

    @Override
    protected void requestData(String action, int startPage) {
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return false;
    }

    @Override
    public void finish() {
        this.exitTicketFaceCheck();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String livenessImage = SzssFaceLivenessActivity.livenessImage;
            // Because the field is cleared before each launch, an empty value here means the
            // capture produced no image.
            if (TextUtils.isEmpty(livenessImage)) {
                showToastMessage("录入人脸失败");
                return;
            }
            System.out.println("###data image:" + livenessImage);
            UserPoJo userPoJo = GlobalData.getInstance().getUser();
            // A missing cached user stops the flow before any request is sent.
            if (userPoJo == null) {
                showToastMessage("请重新登录");
                return;
            }
            // Pairs with the onStart2 in onFaceCheckResult.
            onFinish();
            presenter.checkFace(livenessImage, ticketId);
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("人脸认证");
        // The back icon also routes through the exit request rather than closing directly.
        if (toolbarLeftIcon != null) {
            toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitTicketFaceCheck();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            ticketId = getIntent().getStringExtra("ticketId");
        }
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_f9;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cleared so a later screen can't pick up this capture.
        SzssFaceLivenessActivity.livenessImage = "";
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotificationBean msg) {
        if (!isAlive()) return;
        // Only template "53" reacts, ending the check through the exit request; other templates
        // are ignored.
        switch (msg.getTemplateId()) {
            case "53":
                exitTicketFaceCheck();
                break;
        }
    }

    @OnClick({R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Liveness is set to the eye action only, and the SDK is initialised again before
                // each capture.
                List<LivenessTypeEnum> livenessList = new ArrayList<>();
                livenessList.add(LivenessTypeEnum.Eye);
                SntFaceDetectApi.setLivenessConfig(livenessList, true);
                SntFaceDetectApi.initFaceSdk(getActivity(), "YOUR_FACE_LICENSE_ID", "idl-license.face-android");
                // Cleared before launch so onActivityResult can't mistake an earlier image for
                // this capture.
                SzssFaceLivenessActivity.livenessImage = "";
                Intent intent = new Intent(getActivity(), SzssFaceLivenessActivity.class);
                startActivityForResult(intent, 88);
                break;
        }
    }
}
