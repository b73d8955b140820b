/*
 * Lists the agreement and policy documents. Each row click is dispatched by view id in
 * onViewClicked and opens the matching page in WebActivity. Some addresses come from Constants and
 * others are written inline. The screen has no presenter and uses a white status bar. initData
 * reads the page type passed to start.
 */
package com.zallato.town.module.mine.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.zallato.town.R;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.pub.base.BaseActivity;
import com.zallato.town.pub.constant.Constants;
import com.cynetix.core.base.presenter.BasePresenter;

public class AboutTownActivity extends BaseActivity {

    private int pageType;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only when the context is not an Activity (for example the
     * application context), because Android requires a new task to start an activity from such a
     * context.
     */
    public static void start(Context context, int pageType) {
        Intent intent = new Intent(context, AboutTownActivity.class);
        intent.putExtra("type", pageType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // getIntExtra falls back to -1 when "type" is missing; when the intent has no extras at
        // all, pageType stays 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            pageType = getIntent().getIntExtra("type", -1);
        }
        setToolbarTitle("关于枫林乐园");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_town;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this screen runs without a presenter.
        return null;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    @OnClick({R.id.fl_protocol_year_card, R.id.fl_protocol_private, R.id.fl_protocol_single_card, R.id.fl_vip_agreement, R.id.fl_wallet_agreement, R.id.fl_info_collect,
            R.id.fl_application_authority, R.id.fl_info_share})
    public void onViewClicked(View view) {
        // Each case id must also appear in the @OnClick list above, or the row never reaches this
        // switch. Every page opens with an empty title.
        switch (view.getId()) {
            case R.id.fl_protocol_year_card:
                WebActivity.startWebUrl(getActivity(), Constants.ANNUAL_CARD_AGREEMENT_URL, "");
                break;
            case R.id.fl_protocol_private:
                WebActivity.startWebUrl(getActivity(), "https://h5.maple-park.example/h5/Protocol/PrivateProtocolAgreement_V2.0.html", "");
                break;
            case R.id.fl_protocol_single_card:
                WebActivity.startWebUrl(getActivity(), Constants.SINGLE_CARD_AGREEMENT_URL, "");
                break;
            case R.id.fl_vip_agreement:
                WebActivity.startWebUrl(getActivity(), Constants.MEMBER_SERVICE_URL, "");
                break;
            case R.id.fl_application_authority:
                WebActivity.startWebUrl(getActivity(), "https://h5.maple-park.example/h5/Protocol/ApplicationPermissionApplicationDescription.html", "");
                break;
            case R.id.fl_info_collect:
                WebActivity.startWebUrl(getActivity(), "https://h5.maple-park.example/h5/Protocol/PersonalInformationCollectionList.html", "");
                break;
            case R.id.fl_info_share:
                WebActivity.startWebUrl(getActivity(), "https://h5.maple-park.example/h5/Protocol/ThirdPartyInformationSdk.html", "");
                break;
            case R.id.fl_wallet_agreement:
                WebActivity.startWebUrl(getActivity(), Constants.WALLET_SERVICE_URL, "");
                break;
        }
    }
}
