/*
 * Shows a bottom dialog for choosing one of several ticket price options and then reserving it.
 * Each TicketPricePojo carries a show-icon flag for the chosen entry, and selectPosition holds the
 * index of that entry. updateView fills the header with the image and price text of an entry, and
 * the confirm button turns the selected entry into a TravelCardPoJo, opens the reservation screen
 * and closes the dialog. onCreate sets the layout, binds the views, settles the initial selection,
 * and only then fills the RecyclerView adapter from the same list.
 */
package com.zallato.town.pub.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.widget.MsgView;
import com.zallato.town.R;
import com.zallato.town.module.home.card.single.CardSingleReserveActivity;
import com.zallato.town.pub.adapter.PlayTicketAdapter;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.product.pojo.TicketPricePojo;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketTimePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TravelCardPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.cynetix.baselib.util.ImageLoader;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class BuyTicketBottomDialog extends Dialog {
    /**
     * The caller's list is kept without copying, and its items' icon flags are changed in place
     * when the selection changes.
     */
    private List<TicketPricePojo> list;
    private RecyclerView recyclerView;
    private PlayTicketAdapter adapter;
    private ImageView ticketImage;
    private TextView titleTextView;
    private TextView priceTextView;
    private MsgView memberPriceTextView;
    private TextView confirmTextView;
    private String title;
    private Context context;
    /**
     * Index into list that confirm reads; it starts at 0 until initData or a tap changes it.
     */
    private int selectPosition = 0;

    public BuyTicketBottomDialog(@NonNull Context context, List<TicketPricePojo> list, String title) {
        super(context, R.style.bottomDialogStyle);
        this.list = list;
        this.title = title;
        this.context=context;

    }

    /**
     * Picks the last flagged entry, because the loop never breaks: with flags on entries 1 and 3,
     * selectPosition ends at 3. If none is flagged, entry 0 gets the flag without a redraw,
     * because initView already showed entry 0.
     */
    private void initData() {
        if (list != null && list.size() > 0){
            boolean isNoSelectPrice = true;
            for (int i = 0; i <list.size(); i++){
                TicketPricePojo ticketPricePojo = list.get(i);
                if (ticketPricePojo.isSsIsShowIcon()){
                    selectPosition = i;
                    updateView(ticketPricePojo);
                    isNoSelectPrice = false;
                }

            }

            if (isNoSelectPrice){
                list.get(0).setSsIsShowIcon(true);
            }
        }
    }
    private void initView() {
        recyclerView = findViewById(R.id.rv_ticket);
        ticketImage = findViewById(R.id.iv_ticket_img);
        titleTextView = findViewById(R.id.tv_ticket_title);
        priceTextView = findViewById(R.id.tv_ticket_price);
        memberPriceTextView = findViewById(R.id.tv_member_price);
        confirmTextView = findViewById(R.id.tv_confirm);
        // Shows entry 0 first; initData runs afterwards and may replace it with a flagged entry.
        if (list != null && list.size() > 0){
            TicketPricePojo ticketPricePojo = list.get(0);
            updateView(ticketPricePojo);
        }
        // Builds the reservation data from the entry at selectPosition. Name and title both come
        // from the ticket title, the member price field takes the offline price, and the annual
        // membership fee field takes the ss member price.
        confirmTextView.setOnClickListener(v -> {
            TravelCardPoJo travelCardPoJo = new TravelCardPoJo();
            TicketPricePojo ticketPricePojo = list.get(selectPosition);
            travelCardPoJo.setTicketImg(ticketPricePojo.getTicketImg());
            travelCardPoJo.setTicketName(ticketPricePojo.getTicketTitle());
            travelCardPoJo.setTicketTitle(ticketPricePojo.getTicketTitle());
            travelCardPoJo.setMemberPrice(ticketPricePojo.getOfflinePrice());
            travelCardPoJo.setCardType(ticketPricePojo.getCardType());
            travelCardPoJo.setAnnualMembershipFee(ticketPricePojo.getSsMemberPrice());
            travelCardPoJo.setId(ticketPricePojo.getId());
            CardSingleReserveActivity.launch(context,travelCardPoJo,new TicketTimePoJo());
            dismiss();
        });

    }

    /**
     * The title is always the dialog title, not the entry's title. Common members see their member
     * price, and everyone else sees the offline price struck through.
     */
    private void updateView(TicketPricePojo ticketPricePojo) {
        ImageLoader.loadRoundedAll(context, ticketPricePojo.getTicketImg(),ticketImage,8);
        titleTextView.setText(title);
        UserPoJo user = GlobalData.getInstance().getUser();
        if (user != null && user.isCommonMember()){
            memberPriceTextView.setText(String.format("会员价 ¥%s",BusinessUtil.formatMoney(ticketPricePojo.getSsMemberPrice())));
        } else {
            SpannableString spannableString = new SpannableString(String.format("原价 %s",BusinessUtil.formatMoney(ticketPricePojo.getOfflinePrice())));
            // Offset 3 skips the two label characters and the space, so only the amount is struck
            // through.
            spannableString.setSpan(new StrikethroughSpan(),3,
                    spannableString.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            memberPriceTextView.setText(spannableString);
        }
        // When member and offline prices match, the comparison line is hidden.
        if (ticketPricePojo.getSsMemberPrice() == ticketPricePojo.getOfflinePrice()){
            memberPriceTextView.setVisibility(View.GONE);
        } else {
            memberPriceTextView.setVisibility(View.VISIBLE);
        }
        priceTextView.setText(BusinessUtil.formatMoney(ticketPricePojo.getMemberPrice()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since every findViewById there depends on it.
        setContentView(R.layout.dialog_ticket_choose);
        initView();
        initData();
        AutoLineFeedLayoutManager layoutManager = new AutoLineFeedLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new TicketSpaceItemDecoration(DensityUtils.dip2px(context,16)));
        adapter = new PlayTicketAdapter(null,context);
        // The adapter starts empty and is then filled from list, so it reflects the flags set by
        // initData.
        adapter.getData().clear();
        adapter.getData().addAll(list);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Tapping the current selection does nothing, which avoids a needless redraw.
                if (selectPosition == position){
                    return;
                }
                // Rewrites every flag so only the tapped entry carries it, then refreshes the
                // adapter so the marks redraw; selectPosition is updated last.
                for (int i = 0; i <list.size(); i++){
                    TicketPricePojo ticketPricePojo = list.get(i);
                    if (i == position){
                        ticketPricePojo.setSsIsShowIcon(true);
                        updateView(ticketPricePojo);
                    } else {
                        ticketPricePojo.setSsIsShowIcon(false);
                    }
                }
                adapter.getData().clear();
                adapter.getData().addAll(list);
                adapter.notifyDataSetChanged();
                selectPosition = position;
            }
        });
        recyclerView.setAdapter(adapter);
    }



}
