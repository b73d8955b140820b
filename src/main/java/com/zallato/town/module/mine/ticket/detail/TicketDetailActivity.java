/*
 * Shows one ticket handed over in an Intent extra, with a QR code, and lets the user save the
 * ticket card to the gallery or share it. initViews reads the serialized TicketPoJo into the
 * ticket field, and initData then fills the text views and builds a QR code from the ticket code
 * with the app logo laid over it. initData and shareTicket both read that field, so they depend on
 * initViews having run before them. The save button draws the flView frame to the gallery on a
 * pool thread and posts the result back to the main looper. The share button sends a mini-program
 * card through ShareSDK.
 */
package com.zallato.town.module.mine.ticket.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.king.zxing.util.CodeUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.util.PhotoUtils;
import com.cynetix.core.constant.Environment;

import java.util.HashMap;

public class TicketDetailActivity extends BaseLoadRefreshActivity<TicketDetailPresenter> implements TicketDetailView {
	/**
	 * Set only in initViews from the "ticketPoJo" extra; stays null if the starting Intent carries
	 * no extras.
	 */
	private TicketPoJo ticket;
	
	/**
	 * Puts the ticket in as a Serializable extra under "ticketPoJo", the same key initViews reads
	 * back, so the two keys must stay in step.
	 */
	public static void start(Context context, TicketPoJo ticketPoJo) {
		Intent starter = new Intent(context, TicketDetailActivity.class);
		starter.putExtra("ticketPoJo", ticketPoJo);
		// Starting an activity from a context that is not an Activity, such as the application
		// context, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
		if (!(context instanceof Activity)) {
			starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(starter);
	}
	
	@BindView(R.id.common_view_status_bar)
	View commonViewStatusBar;
	@BindView(R.id.common_iv_toolbar_left)
	ImageView commonIvToolbarLeft;
	@BindView(R.id.common_tv_toolbar_left)
	TextView commonTvToolbarLeft;
	@BindView(R.id.common_ll_toolbar_left)
	LinearLayout commonLlToolbarLeft;
	@BindView(R.id.common_tv_tool_bar_title)
	TextView commonTvToolBarTitle;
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
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_num)
	TextView tvNum;
	@BindView(R.id.tv_desc)
	TextView tvDesc;
	@BindView(R.id.iv_code)
	ImageView ivCode;
	@BindView(R.id.tv_use_desc)
	TextView tvUseDesc;
	@BindView(R.id.tv_use_address)
	TextView tvUseAddress;
	@BindView(R.id.ll_save)
	LinearLayout llSave;
	@BindView(R.id.ll_share)
	LinearLayout llShare;
	@BindView(R.id.sv_container)
	NestedScrollView svContainer;
	@BindView(R.id.common_layout_swipe_refresh)
	SmartRefreshLayout commonLayoutSwipeRefresh;
	@BindView(R.id.fl_view)
	FrameLayout flView;
	@BindView(R.id.tv_date)
	TextView tvDate;
	
	/**
	 * The screen shows no list, so the base class gets no adapter.
	 */
	@Override
	protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
		return null;
	}
	
	@Override
	protected boolean shouldLoadOnCreate() {
		return true;
	}
	
	@Override
	protected boolean isLoadMoreEnabled() {
		return false;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_ticket_detail;
	}
	
	@Override
	protected TicketDetailPresenter createPresenter() {
		return new TicketDetailPresenter();
	}
	
	@Override
	protected int getStatusBarColor() {
		return R.color.common_all_white;
	}
	
	@Override
	protected boolean isStatusBarTranslucent() {
		return false;
	}
	
	/**
	 * Every load or refresh request ignores keyword and page and only calls onStart2.
	 */
	@Override
	protected void requestData(String keyword, int page) {
		onStart2();
	}
	
	@Override
	protected void initData(@Nullable Bundle savedInstanceState) {
		// The QR code below encodes the ticket code at a size of dp_160 pixels, with the app logo
		// laid over it at a scale of 0.15.
		setToolbarTitle("门票详情");
		// 生成的二维码
		Bitmap code = CodeUtils.createQRCode(ticket.getTicketCode(), getResources().getDimensionPixelOffset(R.dimen.dp_160),
				BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo), 0.15f);
		tvName.setText(ticket.getTicketName());
		// Appends the counter 张 to the count, so a count of 2 shows as "2张".
		tvNum.setText(String.format("%s张", ticket.getTicketNum()));
		tvDesc.setText(ticket.getTicketCode());
		// Joins the validity bounds with a hyphen, so begin "X" and end "Y" show as "X-Y".
		tvDate.setText(String.format("%s-%s", ticket.getValidBegin(), ticket.getValidEnd()));
		ivCode.setImageBitmap(code);
		tvUseDesc.setText(ticket.getTicketDetail());
		tvUseAddress.setText(ticket.getUseAddress());
		BusinessUtil.animateScreenBrightness(getWindow());
	}
	
	@Override
	protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		// Both null checks guard the extra lookup; the cast expects the TicketPoJo that start put
		// in.
		if (getIntent() != null && getIntent().getExtras() != null) {
			ticket = (TicketPoJo) getIntent().getSerializableExtra("ticketPoJo");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @BindView fields and wires the @OnClick handler through the generated
		// TicketDetailActivity_ViewBinding.
		ButterKnife.bind(this);
	}
	
	/**
	 * An index of 1 picks WechatMoments and any other value picks the Wechat friends platform; the
	 * only caller passes 0.
	 */
	private void shareTicket(int index) {
		Platform platform = ShareSDK.getPlatform(Wechat.NAME);
		if (index == 1) {
			platform = ShareSDK.getPlatform(WechatMoments.NAME);
		}
		Platform.ShareParams shareParams = new Platform.ShareParams();
		// The title defaults to empty and takes the ticket name only when that name is non-empty;
		// the text is set only when the project introduction is non-empty.
		shareParams.setTitle("");
		if (ticket != null) {
			if (!TextUtils.isEmpty(ticket.getTicketName())) {
				shareParams.setTitle(ticket.getTicketName());
			}
			if (!TextUtils.isEmpty(ticket.getProjectIntroduce())) {
				shareParams.setText(ticket.getProjectIntroduce());
			}
		}
		shareParams.setShareType(11);
		shareParams.setWxUserName("YOUR_MINI_PROGRAM_ID");
		shareParams.setWxWithShareTicket(true);
		// The mini-program type is 0 unless the environment reports debug or beta, in which case
		// it is 2.
		if (!Environment.getInstance().isDebugOrBeta()) {
			shareParams.setWxMiniProgramType(0);
		} else {
			shareParams.setWxMiniProgramType(2);
		}
		// The path carries the ticket id and the current user's id as query parameters, so ticket
		// 7 and user 3 give /pages/own/ticketCode/index?id=7&memberId=3.
		shareParams.setWxPath(String.format("/pages/own/ticketCode/index?id=%s&memberId=%s", ticket.getTicketId(), GlobalData.getInstance().getUser().getId()));
		shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo));
		shareParams.setUrl("https://images.example/share/logo.png");
		// Each callback moves to the UI thread with runOnUiThread before it shows its toast,
		// because toasts must be shown from that thread.
		platform.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showToastMessage("分享成功");
					}
				});
			}
			
			@Override
			public void onError(Platform platform, int i, Throwable throwable) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showToastMessage("分享失败");
					}
				});
			}
			
			@Override
			public void onCancel(Platform platform, int i) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showToastMessage("分享取消");
					}
				});
			}
		});
		platform.share(shareParams);
	}
	
	@OnClick({R.id.ll_save, R.id.ll_share})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_save:
				// onFinish is called before the save starts, and onStart2 is posted back after it
				// on success and on failure alike.
				onFinish();
				// Drawing and writing the image run on AsyncTask's shared pool so the main thread
				// stays free; flView is read from that worker thread.
				AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
					@Override
					public void run() {
						String imgUrl = PhotoUtils.saveViewToGallery(getActivity(), flView);
						// A null or empty path from saveViewToGallery counts as a failed save.
						if (!TextUtils.isEmpty(imgUrl)) {
							// A main-looper Handler returns the outcome to the UI thread, where
							// the toast has to be shown.
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									onStart2();
									showToastMessage("保存图片成功");
								}
							});
						} else {
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									onStart2();
									showToastMessage("保存图片失败");
								}
							});
						}
					}
				});
				break;
			case R.id.ll_share:
				// The share button always passes index 0, which selects the Wechat friends
				// platform.
				shareTicket(0);
				break;
		}
	}
}
