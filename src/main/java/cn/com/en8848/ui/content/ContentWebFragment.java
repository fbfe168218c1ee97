/*
 * Shows one article in a BTWebView that loads a day or night HTML page from the assets and talks
 * to that page through a JavaScript bridge registered as "news". onActivityCreated sets up the
 * page and requests an ad, then reads the title, table name and ContentInfo from the arguments;
 * the bridge methods read that state when the page calls them. A native ad response is kept in
 * fields: the scroll callback records an impression once the reader scrolls near the end, and the
 * page can read the ad's image URL or report a click on it. A long press on an image stores its
 * URL for a background task that saves the image to the Download folder. The like action and
 * stopping audio on pause are passed to the hosting ShowActivity.
 */
package cn.com.en8848.ui.content;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.InjectView;

import cn.com.en8848.global.App;
import cn.com.en8848.R;
import cn.com.en8848.cwv.webviewselection.BTWebView;
import cn.com.en8848.model.ContentBottom;
import cn.com.en8848.model.ContentBottomDown;
import cn.com.en8848.model.ContentBottomUp;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.util.CommonUtils;
import cn.com.en8848.util.ListUtil;
import cn.com.en8848.util.LogUtil;

import com.youdao.sdk.nativeads.NativeErrorCode;
import com.youdao.sdk.nativeads.NativeResponse;
import com.youdao.sdk.nativeads.YouDaoNative;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

@SuppressLint("NewApi")
public class ContentWebFragment extends BaseContentFragment {

    /**
     * Argument keys. getBody and getTitle in the bridge use the literal strings "content" and
     * "title", which match KEY_CONTNET and KEY_TITLE.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTNET = "content";
    public static final String KEY_TBNAME = "tbname";
    public static final String KEY_INFO = "info";

    private static final String TAG = ContentWebFragment.class.getSimpleName();
    public static final String TAG1 = WebViewCopy.class.getSimpleName();

    /**
     * Table name that is passed to BTWebView and to every ShowActivity intent started from the
     * bridge.
     */
    private String mTbname;
    /**
     * Article model taken from the arguments. Every bridge getter and navigation method
     * dereferences it, so it stays null until onActivityCreated reads the arguments.
     */
    private ContentInfo data;

    @InjectView(R.id.web_view)
    BTWebView mWebView;
    @InjectView(R.id.tv_title)
    TextView mTitle;
    private String content;
    private String onecontent;
    private String twocontent;
    private String threecontent;
    private String fourcontent;
    /**
     * Last scroll offset set by the scroll callback after px2dip conversion; the page reads it
     * through getScrollLocation.
     */
    private int y;
    /**
     * Main image URL and response of the loaded native ad. Both stay null until onNativeLoad runs,
     * and the code that uses them checks for null or falls back to another value.
     */
    private String adUrl;
    private NativeResponse ns;

    /**
     * Created along with the fragment, so its messages are handled on the looper of the thread
     * that built it. Its handleMessage only calls onGreatAction on the hosting ShowActivity.
     */
    private Handler hendler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // By the time the message runs, the activity may be gone or may be of another type, so
            // both cases are checked. An exception from onGreatAction is only logged.
            if (getActivity() != null && getActivity() instanceof ShowActivity) {
                ShowActivity act = (ShowActivity) getActivity();
                try {
                    act.onGreatAction();
                } catch (Exception e) {
                    Log.d("err", e.getMessage());
                }

            }
        }

    };

    @Override
    protected String getScreenName() {
        return "ContentWebFragment";
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_show_content_web;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initHtml reads no arguments, so it can run first. It registers the bridge, whose methods
        // read data only when the page calls them.
        initHtml();
        loadContentAd();
        String title = getArguments().getString(KEY_TITLE);
        mTbname = getArguments().getString(KEY_TBNAME);
        data = (ContentInfo) getArguments().getSerializable(KEY_INFO);
        LogUtil.e("TAG", data + "********************");
        mTitle.setText(title);
        // 加载内容
        mWebView.setData(this, data, mTbname);

        // show says whether the current offset is inside the ad zone, and showing says whether an
        // impression was already recorded for this visit. Together they send one impression each
        // time the reader enters the zone.
        mWebView.setOnScrollChangedCallback(new BTWebView.OnScrollChangedCallback() {
            private boolean show = false;
            private boolean showing = false;

            public void onScroll(int dx, int dy) {
                // The rendered height is contentHeight times scale, minus 500 dip converted to
                // pixels. That result and the scroll value are both converted to dip before they
                // are compared.
                float webcontent = mWebView.getContentHeight() * mWebView.getScale()
                        - CommonUtils.dip2px(getActivity(), 500);
                int totalY = CommonUtils.px2dip(getActivity(), webcontent);
                int y = CommonUtils.px2dip(getActivity(), dy);
                ContentWebFragment.this.y = y;
                // The zone starts 515 dip above totalY. With a totalY of 1500, flag is 985, so a y
                // of 1000 sets show, while a y of 900 clears both flags and allows the next
                // impression.
                int flag = totalY - 515;
                if (y > flag) {
                    show = true;
                } else {
                    showing = false;
                    show = false;
                }
                // 显示广告
                if (showing == false && show == true) {
                    showing = true;
                    if (ns != null) {
                        ns.recordImpression(getView());
                    }
                }

            }
        });
    }

    /**
     * Requests one native ad. On success the listener stores the response in ns and its main image
     * URL in adUrl, which the scroll callback and the bridge use later. On failure it only logs,
     * leaving both fields unchanged.
     */
    private void loadContentAd() {
        LogUtil.e(TAG, "加载广告");
        new Thread() {
            public void run() {
                super.run();
                YouDaoNative youDaoNative = new YouDaoNative(getActivity(),
                        "YOUR_YOUDAO_AD_UNIT_ID",
                        new YouDaoNative.YouDaoNativeNetworkListener() {
                            @Override
                            public void onNativeLoad(NativeResponse nativeResponse) {
                                adUrl = nativeResponse.getMainImageUrl();
                                LogUtil.e(TAG, adUrl + "加载完毕");
                                ns = nativeResponse;// 获取NativeResponse对象，后面会用到。
                            }

                            @Override
                            public void onNativeFail(NativeErrorCode nativeErrorCode) {
                                LogUtil.e(TAG, adUrl + "加载失败");
                            }
                        });
                youDaoNative.makeRequest(null);
            };
        }.run();

    }

    /**
     * 从粘贴板读取字符串
     *
     * @param context 上下文
     * @return 去除首尾空白的粘贴板文本，为空时返回空字符串
     */
    public static String paste(Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return TextUtils.isEmpty(cmb.getText()) ? "" : cmb.getText().toString().trim();
    }

    /**
     * 复制内容到粘贴板
     *
     * @param content 内容
     * @param context 上下文
     */
    public static void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cm = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);

        // content must not be null, because trim is called on it; the clipboard receives the
        // trimmed text.
        cm.setText(content.trim());
    }

    final int COPY = 10001;

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Choosing the save item starts SaveImage, which downloads the URL stored in imgurl below.
        MenuItem.OnMenuItemClickListener handler = new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getTitle() == "保存到手机") {
                    new SaveImage().execute();
                    return true;
                }
                return false;
            }

        };

        // The menu is added only for image hits on a WebView. For those hits the result's extra is
        // the image URL, which is kept in imgurl for the download task.
        if (v instanceof WebView) {
            WebView view = (WebView) v;
            WebView.HitTestResult result = view.getHitTestResult();
            if (result != null) {
                int type = result.getType();
                if (type == WebView.HitTestResult.IMAGE_TYPE
                        || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                    // add custom menu items

                    imgurl = result.getExtra();
                    menu.setHeaderTitle("提示");
                    menu.add(0, v.getId(), 0, "保存到手机").setOnMenuItemClickListener(handler);
                }
            }
        }

    }

    /**
     * Image URL from the most recent image long press; SaveImage reads it when it runs.
     */
    private String imgurl = "";

    /**
     * Downloads imgurl into Download on external storage off the main thread and names the file by
     * the current time in milliseconds plus the URL path's extension. The result is a toast with
     * either the saved path or the failure message.
     */
    private class SaveImage extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... arg0) {

            String result;
            try {
                String sdCardDir = Environment.getExternalStorageDirectory().toString();
                File files = new File(sdCardDir + "/Download");
                if (!files.exists())
                    files.mkdirs();
                String path = new URL(imgurl).getPath();
                // The extension is used only when the last dot comes after the last slash.
                // "/img/a.png" gives ".png", but "/v1.2/photo" gives "" because its dot is in a
                // directory name, and a path with no dot also gives "".
                int idx = path.lastIndexOf(".");
                String ext = idx > path.lastIndexOf("/") ? path.substring(idx) : "";
                File file = new File(sdCardDir + "/Download/" + new Date().getTime() + ext);

                InputStream input = null;
                URL imageUrl = new URL(imgurl);
                HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(20000);
                FileOutputStream output = null;
                try {
                    int code = conn.getResponseCode();
                    // Any status other than 200 becomes an IOException, so its code appears in the
                    // failure toast.
                    if (code == HttpURLConnection.HTTP_OK) {
                        input = conn.getInputStream();
                    } else {
                        throw new IOException("HTTP " + code);
                    }

                    // Copies in 4 KB chunks until read returns -1 at the end of the stream.
                    byte[] b = new byte[1024 * 4];
                    output = new FileOutputStream(file);
                    int len;
                    while ((len = input.read(b)) != -1) {
                        output.write(b, 0, len);
                    }
                } finally {
                    // The nested finally closes the file, then the input stream, then disconnects,
                    // so the later steps still run if closing the output throws.
                    try {
                        if (output != null) {
                            output.close();
                        }
                    } finally {
                        if (input != null) {
                            input.close();
                        }
                        conn.disconnect();
                    }
                }

                result = "图片已保存至：" + file.getAbsolutePath();
            } catch (Exception e) {
                // Any exception, including a malformed URL, a network error or a storage error,
                // becomes a failure message instead of ending the task.
                result = "保存失败！" + e.getLocalizedMessage();

            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            // onPostExecute runs on the main thread, where the toast can be shown.
            showToast(result);
        }
    }

    /**
     * Display model 2 selects the night asset page and dark title colours; any other value selects
     * the day page. The chosen page is loaded and JsObject is registered as "news", which is how
     * the page's scripts reach the getters and actions below.
     */
    private void initHtml() {

        String mHtml;
        int bg;

        if (App.getPreferenceManager().getDisplayModel() == 2) {
            mHtml = "file:///android_asset/content_night.html";

            bg = getResCoclor(R.color.night_base_main_bg_color);
            mTitle.setBackgroundColor(Color.parseColor("#1f2122"));
            mTitle.setTextColor(Color.parseColor("#9f9f9f"));

        } else { // Day
            mHtml = "file:///android_asset/content_day.html";
            bg = getResCoclor(R.color.base_main_bg_color);
            mTitle.setBackgroundColor(Color.parseColor("#ffffff"));
            mTitle.setTextColor(Color.parseColor("#2f2f2f"));

        }

        mWebView.setBackgroundColor(bg);
        mWebView.loadUrl(mHtml);
        mWebView.addJavascriptInterface(new JsObject(), "news");
    }

    /**
     * Runs the page's own getBody JavaScript function inside the WebView.
     */
    public void executeJSGetBody() {
        mWebView.loadUrl("javascript:getBody()");

    }

    @Override
    public void onPause() {
        // Playback stops on pause unless background play is enabled. The activity checks cover a
        // detached fragment or a different host, and resetPlayStyle is called after the stop.
        if (!App.getPreferenceManager().isBackgroundPlay()
                && getActivity() != null
                && getActivity() instanceof ShowActivity) {
            ShowActivity activity = (ShowActivity) getActivity();
            if (activity.isMediaPlayerPlaying()) {
                activity.mediaPlayerStop();
                activity.resetPlayStyle();
            }
        }

        super.onPause();
    }

    /**
     * Methods exposed to the page's JavaScript under the name "news". WebView calls them on a
     * background thread, and setGreat passes its UI work to hendler instead of calling the
     * activity from that thread.
     */
    class JsObject {
        @JavascriptInterface
        public void show(int x, int y) {

            CommonUtils.px2dip(getActivity(), x);
            CommonUtils.px2dip(getActivity(), y);
        }

        @JavascriptInterface
        public void showLoadCount() {

            showToast("显示广告");

        }


        /**
         * Returns the last offset stored by the scroll callback in dip, or 0 if no scroll has
         * happened yet.
         */
        @JavascriptInterface
        public int getScrollLocation() {

            return y;
        }

        /**
         * Passes a tap on the ad in the page to the ad response, but only if an ad has loaded.
         */
        @JavascriptInterface
        public void loadAD() {
            if (ns != null) {
                ns.handleClick(getView());
            }
        }


        /**
         * Falls back to a fixed image URL until an ad has loaded.
         */
        @JavascriptInterface
        public String getAdImageUrl() {
            return (adUrl == null ? "http://oimageb7.ydstatic.com/image?id=-4999993836284697762&product=adpublish&w=600&h=200&sc=0" : adUrl);
        }

        /**
         * Returns the article body passed in the arguments under "content".
         */
        @JavascriptInterface
        public String getBody() {
            String url = getArguments().getString("content");
            LogUtil.e("weburl", url);
            return url;
        }
        /**
         * Returns "1" only when the article's digg value is exactly "1"; null or any other value
         * gives "0".
         */
        @JavascriptInterface
        public String getGreat() {
            String ret = "0";
            if ("1".equals(data.getDigg()))
                ret = "1";
            return ret;
        }

        /**
         * Returns a CSS display keyword. If the article is not liked yet, it posts an empty
         * message so hendler calls onGreatAction, and returns "display". If digg is already "1",
         * nothing is sent and it returns "none".
         */
        @JavascriptInterface
        public String setGreat() {

            String ret = "none";
            if (!"1".equals(data.getDigg())) {
                Message m = hendler.obtainMessage();
                m.sendToTarget();
                ret = "display";
            }
            return ret;
        }

        /**
         * Returns data's diggtop value unchanged; nothing in this method changes it.
         */
        @JavascriptInterface
        public String updateGreat() {
            return data.getDiggtop();
        }

        /**
         * Builds a link to the previous article whose onclick calls preAction. The title is
         * HTML-escaped so any markup in it shows as text. With no previous article it returns an
         * empty string.
         */
        @JavascriptInterface
        public String getUpcontent() {
            String ret = "";
            if (!ListUtil.isEmpty(data.getInfopre())) {
                if (data.getInfopre().size() >= 1) {
                    String temp = "上一篇:" + TextUtils.htmlEncode(data.getInfopre().get(0).getTitle());
                    ret = "<a onclick=\"javascript:preAction();return false;\" href='#' rel=\"nofollow\" target=\"_blank\">" + temp + "</a>";
                }
            }

            return ret;


        }
        /**
         * Goes with getUpcontent: returns "block" when a previous article exists and "none"
         * otherwise, both CSS display keywords.
         */
        @JavascriptInterface
        public String getUpcontentDisplay() {
            String ret = "none";
            if (!ListUtil.isEmpty(data.getInfopre())) {
                ret = "block";
            }

            return ret;
        }

        /**
         * Works like getUpcontent for the next article, with the link calling nextAction.
         */
        @JavascriptInterface
        public String getDowncontent() {
            String ret = "";
            if (!ListUtil.isEmpty(data.getInfonext())) {
                if (data.getInfonext().size() >= 1) {
                    String downtemp = "下一篇:" + TextUtils.htmlEncode(data.getInfonext().get(0).getTitle());
                    ret = "<a onclick=\"javascript:nextAction();return false;\" href='#' rel=\"nofollow\" target=\"_blank\">" + downtemp + "</a>";
                }
            }
            return ret;
        }

        @JavascriptInterface
        public String getDowncontentDisplay() {
            String ret = "none";
            if (!ListUtil.isEmpty(data.getInfonext())) {
                ret = "block";
            }
            return ret;
        }

        /**
         * getonecontent through getfourcontent read index 0 to 3 of getRelevant and return "" when
         * the list has no item at that index. For a list of three, getfourcontent returns "" and
         * the other three return links.
         */
        @JavascriptInterface
        public String getonecontent() {
            String ret = "";
            if (!ListUtil.isEmpty(data.getRelevant())) {
                if (data.getRelevant().size() >= 1) {
                    String temp = TextUtils.htmlEncode(data.getRelevant().get(0).getTitle());
                    ret = "<a onclick=\"javascript:oneAction();return false;\" href='#' rel=\"nofollow\" target=\"_blank\">" + temp + "</a>";
                }
            }
            return ret;
        }

        @JavascriptInterface
        public String gettwocontent() {
            String ret = "";
            if (!ListUtil.isEmpty(data.getRelevant())) {
                if (data.getRelevant().size() >= 2) {
                    String temp = TextUtils.htmlEncode(data.getRelevant().get(1).getTitle());
                    ret = "<a onclick=\"javascript:twoAction();return false;\" href='#' rel=\"nofollow\" target=\"_blank\">" + temp + "</a>";
                }
            }
            return ret;
        }

        @JavascriptInterface
        public String getthreecontent() {
            String ret = "";
            if (!ListUtil.isEmpty(data.getRelevant())) {
                if (data.getRelevant().size() >= 3) {
                    String temp = TextUtils.htmlEncode(data.getRelevant().get(2).getTitle());
                    ret = "<a onclick=\"javascript:threeAction();return false;\" href='#' rel=\"nofollow\" target=\"_blank\">" + temp + "</a>";
                }
            }
            return ret;
        }

        @JavascriptInterface
        public String getfourcontent() {
            String ret = "";
            if (!ListUtil.isEmpty(data.getRelevant())) {
                if (data.getRelevant().size() >= 4) {
                    String temp = TextUtils.htmlEncode(data.getRelevant().get(3).getTitle());
                    ret = "<a onclick=\"javascript:fourAction();return false;\" href='#' rel=\"nofollow\" target=\"_blank\">" + temp + "</a>";
                }
            }
            return ret;

        }

        /**
         * Reads the font size preference on each call, so the page gets the current value.
         */
        @JavascriptInterface
        public int getTextSize() {
            return App.getPreferenceManager().getContentDisplaySize();
        }

        @JavascriptInterface
        public String getTitle() {
            String title = getArguments().getString("title");
            return title;
        }

        /**
         * Opens the previous article in a new ShowActivity with the same table name, then calls
         * finish. It does nothing when there is no previous article; nextAction does the same for
         * the next article.
         */
        @JavascriptInterface
        public void preAction() {
            if (!ListUtil.isEmpty(data.getInfopre())) {
                if (data.getInfopre().size() >= 1) {
                    ContentBottomUp str = data.getInfopre().get(0);
                    startActivity(ShowActivity.createIntent(getActivity(), str.getTitle(), mTbname,
                            str.getId()));
                    finish();
                }
            }

        }

        @JavascriptInterface
        public void nextAction() {
            if (!ListUtil.isEmpty(data.getInfonext())) {
                if (data.getInfonext().size() >= 1) {
                    ContentBottomDown str = data.getInfonext().get(0);

                    startActivity(ShowActivity.createIntent(getActivity(), str.getTitle(), mTbname,
                            str.getId()));
                    finish();
                }
            }
        }

        /**
         * oneAction through fourAction open related item 0 to 3 in the same way and do nothing
         * when the list is too short for their index.
         */
        @JavascriptInterface
        public void oneAction() {
            if (!ListUtil.isEmpty(data.getRelevant())) {
                if (data.getRelevant().size() >= 1) {
                    ContentBottom str = data.getRelevant().get(0);
                    startActivity(ShowActivity.createIntent(getActivity(), str.getTitle(), mTbname,
                            str.getId()));
                    LogUtil.e("TAG", str.getId() + "nnnnnnnnnnnnnnnnnnnn");
                    finish();
                }
            }
        }

        @JavascriptInterface
        public void twoAction() {
            if (!ListUtil.isEmpty(data.getRelevant())) {
                if (data.getRelevant().size() >= 2) {
                    ContentBottom str = data.getRelevant().get(1);
                    startActivity(ShowActivity.createIntent(getActivity(), str.getTitle(), mTbname,
                            str.getId()));
                    finish();
                }
            }
        }

        @JavascriptInterface
        public void threeAction() {
            if (!ListUtil.isEmpty(data.getRelevant())) {
                if (data.getRelevant().size() >= 3) {
                    ContentBottom str = data.getRelevant().get(2);
                    startActivity(ShowActivity.createIntent(getActivity(), str.getTitle(), mTbname,
                            str.getId()));
                    finish();
                }
            }
        }

        @JavascriptInterface
        public void fourAction() {
            if (!ListUtil.isEmpty(data.getRelevant())) {
                if (data.getRelevant().size() >= 4) {
                    ContentBottom str = data.getRelevant().get(3);

                    startActivity(ShowActivity.createIntent(getActivity(), str.getTitle(), mTbname,
                            str.getId()));
                    finish();
                }
            }
        }
    }

    private class MyWebClient extends WebViewClient {

        /**
         * Returning true tells the WebView that the app has handled the navigation, so the link is
         * not loaded in place.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);

        }

    }


}
