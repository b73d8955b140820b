/*
 * Collects identity details and a liveness-checked face photo for up to three people on an annual
 * card, in one of two modes: buying (travelCard plus orderSave) or redeeming an exchange code
 * (checkExchange). initData picks the mode from which extras are present and shows one, two or
 * three person blocks for card type 7, 8 or 10. Tapping a face avatar launches the liveness screen
 * with request code 77, 88 or 99; onActivityResult uploads the captured image through the
 * presenter, and onAddTicketFace stores the returned face in firstFace, secondFace or thirdFace.
 * Submitting validates the visible blocks and saves them; after a successful save, buy mode opens
 * the pay screen and exchange mode writes off the code. Presenter calls are preceded by onFinish,
 * and each result callback calls onStart2, on every path or only on failure.
 */
package com.zallato.town.module.home.card.face;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.facecollect.SntFaceDetectApi;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.module.base.SzssFaceLivenessActivity;
import com.zallato.town.module.home.card.pay.CardPayActivity;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderSavePoJo;
import com.zallato.town.pub.http.impl.ticket.SaveMemberTicketFaceRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.CheckExchangePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.MemberTicketFacePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketFacePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TravelCardPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.baselib.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import app.holder.ValueHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * View side of the screen: it forwards user actions to CardFacePresenter, and the presenter
 * reports back through the CardFaceView callbacks onAddTicketFace, onSaveMemberTicketFace,
 * onSelectMemberTicketFace and onWriteOffCodes.
 */
public class CardFaceActivity extends BaseLoadRefreshActivity<CardFacePresenter> implements CardFaceView {

    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_tv_toolbar_left)
    TextView commonTvToolbarLeft;
    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout commonLlToolbarLeft;
    @BindView(R.id.common_tv_toolbar_right)
    TextView commonTvToolbarRight;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;
    @BindView(R.id.common_ll_toolbar_right)
    LinearLayout commonLlToolbarRight;
    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout commonRlToolBar;
    @BindView(R.id.common_toolbar)
    LinearLayout commonToolbar;
    @BindView(R.id.common_tv_tool_bar_title)
    TextView commonTvToolBarTitle;
    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;

    @BindView(R.id.fl_toolbar)
    FrameLayout flToolbar;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_ticket_name)
    TextView tvTicketName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.fl_discount)
    FrameLayout flDiscount;
    @BindView(R.id.ll_buy_info)
    LinearLayout llBuyInfo;
    @BindView(R.id.tv_price_2)
    TextView tvPrice2;
    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.ll_face_info_1)
    LinearLayout llFaceInfo1;
    @BindView(R.id.iv_take_face_1)
    CircleImageView ivTakeFace1;
    @BindView(R.id.et_name_1)
    EditText etName1;
    @BindView(R.id.et_phone_1)
    EditText etPhone1;
    @BindView(R.id.et_identity_card_1)
    EditText etIdentityCard1;

    @BindView(R.id.view_line_2)
    View viewLine2;

    @BindView(R.id.ll_face_info_2)
    LinearLayout llFaceInfo2;
    @BindView(R.id.iv_take_face_2)
    CircleImageView ivTakeFace2;
    @BindView(R.id.et_name_2)
    EditText etName2;
    @BindView(R.id.et_phone_2)
    EditText etPhone2;
    @BindView(R.id.et_identity_card_2)
    EditText etIdentityCard2;

    @BindView(R.id.ll_face_info_3)
    LinearLayout llFaceInfo3;
    @BindView(R.id.iv_take_face_3)
    CircleImageView ivTakeFace3;
    @BindView(R.id.et_name_3)
    EditText etName3;
    @BindView(R.id.et_phone_3)
    EditText etPhone3;
    @BindView(R.id.et_identity_card_3)
    EditText etIdentityCard3;

    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.fl_opt_buy)
    FrameLayout flOptBuy;
    @BindView(R.id.iv_real_bg)
    ImageView ivRealBg;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.tv_operate_exchange)
    TextView tvOperateExchange;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.fl_opt_exchange)
    FrameLayout flOptExchange;

    /**
     * Buy-mode card, read from the intent; its card type decides the visible person blocks, and
     * its prices fill the price labels.
     */
    private TravelCardPoJo travelCard;
    /**
     * Buy-mode order; its order id loads previously saved faces in initData and is sent as the
     * owning id of every saved entry.
     */
    private OrderSavePoJo orderSave;
    /**
     * Non-null only for exchange mode; its exchange code id replaces the order id in saved
     * entries, and its exchange code is written off after a successful save.
     */
    private CheckExchangePoJo checkExchange;
    /**
     * Faces for persons 1 to 3, set by onAddTicketFace after an upload or by
     * onSelectMemberTicketFace when pre-filling; submit requires firstFace, and the other two only
     * once their block has any input.
     */
    private TicketFacePoJo firstFace;
    private TicketFacePoJo secondFace;
    private TicketFacePoJo thirdFace;

    /**
     * Opens buy mode; the extra keys must match the ones read back in initViews, and checkExchange
     * stays null so initData takes the buy branch.
     */
    public static void startWithTravelCard(Context context, TravelCardPoJo travelCard, OrderSavePoJo orderSave) {
        Intent intent = new Intent(context, CardFaceActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because
        // there is no existing task to place it in.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("travelCardPoJo", travelCard);
        intent.putExtra("orderSavePoJo", orderSave);
        context.startActivity(intent);
    }

    /**
     * Opens exchange mode; travelCard and orderSave stay null, so card type and ids come from
     * checkExchange throughout.
     */
    public static void startWithExchange(Context context, CheckExchangePoJo checkExchange) {
        Intent intent = new Intent(context, CardFaceActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("checkExchangePoJo", checkExchange);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_face;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("游乐年卡");

        // Only buy mode carries an order, so faces saved earlier for that order are fetched and
        // pre-filled only then, with an empty first argument; the result arrives in
        // onSelectMemberTicketFace.
        if (orderSave != null) {
            presenter.selectMemberTicketFace("", orderSave.getOrderId());
        }

        // A null checkExchange means buy mode, so travelCard is dereferenced freely in this
        // branch.
        if (checkExchange == null) {
            // Starts fully transparent so the card image shows through; the scroll listener below
            // tints the toolbar as the content moves.
            flToolbar.setBackgroundColor(Color.parseColor("#00000000"));

            // Toolbar color follows the scroll offset of the content
            svContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Passes the current vertical offset and a 20dp distance to
                    // Utils.getAlphaColorByScroll, which derives the toolbar colour from the base
                    // colour, the offset and that distance.
                    setToolbarBackgroundColor(Utils.getAlphaColorByScroll(Color.parseColor("#EDB286"), scrollY, Utils.dp2px(CardFaceActivity.this.getActivity(), 20.0F)));
                }
            });

            // Buy mode shows the price block and the buy button and hides the redeem button; the
            // exchange branch does the opposite.
            llBuyInfo.setVisibility(View.VISIBLE);
            flOptBuy.setVisibility(View.VISIBLE);
            flOptExchange.setVisibility(View.GONE);

            ImageLoader.loadRoundedAll(
                    getActivity(),
                    travelCard.getTicketImg(),
                    ivImg,
                    8);

            tvTicketName.setText(travelCard.getTicketTitle());
            tvPrice.setText(String.format("￥%s", BusinessUtil.formatMoney(travelCard.getMemberPrice())));

            // Users whose getIs66 is 1 pay annualMembershipFee and see the saving over
            // memberPrice; everyone else pays memberPrice with no discount text changed.
            UserPoJo user = GlobalData.getInstance().getUser();
            if (user != null && user.getIs66() == 1) {
                // Example: memberPrice 399 and annualMembershipFee 299 give a difference of 100,
                // so the badge shows a 100 yuan member reduction; a difference of 0 or less hides
                // the whole badge instead.
                if (travelCard.getMemberPrice() - travelCard.getAnnualMembershipFee() > 0) {
                    tvDiscount.setText(String.format("会员立减%s元",
                            BusinessUtil.formatMoney(travelCard.getMemberPrice() - travelCard.getAnnualMembershipFee())));
                } else {
                    flDiscount.setVisibility(View.GONE);
                }
                tvPrice2.setText(String.format("￥%s", BusinessUtil.formatMoney(travelCard.getAnnualMembershipFee())));
            } else {
                tvPrice2.setText(String.format("￥%s", BusinessUtil.formatMoney(travelCard.getMemberPrice())));
            }

            // Card type sets how many person blocks appear: 7 shows block 1, 8 shows blocks 1 and
            // 2, and 10 shows all three with the divider; any other type hides every block. Submit
            // validation uses the same type rules.
            if (7 == travelCard.getCardType()) {
                llFaceInfo1.setVisibility(View.VISIBLE);
                llFaceInfo2.setVisibility(View.GONE);
                llFaceInfo3.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);
            } else if (8 == travelCard.getCardType()) {
                llFaceInfo1.setVisibility(View.VISIBLE);
                llFaceInfo2.setVisibility(View.VISIBLE);

                viewLine2.setVisibility(View.GONE);
                llFaceInfo3.setVisibility(View.GONE);
            } else if (10 == travelCard.getCardType()) {
                llFaceInfo1.setVisibility(View.VISIBLE);
                llFaceInfo2.setVisibility(View.VISIBLE);
                viewLine2.setVisibility(View.VISIBLE);
                llFaceInfo3.setVisibility(View.VISIBLE);
            } else {
                llFaceInfo1.setVisibility(View.GONE);
                llFaceInfo2.setVisibility(View.GONE);
                llFaceInfo3.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);
            }
        } else {
            // Exchange mode has an opaque white toolbar and no price block above the form.
            flToolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // Block 1 becomes the first visible content, so its top margin is pushed down by the
            // title bar height plus the status bar height to keep it from sitting under the
            // toolbar.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) llFaceInfo1.getLayoutParams();
            params.topMargin = getResources().getDimensionPixelOffset(R.dimen.common_title_height) + Utils.getStatusBarHeight(getActivity());
            llFaceInfo1.setLayoutParams(params);

            llBuyInfo.setVisibility(View.GONE);
            flOptBuy.setVisibility(View.GONE);
            flOptExchange.setVisibility(View.VISIBLE);

            // Same type-to-block mapping as buy mode, taken from the exchange record.
            if (7 == checkExchange.getCardType()) {
                llFaceInfo1.setVisibility(View.VISIBLE);
                llFaceInfo2.setVisibility(View.GONE);
                llFaceInfo3.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);
            } else if (8 == checkExchange.getCardType()) {
                llFaceInfo1.setVisibility(View.VISIBLE);
                llFaceInfo2.setVisibility(View.VISIBLE);

                viewLine2.setVisibility(View.GONE);
                llFaceInfo3.setVisibility(View.GONE);
            } else if (10 == checkExchange.getCardType()) {
                llFaceInfo1.setVisibility(View.VISIBLE);
                llFaceInfo2.setVisibility(View.VISIBLE);
                viewLine2.setVisibility(View.VISIBLE);
                llFaceInfo3.setVisibility(View.VISIBLE);
            } else {
                llFaceInfo1.setVisibility(View.GONE);
                llFaceInfo2.setVisibility(View.GONE);
                llFaceInfo3.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return null;
    }

    @Override
    protected CardFacePresenter createPresenter() {
        return new CardFacePresenter();
    }

    @Override
    protected void requestData(String isMore, int pageCount) {

    }

    @Override
    protected boolean shouldLoadOnCreate() {
        // The screen loads nothing automatically; the only fetch on open is the face query issued
        // in initData.
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Each mode puts only its own extras, so the fields of the other mode are read as
            // null.
            travelCard = (TravelCardPoJo) getIntent().getSerializableExtra("travelCardPoJo");
            orderSave = (OrderSavePoJo) getIntent().getSerializableExtra("orderSavePoJo");
            checkExchange = (CheckExchangePoJo) getIntent().getSerializableExtra("checkExchangePoJo");
        }
        super.initViews(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @OnClick({
            R.id.tv_operate, R.id.iv_take_face_1, R.id.iv_take_face_2, R.id.iv_take_face_3, R.id.tv_operate_exchange})
    public void onViewClicked(View view) {
        // Request codes 77 / 88 / 99 identify which of the three persons the face belongs to
        switch (view.getId()) {
            case R.id.iv_take_face_1:
                // Each capture configures the face SDK for a single eye-based liveness action and
                // initializes it before the liveness screen opens.
                List<LivenessTypeEnum> livenessList = new ArrayList<>();
                livenessList.add(LivenessTypeEnum.Eye);
                SntFaceDetectApi.setLivenessConfig(livenessList, true);
                SntFaceDetectApi.initFaceSdk(getActivity(), "YOUR_FACE_LICENSE_ID", "idl-license.face-android");

                // Cleared before launch so that an empty value after the screen returns means no
                // new image was captured, not a stale one from an earlier capture.
                SzssFaceLivenessActivity.livenessImage = "";
                // Code 77 is routed back through onActivityResult and addTicketFace to
                // onAddTicketFace, which assigns the face to firstFace.
                startActivityForResult(new Intent(getActivity(), SzssFaceLivenessActivity.class), 77);
                break;
            case R.id.iv_take_face_2:
                List<LivenessTypeEnum> livenessList2 = new ArrayList<>();
                livenessList2.add(LivenessTypeEnum.Eye);
                SntFaceDetectApi.setLivenessConfig(livenessList2, true);
                SntFaceDetectApi.initFaceSdk(getActivity(), "YOUR_FACE_LICENSE_ID", "idl-license.face-android");

                SzssFaceLivenessActivity.livenessImage = "";
                startActivityForResult(new Intent(getActivity(), SzssFaceLivenessActivity.class), 88);
                break;
            case R.id.iv_take_face_3:
                List<LivenessTypeEnum> livenessList3 = new ArrayList<>();
                livenessList3.add(LivenessTypeEnum.Eye);
                SntFaceDetectApi.setLivenessConfig(livenessList3, true);
                SntFaceDetectApi.initFaceSdk(getActivity(), "YOUR_FACE_LICENSE_ID", "idl-license.face-android");

                SzssFaceLivenessActivity.livenessImage = "";
                startActivityForResult(new Intent(getActivity(), SzssFaceLivenessActivity.class), 99);
                break;
            case R.id.tv_operate:
            case R.id.tv_operate_exchange:
                // The same submit logic serves both buy and redeem buttons; entries are collected
                // in block order and sent together.
                List<SaveMemberTicketFaceRequest.MemberTicketFaceParams> req = new ArrayList<>();

                // Takes the card type from the buy card if present, otherwise from the exchange
                // record; this gates which optional blocks are checked.
                int type = (travelCard != null ? travelCard.getCardType() : checkExchange.getCardType());

                // Checks run in a fixed order: face, name, phone present, phone length, ID number;
                // the first failure shows its message and aborts the whole submit.
                if (firstFace == null) {
                    showToastMessage("主人，请录入身份信息1人脸正面照");
                    return;
                }
                if (TextUtils.isEmpty(etName1.getText().toString().trim())) {
                    showToastMessage("主人，请输入身份信息1姓名");
                    return;
                }
                if (TextUtils.isEmpty(etPhone1.getText().toString().trim())) {
                    showToastMessage("主人，请输入身份信息1手机号码");
                    return;
                }
                // The phone must be exactly 11 characters after trimming; for example,
                // "1380013800" (10 characters) is rejected, and spaces inside the number still
                // count.
                if (11 != etPhone1.getText().toString().trim().length()) {
                    showToastMessage("主人，身份信息1手机号码不合法");
                    return;
                }
                if (TextUtils.isEmpty(etIdentityCard1.getText().toString().trim())) {
                    showToastMessage("主人，请输入身份信息1证件号码");
                    return;
                }

                // Each entry carries a null first value, the card type, the order id (or exchange
                // code id in exchange mode), the trimmed form values, the face id, url and user
                // id, and "2" for exchange mode or "1" for buy mode.
                SaveMemberTicketFaceRequest.MemberTicketFaceParams params1 = new SaveMemberTicketFaceRequest.MemberTicketFaceParams(
                        null,
                        travelCard != null ? travelCard.getCardType() : checkExchange.getCardType(),
                        orderSave != null ? orderSave.getOrderId() : checkExchange.getExchangeCodeId(),
                        etName1.getText().toString().trim(),
                        etPhone1.getText().toString().trim(),
                        etIdentityCard1.getText().toString().trim(),
                        firstFace.getFaceId(),
                        firstFace.getUrl(),
                        firstFace.getUserId(),
                        (checkExchange != null ? "2" : "1"));
                req.add(params1);

                // The second and third persons are optional, but once anything is filled in all fields are required
                if ((8 == type || 10 == type) && (secondFace != null
                        || !TextUtils.isEmpty(etName2.getText().toString().trim())
                        || !TextUtils.isEmpty(etPhone2.getText().toString().trim())
                        || !TextUtils.isEmpty(etIdentityCard2.getText().toString().trim()))) {

                    if (secondFace == null) {
                        showToastMessage("主人，请录入身份信息2人脸正面照");
                        return;
                    }
                    if (TextUtils.isEmpty(etName2.getText().toString().trim())) {
                        showToastMessage("主人，请输入身份信息2姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(etPhone2.getText().toString().trim())) {
                        showToastMessage("主人，请输入身份信息2手机号码");
                        return;
                    }
                    if (11 != etPhone2.getText().toString().trim().length()) {
                        showToastMessage("主人，身份信息2手机号码不合法");
                        return;
                    }
                    if (TextUtils.isEmpty(etIdentityCard2.getText().toString().trim())) {
                        showToastMessage("主人，请输入身份信息2证件号码");
                        return;
                    }

                    SaveMemberTicketFaceRequest.MemberTicketFaceParams params2 = new SaveMemberTicketFaceRequest.MemberTicketFaceParams(
                            null,
                            (travelCard != null ? travelCard.getCardType() : checkExchange.getCardType()),
                            (orderSave != null ? orderSave.getOrderId() : checkExchange.getExchangeCodeId()),
                            etName2.getText().toString().trim(),
                            etPhone2.getText().toString().trim(),
                            etIdentityCard2.getText().toString().trim(),
                            secondFace.getFaceId(),
                            secondFace.getUrl(),
                            secondFace.getUserId(),
                            (checkExchange != null ? "2" : "1"));
                    req.add(params2);
                }

                // Block 3 is considered only for type 10, using the same rule: any input in the
                // block makes every field in it required.
                if (10 == type && (thirdFace != null
                        || !TextUtils.isEmpty(etName3.getText().toString().trim())
                        || !TextUtils.isEmpty(etPhone3.getText().toString().trim())
                        || !TextUtils.isEmpty(etIdentityCard3.getText().toString().trim()))) {

                    if (thirdFace == null) {
                        showToastMessage("主人，请录入身份信息3人脸正面照");
                        return;
                    }
                    if (TextUtils.isEmpty(etName3.getText().toString().trim())) {
                        showToastMessage("主人，请输入身份信息3姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(etPhone3.getText().toString().trim())) {
                        showToastMessage("主人，请输入身份信息3手机号码");
                        return;
                    }
                    if (11 != etPhone3.getText().toString().trim().length()) {
                        showToastMessage("主人，身份信息3手机号码不合法");
                        return;
                    }
                    if (TextUtils.isEmpty(etIdentityCard3.getText().toString().trim())) {
                        showToastMessage("主人，请输入身份信息3证件号码");
                        return;
                    }

                    SaveMemberTicketFaceRequest.MemberTicketFaceParams params4 = new SaveMemberTicketFaceRequest.MemberTicketFaceParams(
                            null,
                            (travelCard != null ? travelCard.getCardType() : checkExchange.getCardType()),
                            (orderSave != null ? orderSave.getOrderId() : checkExchange.getExchangeCodeId()),
                            etName3.getText().toString().trim(),
                            etPhone3.getText().toString().trim(),
                            etIdentityCard3.getText().toString().trim(),
                            thirdFace.getFaceId(),
                            thirdFace.getUrl(),
                            thirdFace.getUserId(),
                            (checkExchange != null ? "2" : "1"));
                    req.add(params4);
                }
                // Called just before the save request; onSaveMemberTicketFace calls onStart2 when
                // the result arrives.
                onFinish();
                presenter.saveMemberTicketFace(req);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAddTicketFace(boolean isSuccess, String message, TicketFacePoJo ticketFace, int requestCode) {
        // Pairs with the onFinish called before addTicketFace and runs whether the upload
        // succeeded or failed.
        onStart2();
        if (!isSuccess) {
            showToastMessage(message);
            return;
        }

        // A successful response without a face id is still treated as a failed binding, so no slot
        // is filled.
        if (ticketFace == null || TextUtils.isEmpty(ticketFace.getFaceId())) {
            showToastMessage("人脸绑定失败");
            return;
        }

        // The request code chooses the slot and avatar; a code other than 77, 88 or 99 leaves
        // every slot unchanged.
        if (77 == requestCode) {
            firstFace = ticketFace;
            ImageLoader.loadDefault(getActivity(), ticketFace.getUrl(), ivTakeFace1);
        } else if (88 == requestCode) {
            secondFace = ticketFace;
            ImageLoader.loadDefault(getActivity(), ticketFace.getUrl(), ivTakeFace2);
        } else if (99 == requestCode) {
            thirdFace = ticketFace;
            ImageLoader.loadDefault(getActivity(), ticketFace.getUrl(), ivTakeFace3);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as the user backing out, are ignored without a
        // message.
        if (resultCode == Activity.RESULT_OK) {
            // The liveness screen hands its image back through this static field, not through the
            // result Intent.
            String livenessImage = SzssFaceLivenessActivity.livenessImage;
            if (TextUtils.isEmpty(livenessImage)) {
                showToastMessage("录入人脸失败");
                return;
            }

            // Requires a logged-in user before uploading, though the user object itself is not
            // passed on.
            UserPoJo user = GlobalData.getInstance().getUser();
            if (user == null) {
                showToastMessage("请重新登录");
                return;
            }

            onFinish();
            // Exactly one of the two ids is non-null for a normal launch; requestCode is carried
            // through so onAddTicketFace knows which slot to fill.
            presenter.addTicketFace(
                    livenessImage,
                    orderSave != null ? orderSave.getOrderId() : null,
                    checkExchange != null ? checkExchange.getExchangeCodeId() : null,
                    requestCode);
        }
    }

    @Override
    public void onSaveMemberTicketFace(boolean isSuccess, String message) {
        onStart2();
        if (!isSuccess) {
            showToastMessage(message);
            return;
        }

        // Buy mode continues to payment with the same card and order; exchange mode redeems the
        // code, with the result arriving in onWriteOffCodes.
        if (checkExchange == null) {
            CardPayActivity.start(getActivity(), travelCard, orderSave);
        } else {
            onFinish();
            presenter.writeOffCodes(checkExchange.getExchangeCode());
        }
    }

    @Override
    public void onSelectMemberTicketFace(boolean isSuccess, String message, List<MemberTicketFacePoJo> memberTicketFaces) {
        onStart2();
        if (!isSuccess) {
            showToastMessage(message);
            return;
        }

        // An empty or null list leaves the form blank for new input.
        if (memberTicketFaces == null || memberTicketFaces.size() <= 0) {
        } else {
            // The first saved entry always fills block 1, whatever the card type.
            firstFace = new TicketFacePoJo(memberTicketFaces.get(0).getFaceId(), memberTicketFaces.get(0).getUrl(), memberTicketFaces.get(0).getUserId());
            ImageLoader.loadDefault(getActivity(), memberTicketFaces.get(0).getUrl(), ivTakeFace1);
            etName1.setText(memberTicketFaces.get(0).getMemberName());
            etPhone1.setText(memberTicketFaces.get(0).getMobile());
            etIdentityCard1.setText(memberTicketFaces.get(0).getMemberIdnumber());

            int type = (travelCard != null ? travelCard.getCardType() : checkExchange.getCardType());

            // Later entries fill blocks 2 and 3 only when the card type shows them; for example, a
            // type 7 card with three saved entries pre-fills only block 1, and a type 8 card fills
            // blocks 1 and 2.
            if (memberTicketFaces.size() > 1) {
                if (8 == type || 10 == type) {
                    secondFace = new TicketFacePoJo(memberTicketFaces.get(1).getFaceId(), memberTicketFaces.get(1).getUrl(), memberTicketFaces.get(1).getUserId());
                    ImageLoader.loadDefault(getActivity(), memberTicketFaces.get(1).getUrl(), ivTakeFace2);
                    etName2.setText(memberTicketFaces.get(1).getMemberName());
                    etPhone2.setText(memberTicketFaces.get(1).getMobile());
                    etIdentityCard2.setText(memberTicketFaces.get(1).getMemberIdnumber());
                }
            }

            if (memberTicketFaces.size() > 2) {
                if (10 == type) {
                    thirdFace = new TicketFacePoJo(memberTicketFaces.get(2).getFaceId(), memberTicketFaces.get(2).getUrl(), memberTicketFaces.get(2).getUserId());
                    ImageLoader.loadDefault(getActivity(), memberTicketFaces.get(2).getUrl(), ivTakeFace3);
                    etName3.setText(memberTicketFaces.get(2).getMemberName());
                    etPhone3.setText(memberTicketFaces.get(2).getMobile());
                    etIdentityCard3.setText(memberTicketFaces.get(2).getMemberIdnumber());
                }
            }
        }


    }

    @Override
    public void onWriteOffCodes(boolean isSuccess, String message, String resultCode, int code) {
        // onStart2 runs only on failure here; on success the screen moves on to MainActivity
        // instead. 71001 reports a missing code, 71002 an already used one, and any other code is
        // passed to onError2 with resultCode.
        if (!isSuccess) {
            onStart2();
            if (71001 == code) {
                showToastMessage("主人，兑换码不存在哟");
            } else if (71002 == code) {
                showToastMessage("主人，兑换码已被使用了");
            } else {
                onError2(resultCode);
            }
        } else {
            // Posts a ValueHolder holding 2 on the default EventBus so subscribers elsewhere can
            // react to the redemption before returning to MainActivity.
            EventBus.getDefault().post(new ValueHolder<>(2));
            showToastMessage("兑换成功");
            MainActivity.startWithUpdateCheck(getActivity(), false);
        }
    }
}
