/*
 * Drives the personal-center screen for the user cached in GlobalData. It shows membership
 * styling, like and punch counts, balance, recharge offers, an advert banner and up to three
 * orders to evaluate, and sends taps to other screens. requestData starts a chain of presenter
 * calls in which each callback sends the next request before checking its own success: user info,
 * then recharge rules, then social amounts, then the order list. The message count and the adverts
 * are requested alongside that chain. User data is shared through GlobalData and EventBus, and a
 * pull on the refresh header enlarges the background image and, once released past a quarter of
 * the maximum distance, runs this fragment's own refresh.
 */
package com.zallato.town.module.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.zallato.town.R;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.module.mine.balance.BalanceDetailActivity;
import com.zallato.town.module.mine.coupon.CouponActivity;
import com.zallato.town.module.mine.evaluate.EvaluateShopActivity;
import com.zallato.town.module.mine.evaluate.order.OrderListActivity;
import com.zallato.town.module.mine.footprint.hotel.HotelInActivity;
import com.zallato.town.module.mine.history.pay.PayActivity;
import com.zallato.town.module.mine.hotel.HotelListActivity;
import com.zallato.town.module.mine.info.InfoActivity;
import com.zallato.town.module.mine.more.MoreActivity;
import com.zallato.town.module.mine.more.help.HelpActivity;
import com.zallato.town.module.mine.more.info.MineInfoActivity;
import com.zallato.town.module.mine.more.info.park.ParkBindActivity;
import com.zallato.town.module.mine.order.OrderActivity;
import com.zallato.town.module.mine.park.ParkActivity;
import com.zallato.town.module.mine.punch.PunchListActivity;
import com.zallato.town.module.mine.ticket.TicketActivity;
import com.zallato.town.module.splash.vip.renew.record.RenewRecordActivity;
import com.zallato.town.module.vip.card.TicketCardListActivity;
import com.zallato.town.pub.adapter.HomeBannerAdapter;
import com.zallato.town.pub.adapter.MineEvaluateAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshFragment;
import com.zallato.town.pub.common.MemberLevelEnums;
import com.zallato.town.pub.constant.Constants;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;
import com.zallato.town.pub.http.impl.message.pojo.CountMessagePoJo;
import com.zallato.town.pub.http.impl.mine.pojo.MemberCarPoJo;
import com.zallato.town.pub.http.impl.mine.pojo.MemberLevelRecordPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderPoJo;
import com.zallato.town.pub.http.impl.punch.pojo.SocialAmtPoJo;
import com.zallato.town.pub.http.impl.recharge.pojo.ReChangeListPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.baselib.util.Utils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

import app.holder.ValueHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 个人中心页面
 */
public class MineFragment2 extends BaseLoadRefreshFragment<MinePresenter> implements MineView {

    @BindView(R.id.fl_info)
    FrameLayout flInfo;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_vip_logo)
    ImageView ivVipLogo;
    @BindView(R.id.tv_validate_time)
    TextView tvValidateTime;
    @BindView(R.id.tv_staff)
    TextView tvStaff;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_punch_num)
    TextView tvPunchNum;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.fl_face)
    FrameLayout flFace;
    @BindView(R.id.tv_face_hint)
    TextView tvFaceHint;
    @BindView(R.id.ll_mine_info)
    LinearLayout llMineInfo;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.ll_ticket)
    LinearLayout llTicket;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_card_ticket)
    LinearLayout llCardTicket;
    @BindView(R.id.ll_get_ticket)
    LinearLayout llGetTicket;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.tv_evaluate_title)
    TextView tvEvaluateTitle;
    @BindView(R.id.tv_evaluate_sub_title)
    TextView tvEvaluateSubTitle;
    @BindView(R.id.recycler_view_evaluate)
    RecyclerView recyclerViewEvaluate;
    @BindView(R.id.ll_evaluate_more)
    LinearLayout llEvaluateMore;
    @BindView(R.id.ll_hotel_order)
    LinearLayout llHotelOrder;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.ll_punch)
    LinearLayout llPunch;
    @BindView(R.id.ll_menu_data)
    LinearLayout llMenuData;
    @BindView(R.id.ll_menu_park)
    LinearLayout llMenuPark;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.fl_hotel)
    FrameLayout flHotel;
    @BindView(R.id.fl_park)
    FrameLayout flPark;
    @BindView(R.id.cl_banner2)
    ConstraintLayout clBanner2;
    @BindView(R.id.banner2)
    Banner banner2;
    @BindView(R.id.indicator2)
    CircleIndicator indicator2;
    @BindView(R.id.iv_identity)
    ImageView ivIdentity;
    @BindView(R.id.ll_vip_charge)
    LinearLayout llVipCharge;
    @BindView(R.id.fl_promotion_1)
    FrameLayout flPromotion1;
    @BindView(R.id.fl_promotion_2)
    FrameLayout flPromotion2;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.tv_msg_num)
    TextView tvMsgNum;
    @BindView(R.id.tv_origin_price_1)
    TextView tvOriginPrice1;
    @BindView(R.id.tv_origin_price_2)
    TextView tvOriginPrice2;
    @BindView(R.id.tv_discount_1)
    TextView tvDiscount1;
    @BindView(R.id.tv_discount_2)
    TextView tvDiscount2;
    @BindView(R.id.tv_origin_price_hint_1)
    TextView tvOriginPriceHint1;
    @BindView(R.id.tv_origin_price_hint_2)
    TextView tvOriginPriceHint2;
    @BindView(R.id.fl_year_card)
    FrameLayout flYearCard;
    @BindView(R.id.tv_year_card_open)
    TextView tvYearCardOpen;
    @BindView(R.id.tv_year_card_validate_time)
    TextView tvYearCardValidateTime;
    @BindView(R.id.iv_vip_2)
    ImageView ivVip2;
    /**
     * Scaled copy of the identity background. It is shown only while the pull-down header
     * stretches it (scale above 1); otherwise ivRealBg is shown in its place.
     */
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    /**
     * Unscaled background that updateUserInfo gives the same image as ivBg, so swapping the two
     * during a pull keeps the same picture on screen.
     */
    @BindView(R.id.iv_real_bg)
    ImageView ivRealBg;
    /**
     * Spacer whose height initView sets to the status bar height, because the status bar is made
     * translucent over the content.
     */
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.common_toolbar)
    LinearLayout commonToolbar;
    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_tv_toolbar_left)
    TextView commonTvToolbarLeft;
    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout commonLlToolbarLeft;
    @BindView(R.id.common_tv_tool_bar_title)
    TextView commonTvToolBarTitle;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;
    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout commonRlToolBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.fl_card_info)
    FrameLayout flCardInfo;
    @BindView(R.id.tv_member_level_record)
    TextView tvMemberLevelRecord;
    /**
     * Pull distance in pixels, read from the dp_220 dimension in initView, against which scale and
     * scrollRatio in onHeaderMoving are measured. It stays 0 until initView runs.
     */
    private int maxScrollDistance;

    /**
     * Built on the first showVipTipDialog call and reused after that; the six TextView fields
     * below point into its view and stay null until then.
     */
    private AlertDialog vipTipDialog;

    /**
     * Recharge options from the last successful onRechargeRulesLoaded. The two promotion tiles
     * read items 0 and 1; while this is null or too short, tapping a tile opens nothing.
     */
    private List<ReChangeListPoJo> rechargeList;

    private TextView vipTimeText66;
    private TextView vipTimeTextVip1;
    private TextView vipTimeTextVip2;

    private TextView vipDetailText0;
    private TextView vipDetailText1;
    private TextView vipDetailText2;

    /**
     * Replaced with a new instance each time adverts for parent 10 arrive.
     */
    protected HomeBannerAdapter bannerAdapter;

    /**
     * The evaluate list starts with no rows. The user passed in is whatever GlobalData holds at
     * the moment the adapter is created.
     */
    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return new MineEvaluateAdapter(null, getHostActivity(), GlobalData.getInstance().getUser());
    }

    /**
     * Redraws the header from a user. With null, only the data menu, evaluate subtitle, year-card
     * texts and staff tag are reset, and all other views keep what they showed before. A level at
     * or below the register code gets the plain look. Otherwise the first of justIs66, justIsVIP
     * and isVip2 that equals 1 picks the styling, and member version "V2" of each hides the expiry
     * text and the level-record link. If none of the three flags is 1, the styling from the
     * previous call stays.
     */
    private void updateUserInfo(UserPoJo user) {
        // The data menu appears only for a user whose login was authorised by mobile.
        if (user != null && user.isAuthLoginByMobile()) {
            llMenuData.setVisibility(View.VISIBLE);
        } else {
            llMenuData.setVisibility(View.GONE);
        }
        if (user != null && user.isCommonMember()) {
            tvEvaluateSubTitle.setText("开通会员，订单评价笔笔返现金");
        } else {
            tvEvaluateSubTitle.setText("真实认真的评价会获得更高的奖励！");
        }
        // These three start hidden on every call and are shown again below only when the user
        // qualifies, so a user who no longer has staff status or a year card does not keep the old
        // view.
        tvYearCardOpen.setVisibility(View.GONE);
        tvYearCardValidateTime.setVisibility(View.GONE);
        tvStaff.setVisibility(View.GONE);
        if (user != null) {
            ivVipLogo.setVisibility(View.VISIBLE);
            tvMemberLevelRecord.setVisibility(View.VISIBLE);
            ivVip.setVisibility(View.GONE);
            tvLike.setText(String.valueOf(user.getExtraPraiseAllCnt()));
            tvPunchNum.setText(String.valueOf(user.getExtraAllPunchCnt()));
            ImageLoader.loadWithPlaceholder(getHostActivity(), user.getHeadImg(), ivHeader, R.drawable.ic_default_head);
            tvName.setText(user.getNickName());
            // The balance shown is the sum of both purse amounts before formatting, e.g. 30 and 20
            // are shown as formatMoney(50).
            tvBalance.setText(BusinessUtil.formatMoney(user.getPurseTrue() + user.getPurseFalse()));
            if (user.getIsSquirrels() == 1) {
                tvStaff.setVisibility(View.VISIBLE);
            }
            // Codes at or below MEMBER_REGISTER count as non-members: plain colors, no VIP logo
            // and no link to the level-record dialog.
            if (user.getMemberLevel() <= MemberLevelEnums.MEMBER_REGISTER.getCode()) {
                commonToolbar.setBackgroundColor(Color.parseColor("#D89E5F"));
                ivBg.setImageResource(R.drawable.ic_ss_identity_common);
                ivRealBg.setImageResource(R.drawable.ic_ss_identity_common);
                ivIdentity.setImageResource(R.drawable.ic_ss_vip_icon_common);
                ivVipLogo.setVisibility(View.GONE);
                tvValidateTime.setText("您还不是橡果乐园会员");
                tvMemberLevelRecord.setVisibility(View.GONE);
            } else {
                // The flags are tested in this order, so a user with both justIs66 and justIsVIP
                // set to 1 gets the 66 styling.
                if (user.getJustIs66() == 1) {
                    if ("V2".equals(user.getMemberVersion())) {
                        commonToolbar.setBackgroundColor(Color.parseColor("#9DA1A6"));
                        ivBg.setImageResource(R.drawable.ic_ss_identity_baiyin);
                        ivRealBg.setImageResource(R.drawable.ic_ss_identity_baiyin);
                        ivIdentity.setImageResource(R.drawable.ic_ss_vip_icon_baiyin);
                        ivVipLogo.setImageResource(R.drawable.ic_ss_vip_logo_baiyin);
                        tvMemberLevelRecord.setVisibility(View.GONE);
                        tvValidateTime.setVisibility(View.GONE);
                    } else {
                        commonToolbar.setBackgroundColor(Color.parseColor("#9DA1A6"));
                        ivBg.setImageResource(R.drawable.ic_ss_identity_66);
                        ivRealBg.setImageResource(R.drawable.ic_ss_identity_66);
                        ivIdentity.setImageResource(R.drawable.ic_ss_vip_icon_0);
                        ivVipLogo.setImageResource(R.drawable.ic_ss_vip_logo_0);
                        tvValidateTime.setText(String.format("66会员有效期至：%s", user.getVipDeadLine()));
                    }
                } else if (user.getJustIsVIP() == 1) {
                    if ("V2".equals(user.getMemberVersion())) {
                        commonToolbar.setBackgroundColor(Color.parseColor("#302E30"));
                        ivBg.setImageResource(R.drawable.ic_ss_identity_vip_huangjin);
                        ivRealBg.setImageResource(R.drawable.ic_ss_identity_vip_huangjin);
                        ivVip.setVisibility(View.VISIBLE);
                        ivVip.setImageResource(R.drawable.ic_ss_vip_header_1);
                        ivIdentity.setImageResource(R.drawable.ic_ss_vip_icon_huangjin);
                        ivVipLogo.setImageResource(R.drawable.ic_ss_vip_logo_huangjin);
                        tvMemberLevelRecord.setVisibility(View.GONE);
                        tvValidateTime.setVisibility(View.GONE);
                    } else {
                        commonToolbar.setBackgroundColor(Color.parseColor("#302E30"));
                        ivBg.setImageResource(R.drawable.ic_ss_identity_vip_1);
                        ivRealBg.setImageResource(R.drawable.ic_ss_identity_vip_1);
                        ivVip.setVisibility(View.VISIBLE);
                        ivVip.setImageResource(R.drawable.ic_ss_vip_header_1);
                        ivIdentity.setImageResource(R.drawable.ic_ss_vip_icon_1);
                        ivVipLogo.setImageResource(R.drawable.ic_ss_vip_logo_1);
                        tvValidateTime.setText(String.format("优享VIP会员有效期至：%s", user.getVipDeadLine()));
                    }
                } else if (user.getIsVip2() == 1) {
                    if ("V2".equals(user.getMemberVersion())) {
                        commonToolbar.setBackgroundColor(Color.parseColor("#23272C"));
                        ivBg.setImageResource(R.drawable.ic_ss_identity_vip_vip);
                        ivRealBg.setImageResource(R.drawable.ic_ss_identity_vip_vip);
                        ivVip.setVisibility(View.VISIBLE);
                        ivVip.setImageResource(R.drawable.ic_ss_vip_header_2);
                        ivIdentity.setImageResource(R.drawable.ic_ss_vip_icon_vip);
                        ivVipLogo.setImageResource(R.drawable.ic_ss_vip_logo_vip);
                        tvMemberLevelRecord.setVisibility(View.GONE);
                        tvValidateTime.setVisibility(View.GONE);
                    } else {
                        commonToolbar.setBackgroundColor(Color.parseColor("#23272C"));
                        ivBg.setImageResource(R.drawable.ic_ss_identity_vip_2);
                        ivRealBg.setImageResource(R.drawable.ic_ss_identity_vip_2);
                        ivVip.setVisibility(View.VISIBLE);
                        ivVip.setImageResource(R.drawable.ic_ss_vip_header_2);
                        ivIdentity.setImageResource(R.drawable.ic_ss_vip_icon_2);
                        ivVipLogo.setImageResource(R.drawable.ic_ss_vip_logo_2);
                        tvValidateTime.setText(String.format("尊享VIP会员有效期至：%s", user.getVipDeadLine()));
                    }
                }
            }
            // Only the first annual ticket is used, with its validEnd cut to the date part by
            // extractDatePart. With no tickets, or a null list, the entry for opening a year card
            // is shown instead.
            if (user.getAnnualTicketDTOList() != null && user.getAnnualTicketDTOList().size() > 0) {
                UserPoJo.TicketDTO ticket = user.getAnnualTicketDTOList().get(0);
                tvYearCardValidateTime.setVisibility(View.VISIBLE);
                tvYearCardValidateTime.setText(String.format("有效期：%s", BusinessUtil.extractDatePart(ticket.getValidEnd())));
                flCardInfo.setVisibility(View.INVISIBLE);
            } else {
                flCardInfo.setVisibility(View.INVISIBLE);
                tvYearCardOpen.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows a dialog with one expiry line per paid level. Each call first resets the three lines
     * to their "not a member" texts and makes the detail links visible, then fills in any level
     * found among the user's level records, so dates from an earlier call never remain.
     */
    private void showVipTipDialog() {
        if (vipTipDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.dialog_vip_tip, null);
            vipTimeText66 = view.findViewById(R.id.tv_validate_time_0);
            vipTimeTextVip1 = view.findViewById(R.id.tv_validate_time_1);
            vipTimeTextVip2 = view.findViewById(R.id.tv_validate_time_2);

            vipDetailText0 = view.findViewById(R.id.tv_detail_0);
            vipDetailText1 = view.findViewById(R.id.tv_detail_1);
            vipDetailText2 = view.findViewById(R.id.tv_detail_2);

            // One listener serves all three detail links. It closes the dialog before opening the
            // renew-record screen with "0".
            View.OnClickListener vipDetailClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vipTipDialog != null) {
                        vipTipDialog.dismiss();
                    }
                    RenewRecordActivity.start(getHostActivity(), "0");
                }
            };
            vipDetailText0.setOnClickListener(vipDetailClickListener);
            vipDetailText1.setOnClickListener(vipDetailClickListener);
            vipDetailText2.setOnClickListener(vipDetailClickListener);

            vipTipDialog = new AlertDialog.Builder(getHostActivity())
                    .setView(view)
                    .create();
            // Tapping outside the dialog closes it; nothing else needs to be undone because every
            // field is reset on the next show.
            vipTipDialog.setCanceledOnTouchOutside(true);
        }

        vipTimeText66.setText("您还不是66会员");
        vipTimeTextVip1.setText("您还不是优享VIP镇民");
        vipTimeTextVip2.setText("您还不是尊享VIP镇民");

        vipDetailText0.setVisibility(View.VISIBLE);
        vipDetailText1.setVisibility(View.VISIBLE);
        vipDetailText2.setVisibility(View.VISIBLE);

        UserPoJo user = GlobalData.getInstance().getUser();
        // Records are matched by level code. A level with no record keeps its default text, and
        // when two records share a level the later one in the list wins. Codes other than the
        // three named ones are ignored.
        if (user != null && user.getMemberLevelRecordPoJoList() != null) {
            for (MemberLevelRecordPoJo levelRecord : user.getMemberLevelRecordPoJoList()) {
                if (levelRecord.getMemberLevel().equals(MemberLevelEnums.MEMBER_66.getCode())) {
                    vipTimeText66.setText(String.format("到期时间：%s", BusinessUtil.extractDatePart(levelRecord.getEndTime())));
                } else if (levelRecord.getMemberLevel().equals(MemberLevelEnums.VIP1.getCode())) {
                    vipTimeTextVip1.setText(String.format("到期时间：%s", BusinessUtil.extractDatePart(levelRecord.getEndTime())));
                } else if (levelRecord.getMemberLevel().equals(MemberLevelEnums.VIP2.getCode())) {
                    vipTimeTextVip2.setText(String.format("到期时间：%s", BusinessUtil.extractDatePart(levelRecord.getEndTime())));
                }
            }
        }
        // After show(), the window's default background is removed and its width is set from
        // getScreenWidthByRatio with 0.7f; if the window is null, the dialog keeps its default
        // look.
        vipTipDialog.show();
        if (vipTipDialog.getWindow() != null) {
            vipTipDialog.getWindow().setBackgroundDrawable(null);
            WindowManager.LayoutParams windowParams = vipTipDialog.getWindow().getAttributes();
            windowParams.width = Utils.getScreenWidthByRatio(getHostActivity(), 0.7f);
            vipTipDialog.getWindow().setAttributes(windowParams);
        }
    }

    /**
     * Ignores type and page. Every refresh restarts the same chain from user info, which leads on
     * to recharge rules, social amounts and orders, and it also fetches the message count and the
     * adverts for parent 10.
     */
    @Override
    protected void requestData(String type, int page) {
        presenter.loadUserInfo(null, true);
        presenter.loadMessageCount();
        presenter.loadAdverts(10);
    }

    /**
     * The page size is 4, but at most three rows are shown; on a refresh, a fourth row only
     * signals that more orders exist.
     */
    @Override
    protected void setData(boolean isRefresh, List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> list) {
        if (isRefresh) {
            if (list == null || list.size() == 0) {
                llEvaluate.setVisibility(View.GONE);
            } else {
                llEvaluate.setVisibility(View.VISIBLE);
            }
            // Old rows are cleared before the base class gets the new list. Visibility of the
            // section and of "more" is only changed on a refresh, so a load of a further page
            // leaves them as they were.
            adapter.getData().clear();
            // Example: four rows arrive, so the row at index 3 is removed from the passed list
            // itself and "more" appears. Two rows arrive, so both show and "more" is hidden. No
            // rows hide the whole evaluate section above.
            if (list != null && list.size() > 3) {
                list.remove(3);
                llEvaluateMore.setVisibility(View.VISIBLE);
            } else {
                llEvaluateMore.setVisibility(View.GONE);
            }
        }
        super.setData(isRefresh, list);
    }

    /**
     * No loading indicator when the fragment is created; the sections fill in as each callback
     * arrives.
     */
    @Override
    protected boolean shouldShowLoadingOnCreate() {
        return false;
    }

    /**
     * Four rows are requested so that setData can tell whether one exists beyond the three it
     * shows.
     */
    @Override
    protected int getPageSize() {
        return 4;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    public void onAdvertsLoaded(boolean success, String msg, List<AdvertPoJo> list, int advertParent) {
        // onStart2 runs first for every outcome, failure included, before any toast.
        onStart2();
        if (!success) {
            showToast2(msg);
            return;
        }

        // 10 matches the value passed to loadAdverts in requestData. Advert lists for any
        // other value are ignored here.
        if (10 == advertParent) {
            banner2.setCustomIndicator(indicator2);
            indicator2.setVisibility(View.INVISIBLE);
            if (list != null && list.size() > 0) {
                clBanner2.setVisibility(View.VISIBLE);
                if (list.size() > 1) {
                    indicator2.setVisibility(View.VISIBLE);
                }
                this.bannerAdapter = new HomeBannerAdapter(list, list.size() > 1);
            } else {
                clBanner2.setVisibility(View.GONE);
                this.bannerAdapter = new HomeBannerAdapter(new ArrayList<>(), false);
            }
            // Taps on a null advert or one with an empty link are ignored; any other link goes to
            // BusinessUtil.handleDeepLink.
            bannerAdapter.setBannerClickListener(new HomeBannerAdapter.OnBannerClickListener<AdvertPoJo>() {
                @Override
                public void OnBannerClick(AdvertPoJo adPoJo, int position) {
                    if (adPoJo == null || TextUtils.isEmpty(adPoJo.getLinkUrl())) {
                        return;
                    }
                    BusinessUtil.handleDeepLink(getHostActivity(), adPoJo.getLinkUrl());
                }
            });
            banner2.setAdapter(bannerAdapter);

            // Pages turn every 5000 ms. start() is called after the adapter is set, on every load
            // for parent 10.
            banner2.setDelayTime(5000);
            banner2.start();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mine_2;
    }

    /**
     * Sets up the layout, listeners and event registration once the views are bound, then draws
     * the header from the cached user.
     */
    @Override
    public void initView() {
        setToolbarTitle("个人中心");
        // The spacer's height is the status bar height in pixels, so content starts below the
        // translucent status bar.
        ViewGroup.LayoutParams params = viewStatusBar.getLayoutParams();
        params.height = Utils.getStatusBarHeight(getHostActivity());
        viewStatusBar.setLayoutParams(params);
        // 透明状态栏
        StatusBarUtil.setTranslucentForImageView(getHostActivity(), 0, null);
        // Toolbar alpha follows the vertical scroll offset, measured by getAlphaByScroll against
        // 40 dp converted to pixels.
        svContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                setToolbarAlpha(Utils.getAlphaByScroll(scrollY, Utils.dp2px(getHostActivity(), 40f)));
            }
        });

        recyclerViewEvaluate.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerViewEvaluate.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter adapter, @NotNull View view, int position) {
                // The cast assumes every row in the evaluate adapter is an OrderPoJo. onFinish
                // here is matched by onStart2 in onEvaluateChecked.
                OrderPoJo order = (OrderPoJo) MineFragment2.this.adapter.getData().get(position);
                onFinish();
                // The tapped order's source and id go to checkCanEvaluate, and the answer comes
                // back through onEvaluateChecked.
                presenter.checkCanEvaluate(order.getOrderSource(), order.getId());
            }
        });

        // Draws the header from the cached user before any reply arrives, so the screen is filled
        // while the requests are running.
        UserPoJo user = GlobalData.getInstance().getUser();
        updateUserInfo(user);

        // Undone in onDestroyView; without it the two @Subscribe methods receive no events.
        EventBus.getDefault().register(this);

        // 最大滚动距离220dp
        maxScrollDistance = getResources().getDimensionPixelOffset(R.dimen.dp_220);
        // The listener only drives the visual effect and ends the layout's own refresh and
        // load-more; data reloads come from the delayed call in onHeaderMoving.
        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerMovingPercent, int offset) {
                super.onHeaderReleased(header, headerMovingPercent, offset);
            }

            @Override
            public void onHeaderMoving(RefreshHeader refreshHeader, boolean dragging, float percentY, int offsetY, int headerHeight, int extendHeight) {
                super.onHeaderMoving(refreshHeader, dragging, percentY, offsetY, headerHeight, extendHeight);
                // 计算放大比例
                float scale = Math.max(1, 1f + (2f * offsetY / maxScrollDistance));
                ViewCompat.setScaleX(ivBg, scale);
                ViewCompat.setScaleY(ivBg, scale);

                if (scale <= 1f) {
                    ivBg.setVisibility(View.INVISIBLE);
                    ivRealBg.setVisibility(View.VISIBLE);
                } else {
                    ivBg.setVisibility(View.VISIBLE);
                    ivRealBg.setVisibility(View.INVISIBLE);
                }
                // 计算滑动比例
                float scrollRatio = (float) offsetY / maxScrollDistance;

                // 松手时上次下拉比例超过0.25则触发刷新
                if (!hasShownGuide && !dragging && lastScrollRatio > 0.25) {
                    hasShownGuide = true;

                    // 执行一次刷新动作
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isActivityAttached()) return;
                            MineFragment2.this.onRefresh();
                        }
                    }, 100);
                }

                // 回到顶部后重置状态
                if (offsetY <= 0) hasShownGuide = false;

                // Stored after the check, so the check above always sees the ratio from the event
                // before this one.
                lastScrollRatio = scrollRatio;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layoutApi) {
                // The layout's own refresh ends at once; the data reload comes from the delayed
                // call in onHeaderMoving.
                layoutApi.finishRefresh(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layoutApi) {
                // Load-more just ends after 2000 ms; no further page is requested here.
                layoutApi.finishLoadMore(2000);
            }
        });

        // The parking entry is always shown, whatever the user's state.
        llMenuPark.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            String imageUrl = data.getStringExtra("bestImage0");
            System.out.println("###data image:" + imageUrl);

        }
    }

    @Override
    public void onDestroyView() {
        // The isRegistered check skips unregistering when initView never ran, for example when the
        // view was torn down before setup.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserPoJo user) {
        // A null activity means the fragment is detached, so the event is dropped.
        if (getActivity() == null) {
            return;
        }
        // onUserInfoLoaded posts the merged user, and this fragment receives that post too. That is
        // how a fresh user reaches updateUserInfo.
        GlobalData.getInstance().setUser(user);
        updateUserInfo(user);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread2(ValueHolder object) {
        if (getActivity() == null) {
            return;
        }
        switch (object.getIndex()) {
            case 4:
                // Index 4 reloads the first page of evaluate orders with the same filters as
                // onSocialAmtLoaded. Any other index is ignored.
                presenter.loadOrders("down",1, getPageSize(), null, "3", "0", null, null);
                break;
            default:
                break;
        }
    }

    /**
     * Ratio from the previous onHeaderMoving event, read before it is overwritten so that the
     * release test looks one event back.
     */
    private float lastScrollRatio = 0f; // 上次滚动比例
    /**
     * Static, so the flag is shared by every instance of this fragment and survives the view being
     * recreated.
     */
    public static boolean hasShownGuide = false; // 是否已触发刷新

    /**
     * The message badge is refreshed every time the fragment resumes, not only on a pull.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadMessageCount();
    }

    /**
     * Each view id listed in the annotation is routed here. The switch on the clicked view's id
     * picks the action, and an id with no case does nothing.
     */
    @OnClick({2131297014, 2131296824, 2131298123, 2131298143, 2131296845, 2131296846, 2131296823, 2131296838,
            2131297223, 2131297171, 2131297229, 2131297262, 2131297220, 2131296819, 2131297193, 2131297294, 2131297219,
            2131297244, 2131297209, 2131297180, 2131296868, 2131297909, 2131297241, 2131297240, 2131297217})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_info:
                InfoActivity.launch(getHostActivity(), 0);
                break;
            case R.id.fl_park:
                ParkActivity.start(getHostActivity(), 0);
                break;
            case R.id.fl_hotel:
                HotelListActivity.launch(getHostActivity(), 0);
                break;
            case R.id.fl_face:
                GlobalData.getInstance().getUser();
                break;
            case R.id.iv_header:
                MineInfoActivity.start(getHostActivity(), 0);
                break;
            case R.id.fl_promotion_1:
                // Only a known user whose is66 flag is 0 is stopped with a toast; with no cached
                // user the check passes. Tile 1 needs at least one recharge option.
                if (GlobalData.getInstance().getUser() != null && GlobalData.getInstance().getUser().getIs66() == 0) {
                    showToast2("非66会员不能进行充值");
                    return;
                }
                if (rechargeList != null && rechargeList.size() > 0) {
                    PayActivity.startRecharge(getHostActivity(), rechargeList.get(0));
                }
                break;
            case R.id.fl_promotion_2:
                UserPoJo user2 = GlobalData.getInstance().getUser();
                // Same rule as tile 1, but this tile needs at least two recharge options and uses
                // the second.
                if (user2 != null && user2.getIs66() == 0) {
                    showToast2("非66会员不能进行充值");
                    return;
                }
                if (rechargeList != null && rechargeList.size() > 1) {
                    PayActivity.startRecharge(getHostActivity(), rechargeList.get(1));
                }
                break;
            case R.id.ll_balance:
                BalanceDetailActivity.start(getHostActivity(), 0);
                break;
            case R.id.ll_ticket:
                TicketActivity.launch(getHostActivity(), 0);
                break;
            case R.id.ll_card_ticket:
                TicketCardListActivity.start(getHostActivity(), "0");
                break;
            case R.id.ll_coupon:
                CouponActivity.launch(getHostActivity(), 0, null);
                break;
            case R.id.ll_get_ticket:
                WebActivity.startWebUrl(getHostActivity(), Constants.getInvoiceUrl(), "");
                break;
            case R.id.ll_hotel_order:
                HotelInActivity.start(getHostActivity(), 0);
                break;
            case R.id.ll_evaluate_more:
                OrderListActivity.start(getHostActivity(), 0);
                break;
            case R.id.ll_like:
                PunchListActivity.launch(getHostActivity(), 2);
                break;
            case R.id.ll_punch:
                PunchListActivity.launch(getHostActivity(), 1);
                break;
            case R.id.ll_help:
                HelpActivity.start(getHostActivity(), 0);
                break;
            case R.id.ll_more:
                MoreActivity.start(getHostActivity(), 0);
                break;
            case R.id.ll_history:
                OrderActivity.start(getHostActivity(), 0);
                break;
            case R.id.ll_menu_data:
                WebActivity.startWebUrl(getHostActivity(), Constants.getTubiaoUrl(), "");
                break;
            case R.id.ll_menu_park:
                onFinish();
                // onFinish here is matched by onStart2 at the start of onMemberCarLoaded.
                this.presenter.loadMemberCar();
                break;
            case R.id.tv_member_level_record:
                // Opens the level-expiry dialog, which reads its records from the cached user
                // rather than from this tap.
                showVipTipDialog();
                break;
            case R.id.tv_year_card_open:
                BusinessUtil.openMenuLink(getHostActivity(),"YEAR_TICKET");
                break;
        }
    }

    @Override
    public void onMemberCarLoaded(boolean success, String msg, MemberCarPoJo car) {
        onStart2();
        if (!success) {
            showToast2(msg);
            return;
        }
        // With no bound car, the user is sent to bind one. Otherwise the car's id and number are
        // written into the cached user before the parking page, which receives that user.
        if (car == null) {
            ParkBindActivity.start(getHostActivity(), 0);
        } else {
            UserPoJo user = GlobalData.getInstance().getUser();
            if (user != null) {
                user.setMemberCarId(car.getId());
                user.setCarNo(car.getCarNo());
                GlobalData.getInstance().setUser(user);
            }
            // 需要定位权限
            RxPermissions rxPermissions = new RxPermissions(getHostActivity());
            rxPermissions
                    .requestEach(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new BlockingBaseObserver<Permission>() {
                        @Override
                        public void onNext(@NonNull Permission permission) {
                            if (permission.granted) {
                                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission.name)) {
                                    BusinessUtil.openParkingPage(getHostActivity(), GlobalData.getInstance().getUser());
                                }
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                showToast2("获取位置权限失败");
                            } else {
                                showDialog("请在设置->应用->权限管理打开本应用位置权限,否则无法使用此项功能", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismissConfirmDialog();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            showToast2("获取位置权限失败");
                        }
                    });
        }
    }

    @Override
    public void onRechargeRulesLoaded(boolean success, String msg, List<ReChangeListPoJo> rechangeListPoJos) {
        // As in onUserInfoLoaded, the next request goes out before the success check, so a failed
        // recharge list does not stop social amounts and orders.
        presenter.loadSocialAmt();
        if (!success) {
            onError2(msg);
            return;
        }
        this.rechargeList = rechangeListPoJos;
        // Both tiles and the section start hidden on each success, then are shown by count: one
        // option shows tile 1, two or more show both, and any option past the second is not shown.
        flPromotion1.setVisibility(View.INVISIBLE);
        flPromotion2.setVisibility(View.INVISIBLE);
        llVipCharge.setVisibility(View.GONE);
        if (rechangeListPoJos != null && rechangeListPoJos.size() > 0) {
            llVipCharge.setVisibility(View.VISIBLE);
            flPromotion1.setVisibility(View.VISIBLE);
            // With a gift, e.g. spend 100 and gift 20, the tile reads "recharge 100 yuan, get"
            // with the formatted 20 in the discount text. With no gift, only "recharge 100 yuan"
            // is set and the discount text is not touched.
            if (rechargeList.get(0).getGiftAmount() > 0) {
                tvOriginPrice1.setText(String.format("充值%s元送", BusinessUtil.formatMoney(rechargeList.get(0).getSpendAmount())));
                tvDiscount1.setText(BusinessUtil.formatMoney(rechargeList.get(0).getGiftAmount()));
            } else {
                tvOriginPrice1.setText(String.format("充值%s元", BusinessUtil.formatMoney(rechargeList.get(0).getSpendAmount())));
            }
            tvOriginPriceHint1.setVisibility(View.VISIBLE);
            if (rechangeListPoJos.size() > 1) {
                flPromotion2.setVisibility(View.VISIBLE);
                // The second tile follows the same gift rule as the first, using item 1.
                if (rechargeList.get(1).getGiftAmount() > 0) {
                    tvOriginPrice2.setText(String.format("充值%s元送", BusinessUtil.formatMoney(rechargeList.get(1).getSpendAmount())));
                    tvDiscount2.setText(BusinessUtil.formatMoney(rechargeList.get(1).getGiftAmount()));
                } else {
                    tvOriginPrice2.setText(String.format("充值%s元", BusinessUtil.formatMoney(rechargeList.get(1).getSpendAmount())));
                }
                tvOriginPriceHint2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onUserInfoLoaded(boolean success, String msg, UserPoJo user) {
        // The recharge rules are requested before the success check, so a failed user-info call does
        // not stop the rules, social-amount and order-list requests that follow.
        presenter.loadRechargeRules(null);
        if (!success) {
            onError2(msg);
            return;
        }
        // On success a null user changes nothing. Otherwise the reply is merged into the cached
        // instance with copyProperties, so holders of that instance see the new values; if the
        // merge throws, the trace is printed and the cached user is still stored and posted.
        if (user != null) {
            UserPoJo currentUser = GlobalData.getInstance().getUser();

            if (currentUser != null) {
                try {
                    currentUser.copyProperties(user);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                GlobalData.getInstance().setUser(currentUser);
                EventBus.getDefault().post(currentUser);
            } else {
                GlobalData.getInstance().setUser(user);
                EventBus.getDefault().post(user);
            }
        }
    }

    @Override
    public void onSocialAmtLoaded(boolean success, String msg, SocialAmtPoJo socialAmtPoJo) {
        // Orders are requested with the base class's current request type and page before the
        // success check, using the same filters as onEventMainThread2.
        presenter.loadOrders(getRequestType(), getCurrentPage(), getPageSize(), null, "3", "0", null, null);

        if (!success) {
            onError2(msg);
            return;
        }

        // The counts are kept on the cached user in the extra fields that updateUserInfo also
        // reads, so a later redraw shows the same numbers.
        UserPoJo user = GlobalData.getInstance().getUser();
        if (user != null) {
            user.setExtraPraiseAllCnt(socialAmtPoJo.getPraiseAllCnt());
            user.setExtraAllPunchCnt(socialAmtPoJo.getAllCnt());
            GlobalData.getInstance().setUser(user);
            tvLike.setText(String.valueOf(user.getExtraPraiseAllCnt()));
            tvPunchNum.setText(String.valueOf(user.getExtraAllPunchCnt()));
        }
    }

    @Override
    public void onMessageCountLoaded(boolean success, String msg, CountMessagePoJo countMessagePoJo) {
        // The success flag is not read; a null result leaves the badge as it was. A total of 0
        // hides the badge but keeps its space, because INVISIBLE is used.
        if (countMessagePoJo != null) {
            if (countMessagePoJo.getTotalNum() > 0) {
                tvMsgNum.setVisibility(View.VISIBLE);
                tvMsgNum.setText(String.valueOf(countMessagePoJo.getTotalNum()));
            } else {
                tvMsgNum.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onEvaluateChecked(boolean success, String msg, boolean openComment, String source, String id) {
        // onStart2 runs first for every outcome, balancing the onFinish made when the order row
        // was tapped.
        onStart2();
        if (!success) {
            onError2(msg);
            return;
        }
        // The server's answer decides: with openComment true the evaluate screen opens for that
        // source and id, otherwise a can-not-evaluate toast is shown.
        if (openComment) {
            EvaluateShopActivity.start(getHostActivity(), source, id);
        } else {
            showToast2(getResources().getString(R.string.can_not_evaluate));
        }
    }
}
