/*
 * Hosts the help and customer service screen. FAQ categories are fetched through HelpPresenter,
 * and each category becomes a HelpFragment page in a ViewPager with a matching tab. requestData,
 * called from the base refresh activity, triggers loadFaqTypes. The answer returns through
 * onFaqTypesLoaded, which rebuilds the parallel fragment and title lists and replaces the pager
 * adapter. The online service row fetches a URL that showCustomerUrl opens, and the phone row
 * opens the dialer.
 */
package com.zallato.town.module.mine.more.help;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.zallato.town.R;
import com.zallato.town.pub.adapter.BasePagerAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.help.pojo.FAQTypePoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.widget.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseLoadRefreshActivity<HelpPresenter> implements HelpTypeView {
    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only for a non-Activity context, where starting an activity
     * requires it.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * fragments and titles are parallel lists: the page at index i shows the fragment at i under
     * the title at i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles= new ArrayList<>();
    @BindView(R.id.layout_tab)
    SlidingTabLayout layoutTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;


    /**
     * Stays 0 if the intent has no extras, and becomes -1 if extras exist without a "type" key.
     */
    private int type;
    private BasePagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void initData(@Nullable Bundle savedInstanceState) {
        this.setToolbarTitle("帮助与客服");
        if (getIntent() != null && getIntent().getExtras() != null) {
            type = getIntent().getIntExtra("type", -1);
        }
        fragments = new ArrayList<>();
    }

    @Override
    protected HelpPresenter createPresenter() {
        return new HelpPresenter();
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return null;
    }

    @Override
    public void onFaqTypesLoaded(boolean flag, String message, List<FAQTypePoJo> data) {
        onStart2();
        // On failure the error is reported through onError2, and the existing pages are left as
        // they were.
        if (!flag) {
            onError2(message);
            return;
        }
        // Clearing both lists together keeps them the same length; a null data list leaves the
        // pager with no pages.
        fragments.clear();
        titles.clear();
        if (data != null) {
            for (FAQTypePoJo faqTypePoJo : data) {
                fragments.add(HelpFragment.newInstance(faqTypePoJo));
                titles.add(faqTypePoJo.getProblemTypeName());
            }
        }

         // A fresh adapter is built on every successful load so the pager picks up the new
         // fragment list.
         pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(15);
        ArrayList<TabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            tabEntities.add(new TabEntity(titles.get(i),R.drawable.shape_tabselected,R.drawable.shape_tabselected));
        }
        viewPager.setOffscreenPageLimit(10);
        // SlidingTabLayout builds its tabs from the pager adapter's page titles, so this must
        // follow setAdapter.
        layoutTab.setViewPager(viewPager);
        layoutTab.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick({R.id.ll_service_online, R.id.ll_service_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_service_online:
                // onFinish() is called before the request, and showCustomerUrl calls onStart2()
                // first, pairing the two around the round trip.
                onFinish();
                presenter.loadCustomerUrl();
                break;
            case R.id.ll_service_phone:
                // ACTION_DIAL throws when no app can handle it; the exception is only printed, so
                // the tap silently does nothing.
                try{
                    Intent in =new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0000-1234567"));startActivity(in);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void showCustomerUrl(boolean success, String message, String customerUrl) {
        onStart2();
        if (!success) {
            showToastMessage(message);
        } else if (!TextUtils.isEmpty(customerUrl)) {
            BusinessUtil.showCustomerService(getActivity(), customerUrl);
        }
    }

    @Override
    protected void requestData(final String action, int page) {
        // Ignores action and page, since load-more is disabled, and passes null as the problem
        // type name on every call.
        presenter.loadFaqTypes(null);
    }


}
