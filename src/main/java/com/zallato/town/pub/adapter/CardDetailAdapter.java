/*
 * Binds a list of face rows for a card: rows of type 0 show a captured face with its name and ID
 * number, and rows of type 1 show a prompt to add a face for that slot. Both types inflate the
 * same layout, so convert switches the detail block and the add-face block on every bind, because
 * a recycled holder may last have shown the other type. Taps on the add-face block go to the base
 * adapter's child-click listener. Tapping a face image opens the image browser on that one
 * picture.
 */
package com.zallato.town.pub.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.ticket.pojo.MemberTicketFacePoJo;
import com.zallato.town.pub.imagebrowse.ImageBean;
import com.zallato.town.pub.imagebrowse.ImageBrowseActivity;
import com.cynetix.baselib.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CardDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    /**
     * Registering fl_add_face here sends its taps to the host's item-child click listener rather
     * than handling them in this class.
     */
    public CardDetailAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_card_detail);
        addItemType(1, R.layout.item_card_detail);
        this.context = context;
        addChildClickViewIds(R.id.fl_add_face);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        int type = item.getItemType();
        switch (type) {
            case 0:
                helper.setGone(R.id.fl_add_face, true);
                helper.setGone(R.id.ll_face_detail, false);
                // The submit text is cleared because a holder reused from a type 1 row would still
                // carry its numbered prompt.
                helper.setText(R.id.tv_submit, "");
                // The first row gets no divider and a background rounded only at the bottom. Every
                // other row shows the divider and a fully rounded background.
                if (helper.getAdapterPosition() == 0) {
                    helper.setGone(R.id.view_line, true);
                    helper.setBackgroundResource(R.id.ll_content, R.drawable.shape_white_bottom_corner);
                } else {
                    helper.setGone(R.id.view_line, false);
                    helper.setBackgroundResource(R.id.ll_content, R.drawable.shape_white_corner);
                }
                // Type 0 rows must be MemberTicketFacePoJo instances, or this cast throws.
                final MemberTicketFacePoJo face = (MemberTicketFacePoJo) item;
                ImageLoader.loadRoundedAll(context,face.getUrl(),helper.getView(R.id.iv_img),context.getResources().getDimensionPixelOffset(R.dimen.dp_4));
                helper.setText(R.id.tv_name,face.getMemberName());
                helper.setText(R.id.tv_identity_type,"身份证");
                helper.setText(R.id.tv_identity_no,face.getMemberIdnumber());
                helper.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<ImageBean> images = new ArrayList<>();
                        images.add(new ImageBean(face.getUrl()));
                        // Requires context to be an Activity. The list holds a single image, so
                        // index 0 is the only valid start.
                        ImageBrowseActivity.start((Activity) context, 0,images);
                    }
                });
                break;
            case 1:
                helper.setGone(R.id.fl_add_face, false);
                helper.setGone(R.id.ll_face_detail, true);
                // The slot number is the adapter position plus one, so the row at position 2 reads
                // (3).
                helper.setText(R.id.tv_submit, String.format("+录入游乐年卡人脸信息(%s)", helper.getAdapterPosition() + 1));
                break;
        }
    }
}
