/*
 * Shares text, an image and a link through the Umeng social SDK using one static UMSocialService
 * held for the whole process. share loads content, image and web address into that controller,
 * applies per-platform setup in setPlatform, then posts through sharePost, whose listener toasts
 * failures. Because the controller is shared, a value skipped by one call stays as set by the call
 * before: empty content leaves the earlier share text in place, and an empty appWebSite keeps the
 * earlier address.
 */
package cn.com.en8848.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.en8848.R;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.socialize.controller.UMWXHandler;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.TencentWBSsoHandler;

public class ShareUtil {
    private static final String TAG = ShareUtil.class.getSimpleName();

    private static UMSocialService sController = UMServiceFactory.getUMSocialService("com.umeng.share",
            RequestType.SOCIAL);

    public static void share(Activity context, SHARE_MEDIA type, String title, String content, String appWebSite) {
        share(context, type, title, content, null, appWebSite);
    }

    public static void share(Activity context, SHARE_MEDIA type, String title, String content, String img, String appWebSite) {
        if (!TextUtils.isEmpty(content)) {
            // For SINA and TENCENT the link is added to the text; this extended content is also
            // what setPlatform receives.
            if (type == SHARE_MEDIA.SINA || type == SHARE_MEDIA.TENCENT) {
                content += " " + appWebSite;
            }
            sController.setShareContent(content);
        }

        if (!TextUtils.isEmpty(img)) {
            sController.setShareMedia(new UMImage(context, img));
        } else {
            // Without an img, the bundled ic_share drawable is attached, so every share carries an
            // image.
            sController.setShareMedia(new UMImage(context, R.drawable.ic_share));
        }

        if (!TextUtils.isEmpty(appWebSite)) {
            sController.setAppWebSite(appWebSite);
        }

        setPlatform(context, type, title, content, appWebSite);

        sharePost(context, type);
    }

    private static void setPlatform(Activity activity, SHARE_MEDIA type, String title, String content, String appWebSite) {
        // Only QQ, WEIXIN, WEIXIN_CIRCLE and TENCENT get extra setup; other platforms such as SINA
        // post with the shared settings alone.
        switch (type) {
            case QQ:
                sController.getConfig().supportQQPlatform(activity, "YOUR_QQ_APP_ID",
                        "http://www.sample-english.example");
                break;
            case WEIXIN:
            case WEIXIN_CIRCLE:
                configWeixin(activity, content, appWebSite);
                break;
            case TENCENT:
                sController.getConfig().setSsoHandler(new TencentWBSsoHandler());
                break;
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands an activity result to the SSO handler registered for requestCode; with none
        // registered it does nothing.
        UMSsoHandler ssoHandler = sController.getConfig()
                .getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private static void configWeixin(Activity context, String content, String url) {
        String appID = "YOUR_WEIXIN_APP_ID";
        // Both WEIXIN handlers use the same app ID, take content as their title and url as their
        // link.
        UMWXHandler wxHandler = sController.getConfig().supportWXPlatform(context, appID,
                url);
        wxHandler.setWXTitle(content);
        wxHandler.setContentURL(url);

        UMWXHandler wxCircleHandler = sController.getConfig().supportWXCirclePlatform(context,
                appID, url);
        wxCircleHandler.setCircleTitle(content);
        wxCircleHandler.setContentURL(url);
    }

    private static void sharePost(final Context context, final SHARE_MEDIA type) {
        sController.postShare(context, type, new SocializeListeners.SnsPostListener() {

            @Override
            public void onStart() {
                LogUtil.d(TAG, "分享开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                // Code 200 means success, after which deleteOauth is called for the platform; any
                // other code is shown in a short toast, with an extra note for -101.
                if (eCode == 200) {
                    LogUtil.d(TAG, "分享成功");
                    sController.deleteOauth(context, type, null);
                } else {
                    String eMsg = "";
                    if (eCode == -101) {
                        eMsg = "没有授权";
                    }
                    Toast.makeText(context, "分享失败[" + eCode + "] " + eMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
