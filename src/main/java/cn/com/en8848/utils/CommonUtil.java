/*
 * Static helpers used across the app: main-thread posting through App.mainHandler, resource
 * lookups, intents that open the web view, feedback, reader and speaking screens, input and
 * phone-number checks, a device identifier, and LitePal queries that test whether a word,
 * sentence, score, content, favourite or subscription row exists. Many public methods only forward
 * to another one under a second name. Two static fields carry state between calls: the last
 * delayed runnable, which cancelDelayedRunnable and release remove, and the last accepted click
 * time, which isRapidRepeatClick and isFastClick read. Content of type 0 opens the reader only
 * after a storage permission request, and content of type 1 opens its mp3url in the web view.
 */
package cn.com.en8848.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import cn.com.en8848.global.App;
import cn.com.en8848.model.AddSentenceInfo;
import cn.com.en8848.model.AddWordInfo;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.model.FavouriteInfo;
import cn.com.en8848.model.SignScoreInfo;
import cn.com.en8848.model.SubscriberInfo;
import cn.com.en8848.model.WordSaveInfo;
import cn.com.en8848.ui.activity.ContentActivity;
import cn.com.en8848.ui.activity.FeedBackActivity;
import cn.com.en8848.ui.activity.SpeakActivity;
import cn.com.en8848.ui.activity.WebviewActivity;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.LitePal;
import org.litepal.crud.DataSupport;

public class CommonUtil
{
    /**
     * Holds only the runnable from the latest postDelayedOnMainThread call. A newer post replaces
     * it, so an older one that is still waiting can no longer be removed by cancelDelayedRunnable.
     */
    private static Runnable pendingRunnable;
    /**
     * Time of the last click that isRapidRepeatClick accepted. It starts at 0, so the first click
     * always passes because the gap is far above 500 ms.
     */
    private static long lastClickTime;

    public static void postOnMainThread(Runnable runnable)
    {
        App.mainHandler.post(runnable);
    }

    public static void postDelayedOnMainThread(Runnable runnable, long delayMillis)
    {
        // Stored after posting so that cancelDelayedRunnable can later remove it through the same
        // handler.
        App.mainHandler.postDelayed(runnable, delayMillis);
        pendingRunnable = runnable;
    }

    public static void cancelDelayedRunnable()
    {
        // Does nothing before the first delayed post. The field is not cleared after removal, so a
        // later call removes the same runnable again, and the handler ignores that once the
        // runnable has run or been removed.
        if (pendingRunnable != null)
        {
            App.mainHandler.removeCallbacks(pendingRunnable);
            LogUtil.error("mRunnable：", "取消mRunnable");
        }
    }


    /**
     * 通过ID获取对应颜色
     */
    @SuppressWarnings("deprecation")
    public static int getColorById(int id)
    {
        return App.appContext.getResources().getColor(id);
    }

    /**
     * 通过ID获取对应Drawable
     */
    public static Drawable getDrawableById(int id)
    {
        return App.appContext.getResources().getDrawable(id);
    }

    public static String[] getStringArrayById(int id)
    {
        return App.appContext.getResources().getStringArray(id);
    }

    public static void openContactUsPage(Context context)
    {
        Intent intent = new Intent(context, WebviewActivity.class);
        // Uses the same extra key as openWebviewPage; only the fixed address differs.
        intent.putExtra("webview_url", "http://static.learning.example/html/contactus.html");
        context.startActivity(intent);
    }

    public static void openWebviewPage(Context context, String url)
    {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("webview_url", url);
        context.startActivity(intent);
    }

    public static void openFeedback(Context context)
    {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    public static void openUrl(Context context, String url)
    {
        openWebviewPage(context, url);
    }

    /**
     * Shares lastClickTime with isRapidRepeatClick, so a click checked through either name counts
     * for both.
     */
    public static boolean isFastClick()
    {
        return isRapidRepeatClick();
    }

    public static void runOnUiThread(Runnable runnable)
    {
        postOnMainThread(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis)
    {
        postDelayedOnMainThread(runnable, delayMillis);
    }

    /**
     * Removes only the last delayed runnable. Anything posted through postOnMainThread or
     * runOnUiThread still runs.
     */
    public static void release()
    {
        cancelDelayedRunnable();
    }

    public static int getColor(int id)
    {
        return getColorById(id);
    }

    public static String[] getStringArray(int id)
    {
        return getStringArrayById(id);
    }

    /** 登录用户名即手机号 */
    public static boolean isValidUserName(String userName)
    {
        return isMobilePhoneNumber(userName);
    }

    public static boolean isSubscribed(String cid)
    {
        return isSubscribedCid(cid);
    }

    /**
     * Returns the full stored row with this ori_id, or null when none exists, exactly as
     * findContentInfo and findContentByOriId do.
     */
    public static ContentInfo queryContentInfo(int ori_id)
    {
        return findContentByOriId(ori_id);
    }

    public static ContentInfo findContentInfo(int ori_id)
    {
        return findContentByOriId(ori_id);
    }

    /** 句子 recId：与 ContentActivity 同样去掉特殊字符 */
    public static String generateRecId(String str)
    {
        return stripSpecialCharacters(str);
    }

    /**
     * Returns the same text as generateRecId: the input with the listed punctuation removed and
     * its ends trimmed.
     */
    public static String hash(String str)
    {
        return stripSpecialCharacters(str);
    }

    public static void exportStringList(ArrayList<String> stringList, String listName)
    {
        new OutputUtil<String>().saveList(listName, stringList);
    }

    /**
     * Looks for the running process whose name equals the package name. Only IMPORTANCE_BACKGROUND
     * counts as background, so any other importance returns false, and so does a missing process
     * or a null process list.
     */
    public static boolean isAppInBackground(Context context)
    {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);// 获取Activity的管理器
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses(); // 获取当前的进程的集合
        if (appProcesses != null)
        {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
            {
                if (appProcess.processName.equals(context.getPackageName()))
                {
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND)
                    {
                        Log.i("后台", appProcess.processName);
                        return true;
                    } else
                    {
                        Log.i("前台", appProcess.processName);
                        return false;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isMobilePhoneNumber(String mobiles)
    {
        // Needs exactly 11 digits with a leading 1. "10000000000" matches, but a 10-digit string
        // or one starting with 2 does not.
        Pattern p = Pattern.compile("^(1)\\d{10}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * Substrings that make isSafeInput return false: space, tab, two percent-encoded sequences,
     * and the asterisk, quote, double quote, slash, semicolon, hash and double-dash.
     */
    private static String[] unsafeStrings = new String[]{" ", "\t", "%20", "%27", "*", "'", "\"", "/", ";", "#", "--"};

    /**
     * Returns true only when the input contains none of unsafeStrings. The first hit sets false
     * and ends the loop, so "ab" gives true while "a b" or "a--b" gives false.
     */
    public static boolean isSafeInput(String input)
    {
        Boolean flag = false;

        for (String temp : unsafeStrings)
        {
            if (input.contains(temp))
            {
                flag = false;
                break;
            } else
            {
                flag = true;
            }
        }

        return flag;
    }

    public static boolean isRapidRepeatClick()
    {
        // Both bounds are strict. A gap of exactly 500 ms counts as a new click, and a zero or
        // negative gap, such as two calls in the same millisecond, is not treated as a repeat
        // either.
        long currentTime = System.currentTimeMillis();
        // 两次点击间隔在0.5秒内，认为是重复操作
        if (0 < (currentTime - lastClickTime) && (currentTime - lastClickTime) < 500)
        {
            return true;
        }
        // Only accepted clicks move the window. With an accepted click at 0, calls at 300 and 600
        // ms return true and then false, because 600 is measured from 0, not from 300.
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Returns "" when the lookup throws before versionName is set, or when the package reports a
     * null or empty name.
     */
    public static String getAppVersionName(Context context)
    {
        String versionName = "";
        try
        {
            PackageManager pm = context.getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pinfo.versionName;

            if (versionName == null || versionName.length() <= 0)
            {
                return "";
            }
        } catch (Exception e)
        {
            Log.e("VersionInfo", "Exception", e);
        }

        return versionName;
    }

    /**
     * The view shrinks from 120% to normal size around its centre while fading in from 30% to full
     * opacity over 800 ms. Both animations keep their end state.
     */
    public static void playPulseAnimation(View view)
    {
        //view渐变展示过程

        ScaleAnimation scaleAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3F, 1.0f);
        alphaAnimation.setDuration(800);
        alphaAnimation.setFillAfter(true);

        // Passing false lets each child animation keep its own interpolator. The repeat count is
        // set on the set, not on its children.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        set.setRepeatCount(2);
        view.startAnimation(set);
    }

    public static String stripSpecialCharacters(String str)
    {
        // Removes every ASCII or full-width punctuation mark in the character class, then trims
        // the ends. Inner spaces stay, so " Hello, world! " becomes "Hello world".
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("").trim();
    }

    /**
     * Returns "a" plus a source tag and value, taken from the first non-empty source in this
     * order: Wi-Fi MAC ("wifi"), IMEI ("imei"), SIM serial ("sn"), then the stored UUID ("id").
     * For example, the Wi-Fi case gives "awifi" followed by the MAC.
     */
    public static String getDeviceIdentifier(Context context)
    {
        StringBuilder deviceId = new StringBuilder();
        deviceId.append("a");
        try
        {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            if (!TextUtils.isEmpty(mac))
            {
                deviceId.append("wifi");
                deviceId.append(mac);
                LogUtil.error("getDeviceId : ", deviceId.toString());
                return deviceId.toString();
            }

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephonyManager.getDeviceId();
            if (!TextUtils.isEmpty(imei))
            {
                deviceId.append("imei");
                deviceId.append(imei);
                LogUtil.error("getDeviceId : ", deviceId.toString());
                return deviceId.toString();
            }

            String sn = telephonyManager.getSimSerialNumber();
            if (!TextUtils.isEmpty(sn))
            {
                deviceId.append("sn");
                deviceId.append(sn);
                LogUtil.error("getDeviceId : ", deviceId.toString());
                return deviceId.toString();
            }

            String uuid = getOrCreateUuid(context);
            if (!TextUtils.isEmpty(uuid))
            {
                deviceId.append("id");
                deviceId.append(uuid);
                LogUtil.error("getDeviceId : ", deviceId.toString());
                return deviceId.toString();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            // Any exception from the lookups above falls back to the stored UUID, tagged "id".
            deviceId.append("id").append(getOrCreateUuid(context));
        }
        // Reached only after the exception fallback. Without an exception the UUID step always
        // returns first, because getOrCreateUuid never returns an empty value.
        LogUtil.error("getDeviceId : ", deviceId.toString());
        return deviceId.toString();
    }


    /**
     * Reads the "uuid" preference. When it is missing or empty, a random UUID is created and
     * stored, so later calls return the same value for as long as the preference persists.
     */
    public static String getOrCreateUuid(Context context)
    {
        String uuid = SharedPrefUtil.getString2(context, "uuid", "");
        if (TextUtils.isEmpty(uuid))
        {
            uuid = UUID.randomUUID().toString();
            SharedPrefUtil.putString2(context, "uuid", uuid);
        }

        return uuid;
    }

    /**
     * Matches the ori_id column against info.id. Returns true only when the first matching row has
     * a non-empty native_mp3url; no matching row gives false.
     */
    public static boolean hasNativeMp3(ContentInfo info)
    {
        boolean result;
        List<ContentInfo> contentInfoList = DataSupport.select("native_mp3url").where("ori_id=?", String.valueOf(info.id)).find(ContentInfo.class);

        if (contentInfoList == null || contentInfoList.size() == 0)
        {
            result = false;
        } else
        {
            ContentInfo temp = contentInfoList.get(0);

            if (temp.native_mp3url == null || temp.native_mp3url.isEmpty())
            {
                result = false;
            } else
            {
                result = true;
            }


        }
        return result;
    }

    /**
     * True when at least one AddSentenceInfo row has this sentenceId. Only that column is selected
     * because the rows themselves are not used.
     */
    public static boolean isSentenceAdded(AddSentenceInfo sentenceInfo)
    {
        boolean result;
        List<AddSentenceInfo> sentenceInfoList = DataSupport.select("sentenceId").where("sentenceId=?", String.valueOf(sentenceInfo.sentenceId)).find(AddSentenceInfo.class);

        if (sentenceInfoList == null || sentenceInfoList.size() == 0)
        {
            result = false;
        } else
        {
            result = true;
        }
        return result;
    }

    public static boolean isWordAdded(AddWordInfo currentInfo)
    {
        boolean result;
        // String.valueOf turns a null word into the text "null", which is then searched as an
        // ordinary word.
        List<AddWordInfo> wordInfoList = DataSupport.select("word").where("word=?", String.valueOf(currentInfo.word)).find(AddWordInfo.class);

        if (wordInfoList == null || wordInfoList.size() == 0)
        {
            result = false;
        } else
        {
            result = true;
        }
        return result;
    }

    /**
     * Compares the stored ori_id column with contentInfo.id. isContentSavedByOriId compares it
     * with contentInfo.ori_id instead, so choose the method that matches the field the caller has
     * filled.
     */
    public static boolean isContentSaved(ContentInfo contentInfo)
    {
        boolean result;
        LogUtil.error("TTTT", "info.id:" + contentInfo.id);
        List<ContentInfo> contentInfoList = DataSupport.select("ori_id").where("ori_id=?", String.valueOf(contentInfo.id)).find(ContentInfo.class);

        if (contentInfoList == null || contentInfoList.size() == 0)
        {
            result = false;
        } else
        {
            result = true;
        }
        return result;
    }

    public static boolean isContentSavedByOriId(ContentInfo contentInfo)
    {
        boolean result;
        LogUtil.error("TTTT", "info.id:" + contentInfo.id);
        List<ContentInfo> contentInfoList = DataSupport.select("ori_id").where("ori_id=?", String.valueOf(contentInfo.ori_id)).find(ContentInfo.class);

        if (contentInfoList == null || contentInfoList.size() == 0)
        {
            result = false;
        } else
        {
            result = true;
        }
        return result;
    }

    /**
     * True when any FavouriteInfo row has this contentId.
     */
    public static boolean isFavouriteContent(int id)
    {
        boolean result;

        List<FavouriteInfo> favouriteInfoList = DataSupport.select("contentId").where("contentId=?", String.valueOf(id)).find(FavouriteInfo.class);

        if (favouriteInfoList == null || favouriteInfoList.size() == 0)
        {
            result = false;
        } else
        {
            result = true;
        }
        return result;
    }


    /**
     * Same existence test as the DataSupport checks, but made through the LitePal entry point.
     */
    public static boolean isSubscribedCid(String cid)
    {
        boolean result;
        List<SubscriberInfo> subscriberInfoList = LitePal.select("cid").where("cid=?", cid).find(SubscriberInfo.class);

        if (subscriberInfoList == null || subscriberInfoList.size() == 0)
        {
            result = false;
        } else
        {
            result = true;
        }
        return result;
    }

    /**
     * Loads only mp3url, mp3lrc and native_mp3url, so every other field of the returned object
     * keeps its default. Returns null when no row has this ori_id, and the first row when several
     * do.
     */
    public static ContentInfo findContentWithMp3ByOriId(int ori_id)
    {
        List<ContentInfo> savedContentList = LitePal.select("mp3url", "mp3lrc", "native_mp3url").where("ori_id=?", String.valueOf(ori_id)).find(ContentInfo.class);

        if (savedContentList == null || savedContentList.size() == 0)
        {
            return null;
        }
        return savedContentList.get(0);
    }

    /**
     * Loads every column of the first row with this ori_id, or returns null when there is none.
     * The aliases findContentInfo and queryContentInfo land here.
     */
    public static ContentInfo findContentByOriId(int ori_id)
    {
        List<ContentInfo> savedContentList = DataSupport.where("ori_id=?", String.valueOf(ori_id)).find(ContentInfo.class);

        if (savedContentList == null || savedContentList.size() == 0)
        {
            return null;
        }
        return savedContentList.get(0);
    }


    /**
     * Type 0 goes through the storage permission request before opening the reader with showGuide.
     * Type 1 uses mp3url as the page address for the web view. Any other type does nothing.
     */
    public static void openContentWithGuide(Context context, final ContentInfo info, final boolean showGuide)
    {
        switch (info.type)
        {
            case 0:
                requestStoragePermissionForContent(context, info, showGuide);
                break;
            case 1:
                Intent intent = new Intent(context, WebviewActivity.class);
                intent.putExtra("webview_url", info.mp3url);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Same dispatch as openContentWithGuide, with the guide always off.
     */
    public static void openContent(Context context, ContentInfo info)
    {
        switch (info.type)
        {
            case 0:
                requestStoragePermissionForContentNoGuide(context, info);
                break;
            case 1:
                Intent intent = new Intent(context, WebviewActivity.class);
                intent.putExtra("webview_url", info.mp3url);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Requests external storage read and write. The first listener callback opens ContentActivity
     * with the content and the guide flag in a Bundle. The second shows one of two dialogs, chosen
     * by checking the refused entries.
     */
    private static void requestStoragePermissionForContent(final Context context, final ContentInfo info, final boolean showGuide)
    {
        SoulPermission.a().a(Permissions.a(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), new CheckRequestPermissionsListener()
        {
            @Override
            public void a(Permission[] allPermission)
            {//全部申请通过
                Intent intent = new Intent(context, ContentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("content_info", info);
                bundle.putBoolean("content_show_guide", showGuide);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

            @Override
            public void b(Permission[] refusedPermissions)
            {
                // Index [1] is read only when the refused array holds both requested
                // permissions.
                if (!refusedPermissions[0].b() && (refusedPermissions.length < 2 || !refusedPermissions[1].b()))
                {
                    new AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("本次存储空间授权失败,请去设置页打开权限")
                            .setPositiveButton("授予", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    SoulPermission.a().d();
                                }
                            }).create().show();
                } else
                {
                    new AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("如果你拒绝了权限，你将无法阅读文章，请去授予权限")
                            .setPositiveButton("授予", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // A retry from this dialog uses the no-guide request, so the
                                    // guide is not shown even when showGuide was true.
                                    requestStoragePermissionForContentNoGuide(context, info);
                                }
                            }).create().show();
                }
            }

        });
    }

    /**
     * Same flow as requestStoragePermissionForContent, with the guide flag fixed to false.
     */
    private static void requestStoragePermissionForContentNoGuide(final Context context, final ContentInfo info)
    {
        SoulPermission.a().a(Permissions.a(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), new CheckRequestPermissionsListener()
        {
            @Override
            public void a(Permission[] allPermission)
            {//全部申请通过
                Intent intent = new Intent(context, ContentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("content_info", info);
                bundle.putBoolean("content_show_guide", false);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

            @Override
            public void b(Permission[] refusedPermissions)
            {
                if (!refusedPermissions[0].b() && (refusedPermissions.length < 2 || !refusedPermissions[1].b()))
                {
                    new AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("本次存储空间授权失败,请去设置页打开权限")
                            .setPositiveButton("授予", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    SoulPermission.a().d();
                                }
                            }).create().show();
                } else
                {
                    new AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("如果你拒绝了权限，你将无法阅读文章，请去授予权限")
                            .setPositiveButton("授予", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // Calls this same method again, so each refusal can lead to
                                    // another dialog and another request.
                                    requestStoragePermissionForContentNoGuide(context, info);
                                }
                            }).create().show();
                }
            }

        });
    }


    /**
     * Passes the content under the "content_info" key, the same key the reader screens use.
     */
    public static void openSpeakPage(Context context, ContentInfo info)
    {
        Intent intent = new Intent(context, SpeakActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("content_info", info);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Returns the first WordSaveInfo row with this word, or null when there is none.
     */
    public static WordSaveInfo findWordSaveByWord(String word)
    {
        List<WordSaveInfo> savedWordList = DataSupport.where("word=?", word).find(WordSaveInfo.class);

        if (savedWordList == null || savedWordList.size() == 0)
        {
            return null;
        }
        return savedWordList.get(0);
    }


    public static boolean isWordSaved(String word)
    {
        boolean result;
        List<WordSaveInfo> wordSaveInfoList = DataSupport.select("word").where("word=?", word).find(WordSaveInfo.class);

        if (wordSaveInfoList == null || wordSaveInfoList.size() == 0)
        {
            result = false;
        } else
        {
            result = true;
        }
        return result;
    }

    /**
     * True when any SignScoreInfo row has this sentenceid.
     */
    public static boolean isSentenceScored(String sentenceid)
    {
        boolean result;
        List<SignScoreInfo> signScoreInfoList = DataSupport.select("sentenceid").where("sentenceid=?", sentenceid).find(SignScoreInfo.class);

        if (signScoreInfoList == null || signScoreInfoList.size() == 0)
        {
            result = false;
        } else
        {
            result = true;
        }
        return result;
    }

    /**
     * Parses both strings as yyyy-MM-dd and returns true when date1 is the same day as date2 or
     * later. An unparsable string makes it return false.
     */
    public static boolean isDateNotBefore(String date1, String date2)
    {
        boolean result = false;
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
        try
        {
            Date dateComplete = myFmt.parse(date1);
            Date datePart = myFmt.parse(date2);
            long diff = dateComplete.getTime() - datePart.getTime();
            if (diff >= 0)
            {
                result = true;
            }
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Strict form of isDateNotBefore: equal dates give false, and so does an unparsable string.
     */
    public static boolean isDateAfter(String date1, String date2)
    {
        boolean result = false;
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
        try
        {
            Date dateComplete = myFmt.parse(date1);
            Date datePart = myFmt.parse(date2);
            long diff = dateComplete.getTime() - datePart.getTime();
            if (diff > 0)
            {
                result = true;
            }
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return result;
    }
}
