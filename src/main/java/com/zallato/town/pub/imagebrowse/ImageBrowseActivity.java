/*
 * Full-screen image preview. The static starter packs an image list and a start index into the
 * intent, and initData reads them back to drive a pager, a "position / total" label and a vertical
 * swipe-to-dismiss layout that fades the black background while dragging. Each page is a zoomable
 * photo: a tap closes the screen, and a long press opens one shared options dialog. Its save
 * action downloads the image into the cache directory, copies it into the gallery on a worker
 * thread, and reports the result on the UI thread.
 */
package com.zallato.town.pub.imagebrowse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.jaeger.library.StatusBarUtil;
import com.zallato.town.R;
import com.zallato.town.pub.base.BaseActivity;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DownloadUtil;
import com.zallato.town.pub.util.PhotoUtils;
import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.baselib.util.Utils;
import com.cynetix.core.base.presenter.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览页
 */

public class ImageBrowseActivity extends BaseActivity {

    /**
     * The extra keys "CurrentIndex" and "PreviewList" must match the ones read in initData, and
     * the fade pair used here is the same one finish applies, so opening and closing look alike.
     */
    public static void start(Activity context, int currentIndex, ArrayList<ImageBean> imageListInfo) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putExtra("CurrentIndex", currentIndex);
        intent.putParcelableArrayListExtra("PreviewList", imageListInfo);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.common_fade_in, R.anim.common_fade_out);
    }

    SwipeBackLayout swipeBackLayout;
    ImageView leftButton;
    RelativeLayout rootLayout;
    TextView infoText;
    private ImagePagerAdapter pagerAdapter;
    private int currentIndex;
    HackyViewPager viewPager;
    private List<ImageBean> imageList;
    /**
     * Created lazily on the first long press and then reused for every page.
     */
    private ImageOptDialog optionsDialog;// 图片操作弹窗

    /**
     * The transition is set right after super.finish() so closing fades instead of using the
     * default animation; this also covers the photo tap, which calls finish directly.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.common_fade_in, R.anim.common_fade_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_browse;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * When there is no intent the method returns before any view is bound, so the fields stay
     * null.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.i(this, Color.parseColor("#000000"));
        Intent dataIntent = getIntent();
        if (dataIntent == null) {
            return;
        }
        infoText = (TextView) findViewById(R.id.tv_info);

        imageList = dataIntent.getParcelableArrayListExtra("PreviewList");
        // A missing CurrentIndex extra falls back to 0, which opens the first image.
        currentIndex = dataIntent.getIntExtra("CurrentIndex", 0);

        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        swipeBackLayout = (SwipeBackLayout) findViewById(R.id.swipe_layout);
        leftButton = (ImageView) findViewById(R.id.btn_titlebar_left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The background starts fully opaque; the swipe listener below lowers this alpha as the
        // drag grows.
        rootLayout.getBackground().setAlpha(255);
        swipeBackLayout.setDragDirectMode(SwipeBackLayout.DragDirectMode.VERTICAL);
        swipeBackLayout.setOnSwipeBackListener(new SwipeBackLayout.OnSwipeBackListener() {
            @Override
            public void onSwipeProgress(float factor, float xOffset) {
                // Alpha falls linearly with drag progress: factor 0 gives 255, factor 0.5 gives
                // 255 - ceil(127.5) = 127, and factor 1 gives 0, so whatever is behind shows
                // through as the image is pulled away.
                rootLayout.getBackground().setAlpha((255 - (int) Math.ceil(factor * 255.0F)));
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The label is 1-based: position 0 of 5 images reads "1 / 5".
                infoText.setText(((position + 1) + " / " + imageList.size()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The adapter gets the same list reference as imageList, so the label total and the page
        // count agree.
        pagerAdapter = new ImagePagerAdapter(imageList);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // Smooth-scrolls to the start index; the label is set by hand below because for index 0
        // the pager is already on that page and no page change is reported.
        viewPager.setCurrentItem(currentIndex, true);
        // Skipped for an empty list so that no "1 / 0" label appears.
        if (imageList.size() > 0) {
            infoText.setText(((currentIndex + 1) + " / " + imageList.size()));
        }
    }

    /**
     * Each page is a freshly inflated view that also serves as its own key object. That is why
     * isViewFromObject compares by identity and destroyItem can remove the object directly.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private List<ImageBean> images;
        /**
         * These hold only the views of the page instantiated last; each page's listeners capture
         * their own position rather than reading these fields.
         */
        private PhotoView photoView;
        private ProgressBar loadingBar;

        private ImagePagerAdapter(List<ImageBean> list) {
            images = list;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return images == null ? 0 : images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without a parent and attached to the container at the end, since ViewPager
            // expects the adapter to add the page itself.
            View view = LayoutInflater.from(ImageBrowseActivity.this).inflate(R.layout.layout_load_image, null);
            photoView = (PhotoView) view.findViewById(R.id.photoview);
            loadingBar = (ProgressBar) view.findViewById(R.id.loading);

            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float xpercent, float ypercent) {
                    finish();
                }
            });
            // The URL's query part is removed before loading, and the same stripped URL is used
            // for saving below.
            ImageLoader.loadDefault(ImageBrowseActivity.this, BusinessUtil.stripUrlQuery(images.get(position).getUrl()), photoView);

            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View vv) {
                    if (optionsDialog == null) {
                        optionsDialog = new ImageOptDialog(ImageBrowseActivity.this, Utils.dp2px(ImageBrowseActivity.this, 1.0F), 0);
                    }
                    // The listener is replaced on every long press, so the save action is bound to
                    // the position of the page that was pressed, because one dialog serves all
                    // pages.
                    optionsDialog.getLlAdd().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (optionsDialog.isShowing()) {
                                optionsDialog.dismiss();
                            }
                            String path = BusinessUtil.stripUrlQuery(images.get(position).getUrl());
                            // A path ending in "photos/a.jpg" gives the file name "a.jpg"; a path
                            // with no slash gives lastIndexOf = -1, so the whole path becomes the
                            // name.
                            String fileName = path.substring(path.lastIndexOf("/") + 1);
                            // onFinish runs before the download starts, and onStart2 runs once it
                            // ends on both the error path and the success path, so the two calls
                            // pair up for either outcome.
                            onFinish();
                            // 保存图片
                            DownloadUtil.getInstance().download(path, DownloadUtil.getCachePath(ImageBrowseActivity.this), fileName, new DownloadUtil.DownloadCallback() {
                                @Override
                                public void onProgress(int progress) {
                                }
                                @Override
                                public void onError(Exception e) {
                                    // Posted to the UI thread because toasts and other UI work
                                    // must run there.
                                    ImageBrowseActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToastMessage("下载失败");
                                            onStart2();
                                        }
                                    });
                                }
                                @Override
                                public void onComplete(final File file) {
                                    // 保存到相册
                                    ThreadUtils.runOnSubThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Writing into the gallery runs on a worker thread;
                                            // only the boolean result is carried back to the UI
                                            // thread for the message.
                                            boolean result = PhotoUtils.saveFileToGallery(ImageBrowseActivity.this, file);
                                            ImageBrowseActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (result) {
                                                        showToastMessage("图片已保存到相册");
                                                    } else {
                                                        showToastMessage("图片保存失败");
                                                    }
                                                    // Called after the message is shown, whether the
                                                    // save succeeded or failed.
                                                    onStart2();
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }
                    });
                    optionsDialog.show();
                    // Returning false leaves the long press unconsumed, so other handlers on the
                    // view may still react to it.
                    return false;
                }
            });
            // The page is attached here and returned as the key object that isViewFromObject and
            // destroyItem receive later.
            container.addView(view);
            return view;
        }
    }
}
