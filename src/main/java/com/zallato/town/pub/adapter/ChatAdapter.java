/*
 * Renders a chat history in six row types. Even types are received messages and odd types are sent
 * ones: 0/1 are text, 2/3 are images and 4/5 are faces. Each row first decides whether to show a
 * time header by comparing its creation time with the previous row's, then loads the sender avatar
 * and the content for its type. Image rows read their content as JSON describing a file and size
 * the picture from its stored width and height, while face rows use the content directly as an
 * image URL. Taps on the picture view go to the host's item-child click listener.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.chat.pojo.ChatPoJo;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;
import com.cynetix.baselib.util.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ChatAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    /**
     * Item types must stay within 0..5 to match the layouts registered here and the cases in
     * convert.
     */
    public ChatAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0,R.layout.item_chat_text_receive);
        addItemType(1,R.layout.item_chat_text_send);
        addItemType(2,R.layout.item_chat_image_receive);
        addItemType(3,R.layout.item_chat_image_send);
        addItemType(4,R.layout.item_chat_face_receive);
        addItemType(5,R.layout.item_chat_face_send);
        addChildClickViewIds(R.id.bivPic);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        // Every item, and the one before it, must be a ChatPoJo, because both are cast without a
        // check.
        ChatPoJo chat  =  (ChatPoJo)item;
        boolean isShowTime = true;
        // The first row always shows its time. Later rows show it only when
        // DateUtil.isWithinTenMinutes returns false for the previous row's creation time and this
        // row's.
        if(helper.getAdapterPosition() == 0){
            isShowTime = true;
        }else {
            isShowTime = !DateUtil.isWithinTenMinutes(((ChatPoJo)getData().get(helper.getAdapterPosition()-1)).getGmtCreate(),((ChatPoJo) item).getGmtCreate());
        }
        switch (item.getItemType()){
            case 0://聊天文本
                if (isShowTime){
                    // Passing false to setGone makes the header visible again. This is needed
                    // because a recycled holder may have hidden it for an earlier row.
                    helper.setGone(R.id.tv_time,false);
                    helper.setText(R.id.tv_time,DateUtil.formatRelativeDay(chat.getGmtCreate(),true));
                }else {
                    helper.setGone(R.id.tv_time,true);
                }
                ImageLoader.loadRoundedAll(context,chat.getFromMemberHeadImg(),helper.getView(R.id.chat_item_header),5);
                helper.setText(R.id.chat_item_content_text,chat.getChatContext());
                break;
            case 1:
                if (isShowTime) {
                    helper.setGone(R.id.tv_time, false);
                    helper.setText(R.id.tv_time, DateUtil.formatRelativeDay(chat.getGmtCreate(),true));
                } else {
                    helper.setGone(R.id.tv_time, true);
                }
                // Sent rows always hide the failure marker and the progress indicator here, and
                // nothing in this adapter shows them.
                helper.setGone(R.id.chat_item_fail, true);
                helper.setGone(R.id.chat_item_progress, true);
                ImageLoader.loadRoundedAll(context,chat.getFromMemberHeadImg(),helper.getView(R.id.chat_item_header),5);
                helper.setText(R.id.chat_item_content_text,chat.getChatContext());
                break;
            case 2://聊天图片
                if (isShowTime) {
                    helper.setGone(R.id.tv_time, false);
                    helper.setText(R.id.tv_time, DateUtil.formatRelativeDay(chat.getGmtCreate(),true));
                } else {
                    helper.setGone(R.id.tv_time, true);
                }
                ImageLoader.loadRoundedAll(context,chat.getFromMemberHeadImg(),helper.getView(R.id.chat_item_header),5);
                // The content is parsed as a FilePoJo. A null result falls back to the default
                // ratio and an empty image URL.
                FilePoJo filePoJoImg = BusinessUtil.fromJson(chat.getChatContext(),FilePoJo.class);
                ImageView chatIv = helper.getView(R.id.bivPic);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) chatIv.getLayoutParams();
                if(filePoJoImg!=null){
                    // When both sizes are known, the ratio is 1:(height/width) clamped to
                    // 0.5..1.5. For example, a 400x300 image gives 1:0.75, and a 100x400 image
                    // gives 4.0, which is clipped to 1:1.5. Otherwise the fixed 150:160 ratio is
                    // used.
                    if(filePoJoImg.getWidth()>0&&filePoJoImg.getHeight()>0){
                        lp.dimensionRatio = String.format("%s:%s", 1, Math.min(Math.max((filePoJoImg.getHeight() * 1.0f / filePoJoImg.getWidth()), 0.5f), 1.5f));
                    }else {
                        lp.dimensionRatio  = "150:160";
                    }
                }else {
                    lp.dimensionRatio  = "150:160";
                }
                // Setting the params back on the view makes the layout pick up the new ratio.
                // Changing the field alone does not request a new layout.
                chatIv.setLayoutParams(lp);
                ImageLoader.loadRoundedAll(context,filePoJoImg != null ? filePoJoImg.getImageUrl() : "",chatIv,4);
                break;
            case 3://聊天图片
                if (isShowTime) {
                    helper.setGone(R.id.tv_time, false);
                    helper.setText(R.id.tv_time, DateUtil.formatRelativeDay(chat.getGmtCreate(),true));
                } else {
                    helper.setGone(R.id.tv_time, true);
                }
                helper.setGone(R.id.chat_item_fail, true);
                helper.setGone(R.id.chat_item_progress, true);
                ImageLoader.loadRoundedAll(context,chat.getFromMemberHeadImg(),helper.getView(R.id.chat_item_header),5);
                // Same parsing and sizing as the received image case, so any change to the ratio
                // rule must be made in both places.
                FilePoJo filePoJoImg2 = BusinessUtil.fromJson(chat.getChatContext(),FilePoJo.class);
                ImageView chatIv2 = helper.getView(R.id.bivPic);
                ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) chatIv2.getLayoutParams();
                if(filePoJoImg2!=null){
                    if(filePoJoImg2.getWidth()>0&&filePoJoImg2.getHeight()>0){
                        lp2.dimensionRatio = String.format("%s:%s", 1, Math.min(Math.max((filePoJoImg2.getHeight() * 1.0f / filePoJoImg2.getWidth()), 0.5f), 1.5f));
                    }else {
                        lp2.dimensionRatio  = "150:160";
                    }
                }else {
                    lp2.dimensionRatio  = "150:160";
                }
                chatIv2.setLayoutParams(lp2);

                ImageLoader.loadRoundedAll(context,filePoJoImg2 != null ? filePoJoImg2.getImageUrl() : "",
                        chatIv2,4);
                break;
            case 4://聊天多媒体聊天
                if(isShowTime){
                    helper.setGone(R.id.tv_time,false);
                    helper.setText(R.id.tv_time,DateUtil.formatRelativeDay(chat.getGmtCreate(),true));
                }else {
                    helper.setGone(R.id.tv_time,true);
                }
                ImageLoader.loadRoundedAll(context,chat.getFromMemberHeadImg(),helper.getView(R.id.chat_item_header),5);
                // Face content is loaded directly as an image URL, with no JSON step and no ratio
                // change.
                ImageLoader.loadDefault(context,chat.getChatContext(),helper.getView(R.id.bivPic));
                break;
            case 5://聊天多媒体聊天
                if(isShowTime){
                    helper.setGone(R.id.tv_time,false);
                    helper.setText(R.id.tv_time,DateUtil.formatRelativeDay(chat.getGmtCreate(),true));
                }else {
                    helper.setGone(R.id.tv_time,true);
                }
                helper.setGone(R.id.chat_item_fail, true);
                helper.setGone(R.id.chat_item_progress, true);
                ImageLoader.loadRoundedAll(context,chat.getFromMemberHeadImg(),helper.getView(R.id.chat_item_header),5);
                ImageLoader.loadDefault(context,chat.getChatContext(),helper.getView(R.id.bivPic));

                break;
        }
    }
}
