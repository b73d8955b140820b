// Stand-in for the Banner library's BannerAdapter (not served here): a RecyclerView.Adapter over the banner's data; a looping adapter with more than one item has endless positions that wrap round the data.
package com.youth.banner.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> mDatas;

    public BannerAdapter(List<T> datas) {
        mDatas = datas == null ? new ArrayList<>() : datas;
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    /** position is the place in the data, size the data's length. */
    public abstract void onBindView(VH holder, T data, int position, int size);

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        int real = getRealPosition(position);
        onBindView(holder, getData(real), real, getRealCount());
    }

    /** Whether the pages wrap round (last to first). */
    public boolean isLoop() {
        return false;
    }

    @Override
    public int getItemCount() {
        int count = getRealCount();
        return isLoop() && count > 1 ? Integer.MAX_VALUE : count;
    }

    public int getRealCount() {
        return mDatas.size();
    }

    /** The place in the data of an adapter position. */
    public int getRealPosition(int position) {
        int count = getRealCount();
        if (count == 0) {
            return 0;
        }
        int real = position % count;
        return real < 0 ? real + count : real;
    }

    public T getData(int position) {
        return mDatas.get(position);
    }

    /** The data list itself; changes show after notifyDataSetChanged. */
    public List<T> getmDatas() {
        return mDatas;
    }

    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }
}
