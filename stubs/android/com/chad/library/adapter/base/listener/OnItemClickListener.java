// Stand-in for the RecyclerView adapter library's item-click listener (not served here). The first
// commit also names it listener.ItemClickListener, listener.OnItemClickListener and f.g_2.
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    /** position is the item's index in the adapter's data (headers not counted). */
    void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
