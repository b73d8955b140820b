/*
 * Shows a one-to-one message thread and sends text, list-item and image messages to the member
 * whose id arrives in the "memberId" extra. The activity asks ChatPresenter for pages of messages
 * and gets them back through the ChatView callbacks. TYPE_BACK results are appended after the last
 * shown id, and TYPE_FORWARD results are inserted in front of the first. A successful send clears
 * the input and fetches messages after the last one shown, and so does a push notification with
 * template "57". An image message takes three steps: gallery pick, upload, then a send of the
 * uploaded file's JSON.
 */
package com.zallato.town.module.mine.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider;
import com.zallato.town.R;
import com.zallato.town.pub.adapter.ChatAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.bean.FileBean2;
import com.zallato.town.pub.chat.ChatUiHelper;
import com.zallato.town.pub.http.impl.chat.QueryDialogueMsgRequest;
import com.zallato.town.pub.http.impl.chat.pojo.ChatPoJo;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.imagebrowse.ImageBean;
import com.zallato.town.pub.imagebrowse.ImageBrowseActivity;
import com.zallato.town.pub.jpush.NotificationBean;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.widget.GlideEngine;
import com.zallato.town.pub.widget.yunq.StateButton;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.holder.ValueHolder;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * adapter, recyclerView and presenter are not declared here, so they come from
 * BaseLoadRefreshActivity. The list holds ChatPoJo items, and the casts below rely on that.
 */
public class ChatActivity extends BaseLoadRefreshActivity<ChatPresenter> implements ChatView {

    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;

    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;

    @BindView(R.id.common_tv_toolbar_left)
    TextView commonTvToolbarLeft;

    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout commonLlToolbarLeft;

    @BindView(R.id.common_tv_tool_bar_title)
    TextView commonTvToolBarTitle;

    @BindView(R.id.common_tv_toolbar_right)
    TextView commonTvToolbarRight;

    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;

    @BindView(R.id.common_ll_toolbar_right)
    LinearLayout commonLlToolbarRight;

    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout commonRlToolBar;

    @BindView(R.id.common_toolbar)
    LinearLayout commonToolbar;
    @BindView(R.id.common_recycler_view)
    RecyclerView commonRecyclerView;

    @BindView(R.id.ivEmo)
    ImageView ivEmo;

    @BindView(R.id.ivAdd)
    ImageView ivAdd;

    @BindView(R.id.btn_send)
    StateButton btnSend;

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rv_emotion)
    RecyclerView rvEmotion;
    @BindView(R.id.ll_emotion)
    LinearLayout llEmotion;

    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.rlPhoto)
    RelativeLayout rlPhoto;


    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    @BindView(R.id.footer)
    ClassicsFooter footer;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * 对方id
     */
    private String memberId;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    /**
     * Registers its listeners on adapter and recyclerView, so it must run after initData has set
     * the adapter on the list. It is called once from there.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        ChatUiHelper uiHelper = ChatUiHelper.newInstance(this);
        // The helper is given the input row, panels and buttons. A tap in the list passed to
        // setEmotionListener sends that item as a type "3" message.
        uiHelper.setContentLayout(llContent)
                .setSendButton(btnSend)
                .setEditText(etContent)
                .setPanelLayout(bottomLayout)
                .setEmojiLayout(llEmotion)
                .setMoreLayout(llAdd)
                .setMoreButton(ivAdd)
                .setEmojiButton(ivEmo)
                .setEmotionListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                        // The item data is cast to String, so that adapter must hold strings.
                        String context = (String)baseQuickAdapter.getData().get(i);
                        sendMessage(context, "3");
                    }
                });
        // Fires when the list's bottom edge moves up, that is, when the list gets shorter from
        // below. It then scrolls to the last adapter position.
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom < oldBottom) {
                    // The post defers the scroll until this layout pass is done. The count check
                    // avoids scrolling to position -1 on an empty list.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter.getItemCount() > 0) {
                                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                            }
                        }
                    });
                }
            }
        });
        // A touch on the list closes the panel and soft input, clears the input focus and resets
        // the emoji icon. Returning false lets the touch still reach the list for scrolling.
        recyclerView.setOnTouchListener((view, motionEvent) -> {
            uiHelper.hidePanel(false);
            uiHelper.hideSoftInput();
            if (etContent != null) {
                etContent.clearFocus();
                ivEmo.setImageResource(R.drawable.ic_emoji);
            }
            return false;
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                // 点击图片查看大图
                int vId = view.getId();
                // Only a tap on the picture inside a type "2" row opens the browser. Every type
                // "2" row in list order becomes one ImageBean.
                if (vId == R.id.bivPic) {
                    ChatPoJo obj = (ChatPoJo)adapter.getData().get(i);
                    if ("2".equals(obj.getChatType())) {
                        ArrayList<ImageBean> datas = new ArrayList<>();
                        // position counts the type "2" rows seen so far, and selectPosition keeps
                        // the count at the tapped row. Example: rows of types 1, 2, 1, 2 with the
                        // fourth tapped give position 1 there, so the browser opens at index 1.
                        int position = -1, selectPosition = 0;
                        for(int index=0;index<adapter.getData().size();index++) {
                            ChatPoJo rec = (ChatPoJo)adapter.getData().get(index);
                            if ("2".equals(rec.getChatType())) {
                                position ++;
                                // The content of a type "2" row is the FilePoJo JSON written by
                                // onUploadFinished.
                                FilePoJo fVo = BusinessUtil.fromJson(rec.getChatContext(), FilePoJo.class);
                                if (fVo != null) {
                                    datas.add(new ImageBean(fVo.getImageUrl()));
                                }
                                // Rows are matched by id with equals, so every type "2" row needs
                                // a non-null id.
                                if (rec.getId().equals(obj.getId())) {
                                    selectPosition = position;
                                }
                            }
                        }
                        if (datas.size() > 0) {
                            ImageBrowseActivity.start(getActivity(), selectPosition, datas);
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks for messages after the last item's id. The id is null on an empty list, which gives the
     * same request as the first load in initData.
     */
    private void loadLatestMessages() {
        Long lastId = (adapter.getData().size() > 0) ? ((ChatPoJo) adapter.getData().get(adapter.getData().size() - 1)).getId() : null;
        loadMessages(lastId, QueryDialogueMsgRequest.TYPE_BACK, getPageSize());
    }

    /**
     * queryType TYPE_BACK fetches messages after lastId and appends them; TYPE_FORWARD fetches
     * messages before it and prepends them. The current user must be logged in, since getUser() is
     * dereferenced.
     */
    private void loadMessages(Long lastId, int queryType, int pageSize) {
        UserPoJo userVo = GlobalData.getInstance().getUser();
        presenter.queryMessages(lastId, userVo.getId(), memberId, queryType, pageSize);
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        // Starts with no data; items only arrive through onMessagesLoaded.
        return new ChatAdapter(null, getActivity());
    }

    @Override
    protected boolean isRefreshEnabled() {
        // Pull-to-refresh from the base class stays off. Older history comes through the refresh
        // layout's load-more instead.
        return false;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    @Override
    protected void initData(@Nullable Bundle saved) {
        // The footer child is mirrored on its own, and the whole refresh layout is mirrored below
        // (getLayout().setScaleY). Change these together with recyclerView.setScaleY.
        setToolbarTitle("私信");
        ((ClassicsFooter) findViewById(R.id.footer)).findViewById(ClassicsAbstract.ID_TEXT_TITLE).setScaleY(-1.0f);

        // 列表与刷新布局上下翻转
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The layout manager and adapter are set before initListeners runs, because it attaches
        // listeners to both.
        recyclerView.setAdapter(adapter);
        recyclerView.setScaleY(-1f);
        refreshLayout.I(false);
        refreshLayout.e0(true);
        refreshLayout.s0(false);
        refreshLayout.h0(true);
        refreshLayout.getLayout().setScaleY(-1f);

        // Load-more is allowed whenever the content passes the refresh-edge test. That is the
        // opposite edge, which matches the mirrored layout above.
        refreshLayout.setScrollBoundaryDecider(new SimpleBoundaryDecider() {
            @Override
            public boolean canLoadMore(View content) {
                return super.canRefresh(content);
            }
        });

        // Asks for messages before the first item's id with TYPE_FORWARD. onMessagesLoaded inserts
        // them at index 0 and calls finishLoadMore on both success and failure.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Long lastId = (adapter.getData().size() > 0) ? ((ChatPoJo) adapter.getData().get(0)).getId() : null;
                loadMessages(lastId, QueryDialogueMsgRequest.TYPE_FORWARD, getPageSize());
            }
        });
        initListeners();
        // The adapter's own load-more module starts disabled, so paging only runs through the
        // refresh layout's listener above.
        if (adapter != null && adapter.getLoadMoreModule() != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        // First load, with a null lastId. onMessagesLoaded accepts this reply only while the list
        // is still empty.
        loadMessages(null, QueryDialogueMsgRequest.TYPE_BACK, getPageSize());
    }

    @Override
    protected void requestData(String param, int requestType) {
    }

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // memberId stays null when the intent carries no extras, and it is then passed as-is to
        // queries and sends.
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            memberId = intent.getStringExtra("memberId");
        }
        super.initViews(savedInstanceState);
    }

    /**
     * Failures show the message. A failed TYPE_FORWARD also stops the load-more spinner, so the
     * next pull can start.
     */
    @Override
    public void onMessagesLoaded(boolean ok, String message, final Long lastId, final int queryType, final int pageSize, List<ChatPoJo> datas) {
        onStart2();
        if (!ok) {
            showToastMessage(message);
            if (QueryDialogueMsgRequest.TYPE_FORWARD == queryType) {
                refreshLayout.finishLoadMore();
            }
            return;
        }
        // The presenter echoes back lastId, queryType and pageSize from the request. Staleness
        // can therefore be checked against the list as it is now.
        if (QueryDialogueMsgRequest.TYPE_FORWARD == queryType) {
            // 下拉加载更多
            if (datas != null && datas.size() > 0) {
                adapter.getData().addAll(0, datas);
                adapter.notifyItemRangeInserted(0, datas.size());
            }
            refreshLayout.finishLoadMore();
        } else {
            // 刷新
            if (datas != null && datas.size() > 0) {
                // Both branches end the adapter's load-more. An empty TYPE_BACK page then returns
                // without touching the list.
                if (adapter.getLoadMoreModule() != null) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                }
            } else {
                if (adapter.getLoadMoreModule() != null) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                }
                return;
            }
            // dLastId is the id now at the end of the list. A TYPE_BACK page is appended only when
            // it equals the request's lastId, or when both are null on a first load into an empty
            // list.
            Long dLastId = null;
            if (adapter.getData().size() > 0) {
                dLastId = ((ChatPoJo) adapter.getData().get(adapter.getData().size() - 1)).getId();
            }
            // Example: a request made with lastId 40 returns after another reply has already
            // extended the list to id 45. Since 45 is not 40, the page is dropped, so the same
            // messages are not appended twice.
            if (dLastId == null && lastId == null) {
            } else if (dLastId == null) {
                return;
            } else if (dLastId.equals(lastId)) {
            } else {
                // 对比响应报文与当前界面首条之间不一致，忽略此次耗时操作
                return;
            }
            // Appends the page, then jumps straight to the new last position.
            adapter.addData(datas);
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            // A full page (size at least getPageSize) installs a load-more listener that asks for
            // messages after the new last id. A shorter page means nothing newer remains, so
            // load-more is ended.
            if (datas.size() >= getPageSize()) {
                if (isLoadMoreEnabled() && adapter.getLoadMoreModule() != null) {
                    adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            Long lastId = (adapter.getData().size() > 0) ? ((ChatPoJo) adapter.getData().get(adapter.getData().size() - 1)).getId() : null;
                            loadMessages(lastId, QueryDialogueMsgRequest.TYPE_BACK, getPageSize());
                        }
                    });
                }
            } else {
                if (adapter.getLoadMoreModule() != null) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                }
            }
        }
    }

    /**
     * On success the sent message is not added from msg. It appears when loadLatestMessages
     * fetches it from the server.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onSendResult(boolean ok, String message, ChatPoJo msg) {
        if (!ok) {
            onStart2();
            showToastMessage(message);
            return;
        }
        etContent.setText("");
        loadLatestMessages();
    }

    /**
     * messageType is "1" for typed text, "2" for an uploaded file's JSON and "3" for a list item.
     * The current user must be logged in, since getUser() is dereferenced.
     */
    private void sendMessage(String text, final String messageType) {
        UserPoJo userVo = GlobalData.getInstance().getUser();
        presenter.sendMessage(userVo.getId(), memberId, text, messageType);
    }

    /**
     * On success only the first remote file is used. Gson serializes it as the content of a type
     * "2" message, which the image tap later parses back into FilePoJo.
     */
    @Override
    public void onUploadFinished(boolean ok, String message, List<FilePoJo> remoteFiles) {
        if (!ok) {
            showToastMessage(message);
            onStart2();
        } else {
            FilePoJo fVo = remoteFiles.get(0);
            sendMessage(new Gson().toJson(fVo), "2");
        }

    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.btn_send, R.id.rlPhoto})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_send) {
            // The text is trimmed and blank input is ignored. The field is only cleared in
            // onSendResult after a successful send.
            String text = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            sendMessage(text, "1");
        } else if (id == R.id.rlPhoto) {
            // Asks for storage permission. If granted, it opens the gallery for a single image
            // with request code 188, which onActivityResult checks.
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                PictureSelector.create(getActivity())
                                        .openGallery(PictureMimeType.ofImage())
                                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                                        .maxSelectNum(1)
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
                    });
        }
    }

    /**
     * Rapid repeat calls are ignored. A context that is not an Activity needs
     * FLAG_ACTIVITY_NEW_TASK for startActivity to work.
     */
    public static void start(Context context, String bossId) {
        if (BusinessUtil.isRapidClick()) {
            return;
        }
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("memberId", bossId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // Before closing, the last item gets chatStatus "1" and is posted on EventBus inside a
        // ValueHolder keyed 24. Nothing is posted when the list is empty.
        if (adapter.getData().size() > 0) {
            ChatPoJo obj = (ChatPoJo) adapter.getData().get(adapter.getData().size() - 1);
            obj.setChatStatus("1");
            EventBus.getDefault().post(new ValueHolder<>(24, obj));
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 188 is the request code used when opening the gallery in onViewClicked.
        if (resultCode == Activity.RESULT_OK && 188 == requestCode) {
            List<FileBean2> files = new ArrayList<>();
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && result.size() > 0) {
                // Prefers getAndroidQToPath when it is set and falls back to getPath. Only the
                // first selected item is uploaded, as TYPE_PIC.
                if (!TextUtils.isEmpty(result.get(0).getAndroidQToPath())) {
                    FileBean2 bean2 = new FileBean2(result.get(0).getAndroidQToPath(), null);
                    bean2.setType(FileBean2.TYPE_PIC);
                    files.add(bean2);
                } else {
                    FileBean2 bean2 = new FileBean2(result.get(0).getPath(), null);
                    bean2.setType(FileBean2.TYPE_PIC);
                    files.add(bean2);
                }
                // The list built above holds exactly one FileBean2.
                presenter.uploadFrom(0, files, new ArrayList<>());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate and fills the @BindView fields and the two click
        // handlers.
        ButterKnife.bind(this);
    }

    /**
     * 收到推送通知时刷新消息列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotificationBean postBean) {
        // Events that arrive after the activity is no longer alive are dropped.
        if (!isAlive()) {
            return;
        }
        String templateId = postBean.getTemplateId();
        // A switch on a String throws NullPointerException when templateId is null. Only template
        // "57" reloads, and any other value is ignored.
        switch (templateId) {
            case "57":
                loadLatestMessages();
                // 刷新列表
                break;
        }
    }
}
