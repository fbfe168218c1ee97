// Stand-in for the old Umeng social SDK (com.umeng.socialize.controller): WeChat share settings.
package com.umeng.socialize.controller;

public class UMWXHandler {
    public void setWXTitle(String title) {}

    public void setCircleTitle(String title) {}

    public void setContentURL(String url) {}
}
