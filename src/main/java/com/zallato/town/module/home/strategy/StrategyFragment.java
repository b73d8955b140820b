/*
 * Shows the strategy page in a web view whose address comes from a server config entry.
 * requestData asks the presenter for the config. showConfig stops the refresh indicator, then
 * loads the first entry's URL when it is new or has changed. If the URL is unchanged, it calls a
 * page script to reload its data instead of reloading the page. pageType is read from the
 * arguments in onAttach, which the fragment lifecycle runs before the views exist, and initView
 * picks one of two start paths from it.
 */
package com.zallato.town.module.home.strategy;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.pub.adapter.ImageAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshFragment;
import com.zallato.town.pub.http.impl.home.pojo.AppConfigPoJo;

import java.util.List;

public class StrategyFragment extends BaseLoadRefreshFragment<StrategyPresenter> implements StrategyView {
    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;
    @BindView(R.id.common_layout_swipe_refresh)
    SmartRefreshLayout commonLayoutSwipeRefresh;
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
    @BindView(R.id.common_web_view)
    WebView commonWebView;
    /**
     * Last config applied; a refresh compares against it to choose between a full page load and a
     * script refresh.
     */
    private AppConfigPoJo appConfig;
    /**
     * Comes from the "type" argument: "1" selects onAttach2 in initView, and any other value,
     * including null, selects onStart2.
     */
    private String pageType;

    @Override
    protected void requestData(String keyword, int pageNo) {
        //加载配置参数
        presenter.loadAppConfig();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_strategy;
    }

    @Override
    protected StrategyPresenter createPresenter() {
        return new StrategyPresenter();
    }

    @Override
    public void initView() {
        setToolbarTitle("攻略");
        // TextUtils.equals handles null, so missing arguments fall to the else branch.
        if (TextUtils.equals("1", pageType)) {
            onAttach2();
        }else{
            onStart2();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            pageType = args.getString("type");
        }
    }

    @Override
    public void showConfig(boolean result, String msg, List<AppConfigPoJo> pos) {
        stopRefresh();
        // On failure the message goes to onError2. A success with a null or empty list changes
        // nothing beyond stopping the refresh.
        if (!result) {
            onError2(msg);
        } else if (pos != null && pos.size() > 0) {
            //获取第一条配置数据
            if (null == appConfig || !TextUtils.equals(appConfig.getConfigValueOne(), pos.get(0).getConfigValueOne())) {
                // Reached on the first load, when appConfig is null, or when the first entry's URL
                // differs. For example, a refresh that returns the same URL as before goes to the
                // script branch instead.
                appConfig = pos.get(0);
                //使用配置控制加载地址
                commonWebView.loadUrl(appConfig.getConfigValueOne());
            } else {
                //调用js方法刷新页面数据
                evaluateJs("strategy_reloadData()");
            }
        }
    }

    /**
     * Runs a JavaScript snippet in the current page by loading a javascript: URL, and logs the
     * snippet at error level under the tag "strategy".
     */
    private void evaluateJs(final String js) {
        Log.e("strategy", js);
        if (commonWebView != null) {
            // Posted so the load runs on the UI thread after current work. The second null check
            // covers unbind clearing the field between posting and running.
            commonWebView.post(new Runnable() {
                @Override
                public void run() {
                    // The javascript: prefix makes loadUrl execute the text as script in the
                    // loaded page rather than navigate away.
                    String param1 = "javascript:" + js;
                    if (commonWebView != null) {
                        commonWebView.loadUrl(param1);
                    }
                }
            });
        }
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return new ImageAdapter(null, getHostActivity());
    }

    @Override
    protected boolean shouldShowLoadingOnCreate() {
        return false;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return false;
    }

    /**
     * Puts the type in the arguments, so it survives fragment recreation and is read back in
     * onAttach.
     */
    public static StrategyFragment newInstance(String type) {
        StrategyFragment fragment = new StrategyFragment();
        Bundle args = new Bundle();
        args.putString("type",type);
        fragment.setArguments(args);
        return fragment;
    }
}
