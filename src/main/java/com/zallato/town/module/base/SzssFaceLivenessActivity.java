package com.zallato.town.module.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.zallato.facecollect.SntFaceDetectApi;
import com.zallato.town.R;
import com.zallato.town.pub.base.BaseActivity;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

/**
 * The face liveness capture screen, started for a result. It asks the user for the liveness
 * actions set on SntFaceDetectApi and lets the face SDK capture the face. A captured face is left
 * in livenessImage (Base64 JPEG) and in the result's "bestImage0" extra, with RESULT_OK; a cancel
 * or a failed capture returns RESULT_CANCELED and leaves livenessImage empty.
 */
public class SzssFaceLivenessActivity extends BaseActivity {
    public static final String EXTRA_IMAGE = "bestImage0";

    /**
     * The last captured face (Base64 JPEG). Callers clear it before starting this screen.
     */
    public static String livenessImage = "";

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean captured;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_szss_face_liveness;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("人脸识别");
        livenessImage = "";
        tvTip.setText(buildTip(SntFaceDetectApi.getLivenessList()));
    }

    /**
     * The prompt for the actions asked; with none asked, only to face the screen.
     */
    private static String buildTip(List<LivenessTypeEnum> actions) {
        StringBuilder tip = new StringBuilder("请正对屏幕，保持光线充足");
        for (LivenessTypeEnum action : actions) {
            if (action == LivenessTypeEnum.Eye) {
                tip.append("\n请眨眨眼");
            }
        }
        return tip.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The capture runs once the screen is in front, as the camera would.
        if (!captured) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    capture();
                }
            });
        }
    }

    private void capture() {
        if (captured || isFinishing()) {
            return;
        }
        captured = true;
        if (!SntFaceDetectApi.isInitialized()) {
            showToastMessage("人脸识别初始化失败");
            cancelCapture();
            return;
        }
        String image = SntFaceDetectApi.capture();
        if (TextUtils.isEmpty(image)) {
            cancelCapture();
            return;
        }
        livenessImage = image;
        Intent data = new Intent();
        data.putExtra(EXTRA_IMAGE, image);
        setResult(RESULT_OK, data);
        finish();
    }

    private void cancelCapture() {
        livenessImage = "";
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        captured = true;
        cancelCapture();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
