/*
 * Callbacks for the evaluation screen's header data and praise results, on top of the
 * AdapterListener used for the list pages.
 */
package com.zallato.town.module.home.comment;

import com.zallato.town.pub.http.impl.evaluate.pojo.EvaluatePoJo;
import com.zallato.town.pub.http.impl.evaluate.pojo.ScoreTitlePoJo;
import com.zallato.town.pub.http.impl.evaluate.pojo.TitleScorePoJo;

import java.util.List;

import app.base.AdapterListener;

/**
 * 评价
 */

public interface CommentView extends AdapterListener {

    void onScoreTitleResult(boolean success,int type,String msg, List<ScoreTitlePoJo> pojos);

    void onTitleScoreResult(boolean success, String msg, TitleScorePoJo pojo);

    /**
     * The status, evaluation and position are those given to praise, echoed back.
     */
    void onPraiseResult(boolean success, String msg,String supportStatus, EvaluatePoJo pojo, int position);
}
