// Stand-in for the flow layout library's tag layout (not served here): a FlowLayout showing one
// tag per adapter item, each in its own frame. Tapping a tag toggles its selection, tells the
// adapter (onSelected / unSelected) and the select listener, then the tag-click listener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Shows one tag per adapter item, each wrapped in a FrameLayout; a tap toggles that position in a
 * selected set, calls the adapter's onSelected or unSelected, then the select listener with a copy
 * of the set, then the tag-click listener.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        /** The tag at position was tapped; view is its frame. */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        /** The selection changed; positions of the selected tags. */
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;
    private final LinkedHashSet<Integer> selected = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub hands attrs only to FlowLayout and never reads max_select, which the library's
     * TagFlowLayout uses to cap the selected tags, so here any number of tags can be selected.
     */
    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        selected.clear();
        rebuild();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (Iterator<Integer> it = selected.iterator(); it.hasNext(); ) {
            if (it.next() >= count) {
                it.remove();
            }
        }
        for (int i = 0; i < count; i++) {
            View tag = tagView(adapter, i);
            ViewParent parent = tag.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(tag);
            }
            final FrameLayout frame = new FrameLayout(getContext());
            ViewGroup.LayoutParams tagParams = tag.getLayoutParams();
            MarginLayoutParams frameParams = tagParams instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) tagParams)
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            frameParams.width = LayoutParams.WRAP_CONTENT;
            frameParams.height = LayoutParams.WRAP_CONTENT;
            frame.addView(tag, new FrameLayout.LayoutParams(
                    tagParams != null ? tagParams.width : LayoutParams.WRAP_CONTENT,
                    tagParams != null ? tagParams.height : LayoutParams.WRAP_CONTENT));
            addView(frame, frameParams);
            if (selected.contains(i)) {
                setTagChecked(i, frame, true);
            }
            final int position = i;
            frame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position, frame);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(frame, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private <T> View tagView(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    private void toggle(int position, FrameLayout frame) {
        if (selected.contains(position)) {
            selected.remove(position);
            setTagChecked(position, frame, false);
        } else {
            selected.add(position);
            setTagChecked(position, frame, true);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new LinkedHashSet<>(selected));
        }
    }

    private void setTagChecked(int position, View frame, boolean checked) {
        frame.setSelected(checked);
        if (checked) {
            adapter.onSelected(position, frame);
        } else {
            adapter.unSelected(position, frame);
        }
    }
}
