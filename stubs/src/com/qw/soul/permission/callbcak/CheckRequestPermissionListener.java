// Stand-in for SoulPermission's single-permission callback (com.qw.soul.permission.callbcak); callers
// implement either the real names or the obfuscated a/b.
package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Permission;

public interface CheckRequestPermissionListener {
    default void onPermissionOk(Permission permission) { a(permission); }

    default void onPermissionDenied(Permission permission) { b(permission); }

    default void a(Permission permission) {}

    default void b(Permission permission) {}
}
