/*
 * Shows the splash layout for a fixed 1.5 seconds while asking the server for the splash ad and
 * saving any reply to AdPreference. The request and the timer are independent. When the timer
 * fires, next reads the ad info saved at that moment and checks whether its image file already
 * exists under MRYY in external storage. It opens StartupAdPageActivity if the file exists and
 * MainActivity if not, then finishes. onDestroy removes the pending runnable, so leaving early
 * starts nothing.
 */
package cn.com.en8848.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;

import cn.com.en8848.R;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.http.httpParams.AdParams;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.SplashAdInfo;
import cn.com.en8848.utils.AdPreference;
import cn.com.en8848.utils.Utils;

/**
 * 启动屏：取下一次的启动广告配置，然后进入广告页（广告图已缓存时）或主页。
 */
public class SplashActivity extends BaseActivityForSplash {

    /** 启动广告所在的广告位 */
    private static final int SPLASH_AD_SECTION = 1;
    /**
     * Delay in milliseconds before next runs, whether or not the ad request has answered.
     */
    private static final long SHOW_MILLIS = 1500;

    private final Handler handler = new Handler();

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // An empty image URL, or an image whose file is not yet on disk, both lead to
            // MainActivity. The file name is derived from the URL by Utils.getFileName.
            String imgSrc = AdPreference.getInstance().getAdInfo().imgSrc;
            boolean adReady = !TextUtils.isEmpty(imgSrc) && new File(Environment.getExternalStorageDirectory()
                    + "/MRYY/" + Utils.getFileName(imgSrc)).exists();
            startActivity(new Intent(SplashActivity.this, adReady ? StartupAdPageActivity.class : MainActivity.class));
            // Finishing removes the splash from the back stack, so back does not return to it.
            finish();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void loadData() {
        OkGo.<CommonResponse<SplashAdInfo>>post("http://common.api.app.example/ad")
                .params(new AdParams(SPLASH_AD_SECTION))
                .execute(new JsonCallback<CommonResponse<SplashAdInfo>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<SplashAdInfo>> response) {
                        // The reply is only saved here. Which page opens is decided later by next,
                        // from whatever is saved at that time.
                        AdPreference.getInstance().saveSplashAd(response.body().data);
                    }
                });
        handler.postDelayed(next, SHOW_MILLIS);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(next);
        super.onDestroy();
    }
}
