/*
 * Banner adapter for a home topic strip that never loops. Each page uses one layout holding two
 * topic rows. The page type comes from the item's getItemType, and only type 0 pages are bound.
 * Binding does not read the item: both rows are made visible and given the same fixed hashtag
 * title and discussion count.
 */
package com.zallato.town.pub.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.zallato.town.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import com.youth.banner.listener.OnBannerListener;

public class BannerTopicAdapter<T extends MultiItemEntity> extends BannerAdapter<T, RecyclerView.ViewHolder> implements LoadMoreModule {
    private OnBannerListener listener;

    public BannerTopicAdapter(List<T> datas) {
        super(datas);
    }

    //更新数据
    @Override
    public void onBindView(RecyclerView.ViewHolder holder, T data, int position, int size) {
        if (holder.getItemViewType() == 0) {
            ((TopicHolder) holder).bind(data);
        }
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same TopicHolder, so a page of non-zero type is inflated but
        // never filled.
        return new TopicHolder(BannerUtils.getView(parent, R.layout.item_home_topic));
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition maps the banner position to a data index before the type is read.
        return getData(getRealPosition(position)).getItemType();
    }

    @Override
    public boolean isLoop() {
        return false;
    }

    /**
     * The row and text views are looked up once, when the holder is created, and reused on every
     * bind.
     */
    public class TopicHolder extends RecyclerView.ViewHolder {
        private LinearLayout llTopic1;
        private LinearLayout llTopic2;
        private TextView tvName1;
        private TextView tvName2;
        private TextView tvNum1;
        private TextView tvNum2;

        public TopicHolder(@NonNull View view) {
            super(view);
            llTopic1 = view.findViewById(R.id.ll_topic_1);
            llTopic2 = view.findViewById(R.id.ll_topic_2);
            tvName1 = view.findViewById(R.id.tv_name_1);
            tvName2 = view.findViewById(R.id.tv_name_2);
            tvNum1 = view.findViewById(R.id.tv_num_1);
            tvNum2 = view.findViewById(R.id.tv_num_2);
        }

        public void bind(MultiItemEntity data) {
            // 此处为占位符

            llTopic1.setVisibility(View.VISIBLE);
            tvName1.setText("#新春打卡赢福利#");
            // The count is formatted into the label, so 123 gives "讨论 123".
            tvNum1.setText(String.format("讨论 %s", 123));

            // The second row repeats the first, so both rows show identical text.
            llTopic2.setVisibility(View.VISIBLE);
            tvName2.setText("#新春打卡赢福利#");
            tvNum2.setText(String.format("讨论 %s", 123));
        }
    }
}
