// Stand-in for the old Umeng social SDK (com.umeng.socialize.controller): single sign-on handler base.
package com.umeng.socialize.controller;

import android.content.Intent;

public abstract class UMSsoHandler {
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {}
}
