// Stand-in for the RecyclerView adapter library's child-click listener (not served here): a click
// on a view registered with addChildClickViewIds. The first commit also names it
// listener.OnItemChildClickListener, listener.ItemChildClickListener and f.e_2.
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    /** view is the clicked child; position is the item's index in the adapter's data. */
    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
