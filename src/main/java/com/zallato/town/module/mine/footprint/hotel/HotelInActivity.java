/*
 * Hosts a single HotelInFragment in its frame container under a titled toolbar, with no list,
 * presenter or loading of its own. Callers open it through start, which puts an int "type" extra.
 * initViews reads that extra into pageType, while initData always builds the fragment with type 0,
 * so the fragment runs its own paged order query. ButterKnife fills the toolbar and container
 * fields once onCreate's super call returns.
 */
package com.zallato.town.module.mine.footprint.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.R;
import com.zallato.town.pub.adapter.BasePagerAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

public class HotelInActivity extends BaseLoadRefreshActivity {

    private int pageType;
    private List<Fragment> fragments;

    private BasePagerAdapter pagerAdapter;
    private List<String> titles;

    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;
    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout commonLlToolbarLeft;
    @BindView(R.id.common_ll_toolbar_right)
    LinearLayout commonLlToolbarRight;
    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout commonRlToolBar;
    @BindView(R.id.common_toolbar)
    LinearLayout commonToolbar;
    @BindView(R.id.common_tv_tool_bar_title)
    TextView commonTvToolBarTitle;
    @BindView(R.id.common_tv_toolbar_left)
    TextView commonTvToolbarLeft;
    @BindView(R.id.common_tv_toolbar_right)
    TextView commonTvToolbarRight;
    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * A context that is not an Activity, such as an application or service context, cannot start
     * an activity without FLAG_ACTIVITY_NEW_TASK, and Android throws otherwise, so the flag is
     * added only in that case.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, HotelInActivity.class);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_header_container;
    }

    @Override
    protected void initData(@Nullable Bundle intent) {
        setToolbarTitle("酒店入住");
        Fragment fragment;
        fragment = HotelInFragment.newInstance(0);
        // replace swaps out whatever sits in fl_container. commitAllowingStateLoss lets the commit
        // go through even after instance state was saved, accepting that the change may be lost on
        // restore rather than throwing IllegalStateException.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Left empty, just as createPresenter and createAdapter return null, because the hosted
     * fragment owns the order list and its requests.
     */
    @Override
    protected void requestData(String tag, int page) {

    }

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
        // Without extras pageType keeps its default 0. With extras but no "type" key it becomes
        // -1.
        if (getIntent() != null && getIntent().getExtras() != null) {
            pageType = getIntent().getIntExtra("type", -1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding finds each @BindView field's view by id in the window's view tree, so it must
        // run once the layout is inflated.
        ButterKnife.bind(this);
    }


    @Override
    protected boolean shouldLoadOnCreate() {
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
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

}
