/*
 * Lists rooms on the hotel home screen. Each type 0 item is a room record that fills in a photo, a
 * name, and a line with size, window and bed type. It also gets price rows chosen by the member
 * level of the user read at construction, and a reserve area that switches between bookable and
 * full. Taps on the reserve area reach the host through the library's child-click listener.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.http.impl.hotel.pojo.HousePoJo;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.cynetix.baselib.util.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HotelHomeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule{
    private Context context;

    /**
     * Taken once from GlobalData in the constructor. When it is null, the member hint and price
     * rows are not touched in convert.
     */
    private UserPoJo user;

    public HotelHomeAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_hotel_home);
        this.context = context;
        user = GlobalData.getInstance().getUser();
        addChildClickViewIds(R.id.ll_reserve);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()){
            case 0:
                HousePoJo houseInfo = (HousePoJo) item;
                ImageLoader.loadRoundedAll(context, houseInfo.getHousePhoto(), (ImageView) helper.getView(R.id.iv_img), context.getResources().getDimensionPixelOffset(R.dimen.dp_2));
                helper.setText(R.id.tv_name, houseInfo.getHouseName());
                // Produces, for example, "25㎡ | 有窗 | 大床" for area 25, isWindow 0 and bed type 大床.
                // Any isWindow value other than 0 shows 无窗.
                helper.setText(R.id.tv_desc, String.format("%s | %s | %s", houseInfo.getHouseArea()+"㎡", houseInfo.getIsWindow()==0?"有窗":"无窗", houseInfo.getBedType()));

                if (user != null) {
                    // VIP is checked first, so a user with both flags set sees the VIP hint.
                    if (user.getIsVIP() == 1) {
                        helper.setText(R.id.tv_vip_hint, "VIP");
                    }else if (user.getIs66() == 1){
                        helper.setText(R.id.tv_vip_hint, "66会员");
                    }

                    // Common members see ll_vip_price and no member hint, while other members see
                    // the hint and ll_common_price. The branch below fills the price text that
                    // belongs with whichever row is visible.
                    helper.setGone(R.id.tv_vip_hint, user.isCommonMember());
                    helper.setGone(R.id.ll_common_price, user.isCommonMember());
                    helper.setGone(R.id.ll_vip_price, !user.isCommonMember());

                    if (!user.isCommonMember()) {
                        helper.setText(R.id.tv_price, String.format("%s", BusinessUtil.formatMoney(houseInfo.getPrice())));
                        helper.setText(R.id.tv_common_price, String.format("￥%s", BusinessUtil.formatMoney(houseInfo.getCommonPrice())));
                    } else {
                        helper.setText(R.id.tv_price, String.format("%s", BusinessUtil.formatMoney(houseInfo.getPrice())));
                        helper.setText(R.id.tv_vip_price, String.format("￥%s", BusinessUtil.formatMoney(houseInfo.getToVipCommonPrice())));
                    }
                }
                // With rooms left, the reserve and pay hints are enabled and use the theme color.
                // The remaining-count text is visible only for 1 to 3 rooms: 2 shows 仅剩2间, while 5
                // hides it. With 0 or fewer rooms, both hints are disabled and grayed, the label
                // reads 满房, and the count stays hidden.
                if (houseInfo.getLeftAmt()>0) {
                    helper.setText(R.id.tv_reserve_hint, "预定");
                    helper.getView(R.id.tv_reserve_hint).setEnabled(true);
                    helper.getView(R.id.tv_pay_hint).setEnabled(true);
                    helper.setGone(R.id.tv_left_num, false);
                    helper.setTextColorRes(R.id.tv_pay_hint, R.color.common_font_theme_color);
                    helper.setText(R.id.tv_left_num, String.format("仅剩%s间", houseInfo.getLeftAmt()));
                    if (houseInfo.getLeftAmt()<=3){
                        helper.setGone(R.id.tv_left_num, false);
                    }else {
                        helper.setGone(R.id.tv_left_num, true);
                    }
                }else {
                    helper.setText(R.id.tv_reserve_hint, "满房");
                    helper.setTextColorRes(R.id.tv_pay_hint, R.color.common_font_gray_color);
                    helper.getView(R.id.tv_reserve_hint).setEnabled(false);
                    helper.getView(R.id.tv_pay_hint).setEnabled(false);
                    helper.setGone(R.id.tv_left_num, true);
                    helper.setText(R.id.tv_left_num, String.format("仅剩%s间", houseInfo.getLeftAmt()));
                }

                break;
            default:
                break;
        }
    }
}
