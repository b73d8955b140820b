/*
 * Binds reply messages (item type 0) and praise messages (item type 1) into one shared row layout.
 * Both cases fill the avatar with a default-head placeholder, the nickname, a member badge, a
 * relative time, a cover image and a content line in the same way. They differ only in the hint
 * text, and only replies show reply text. Taps on the reply text and on the punch area reach the
 * host through the base adapter's child-click listener, because their ids are registered in the
 * constructor.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.common.MemberLevelEnums;
import com.zallato.town.pub.http.impl.message.pojo.PraiseMessagePoJo;
import com.zallato.town.pub.http.impl.message.pojo.ReplyMessagePoJo;
import com.zallato.town.pub.util.DateUtil;
import com.cynetix.baselib.util.ImageLoader;

import java.util.List;

public class CommentInfoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>
        implements LoadMoreModule {
    private Context context;

    public CommentInfoAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        // Both types use the same layout, so convert alone tells replies and praises apart.
        addItemType(0, R.layout.item_comment_info);
        addItemType(1, R.layout.item_comment_info);
        this.context = context;
        // Registering these ids makes the base adapter route taps on them to its child-click
        // listener rather than the row click.
        addChildClickViewIds(R.id.tv_reply_content);
        addChildClickViewIds(R.id.ll_punch);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity module) {
        switch (module.getItemType()) {
            case 0:
                // The cast assumes every type-0 entity is a ReplyMessagePoJo; any other class with
                // type 0 throws ClassCastException here.
                ReplyMessagePoJo replyMessagePoJo = (ReplyMessagePoJo) module;
                ImageLoader.loadWithPlaceholder(context, replyMessagePoJo.getHeadImg(), (ImageView)helper.getView(R.id.iv_header),R.drawable.ic_default_head);
                helper.setText(R.id.tv_name, replyMessagePoJo.getNickName());
                // The badge is hidden first so a recycled row that showed a VIP icon loses it when
                // this member matches none of the three levels below.
                helper.setGone(R.id.iv_identity, true);
                if(replyMessagePoJo.getMemberLevel() == MemberLevelEnums.MEMBER_66.getCode()){
                    helper.setGone(R.id.iv_identity, false);
                    helper.setImageResource(R.id.iv_identity, R.drawable.ic_ss_vip_icon_0);
                }else if(replyMessagePoJo.getMemberLevel() == MemberLevelEnums.VIP1.getCode()){
                    helper.setGone(R.id.iv_identity, false);
                    helper.setImageResource(R.id.iv_identity, R.drawable.ic_ss_vip_icon_1);
                }else if(replyMessagePoJo.getMemberLevel() == MemberLevelEnums.VIP2.getCode()){
                    helper.setGone(R.id.iv_identity, false);
                    helper.setImageResource(R.id.iv_identity, R.drawable.ic_ss_vip_icon_2);
                }
                // The raw time goes through DateUtil.formatRelativeDay, not shown as is.
                helper.setText(R.id.tv_time, DateUtil.formatRelativeDay(replyMessagePoJo.getTime(), true));
                helper.setText(R.id.tv_reply_hint, "回复你的说说");
                helper.setText(R.id.tv_reply_content, replyMessagePoJo.getReplyContent());
                // The cover prefers getFileCover and falls back to getUrl only when the cover is
                // null or empty; the last argument is the corner rounding passed to the loader.
                ImageLoader.loadRoundedAll(context, TextUtils.isEmpty(replyMessagePoJo.getFileCover())?replyMessagePoJo.getUrl():replyMessagePoJo.getFileCover(), (ImageView)helper.getView(R.id.iv_img), 4);
                // The title is shown when present, otherwise the body content, so an untitled post
                // still shows text.
                helper.setText(R.id.tv_content, TextUtils.isEmpty(replyMessagePoJo.getTitle())?replyMessagePoJo.getContent():replyMessagePoJo.getTitle());
                break;
            case 1:
                // The cast assumes every type-1 entity is a PraiseMessagePoJo.
                PraiseMessagePoJo praiseMessagePoJo = (PraiseMessagePoJo) module;
                ImageLoader.loadWithPlaceholder(context, praiseMessagePoJo.getHeadImg(), (ImageView)helper.getView(R.id.iv_header),R.drawable.ic_default_head);
                helper.setText(R.id.tv_name, praiseMessagePoJo.getNickName());
                helper.setGone(R.id.iv_identity, true);
                if(praiseMessagePoJo.getMemberLevel() == MemberLevelEnums.MEMBER_66.getCode()){
                    helper.setGone(R.id.iv_identity, false);
                    helper.setImageResource(R.id.iv_identity, R.drawable.ic_ss_vip_icon_0);
                }else if(praiseMessagePoJo.getMemberLevel() == MemberLevelEnums.VIP1.getCode()){
                    helper.setGone(R.id.iv_identity, false);
                    helper.setImageResource(R.id.iv_identity, R.drawable.ic_ss_vip_icon_1);
                }else if(praiseMessagePoJo.getMemberLevel() == MemberLevelEnums.VIP2.getCode()){
                    helper.setGone(R.id.iv_identity, false);
                    helper.setImageResource(R.id.iv_identity, R.drawable.ic_ss_vip_icon_2);
                }
                helper.setText(R.id.tv_time, DateUtil.formatRelativeDay(praiseMessagePoJo.getTime(), true));
                helper.setText(R.id.tv_reply_hint, "赞了你的说说");
                // A praise carries no reply text, so the reply line is hidden rather than left
                // with stale text from a recycled reply row.
                helper.setGone(R.id.tv_reply_content, true);
                ImageLoader.loadRoundedAll(context, TextUtils.isEmpty(praiseMessagePoJo.getFileCover())?praiseMessagePoJo.getUrl():praiseMessagePoJo.getFileCover(), (ImageView)helper.getView(R.id.iv_img), 4);
                helper.setText(R.id.tv_content, TextUtils.isEmpty(praiseMessagePoJo.getTitle())?praiseMessagePoJo.getContent():praiseMessagePoJo.getTitle());
                break;
        }

    }
}
