/*
 * Lists chat conversations. Item types 0 to 5 all share the letter layout and bind the same way:
 * the other member's avatar and nickname, a relative creation time, an unread marker, and a
 * message preview chosen by the chat type.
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
import com.zallato.town.pub.http.impl.chat.pojo.ChatPoJo;
import com.zallato.town.pub.util.DateUtil;
import com.cynetix.baselib.util.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LetterAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    /**
     * All six types map to the same layout, matching the single shared branch in convert.
     */
    public LetterAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_letter);
        addItemType(1, R.layout.item_letter);
        addItemType(2, R.layout.item_letter);
        addItemType(3, R.layout.item_letter);
        addItemType(4, R.layout.item_letter);
        addItemType(5, R.layout.item_letter);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()){
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                ChatPoJo chatPoJo = (ChatPoJo) item;
                // The unread marker is shown only when the chat status is exactly "0"; any other
                // value, including null, hides it.
                helper.setGone(R.id.view_not_read, !"0".equals(chatPoJo.getChatStatus()));

                ImageLoader.loadRoundedAll(context, chatPoJo.getOppositeMemberHeadImg(), (ImageView) helper.getView(R.id.iv_img), 5);
                helper.setText(R.id.tv_time, DateUtil.formatRelativeDay(chatPoJo.getGmtCreate(), false));
                helper.setText(R.id.tv_name, chatPoJo.getOppositeMemberNickName());

                // Only chat type "1" shows the message text. Types "2" and "3" show the fixed 图片
                // and 表情 placeholders, and any other or null type shows an empty preview.
                if ("1".equals(chatPoJo.getChatType())){
                    helper.setText(R.id.tv_content, chatPoJo.getChatContext());
                }else if ("2".equals(chatPoJo.getChatType())){
                    helper.setText(R.id.tv_content, "[图片]");
                }else if ("3".equals(chatPoJo.getChatType())){
                    helper.setText(R.id.tv_content, "[表情]");
                }else {
                    helper.setText(R.id.tv_content, "");
                }
                break;
            default:
                break;
        }
    }
}
