/*
 * Lists rating categories, each with a star bar and a verdict hint. A star change writes the mark
 * back onto that item and refreshes its hint. If a listener is set, the adapter then averages the
 * scores of all items and reports three things: whether every item is rated, the average, and a
 * message. updateHint is used both on bind and on change, so a rebound row restores its stored
 * score.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.evaluate.pojo.ScoreTitlePoJo;
import com.zallato.town.pub.widget.RatingBar;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EvaluateItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>
        implements LoadMoreModule {
    /**
     * Optional; when it is null, star changes still update the item and hint but nothing is
     * reported.
     */
    private ScoreChangeListener listener;
    private Context context;

    public EvaluateItemAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_evaluate_shop);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity module) {
        if (module.getItemType() == 0) {
            ScoreTitlePoJo scoreTitlePoJo = (ScoreTitlePoJo) module;
            helper.setText(R.id.tv_title, scoreTitlePoJo.getTitle());
            RatingBar ratingBar = helper.getView(R.id.rating_bar);
            // The listener is replaced on every bind, so it always refers to the item currently
            // bound in this row.
            ratingBar.setOnStarChangeListener(new RatingBar.OnStarChangeListener() {
                @Override
                public void onStarChange(float mark) {
                    // The mark is stored on the item so that the average below and later rebinds
                    // both see it.
                    scoreTitlePoJo.setTitleScore(mark);
                    updateHint(ratingBar, helper.getView(R.id.tv_evaluate_hint), mark);
                    if(listener != null&&getData().size() > 0){
                        float score = 0f;
                        boolean isAllHasValue = true;
                        boolean isHasLowScore = false;
                        for(MultiItemEntity item: getData()){
                            // The cast assumes every entity in the list is a ScoreTitlePoJo.
                            ScoreTitlePoJo scoreTitlePoJo2 = (ScoreTitlePoJo) item;
                            score += scoreTitlePoJo2.getTitleScore();
                            // Any item at 2 or below counts as a low score, and that picks the
                            // apology message whatever the new mark is.
                            if(scoreTitlePoJo2.getTitleScore() <= 2){
                                isHasLowScore = true;
                            }
                            // A score of 0 or less means unrated, so the completeness flag turns
                            // false.
                            if(scoreTitlePoJo2.getTitleScore() <= 0)
                                isAllHasValue = false;
                        }

                        // The average includes unrated items as zero. For example, scores 5, 4 and
                        // 0 give 9 / 3 = 3.0, with isAllHasValue false and the apology message
                        // because 0 is at most 2.
                        score = score/getData().size();
                        String txt = "";
                        if(isHasLowScore){
                            txt = "我的主人，小松鼠错了";
                        }else if (mark >= 5) {
                            txt = "哇感谢主人喜爱，么么哒";
                        } else if (mark >= 4) {
                            txt = "主人主人，小松鼠感谢您的认可";
                        } else if (mark >= 3) {
                            txt = "主人，小松鼠会努力哒";
                        }
                        listener.onScoreChanged(isAllHasValue, score, txt);
                    }
                }
            });
            updateHint(ratingBar, helper.getView(R.id.tv_evaluate_hint), scoreTitlePoJo.getTitleScore());
        }

    }

    /**
     * The hint thresholds run from the top down: 5 or more, 4 or more, 3 or more, then 1 or more.
     * For example, 3.5 shows the middling verdict, and anything below 1 clears the text.
     */
    private void updateHint(RatingBar ratingBar, TextView textView, float mark) {
        ratingBar.setStarMarkNoListener(mark);
        if (mark >= 5) {
            textView.setText("5星好评");
        } else if (mark >= 4) {
            textView.setText("好评");
        } else if (mark >= 3) {
            textView.setText("中评");
        } else if (mark >= 1) {
            textView.setText("差评");
        } else {
            textView.setText("");
        }
    }

    public void setListener(ScoreChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the completeness flag, the average across all items and the message after each star
     * change.
     */
    public interface ScoreChangeListener {
        void onScoreChanged(boolean isAllHasValue, float score, String txt);
    }
}
