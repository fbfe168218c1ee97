// Stand-in for the old Umeng social SDK (com.umeng.socialize.sso): Tencent Weibo sign-on.
package com.umeng.socialize.sso;

import com.umeng.socialize.controller.UMSsoHandler;

public class TencentWBSsoHandler extends UMSsoHandler {
}
