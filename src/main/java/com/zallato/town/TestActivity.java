/*
 * Test screen that fills a Banner with four placeholder pages, drawn by BannerImageAdapter, shown
 * without auto-looping and with a zoom-out page transformer.
 */
package com.zallato.town;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.pub.adapter.BannerImageAdapter;
import com.zallato.town.pub.adapter.BannerTopicAdapter;
import com.zallato.town.pub.base.BaseActivity;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.zallato.town.pub.widget.ZoomOutPageTransformer2;
import com.cynetix.core.base.presenter.BasePresenter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_test;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null; this screen builds no presenter.
        return null;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        setToolbarTitle("测试");

        List<MultiItemEntity> list = new ArrayList<>();
        // Makes four empty FilePoJo items, each reporting item type 0, so every page uses the same
        // view type.
        for (int i = 0; i < 4; i++) {
            MultiItemEntity multiItemEntity = new FilePoJo() {
                @Override
                public int getItemType() {
                    return 0;
                }
            };
            list.add(multiItemEntity);
        }
        // Lets neighbouring pages draw outside their bounds so the transformer's scaled side pages
        // stay visible.
        recyclerViewTopic1.getViewPager2().setClipChildren(false);
        // A limit of 10 exceeds the four pages, so every page is kept built while swiping.
        recyclerViewTopic1.getViewPager2().setOffscreenPageLimit(10);
        imageAdapter = new BannerImageAdapter(list, false);
        recyclerViewTopic1.setAdapter(imageAdapter);
        // Auto-looping is off, so pages change only when the user swipes.
        recyclerViewTopic1.isAutoLoop(false);
        recyclerViewTopic1.setPageTransformer(new ZoomOutPageTransformer2());
    }

    @BindView(R.id.recycler_view_topic_1)
    Banner recyclerViewTopic1;
    private BannerImageAdapter imageAdapter;
    private BannerTopicAdapter topicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds recyclerViewTopic1 from the content view that super.onCreate has set up.
        ButterKnife.bind(this);
    }
}
