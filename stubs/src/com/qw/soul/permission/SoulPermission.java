// Stand-in for SoulPermission (com.qw.soul.permission): checks runtime permissions with Android's own
// check and, when an activity is on top, asks through the system dialog (headless fragment).
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.util.ArrayList;
import java.util.List;

public class SoulPermission {
    private static SoulPermission instance;
    final Application app;
    Activity top;

    private SoulPermission(Application app) {
        this.app = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity a) { top = a; }
            public void onActivityPaused(Activity a) { if (top == a) top = null; }
            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
    }

    public static synchronized SoulPermission getInstance() {
        if (instance == null) {
            try {
                instance = new SoulPermission((Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public static SoulPermission a() { return getInstance(); }

    public void checkAndRequestPermission(String permission, CheckRequestPermissionListener l) {
        request(new String[]{permission}, l, null);
    }

    public void a(String permission, CheckRequestPermissionListener l) { checkAndRequestPermission(permission, l); }

    public void a(Permissions permissions, CheckRequestPermissionsListener ls) { request(permissions.names, null, ls); }

    /** Opens this app's page in the system settings. */
    public void d() {
        app.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", app.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void request(String[] names, CheckRequestPermissionListener l, CheckRequestPermissionsListener ls) {
        int[] results = new int[names.length];
        boolean all = true;
        for (int i = 0; i < names.length; i++) {
            results[i] = ContextCompat.checkSelfPermission(app, names[i]);
            all &= results[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (!all && top != null && Build.VERSION.SDK_INT >= 23) {
            Req f = new Req();
            f.names = names; f.l = l; f.ls = ls;
            top.getFragmentManager().beginTransaction().add(f, "soul_permission").commitAllowingStateLoss();
        } else {
            deliver(top, names, results, l, ls);
        }
    }

    static void deliver(Activity act, String[] names, int[] results, CheckRequestPermissionListener l,
                        CheckRequestPermissionsListener ls) {
        Permission[] all = new Permission[names.length];
        List<Permission> refused = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            boolean rationale = act != null && Build.VERSION.SDK_INT >= 23
                    && act.shouldShowRequestPermissionRationale(names[i]);
            all[i] = new Permission(names[i], results[i], rationale);
            if (results[i] != PackageManager.PERMISSION_GRANTED) refused.add(all[i]);
        }
        if (l != null) {
            if (refused.isEmpty()) l.onPermissionOk(all[0]); else l.onPermissionDenied(refused.get(0));
        } else if (refused.isEmpty()) {
            ls.a(all);
        } else {
            ls.b(refused.toArray(new Permission[0]));
        }
    }

    /** Headless fragment that asks for the permissions and reports the answer. */
    public static class Req extends Fragment {
        String[] names;
        CheckRequestPermissionListener l;
        CheckRequestPermissionsListener ls;

        @Override
        public void onCreate(Bundle b) {
            super.onCreate(b);
            if (names == null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            else requestPermissions(names, 1);
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] perms, int[] results) {
            Activity act = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (results.length == names.length) deliver(act, names, results, l, ls);
        }
    }
}
