// Stand-in for SoulPermission's Permission bean (com.qw.soul.permission.bean): one permission's answer.
package com.qw.soul.permission.bean;

public class Permission {
    private final String permissionName;
    private final int grantResult;
    private final boolean shouldRationale;

    public Permission(String permissionName, int grantResult, boolean shouldRationale) {
        this.permissionName = permissionName;
        this.grantResult = grantResult;
        this.shouldRationale = shouldRationale;
    }

    /** shouldRationale(): the user refused, but the system may still ask again. */
    public boolean b() { return shouldRationale; }
}
