/*
 * Binds top-level comments (type 0) and replies (type 1) into rows. Each comment row builds its
 * own nested PunchCommentAdapter in reply mode, fills it from that comment's child list, and
 * passes this adapter's member id and child-click listener down to it. Both row types show an
 * author tag when the row's member id matches the stored one. Both also tint the name for V-VIP
 * members and mark praise views selected when the support status is "1".
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.common.MemberLevelEnums;
import com.zallato.town.pub.http.impl.punch.pojo.CommetAndReplyPoJo;
import com.zallato.town.pub.util.DateUtil;
import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.baselib.util.Utils;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PunchCommentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    private Context context;
    /**
     * Compared with each row's member id to toggle the author tag. It is also passed to every
     * nested reply adapter.
     */
    private String memberId;
    /**
     * Handed to each nested reply adapter during bind. It has to be set before rows are bound for
     * reply rows to receive it.
     */
    private OnItemChildClickListener childClickListener;
    /**
     * Only nested adapters use this list, as the source their data is refilled from.
     */
    private List<CommetAndReplyPoJo> replyList;
    private boolean replyMode;

    public PunchCommentAdapter(@Nullable List<MultiItemEntity> data, Context context, String memberId) {
        super(data);
        addItemType(0, R.layout.item_punch_comment);
        addItemType(1, R.layout.item_punch_comment_reply);
        this.context = context;
        this.memberId = memberId;
        // Header, praise and comment-button clicks go through the library's child-click mechanism.
        // Nested adapters register the same ids, so reply rows forward them as well.
        addChildClickViewIds(R.id.iv_header, R.id.ll_praise, R.id.tv_comment);
    }

    public List<CommetAndReplyPoJo> getReplyList() {
        return replyList;
    }

    public boolean isReplyMode() {
        return replyMode;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
        // Rebinds every row, because the author tag depends on memberId. Nested adapters are
        // rebuilt during that rebind and so pick up the new id.
        notifyDataSetChanged();
    }

    public void setReplyMode(boolean replyMode) {
        this.replyMode = replyMode;
    }

    public void setChildClickListener(OnItemChildClickListener clickListener) {
        this.childClickListener = clickListener;
    }

    public void setReplyList(List<CommetAndReplyPoJo> replyList) {
        this.replyList = replyList;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        int itemType = item.getItemType();
        if (itemType == 0) {
            CommetAndReplyPoJo pojo = (CommetAndReplyPoJo) item;
            // The badge is hidden first, so a recycled row whose level matches none of the three
            // cases does not keep an old icon.
            helper.setGone(R.id.iv_identity, true);
            // Each level comparison uses the enum code's int value. A member version of exactly
            // "V2" picks the alternate icon for that level.
            if (pojo.getMemberLevel() == MemberLevelEnums.MEMBER_66.getCode().intValue()) {
                helper.setGone(R.id.iv_identity, false);
                if ("V2".equals(pojo.getMemberVersion())) {
                    helper.setImageResource(R.id.iv_identity, R.drawable.ic_ss_vip_icon_baiyin);
                } else {
                    helper.setImageResource(R.id.iv_identity, R.drawable.ic_ss_vip_icon_0);
                }
            } else if (pojo.getMemberLevel() == MemberLevelEnums.VIP1.getCode().intValue()) {
                helper.setGone(R.id.iv_identity, false);

                if ("V2".equals(pojo.getMemberVersion())) {
                    helper.setImageResource(R.id.iv_identity, R.drawable.ic_ss_vip_icon_huangjin);
                } else {
                    helper.setImageResource(R.id.iv_identity, R.drawable.ic_ss_vip_icon_1);
                }
            } else if (pojo.getMemberLevel() == MemberLevelEnums.VIP2.getCode().intValue()) {
                helper.setGone(R.id.iv_identity, false);
                if ("V2".equals(pojo.getMemberVersion())) {
                    helper.setImageResource(R.id.iv_identity, R.drawable.ic_ss_vip_icon_vip);
                } else {
                    helper.setImageResource(R.id.iv_identity, R.drawable.ic_ss_vip_icon_2);
                }
            }

            // TextUtils.equals also returns true when both ids are null, so in that case the
            // author tag is shown.
            if (TextUtils.equals(memberId, pojo.getMemberId())) {
                helper.setGone(R.id.tv_author, false);
            } else {
                helper.setGone(R.id.tv_author, true);
            }

            ImageLoader.loadDefault(context, pojo.getHeadImg(),
                    (ImageView) helper.getView(R.id.iv_header));
            helper.setText(R.id.tv_name, pojo.getNickName());
            // Support status "1" marks the count and icon as praised. Any other value, including
            // null, leaves them unselected.
            helper.getView(R.id.tv_praise_num).setEnabled("1".equals(pojo.getSupportStatus()));
            helper.setText(R.id.tv_praise_num, String.valueOf(pojo.getPraiseCnt()));
            helper.getView(R.id.tv_praise_num).setSelected("1".equals(pojo.getSupportStatus()));
            helper.getView(R.id.iv_praise).setSelected("1".equals(pojo.getSupportStatus()));
            helper.setText(R.id.tv_content, pojo.getCommentContent())
                    .setText(R.id.tv_time, DateUtil.formatRelativeDay(pojo.getCommentTime(), true));
            RecyclerView recyclerView = helper.getView(R.id.recycler_view_reply);
            // A new nested adapter is built on every bind, so no reply state carries over between
            // recycled rows.
            PunchCommentAdapter adapter = new PunchCommentAdapter(null, context, memberId);

            adapter.setReplyMode(true);
            adapter.setReplyList(pojo.getChildCommentList());
            // A null child list becomes an empty list, so the addAll below always gets a list.
            if (adapter.getReplyList() == null) {
                adapter.setReplyList(new ArrayList<CommetAndReplyPoJo>());
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            // The nested data is cleared and refilled from the reply list, then refreshed, so it
            // shows exactly this comment's children.
            adapter.getData().clear();
            adapter.getData().addAll(adapter.getReplyList());
            adapter.notifyDataSetChanged();
            adapter.setOnItemChildClickListener(childClickListener);
            // The V-VIP icon and the name tint use the same check, so they always appear or
            // disappear together.
            helper.setGone(R.id.iv_v_vip, !Utils.isVVipMember(pojo.getMemberId()));
            if (Utils.isVVipMember(pojo.getMemberId())) {
                helper.setTextColorRes(R.id.tv_name, R.color.color_v_vip);
            } else {
                helper.setTextColor(R.id.tv_name, Color.parseColor("#4A4A4A"));
            }


        } else if (itemType == 1) {
            // Reply rows always show the hint and the replied-to name.
            helper.setGone(R.id.tv_reply_hint, false).setGone(R.id.tv_reply_name, false);
            CommetAndReplyPoJo pojo = (CommetAndReplyPoJo) item;
            if (TextUtils.equals(memberId, pojo.getMemberId())) {
                helper.setGone(R.id.tv_author, false);
            } else {
                helper.setGone(R.id.tv_author, true);
            }
            // The replied-to name is tinted separately, based on the parent member's id, as
            // checked below.
            helper.setText(R.id.tv_reply_name, pojo.getParentNickName());
            helper.setText(R.id.tv_name, pojo.getNickName());
            helper.getView(R.id.tv_praise_num).setEnabled("1".equals(pojo.getSupportStatus()));
            helper.setText(R.id.tv_praise_num, String.valueOf(pojo.getPraiseCnt()));
            helper.getView(R.id.tv_praise_num).setSelected("1".equals(pojo.getSupportStatus()));
            helper.getView(R.id.iv_praise).setSelected("1".equals(pojo.getSupportStatus()));
            helper.setText(R.id.tv_content, pojo.getCommentContent())
                    .setText(R.id.tv_time, DateUtil.formatRelativeDay(pojo.getCommentTime(), true));

            if (Utils.isVVipMember(pojo.getMemberId())) {
                helper.setTextColorRes(R.id.tv_name, R.color.color_v_vip);
            } else {
                helper.setTextColor(R.id.tv_name, Color.parseColor("#4A4A4A"));
            }
            if (Utils.isVVipMember(pojo.getParentMemberId())) {
                helper.setTextColorRes(R.id.tv_reply_name, R.color.color_v_vip);
            } else {
                helper.setTextColor(R.id.tv_reply_name, Color.parseColor("#4A4A4A"));
            }
        }
    }
}
