/*
 * Pages a list of TopicTwoBean, where each page inflates one layout holding two topic slots filled
 * from getTopicPoJo1 and getTopicPoJo2. instantiateItem builds a fresh view for each position,
 * attaches it and returns that view as the page key, which is why isViewFromObject compares by
 * identity and destroyItem removes the same view. A slot whose topic is null is hidden. A filled
 * slot shows the name as #name#, an icon when getIsMain() returns 1 and the summed participant
 * count, and it opens TopicDetailActivity with the topic id on click.
 */
package com.zallato.town.pub.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zallato.town.R;
import com.zallato.town.module.home.topic.detail.TopicDetailActivity;
import com.zallato.town.pub.bean.TopicTwoBean;
import com.zallato.town.pub.http.impl.topic.pojo.TopicPoJo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TopicPagerAdapter extends PagerAdapter {
    private List<TopicTwoBean> beans;

    public TopicPagerAdapter(List<TopicTwoBean> data) {
        this.beans = data;
    }

    @Override
    public int getCount() {
        // The list is read directly, so a null list fails here, and later changes to it show only
        // after notifyDataSetChanged.
        return beans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NotNull
    @Override
    public View instantiateItem(final ViewGroup container, final int position) {
        TopicTwoBean bean = beans.get(position);

        // Inflated without a parent and added to container by hand at the end of this method.
        View contentView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_topic, null);
        LinearLayout topic1 = contentView.findViewById(R.id.ll_topic_1);
        TextView tvName1 = contentView.findViewById(R.id.tv_name_1);
        TextView tvNum1 = contentView.findViewById(R.id.tv_num_1);
        LinearLayout topic2 = contentView.findViewById(R.id.ll_topic_2);
        TextView tvName2 = contentView.findViewById(R.id.tv_name_2);
        TextView tvNum2 = contentView.findViewById(R.id.tv_num_2);


        TopicPoJo topicPoJo1 = bean.getTopicPoJo1();
        if (topicPoJo1 != null) {
            topic1.setVisibility(View.VISIBLE);
            topic1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The topic is looked up again at click time from beans and position, not from
                    // the captured topicPoJo1, so the click follows whatever the list holds at
                    // that moment.
                    if (beans.get(position).getTopicPoJo1() != null) {
                        TopicDetailActivity.start(container.getContext(), beans.get(position).getTopicPoJo1().getId());
                    }
                }
            });
            tvName1.setText(String.format("#%s#", topicPoJo1.getThemeName()));
            Drawable drawableRight = null;
            if (topicPoJo1.getIsMain() == 1) {
                drawableRight = container.getContext().getDrawable(R.drawable.ic_ss_topic_2);
            }
            // setCompoundDrawables draws only drawables with bounds, and a null drawable clears
            // the right slot of a reused label.
            if (drawableRight != null) {
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            }
            tvName1.setCompoundDrawables(null, null, drawableRight, null);

            // The sum of the focus and mark counts, so 20 and 5 give 25人参与.
            tvNum1.setText(String.format("%s人参与", topicPoJo1.getThemeBaseFocusCnt() + topicPoJo1.getThemeMarkCnt()));
        } else {
            topic1.setVisibility(View.GONE);
        }

        TopicPoJo topicPoJo2 = bean.getTopicPoJo2();
        if (topicPoJo2 != null) {
            topic2.setVisibility(View.VISIBLE);
            topic2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (beans.get(position).getTopicPoJo2() != null) {
                        TopicDetailActivity.start(container.getContext(), beans.get(position).getTopicPoJo2().getId());
                    }
                }
            });
            tvName2.setText(String.format("#%s#", topicPoJo2.getThemeName()));
            Drawable drawableRight = null;
            if (topicPoJo2.getIsMain() == 1) {
                drawableRight = container.getContext().getDrawable(R.drawable.ic_ss_topic_2);
            }
            if (drawableRight != null) {
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            }
            tvName2.setCompoundDrawables(null, null, drawableRight, null);
            tvNum2.setText(String.format("%s人参与", topicPoJo2.getThemeBaseFocusCnt() + topicPoJo2.getThemeMarkCnt()));
        } else {
            // GONE also removes the slot from the layout, not just from sight.
            topic2.setVisibility(View.GONE);
        }

        container.addView(contentView);
        return contentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NotNull Object obj) {
        // Works because instantiateItem returned the view it added as the page key.
        container.removeView((View) obj);
    }


}
