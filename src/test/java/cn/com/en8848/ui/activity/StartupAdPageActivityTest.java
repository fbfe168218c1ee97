/*
 * Tests the startup ad page against an ad saved in AdPreference, with its image file written to
 * external storage beforehand. One test checks that the page shows the cached image and then
 * starts MainActivity and finishes, either after showTime seconds of main-looper time or at once
 * on skip. It also checks that leaving with Back stops the countdown from opening the main page.
 * The other test checks that tapping the image shows the ad URL in the page's WebView and cancels
 * the timed jump. Time passes only through Robolectric's paused main looper, so idleFor is what
 * fires the countdown.
 */
package cn.com.en8848.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cn.com.en8848.R;
import cn.com.en8848.Wait;
import cn.com.en8848.model.SplashAdInfo;
import cn.com.en8848.utils.AdPreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartupAdPageActivityTest {

    /**
     * Both tests use this URL: it is the toUrl stored with the ad and is expected back as the
     * WebView's loaded URL.
     */
    private static final String TO_URL = "http://static.example/html/notice.html";

    /** 下一次启动的广告（展示 seconds 秒），图片已由主页下载到 /MRYY/ */
    private static void cacheAd(int seconds) throws Exception {
        SplashAdInfo ad = new SplashAdInfo();
        ad.imgSrc = "http://static.example/ad/startup_core.png";
        ad.toUrl = TO_URL;
        ad.showTime = seconds;
        ad.is_valid = "1";
        AdPreference.getInstance().saveSplashAd(ad);
        // The file name matches the last path segment of imgSrc, under MRYY/ in external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "MRYY/startup_core.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 20×30 PNG so the image decodes into a drawable that differs from the
            // placeholder.
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void showsCachedAdThenTimeoutOrSkipOpensMain() throws Exception {
        cacheAd(2);
        StartupAdPageActivity page = Robolectric.buildActivity(StartupAdPageActivity.class).setup().get();
        final ImageView image = page.findViewById(R.id.ivAd);
        final Drawable placeholder = page.getResources().getDrawable(R.drawable.ad_defaule);
        // Comparing constant states tells the loaded ad bitmap apart from the ad_defaule
        // placeholder, which is also a non-null drawable.
        Wait.until(() -> image.getDrawable() != null && image.getDrawable().getConstantState() != placeholder.getConstantState());
        // Before the 2-second countdown has elapsed, no activity has been started yet.
        assertNull(shadowOf(page).getNextStartedActivity());
        // Advancing the main looper by showTime (2 s) lets the countdown reach zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());

        StartupAdPageActivity skipped = Robolectric.buildActivity(StartupAdPageActivity.class).setup().get();
        // The skip click opens the main page at once, without any looper time passing.
        skipped.findViewById(R.id.lvSkip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());

        // 看广告时按返回离开：倒计时到了也不再打开主页
        StartupAdPageActivity left = Robolectric.buildActivity(StartupAdPageActivity.class).setup().get();
        // Back is sent as a key-down event straight to the activity.
        left.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void tapOpensTheAdPageAndStays() throws Exception {
        cacheAd(1);
        StartupAdPageActivity page = Robolectric.buildActivity(StartupAdPageActivity.class).setup().get();
        // Tapping the ad opens its toUrl inside the page rather than leaving it.
        page.findViewById(R.id.ivAd).performClick();
        WebView web = page.findViewById(R.id.ad_webview);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(TO_URL, shadowOf(web).getLastLoadedUrl());
        // Three seconds is well past the 1-second showTime. No MainActivity start proves the tap
        // cancelled the timed jump.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
