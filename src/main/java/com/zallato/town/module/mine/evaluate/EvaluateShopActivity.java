/*
 * Screen where a user rates a shop for one order: criterion scores, per-product scores, tags, free
 * text, up to nine pictures and an anonymous flag, then publishes it all. Loading is a chain of
 * presenter callbacks: requestData asks for the order detail, onOrderDetail stores it and asks for
 * tag titles (type 2), onScoreTitles then asks for criterion titles (type 1) and after those the
 * cash-back data, and onCashBack fills the product list. Publishing also runs in steps:
 * onViewClicked validates the scores and uploads the pictures, onUploadFinished builds and sends
 * the request, and onPublished posts events, sets the result and closes. The callbacks share
 * orderDetail, cashBack, selectedTagIds and the picture list, which ends in an "add" placeholder
 * entry unless nine pictures are already chosen.
 */
package com.zallato.town.module.mine.evaluate;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.holder.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.pub.adapter.EvaluateItemAdapter;
import com.zallato.town.pub.adapter.FileAdapter;
import com.zallato.town.pub.adapter.ShopScoreAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.bean.FileBean2;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.zallato.town.pub.http.impl.evaluate.PublishEvaluateRequest;
import com.zallato.town.pub.http.impl.evaluate.pojo.CashBackPoJo;
import com.zallato.town.pub.http.impl.evaluate.pojo.ScoreTitlePoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderDetailPoJo;
import com.zallato.town.pub.imagebrowse.ImageBean;
import com.zallato.town.pub.imagebrowse.ImageBrowseActivity;
import com.zallato.town.pub.widget.GlideEngine;
import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.baselib.util.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价店铺页面
 */
public class EvaluateShopActivity extends BaseLoadRefreshActivity<EvaluateShopPresenter> implements EvaluateShopView {


    /**
     * These view fields are filled by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.recycler_view_item)
    RecyclerView recyclerViewItem;
    @BindView(R.id.recycler_view_pic)
    RecyclerView recyclerViewPic;
    @BindView(R.id.fl_evaluate_hint)
    FrameLayout flEvaluateHint;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.fl_publish)
    FrameLayout flPublish;
    @BindView(R.id.ll_anonymous)
    LinearLayout llAnonymous;
    @BindView(R.id.tv_evaluate_total)
    TextView tvEvaluateTotal;
    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout commonLlToolbarLeft;
    @BindView(R.id.common_tv_toolbar_left)
    TextView commonTvToolbarLeft;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;
    @BindView(R.id.common_tv_toolbar_right)
    TextView commonTvToolbarRight;
    @BindView(R.id.common_ll_toolbar_right)
    LinearLayout commonLlToolbarRight;
    @BindView(R.id.common_toolbar)
    LinearLayout commonToolbar;
    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.common_tv_tool_bar_title)
    TextView commonTvToolBarTitle;
    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout commonRlToolBar;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.common_layout_swipe_refresh)
    SmartRefreshLayout commonLayoutSwipeRefresh;
    @BindView(R.id.common_recycler_view)
    RecyclerView commonRecyclerView;
    @BindView(R.id.iv_anonymous)
    ImageView ivAnonymous;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.iv_to_evaluate)
    ImageView ivToEvaluate;
    @BindView(R.id.cv_detail)
    CardView cvDetail;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tag_comment)
    TagFlowLayout tagComment;

    /**
     * Flipped by the ll_anonymous click and sent on publish as 0 when anonymous and 1 otherwise.
     */
    private boolean isAnonymous = false;
    /**
     * The same list instance is handed to the TagAdapter, so changing it and calling
     * notifyDataChanged redraws the tags, and tag positions index straight into it.
     */
    private List<ScoreTitlePoJo> scoreTitles;
    private TagAdapter tagAdapter;
    private EvaluateItemAdapter itemAdapter;
    /**
     * Holds the chosen pictures plus a trailing FileBean2 with isAdd true that acts as the add
     * button; the placeholder is left out only when the list holds MAX_PIC_COUNT pictures.
     */
    private FileAdapter picAdapter;
    //最多9个图
    private static final int MAX_PIC_COUNT = 9;
    /**
     * Stays null until onOrderDetail succeeds; publishing refuses to start while it is null, and
     * onCashBack adds products only once it is set.
     */
    private OrderDetailPoJo orderDetail;
    private String orderSource;
    private String orderId;
    /**
     * Ids of the currently selected tags; the select listener rebuilds it and a fresh tag list
     * clears it.
     */
    private List<String> selectedTagIds;
    /**
     * Last successful cash-back result; the criterion score listener reads it.
     */
    private CashBackPoJo cashBack;
    /**
     * Both counters are high-water marks that onCashBack resets to 0; only a rise above the mark
     * is passed on to applyScoreDelta.
     */
    private int itemScoreCount;
    private int productScoreCount;

    /**
     * From an Activity the screen is started for result with request code 100, so the caller
     * receives the RESULT_OK set in onPublished; any other context needs FLAG_ACTIVITY_NEW_TASK to
     * start an activity, and no result comes back.
     */
    public static void start(Context context, String orderSource, String orderId) {
        Intent starter = new Intent(context, EvaluateShopActivity.class);
        starter.putExtra("orderSource", orderSource);
        starter.putExtra("orderId", orderId);
        boolean isActivity = context instanceof Activity;
        if (!isActivity) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (isActivity) {
            ((Activity) context).startActivityForResult(starter, 100);
        } else {
            context.startActivity(starter);
        }
    }

    /**
     * Type 2 fills the tag list and type 1 the criterion list. The next request is sent before
     * success is checked, so the chain goes on to type 1 and then to cash-back even if this query
     * failed; orderDetail is already set here because onOrderDetail issues the type 2 query.
     */
    @Override
    public void onScoreTitles(boolean success, int type, String message, List<ScoreTitlePoJo> data) {
        if (2 == type) {
            presenter.queryScoreTitles(orderDetail.getFormatId(), 1, null);
        } else {
            presenter.queryCashBack(orderId);
        }
        if (!success) {
            onError2(message);
            return;
        }
        // The old selections are dropped because they refer to positions in the list being
        // replaced.
        if (2 == type) {
            selectedTagIds.clear();
            scoreTitles.clear();
            scoreTitles.addAll(data);
            tagAdapter.notifyDataChanged();
        } else {
            itemAdapter.getData().clear();
            itemAdapter.getData().addAll(data);
            itemAdapter.notifyDataSetChanged();
            // The total-score hint stays hidden until the criterion listener reports a first
            // score.
            flEvaluateHint.setVisibility(View.GONE);
        }
    }

    /**
     * The base list adapter is a ShopScoreAdapter that starts empty; it holds
     * CashBackPoJo.SinglePoJo product entries, which the publish code casts back.
     */
    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        ShopScoreAdapter shopScoreAdapter = new ShopScoreAdapter(null, getActivity());
        return shopScoreAdapter;
    }

    /**
     * keyword and page are ignored; each call restarts the load chain with the order detail query.
     */
    @Override
    protected void requestData(String keyword, int page) {
        presenter.queryOrderDetail(orderSource, orderId);
    }

    /**
     * The card is made visible twice, and the second decision, based on how many items the adapter
     * holds, wins. If orderDetail is null the adapter stays empty and the card is hidden even when
     * products exist; with orderDetail set and three products, the adapter holds three entries and
     * the card shows.
     */
    @Override
    public void onCashBack(boolean success, String message, CashBackPoJo cashBackData) {
        onStart2();
        if (!success) {
            onError2(message);
            return;
        }
        cashBack = cashBackData;
        if (cashBackData.getProductList() == null || cashBackData.getProductList().size() <= 0) {
            cvDetail.setVisibility(View.GONE);
        } else {
            cvDetail.setVisibility(View.VISIBLE);
        }
        // Resetting the marks makes scores after a reload count from zero again.
        itemScoreCount =0;
        productScoreCount =0;
        adapter.getData().clear();
        if (orderDetail != null) {
            if (cashBackData.getProductList() != null) {
                adapter.getData().addAll(cashBackData.getProductList());
            }
        }
        if (adapter.getData().size() > 0) {
            cvDetail.setVisibility(View.VISIBLE);
        } else {
            cvDetail.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("评价");
        // The toolbar colour is derived from the scroll offset, with 20dp passed as the distance
        // argument, so it changes as the content scrolls.
        svContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int alpha = Utils.getAlphaColorByScroll(Color.parseColor("#EDB286"), scrollY, Utils.dp2px(getActivity(), 20.0F));
                setToolbarBackgroundColor(alpha);
            }
        });
        itemAdapter = new EvaluateItemAdapter(null, getActivity());
        recyclerViewItem.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewItem.setAdapter(itemAdapter);
        // On each scored change the hint shows the total text. Once cash-back and the order are
        // both loaded, itemScoreCount jumps to getRatioOrderReturn a single time: with ratio 5 and
        // a mark of 0, the delta is 5 and the mark becomes 5, and later scores pass nothing on.
        itemAdapter.setListener(new EvaluateItemAdapter.ScoreChangeListener() {
            @Override
            public void onScoreChanged(boolean hasScored, float scoreFloat, String scoreStr) {
                if (hasScored) {
                    flEvaluateHint.setVisibility(View.VISIBLE);
                    tvEvaluateTotal.setText(scoreStr);

                    if (cashBack != null && orderDetail != null) {
                        int sum = cashBack.getRatioOrderReturn();
                        if (itemScoreCount < sum) {
                            int c = sum - itemScoreCount;
                            itemScoreCount = sum;
                            applyScoreDelta(c);
                        }
                    }
                }
            }
        });

        // recyclerView and adapter come from the base class.
        EvaluateShopActivity.this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        EvaluateShopActivity.this.recyclerView.setAdapter(EvaluateShopActivity.this.adapter);

        ((ShopScoreAdapter) adapter).setScoreChangeListener(new ShopScoreAdapter.OnScoreChangeListener() {

            @Override
            public void onScoreChanged(int progress) {
                if (productScoreCount < progress) {
                    int c = progress - productScoreCount;
                    productScoreCount = progress;
                    applyScoreDelta(c);
                }
            }
        });

        picAdapter = new FileAdapter(null, this);
        GridLayoutManager pictureGridLayoutManager = new GridLayoutManager(this, 4);
        recyclerViewPic.setLayoutManager(pictureGridLayoutManager);
        recyclerViewPic.setAdapter(picAdapter);
        picAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // After a removal, a last entry that is not the placeholder means the list was
                // full. Adding a placeholder then turns nine pictures into eight plus the add
                // button.
                if (view.getId() == R.id.iv_sub) {
                    picAdapter.remove(position);
                    if (picAdapter.getData().size() > 0) {
                        FileBean2 fileBean = picAdapter.getData().get(picAdapter.getData().size() - 1);
                        if (!fileBean.isAdd()) {
                            //末尾不是添加按钮时,补回添加按钮
                            picAdapter.getData().add(new FileBean2("", true, false));
                            picAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (view.getId() == R.id.cl_img) {
                    FileBean2 fileBean = picAdapter.getData().get(position);
                    if (fileBean.isAdd()) {
                        // Storage permission is requested first; onNext receives whether it was
                        // granted.
                        RxPermissions rxPermissions = new RxPermissions(getActivity());
                        rxPermissions
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onNext(Boolean granted) {
                                        if (granted) {
                                            // The placeholder counts in the list size, so one slot
                                            // is given back. With three pictures and the
                                            // placeholder, size 4 gives 9 - 4 + 1 = 6 more picks.
                                            int maxNum = MAX_PIC_COUNT - picAdapter.getData().size();
                                            if (picAdapter.getData().size() > 0) {
                                                if (picAdapter.getData().get(picAdapter.getData().size() - 1).isAdd()
                                                ) {
                                                    maxNum++;
                                                }
                                            }
                                            PictureSelector.create(getActivity())
                                                    .openGallery(PictureMimeType.ofImage())
                                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                                    .maxSelectNum(maxNum)
                                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                                        } else {
                                            showToastMessage("请打开外置存储卡权限");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        showToastMessage("外置存储卡权限失败");
                                    }

                                    @Override
                                    public void onComplete() {
                                    }

                                    @Override
                                    public void onSubscribe(Disposable disposable) {
                                    }
                                });
                    } else {
                        // The placeholder can only be the last entry, so a tapped picture's
                        // position equals its index in imageBeanList, which skips the placeholder.
                        if (picAdapter.getData().size() > 1) {
                            ArrayList<ImageBean> imageBeanList = new ArrayList<>();
                            for (FileBean2 fileBean1 : picAdapter.getData()) {
                                if (!fileBean1.isAdd()) {
                                    imageBeanList.add(new ImageBean(fileBean1.getPicPath()));
                                }
                            }
                            ImageBrowseActivity.start(getActivity(),
                                    position, imageBeanList);
                        }
                    }
                }
            }
        });
        // Seeds the grid with the add button so the first tap opens the picker.
        picAdapter.addData(new FileBean2("", true, false));


        //标签
        selectedTagIds = new ArrayList<>();
        scoreTitles = new ArrayList<>();
        // Tags show "title count". Selecting one shows the count plus one, so "Tasty 12" becomes
        // "Tasty 13", and deselecting restores the stored count; the text and colour go to the
        // tv_mark view inside the tag.
        tagAdapter = new TagAdapter<ScoreTitlePoJo>(scoreTitles) {

            @Override
            public View getView(FlowLayout parent, int position, ScoreTitlePoJo item) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_tag, null);
                tv.setText(String.format("%s %s", item.getTitle(), item.getNum()));
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView tv = view.findViewById(R.id.tv_mark);
                tv.setTextColor(Color.parseColor("#FFFFFF"));
                ScoreTitlePoJo item = scoreTitles.get(position);
                tv.setText(String.format("%s %s", item.getTitle(), item.getNum() + 1L));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tv = view.findViewById(R.id.tv_mark);
                tv.setTextColor(Color.parseColor("#272928"));
                ScoreTitlePoJo item = scoreTitles.get(position);
                tv.setText(String.format("%s %s", item.getTitle(), item.getNum()));
            }
        };
        tagComment.setAdapter(tagAdapter);
        // Selected positions are mapped to ids through scoreTitles, which matches the tag order.
        tagComment.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                //选中列表
                selectedTagIds.clear();
                for (Integer index : selectPosSet) {
                    selectedTagIds.add(scoreTitles.get(index).getId());
                }
            }
        });

    }

    private void applyScoreDelta(int i) {
    }

    /**
     * Runs after the pictures are uploaded. Each criterion entry becomes a score and id pair, and
     * each product entry becomes an orderId, extra score and product id triple. Text that is only
     * whitespace is sent as empty; otherwise the untrimmed text is sent. data carries the uploaded
     * file records. onStart2 is called here only on failure, because success continues in
     * onPublished.
     */
    @Override
    public void onUploadFinished(boolean success, String message, List<FilePoJo> data) {
        if (!success) {
            onStart2();
            onError2(message);
            return;
        }
        List<PublishEvaluateRequest.ScoreTitle> titles = new ArrayList<>();
        for (com.chad.library.adapter.base.entity.MultiItemEntity item : itemAdapter.getData()) {
            ScoreTitlePoJo scoreTitlePoJo = (ScoreTitlePoJo) item;
            titles.add(new PublishEvaluateRequest.ScoreTitle(scoreTitlePoJo.getTitleScore(), scoreTitlePoJo.getId()));
        }
        List<PublishEvaluateRequest.GoodScore> goodScore = new ArrayList<>();
        for (com.chad.library.adapter.base.entity.MultiItemEntity item : adapter.getData()) {
            CashBackPoJo.SinglePoJo singlePoJo = (CashBackPoJo.SinglePoJo) item;
            goodScore.add(new PublishEvaluateRequest.GoodScore(orderId, singlePoJo.getExtraScore(), singlePoJo.getProductId()));
        }
        presenter.publish(orderId
                , orderDetail.getShopId()
                , orderDetail.getOrderSource()
                , orderDetail.getFormatId()
                , !TextUtils.isEmpty(etContent.getText().toString().trim()) ? etContent.getText().toString() : ""
                , isAnonymous ? 0 : 1
                , selectedTagIds
                , titles
                , data
                , goodScore
        );
    }

    /**
     * Posts ValueHolder events 4 and then 2 before closing. The cache cleanup is wrapped in try so
     * that a failure there cannot stop setResult and finish.
     */
    @Override
    public void onPublished(boolean success, String message) {
        onStart2();
        if (!success) {
            onError2(message);
            return;
        }
        EventBus.getDefault().post(new ValueHolder<Integer>(4));
        EventBus.getDefault().post(new ValueHolder<Integer>(2));
        showToastMessage("评价成功");
        //clear picture selector cache
        try {
            PictureFileUtils.deleteCacheDirFile(getActivity(), PictureMimeType.ofImage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Extras are read before super.initViews so the ids are set for whatever the base setup runs;
     * without extras both stay null.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {

        if (getIntent() != null && getIntent().getExtras() != null) {
            orderSource = getIntent().getStringExtra("orderSource");
            orderId = getIntent().getStringExtra("orderId");
        }
        super.initViews(savedInstanceState);
    }

    /**
     * A null result shows a toast and ends the chain without calling onStart2; otherwise the order
     * is stored, the shop header is filled, and the tag query starts the remaining loads.
     */
    @Override
    public void onOrderDetail(boolean success, String message, OrderDetailPoJo data) {
        if (!success) {
            onStart2();
            onError2(message);
            return;
        }
        if (data == null) {
            showToastMessage("订单详情查询失败");
            return;
        }
        orderDetail = data;
        ImageLoader.loadDefault(getActivity(), data.getShopLogo(), ivHeader);
        tvName.setText(data.getShopName());
        //查询评分标题
        presenter.queryScoreTitles(data.getFormatId(), 2, null);
    }

    @Override
    protected EvaluateShopPresenter createPresenter() {
        return new EvaluateShopPresenter();
    }

    /**
     * Pull-to-refresh is turned off for this screen.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_shop;
    }

    /**
     * The picker can only be opened from the placeholder, so the last entry removed here is the
     * placeholder. Each pick is added with its Android Q copy path when that is non-empty and its
     * plain path otherwise. The add button returns only below nine entries, so three pictures plus
     * six picks gives nine and no placeholder.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    picAdapter.getData().remove(picAdapter.getData().size() - 1);
                    for (LocalMedia localMedia : selectList) {
                        if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
                            picAdapter.getData().add(new FileBean2(localMedia.getAndroidQToPath(), false, true));
                        } else {
                            picAdapter.getData().add(new FileBean2(localMedia.getPath(), false, true));
                        }
                    }
                    if (picAdapter.getData().size() < MAX_PIC_COUNT) {
                        picAdapter.getData().add(new FileBean2("", true, false));
                    }
                    picAdapter.notifyDataSetChanged();
                } else {
                    showToastMessage("您没有选择图片");
                }

            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound after super.onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.fl_publish, R.id.ll_anonymous})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Publishing needs a loaded order, every criterion score above 0 and every product
            // extra score above 0. totalValid is reused across both loops, because a failure in
            // the first loop returns early. The upload starts at index 0 with the full picture
            // list, placeholder included, and its result arrives in onUploadFinished.
            case R.id.fl_publish:
                if (orderDetail == null) {
                    showToastMessage("订单详情错误,请刷新重试");
                    return;
                }
                boolean totalValid = true;
                for (com.chad.library.adapter.base.entity.MultiItemEntity item : itemAdapter.getData()) {
                    ScoreTitlePoJo scoreTitlePoJo = (ScoreTitlePoJo) item;
                    if (scoreTitlePoJo.getTitleScore() <= 0) {
                        totalValid = false;
                        break;
                    }
                }
                if (!totalValid) {
                    showToastMessage("主人，给我打个分叭");
                    return;
                }

                for (com.chad.library.adapter.base.entity.MultiItemEntity item : adapter.getData()) {
                    CashBackPoJo.SinglePoJo singlePoJo = (CashBackPoJo.SinglePoJo) item;
                    if (singlePoJo.getExtraScore() <= 0) {
                        totalValid = false;
                        break;
                    }
                }
                if (!totalValid) {
                    showToastMessage("主人，给单品打个分叭");
                    return;
                }
                onFinish();
                presenter.uploadFrom(0, picAdapter.getData(), new ArrayList<>());
                break;
            // The icon's selected state mirrors isAnonymous.
            case R.id.ll_anonymous:
                if (isAnonymous) {
                    isAnonymous = false;
                    ivAnonymous.setSelected(false);
                } else {
                    isAnonymous = true;
                    ivAnonymous.setSelected(true);
                }
                break;
        }
    }
}
