/*
 * Shows one membership ticket card's header and its list of bound faces, and lets the user add a
 * face through an input dialog. Ticket data comes from intent extras in initViews. requestData
 * loads the bound faces, and fillFaceSlots pads the list with placeholder rows up to the ticket's
 * slot count. Tapping an item's add-face view opens the dialog, and tapping the dialog's photo
 * starts a liveness capture with request code 77. onActivityResult uploads that image through the
 * presenter, onFaceBound keeps the returned face for the dialog, and onFaceSaved closes the dialog
 * and reloads the list after a successful save.
 */
package com.zallato.town.module.vip.card.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.facecollect.SntFaceDetectApi;
import com.zallato.town.R;
import com.zallato.town.module.base.SzssFaceLivenessActivity;
import com.zallato.town.pub.adapter.CardDetailAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.ticket.SaveMemberTicketFaceRequest;
import com.zallato.town.pub.http.impl.ticket.SelectMemberTicketFaceRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.MemberTicketCardPoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.MemberTicketFacePoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketFacePoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.baselib.util.Utils;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

/****
 * 年卡详情页
 */
public class CardDetailActivity extends BaseLoadRefreshActivity<CardDetailPresenter> implements CardDetailView {

    /**
     * Ticket from the "ticketDTO" extra. requestData and initData fall back to it when ticketCard
     * is null, and start never puts this extra.
     */
    private UserPoJo.TicketDTO ticketDto;

    /**
     * Ticket from the "memberTicketCardPoJo" extra that start puts. It is preferred where both
     * tickets are checked, and it is read directly for the slot count, the face upload and the
     * save.
     */
    private MemberTicketCardPoJo ticketCard;

    //弹窗输入
    private ImageView faceImage;
    /**
     * These inputs are looked up in the dialog view the first time showFaceInputDialog builds it,
     * and they stay null until then.
     */
    private EditText nameInput;
    private EditText phoneInput;
    private EditText identityInput;
    /**
     * Face returned by the last successful upload for request code 77. Submit refuses to save
     * while it is null, and reopening the dialog clears it.
     */
    private TicketFacePoJo selectedFace;

    /**
     * Latest bound-face list from the server, or null until the first successful load.
     */
    private List<MemberTicketFacePoJo> faceList;
    /**
     * Built once and reused. Later openings reset its inputs instead of inflating it again.
     */
    private AlertDialog inputDialog;

    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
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
    @BindView(R.id.common_toolbar)
    LinearLayout commonToolbar;
    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout commonRlToolBar;
    @BindView(R.id.common_tv_tool_bar_title)
    TextView commonTvToolBarTitle;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.tv_ticket_name)
    TextView tvTicketName;
    @BindView(R.id.tv_validate_time)
    TextView tvValidateTime;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;



    /****
     * 跳转到年卡详情
     * @param context
     */
    public static void start(Context context, MemberTicketCardPoJo memberTicketCardPoJo) {
        // Only the card extra is sent, so the opened page takes the ticketCard path. A
        // non-Activity context has no task to join, so NEW_TASK is added before starting.
        Intent intent = new Intent(context, CardDetailActivity.class);
        intent.putExtra("memberTicketCardPoJo", memberTicketCardPoJo);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, ?> createAdapter() {
        return new CardDetailAdapter(null,getActivity());
    }

    @Override
    protected void requestData(String source, int currentPage) {

        // The ticket id comes from the card when present and otherwise from the DTO. source and
        // currentPage are ignored because the whole list comes back in one request.
        String ticketId = ticketCard != null? ticketCard.getId() : ticketDto.getId();
        SelectMemberTicketFaceRequest request = new SelectMemberTicketFaceRequest(ticketId,"");
        request.enqueue(new MyCallback<List<MemberTicketFacePoJo>>() {
            @Override
            public void onError(int errCode, boolean showMessage, String errMsg) {
                // The callback can arrive after the page has closed, so it stops here rather than
                // touching views.
                if(!isAlive()){
                    return;
                }
                onStart2();
                showToastMessage(errMsg);

            }

            @Override
            public void onSuccess(List<MemberTicketFacePoJo> data, String message) {

                if(!isAlive()){
                    return;
                }
                onStart2();
                // Keeps the new list so fillFaceSlots can rebuild the rows from it.
                faceList = data;

                fillFaceSlots();
            }
        });
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("游乐年卡");

        // The header shows whichever ticket was passed. Both ends of the validity period go
        // through BusinessUtil.extractDatePart before formatting.
        if(ticketCard != null){
            ImageLoader.loadRoundedAll(getActivity(),ticketCard.getTicketImg(),ivCard,getResources().getDimensionPixelOffset(R.dimen.dp_4));
            tvTicketName.setText(ticketCard.getTicketTitle());
            tvValidateTime.setText(String.format("有效期：%s ~ %s", BusinessUtil.extractDatePart(ticketCard.getValidBegin()),BusinessUtil.extractDatePart(ticketCard.getValidEnd())));

        }else{
            ImageLoader.loadRoundedAll(getActivity(),ticketDto.getTicketImg(),ivCard,getResources().getDimensionPixelOffset(R.dimen.dp_4));
            tvTicketName.setText(ticketDto.getTicketTitle());
            tvValidateTime.setText(String.format("有效期：%s ~ %s", BusinessUtil.extractDatePart(ticketDto.getValidBegin()),BusinessUtil.extractDatePart(ticketDto.getValidEnd())));

        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                // Only the add-face view reacts, and other child clicks in a row are ignored.
                if(R.id.fl_add_face == view.getId()){
                    showFaceInputDialog();
                }

            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Both extras are read before super.initViews, so the ticket fields are already set
            // when the base setup runs. Either one is null if it was not put in the intent.
            ticketCard = (MemberTicketCardPoJo) getIntent().getSerializableExtra("memberTicketCardPoJo");
            ticketDto = (UserPoJo.TicketDTO) getIntent().getSerializableExtra("ticketDTO");
        }
        super.initViews(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_detail;
    }

    @Override
    protected CardDetailPresenter createPresenter() {
        return new CardDetailPresenter();
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Any request code with RESULT_OK is handled here. The code is carried through to
        // onFaceBound, which acts only on 77.
        if (RESULT_OK == resultCode) {

            // The liveness page leaves its captured image in this static field, and the photo
            // click clears it before launching, so an empty value means no capture arrived.
            String livenessImage = SzssFaceLivenessActivity.livenessImage;
            if (TextUtils.isEmpty(livenessImage)) {
                showToastMessage("录入人脸失败");
                return;
            }

            if (GlobalData.getInstance().getUser() == null) {
                showToastMessage("请重新登录");
                return;
            }

            onFinish();
            // The ticket source decides which argument gets the business id. Source "1" sends it
            // as the ticket id, "2" sends it as the school id, and any other source sends neither.
            presenter.submitBaseFace(livenessImage,"1".equals(ticketCard.getTicketSource()) ? ticketCard.getBusineseId() : null,"2".equals(ticketCard.getTicketSource()) ? ticketCard.getBusineseId() : null, requestCode);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The input dialog is dismissed before the activity goes, so its window is not left
        // attached to a destroyed activity.
        if (inputDialog!= null && inputDialog.isShowing()){
            inputDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onFaceBound(boolean success, String message, TicketFacePoJo ticketFacePoJo, int requestCode) {
        onStart2();

        // A failed upload shows the server message. A success without a face id is still treated
        // as a failure.
        if (!success) {
            showToastMessage(message);
            return;
        }

        if(ticketFacePoJo == null || TextUtils.isEmpty(ticketFacePoJo.getFaceId())){
            showToastMessage("人脸绑定失败");
            return;
        }
        // 77 is the request code used when the dialog's photo is tapped. The face is kept for
        // submit, and its image replaces the camera icon.
        if (77 == requestCode) {
            selectedFace = ticketFacePoJo;
            ImageLoader.loadDefault(getActivity(),ticketFacePoJo.getUrl(),faceImage);
        }
    }

    @Override
    public void onFaceSaved(boolean success, String message) {

        onStart2();
        if (!success) {
            showToastMessage(message);
            return;
        }

        // After a successful save the dialog closes and the list reloads from the start page, so
        // the new face takes one of the slots.
        if (inputDialog!= null && inputDialog.isShowing()){
            inputDialog.dismiss();
        }

        requestData("default",getStartPage());
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    private void showFaceInputDialog() {

        // On reuse the previous entry is cleared, so a new face starts from the camera icon and
        // empty fields.
        if(inputDialog != null){
            selectedFace = null;
            faceImage.setImageResource(R.drawable.ic_xiangji);
            nameInput.setText("");
            phoneInput.setText("");
            identityInput.setText("");
        }
        if(inputDialog == null){
            View view = getLayoutInflater().inflate(R.layout.dialog_card_info_input,null);

            view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A second confirmation dialog is shown. Confirming closes both it and the
                    // input dialog, while declining closes only the confirmation.
                    if(inputDialog != null && inputDialog.isShowing()){
                        showDialogWithButtons("", "确认取消人脸信息录入？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               dismissDialog();
                               inputDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialog();
                            }
                        });
                    }
                }
            });

            faceImage = view.findViewById(R.id.iv_take_face);
            nameInput = view.findViewById(R.id.et_name);
            phoneInput = view.findViewById(R.id.et_phone);
            identityInput = view.findViewById(R.id.et_identity_card);

            view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<SaveMemberTicketFaceRequest.MemberTicketFaceParams> list = new ArrayList<>();

                    // Checks run in order and stop at the first problem: face captured, name,
                    // phone present and exactly 11 characters after trimming, then an identity
                    // number. Only the phone's length is checked, so "12345678901" passes.
                    if(selectedFace == null){
                        showToastMessage("主人，请录入人脸正面照");
                        return;
                    }
                    if(TextUtils.isEmpty(nameInput.getText().toString().trim())){
                        showToastMessage("主人，请输入姓名");
                        return;
                    }

                    if(TextUtils.isEmpty(phoneInput.getText().toString().trim())){
                        showToastMessage("主人，请输入手机号码");
                        return;
                    }
                    if(phoneInput.getText().toString().trim().length() != 11){
                        showToastMessage("主人，手机号码不合法");
                        return;
                    }

                    if(TextUtils.isEmpty(identityInput.getText().toString().trim())){
                        showToastMessage("主人，请输入证件号码");
                        return;
                    }

                    // A single record joins the card's id, type, business id and source with the
                    // trimmed inputs and with the uploaded face's id, url and user id.
                    SaveMemberTicketFaceRequest.MemberTicketFaceParams param = new SaveMemberTicketFaceRequest.MemberTicketFaceParams(ticketCard.getId(),
                            ticketCard.getTicketType(),ticketCard.getBusineseId(),nameInput.getText().toString().trim(),
                            phoneInput.getText().toString().trim(),identityInput.getText().toString().trim(),
                            selectedFace.getFaceId(),selectedFace.getUrl(), selectedFace.getUserId(),ticketCard.getTicketSource());
                    list.add(param);

                    onFinish();

                    presenter.saveFaces(list);
                }
            });

            // Each tap configures liveness with an eye check, initialises the face SDK, clears the
            // previous capture and opens the capture page with request code 77.
            faceImage.setOnClickListener(v -> {

                List<LivenessTypeEnum> livenessList = new ArrayList<>();
                livenessList.add(LivenessTypeEnum.Eye);

                SntFaceDetectApi.setLivenessConfig(livenessList, true);
                SntFaceDetectApi.initFaceSdk(getActivity(), "YOUR_FACE_LICENSE_ID", "idl-license.face-android");

                SzssFaceLivenessActivity.livenessImage = "";
                startActivityForResult(new Intent(getActivity(),SzssFaceLivenessActivity.class), 77);
            });

            inputDialog = new AlertDialog.Builder(getActivity()).setView(view).create();
            // Touches outside do not close the dialog, so the cancel icon with its confirmation or
            // a successful save is the way out.
            inputDialog.setCanceledOnTouchOutside(false);
        }

        // The window is adjusted after show: the background is removed and the width is set from
        // Utils.getScreenWidthByRatio with a ratio of 0.85.
        inputDialog.show();
        if(inputDialog.getWindow() != null){
            inputDialog.getWindow().setBackgroundDrawable(null);
            WindowManager.LayoutParams lp = inputDialog.getWindow().getAttributes();
            lp.width = (int)(Utils.getScreenWidthByRatio(getActivity(), 0.85F));
            inputDialog.getWindow().setAttributes(lp);
        }
    }

    private void fillFaceSlots(){

        // Rebuilds the adapter's rows in place, with bound faces first and then placeholder rows.
        adapter.getData().clear();
        if(faceList != null && faceList.size() > 0){
            adapter.getData().addAll(faceList);
        }
        // platformType is used as the number of slots. For example, 3 slots with 1 bound face adds
        // 2 placeholders, and when the faces meet or exceed the count the loop adds none.
        int platformType = BusinessUtil.getPlatformType(ticketCard.getTicketType());
        int emptyCount = platformType - (faceList == null ? 0 : faceList.size());

        while (emptyCount > 0){
            // Each placeholder row is an anonymous entity that reports item type 1.
            adapter.getData().add(new MultiItemEntity() {
                @Override
                public int getItemType() {
                    return 1;
                }
            });
            emptyCount --;
        }

        // The data list was changed directly, so a full refresh is needed for the view to show it.
        adapter.notifyDataSetChanged();
    }
}
