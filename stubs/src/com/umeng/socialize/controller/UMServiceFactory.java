// Stand-in for the old Umeng social SDK (com.umeng.socialize.controller): makes the share service.
package com.umeng.socialize.controller;

public class UMServiceFactory {
    public static UMSocialService getUMSocialService(String descriptor, RequestType type) { return new UMSocialService(); }
}
