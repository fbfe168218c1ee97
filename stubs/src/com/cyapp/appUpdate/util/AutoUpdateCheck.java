// Stand-in for the cyapp app-update checker's result (com.cyapp.appUpdate.util): what the update XML said.
package com.cyapp.appUpdate.util;

public class AutoUpdateCheck {
    final String url, versionName, description;
    final boolean hasUpdate;

    AutoUpdateCheck(String url, String versionName, String description, boolean hasUpdate) {
        this.url = url;
        this.versionName = versionName;
        this.description = description;
        this.hasUpdate = hasUpdate;
    }

    /** download URL of the new apk */
    public String b() { return url; }

    /** version name offered */
    public String c() { return versionName; }

    /** description of the new version */
    public String d() { return description; }

    /** whether the offered versionCode is newer than the installed one */
    public boolean e() { return hasUpdate; }
}
