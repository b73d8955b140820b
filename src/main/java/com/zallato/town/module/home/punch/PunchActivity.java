/*
 * Builds a composer screen for a punch post: a title that can carry one topic object, free text,
 * up to 9 pictures or videos in a grid, and an optional product or shop target chosen from a
 * slide-in panel. Pictures come from PictureSelector through request code 188 or from EventBus
 * events. Videos come from the recorder and editor flows, which return through an
 * AlivcEditOutputParam event. Every change to the grid goes through addMediaItems, which keeps
 * videos first, then pictures, then add placeholders, and then refreshes the send button. Tapping
 * send calls presenter.uploadFrom; onUploadFinished then calls presenter.addMark, and
 * onPunchResult reports the outcome and closes the screen.
 */
package com.zallato.town.module.home.punch;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.apsara.alivclittlevideo.constants.LittleVideoParamConfig;
import com.aliyun.svideo.editor.EditorMediaActivity;
import com.aliyun.svideo.editor.bean.AlivcEditInputParam;
import com.aliyun.svideo.editor.bean.AlivcEditOutputParam;
import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.svideo.recorder.bean.RenderingMode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.zallato.town.R;
import com.zallato.town.module.base.PreviewActivity2;
import com.zallato.town.module.home.hotel.home.choose.ChooseFragment;
import com.zallato.town.module.home.punch.topic.TopicFragment;
import com.zallato.town.pub.adapter.BasePagerAdapter;
import com.zallato.town.pub.adapter.CommentAdapter;
import com.zallato.town.pub.adapter.FileAdapter2;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.bean.FileBean2;
import com.zallato.town.pub.bean.PreviewBean;
import com.zallato.town.pub.dialog.VideoChooseDialog;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.zallato.town.pub.http.impl.home.MarkProductPoJo;
import com.zallato.town.pub.http.impl.home.pojo.ShopPoJo;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.topic.pojo.TopicPoJo;
import com.zallato.town.pub.imagebrowse.ImageBean;
import com.zallato.town.pub.imagebrowse.ImageBrowseActivity;
import com.zallato.town.pub.util.AnimationUtil;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.util.InputHelper;
import com.zallato.town.pub.widget.GlideEngine;
import com.zallato.town.pub.widget.SuperViewPager;
import com.zallato.town.pub.widget.TabEntity;
import com.zallato.town.pub.widget.redit.REditText;
import com.zallato.town.pub.widget.redit.RObject;
import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.baselib.util.Utils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import app.holder.ValueHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 打卡
 */
public class PunchActivity extends BaseLoadRefreshActivity<PunchPresenter> implements PunchView {
    /**
     * Caps both the grid (no add placeholder once it holds this many entries) and the picker,
     * which is offered only the slots left after the chosen media.
     */
    private static final int MAX_MEDIA_COUNT = 9;
    public static final int REQUEST_CODE_PUNCH = 101;
    /**
     * Intent extra key for an optional serializable TopicPoJo that is put into the title when the
     * screen opens.
     */
    public static final String EXTRA_TOPIC = "topicPoJo";
    /**
     * Grid data, kept in the order videos, then pictures, then placeholder entries; entries with a
     * non-zero type are the chosen media.
     */
    private FileAdapter2 mediaAdapter;
    /**
     * 0 for the product tab and 1 for the shop tab, set by switchTab; searchCurrentTab reads it to
     * pick the ChooseFragment.
     */
    private int currentTab;
    private TopicPoJo initialTopic;
    /**
     * Set on the first showProductPanel so the panel title is set only once by that method.
     */
    private boolean tabInitialized;
    private VideoChooseDialog productDialog;
    private BasePagerAdapter pagerAdapter;
    private TopicFragment topicFragment;
    /**
     * Only one of selectedProduct and selectedShop is non-null after selectProduct or selectShop
     * runs; both are cleared by the delete button.
     */
    private MarkProductPoJo selectedProduct;
    private ShopPoJo selectedShop;
    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;
    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout commonLlToolbarLeft;
    @BindView(R.id.common_ll_toolbar_right)
    LinearLayout commonLlToolbarRight;
    @BindView(R.id.common_recycler_view)
    RecyclerView commonRecyclerView;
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
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.et_title)
    REditText etTitle;
    @BindView(R.id.fl_choose)
    FrameLayout flChoose;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.iv_cancel_detail)
    ImageView ivCancelDetail;
    @BindView(R.id.iv_cancel_detail_topic)
    ImageView ivCancelDetailTopic;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.layout_tab)
    SlidingTabLayout layoutTab;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.tv_choose_hint)
    TextView tvChooseHint;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_praise_num)
    TextView tvPraiseNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_num)
    TextView tvTitleNum;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.view_detail)
    FrameLayout viewDetail;
    @BindView(R.id.view_detail_topic)
    FrameLayout viewDetailTopic;
    @BindView(R.id.view_pager)
    SuperViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Stays true for the recorder started from initViews, so its RESULT_OK on request code 11
     * finishes this screen; the record option in the dialog sets it to false first.
     */
    private boolean finishAfterRecord = true;
    /**
     * -1 before any panel opens, 1 after the product panel, 2 after the topic panel; hiding a
     * panel does not reset it, and only view_bg clicks read it.
     */
    private int panelMode = -1;



    /**
     * Asks for storage permission, then opens the image picker with the given activity as host, so
     * result code 188 goes to that activity's onActivityResult.
     */
    private void requestPictureSelect(FragmentActivity activity) {
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // Counts entries with a non-zero type as taken slots; with 3 chosen media the
                    // picker allows 9 - 3 = 6 more.
                    int selectedMedia = 0;
                    for (FileBean2 fileBean2 : mediaAdapter.getData()) {
                        if (fileBean2.getType() != 0) {
                            selectedMedia++;
                        }
                    }
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(MAX_MEDIA_COUNT - selectedMedia)
                            .forResult(188);
                } else {
                    showToastMessage("请打开外置存储卡权限");
                }
            }

            @Override
            public void onError(Throwable e) {
                showToastMessage("外置存储卡权限失败");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * Normalises the grid after every change: it removes trailing placeholders, appends the new
     * items with the given type, rebuilds the list with videos first and pictures next, and then
     * appends placeholders again.
     */
    private void addMediaItems(List<FileBean2> selectList, int type) {
        // At most two trailing entries are inspected, the number of placeholders the grid can
        // hold; with fewer entries the loop stops at the list size, so an empty list does nothing.
        int index = mediaAdapter.getData().size() < 2 ? mediaAdapter.getData().size() : 2;
        for (int i = 0; i < index; i++) {
            FileBean2 sub = mediaAdapter.getData().get(mediaAdapter.getData().size() - 1);
            if (sub.isVideo() || sub.isPicture()) {
                // Only placeholders are removed; if the last entry is real media, the loop checks
                // the same entry again and removes nothing.
                mediaAdapter.getData().remove(mediaAdapter.getData().size() - 1);
            }
        }
        for (FileBean2 media : selectList) {
            // New items are re-wrapped with the five-argument constructor and only keep their
            // picture and video paths; the type passed in decides whether each one counts as a
            // video or a picture.
            FileBean2 sub = new FileBean2(media.getPicPath(), media.getVideoPath(), false, false, true);
                sub.setType(type);
                mediaAdapter.getData().add(sub);
        }
        // Rebuild keeping only TYPE_VIDEO then TYPE_PIC entries. Anything else,
        // including a leftover placeholder, is dropped here.
        List<FileBean2> finalSelects = new ArrayList<>();
        int selectVideoCount = 0;
        for (FileBean2 media : mediaAdapter.getData()) {
            int type_in = media.getType();
            if (type_in == FileBean2.TYPE_VIDEO) {
                selectVideoCount++;
                finalSelects.add(media);
            }
        }
        for (FileBean2 media : mediaAdapter.getData()) {
            if (media.getType() == FileBean2.TYPE_PIC) {
                finalSelects.add(media);
            }
        }
        mediaAdapter.getData().clear();
        mediaAdapter.getData().addAll(finalSelects);
        // With at least one video, only the first kind of placeholder comes back; with none, both
        // come back, provided the rebuilt list has fewer than 9 entries. Example: picking 3
        // pictures from the starting grid gives 3 pictures plus 2 placeholders.
        if (selectVideoCount > 0) {
            if (mediaAdapter.getData().size() < MAX_MEDIA_COUNT) {
                mediaAdapter.getData().add(new FileBean2(null, null, false, true, false));
            }
        } else {
            if (mediaAdapter.getData().size() < MAX_MEDIA_COUNT) {
                mediaAdapter.getData().add(new FileBean2(null, null, false, true, false));
                mediaAdapter.getData().add(new FileBean2(null, null, true, false, false));
            }
        }
        mediaAdapter.notifyDataSetChanged();
        // The send button depends on the media, so it is refreshed after each change here.
        updateSendState();
    }

    /**
     * Fills the target card; a non-null shop wins over a product, and nothing is changed when both
     * are null.
     */
    private void refreshTargetInfo() {
        if (selectedShop != null) {
            tvName.setText(selectedShop.getShopName());
            tvPriceUnit.setText("人均：");
            // The shop's average spend is formatted by BusinessUtil.formatMoney and given a 元
            // suffix.
            tvPrice.setText(String.format("%s元", BusinessUtil.formatMoney(selectedShop.getAvgConsume())));
            tvDesc.setText(selectedShop.getShopTag());
            tvPraiseNum.setText(String.valueOf(selectedShop.getSupportCnt()));
            tvName.setText(selectedShop.getShopName());
            ImageLoader.loadRoundedAll(getActivity(), selectedShop.getShopLogo(), ivImg, getResources().getDimensionPixelOffset(R.dimen.dp_2));
        } else if (null != selectedProduct) {
            tvPriceUnit.setText("价格：");
            // Products with a fee type name show the price as amount元/fee type name; without one,
            // only amount元.
            if (TextUtils.isEmpty(selectedProduct.getFeeTypeName())) {
                tvPrice.setText(String.format("%s元", BusinessUtil.formatMoney(selectedProduct.getPrice())));
            } else {
                tvPrice.setText(String.format("%s元/%s", BusinessUtil.formatMoney(selectedProduct.getPrice()), selectedProduct.getFeeTypeName()));
            }

            tvName.setText(selectedProduct.getName());
            ImageLoader.loadRoundedAll(getActivity(), selectedProduct.getUrl(), ivImg, getResources().getDimensionPixelOffset(R.dimen.dp_2));
            tvDesc.setText(selectedProduct.getShopName());
            tvPraiseNum.setText(String.valueOf(selectedProduct.getRecommendedCount()));
        }
    }

    /**
     * 显示商品选择面板
     */
    private void showProductPanel() {
        // Returns early while the panel is visible, which includes the whole hide animation
        // because the panel is only set to GONE when that animation ends.
        if (viewDetail.getVisibility() == View.VISIBLE) {
            return;
        }
        viewBg.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(400);
        viewBg.startAnimation(animation);
        viewDetail.setVisibility(View.VISIBLE);
        viewDetail.startAnimation(AnimationUtil.createShowAnimation());
        // Only the first opening calls switchTab(0), to set the panel title to the product tab.
        if (!tabInitialized) {
            switchTab(0);
            tabInitialized = true;
        }
        panelMode = 1;
    }

    /**
     * The dialog is built once and then reused; each of its two actions dismisses it before going
     * on.
     */
    private void showRecordOptions() {
        if (productDialog == null) {
            productDialog = new VideoChooseDialog(getActivity(), Utils.dp2px(getActivity(), 1), 0);
            productDialog.getShareFriendLayout().setOnClickListener(v -> {
                if (productDialog.isShowing()) {
                    productDialog.dismiss();
                }
                // The share-friend layout leads to the editor import flow, after camera, audio and
                // storage permissions are granted.
                requestEditAndImport(getActivity());
            });
            productDialog.getAddLayout().setOnClickListener(v -> {
                if (productDialog.isShowing()) {
                    productDialog.dismiss();
                }
                // Cleared before recording so a result on code 11 from this recorder does not
                // close the composer.
                finishAfterRecord = false;
                jumpToRecorder();
            });
        }
        productDialog.show();
    }

    private void showTopicPanel() {
        // Only one topic is allowed; if the title already holds an object, the panel stays closed
        // and a toast is shown.
        if (etTitle.getObjects(false).size() > 0) {
            showToastMessage("主人,您已关联了话题");
            return;
        }
        if (viewDetailTopic.getVisibility() == View.VISIBLE) {
            return;
        }
        // The topic fragment is made once and added to fl_container on the first opening only;
        // commitAllowingStateLoss does not throw if the state has already been saved.
        if (topicFragment == null) {
            topicFragment = TopicFragment.newInstance(0);
        }
        if (!topicFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, topicFragment).show(topicFragment).commitAllowingStateLoss();
        }
        viewBg.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(400);
        viewBg.startAnimation(animation);
        viewDetailTopic.setVisibility(View.VISIBLE);
        viewDetailTopic.startAnimation(AnimationUtil.createShowAnimation());
        panelMode = 2;
    }
    /**
     * 跳转录制页面录制默认参数
     */
    private void jumpToRecorder() {
        // Starts the recorder with fixed settings; initViews calls this on every launch, so the
        // screen opens on the recorder.
        AlivcSvideoRecordActivity.startRecord(this,
                new AlivcRecordInputParam.Builder()
                        //分辨率模式
                        .setResolutionMode(3)
                        //选择视频模式
                        .setRatioMode(2)
                        //录制最大时长
                        .setMaxDuration(Utils.getMaxRecordDuration())
                        //最小时长
                        .setMinDuration(2000)
                        //录制视频质量
                        .setVideoQuality(LittleVideoParamConfig.Recorder.VIDEO_QUALITY)
                        .setGop(5)//关键帧间隔
                        //录制编码方式
                        .setVideoCodec(LittleVideoParamConfig.Recorder.VIDEO_CODEC)
                        //渲染方式
                        .setVideoRenderingMode(RenderingMode.Race)
                        .build());
    }

    /**
     * Uses getAndroidQToPath when it is non-empty and falls back to getPath otherwise, then adds
     * the files as pictures.
     */
    private void addPickedMedia(List<LocalMedia> selectList) {
        List<FileBean2> pictureFileInfos = new ArrayList<>();
        for (LocalMedia media : selectList) {
            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                pictureFileInfos.add(new FileBean2(media.getAndroidQToPath(), null));
            } else {
                pictureFileInfos.add(new FileBean2(media.getPath(), null));
            }
        }
        addMediaItems(pictureFileInfos, FileBean2.TYPE_PIC);
    }

    /**
     * Videos sit at the front of the grid, so this count converts a grid position into an index
     * among the pictures.
     */
    private int countVideoItems() {
        int selectVideoCount = 0;
        for (FileBean2 media : mediaAdapter.getData()) {
            int type_in = media.getType();
            if (type_in == FileBean2.TYPE_VIDEO) {
                selectVideoCount++;
            }
        }
        return selectVideoCount;
    }

    /**
     * Returns early if the panel is already gone. The backdrop turns invisible at once while
     * fading, but the panel is only set to GONE in onAnimationEnd.
     */
    private void hideProductPanel() {
        if (viewDetail.getVisibility() == View.GONE) {
            return;
        }
        viewBg.setVisibility(View.INVISIBLE);
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(400);
        viewBg.startAnimation(animation);
        Animation animation3 = AnimationUtil.createHideAnimation();
        animation3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The null check covers the animation ending after the view fields are no longer
                // bound.
                if (null != viewDetail) {
                    viewDetail.setVisibility(View.GONE);
                }

            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewDetail.startAnimation(animation3);
    }

    /**
     * Public entry for the choose panel; it shows the target card, changes the hint, closes the
     * panel and clears any shop so refreshTargetInfo shows the product.
     */
    public void selectProduct(MarkProductPoJo product) {
        flChoose.setVisibility(View.VISIBLE);
        tvChooseHint.setText("重新选择");
        hideProductPanel();
        this.selectedProduct = product;
        this.selectedShop = null;
        refreshTargetInfo();
    }

    /**
     * Like selectProduct but for a shop, which clears the product.
     */
    public void selectShop(ShopPoJo shopPoJo) {
        flChoose.setVisibility(View.VISIBLE);
        tvChooseHint.setText("重新选择");
        hideProductPanel();
        this.selectedShop = shopPoJo;
        this.selectedProduct = null;
        refreshTargetInfo();
    }

    /**
     * Same timing as hideProductPanel: the backdrop hides at once and the topic panel is set to
     * GONE only when its hide animation ends.
     */
    private void hideTopicPanel() {
        if (viewDetailTopic.getVisibility() == View.GONE) {
            return;
        }
        viewBg.setVisibility(View.INVISIBLE);
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(400);
        viewBg.startAnimation(animation);
        Animation animation3 = AnimationUtil.createHideAnimation();
        animation3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                if (null != viewDetailTopic) {
                    viewDetailTopic.setVisibility(View.GONE);
                }

            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewDetailTopic.startAnimation(animation3);
    }

    /**
     * Closes the topic panel and puts the topic into the title as an object, which later gives the
     * topic's id and name when the post is sent.
     */
    public void selectTopic(TopicPoJo topicPoJo) {
        hideTopicPanel();
        etTitle.setObject(topicPoJo);
    }

    /**
     * Send is enabled only when at least one grid entry has a non-zero type and the trimmed title
     * is non-empty. Because the topic's text is part of the title text, a title holding only a
     * topic counts as non-empty.
     */
    private void updateSendState() {
        String title = etTitle.getText().toString().trim();
        boolean success = false;
        for (FileBean2 fileBean2 : mediaAdapter.getData()) {
            if (fileBean2.getType() != 0) {
                success = true;
                break;
            }
        }
        if (success && !TextUtils.isEmpty(title)) {
            tvSend.setEnabled(true);
        } else {
            tvSend.setEnabled(false);
        }
    }

    /**
     * Requests storage, audio and camera together; RxPermissions emits true only when all three
     * are granted, and only then is the editor import opened.
     */
    private void requestEditAndImport(FragmentActivity activity) {
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    AlivcEditInputParam input = new AlivcEditInputParam.Builder()
                            .setRatio(3)
                            .setScaleMode(LittleVideoParamConfig.Editor.VIDEO_SCALE)
                            .setVideoQuality(LittleVideoParamConfig.Editor.VIDEO_QUALITY)
                            .setFrameRate(30)
                            .setGop(125)
                            .build();
                    EditorMediaActivity.startImport(activity, input);
                } else {
                    showToastMessage("请打开所需权限");
                }
            }

            @Override
            public void onError(Throwable e) {
                showToastMessage("申请权限失败");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * Any position other than 0 is treated as the shop tab.
     */
    private void switchTab(int position) {
        if (position == 0) {
            currentTab = 0;
            tvTitle.setText("商品选择");
        } else {
            currentTab = 1;
            tvTitle.setText("店铺选择");
        }
    }

    /**
     * An Application or Service context cannot start an activity without FLAG_ACTIVITY_NEW_TASK,
     * so the flag is added for any non-Activity context.
     */
    public static void start(Context context, TopicPoJo topicPoJo) {
        Intent intent = new Intent(context, PunchActivity.class);
        intent.putExtra(EXTRA_TOPIC, topicPoJo);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Sends the trimmed search text to the ChooseFragment of the current tab; fragments must
     * already be built by initData, or get throws.
     */
    private void searchCurrentTab() {
        if (currentTab == 0) {
            ((ChooseFragment)fragments.get(0)).search(etSearch.getText().toString().trim());
        } else {
            ((ChooseFragment)fragments.get(1)).search(etSearch.getText().toString().trim());
        }
        InputHelper.hideKeyboard(etSearch);
    }

    /**
     * The base list adapter gets a CommentAdapter, but initData puts mediaAdapter on the inherited
     * recyclerView.
     */
    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return new CommentAdapter(null, this);
    }

    @Override
    protected void setData(boolean isRefresh, List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> data) {
        super.setData(isRefresh, data);
    }

    @Override
    protected int getStatusBarColor() {
        return super.getStatusBarColor();
    }

    /**
     * Empty because shouldLoadOnCreate returns false and this screen loads nothing through the
     * base refresh flow.
     */
    @Override
    protected void requestData(String keyword, int page) {

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("打卡");
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The counter leaves out the topic text. Example: 10 characters in the title, 6 of
            // them the topic's text, shows 4/20; the 20 is only displayed and is not enforced
            // here.
            @Override
            public void afterTextChanged(Editable s) {
                List<RObject> topics = etTitle.getObjects(false);
                int titleNum = s.length();
                if (topics != null && topics.size() > 0) {
                    titleNum -= topics.get(0).getObjectText().length();
                }
                tvTitleNum.setText(String.format("%s/%s", titleNum, 20));
                updateSendState();
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendState();
            }
        });
        // The grid starts with both placeholders, so the user can add either pictures or a video.
        mediaAdapter = new FileAdapter2(null, getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(mediaAdapter);
        mediaAdapter.addData(new FileBean2(null, null, false, true, false));
        mediaAdapter.addData(new FileBean2(null, null, true, false, false));
        mediaAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Deleting removes the tapped entry, then an empty addMediaItems call restores the
            // placeholders and the send state.
            if (view.getId() == R.id.iv_sub) {
                mediaAdapter.getData().remove(position);
                addMediaItems(new ArrayList<>(), 0);
            } else if (view.getId() == R.id.cl_img) {
                FileBean2 entity = mediaAdapter.getData().get(position);
                if (entity.isPicture()) {
                    requestPictureSelect(getActivity());
                } else if (entity.isVideo()) {
                    showRecordOptions();
                } else {
                    // Real media opens a viewer: videos in PreviewActivity2 and pictures in
                    // ImageBrowseActivity.
                    if (mediaAdapter.getData().size() > 0) {
                        if (mediaAdapter.getData().get(position).getType() == FileBean2.TYPE_VIDEO) {
                            ArrayList<PreviewBean> list = new ArrayList<>();
                            for (FileBean2 fileBean2 : mediaAdapter.getData()) {
                                if (fileBean2.getType() == FileBean2.TYPE_VIDEO) {
                                    list.add(new PreviewBean(fileBean2.getPicPath(), fileBean2.getVideoPath()));
                                }
                            }
                            // Since videos come first, the grid position is also the index in the
                            // video-only list.
                            PreviewActivity2.start(getActivity(), position, list, false);
                        } else {
                            ArrayList<ImageBean> list = new ArrayList<>();
                            for (FileBean2 fileBean2 : mediaAdapter.getData()) {
                                if (fileBean2.getType() == FileBean2.TYPE_PIC) {
                                    list.add(new ImageBean(fileBean2.getPicPath()));
                                }
                            }
                            // images follow the videos in the list, so skip the video entries
                            ImageBrowseActivity.start(getActivity(), (position - countVideoItems()), list);
                        }
                    }
                }
            }
        });
        // Tab 0 lists products and tab 1 lists shops; switchTab and searchCurrentTab depend on
        // this order.
        fragments = new ArrayList<>();
        fragments.add(ChooseFragment.newInstance(0));
        fragments.add(ChooseFragment.newInstance(1));
        tabTitles = new ArrayList<>();
        tabTitles.add("商品");
        tabTitles.add("店铺");
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(15);
        List<TabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < tabTitles.size(); i++) {
            tabEntities.add(new TabEntity(tabTitles.get(i), R.drawable.shape_tabselected, R.drawable.shape_tabselected));
        }
        viewPager.setOffscreenPageLimit(10);
        layoutTab.setViewPager(viewPager);
        // Selecting a tab moves the pager and updates currentTab and the panel title.
        layoutTab.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                switchTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The keyboard search action runs the same search as the search icon and consumes the
        // event.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchCurrentTab();
                return true;
            }
            return false;
        });
        // Puts the topic passed through start into the title once the views are ready.
        if (initialTopic != null) {
            etTitle.setObject(initialTopic);
        }
    }


    /**
     * On success, reads the form, removes the topic text from the title, and sends the post with
     * the uploaded files in list.
     */
    @Override
    public void onUploadFinished(boolean success, String errorMessage, List<FilePoJo> list) {
        if (!success) {
            onFinish();
            onError2(errorMessage);
            return;
        }
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        TopicPoJo topicPoJo = null;
        List<RObject> topics = etTitle.getObjects(false);
        if (topics.size() > 0) {
            topicPoJo = (TopicPoJo) topics.get(0);
            // The title text begins with the topic's text. Example: a topic text of 5 characters
            // before hello gives the title hello.
            title = title.substring(topicPoJo.getObjectText().length());
        }
        // Shop fields take priority: the shop id is the shop's id, else the product's shop id,
        // else empty; the format id and shop name follow the same rule. Product and topic fields
        // are empty when nothing is chosen, and content is empty when it is only blanks.
        presenter.addMark(title, TextUtils.isEmpty(content) ? "" : etContent.getText().toString(), 1, this.selectedShop != null ? this.selectedShop.getId() : (this.selectedProduct != null ? this.selectedProduct.getShopId() : ""), this.selectedProduct != null ? this.selectedProduct.getId() : "", this.selectedShop != null ? this.selectedShop.getBussFmt() : (this.selectedProduct != null ? this.selectedProduct.getFormatId() : ""), null, list, this.selectedShop != null ? this.selectedShop.getShopName() : (this.selectedProduct != null ? this.selectedProduct.getShopName() : ""), this.selectedProduct != null ? this.selectedProduct.getName() : "", topicPoJo != null ? topicPoJo.getId() : "", topicPoJo != null ? topicPoJo.getThemeName() : "");
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    /**
     * The topic extra is read before super.initViews; the recorder then starts at once, with
     * finishAfterRecord still true.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            initialTopic = (TopicPoJo) getIntent().getSerializableExtra(EXTRA_TOPIC);
        }
        super.initViews(savedInstanceState);
        jumpToRecorder();
    }

    /**
     * On failure the error is shown and the screen stays open for another try.
     */
    @Override
    public void onPunchResult(boolean success, String errorMessage) {
        onFinish();
        if (!success) {
            onError2(errorMessage);
            return;
        } else {
            showToastMessage("打卡成功");
            // On success the user's punch count goes up by one, is stored again, and the user
            // object is posted on EventBus for other subscribers.
            UserPoJo user = GlobalData.getInstance().getUser();
            if (null != user) {
                user.setExtraAllPunchCnt(user.getExtraAllPunchCnt() + 1);
                GlobalData.getInstance().setUser(user);
                EventBus.getDefault().post(user);
            }
        }
        // Deleting PictureSelector's image cache may fail; the error is only printed so that
        // finish still runs.
        try {
            PictureFileUtils.deleteCacheDirFile(getActivity(), PictureMimeType.ofImage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Picker result: an empty or null list only shows a toast.
                case 188:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (list != null && list.size() > 0) {
                        addPickedMedia(list);
                    } else {
                        showToastMessage("您没有选择图片");
                    }
                    break;
                // Recorder result: the screen closes only for the launch recorder, which has
                // finishAfterRecord still true.
                case 11:
                    if (finishAfterRecord) {
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate, so the @BindView fields are null until this line
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    protected PunchPresenter createPresenter() {
        return new PunchPresenter();
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_punch;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AlivcEditOutputParam info) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        String picPath = info.getThumbnailPath();
        String videoPath = info.getVideoPath();
        List<FileBean2> list = new ArrayList<>();
        list.add(new FileBean2(picPath, videoPath));
        addMediaItems(list, FileBean2.TYPE_VIDEO);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectPicAndVideo(AlivcSvideoRecordActivity.AlivcSvideoRecordEvent event) {
        Activity activity = event.getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (event.getType() == 0) {
            requestPictureSelect((FragmentActivity) activity);
        } else {
            requestEditAndImport((FragmentActivity) activity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectPicResult(ValueHolder valueHolder) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (valueHolder.getIndex() == -2) {
            List<LocalMedia> list = (List<LocalMedia>) valueHolder.getData();
            addPickedMedia(list);
        }
    }

    @OnClick({R.id.iv_cancel_detail, R.id.iv_cancel_detail_topic, R.id.iv_delete, R.id.tv_topic, R.id.tv_send, R.id.iv_search, R.id.ll_choose, R.id.view_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A backdrop tap closes the panel last opened, as recorded in panelMode.
            case R.id.view_bg: {
                if (panelMode == 1) {
                    hideProductPanel();
                } else if (panelMode == 2) {
                    hideTopicPanel();
                }
                break;
            }
            case R.id.iv_cancel_detail: {
                hideProductPanel();
                break;
            }
            case R.id.iv_cancel_detail_topic: {
                hideTopicPanel();
                break;
            }
            case R.id.iv_search:
                searchCurrentTab();
                break;
            case R.id.ll_choose:
                showProductPanel();
                break;
            // Clears both targets and hides the target card; the hint goes back to its starting
            // text.
            case R.id.iv_delete:
                this.selectedProduct = null;
                this.selectedShop = null;
                flChoose.setVisibility(View.GONE);
                tvChooseHint.setText("去选择");
                break;
            case R.id.tv_topic:
                showTopicPanel();
                break;
            // Starts uploading the whole grid data, placeholders included; the result comes back
            // through onUploadFinished.
            case R.id.tv_send:
                onFinish();
                presenter.uploadFrom(0, mediaAdapter.getData(), new ArrayList<>());
                break;
        }
    }
}
