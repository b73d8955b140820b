/*
 * Shows the member's chat conversations, loaded page by page through LetterPresenter. EventBus is
 * registered in initView and unregistered in onDestroyView. While registered, a push notification
 * with template "57" (a chat as JSON) or a ValueHolder with index 24 (a ChatPoJo) goes to
 * insertOrUpdateChat. Tapping a row marks an unread chat as read locally and opens the chat screen
 * for the other member.
 */
package com.zallato.town.module.mine.info.letter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.zallato.town.R;
import com.zallato.town.module.mine.chat.ChatActivity;
import com.zallato.town.pub.adapter.LetterAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshFragment;
import com.zallato.town.pub.http.impl.chat.pojo.ChatPoJo;
import com.zallato.town.pub.jpush.NotificationBean;

import app.holder.ValueHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LetterFragment extends BaseLoadRefreshFragment<LetterPresenter> implements LetterView {

    private int mType;

    /**
     * With an empty list the chat is simply added. Otherwise the first row with the same chat id
     * and an id no greater than the new one is replaced, and the list is re-sorted. For example, a
     * row with id 5 is replaced by a newer message with id 7, but kept if the incoming id is 4.
     */
    private void insertOrUpdateChat(ChatPoJo newChat) {
        if(adapter.getData().size()==0){
            adapter.addData(newChat);
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            ChatPoJo chatPoJo = (ChatPoJo) adapter.getData().get(i);
            if (TextUtils.equals(chatPoJo.getChatId(), newChat.getChatId()) && newChat.getId() >= chatPoJo.getId()) {
                adapter.getData().set(i, newChat);
                sortAndRefresh();
                return;
            }
        }
    }

    public static LetterFragment newInstance(int type) {
        LetterFragment fragment = new LetterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sorts the adapter's backing list in place by id, largest first. Collections.sort is stable,
     * so equal ids keep their order. The whole list is then redrawn.
     */
    private void sortAndRefresh() {
        if (adapter.getData().size() <= 0) return;
        Collections.sort(adapter.getData(), new Comparator<MultiItemEntity>() {
            @Override
            public int compare(MultiItemEntity o1, MultiItemEntity o2) {
                if (((ChatPoJo) o1).getId() > ((ChatPoJo) o2).getId()) {
                    return -1;
                } else if (((ChatPoJo) o1).getId() < ((ChatPoJo) o2).getId()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Paging here uses only page number and size, with no cursor.
     */
    @Override
    protected void requestData(String action, int page) {
        presenter.queryMessages(action, page, getPageSize());
    }

    @Override
    protected LetterPresenter createPresenter() {
        return new LetterPresenter();
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_refresh_list1;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View v, int position) {
                ChatPoJo chatPoJo = (ChatPoJo) LetterFragment.this.adapter.getData().get(position);
                // "0" marks an unread conversation. The status is changed only locally, and the
                // list is redrawn.
                if (TextUtils.equals("0", chatPoJo.getChatStatus())) {
                    //把聊天记录标记为已读
                    chatPoJo.setChatStatus("1");
                    LetterFragment.this.adapter.notifyDataSetChanged();
                }
                //跳转聊天页面
                ChatActivity.start(getHostActivity(), chatPoJo.getOppositeMemberId());
            }
        });
        // Registered once the view exists; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("type");
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters only if registered, matching the registration made in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotificationBean message) {
        if (!isActivityAttached()) {
            return;
        }
        // Only template "57" is handled; other notifications are ignored.
        switch (message.getTemplateId()) {
            case "57":
                // The notification content is parsed from JSON into a ChatPoJo.
                ChatPoJo chatPoJo = new Gson().fromJson(message.getContent(), ChatPoJo.class);
                insertOrUpdateChat(chatPoJo);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder valueHolder) {
        if (!isActivityAttached()) {
            return;
        }
        // Index 24 carries a ChatPoJo as its data.
        if (valueHolder.getIndex() == 24) {
            insertOrUpdateChat((ChatPoJo) valueHolder.getData());
        }
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, ?> createAdapter() {
        return new LetterAdapter(null, getHostActivity());
    }
}
