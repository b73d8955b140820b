/*
 * Shows and edits the signed-in member's profile: avatar, nickname, description, sex, phone,
 * birthday, email and bound car number. initData fills the fields from the user held by GlobalData
 * and sets up a custom keyboard for the car-number input, while requestData asks the presenter for
 * the bound car. Saving first uploads a newly picked avatar through UploadUtils, then submitInfo
 * sends the form to the presenter. The presenter reports back through the MineInfoView callbacks,
 * which update the views, the GlobalData user or EventBus listeners. avatarPath and avatarUrl
 * carry the picked image between the gallery result, the upload and the submit.
 */
package com.zallato.town.module.mine.more.info;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.zallato.town.R;
import com.zallato.town.module.mine.more.info.park.ParkBindActivity;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.mine.pojo.FileResultPoJo;
import com.zallato.town.pub.http.impl.mine.pojo.MemberCarPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.util.UploadUtils;
import com.zallato.town.pub.widget.CarInputView;
import com.zallato.town.pub.widget.GlideEngine;
import com.zallato.town.pub.widget.KeyboardUtil;
import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.baselib.util.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import com.zallato.town.module.mine.more.info.Event;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息
 */
public class MineInfoActivity extends BaseLoadRefreshActivity<MineInfoPresenter>
        implements MineInfoView {

    /**
     * Opens this screen and passes pageType as the "type" extra. A context that is not an
     * Activity, such as an application context, cannot start an activity without
     * FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
     */
    public static void start(Context context, int pageType) {
        Intent intent = new Intent(context, MineInfoActivity.class);
        intent.putExtra("type", pageType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @BindView(R.id.view_scroll)
    NestedScrollView viewScroll;
    @BindView(R.id.iv_img)
    CircleImageView ivImg;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.iv_man)
    ImageView ivMan;
    @BindView(R.id.iv_women)
    ImageView ivWomen;
    @BindView(R.id.ll_man)
    LinearLayout llMan;
    @BindView(R.id.ll_women)
    LinearLayout llWomen;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_birthday)
    EditText etBirthday;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.view_car_input)
    CarInputView viewCarInput;
    @BindView(R.id.et_car_no)
    EditText etCarNo;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_car_no)
    LinearLayout llCarNo;
    @BindView(R.id.tv_update_info)
    TextView tvUpdateInfo;
    @BindView(R.id.fl_birthday)
    FrameLayout flBirthday;
    /**
     * Read from the "type" extra. It is -1 when extras exist but hold no "type", and stays 0 when
     * the intent has no extras at all.
     */
    private int pageType;
    @BindView(R.id.keyboardView)
    KeyboardView keyboardView;
    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_tv_toolbar_left)
    TextView commonTvToolbarLeft;
    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout commonLlToolbarLeft;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;
    @BindView(R.id.common_tv_toolbar_right)
    TextView commonTvToolbarRight;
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

    @Override
    protected MineInfoPresenter createPresenter() {
        return new MineInfoPresenter();
    }

    /**
     * The screen shows no list, so there is no adapter and null is returned.
     */
    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_info;
    }

    @Override
    protected void requestData(String type, int page) {
        // type and page are not used: the screen's one request loads the member's bound car.
        presenter.queryCar();
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initData(@Nullable Bundle savedInstanceState) {

        // Extras are checked for null first, so an intent started without extras leaves pageType
        // at its default.
        if (getIntent() != null && getIntent().getExtras() != null) {
            pageType = getIntent().getIntExtra("type", -1);
        }

        setToolbarTitle("个人资料");
        // Touching the car-number field must bring up the custom KeyboardView instead of the
        // system keyboard.
        viewCarInput.getEditText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The input type is saved, then set to TYPE_NULL only while the custom
                    // keyboard is shown, and put back afterwards. Without restoring it, the field
                    // would keep TYPE_NULL.
                    int inputType = viewCarInput.getEditText().getInputType();
                    //设置成不弹出系统软键盘
                    viewCarInput.getEditText().setInputType(InputType.TYPE_NULL);
                    // The visibility check stops a second KeyboardUtil from being built on each
                    // tap while the keyboard is already up.
                    if (keyboardView.getVisibility() != View.VISIBLE) {
                        //弹出自定义键盘
                        new KeyboardUtil(getActivity(), keyboardView, viewCarInput.getEditText()).showKeyboard();
                    }
                    //还原输入模式
                    viewCarInput.getEditText().setInputType(inputType);
                }
                // Moves the cursor to the end of the text on every touch event, so typed
                // characters are added after what is already there.
                viewCarInput.getEditText().setSelection(viewCarInput.getEditText().getText().toString().length());
                // Returns false so the EditText still gets the touch and can take focus, which
                // fires the focus listener below.
                return false;
            }
        });
        // The two keyboards are kept apart here. Losing focus hides the custom keyboard; gaining
        // focus hides any system soft keyboard.
        viewCarInput.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    //隐藏自定义键盘
                    keyboardView.setVisibility(View.GONE);
                } else {
                    View view1 = getCurrentFocus();
                    if (view1 != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                    }
                }
            }
        });
        // Flag 0 fills every profile field from the stored user, not only the car number.
        fillUserInfo(0);
        // The same style arguments go to all six text fields so they look alike. Change them
        // together.
        Utils.setEditTextStyle(etPhone, 13.0F, 0, Color.parseColor("#BABABA"), 13.0F, 1,
                Color.parseColor("#333333"));
        Utils.setEditTextStyle(etNickName, 13.0F, 0, Color.parseColor("#BABABA"), 13.0F, 1,
                Color.parseColor("#333333"));
        Utils.setEditTextStyle(etDescription, 13.0F, 0, Color.parseColor("#BABABA"), 13.0F, 1,
                Color.parseColor("#333333"));
        Utils.setEditTextStyle(etBirthday, 13.0F, 0, Color.parseColor("#BABABA"), 13.0F, 1,
                Color.parseColor("#333333"));
        Utils.setEditTextStyle(etEmail, 13.0F, 0, Color.parseColor("#BABABA"), 13.0F, 1,
                Color.parseColor("#333333"));
        Utils.setEditTextStyle(etCarNo, 13.0F, 0, Color.parseColor("#BABABA"), 13.0F, 1,
                Color.parseColor("#333333"));
    }

    private void showBirthdayPicker() {
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to match the picker's 1-based months.
        // For example, March gives 2 + 1 = 3.
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        // Dates can range from 1900-01-01 up to today, so no future birthday can be picked. The
        // wheel opens on today.
        picker.setRangeStart(1900, 1, 1);
        picker.setRangeEnd(year, month, day);
        picker.setSelectedItem(year, month, day);
        picker.H0(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10.0F));
        picker.setUseWeight(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String st_year, String st_month, String st_day) {
                // Joins the picked parts with dashes, for example "1990", "05", "07" becomes
                // "1990-05-07". The text is written to the birthday field and is sent unchanged by
                // submitInfo.
                String birthday = st_year + "-" + st_month + "-" + st_day;
                etBirthday.setText(birthday);
            }
        });
        // Each wheel listener rebuilds the title from the wheel that moved plus the current
        // selection of the other two, so the title follows the wheels before confirmation.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onDayWheeled(int index, String item) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + item);
            }

            @Override
            public void onMonthWheeled(int index, String item) {
                picker.setTitleText(picker.getSelectedYear() + "-" + item + "-" + picker.getSelectedDay());
            }

            @Override
            public void onYearWheeled(int index, String item) {
                picker.setTitleText(item + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }
        });
        picker.show();
    }

    private void submitInfo() {
        String nikeName = etNickName.getText().toString().trim();
        String description = etDescription.getText().toString().trim();
        // Sex is 1 only when the man icon is selected and 2 otherwise. If neither icon was
        // selected because the stored sex was neither 1 nor 2, 2 is sent.
        int sex = ivMan.isSelected() ? 1 : 2;
        String birthday = etBirthday.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        // avatarUrl is set only after a successful upload. Without one, the avatar already stored
        // on the GlobalData user is sent, or null if no user is stored.
        String headImg = avatarUrl;
        if (TextUtils.isEmpty(headImg)) {
            UserPoJo userPoJo = GlobalData.getInstance().getUser();
            if (userPoJo != null) {
                headImg = userPoJo.getHeadImg();
            }
        }

        // The nickname is the only required field. An empty or blank nickname stops the submit
        // before any request is made.
        if (TextUtils.isEmpty(nikeName)) {
            showToastMessage("主人,昵称不能为空");
            return;
        }

        // onFinish() runs just before the request, and each result callback calls onStart2()
        // first. The two calls stay paired around the request.
        onFinish();
        presenter.modifyInfo(nikeName, description, sex, birthday, email,
                headImg);
    }

    /**
     * Flag 0 fills every field, and any other value refreshes only the car-number row. Nothing is
     * changed when GlobalData holds no user.
     */
    private void fillUserInfo(int flag) {
        UserPoJo userPoJo = GlobalData.getInstance().getUser();
        if (userPoJo != null) {
            if (flag == 0) {
                ImageLoader.loadWithPlaceholder(getActivity(), userPoJo.getHeadImg(), ivImg, R.drawable.ic_default_head);
                etNickName.setText(userPoJo.getNickName());
                etDescription.setText(userPoJo.getDescription());
                etPhone.setText(userPoJo.getMobile());
                // A sex value other than 1 or 2 leaves both icons as they were.
                if (1 == userPoJo.getSex()) {
                    ivMan.setSelected(true);
                    ivWomen.setSelected(false);
                } else if (2 == userPoJo.getSex()) {
                    ivMan.setSelected(false);
                    ivWomen.setSelected(true);
                }
                etBirthday.setText(userPoJo.getBirthday());
                etEmail.setText(userPoJo.getEmail());
            }

            if (!TextUtils.isEmpty(userPoJo.getCarNo())) {
                // An empty car number clears the field and hides the delete link, so the link only
                // shows while a car is bound.
                etCarNo.setText(BusinessUtil.insertDotAfterSecondChar(userPoJo.getCarNo()));
                tvDelete.setVisibility(View.VISIBLE);
            } else {
                etCarNo.setText("");
                tvDelete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On success, an Event with value 2 is posted on EventBus and the picture selector's image
     * cache is cleared before the screen closes. A failure while clearing the cache is only
     * logged, so it cannot stop finish().
     */
    @Override
    public void onInfoUpdated(boolean success, String msg) {
        onStart2();
        if (success) {
            EventBus.getDefault().post(new Event<>(2));
            try {
                PictureFileUtils.deleteCacheDirFile(getActivity(), PictureMimeType.ofImage());
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        } else {
            onError2(msg);
        }
    }

    @Override
    public void onBindCarResult(boolean success, String msg, MemberCarPoJo info) {
        onStart2();
        if (success) {
            if (info != null) {
                UserPoJo pojo = GlobalData.getInstance().getUser();
                if (pojo != null) {
                    pojo.setMemberCarId(info.getId());
                    pojo.setCarNo(info.getCarNo());
                    GlobalData.getInstance().setUser(pojo);
                    etCarNo.setText(BusinessUtil.insertDotAfterSecondChar(pojo.getCarNo()));
                    tvDelete.setVisibility(View.VISIBLE);
                }
            }
        } else {
            onError2(msg);
        }
    }


    @Override
    public void onUnbindCarResult(boolean success, String msg, String info) {
        onStart2();
        if (success) {
            etCarNo.setText("");
            tvDelete.setVisibility(View.GONE);
            UserPoJo userPoJo = GlobalData.getInstance().getUser();
            userPoJo.setMemberCarId("");
            userPoJo.setCarNo("");
            GlobalData.getInstance().setUser(userPoJo);
            EventBus.getDefault().post(userPoJo);
        } else {
            onError2(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 188 is the one passed to forResult when the gallery is opened. Other codes
        // and cancelled picks are left to the superclass call above.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // The Android Q copy path is used when it is present, and the original path
                // otherwise. Only the first item matters because the gallery allows one pick.
                if (!TextUtils.isEmpty(selectList.get(0).getAndroidQToPath())) {
                    avatarPath = selectList.get(0).getAndroidQToPath();
                } else {
                    avatarPath = selectList.get(0).getPath();
                }
                // The new image is only shown here. It is uploaded later, when save is pressed.
                ImageLoader.loadWithPlaceholder(getActivity(), avatarPath, ivImg, R.drawable.ic_default_head);
            } else {
                showToastMessage("您没有选择图片");
            }
        }
    }

    /**
     * Local file of the avatar picked in this session. When it is non-empty, save uploads it
     * before submitting.
     */
    private String avatarPath;
    /**
     * Remote address returned by the avatar upload. submitInfo uses it as the head image.
     */
    private String avatarUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers after the superclass has created the
        // activity.
        ButterKnife.bind(this);
    }

    //  接收用户信息更新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserPoJo userPoJo) {
        // EventBus may deliver after the activity is destroyed, when the bound views must not be
        // touched.
        if (isDestroyed()) {
            return;
        }

        if (userPoJo != null) {
            // Flag 1 refreshes only the car number, so edits the user has typed in the other
            // fields are not overwritten.
            fillUserInfo(1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the custom keyboard is showing, the first back press only hides it, and the key is
        // consumed so the screen stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && (keyboardView.getVisibility() == View.VISIBLE)) {
            keyboardView.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_img, R.id.ll_man, R.id.ll_women, R.id.tv_delete, R.id.ll_car_no, R.id.btn_save,
            R.id.fl_birthday, 2131297782})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onNext(Boolean v) {
                                // When permission is granted, the gallery opens for images only,
                                // with a limit of one. Its result comes back through
                                // onActivityResult with code 188.
                                if (v) {
                                    PictureSelector.create(getActivity())
                                            .openGallery(PictureMimeType.ofImage())
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .maxSelectNum(1)
                                            .forResult(188);
                                } else {
                                    showToastMessage("请打开外置存储卡权限");
                                }
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                boolean hasPermission = PermissionUtils.checkPermissionsGroup(getActivity(),
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                                if (!hasPermission) {
                                    Toast toast = Toast.makeText(getActivity(),
                                            "星光乐园需要访问相册和外部存储器权限来实现更换头像功能",
                                            Toast.LENGTH_LONG);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                showToastMessage("外置存储卡权限失败");
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                break;
            case R.id.ll_man:
                ivMan.setSelected(true);
                ivWomen.setSelected(false);
                break;
            case R.id.ll_women:
                ivMan.setSelected(false);
                ivWomen.setSelected(true);
                break;
            // The birthday picker opens only when no user is stored or the stored birthday is
            // empty. Once a birthday is saved, tapping the row does nothing.
            case R.id.fl_birthday:
                UserPoJo userPoJo = GlobalData.getInstance().getUser();
                if (null == userPoJo || TextUtils.isEmpty(userPoJo.getBirthday())) {//生日为空显示时间选择
                    showBirthdayPicker();
                }
                break;
            case R.id.ll_car_no:
                // Car binding happens in ParkBindActivity. A new binding is shown here when a
                // UserPoJo event reaches onEventMainThread.
                ParkBindActivity.start(getActivity(), 0);
                break;
            case R.id.btn_save:
                // With a newly picked avatar, the file is uploaded first and submitInfo runs only
                // after the upload succeeds. A failed upload calls onStart2() and shows a toast,
                // and nothing is submitted.
                if (!TextUtils.isEmpty(avatarPath)) {
                    File referFile = new File(avatarPath);
                    onFinish();
                    UploadUtils.getInstance().uploadFile(2, referFile,
                            new UploadUtils.UploadListener() {
                                @Override
                                public void onFailure() {
                                    // The getActivity() check keeps the callback from touching the
                                    // screen once the activity is gone.
                                    if (getActivity() != null) {
                                        onStart2();
                                        showToastMessage("头像上传失败");
                                    }
                                }

                                @Override
                                public void onSuccess(FileResultPoJo mapPoJo, String originUrl) {
                                    if (getActivity() != null) {
                                        avatarUrl = mapPoJo.getUrl();
                                        submitInfo();
                                    }
                                }
                            });
                } else {
                    submitInfo();
                }
                break;
            case R.id.tv_delete:
                // Tapping delete makes no unbind request from here. It only asks the user to
                // contact customer service.
                showToastMessage("请联系客服人员解绑");
                break;
            default:
                break;
        }
    }


    /**
     * A solid white status bar, used together with isStatusBarTranslucent returning false.
     */
    @Override
    protected int getStatusBarColor() {
        return R.color.common_all_white;
    }
}
