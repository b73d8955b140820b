/*
 * Adds a media banner on top of a load-and-refresh screen. setBannerData turns FilePoJo images and
 * videos into PreviewBean pages for a CommonBannerAdapter, and the scroll and page callbacks set
 * up in onCreate start or stop video playback as the banner enters or leaves view. Subclasses
 * supply the Banner, its Indicator and optionally a NestedScrollView; without a scroll view, the
 * inherited recyclerView's scrolling is watched instead. bannerHeight, bannerTopY and lastScrollY
 * are shared between setBannerData, the scroll listeners and onResume. The player is paused in
 * onStop, resumed in onResume when a video is in view, and released in onDestroy.
 */
package com.zallato.town.pub.base;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zallato.town.R;
import com.zallato.town.module.base.PreviewActivity2;
import com.zallato.town.pub.adapter.CommonBannerAdapter;
import com.zallato.town.pub.bean.PreviewBean;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.zallato.town.pub.imagebrowse.ImageBean;
import com.zallato.town.pub.imagebrowse.ImageBrowseActivity;
import com.cynetix.baselib.util.ResUtil;
import com.cynetix.baselib.util.Utils;
import com.cynetix.core.base.presenter.BasePresenter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.Indicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerLoadRefreshActivity<P extends BasePresenter> extends BaseLoadRefreshActivity<P> {

    /**
     * The last list passed to setBannerData, kept even when there is no banner.
     */
    protected List<FilePoJo> files;
    //轮播图
    protected abstract Banner getBanner();

    protected abstract Indicator getIndicator();

    protected CommonBannerAdapter bannerAdapter;
    protected abstract NestedScrollView getScrollView();
    /**
     * Stays 0 until adaptive sizing runs, and readers use the dp_150 dimension as the
     * visible-height threshold until then.
     */
    private int bannerHeight = 0;// 轮播图高度
    /**
     * Screen Y of the banner's top, captured once after adaptive sizing and compared with the
     * current screen Y in the RecyclerView path.
     */
    private int bannerTopY = 0;// 轮播图顶部坐标
    private static final float maxRatio = 1.36f;// 长宽比最大值
    /**
     * Screen Y from the previous RecyclerView scroll callback, used to spot two zero readings in a
     * row.
     */
    private int lastScrollY = 0; //上一次轮播图的Y坐标

    protected void setBannerData(List<FilePoJo> data) {
        this.files = data;
        if (this.getBanner() == null) return;

        // Pausing first stops a playing video before its page is replaced.
        if (bannerAdapter != null) {
            bannerAdapter.pausePlayer();
        }
        // The adapter is created once and reused, so later calls only swap its data.
        if (bannerAdapter == null) {
            bannerAdapter = new CommonBannerAdapter(new ArrayList<>(), false, getBanner());
            getBanner().setAdapter(bannerAdapter);
        }
        bannerAdapter.getmDatas().clear();
        // A null list leaves the banner empty and skips indicator, listener and loop setup.
        if (data == null) {
            bannerAdapter.notifyDataSetChanged();
            return;
        }
        if (this.getIndicator() instanceof View) {
            ((View) this.getIndicator()).setVisibility(View.VISIBLE);
        }
        getBanner().setCustomIndicator(this.getIndicator());
        getBanner().setIndicatorNormalColor(Color.parseColor("#E5E5E5"));
        if (data.size() > 0) {
            if (isAdaptiveHeight()) {
                FilePoJo firstFile = data.get(0);
                // Posted to the banner: data that comes before the first layout waits for it, so
                // the width is measured.
                getBanner().post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams layoutParams = getBanner().getLayoutParams();
                        // Height is the measured width times the first file's height/width ratio,
                        // capped at maxRatio. With a width of 1080, an 800x600 file gives 810,
                        // while a 600x1000 file has its ratio of 1.67 capped to 1.36, giving 1468.
                        layoutParams.height = (int) (getBanner().getMeasuredWidth() * Math.min((float) firstFile.getHeight() * 1.0f / (float) firstFile.getWidth(), maxRatio));
                        bannerHeight = layoutParams.height;
                        int[] location = new int[2];
                        getBanner().getLocationOnScreen(location);
                        bannerTopY = location[1];
                        getBanner().setLayoutParams(layoutParams);
                    }
                });
            }
        }


        // 转为PreviewBean
        List<PreviewBean> previewBeans = new ArrayList<>();
        // Any video in the list switches looping and auto-advance off below.
        boolean bannerLoop = true;
        for (FilePoJo file : data) {
            PreviewBean previewBean = null;
            // File types other than 3 and 2 are dropped, so there can be fewer banner pages than
            // data entries.
            if (file.getFileType() == 3 /*VIDEO*/) {
                previewBean = new PreviewBean(file.getFileCover(), file.getVideoUrl());
                bannerLoop = false;
            } else if (file.getFileType() == 2 /*IMAGE*/) {
                previewBean = new PreviewBean(file.getUrl(), null);
            }
            if (previewBean != null) {
                previewBeans.add(previewBean);
            }
        }

        bannerAdapter.getmDatas().addAll(previewBeans);
        getBanner().setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object item, int position) {
                //点击了视频，视屏预览
                if (!TextUtils.isEmpty(bannerAdapter.getData(position).getVideoPath())) {
                    // A page with a video path opens the video preview with just that one item.
                    ArrayList<PreviewBean> beans = new ArrayList<>();
                    beans.add(new PreviewBean(bannerAdapter.getData(position).getPicPath(), bannerAdapter.getData(position).getVideoPath()));
                    PreviewActivity2.start(getActivity(), 0, beans, true);
                } else {
                    // 点击的是图片
                    ArrayList<ImageBean> list = new ArrayList<>();
                    // The image browser gets every file's image URL, with the clicked banner
                    // position as the start index.
                    if (data != null) {
                        for (FilePoJo datum : data) {
                            list.add(new ImageBean(datum.getImageUrl()));
                        }
                        ImageBrowseActivity.start(getActivity(), position, list);
                    }
                }

            }
        });
        bannerAdapter.notifyDataSetChanged();
        // Looping needs more than one page, so a single page or an empty list never loops.
        if (previewBeans.size() > 1) {
            bannerAdapter.setLoop(bannerLoop);
            getBanner().isAutoLoop(bannerLoop);
            if (bannerLoop) {
                // Starts far into the virtual page range so that swiping backwards works, and
                // getRealPosition maps pages back to list indices.
                getBanner().getViewPager2().setCurrentItem(Integer.MAX_VALUE / 2, false);
            }
        } else {
            bannerAdapter.setLoop(false);
            getBanner().isAutoLoop(false);
        }
        getBanner().initIndicator();
        // Auto-advance interval of 5000 ms.
        getBanner().setDelayTime(5000);
        getBanner().start();

    }

    /**
     * Subclasses return true to size the banner from the first file's aspect ratio.
     */
    protected boolean isAdaptiveHeight() {
        return false;
    }

    /**
     * Subclasses return false to keep the toolbar color fixed while scrolling.
     */
    protected boolean isTitleAlphaEnabled() {
        return true;
    }

    protected void initScrollListener() {
        if (getScrollView() != null) {
            getScrollView().setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (isTitleAlphaEnabled()) {
                        setTitleAlpha(scrollY);
                    }
                    // The threshold is bannerHeight, or the dp_150 fallback; with a 600 px banner,
                    // scrolling to 601 stops playback.
                    if (bannerAdapter != null) {
                        // 滚动距离大于轮播图高度，代表滚动出了界面
                        if (scrollY > (bannerHeight > 0 ? bannerHeight : getResources().getDimensionPixelOffset(R.dimen.dp_150))) {
                            bannerAdapter.stopPlay();
                        } else {
                            int currentItem = getBanner().getViewPager2().getCurrentItem();
                            // Returns when the mapped index falls outside the real data.
                            if (bannerAdapter.getRealCount() <= bannerAdapter.getRealPosition(currentItem)) return;
                            // View type 1 is the video page type, as marked in the page callback
                            // below, and only such a page restarts playback.
                            if (bannerAdapter.getItemViewType(currentItem) == 1) {
                                bannerAdapter.startPlay();
                            }
                        }
                    }
                }
            });
        } else {
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (bannerAdapter != null && getBanner() != null) {
                            int[] location = new int[2];
                            getBanner().getLocationOnScreen(location);
                            int currentY = location[1];
                            int canPlayY = bannerHeight > 0 ? bannerHeight : getResources().getDimensionPixelOffset(R.dimen.dp_150);


                            //如果两次Y值都是0，停止播放
                            if (currentY == 0 && lastScrollY == 0) {
                                bannerAdapter.stopPlay();
                            } else if (bannerTopY - canPlayY >= currentY) {
                                //如果越过了可播放区域，停止
                                bannerAdapter.stopPlay();
                            } else {
                                int currentItem = getBanner().getViewPager2().getCurrentItem();
                                if (bannerAdapter.getRealCount() <= bannerAdapter.getRealPosition(currentItem)) return;
                                if (bannerAdapter.getItemViewType(currentItem) == 1) {
                                    bannerAdapter.startPlay();
                                }
                            }
                            // Updated only when both banner and adapter exist, and skipped by the
                            // early return above.
                            lastScrollY = currentY;

                        }
                    }
                });

            }
        }
        if (getBanner() != null) {
            getBanner().getViewPager2().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    // Acts only once a swipe settles: a video page starts its own holder playing,
                    // and any other page stops playback.
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        if (getBanner() != null && bannerAdapter != null) {
                            int currentItem = getBanner().getViewPager2().getCurrentItem();
                            if (bannerAdapter.getRealCount() <= bannerAdapter.getRealPosition(currentItem)) return;
                            if (bannerAdapter.getItemViewType(currentItem) == 1 /*TYPE_VIDEO*/) {
                                // The holder may be null if that page's view is not laid out, and
                                // then nothing plays.
                                CommonBannerAdapter.VideoHolder holder = (CommonBannerAdapter.VideoHolder) bannerAdapter.getRecyclerView().findViewHolderForLayoutPosition(currentItem);
                                if (holder != null) {
                                    holder.playVideo();
                                }
                            } else {
                                bannerAdapter.stopPlay();
                            }
                        }
                    }
                }
            });
        }
    }

    protected void setTitleAlpha(int scrollY) {
        // The toolbar color is the theme color with an alpha taken from scrollY, using a 20 dp
        // reference distance.
        setToolbarBackgroundColor(Utils.getAlphaColorByScroll(ResUtil.getColor(getActivity(), R.color.common_theme), scrollY, Utils.dp2px(getActivity(), 20)));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so getScrollView, getBanner and recyclerView are read at that
        // point, and any that are null then get no listener.
        initScrollListener();
    }

    @Override
    protected void onDestroy() {
        if (bannerAdapter != null) {
            // Player resources are released before the base class tears down.
            bannerAdapter.releasePlayer();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getBanner() != null && bannerAdapter != null) {
            // Restarts auto-advance; if the current page maps to real data that is not a video,
            // the method returns before any resume logic.
            getBanner().start();
            int currentItem = getBanner().getViewPager2().getCurrentItem();
            int realPosition = bannerAdapter.getRealPosition(currentItem);
            if (bannerAdapter.getRealCount() > realPosition) {
                PreviewBean data = bannerAdapter.getData(realPosition);
                if (data != null && TextUtils.isEmpty(data.getVideoPath())) return;
            }
        }
        // The same visibility threshold the scroll listeners use: bannerHeight, or dp_150 before
        // adaptive sizing.
        int canPlayY = bannerHeight > 0 ? bannerHeight : getResources().getDimensionPixelOffset(R.dimen.dp_150);
        if (getScrollView() != null) {
            if (getScrollView().getScrollY() <= canPlayY && bannerAdapter != null) {
                bannerAdapter.resumePlayer();
            }
        } else {
            if (recyclerView != null && bannerAdapter != null) {
                int[] location = new int[2];
                getBanner().getLocationOnScreen(location);
                int currentY = location[1];
                // Mirrors the RecyclerView scroll rules: playback resumes only when the banner is
                // not at two zero readings and has not moved past canPlayY.
                if (currentY != 0 || lastScrollY != 0) {
                    if (bannerTopY - canPlayY < currentY) {
                        int currentItem = getBanner().getViewPager2().getCurrentItem();
                        if (bannerAdapter.getRealCount() <= bannerAdapter.getRealPosition(currentItem)) return;

                        // Resumes only on a video page, which is view type 1.
                        if (bannerAdapter.getItemViewType(currentItem) == 1 /*TYPE_VIDEO*/ && bannerAdapter != null) {
                            bannerAdapter.resumePlayer();
                        }
                    }
                }
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (getBanner() != null) {
            // Stops auto-advance and pauses playback while the activity is not visible, and
            // onResume restarts both.
            getBanner().stop();
        }
        if (bannerAdapter != null) {
            bannerAdapter.pausePlayer();
        }


    }

}
