// Stand-in for the flow layout library's tag adapter (not served here): gives a TagFlowLayout one
// view per item (getView) and is told when a tag is selected or unselected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> data;
    private TagFlowLayout layout;

    /** data is kept, not copied: change it and call notifyDataChanged. */
    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** The tag view of item t at position. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** The tag at position was selected; view holds the tag view. */
    public void onSelected(int position, View view) {
    }

    /** The tag at position was unselected; view holds the tag view. */
    public void unSelected(int position, View view) {
    }

    /** Rebuilds the tags of the layout that shows this adapter. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
