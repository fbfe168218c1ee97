// Stand-in for SoulPermission's multi-permission callback (com.qw.soul.permission.callbcak).
package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Permission;

public interface CheckRequestPermissionsListener {
    /** onAllPermissionOk */
    void a(Permission[] allPermissions);

    /** onPermissionDenied: only the refused ones */
    void b(Permission[] refusedPermissions);
}
