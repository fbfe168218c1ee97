// Stand-in for the old Umeng social SDK (com.umeng.socialize.controller): the share service. Sharing
// is unavailable: postShare reports a failed share (code -1) to the listener.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

public class UMSocialService {
    private final SocializeConfig config = new SocializeConfig();

    public void setShareContent(String content) {}

    public void setShareMedia(UMImage image) {}

    public void setAppWebSite(String url) {}

    public SocializeConfig getConfig() { return config; }

    public void postShare(Context context, SHARE_MEDIA media, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        listener.onComplete(media, -1, new SocializeEntity());
    }

    public void deleteOauth(Context context, SHARE_MEDIA media, SocializeListeners.SocializeClientListener listener) {}
}
