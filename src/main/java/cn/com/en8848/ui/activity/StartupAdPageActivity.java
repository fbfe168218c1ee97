/*
 * Shows a startup ad page and then opens MainActivity. It first reads the display seconds and the
 * target URL from AdPreference, then shows the ad image cached on external storage. A background
 * thread advances a circular progress view once per second, and a delayed Handler task opens
 * MainActivity after the display time unless autoJump has been cleared. Tapping the image swaps it
 * for a WebView that loads the ad URL. The skip area and the back key also clear autoJump.
 * JavaScript in the WebView is on only while the activity is resumed.
 */
package cn.com.en8848.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.com.en8848.R;
import cn.com.en8848.ui.widget.views.TasksCompletedView;
import cn.com.en8848.utils.AdPreference;
import cn.com.en8848.utils.AppExitUtil;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.Toastutil;
import cn.com.en8848.utils.Utils;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class StartupAdPageActivity extends Activity {
	/**
	 * The path is built when the field is initialized, before onCreate runs: the file name taken
	 * from the ad's imgSrc, placed under the MRYY folder of external storage.
	 */
	private String imagePath = Environment.getExternalStorageDirectory() + "/MRYY/"
			+ Utils.getFileName(AdPreference.getInstance().getAdInfo().imgSrc);
	/**
	 * Display time in seconds, 3 by default; loadAdConfig replaces it when the configured showTime
	 * is not zero.
	 */
	private int showSeconds = 3;
	private int progress;
	/**
	 * Cleared by a tap on the ad, by the skip area or by the back key; the delayed task opens
	 * MainActivity only while this is still true.
	 */
	private boolean autoJump = true;
	ImageView adImage;
	TasksCompletedView progressView;
	LinearLayout skipLayout;

	private int progressMax;
	private boolean adClicked = false;
	private WebView adWebView;
	private String toUrl;
	private ProgressBar progressBar;
	private WebSettings webSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_startupadpage);
		// loadAdConfig must run before initProgress so the progress total uses the configured
		// seconds; initViews must run before anything below touches the views.
		loadAdConfig();
		initViews();
		initProgress();

		if (new File(imagePath).exists()) {
			LogUtil.error("addd", imagePath + "##");
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
			if (bitmap!=null){
				// The decoded bitmap is re-encoded as PNG at quality 100, and the bytes are handed
				// to Glide.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
				byte[] bitmapByte = baos.toByteArray();
				Glide.with(this).load(bitmapByte).into(adImage);
			}else{
				// the cached ad image cannot be decoded, so drop it
				Utils.deleteByPath(imagePath);
			}
		}
		
		adImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (adWebView!=null){
					adClicked = true;
					adWebView.setVisibility(View.VISIBLE);
					adImage.setVisibility(View.GONE);
					adWebView.loadUrl(toUrl);
					progressBar.setVisibility(View.VISIBLE);
					// Clearing autoJump keeps the pending delayed task from replacing the opened
					// ad page with MainActivity.
					autoJump = false;
				}
			}
		});

		skipLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				autoJump = false;
				Intent intent = new Intent(StartupAdPageActivity.this, MainActivity.class);
				StartupAdPageActivity.this.startActivity(intent);
				StartupAdPageActivity.this.finish();
			}
		});

		new Thread(new ProgressRunable()).start();

		// The delay is showSeconds * 1000 ms, so 3000 ms with the default; autoJump is checked
		// only when the task fires.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(autoJump){
					Intent intent = new Intent(StartupAdPageActivity.this, MainActivity.class);
					StartupAdPageActivity.this.startActivity(intent);
					StartupAdPageActivity.this.finish();
				}
			}
		}, showSeconds * 1000);
	}

	private void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.splash_bar);
		adWebView = (WebView) findViewById(R.id.ad_webview);
		adWebView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				StartupAdPageActivity.this.setTitle("Loading...");
				// The reported progress runs from 0 to 100 and is multiplied by 100 to fit
				// Activity.setProgress, whose range is 0 to 10000.
				StartupAdPageActivity.this.setProgress(progress * 100);
			}
		});
		adWebView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The spinner appears on page start only after the ad has been tapped.
				if (adClicked){
					progressBar.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progressBar.setVisibility(View.GONE);
			}
		});
		webSettings = adWebView.getSettings();
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setAllowFileAccess(true);

		adImage = (ImageView) findViewById(R.id.ivAd);
		progressView = (TasksCompletedView) findViewById(R.id.mTasksView);
		skipLayout = (LinearLayout) findViewById(R.id.lvSkip);
	}
	
	private void loadAdConfig(){
		// showTime is parsed as an int, and zero keeps the default of 3 seconds; a non-numeric
		// value throws NumberFormatException.
		if (Integer.parseInt(AdPreference.getInstance().getAdInfo().showTime) != 0) {
			showSeconds = Integer.parseInt(""+ AdPreference.getInstance().getAdInfo().showTime);
		}
		
		toUrl = AdPreference.getInstance().getAdInfo().toUrl;
		LogUtil.error("relateURL:",toUrl);
	}

	private void initProgress() {
		// With showSeconds 3 the total is 4, while the thread below sets 1, 2, 3, 4, 5, one value
		// per second.
		progressView.setTotalProgress(showSeconds+1);
		progressMax = showSeconds;
		progress = 0;
	}

    class ProgressRunable implements Runnable {
        @Override
        public void run() {
            // progress starts at 0 and is incremented before each update, so the loop ends once
            // progress reaches progressMax + 2.
            while (progress <= progressMax + 1) {
                try {
                    progress++;
                    progressView.setProgress(progress);
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
	
    
  
	@Override
	protected void onResume() {
		super.onResume();
		// JavaScript is enabled only while the activity is in the foreground; onPause turns it off
		// again.
		webSettings.setJavaScriptEnabled(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		webSettings.setJavaScriptEnabled(false);
	}
	  
	    /**
	     * After the ad was opened, back either asks for a second press or enters the app.
	     */
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	switch(keyCode)
	    	{
	    		case KeyEvent.KEYCODE_BACK:   
	    			// When the ad page was never opened, neither branch matches: back only clears
	    			// autoJump and falls through to the default back handling.
	    			if (AppExitUtil.shouldExitOnBackPress()&&adClicked){
	    				Toastutil.show(this, "再按一次进入app");
	    				return true;
	    			}else if(!AppExitUtil.shouldExitOnBackPress()&&adClicked){
	    				startActivity(new Intent(this, MainActivity.class));
	    		    	this.finish();
	    			}
	    			autoJump = false;
	    		    break;
	    	}
	    	return super.onKeyDown(keyCode, event);
	    }
}
