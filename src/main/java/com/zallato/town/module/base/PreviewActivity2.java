package com.zallato.town.module.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.zallato.town.R;
import com.zallato.town.pub.adapter.PreviewAdapter2;
import com.zallato.town.pub.base.BaseActivity;
import com.zallato.town.pub.bean.PreviewBean;
import com.cynetix.core.base.presenter.BasePresenter;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen preview of pictures and videos, one page each, swiped sideways: a picture page
 * shows the picture, a video page plays the video in a loop. The counter shows the page; the
 * back button or key closes the screen and stops the player.
 */
public class PreviewActivity2 extends BaseActivity {
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_LIST = "previewList";
    public static final String EXTRA_ONLINE = "isOnline";

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private PreviewAdapter2 adapter;
    private ArrayList<PreviewBean> previewList;
    private int position;
    private boolean isOnline;

    /**
     * @param position the page to open at
     * @param list     the pictures and videos, in page order
     * @param isOnline true when the paths are URLs of the server, false for files on the device
     *                 (a punch being written); a missing file is left out
     */
    public static void start(Context context, int position, ArrayList<PreviewBean> list, boolean isOnline) {
        Intent intent = new Intent(context, PreviewActivity2.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putParcelableArrayListExtra(EXTRA_LIST, list);
        intent.putExtra(EXTRA_ONLINE, isOnline);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Extras are read before the base setup, which ends in initData.
        Intent intent = getIntent();
        position = intent.getIntExtra(EXTRA_POSITION, 0);
        isOnline = intent.getBooleanExtra(EXTRA_ONLINE, true);
        ArrayList<PreviewBean> list = intent.getParcelableArrayListExtra(EXTRA_LIST);
        previewList = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                PreviewBean bean = list.get(i);
                if (!isOnline && !isLocalFilePresent(bean)) {
                    // A page before the opening one that is left out moves the opening page back.
                    if (i < position) {
                        position--;
                    }
                    continue;
                }
                previewList.add(bean);
            }
        }
        super.initViews(savedInstanceState);
    }

    private static boolean isLocalFilePresent(PreviewBean bean) {
        String path = !TextUtils.isEmpty(bean.getVideoPath()) ? bean.getVideoPath() : bean.getPicPath();
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        // content: and http: paths cannot be checked here and are kept.
        return !path.startsWith("/") || new File(path).exists();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        banner.setBackgroundColor(Color.BLACK);
        if (previewList.isEmpty()) {
            showToastMessage("没有可预览的内容");
            finish();
            return;
        }
        position = Math.max(0, Math.min(position, previewList.size() - 1));
        adapter = new PreviewAdapter2(previewList);
        banner.isAutoLoop(false);
        banner.setAdapter(adapter);
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                PreviewActivity2.this.position = adapter.getRealPosition(position);
                updateIndex();
                // Only one video plays: leaving a page stops the one that was playing.
                adapter.stopPlayback();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        banner.getViewPager2().setCurrentItem(position, false);
        updateIndex();
    }

    private void updateIndex() {
        tvIndex.setText(String.format("%s / %s", position + 1, previewList.size()));
        // A single page needs no counter.
        tvIndex.setVisibility(previewList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.resumePlayer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.pausePlayer();
        }
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter.destroyPlayer();
        }
        super.onDestroy();
    }
}
