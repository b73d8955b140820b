/*
 * Shows a paged list of either reply messages or praise messages, chosen by the "type" argument
 * that onAttach reads. requestData sends the presenter a cursor made of the last loaded item's id
 * and type, which setData records, and any action other than "up" clears that cursor first. In
 * reply mode, tapping a reply's text opens one reusable input dialog, and its send button passes
 * the reply to the presenter. onReplyResult then clears and hides the dialog on success.
 * Main-thread bus events either reload the list (index 1) or remove the row tied to a punch record
 * (index 18 with count 19).
 */
package com.zallato.town.module.mine.info.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.R;
import com.zallato.town.module.home.punch.detail.PunchDetailActivity;
import com.zallato.town.pub.adapter.CommentInfoAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshFragment;
import com.zallato.town.pub.dialog.ReplyInputDialog;
import com.zallato.town.pub.http.impl.message.pojo.PraiseMessagePoJo;
import com.zallato.town.pub.http.impl.message.pojo.ReplyMessagePoJo;
import com.zallato.town.pub.http.impl.punch.pojo.CommetAndReplyPoJo;
import com.zallato.town.pub.http.impl.punch.pojo.MarkDetailPoJo;
import com.zallato.town.pub.util.InputHelper;
import com.zallato.town.pub.util.KeyboardHeightWatcher;
import com.cynetix.baselib.util.Utils;

import app.holder.ValueHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.zallato.town.pub.dialog.CommentSendListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class CommentInfoFragment extends BaseLoadRefreshFragment<CommentInfoPresenter> implements CommentInfoView {

    /**
     * Read from the arguments in onAttach; any value other than 0 is handled as the praise list.
     */
    private int mType; //消息类型 0-回复 1-点赞
    /**
     * Created lazily on the first reply and reused afterwards; it is hidden rather than dismissed,
     * so later taps show the same instance.
     */
    private ReplyInputDialog replyDialog;
    /**
     * Set together with replyPosition on each reply tap; the position is passed through addComment
     * and comes back in onReplyResult.
     */
    private ReplyMessagePoJo replyTarget;
    private int replyPosition;
    /**
     * Cursor for the next page, taken from the last item of each loaded page and reset to "" for
     * any action other than "up".
     */
    private String lastCommentId;
    private String lastType;

    /**
     * Does nothing when the dialog was never built or is not on screen; otherwise it hides the
     * dialog and closes the keyboard attached to its edit field.
     */
    private void hideReplyDialog() {
        if (replyDialog != null && replyDialog.isShowing()) {
            replyDialog.hide();
            InputHelper.hideKeyboard(replyDialog.getCommentEdit());
        }
    }

    /**
     * Whenever the keyboard is reported hidden, the reply dialog is hidden too, so closing the
     * keyboard also closes the reply box.
     */
    private void registerKeyboardListener() {
        KeyboardHeightWatcher.attachListener(getHostActivity(), new KeyboardHeightWatcher.KeyboardHeightCallback() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                new StringBuilder().append("键盘隐藏 高度").append(keyboardHeight);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                new StringBuilder().append("键盘显示 高度").append(keyboardHeight);
                hideReplyDialog();
            }
        });
    }

    /**
     * The type is stored under "type" and read back in onAttach, so newInstance(1) gives a praise
     * list and newInstance(0) a reply list.
     */
    public static CommentInfoFragment newInstance(int type) {
        CommentInfoFragment fragment = new CommentInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns at once without a target. The first call builds the dialog with a height of 1dp in
     * pixels and a minimum edit height of 0. Later calls only refresh the hint and show it again.
     */
    private void showReplyDialog() {
        if (replyTarget == null) return;
        if (replyDialog == null) {
            int height;
            int editMinHeight;
            height = Utils.dp2px(getHostActivity(), 1.0F);
            editMinHeight = 0;
            replyDialog = new ReplyInputDialog(getHostActivity(), height, editMinHeight);
            replyDialog.setSendListener(new CommentSendListener() {
                @Override
                public void onSend(EditText edit) {
                    showToast2(edit.getText().toString());
                    String content = edit.getText().toString().trim();
                    // Whitespace-only input is trimmed to empty and rejected here, so the dialog
                    // stays open and nothing is sent.
                    if (TextUtils.isEmpty(content)) {
                        showToast2("主人,请输入回复内容哟");
                        return;
                    }
                    // The request carries the target's mark id, comment id, member id, nickname
                    // and first comment id, plus the adapter and row position, which come back
                    // unchanged in onReplyResult.
                    onFinish();
                    //发表回复
                    presenter.addComment(replyTarget.getMarkId(), content, replyTarget.getCommentId(), replyTarget.getMemberId(), replyTarget.getNickName(), replyTarget.getFirstCommentId(), adapter, replyPosition);
                }
            });
            replyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }
        // Updated on every show, so the reused dialog always names the person currently being
        // replied to.
        replyDialog.setReplyHint(replyTarget.getNickName());
        replyDialog.show();

        // Focus and keyboard are requested 200 ms after show() instead of right away; the Handler
        // is bound to the main looper because this runs from a click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task can run after the fragment has left its activity, so it stops
                // here in that case.
                if (!isActivityAttached()) return;
                replyDialog.getCommentEdit().requestFocus();
                InputHelper.showKeyboard(replyDialog.getCommentEdit());
            }
        }, 200);
    }

    /**
     * Records the cursor before handing the page to the base class. Replies supply getCommentId
     * and praises supply getEsid. For example, a page ending in a reply with comment id "c9" makes
     * the next "up" request send "c9". A null or empty page leaves the previous cursor in place.
     */
    @Override
    protected void setData(boolean isRefresh, List<? extends MultiItemEntity> data) {
        if (data != null && data.size() > 0) {
            MultiItemEntity lastData = data.get(data.size() - 1);
            if (lastData instanceof ReplyMessagePoJo) {
                lastCommentId = ((ReplyMessagePoJo) lastData).getCommentId();
                lastType = ((ReplyMessagePoJo) lastData).getType();
            } else if (lastData instanceof PraiseMessagePoJo) {
                lastCommentId = ((PraiseMessagePoJo) lastData).getEsid();
                lastType = ((PraiseMessagePoJo) lastData).getType();
            }
        }
        super.setData(isRefresh, data);
    }

    /**
     * An "up" load keeps the cursor from the last page. Every other action, such as "default" from
     * a bus event, starts from an empty cursor.
     */
    @Override
    protected void requestData(String action, int page) {
        //下拉刷新再将相关值清空
        if (!"up".equals(action)) {
            lastCommentId = "";
            lastType = "";
        }
        if (mType == 0) {
            presenter.queryReplyMessages(action, page, getPageSize(), lastCommentId,lastType);
        } else {
            presenter.queryPraiseMessages(action, page, getPageSize(), lastCommentId,lastType);
        }
    }

    @Override
    protected CommentInfoPresenter createPresenter() {
        return new CommentInfoPresenter();
    }

    /**
     * Also read by the bus handler: because this is true, an index-1 event reloads only after
     * dataLoaded is set.
     */
    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }


    /**
     * onStart2 runs before either branch. On failure the dialog stays open with the typed text
     * kept. On success the text is cleared before hiding, so the next reply starts empty.
     */
    @Override
    public void onReplyResult(boolean success, String message, CommetAndReplyPoJo data, BaseQuickAdapter adapter, int position) {
        onStart2();
        if (!success) {
            onError2(message);
        } else {
            if (null != replyDialog) {
                replyDialog.getCommentEdit().setText("");
            }
            hideReplyDialog();
            showToast2("回复成功");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_refresh_list2;
    }

    /**
     * The keyboard listener is attached here, once per view creation, on the host activity.
     */
    @Override
    public void initView() {
        registerKeyboardListener();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NotNull BaseQuickAdapter adapter, @NotNull View v, int position) {
                switch (v.getId()) {
                    case R.id.tv_reply_content:
                        //回复
                        if (mType == 0) {
                            // In reply mode every row is a ReplyMessagePoJo, which makes this cast
                            // valid.
                            replyTarget = (ReplyMessagePoJo) CommentInfoFragment.this.adapter.getData().get(position);
                            replyPosition = position;
                            showReplyDialog();
                        }
                        break;
                    case R.id.ll_punch:
                        //打卡
                        if (mType == 0) {
                            // Reply rows open the punch by their mark id, and praise rows by
                            // getId; the row position is passed along in both cases.
                            PunchDetailActivity.startFromFragment(CommentInfoFragment.this, ((ReplyMessagePoJo) CommentInfoFragment.this.adapter.getData().get(position)).getMarkId(), position);
                        } else {
                            PunchDetailActivity.startFromFragment(CommentInfoFragment.this, ((PraiseMessagePoJo) CommentInfoFragment.this.adapter.getData().get(position)).getId(), position);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Without arguments mType keeps its default 0, which means the reply list.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("type");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder valueHolder) {
        if (!isActivityAttached()) {
            return;
        }
        // With shouldLoadOnCreate returning true, this reload runs only once dataLoaded is set,
        // and it restarts at getStartPage with a cleared cursor.
        if (valueHolder.getIndex() == 1) {
            if (dataLoaded || !shouldLoadOnCreate()) {
                //如果数据已经加载了，直接刷新数据即可
                onFinish();
                requestData("default", getStartPage());
            }
        } else if (18 == valueHolder.getIndex()) {
            MarkDetailPoJo markDetailPoJo = (MarkDetailPoJo) valueHolder.getData();
            if (markDetailPoJo == null) {
                return;
            }

            if (19 == valueHolder.getCount()) {
                //找到此打卡对应的评论/点赞之后，直接将此评论/点赞删除
                for (int i = 0; i < adapter.getData().size(); i++) {
                    MultiItemEntity item = (MultiItemEntity) adapter.getData().get(i);
                    if (item instanceof ReplyMessagePoJo) {
                        if (TextUtils.equals(((ReplyMessagePoJo) item).getMarkId(), markDetailPoJo.getId())) {
                            adapter.remove(i);
                            return;
                        }
                    } else if (item instanceof PraiseMessagePoJo) {
                        if (TextUtils.equals(((PraiseMessagePoJo) item).getId(), markDetailPoJo.getId())) {
                            adapter.remove(i);
                            return;
                        }
                    }
                }
            } else {
                valueHolder.getCount();
            }
        }
    }

    /**
     * The adapter starts with no data; rows arrive through setData.
     */
    @Override
    protected BaseQuickAdapter<MultiItemEntity, ?> createAdapter() {
        return new CommentInfoAdapter(null, getHostActivity());
    }
}
