/*
 * Feeds group ticket items into a banner that does not loop. Each page inflates the same image
 * layout and hands its item to a holder. Holders are built the same way whatever the viewType.
 */
package com.zallato.town.pub.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.group.pojo.GroupTicketPoJo;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class AssembleBannerAdapter extends BannerAdapter<GroupTicketPoJo, AssembleBannerAdapter.MyViewHolder> implements LoadMoreModule {


    public AssembleBannerAdapter(List<GroupTicketPoJo> datas) {
        super(datas);
    }


    //更新数据
    @Override
    public void onBindView(MyViewHolder holder, GroupTicketPoJo data, int position, int size) {
        holder.bind(data);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public MyViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(BannerUtils.getView(parent, R.layout.item_img));
    }


    /**
     * Returning false stops the banner from wrapping from the last page back to the first.
     */
    @Override
    public boolean isLoop() {
        return false;
    }


    /**
     * Looks up the image view from R.id.iv_img once, when the page view is created, and keeps it
     * for reuse.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public MyViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
        }

        public void bind(GroupTicketPoJo data) {
        }
    }
}
