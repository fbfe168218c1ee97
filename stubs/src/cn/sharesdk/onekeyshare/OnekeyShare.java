// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): sharing is unavailable, so the
// setters keep nothing and show() opens nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {
    public void disableSSOWhenAuthorize() {}

    public void setSilent(boolean silent) {}

    public void setPlatform(String platform) {}

    public void setTheme(OnekeyShareTheme theme) {}

    public void setDialogMode() {}

    public void setTitle(String title) {}

    public void setTitleUrl(String url) {}

    public void setText(String text) {}

    public void setImageUrl(String url) {}

    public void setImagePath(String path) {}

    public void setUrl(String url) {}

    public void setComment(String comment) {}

    public void setSite(String site) {}

    public void setSiteUrl(String url) {}

    public void show(Context context) {}
}
