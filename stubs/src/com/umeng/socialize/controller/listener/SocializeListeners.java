// Stand-in for the old Umeng social SDK (com.umeng.socialize.controller.listener): share callbacks.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {
    public interface SnsPostListener {
        void onStart();

        /** eCode 200 means shared. */
        void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
    }

    /** deleteOauth's callback (callers pass null). */
    public interface SocializeClientListener {
    }
}
