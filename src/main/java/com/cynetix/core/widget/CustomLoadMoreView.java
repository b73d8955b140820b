/*
 * Supplies the paging footer's views to the adapter library. getRootView inflates
 * common_view_load_more, and each state getter returns the child with the matching id from that
 * layout.
 */
package com.cynetix.core.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cynetix.basicres.R;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * description:分页组件自定义UI
 */
public class CustomLoadMoreView extends BaseLoadMoreView {

    @NotNull
    @Override
    public View getLoadComplete(@NotNull BaseViewHolder holder) {
        // requireNonNull makes a missing id fail at once with NullPointerException instead of
        // handing null to the library, so the layout must contain all four views.
        View view = holder.getViewOrNull(R.id.load_more_load_complete_view);
        Objects.requireNonNull(view);
        return view;
    }

    @NotNull
    @Override
    public View getLoadEndView(@NotNull BaseViewHolder holder) {
        View view = holder.getViewOrNull(R.id.load_more_load_end_view);
        Objects.requireNonNull(view);
        return view;
    }

    @NotNull
    @Override
    public View getLoadFailView(@NotNull BaseViewHolder holder) {
        View view = holder.getViewOrNull(R.id.load_more_load_fail_view);
        Objects.requireNonNull(view);
        return view;
    }

    @NotNull
    @Override
    public View getLoadingView(@NotNull BaseViewHolder holder) {
        View view = holder.getViewOrNull(R.id.load_more_loading_view);
        Objects.requireNonNull(view);
        return view;
    }

    @NotNull
    @Override
    public View getRootView(@NotNull ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and attaching is left to
        // the adapter.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.common_view_load_more, parent, false);
    }
}
