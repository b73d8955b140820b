/*
 * Binds FileBean2 entries into media tiles with three mutually exclusive looks: a picture
 * placeholder (ll_picture), a video placeholder (ll_video), or a thumbnail in iv_img. Entries
 * flagged as neither picture nor video get the thumbnail. TYPE_PIC entries load as rounded images,
 * and every other type gets a cover image or a frame decoded from its video file, plus a play
 * icon. The remove icon and the click registration match FileAdapter, with the item_file2 layout.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.bean.FileBean2;
import com.cynetix.baselib.util.ImageLoader;

import java.util.List;

public class FileAdapter2 extends BaseQuickAdapter<FileBean2,BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public FileAdapter2(@Nullable List<FileBean2> data, Context context) {
        super(R.layout.item_file2, data);
        this.context = context;
        addChildClickViewIds(R.id.cl_img,R.id.iv_sub);
    }

    @Override
    protected void convert(BaseViewHolder holder, FileBean2 fileBean2) {
        if (fileBean2.isModify()){
            holder.setGone(R.id.iv_sub,false);
        }else{
            holder.setGone(R.id.iv_sub,true);
        }

        holder.setGone(R.id.ll_picture,!fileBean2.isPicture());
        holder.setGone(R.id.ll_video,!fileBean2.isVideo());

        // The play icon starts hidden on every bind and is re-shown only in the video branch, so a
        // recycled holder never keeps it from an earlier video entry.
        holder.setGone(R.id.iv_video_play,true);
        if (!fileBean2.isPicture() && !fileBean2.isVideo()){
            holder.setVisible(R.id.iv_img,true);
            holder.setGone(R.id.ll_picture,true);
            holder.setGone(R.id.ll_video,true);

            // TYPE_PIC is drawn as a rounded image. Every other type is treated as a video and gets
            // the play icon.
            if (fileBean2.getType() == FileBean2.TYPE_PIC){
                ImageLoader.loadRoundedAll(context,fileBean2.getPicPath(),(ImageView) holder.getView(R.id.iv_img),
                        context.getResources().getDimensionPixelOffset(R.dimen.dp_5));
            }else{
                // With no cover path, the thumbnail is decoded synchronously during binding. It is
                // the sync frame closest to 1 microsecond into the file at getVideoPath.
                if (TextUtils.isEmpty(fileBean2.getPicPath())) {
                    //视频的第一帧图
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    Bitmap bitmap = null;
                    try {
                        mmr.setDataSource(fileBean2.getVideoPath());
                        bitmap = mmr.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    } catch (RuntimeException e) {
                        bitmap = null;
                    } finally {
                        try {
                            mmr.release();
                        } catch (Exception ignored) {
                        }
                    }
                    ImageView imageView = (ImageView) holder.getView(R.id.iv_img);
                    imageView.setImageBitmap(bitmap);
                }else{
                    // When a cover path exists, it is loaded with the same dp_5 corner radius as
                    // pictures, through the loader's no-cache variant.
                    ImageLoader.loadRoundedNoCache(context, fileBean2.getPicPath(), (ImageView) holder.getView(R.id.iv_img),
                            context.getResources().getDimensionPixelOffset(R.dimen.dp_5));
                }
                holder.setGone(R.id.iv_video_play,false);
            }

        }else{
            // Placeholder entries hide iv_img as INVISIBLE, and only the placeholder whose flag is
            // set is shown again.
            holder.setVisible(R.id.iv_img,false);
            if (fileBean2.isPicture()){
                holder.setGone(R.id.ll_picture,false);
            }
            if (fileBean2.isVideo()){
                holder.setGone(R.id.ll_video,false);
            }
        }


    }
}
