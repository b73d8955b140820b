/*
 * Runs the app's main screen. initData takes back any restored tab fragments, selects the saved
 * tab or home, shows the first-start guide, asks the presenter for the member and the home popups,
 * and then handles the start intent; onNewIntent repeats that intent handling for later starts.
 * selectTab is the one path for tab changes and keeps the fragments, currentTab, the bottom bar,
 * the status bar and the posted tab event in step. Presenter answers write the member and purse
 * into the GlobalData user and post that user on EventBus. The status bar pulse depends on both
 * statusBarAnimationWanted and the current tab, so startStatusBarAnimation, stopStatusBarAnimation
 * and selectTab each check the pair again.
 */
package com.zallato.town;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallato.town.module.home.EventMessage;
import com.zallato.town.module.home.HomeFragment3;
import com.zallato.town.module.home.punch.PunchActivity;
import com.zallato.town.module.map.MapActivity;
import com.zallato.town.module.mine.MineFragment2;
import com.zallato.town.module.vip.VipFragment2;
import com.zallato.town.pub.base.BaseActivity;
import com.zallato.town.pub.dialog.PopupImageDialog;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.popup.QueryPopupListRequest;
import com.zallato.town.pub.http.impl.popup.pojo.PopupPoJo;
import com.zallato.town.pub.http.impl.purse.pojo.PursePoJo;
import com.zallato.town.pub.jpush.JPushReceiver;
import com.zallato.town.pub.jpush.NotificationBean;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.updatelib.bean.IVersionCheckRst;
import com.zallato.updatelib.version.VersionUpdater;
import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.baselib.util.PrefsUtil;
import com.cynetix.baselib.util.ResUtil;
import com.cynetix.baselib.util.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The main screen. Its bottom bar holds five entries: home, map, VIP, punch and mine. Home, VIP
 * and mine are tabs: their fragments live in one container and are shown and hidden, each created
 * on its first selection. Map and punch open their own screens. On the way in it loads the member,
 * the purse and the home popups, and checks for a new version when asked to.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {
    /**
     * Tabs, as getCurrentTab reports them.
     */
    public static final int TAB_HOME = 0;
    /**
     * Tab numbers are also indexes into fragments and FRAGMENT_TAGS and into the icon and title
     * arrays of updateBottomBar, so they must stay 0 to 2 in that shared order.
     */
    public static final int TAB_VIP = 1;
    public static final int TAB_MINE = 2;

    /**
     * Bottom bar positions, left to right. A tab change is posted as EventMessage 8 with the
     * position of the entry chosen.
     */
    public static final int POSITION_HOME = 0;
    /**
     * Positions differ from tab numbers: the VIP tab (1) sits at position 2 and the mine tab (2)
     * at position 4, as positionOf maps them. Map and punch have positions but no tab or fragment.
     */
    public static final int POSITION_MAP = 1;
    public static final int POSITION_VIP = 2;
    public static final int POSITION_PUNCH = 3;
    public static final int POSITION_MINE = 4;
    public static final int EVENT_TAB_CHANGED = 8;

    /**
     * Extras read by handleIntent; the pay jump and notification extras are removed once acted on,
     * the update check extra is left in place.
     */
    private static final String EXTRA_CHECK_UPDATE = "checkUpdate";
    private static final String EXTRA_PAY_JUMP = "payJump";
    private static final String EXTRA_NOTIFICATION = "notification";
    private static final String STATE_TAB = "currentTab";
    /**
     * Tags are matched to tabs by index; after a restore, initData finds each fragment again by
     * its tag, so every tag must be unique and stay with its tab.
     */
    private static final String[] FRAGMENT_TAGS = {"main_home", "main_vip", "main_mine"};
    private static final String PREF_GUIDE_SHOWN = "main_punch_guide_shown";
    /**
     * The popup id is appended, giving one key per popup; for example, id 7 gives
     * "main_popup_shown_7".
     */
    private static final String PREF_POPUP_SHOWN = "main_popup_shown_";
    /**
     * Measured against SystemClock.elapsedRealtime, so changing the wall clock does not affect the
     * double back press.
     */
    private static final long EXIT_INTERVAL_MS = 2000L;

    @BindView(R.id.view_cover)
    View viewCover;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.common_fragment_container)
    FrameLayout commonFragmentContainer;
    @BindView(R.id.view_pop)
    View viewPop;
    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    @BindView(R.id.ll_cover_4)
    LinearLayout llCover4;
    @BindView(R.id.iv_cover_4)
    ImageView ivCover4;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    @BindView(R.id.tv_map)
    TextView tvMap;
    @BindView(R.id.ll_map)
    LinearLayout llMap;
    @BindView(R.id.iv_punch)
    ImageView ivPunch;
    @BindView(R.id.tv_punch)
    TextView tvPunch;
    @BindView(R.id.ll_punch)
    LinearLayout llPunch;
    @BindView(R.id.iv_punch_hint)
    ImageView ivPunchHint;
    @BindView(R.id.view1)
    LinearLayout view1;
    @BindView(R.id.view2)
    LinearLayout view2;
    @BindView(R.id.view3)
    LinearLayout view3;
    @BindView(R.id.view4)
    LinearLayout view4;
    @BindView(R.id.view5)
    LinearLayout view5;

    /**
     * Indexed by tab number; an entry stays null until that tab is first selected or its fragment
     * is found after a restore.
     */
    private final Fragment[] fragments = new Fragment[3];
    private int currentTab = TAB_HOME;
    /**
     * Changed only by setLightStatusBar; updateStatusBarForTab sets it back to true whenever the
     * pulse is not running.
     */
    private boolean lightStatusBar = true;
    /**
     * The VIP tab asked for the status bar animation (an arrear to pay); it runs while that tab
     * is shown.
     */
    private boolean statusBarAnimationWanted;
    private ValueAnimator statusBarAnimator;
    private PopupImageDialog popupDialog;
    /**
     * Starts at 0, so the first back press is always farther than two seconds from it once the
     * device has been up that long, and only warns.
     */
    private long lastBackPressTime;

    public static void startWithUpdateCheck(Context context, boolean checkUpdate) {
        start(context, checkUpdate, false, null);
    }

    /**
     * payJump opens the VIP tab, where an arrear to pay is shown.
     */
    public static void startWithPayJump(Context context, boolean checkUpdate, boolean payJump) {
        start(context, checkUpdate, payJump, null);
    }

    /**
     * The notification is handled as a tapped one once the main screen is up.
     */
    public static void startWithNotification(Context context, boolean checkUpdate, NotificationBean bean) {
        start(context, checkUpdate, false, bean);
    }

    /**
     * All three public starters end here; a null bean adds no extra, so handleIntent reads null
     * and skips the notification step.
     */
    private static void start(Context context, boolean checkUpdate, boolean payJump, NotificationBean bean) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_CHECK_UPDATE, checkUpdate);
        intent.putExtra(EXTRA_PAY_JUMP, payJump);
        if (bean != null) {
            intent.putExtra(EXTRA_NOTIFICATION, bean);
        }
        // The main screen is kept once: screens above it close, and it gets the new intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        int tab = TAB_HOME;
        if (savedInstanceState != null) {
            tab = savedInstanceState.getInt(STATE_TAB, TAB_HOME);
            // Fragments the system restored are taken back instead of made again.
            FragmentManager manager = getSupportFragmentManager();
            for (int i = 0; i < FRAGMENT_TAGS.length; i++) {
                fragments[i] = manager.findFragmentByTag(FRAGMENT_TAGS[i]);
            }
        }
        // selectTab runs before handleIntent, so a pay jump, which calls selectTab again, replaces
        // the restored or home tab.
        selectTab(tab);
        showGuideIfFirstTime();

        presenter.loadMemberInfo(null);
        presenter.loadPopupList(QueryPopupListRequest.TYPE_HOME);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this newest intent instead of the first one.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getBooleanExtra(EXTRA_CHECK_UPDATE, false)) {
            presenter.requestVersion(false);
        }
        if (intent.getBooleanExtra(EXTRA_PAY_JUMP, false)) {
            // The extra is removed so the same intent, read again, does not switch to VIP a second
            // time.
            intent.removeExtra(EXTRA_PAY_JUMP);
            selectTab(TAB_VIP);
        }
        final NotificationBean bean = (NotificationBean) intent.getSerializableExtra(EXTRA_NOTIFICATION);
        if (bean != null) {
            // Handled once: the extra is dropped so a recreation does not open it again.
            intent.removeExtra(EXTRA_NOTIFICATION);
            // Posting to the root view runs the dispatch on a later turn of the main thread, after
            // initData or onNewIntent has finished.
            flRoot.post(new Runnable() {
                @Override
                public void run() {
                    JPushReceiver.dispatchNotificationClick(bean);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance may have changed on any screen above this one.
        presenter.loadPurse();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // initData reads this back from the saved state bundle to select the same tab after a
        // recreation.
        outState.putInt(STATE_TAB, currentTab);
    }

    //#region tabs

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Any value that is not VIP or mine, home included, yields the home fragment.
     */
    private Fragment createFragment(int tab) {
        switch (tab) {
            case TAB_VIP:
                return new VipFragment2();
            case TAB_MINE:
                return new MineFragment2();
            case TAB_HOME:
            default:
                return new HomeFragment3();
        }
    }

    private static int positionOf(int tab) {
        switch (tab) {
            case TAB_VIP:
                return POSITION_VIP;
            case TAB_MINE:
                return POSITION_MINE;
            default:
                return POSITION_HOME;
        }
    }

    /**
     * Shows the tab's fragment, making it on first use, and hides the others.
     */
    private void selectTab(int tab) {
        // currentTab is set first because updateBottomBar and updateStatusBarForTab both read it.
        currentTab = tab;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After a restore this entry may already hold the restored fragment, and then it is shown
        // rather than added a second time.
        if (fragments[tab] == null) {
            fragments[tab] = createFragment(tab);
            transaction.add(R.id.common_fragment_container, fragments[tab], FRAGMENT_TAGS[tab]);
        }
        // Every existing fragment other than the chosen one is hidden; tabs never opened are null
        // and skipped.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                continue;
            }
            if (i == tab) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        // commitAllowingStateLoss lets a tab switch made after onSaveInstanceState go through
        // instead of throwing, at the cost that the change may be missing from the saved state.
        transaction.commitAllowingStateLoss();
        updateBottomBar();
        updateStatusBarForTab();
        // The event carries the bar position, not the tab: selecting TAB_MINE (2) posts 4.
        EventBus.getDefault().post(new EventMessage<>(EVENT_TAB_CHANGED, positionOf(tab)));
    }

    private void updateBottomBar() {
        int selectedColor = ResUtil.getColor(this, R.color.common_theme);
        int normalColor = ResUtil.getColor(this, R.color.common_font_gray_color);
        ImageView[] icons = {ivHome, ivVip, ivMine};
        TextView[] titles = {tvHome, tvVip, tvMine};
        for (int i = 0; i < icons.length; i++) {
            // Icon and title get the selected state, and the title also gets the selected colour
            // explicitly; map and punch are not in these arrays and are never marked.
            icons[i].setSelected(i == currentTab);
            titles[i].setSelected(i == currentTab);
            titles[i].setTextColor(i == currentTab ? selectedColor : normalColor);
        }
    }

    @OnClick({R.id.ll_home, R.id.ll_vip, R.id.ll_mine, R.id.ll_map, R.id.ll_punch, R.id.iv_punch_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                if (currentTab == TAB_HOME) {
                    // A second tap on home brings its list back to the top.
                    if (fragments[TAB_HOME] instanceof HomeFragment3) {
                        ((HomeFragment3) fragments[TAB_HOME]).refreshChildOnScroll();
                    }
                } else {
                    selectTab(TAB_HOME);
                }
                break;
            case R.id.ll_vip:
                if (currentTab != TAB_VIP) {
                    selectTab(TAB_VIP);
                }
                break;
            case R.id.ll_mine:
                if (currentTab != TAB_MINE) {
                    selectTab(TAB_MINE);
                }
                break;
            case R.id.ll_map:
                // A tap that BusinessUtil.isRapidClick reports as too quick after the last one is
                // ignored, so the map is not opened twice.
                if (BusinessUtil.isRapidClick()) {
                    return;
                }
                // The map opens with a reveal growing from the map entry, drawn on viewPop.
                MapActivity.startFromContext(getActivity(), viewPop, POSITION_MAP);
                break;
            case R.id.ll_punch:
            case R.id.iv_punch_hint:
                if (BusinessUtil.isRapidClick()) {
                    return;
                }
                // hideGuide runs before leaving, so tapping the punch hint or entry also stores
                // the guide as shown.
                hideGuide();
                PunchActivity.start(getActivity(), null);
                break;
            default:
                break;
        }
    }

    //#endregion

    //#region guide

    /**
     * On the first start a guide covers the screen and points at the punch entry; any tap on it,
     * or on the punch entry, puts it away for good.
     */
    private void showGuideIfFirstTime() {
        // The cover, the guide panel and the punch hint show until hideGuide stores true under
        // this key.
        boolean shown = PrefsUtil.getPermanentBoolean(this, PREF_GUIDE_SHOWN);
        int visibility = shown ? View.GONE : View.VISIBLE;
        viewCover.setVisibility(visibility);
        llCover4.setVisibility(visibility);
        ivPunchHint.setVisibility(visibility);
        // One listener is shared by the cover and the two guide views, so a tap on any of them
        // hides all three.
        View.OnClickListener hide = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideGuide();
            }
        };
        viewCover.setOnClickListener(hide);
        llCover4.setOnClickListener(hide);
        ivCover4.setOnClickListener(hide);
    }

    private void hideGuide() {
        viewCover.setVisibility(View.GONE);
        llCover4.setVisibility(View.GONE);
        ivPunchHint.setVisibility(View.GONE);
        // Storing the flag makes showGuideIfFirstTime hide the guide on every later start.
        PrefsUtil.putPermanentBoolean(this, PREF_GUIDE_SHOWN, true);
    }

    //#endregion

    //#region status bar

    public boolean isLightStatusBar() {
        return lightStatusBar;
    }

    /**
     * light: dark icons on a light status bar; otherwise light icons.
     */
    public void setLightStatusBar(boolean light) {
        this.lightStatusBar = light;
        Window window = getWindow();
        View decor = window.getDecorView();
        // The current flags are read first so that only the light status bar bit changes and every
        // other system UI flag is kept.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * The status bar pulses between the theme colour and red (the VIP tab's arrear warning) while
     * the VIP tab is shown.
     */
    public void startStatusBarAnimation() {
        statusBarAnimationWanted = true;
        // On another tab only the wish is stored; a later selectTab(TAB_VIP) starts the pulse
        // through updateStatusBarForTab.
        if (currentTab == TAB_VIP) {
            runStatusBarAnimation();
        }
    }

    public void stopStatusBarAnimation() {
        statusBarAnimationWanted = false;
        cancelStatusBarAnimation();
    }

    private void runStatusBarAnimation() {
        // A running animator is kept, so repeated calls never stack a second pulse.
        if (statusBarAnimator != null && statusBarAnimator.isRunning()) {
            return;
        }
        statusBarAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                ResUtil.getColor(this, R.color.common_theme), Color.rgb(0xE0, 0x20, 0x20));
        // With REVERSE and INFINITE repeats, each second runs from theme to red or back again,
        // without end, until cancelled.
        statusBarAnimator.setDuration(1000);
        statusBarAnimator.setRepeatCount(ValueAnimator.INFINITE);
        statusBarAnimator.setRepeatMode(ValueAnimator.REVERSE);
        statusBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame's colour from ArgbEvaluator is an Integer, written straight to the
                // status bar.
                getWindow().setStatusBarColor((Integer) animation.getAnimatedValue());
            }
        });
        statusBarAnimator.start();
    }

    private void cancelStatusBarAnimation() {
        if (statusBarAnimator != null) {
            statusBarAnimator.cancel();
            // The animator is dropped so that the next runStatusBarAnimation builds a fresh one.
            statusBarAnimator = null;
        }
        // The window's status bar colour is reset to transparent, which also covers the case where
        // no animator ever ran.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    private void updateStatusBarForTab() {
        // The pulse runs only when both conditions hold; on any other tab it is cancelled and the
        // icons go back to dark.
        if (currentTab == TAB_VIP && statusBarAnimationWanted) {
            runStatusBarAnimation();
        } else {
            cancelStatusBarAnimation();
            setLightStatusBar(true);
        }
    }

    //#endregion

    //#region presenter answers

    @Override
    public void onUserInfoLoaded(boolean success, String msg, UserPoJo userPoJo) {
        // A failed or empty answer leaves the stored user as it was.
        if (!success || userPoJo == null) {
            return;
        }
        // The stored user is updated in place so everyone holding it sees the new fields.
        UserPoJo user = GlobalData.getInstance().getUser();
        if (user != null) {
            // If copying throws, the error is only printed, and the old user is still stored and
            // posted with whatever fields it then held.
            try {
                user.copyProperties(userPoJo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            user = userPoJo;
        }
        GlobalData.getInstance().setUser(user);
        // The user object itself is posted, so EventBus subscribers get the updated member.
        EventBus.getDefault().post(user);
    }

    @Override
    public void showPurse(boolean hideProgressDialog, String msg, PursePoJo pursePoJo) {
        UserPoJo user = GlobalData.getInstance().getUser();
        // Purse values need a stored user; an answer that arrives before the member is loaded is
        // dropped, and the next onResume asks again.
        if (pursePoJo == null || user == null) {
            return;
        }
        user.setPurseTrue(pursePoJo.getPurseTrue());
        user.setPurseFalse(pursePoJo.getPurseFalse());
        GlobalData.getInstance().setUser(user);
        EventBus.getDefault().post(user);
    }

    /**
     * Shows the first home popup not shown before; each popup is shown once.
     */
    @Override
    public void showPopupList(boolean hideProgressDialog, String msg, List<PopupPoJo> popupPoJoList, String positionCode) {
        // Checking isFinishing avoids showing a dialog over an activity that is closing.
        if (popupPoJoList == null || isFinishing()) {
            return;
        }
        for (final PopupPoJo popup : popupPoJoList) {
            String key = PREF_POPUP_SHOWN + popup.getId();
            // A popup without an image, or one whose key is already stored, is passed over.
            if (TextUtils.isEmpty(popup.getPopupImg()) || PrefsUtil.getPermanentBoolean(this, key)) {
                continue;
            }
            // The popup is marked before it is shown, so it counts as seen even if its image fails
            // to load. With ids 3 (stored) and 5 (new), popup 5 is shown and stored, and the next
            // answer shows whichever comes after it.
            PrefsUtil.putPermanentBoolean(this, key, true);
            if (popupDialog == null) {
                // One dialog, 0.8 of the screen width, is built on first use and reused for later
                // popups.
                popupDialog = new PopupImageDialog(this, Utils.getScreenWidthByRatio(this, 0.8f), 0);
            }
            popupDialog.setPopup(popup);
            ImageLoader.loadDefault(this, popup.getPopupImg(), popupDialog.getImageView());
            // The listener is set anew for each popup so the tap follows the link of the popup now
            // on screen.
            popupDialog.getImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupDialog.dismiss();
                    if (!TextUtils.isEmpty(popup.getPopupLink())) {
                        BusinessUtil.handleDeepLink(getActivity(), popup.getPopupLink());
                    }
                }
            });
            popupDialog.show();
            // Returning here ends the loop, so each answer shows at most one popup.
            return;
        }
    }

    @Override
    public void onSuccess(boolean request, boolean hasUpgradeVersion, IVersionCheckRst versionInfo, String errorMsg) {
        // Quiet unless there is a new version.
        new VersionUpdater(this) {
            @Override
            public boolean isActive() {
                return false;
            }
        }.onSuccess(request, hasUpgradeVersion, versionInfo, errorMsg);
    }

    @Override
    public void onItemsUpdated(String requestType, List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> items, int page) {
        // The main screen has no list of its own; its tabs load theirs.
    }

    @Override
    public void onStateChanged(boolean isRefresh, boolean success, String message) {
        if (!success && !TextUtils.isEmpty(message)) {
            // Only failures that carry a message are toasted; successes and empty messages stay
            // quiet.
            showToastMessage(message);
        }
    }

    @Override
    public void onAttach2() {
    }

    @Override
    public void stopRefresh() {
    }

    @Override
    public void onRetry() {
        // A retry reloads the member only; popups and purse are not requested again.
        presenter.loadMemberInfo(null);
    }

    //#endregion

    /**
     * A first back press only warns; a second within two seconds leaves the app.
     */
    @Override
    public void onBackPressed() {
        // While the guide is up, back only closes the guide, marks it as shown and does not start
        // the exit timing.
        if (llCover4.getVisibility() == View.VISIBLE) {
            hideGuide();
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // For example, a press at 10000 ms with the last one at 0 warns and stores 10000; a press
        // at 11500 ms is 1500 apart and finishes; a press at 12500 ms instead would be 2500 apart
        // and warn again.
        if (now - lastBackPressTime > EXIT_INTERVAL_MS) {
            lastBackPressTime = now;
            showToastMessage("再按一次退出");
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // The animator is cancelled so its update listener stops writing to the window, and a
        // showing popup is dismissed so it does not outlive the activity's window.
        cancelStatusBarAnimation();
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
        }
        super.onDestroy();
    }
}
