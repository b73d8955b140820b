/*
 * Sets up the app process. attachBaseContext selects the release environment and installs a crash
 * handler. onCreate records the instance and starts the consent-gated SDKs in initSdks only when a
 * stored privacy flag is set. It then configures the HTTP engine and downloader on every launch
 * and separates WebView data per process. initDatabase clears the stored session, and
 * initThirdParty clears it, broadcasts a logout event and opens login. Logan files set up in
 * initLogger can be uploaded per date through uploadLoganByDate.
 */
package com.zallato.town.pub;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.aliyun.svideo.downloader.DownloaderManager;
import com.aliyun.sys.AlivcSdkCore;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.request.target.ViewTarget;
import com.dianping.logan.Logan;
import com.dianping.logan.LoganConfig;
import com.dianping.logan.OnLoganProtocolStatus;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.calvitia.mobile.lib.network.http.manager.CookieStrategy;
import com.calvitia.mobile.lib.network.http.manager.CookieType;
import com.calvitia.mobile.lib.network.http.manager.HttpManager;
import com.zallato.town.R;
import com.zallato.town.login.LoginActivity;
import com.zallato.town.pub.jpush.PushUtil;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.util.UploadLogUtil;
import com.cynetix.baselib.GlobalAppContext;
import com.cynetix.baselib.util.ImageLoader;
import com.cynetix.baselib.util.LogUtil;
import com.cynetix.baselib.util.PrefsUtil;
import com.cynetix.core.base.BaseApplication;
import com.cynetix.core.base.constant.Constants;
import com.cynetix.core.constant.Environment;
import com.cynetix.core.util.DeviceInfoUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;

public class TownApplication extends BaseApplication {

    private final static String TAG2 = "PlanApplication";

    /**
     * Set in onCreate, so it is null in a process whose onCreate has not yet run.
     */
    private static TownApplication instance2;

    private void initDownloader() {
        DownloaderManager.getInstance().init(this);
    }

    private void initJPush() {
        JPushInterface.setDebugMode(false);
        JCollectionAuth.setAuth(this, true);
        JPushInterface.init(this);
    }


    /**
     * When the instance is missing, it logs and kills the current process instead of letting
     * callers continue without an application.
     */
    public static TownApplication getInstance2() {
        if (instance2 == null) {
            LogUtil.logErrorWithTag(TAG2, 3, "app is null, app will be restarted");
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return instance2;
    }

    private void uploadLogan(String date) {
        // Null or empty dates are ignored; each call uploads one date only.
        if (TextUtils.isEmpty(date)) return;

        LogUtil.logDebug(3, "####start upload logan, date=" + date);
        // Logan.f() flushes buffered entries so that the file for this date includes the latest
        // writes before it is uploaded.
        Logan.f();

        UploadLogUtil uploadLogUtil = new UploadLogUtil();
        // The upload prefix is the device id, an underscore and, when a user is logged in, the
        // user id, for example deviceId_42. With no user, the prefix ends at the underscore.
        String prefixStr = DeviceInfoUtil.getDeviceId() + "_";
        if (GlobalData.getInstance().getUser()!=null){
            prefixStr = prefixStr + GlobalData.getInstance().getUser().getId();
        }
        ArrayList<String> uploadDates = new ArrayList<>();
        uploadDates.add(date);
        uploadLogUtil.upload(this, prefixStr, uploadDates, new UploadLogUtil.LogUploadListener() {

            @Override
            public void onUploadResult(int result, String msg) {
                LogUtil.logDebug(3, "####upload logan file finished, successNum=" + result);
            }
        });
    }

    /**
     * Matches this process's pid against the running app processes. It returns null when the
     * context, the service, the process list or a matching entry is absent.
     */
    private String getCurrentProcessName(Context context) {
        if (context == null) return null;
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null) return null;
        if (mActivityManager.getRunningAppProcesses() == null) return null;
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == android.os.Process.myPid()) {
                return appProcess.processName;
            }
        }
        return null;
    }

    private void initBaiduMap() {
        //在使用 SDK 各组件之前初始化 context 信息
        SDKInitializer.initialize(this);
    }

    public void initSdks(){
        // Consent is recorded before initialize, so the Baidu SDK starts already marked as agreed.
        // The location client gets the same consent just below.
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        // 在使用 SDK 各组件之前初始化 context 信息，传入 ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        //设置使用的坐标类型为BD09LL
        SDKInitializer.setCoordType(CoordType.BD09LL);
        LocationClient.setAgreePrivacy(true);

        // Network, logger and JPush setup run here, so they also wait for the privacy flag checked
        // in onCreate.
        initNetwork();
        initLogger();
        initJPush();
        initBaiduMap();

        // MobSDK errors are caught and printed, so the WeChat and Aliyun setup after this block
        // still runs.
        try {
            MobSDK.init(this);
            //提交隐私协议同意结果
            MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
                @Override
                public void onComplete(Void data) {
                    Log.e(TAG2, "submitPolicyGrantResult ok");

                }

                @Override
                public void onFailure(Throwable t) {
                    Log.e(TAG2, "submitPolicyGrantResult fail");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewTarget.setTagId(R.id.common_glide_tag);//  忽略 Glide 的 setTag
        final IWXAPI api = WXAPIFactory.createWXAPI(this, null);
// 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        AlivcSdkCore.register(getApplicationContext());
        // 设置SDK的日志级别
        AlivcSdkCore.setLogLevel(AlivcSdkCore.AlivcLogLevel.AlivcLogDebug);
    }

    /**
     * Unlike initThirdParty, this kills the process right after starting login, so login comes up
     * in a fresh process with no in-memory state.
     */
    public void restartToLogin() {
        final Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void uploadLoganByDate(String date){
        uploadLogan(date);
    }

    @Override
    public void attachBaseContext(Context context) {
        // The environment is set before super.attachBaseContext, so code run by the base class
        // during attach already sees release.
        Environment.getInstance().setEnvironment("release");
        super.attachBaseContext(context);
        // The previous default handler is captured before it is replaced, so all other crashes
        // still reach it.
        final Thread.UncaughtExceptionHandler sysHandle = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                // A TimeoutException on the FinalizerWatchdogDaemon thread is swallowed, so a slow
                // finalizer does not end the app. Every other case, including a null throwable, is
                // passed to the saved handler when one exists.
                if (thread.getName().equals("FinalizerWatchdogDaemon") && throwable instanceof TimeoutException) {
                    //ignore exception
                } else if (throwable != null && sysHandle != null) {
                    sysHandle.uncaughtException(thread, throwable);
                } else if (sysHandle != null) {
                    sysHandle.uncaughtException(thread, throwable);
                }
            }
        });
    }

    @Override
    public void initApp() {
        // Runs on every launch from onCreate, whether or not the privacy flag is set.
        QupaiHttpFinal.getInstance().initOkHttpFinal();
        HttpManager.getInstance().initEngine(TownApplication.this, true);
        HttpManager.getInstance().setLogConfig(true, new com.calvitia.mobile.lib.network.util.LogUtil.LogWriter() {
            @Override
            public void write(String tag, String info, String level) {
            }
        });
        HttpManager.getInstance().notifyProgress(10000L, 20000L);
        // Only these two login paths are whitelisted. An endpoint whose cookies must survive a
        // restart needs its path added here.
        ArrayList<String> whitelist = new ArrayList<>();
        whitelist.add("/ops/member/login");
        whitelist.add("/ops/member/userLoginPlus");
        HttpManager.getInstance().setCookieStrategy(new CookieStrategy.Builder()
                .setPersistent(true)  //是否持久化cookie
                .setCookieType(CookieType.DISK) //持久化cookie存储位置
                .setWhitelist(whitelist) //持久化接口Path
                .build());
    }

    @Override
    public void initLogger() {
        // Log files go under external app storage when it is available, otherwise under the
        // internal cache dir, both in a logan_ss_plan subfolder. Logan's own cache path always
        // uses the internal files dir.
        File externalCacheDir = getApplicationContext().getExternalFilesDir(null);
        String loganCachePath ;
        if (externalCacheDir != null) {
            loganCachePath = externalCacheDir.getAbsolutePath();
        } else {
            loganCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        }
        LogUtil.setLoganEnabled(true);
        String loganFilePath = loganCachePath + File.separator + "logan_ss_plan";
        LoganConfig config = new LoganConfig.Builder()//构建者模式
                .setCachePath(this.getApplicationContext().getFilesDir().getAbsolutePath())
                .setPath(loganFilePath)
                .setEncryptKey16("LOGAN_KEY_16BYTE".getBytes())//加密密钥，16 字节
                .setEncryptIV16("LOGAN_KEY_16BYTE".getBytes())// 密钥偏移量 16 字节
                .build();
        Logan.init(config);
        Logan.setDebug(false);
        Logan.setOnLoganProtocolStatus(new OnLoganProtocolStatus() {
            @Override
            public void loganProtocolStatus(String str, int i) {
                new StringBuilder().append("clogan > cmd : ").append(str).append(" | code : ").append(i);
            }
        });
    }
    //删除发送日志
    public void deleteFeedingLogs(){
        // Deletes the entries directly inside logan_feeding_store under external app storage,
        // without recursing into subfolders. requireNonNull throws when external storage is
        // unavailable.
        File externalFeedingDir = getApplicationContext().getExternalFilesDir(null);
        String loganFeedingFilePath = Objects.requireNonNull(externalFeedingDir).getAbsolutePath() + File.separator + "logan_feeding_store";
        File feedingLogPath = new File(loganFeedingFilePath);
        if (feedingLogPath.exists() && feedingLogPath.isDirectory()){
            File[] files = feedingLogPath.listFiles();
            for (File file : files) {
                file.delete();
            }
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance2 = this;
        GlobalAppContext.init(this);
        // The flag comes from permanent prefs. While it is false, initSdks is skipped here, so no
        // consent-gated SDK starts on this launch.
        boolean isShow= PrefsUtil.getPermanentBoolean(this,"sstown_showPrivateDialog");
        if(isShow) {
            initSdks();
        }
        initApp();

        initDownloader();
        ImageLoader.placeholderResId = R.drawable.ic_default_img;
        ImageLoader.errorResId = R.drawable.ic_default_img;
        // From API 28, WebView does not allow one data directory to be shared across processes.
        // Each process whose name differs from the package name therefore gets its own suffix, and
        // the main process keeps the default.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getCurrentProcessName(this);
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    @Override
    public void initDatabase() {
        // Clears the user, member id and token, then re-creates the cookie store and clears push
        // settings, which leaves no logged-in session behind.
        GlobalData.getInstance().clearUser();
        GlobalData.getInstance().clearMemberId();
        GlobalData.getInstance().clearToken();
        HttpManager.getInstance().initCookieStore(TownApplication.this);
        PushUtil.clearPushSettings();

    }

    @Override
    public void initThirdParty() {
        initDatabase();

        // Logout order: session data is cleared first, then subscribers get LOGOUT_EVENT, then
        // login opens in a new task. Unlike restartToLogin, the process keeps running.
        EventBus.getDefault().post(Constants.LOGOUT_EVENT);
        final Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    @Override
    public void initNetwork() {
    }
}
