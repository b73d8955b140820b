// Stand-in for the RecyclerView adapter library's multi-type item (not served here): an item that
// tells its view type. The first commit also names it com.chad.library.adapter.base.entity.a.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
