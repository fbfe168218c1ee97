/*
 * Application entry point that sets up process-wide state in onCreate (device UUID, preferences,
 * user info, a main-thread Handler) and then starts third-party SDKs only if the privacy guide was
 * already agreed. If it was not, only the analytics pre-initialisation runs, and initAfterPrivacy
 * must be called after the user agrees. initThirdPartySdks configures networking first, so the
 * speech-id request made later in the same sequence can go through OkGo. The static appContext is
 * shared by every static helper here and by other classes, so none of them may run before onCreate
 * assigns it.
 */
package cn.com.en8848.global;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.com.en8848.dialog.hg.GuidePreferences;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.http.httpParams.CommonParams;
import cn.com.en8848.http.httpParams.KdXfParams;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.XfInfo;
import cn.com.en8848.utils.AdPreference;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.UUIDS;
import cn.com.en8848.utils.UserInfoUtil;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mobads.AdSettings;
import com.iflytek.cloud.SpeechUtility;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.youdao.sdk.common.YoudaoSDK;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.litepal.LitePalApplication;

public class App extends LitePalApplication {
    private AdPreference adPreference;
    /**
     * Bound to the main looper in onCreate, so code on any thread can post work to the UI thread
     * through it.
     */
    public static Handler mainHandler;
    /**
     * Assigned in onCreate; every SDK init below and getAppContext read it, so calling them
     * earlier passes null.
     */
    public static Context appContext;
    /**
     * Singleton from this package's PreferencesManager, set in onCreate; it is a different class
     * from the cn.com.en8848.PreferencesManager that getPreferenceManager returns.
     */
    private static PreferencesManager preferencesManager;

    private static boolean sdkReady = true;

    public static PreferencesManager getPreferencesManager() {
        return preferencesManager;
    }

    /**
     * 初始化各个第三方sdk
     */
    public static void initThirdPartySdks() {
        // 网络框架
        initOkGo();
        // 图片加载工具 UIL
        initImageLoader(appContext);
        // 极光推送
        JPushInterface.setDebugMode(false);
        // Uses the same appContext as the steps above; debug output is switched off before init,
        // so the setting applies from the start.
        JPushInterface.init(appContext);
        // bug反馈
        initCrashReport();

        // 有道SDK
        YoudaoSDK.init(appContext);

        AdSettings.a(true);

        //讯飞语音
        try {
            // Requests the speech app id from the server asynchronously through OkGo, which
            // initOkGo configured at the top of this method; the id is applied later in the
            // callback, after this line has returned.
            initXunfeiSpeech();
        } catch (Exception e) {
            // If starting the request throws, the speech utility is created at once with the
            // built-in app id, so speech is still initialised.
            SpeechUtility.createUtility(App.appContext, "appid=YOUR_XUNFEI_APP_ID");
        }

        // Full analytics init; the non-agreed path in onCreate only pre-initialises, so this call
        // completes setup once agreement exists.
        UMConfigure.init(appContext, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * 用户同意隐私政策后再初始化第三方sdk
     */
    public static void initAfterPrivacy() {
        // Runs the same sequence as the agreed path in onCreate; call it once after the user
        // accepts, and only after onCreate, because every step reads appContext.
        initThirdPartySdks();
    }

    /**
     * Each callback path creates the speech utility once: success with a non-empty xfappid uses
     * that id, while success without one and failure both use the built-in id.
     */
    private static void initXunfeiSpeech() {
        ((PostRequest) OkGo.post("http://common.api.englishapp.example/xunfeiapi.php")
                .params(new KdXfParams()))
                .execute(new JsonCallback<CommonResponse<XfInfo>>() {

                    @Override
                    public void onSuccess(Response<CommonResponse<XfInfo>> response) {
                        // Checks response, body, data and xfappid in that order, so a missing
                        // piece at any level falls back instead of throwing; for example, data
                        // present with an empty xfappid goes to the else branch.
                        if (response != null && response.body() != null && response.body().data != null && !TextUtils
                                .isEmpty(response.body().data.xfappid)) {
                            SpeechUtility
                                    .createUtility(App.appContext, "appid=" + response.body().data.xfappid);
                        } else {
                            SpeechUtility.createUtility(App.appContext, "appid=YOUR_XUNFEI_APP_ID");
                        }
                        // Guarded separately from the branch above, so a reply whose data has no
                        // id is still logged.
                        if (response != null && response.body() != null && response.body().data != null) {
                            LogUtil.error("*******", "sucess:" + response.body().data.xfappid);
                        }

                    }

                    @Override
                    public void onError(Response<CommonResponse<XfInfo>> response) {
                        // Runs the base error handling first, then falls back to the built-in id
                        // so speech is initialised even when the request fails.
                        super.onError(response);
                        LogUtil.error("*******", "onError");
                        SpeechUtility.createUtility(App.appContext, "appid=YOUR_XUNFEI_APP_ID");
                    }
                });
    }

    /**
     * OkGo网络框架初始化
     */
    private static void initOkGo() {
        // All three timeouts are 60 000 ms, that is 60 seconds each for connect, read and write;
        // cookies go to a database-backed store so they are kept across app restarts.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(60_000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60_000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60_000, TimeUnit.MILLISECONDS);

        // cookie
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(appContext)));

        // The cast holds because appContext comes from this Application's getApplicationContext.
        // Failed connections are retried up to 3 times, and CommonParams is attached to every
        // request sent through OkGo.
        OkGo.getInstance().init((Application) appContext)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)//全局统一缓存模式
                .setCacheTime(-1)//全局统一缓存时间
                .setRetryCount(3) //全局统一超时重连次数
                .addCommonParams(new CommonParams());
    }

    /**
     * bugly初始化
     */
    private static void initCrashReport() {
        // The last argument, false, turns off Bugly's debug mode.
        CrashReport.initCrashReport(appContext.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * Constants.Directorys reads this while its static fields initialise, so that class must not
     * be loaded before onCreate.
     */
    public static Context getAppContext() {
        return App.appContext;
    }

    /**
     * 旧版（cn.com.en8848.*）的设置：显示模式、仅 wifi 下载、默认栏目、阅读记录等
     */
    public static cn.com.en8848.PreferencesManager getPreferenceManager() {
        // Returns the legacy preferences singleton, looked up through getInstance with appContext
        // on each call.
        return cn.com.en8848.PreferencesManager.getInstance(appContext);
    }

    /**
     * 图片加载工具，UIL
     */
    private static void initImageLoader(Context context) {
        int memoryCacheSize;
        if (Build.VERSION.SDK_INT >= 5) {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Takes one eighth of the per-app memory class and converts megabytes to bytes: a
            // class of 64 gives 8 * 1024 * 1024 = 8 388 608 bytes. Integer division rounds down,
            // so a class of 20 gives 2 MB.
            memoryCacheSize = (activityManager.getMemoryClass() / 8) * 1024 * 1024;
        } else {
            // A fixed 2 MB is used below API level 5.
            memoryCacheSize = 2 * 1024 * 1024;
        }

        // Three loader threads; LIFO order loads the most recently requested image first; only one
        // size of each image is kept in memory; disk cache file names are MD5 hashes of the image
        // URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .memoryCache(new WeakMemoryCache())
                .threadPriority(3)
                .memoryCacheSize(memoryCacheSize)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Ensures a device UUID exists before any later step can read it.
        UUIDS uuids = UUIDS.getInstance(this);
        uuids.ensureUuid();
        adPreference = new AdPreference(this);
        // Must precede initThirdPartySdks below, which reads appContext throughout.
        appContext = getApplicationContext();
        preferencesManager = PreferencesManager.getInstance(this);
        UserInfoUtil.init(this);
        mainHandler = new Handler(Looper.getMainLooper());
        // Third-party SDKs start here only if the guide was already agreed; otherwise only the
        // analytics pre-init runs, and initAfterPrivacy must complete setup later.
        if (GuidePreferences.hasAgreed()) {
            initThirdPartySdks();
        }else {
            UMConfigure.preInit (appContext, null ,  null ) ;

        }
        // Runs on both paths and takes its flag from AppConfig.
        UMConfigure.setLogEnabled(AppConfig.logEnabled);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Android calls attachBaseContext before onCreate, so installing the secondary dex files
        // here makes their classes loadable by the time onCreate runs.
        MultiDex.install(this);
    }

}
