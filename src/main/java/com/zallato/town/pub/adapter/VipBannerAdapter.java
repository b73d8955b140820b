/*
 * Feeds order records to a banner. Each page inflates item_banner_vip, and MyViewHolder fills the
 * name, price, optional description and order time from one OrderPoJo. Whether the banner loops
 * comes from the constructor flag, which isLoop returns.
 */
package com.zallato.town.pub.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.order.pojo.OrderPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.Date;
import java.util.List;

/*
 * 会员-轮播图
 */
public class VipBannerAdapter extends BannerAdapter<OrderPoJo, VipBannerAdapter.MyViewHolder> implements LoadMoreModule {
    private boolean loop;

    public VipBannerAdapter(List<OrderPoJo> data, boolean loop) {
        super(data);
        this.loop = loop;
    }

    @Override
    public MyViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(BannerUtils.getView(parent, R.layout.item_banner_vip));
    }

    @Override
    public void onBindView(MyViewHolder holder, OrderPoJo data, int position, int size) {
        holder.bind(data);
    }

    /**
     * Finds the four text views once per inflated page, so bind only sets values.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView priceView;
        private TextView descView;
        private TextView timeView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            priceView = itemView.findViewById(R.id.tv_price);
            descView = itemView.findViewById(R.id.tv_desc);
            timeView = itemView.findViewById(R.id.tv_time);
        }

        public void bind(OrderPoJo order) {
            // Falls back to the shop name when the project name is null or empty.
            String name = TextUtils.isEmpty(order.getProjectName()) ? order.getShopName() : order.getProjectName();
            nameView.setText(name);
            priceView.setText(BusinessUtil.formatMoney(order.getRealAmount()));
            // Visibility is set in both branches because holders are reused across pages.
            if (TextUtils.isEmpty(order.getDescription())) {
                descView.setVisibility(View.GONE);
            } else {
                descView.setVisibility(View.VISIBLE);
                descView.setText(order.getDescription());
            }

            // The order time must match yyyy-MM-dd HH:mm:ss, and only hour and minute are shown,
            // so a time part of 14:05:09 displays as 14:05.
            Date time = DateUtil.parseDate(order.getOrderTime(), "yyyy-MM-dd HH:mm:ss");
            if (time != null) {
                timeView.setText(DateUtil.formatDateWith(time, "HH:mm"));
            } else {
                // Cleared rather than left alone, so a reused holder does not keep the previous
                // order's time.
                timeView.setText("");
            }
        }

    }

    @Override
    public boolean isLoop() {
        return loop;
    }

}
