/*
 * Binds evaluation comments in two row types. Each row fills in the poster's avatar, name, level
 * badge, time, text, like state and a nested grid of attached photos. The nested grid gets a fresh
 * ImageAdapter on every bind, filled from the entry's photos, and tapping a photo opens the image
 * browser on all of them, starting at the tapped one. Taps on the like area go to the host's
 * item-child click listener, and tapping the avatar opens that member's home page. Type 1 rows
 * differ only in hiding the top and bottom spacer views.
 */
package com.zallato.town.pub.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.module.mine.homepage.HomePageActivity;
import com.zallato.town.pub.common.MemberLevelEnums;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.zallato.town.pub.http.impl.evaluate.pojo.EvaluatePoJo;
import com.zallato.town.pub.imagebrowse.ImageBean;
import com.zallato.town.pub.imagebrowse.ImageBrowseActivity;
import com.zallato.town.pub.util.DateUtil;
import com.zallato.town.pub.widget.GridItemDecoration;
import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.baselib.util.Utils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CommentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public CommentAdapter(@Nullable List<MultiItemEntity> data,Context context) {
        super(data);
        addItemType(0, R.layout.item_comment);
        addItemType(1, R.layout.item_comment_2);
        addChildClickViewIds(R.id.ll_praise);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        // Every item must be an EvaluatePoJo.
        EvaluatePoJo entry = (EvaluatePoJo) item;
        ImageLoader.loadDefault(context,entry.getUrl(),helper.getView(R.id.iv_header));
        // A count of zero or less shows the word label instead of a number.
        helper.setText(R.id.tv_comment_num, entry.getCommentNum() > 0 ? String.valueOf(entry.getCommentNum()) : "评论");
        helper.setText(R.id.tv_time,DateUtil.formatRelativeDay(entry.getEvaluateTime(), true));
        helper.setText(R.id.tv_name,entry.getNickName());
        // The badge is hidden first and shown again only for the three listed levels, so a
        // recycled holder never keeps a badge from an earlier member.
        helper.setGone(R.id.iv_identity,true);
        if (entry.getMemberLevel() == MemberLevelEnums.MEMBER_66.getCode()) {
            helper.setGone(R.id.iv_identity,false);
            helper.setImageResource(R.id.iv_identity, R.drawable.ic_ss_vip_icon_0);
        } else if (entry.getMemberLevel() == MemberLevelEnums.VIP1.getCode()) {
            helper.setGone(R.id.iv_identity,false);
            helper.setImageResource(R.id.iv_identity, R.drawable.ic_ss_vip_icon_1);
        } else if (entry.getMemberLevel() == MemberLevelEnums.VIP2.getCode()) {
            helper.setGone(R.id.iv_identity,false);
            helper.setImageResource(R.id.iv_identity, R.drawable.ic_ss_vip_icon_2);
        }
        // setVisible(false) hides the count but keeps its space in the layout. The text is still
        // set below, so it is ready whenever the count is positive.
        if (entry.getSupportNum() > 0) {
            helper.setVisible(R.id.tv_praise_num, true);
        } else {
            helper.setVisible(R.id.tv_praise_num, false);
        }
        helper.setText(R.id.tv_praise_num, String.valueOf(entry.getSupportNum()));
        // Only the string "1" counts as liked. The count and the icon take the selected state
        // together, so their selectors stay in step.
        if ("1".equals(entry.getSupportStatus())) {
            helper.getView(R.id.tv_praise_num).setSelected(true);
            helper.getView(R.id.iv_praise).setSelected(true);
        } else {
            helper.getView(R.id.tv_praise_num).setSelected(false);
            helper.getView(R.id.iv_praise).setSelected(false);
        }
        helper.setText(R.id.tv_content,entry.getContent());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view_image);
        // A new layout manager and adapter are set on every bind, so no photo state carries over
        // from the row this holder showed before.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        final ImageAdapter imageAdapter = new ImageAdapter(null,context);
        recyclerView.setAdapter(imageAdapter);
        // recycled holders keep their decoration, so add it only once
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridItemDecoration(false, context.getResources().getDimensionPixelOffset(R.dimen.dp_4), context.getResources().getDimensionPixelOffset(R.dimen.dp_4)));
        }
        imageAdapter.getData().clear();

        if(entry.getEvaluatePhotos()!= null) {
            imageAdapter.getData().addAll(entry.getEvaluatePhotos());
        }
        imageAdapter.notifyDataSetChanged();
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter adapter, @NotNull View view, int position) {
                ArrayList<ImageBean> images = new ArrayList<>();
                // The browser receives every photo in the grid, so the tapped position indexes
                // straight into this list. Every item must be a FilePoJo.
                for (MultiItemEntity entry : imageAdapter.getData()) {
                    FilePoJo media = (FilePoJo) entry;
                    images.add(new ImageBean(media.getUrl()));
                }
                // context must be an Activity for this cast to succeed.
                ImageBrowseActivity.start((Activity) context, position,images);
            }
        });

        // Only type 1 hides the spacers. Type 0 uses its own layout, so it never needs them shown
        // again.
        if(item.getItemType() == 1) {
            helper.setGone(R.id.view_top,true);
            helper.setGone(R.id.view_bottom,true);
        }
        // The VVIP check runs twice: once to hide the extra badge for ordinary members and once to
        // pick the name colour. #333333 is the default, so a recycled row loses the special
        // colour.
        helper.setGone(R.id.iv_v_vip,!Utils.isVVipMember(entry.getMemberId()));
        if(Utils.isVVipMember(entry.getMemberId())){
            helper.setTextColorRes(R.id.tv_name,R.color.color_v_vip);
        }else{
            helper.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
        }
        // The listener captures this row's entry, so each rebind replaces it and a tap always
        // opens the member currently shown.
        helper.getView(R.id.iv_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomePageActivity.start(context,entry.getMemberId());
            }
        });
    }
}
