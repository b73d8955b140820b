/*
 * Shows FAQPoJo entries as an accordion. Each row shows a question title, and tapping the title
 * toggles its answer panel, fl_desc. The open state is stored on the FAQPoJo through setShowDesc,
 * so a row rebound after scrolling reopens or stays closed as before. Dividers depend on position:
 * no divider is drawn below the last row. view_line_desc appears only under an open row that is
 * not last.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.help.pojo.FAQPoJo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HelpAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public HelpAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_help);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 0){
            FAQPoJo faqPoJo = (FAQPoJo) item;
            helper.setText(R.id.tv_name, faqPoJo.getProblemTitle());

            // view_line_desc is reset to hidden first. For example, with three items open at
            // positions 0, 1 and 2, only positions 0 and 1 get it. A one-item list never shows it.
            helper.setGone(R.id.view_line_desc, true);
            if (faqPoJo.isShowDesc()){
                helper.setGone(R.id.view_line, false);
                helper.setGone(R.id.fl_desc, false);
                if (getItemCount() > 1){
                    if (helper.getAdapterPosition() != getItemCount()-1){
                        helper.setGone(R.id.view_line_desc, false);
                    }else{
                        helper.setGone(R.id.view_line_desc, true);
                    }
                }else{
                    helper.setGone(R.id.view_line_desc, true);
                }
            }else{
                // A closed row shows view_line unless it is the last row. An open row always shows
                // view_line, above its answer.
                if (getItemCount() > 1){
                    if (helper.getAdapterPosition() != getItemCount()-1){
                        helper.setGone(R.id.view_line, false);
                    }else{
                        helper.setGone(R.id.view_line, true);
                    }
                }else{
                    helper.setGone(R.id.view_line, true);
                }
                helper.setGone(R.id.fl_desc, true);
            }
            helper.setText(R.id.tv_desc, faqPoJo.getProblemAnswer());
            // A new listener is attached on each bind and captures this holder and item. It checks
            // fl_desc's current visibility, not the model, applies the same divider rules using
            // the position at click time, and writes the new state back to the FAQPoJo.
            helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (helper.getView(R.id.fl_desc).getVisibility() == View.GONE){
                        helper.setGone(R.id.view_line, false);
                        helper.setGone(R.id.fl_desc, false);
                        if (getItemCount() > 1){
                            if (helper.getAdapterPosition() != getItemCount()-1){
                                helper.setGone(R.id.view_line_desc, false);
                            }else{
                                helper.setGone(R.id.view_line_desc, true);
                            }
                        }else{
                            helper.setGone(R.id.view_line_desc, true);
                        }

                        faqPoJo.setShowDesc(true);
                    }else{
                        if (getItemCount() > 1){
                            if (helper.getAdapterPosition() != getItemCount()-1){
                                helper.setGone(R.id.view_line, false);
                            }else{
                                helper.setGone(R.id.view_line, true);
                            }
                        }else{
                            helper.setGone(R.id.view_line, true);
                        }
                        helper.setGone(R.id.fl_desc, true);
                        faqPoJo.setShowDesc(false);
                    }
                }
            });
        }
    }
}
