/*
 * Renders group members as avatar-and-name cells and reports taps on the avatar as child clicks.
 * Member type "0" is an empty slot that shows a fixed drawable and the "待邀请" (to be invited)
 * label. Any other type loads the member's head image and nickname, and types other than "1" also
 * reveal the iv_type_no_share marker.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.group.pojo.GroupMemberPoJo;
import com.cynetix.baselib.util.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AssembleMemberAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public AssembleMemberAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);

        addItemType(0, R.layout.item_assemble_member);
        this.context = context;
        // Registering the avatar id makes the base adapter pass taps on it to whatever child-click
        // listener the caller sets.
        addChildClickViewIds(R.id.iv_img);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, MultiItemEntity item) {
        if (item.getItemType() == 0) {
            GroupMemberPoJo groupMemberPoJo = (GroupMemberPoJo) item;
            // The marker is hidden at the start of every bind, so a recycled cell that showed it
            // does not carry it into a row that should not.
            baseViewHolder.setGone(R.id.iv_type_no_share, true);
            if ("0".equals(groupMemberPoJo.getMemberType())) {
                ImageLoader.loadDrawable(context, R.drawable.ic_ss_zallato, (ImageView) baseViewHolder.getView(R.id.iv_img));
                baseViewHolder.setText(R.id.tv_name, "待邀请");
            } else {
                // The default head drawable is shown while the remote image loads, or in its
                // place.
                ImageLoader.loadWithPlaceholder(context, groupMemberPoJo.getHeadImg(), (ImageView) baseViewHolder.getView(R.id.iv_img), R.drawable.ic_default_head);
                baseViewHolder.setText(R.id.tv_name, groupMemberPoJo.getNickName());
                if (!"1".equals(groupMemberPoJo.getMemberType())) {
                    baseViewHolder.setGone(R.id.iv_type_no_share, false);
                }
            }
        }
    }
}
