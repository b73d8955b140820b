/*
 * Binds a mixed home feed in a RecyclerView. Each item is a MultiItemEntity whose item type picks
 * a layout registered in the constructor, and convert casts the item to the matching data class
 * and fills that layout. Posts size their first picture through a ConstraintLayout dimension ratio
 * worked out from the file's width and height. Shop, hotel and facility rows show prices, opening
 * state and avatars, and check-in detail rows also build a nested comment list and wire the share
 * icon to shareMark, which sends the check-in to WeChat as a mini program card. Most branches set
 * visibility and text on both sides of each condition, because row views are reused. The user
 * given at construction decides which price a facility row shows, while shareMark reads the
 * signed-in user from GlobalData.
 */
package com.zallato.town.pub.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallato.town.R;
import com.zallato.town.pub.bean.TextBean;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.zallato.town.pub.http.impl.home.pojo.InfomationPoJo;
import com.zallato.town.pub.http.impl.home.pojo.PlayFacilityPoJo;
import com.zallato.town.pub.http.impl.home.pojo.ShopPoJo;
import com.zallato.town.pub.http.impl.hotel.pojo.HotelPoJo;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.punch.pojo.MarkDetailPoJo;
import com.zallato.town.pub.http.impl.punch.pojo.MarkPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.DateUtil;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.util.HzqUtils;
import com.zallato.town.pub.widget.RatingBar;
import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.baselib.util.ToastUtil;
import com.cynetix.baselib.util.Utils;
import com.cynetix.core.constant.Environment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Multi-type adapter from the BaseRecyclerViewAdapterHelper library; implementing LoadMoreModule
 * lets that library attach its load-more support to this adapter.
 */
public class HomeChildAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Used for image loading, resource lookups and creating the WeChat API handle, and held for
     * the adapter's lifetime.
     */
    private Context context;

    /**
     * Only facility rows (type 6) with bussFmt "6" read this, calling isCommonMember on it.
     * Callers should therefore pass a user whenever such rows can appear in the data.
     */
    private UserPoJo user;

    /**
     * The data list goes to the base adapter, which owns it. The type-to-layout table is filled
     * before any binding happens, and binding cannot start until the adapter is attached.
     */
    public HomeChildAdapter(@Nullable List<MultiItemEntity> data, Context context, UserPoJo user) {
        super(data);
        this.user = user;
        // Types 0 and 10 share one layout, and types 3 and 5 share another. The feed must build
        // each item as the class convert casts that type to, or the cast throws
        // ClassCastException.
        addItemType(0, R.layout.item_home_recommend_1);
        addItemType(1, R.layout.item_home_recommend_2);
        addItemType(2, R.layout.item_home_recommend_3);
        addItemType(8, R.layout.item_home_recommend_4);
        addItemType(3, R.layout.item_home_food); // 餐厅
        addItemType(4, R.layout.item_home_hotel); // 酒店
        addItemType(5, R.layout.item_home_food);
        addItemType(6, R.layout.item_home_play); // 游玩设施
        addItemType(7, R.layout.item_topic_detail); // 话题
        addItemType(10, R.layout.item_home_recommend_1);
        this.context = context;
        // Registering these ids makes the base adapter send taps on the praise area and the share
        // icon to the child-click listener set by whoever owns this adapter.
        addChildClickViewIds(R.id.ll_praise, R.id.iv_share);
    }

    /**
     * Shares one check-in as a WeChat mini program card opening the check-in page. It is called
     * from the share icon listener that convert installs on type 7 rows.
     */
    private void shareMark(MarkDetailPoJo mark) {
        // Checked first because the mini program path embeds the signed-in user's id. Without a
        // user the method shows a re-login toast and sends nothing.
        if (GlobalData.getInstance().getUser() == null) {
            ToastUtil.showShortToast(context, "请重新登录");
            return;
        }

        // A new API handle is created and registered on every share, just before the request is
        // built and sent.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        // 正式版:0，测试版:1，体验版:2
        if (!Environment.getInstance().isDebugOrBeta()) {
            miniProgram.miniprogramType = 0;
        } else {
            miniProgram.miniprogramType = 2;
        }
        miniProgram.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";// 小程序原始ID
        // The path carries both ids as query parameters. For example, mark id 42 and user id 7
        // give /pages/other/takePoint/index?id=42&memberId=7.
        miniProgram.path = String.format("/pages/other/takePoint/index?id=%s&memberId=%s", mark.getId(), GlobalData.getInstance().getUser().getId());//小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        // The title defaults to an empty string, so the card never carries a null title. The
        // description is left unset when the content is empty.
        msg.title = "";
        if (!TextUtils.isEmpty(mark.getMarkTitle())) {
            msg.title = mark.getMarkTitle();
        }
        if (!TextUtils.isEmpty(mark.getMarkContent())) {
            msg.description = mark.getMarkContent();
        }
        // The thumbnail is the app logo decoded from resources and passed through
        // HzqUtils.bitmapToJpegBytes, so every shared card uses the same image whatever the
        // check-in shows.
        msg.thumbData = HzqUtils.bitmapToJpegBytes(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // WXSceneSession sends the card to a chat the user picks rather than posting it to the
        // timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.transaction = "";
        api.sendReq(req);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, MultiItemEntity bean) {
        switch (bean.getItemType()) {
            case 0:
                // User post tile. It shows the first file as the image, the author, an optional
                // topic chip and the praise state.
                InfomationPoJo item = (InfomationPoJo) bean;
                if (item.getFileDTOList() != null && item.getFileDTOList().size() > 0) {
                    FilePoJo file = item.getFileDTOList().get(0);
                    ImageView imageView = baseViewHolder.getView(R.id.iv_img);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                    if (file.getWidth() > 0 && file.getHeight() > 0) {
                        // The ratio is height over width, clamped to 0.983..1.23 and written as
                        // 1:ratio. A 800x600 photo (0.75) becomes 1:0.983 and a 600x1200 photo
                        // (2.0) becomes 1:1.23, so tile heights stay within a narrow band.
                        float ratio = 1.0f * file.getHeight() / file.getWidth();
                        params.dimensionRatio = String.format("%s:%s", 1,
                                Math.min(Math.max(ratio, 0.983f), 1.23f));
                    } else {
                        // When either dimension is zero or below, the tile falls back to a fixed
                        // 150:160 box.
                        params.dimensionRatio = "150:160";
                    }
                    // The params are reassigned so the view picks up the new ratio. Because
                    // holders are reused, every bind that has a file sets the ratio again.
                    imageView.setLayoutParams(params);


                    ImageLoader.loadDefault(context, file.getImageUrl(), baseViewHolder.getView(R.id.iv_img));
                    if (2 == file.getFileType()) {
                        baseViewHolder.setGone(R.id.iv_video, true);
                    } else {
                        baseViewHolder.setGone(R.id.iv_video, false);
                    }
                } else {
                    // With no files, the image view is still passed to ImageLoader with an empty
                    // URL, and the video badge is hidden.
                    ImageLoader.loadDefault(context, "", baseViewHolder.getView(R.id.iv_img));
                    baseViewHolder.setGone(R.id.iv_video, true);
                }
                // The topic chip appears only for posts linked to a theme id, and is hidden again
                // when a reused row has none.
                if (TextUtils.isEmpty(item.getThemeId())) {
                    baseViewHolder.setGone(R.id.ll_topic, true);
                } else {
                    baseViewHolder.setGone(R.id.ll_topic, false);
                    baseViewHolder.setText(R.id.tv_topic_name, item.getThemeName());
                }
                ImageLoader.loadDefault(context, item.getHeadImg(), baseViewHolder.getView(R.id.iv_header));
                // The title wins, and the content is shown only when the title is empty.
                baseViewHolder.setText(R.id.tv_desc, TextUtils.isEmpty(item.getInfoTitle()) ? item.getInfoContent() : item.getInfoTitle());
                baseViewHolder.setText(R.id.tv_name, item.getNickName());
                // The status is compared against the literal "1", so a null or any other status
                // shows the unselected state. The count text and the icon share that state.
                baseViewHolder.getView(R.id.tv_praise_num).setSelected("1".equals(item.getSupportStatus()));
                baseViewHolder.getView(R.id.iv_praise).setSelected("1".equals(item.getSupportStatus()));
                baseViewHolder.setText(R.id.tv_praise_num, String.valueOf(item.getPraiseCnt()));
                // The VIP badge and the name colour both follow Utils.isVVipMember. Both branches
                // set a colour, so a reused row never keeps another member's colour.
                baseViewHolder.setGone(R.id.iv_v_vip, !Utils.isVVipMember(item.getMemberId()));
                if (Utils.isVVipMember(item.getMemberId())) {
                    baseViewHolder.setTextColorRes(R.id.tv_name, R.color.color_v_vip);
                } else {
                    baseViewHolder.setTextColorRes(R.id.tv_name, R.color.common_font_theme_color);
                }
                break;
            case 1:
                // Shop-published post. It sizes the image like type 0, but the header shows the
                // shop logo and the text is always the content.
                InfomationPoJo googsa = (InfomationPoJo) bean;
                if (googsa.getFileDTOList() != null && googsa.getFileDTOList().size() > 0) {
                    FilePoJo file = googsa.getFileDTOList().get(0);
                    ImageView imageView = baseViewHolder.getView(R.id.iv_img);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                    if (file.getWidth() > 0 && file.getHeight() > 0) {
                        float ratio = 1.0f * file.getHeight() / file.getWidth();
                        params.dimensionRatio = String.format("%s:%s", 1,
                                Math.min(Math.max(ratio, 0.983f), 1.23f));
                    } else {
                        params.dimensionRatio = "150:160";
                    }
                    imageView.setLayoutParams(params);

                    ImageLoader.loadDefault(context, file.getImageUrl(), baseViewHolder.getView(R.id.iv_img));
                    if (2 == file.getFileType()) {
                        baseViewHolder.setGone(R.id.iv_video, true);
                    } else {
                        baseViewHolder.setGone(R.id.iv_video, false);
                    }
                } else {
                    ImageLoader.loadDefault(context, "", baseViewHolder.getView(R.id.iv_img));
                    baseViewHolder.setGone(R.id.iv_video, true);
                }
                ImageLoader.loadDefault(context, googsa.getShopLogo(), baseViewHolder.getView(R.id.iv_header));
                baseViewHolder.setText(R.id.tv_desc, googsa.getInfoContent());
                // The related-name line collapses when empty. Its text is still set, so the view
                // never keeps a previous row's value.
                baseViewHolder.setGone(R.id.tv_name, TextUtils.isEmpty(googsa.getRelatName()));
                baseViewHolder.setText(R.id.tv_name, googsa.getRelatName());
                baseViewHolder.setText(R.id.tv_shop_name, googsa.getShopName());
                baseViewHolder.getView(R.id.tv_praise_num).setSelected("1".equals(googsa.getSupportStatus()));
                baseViewHolder.getView(R.id.iv_praise).setSelected("1".equals(googsa.getSupportStatus()));
                baseViewHolder.setText(R.id.tv_praise_num, String.valueOf(googsa.getPraiseCnt()));
                baseViewHolder.setGone(R.id.iv_v_vip, !Utils.isVVipMember(googsa.getMemberId()));
                if (Utils.isVVipMember(googsa.getMemberId())) {
                    baseViewHolder.setTextColorRes(R.id.tv_name, R.color.color_v_vip);
                } else {
                    // Names that are not VIP use the black font colour here, not the theme colour
                    // used by type 0.
                    baseViewHolder.setTextColorRes(R.id.tv_name, R.color.common_font_black_color);
                }
                break;
            case 2:
                // Image-only tile with no author, text or praise views to fill.
                InfomationPoJo info2x2 = (InfomationPoJo) bean;
                if (info2x2.getFileDTOList() != null && info2x2.getFileDTOList().size() > 0) {
                    FilePoJo file = info2x2.getFileDTOList().get(0);
                    ImageView imageView = baseViewHolder.getView(R.id.iv_img);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                    if (file.getWidth() > 0 && file.getHeight() > 0) {
                        // Unlike the other post types, this uses the file's own width:height
                        // unclamped, for example 1080:1440 for a 1080x1440 image. Missing
                        // dimensions fall back to 9:12.
                        params.dimensionRatio = String.format("%s:%s", file.getWidth(), file.getHeight());
                    } else {
                        params.dimensionRatio = "9:12";
                    }
                    imageView.setLayoutParams(params);
                    ImageLoader.loadDefault(context, file.getImageUrl(), baseViewHolder.getView(R.id.iv_img));
                } else {
                    ImageLoader.loadDefault(context, "", baseViewHolder.getView(R.id.iv_img));
                }
                break;
            case 8:
                // Topic tile showing a cover image, the topic title and a participant count.
                InfomationPoJo info2x3 = (InfomationPoJo) bean;
                if (info2x3.getFileDTOList() != null && info2x3.getFileDTOList().size() > 0) {
                    FilePoJo file = info2x3.getFileDTOList().get(0);
                    ImageView imageView = baseViewHolder.getView(R.id.iv_img);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                    if (file.getWidth() > 0 && file.getHeight() > 0) {
                        // Clamped to 0.746..1.23, a lower floor than type 0. A 1000x800 image
                        // (0.8) keeps 1:0.8 here, where type 0 would raise it to 1:0.983.
                        float ratio = 1.0f * file.getHeight() / file.getWidth();
                        params.dimensionRatio = String.format("%s:%s", 1,
                                Math.min(Math.max(ratio, 0.746f), 1.23f));
                    } else {
                        params.dimensionRatio = "150:160";
                    }
                    imageView.setLayoutParams(params);
                    ImageLoader.loadDefault(context, file.getImageUrl(), baseViewHolder.getView(R.id.iv_img));
                } else {
                    ImageLoader.loadDefault(context, "", baseViewHolder.getView(R.id.iv_img));
                }
                // The title is wrapped as #title#, and the praise count is reused as the
                // participant figure, so 12 gives 12人参与>.
                baseViewHolder.setText(R.id.tv_name, String.format("#%s#", info2x3.getInfoTitle()));
                baseViewHolder.setText(R.id.tv_count, String.format("%s人参与>", info2x3.getPraiseCnt()));
                break;
            case 3:
                // Restaurant row showing the logo, name, optional tag, average spend, distance,
                // opening state and the avatars of up to three members.
                ShopPoJo shop = (ShopPoJo) bean;
                ImageLoader.loadDefault(context, shop.getShopLogo(), baseViewHolder.getView(R.id.iv_img));
                baseViewHolder.setText(R.id.tv_name, shop.getShopName());
                if (TextUtils.isEmpty(shop.getShopTag())) {
                    // setVisible(false) makes the tag invisible but keeps its space, unlike the
                    // setGone calls used elsewhere.
                    baseViewHolder.setVisible(R.id.tv_tag, false);
                } else {
                    baseViewHolder.setVisible(R.id.tv_tag, true);
                    baseViewHolder.setText(R.id.tv_tag, shop.getShopTag());
                }
                baseViewHolder.setText(R.id.tv_average, String.format("人均：%s元", BusinessUtil.formatMoney(shop.getAvgConsume())));
                baseViewHolder.setText(R.id.tv_distance, String.format("距离：%s", BusinessUtil.formatDistance(shop.getDistance())));
                // Only status "1" shows opening hours. Any other value, null included, shows the
                // not-open label.
                if (!TextUtils.equals("1", shop.getStatus())) {
                    baseViewHolder.setText(R.id.tv_duration, "暂不营业");
                } else {
                    baseViewHolder.setText(R.id.tv_duration, String.format("营业时间：%s-%s", shop.getOpenTime(), shop.getCloseTime()));
                }
                // The member-count hint shows only for a positive count.
                if (shop.getMemberCnt() > 0) {
                    baseViewHolder.setGone(R.id.fl_praise_hint, false);
                    baseViewHolder.setText(R.id.tv_num, String.valueOf(shop.getMemberCnt()));
                } else {
                    baseViewHolder.setGone(R.id.fl_praise_hint, true);
                }
                // All three avatar slots are hidden first, then revealed one per member up to
                // three. Two members show slots 1 and 2 while slot 3 stays gone, even in a reused
                // row, and members beyond the third are not shown.
                baseViewHolder.setGone(R.id.iv_img_1, true);
                baseViewHolder.setGone(R.id.iv_img_2, true);
                baseViewHolder.setGone(R.id.iv_img_3, true);
                if (shop.getMembers() != null && shop.getMembers().size() > 0) {
                    baseViewHolder.setGone(R.id.iv_img_1, false);
                    ImageLoader.loadDefault(context, shop.getMembers().get(0).getHeadImg(), baseViewHolder.getView(R.id.iv_img_1));
                    if (shop.getMembers().size() > 1) {
                        baseViewHolder.setGone(R.id.iv_img_2, false);
                        ImageLoader.loadDefault(context, shop.getMembers().get(1).getHeadImg(), baseViewHolder.getView(R.id.iv_img_2));
                        if (shop.getMembers().size() > 2) {
                            baseViewHolder.setGone(R.id.iv_img_3, false);
                            ImageLoader.loadDefault(context, shop.getMembers().get(2).getHeadImg(), baseViewHolder.getView(R.id.iv_img_3));
                        }
                    }
                }
                break;
            case 4:
                // Hotel row showing the name, short name, formatted price and a star rating taken
                // from the score.
                HotelPoJo hotel = (HotelPoJo) bean;
                ImageLoader.loadDefault(context, hotel.getShopLogo(), baseViewHolder.getView(R.id.iv_img));
                baseViewHolder.setText(R.id.tv_name, hotel.getHotelName());
                baseViewHolder.setText(R.id.tv_introduce, hotel.getAbbName());
                baseViewHolder.setText(R.id.tv_price, BusinessUtil.formatMoney(hotel.getPrice()));
                RatingBar ratingBar = baseViewHolder.getView(R.id.rating_bar);
                ratingBar.setStarMark(hotel.getScore());
                break;
            case 6:
                // Play-facility row. The open state, the product prices and the user's membership
                // together decide which price views appear.
                PlayFacilityPoJo play = (PlayFacilityPoJo) bean;
                ImageLoader.loadDefault(context, play.getShopLogo(), baseViewHolder.getView(R.id.iv_img));
                // Status "1" hides the stopped badge and the dimming cover, and any other status
                // shows both.
                if (TextUtils.equals("1", play.getStatus())) {
                    baseViewHolder.setGone(R.id.fl_stop, true);
                    baseViewHolder.setGone(R.id.view_cover, true);
                } else {
                    baseViewHolder.setGone(R.id.fl_stop, false);
                    baseViewHolder.setGone(R.id.view_cover, false);
                }
                baseViewHolder.setText(R.id.tv_name, play.getShopName());
                // The praise icon is always shown selected here, and its count comes from
                // supportCnt rather than a praise count.
                baseViewHolder.getView(R.id.iv_praise).setSelected(true);
                baseViewHolder.setText(R.id.tv_praise_num, String.valueOf(play.getSupportCnt()));
                // bussFmt "6" marks a facility with a sellable product, whose prices and buy
                // button come from the product fields. Any other value shows only the average
                // spend.
                if ("6".equals(play.getBussFmt())) {//有商品 才区分 会员非会员
                    // A positive offline price shows the buy button and the per-unit price row,
                    // with the fee type name as a "/unit" suffix. Zero or below hides both.
                    if (play.getOfflinePrice() > 0) {
                        baseViewHolder.setGone(R.id.tv_bug_now, false);
                    } else {
                        baseViewHolder.setGone(R.id.tv_bug_now, true);
                    }

                    if (play.getOfflinePrice() <= 0) {
                        baseViewHolder.setGone(R.id.ll_price_once, true);
                        baseViewHolder.setGone(R.id.ll_price_free, true);
                        baseViewHolder.setText(R.id.tv_price_free, "免费");
                    } else {
                        baseViewHolder.setGone(R.id.ll_price_once, false);
                        baseViewHolder.setGone(R.id.ll_price_free, true);
                        baseViewHolder.setText(R.id.tv_price_once, BusinessUtil.formatMoney(play.getOfflinePrice())); //线下
                        baseViewHolder.setText(R.id.tv_price_once_unit, String.format("/%s", play.getFeeTypeName()));
                    }

                    // Common members see the member price labelled as a member price. Other users
                    // see the list price struck through and labelled as the original price. In
                    // both cases a member price of zero or below hides the price row and shows a
                    // free label instead.
                    if (user.isCommonMember()) {
                        /************非会员*********/
                        if (play.getSsMemberPrice() <= 0) {
                            baseViewHolder.setGone(R.id.ll_member_price, true);
                            baseViewHolder.setGone(R.id.tv_member_free_price, false);
                            baseViewHolder.setText(R.id.tv_member_free_price, "免费");
                            // The free label's start margin is set to 0 on each bind, so it sits
                            // at the start of its LinearLayout.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) baseViewHolder.getView(R.id.tv_member_free_price).getLayoutParams();
                            params.setMarginStart(0);
                            baseViewHolder.getView(R.id.tv_member_free_price).setLayoutParams(params);
                            baseViewHolder.setGone(R.id.tv_user_type, true);
                        } else {
                            baseViewHolder.setGone(R.id.ll_member_price, false);
                            baseViewHolder.setGone(R.id.tv_member_free_price, true);
                            baseViewHolder.setText(R.id.tv_member_price, BusinessUtil.formatMoney(play.getSsMemberPrice())); //会员
                            baseViewHolder.setText(R.id.tv_price_member_unit, String.format("/%s", play.getFeeTypeName()));
                            baseViewHolder.setText(R.id.tv_user_type, "会员");
                            baseViewHolder.setGone(R.id.tv_user_type, false);
                        }
                        /***************会员***************/
                    } else {
                        if (play.getSsMemberPrice() <= 0) {
                            baseViewHolder.setGone(R.id.ll_member_price, true);
                            baseViewHolder.setGone(R.id.tv_member_free_price, false);
                            baseViewHolder.setText(R.id.tv_member_free_price, "免费");
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) baseViewHolder.getView(R.id.tv_member_free_price).getLayoutParams();
                            params.setMarginStart(0);
                            baseViewHolder.getView(R.id.tv_member_free_price).setLayoutParams(params);
                            baseViewHolder.setGone(R.id.tv_user_type, true);
                        } else {
                            baseViewHolder.setGone(R.id.ll_member_price, false);
                            baseViewHolder.setGone(R.id.tv_member_free_price, true);
                            // The strikethrough span covers the whole formatted price, from index
                            // 0 to its length.
                            SpannableString ssb = new SpannableString(BusinessUtil.formatMoney(play.getPrice()));//原价
                            StrikethroughSpan ss = new StrikethroughSpan();
                            ssb.setSpan(ss, 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置文字删除线
                            baseViewHolder.setText(R.id.tv_member_price, ssb);//会员 线下 原价 显示删除线
                            baseViewHolder.setText(R.id.tv_price_member_unit, String.format("/%s", play.getFeeTypeName()));
                            baseViewHolder.setText(R.id.tv_user_type, "原价");
                            baseViewHolder.setGone(R.id.tv_user_type, false);
                        }
                    }
                    // An exact comparison: only identical list and member prices hide the price row.
                    if (play.getPrice() == play.getSsMemberPrice()) {
                        baseViewHolder.setGone(R.id.ll_price, true);
                    } else {
                        baseViewHolder.setGone(R.id.ll_price, false);
                    }
                } else {
                    //无商品
                    baseViewHolder.setGone(R.id.tv_bug_now, true);
                    baseViewHolder.setGone(R.id.ll_price_once, true);
                    baseViewHolder.setGone(R.id.ll_price_free, true);
                    baseViewHolder.setGone(R.id.ll_member_price, true);
                    baseViewHolder.setGone(R.id.tv_member_free_price, false);
                    baseViewHolder.setText(R.id.tv_price_free, String.format("人均：%s元", BusinessUtil.formatMoney(play.getAvgConsume())));
                    baseViewHolder.setText(R.id.tv_member_free_price, String.format("人均：%s元", BusinessUtil.formatMoney(play.getAvgConsume())));
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) baseViewHolder.getView(R.id.tv_member_free_price).getLayoutParams();
                    params.setMarginStart(0);
                    baseViewHolder.getView(R.id.tv_member_free_price).setLayoutParams(params);
                    baseViewHolder.setGone(R.id.tv_user_type, true);
                }
                break;
            case 7:
                // Check-in detail card showing the author header, a relative post time, the first
                // photo, title and content, an attached product or shop, counters, a nested
                // comment list and a share action.
                MarkDetailPoJo topic = (MarkDetailPoJo) bean;
                ImageLoader.loadDefault(context, topic.getHeadImg(), baseViewHolder.getView(R.id.iv_header));
                baseViewHolder.setText(R.id.tv_time, DateUtil.formatRelativeDay(topic.getMarkTime(), true));
                baseViewHolder.setText(R.id.tv_header_name, topic.getNickName());
                if (topic.getMarkPhotos() != null && topic.getMarkPhotos().size() > 0) {
                    FilePoJo file = topic.getMarkPhotos().get(0);
                    ImageView imageView = baseViewHolder.getView(R.id.iv_img);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                    if (file.getWidth() > 0 && file.getHeight() > 0) {
                        // Clamped to 0.3..1.5, a wider range than the feed tiles. A 1000x200
                        // banner (0.2) becomes 1:0.3 and a 400x1000 portrait (2.5) becomes 1:1.5.
                        float ratio = 1.0f * file.getHeight() / file.getWidth();
                        params.dimensionRatio = String.format("%s:%s", 1,
                                Math.min(Math.max(ratio, 0.3f), 1.5f));
                    } else {
                        params.dimensionRatio = "150:160";
                    }
                    imageView.setLayoutParams(params);
                    ImageLoader.loadDefault(context, file.getImageUrl(), baseViewHolder.getView(R.id.iv_img));
                    if (2 == file.getFileType()) {
                        baseViewHolder.setGone(R.id.iv_video, true);
                    } else {
                        baseViewHolder.setGone(R.id.iv_video, false);
                    }
                } else {
                    ImageLoader.loadDefault(context, "", baseViewHolder.getView(R.id.iv_img));
                    baseViewHolder.setGone(R.id.iv_video, true);
                }
                // With a title the content is limited to one line, and without one to two lines.
                // The max lines are set on every bind because the view is reused.
                if (!TextUtils.isEmpty(topic.getMarkTitle())) {
                    baseViewHolder.setGone(R.id.tv_title, false);
                    baseViewHolder.setText(R.id.tv_title, topic.getMarkTitle());
                    ((TextView) baseViewHolder.getView(R.id.tv_content)).setMaxLines(1);
                } else {
                    baseViewHolder.setGone(R.id.tv_title, true);
                    ((TextView) baseViewHolder.getView(R.id.tv_content)).setMaxLines(2);
                }
                if (!TextUtils.isEmpty(topic.getMarkContent())) {
                    baseViewHolder.setGone(R.id.tv_content, false);
                    baseViewHolder.setText(R.id.tv_content, topic.getMarkContent());
                } else {
                    baseViewHolder.setGone(R.id.tv_content, true);
                }
                // An attached product takes precedence over shop info, and with neither the
                // related card is hidden.
                if (topic.getProduct() != null) {
                    baseViewHolder.setGone(R.id.cv_detail, false);
                    ImageLoader.loadRoundedAll(context, topic.getProduct().getUrl(), baseViewHolder.getView(R.id.iv_relate_img), context.getResources().getDimensionPixelOffset(R.dimen.dp_2));
                    baseViewHolder.setText(R.id.tv_name, topic.getProduct().getName());
                    baseViewHolder.setText(R.id.tv_desc, topic.getProduct().getShopName());
                    // The unit prefix is cleared for products, because a reused view may still
                    // hold the shop's average-spend prefix.
                    baseViewHolder.setText(R.id.tv_price_unit, "");
                    // For a formatted price of 25 and fee type name 次 the text is 25元/次, and with
                    // an empty name it is 25元.
                    if (TextUtils.isEmpty(topic.getProduct().getFeeTypeName())) {
                        baseViewHolder.setText(R.id.tv_price, String.format("%s元", BusinessUtil.formatMoney(topic.getProduct().getPrice())));
                    } else {
                        baseViewHolder.setText(R.id.tv_price, String.format("%s元/%s", BusinessUtil.formatMoney(topic.getProduct().getPrice()), topic.getProduct().getFeeTypeName()));
                    }
                    baseViewHolder.setText(R.id.tv_praise_num, String.valueOf(topic.getProduct().getRecommendedCount()));
                } else {
                    if (topic.getShopInfo() != null) {
                        baseViewHolder.setGone(R.id.cv_detail, false);
                        ImageLoader.loadRoundedAll(context, topic.getShopInfo().getShopLogo(), baseViewHolder.getView(R.id.iv_relate_img), context.getResources().getDimensionPixelOffset(R.dimen.dp_2));
                        baseViewHolder.setText(R.id.tv_name, topic.getShopInfo().getShopName());
                        // For shops, the price slot shows the average spend behind the 人均： prefix,
                        // the description slot shows the shop tag, and the count shows supportCnt.
                        baseViewHolder.setText(R.id.tv_price_unit, "人均：");
                        baseViewHolder.setText(R.id.tv_price, BusinessUtil.formatMoney(topic.getShopInfo().getAvgConsume()));
                        baseViewHolder.setText(R.id.tv_desc, topic.getShopInfo().getShopTag());
                        baseViewHolder.setText(R.id.tv_praise_num, String.valueOf(topic.getShopInfo().getSupportCnt()));
                    } else {
                        baseViewHolder.setGone(R.id.cv_detail, true);
                    }
                }
                baseViewHolder.setText(R.id.tv_topic_comment_num, String.valueOf(topic.getCommentAll()));
                baseViewHolder.setText(R.id.tv_topic_praise_num, String.valueOf(topic.getPraiseAll()));
                RecyclerView recyclerViewDetail = baseViewHolder.getView(R.id.recycler_view_comment);

                // A new layout manager and TextAdapter are created on every bind, so the nested
                // list never shares adapter state with another row.
                recyclerViewDetail.setLayoutManager(new GridLayoutManager(context, 1));
                TextAdapter textAdapter = new TextAdapter(null, context);
                recyclerViewDetail.setAdapter(textAdapter);

                // The list is cleared and refilled with the comments on the item. When the total
                // exceeds 3 a summary line is appended, so a total of 5 adds 查看全部5条评论 after the
                // listed comments. With a null comment list the nested list stays empty.
                textAdapter.getData().clear();
                if (topic.getMarkCommentList() != null) {
                    textAdapter.getData().addAll(topic.getMarkCommentList());
                    if (topic.getCommentAll() > 3) {
                        textAdapter.getData().add(new TextBean(String.format("查看全部%s条评论", topic.getCommentAll())));
                    }
                }
                // The data was changed directly rather than through adapter methods, so a full
                // refresh is needed for the nested list to show it.
                textAdapter.notifyDataSetChanged();
                baseViewHolder.setText(R.id.tv_topic_name, String.format("#%s#", topic.getThemeName()));

                // A View holds one click listener, so this replaces any listener already on the
                // share icon. It is set again on every bind so a reused row shares its own topic,
                // not the one it showed before.
                baseViewHolder.getView(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareMark(topic);
                    }
                });
                break;
            case 10:
                // Compact check-in tile. The first photo loads without ratio sizing, and the text
                // and praise views are filled like a type 0 post.
                MarkPoJo mark = (MarkPoJo) bean;
                if (mark.getMarkPhotos() != null && mark.getMarkPhotos().size() > 0) {
                    FilePoJo file = mark.getMarkPhotos().get(0);
                    ImageLoader.loadDefault(context, file.getImageUrl(), baseViewHolder.getView(R.id.iv_img));
                    if (2 == file.getFileType()) {
                        baseViewHolder.setGone(R.id.iv_video, true);
                    } else {
                        baseViewHolder.setGone(R.id.iv_video, false);
                    }
                } else {
                    ImageLoader.loadDefault(context, "", baseViewHolder.getView(R.id.iv_img));
                    baseViewHolder.setGone(R.id.iv_video, true);
                }

                ImageLoader.loadDefault(context, mark.getHeadImg(), baseViewHolder.getView(R.id.iv_header));
                baseViewHolder.setText(R.id.tv_desc, TextUtils.isEmpty(mark.getMarkTitle()) ? mark.getMarkContent() : mark.getMarkTitle());
                baseViewHolder.setText(R.id.tv_name, mark.getNickName());
                // The praise count is hidden at zero, but its text and selected state are still
                // set on every bind.
                if (mark.getPraiseAll() > 0) {
                    baseViewHolder.setGone(R.id.tv_praise_num, false);
                } else {
                    baseViewHolder.setGone(R.id.tv_praise_num, true);
                }
                baseViewHolder.getView(R.id.tv_praise_num).setSelected("1".equals(mark.getSupportStatus()));
                baseViewHolder.getView(R.id.iv_praise).setSelected("1".equals(mark.getSupportStatus()));
                baseViewHolder.setText(R.id.tv_praise_num, String.valueOf(mark.getPraiseAll()));
                // The topic chip follows the theme id, as in type 0.
                if (TextUtils.isEmpty(mark.getThemeId())) {
                    baseViewHolder.setGone(R.id.ll_topic, true);
                } else {
                    baseViewHolder.setGone(R.id.ll_topic, false);
                    baseViewHolder.setText(R.id.tv_topic_name, mark.getThemeName());
                }
                break;
        }
    }

}
