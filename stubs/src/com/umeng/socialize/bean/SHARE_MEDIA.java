// Stand-in for the old Umeng social SDK (com.umeng.socialize.bean): share targets.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, TENCENT, QQ, WEIXIN, WEIXIN_CIRCLE
}
