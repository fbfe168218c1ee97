// Stand-in for SoulPermission's InitProvider (com.qw.soul.permission): created at app start so
// SoulPermission can follow the resumed activity before the first permission check.
package com.qw.soul.permission;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class InitProvider extends ContentProvider {
    @Override public boolean onCreate() { SoulPermission.getInstance(); return true; }
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri u) { return null; }
    @Override public Uri insert(Uri u, ContentValues v) { return null; }
    @Override public int delete(Uri u, String s, String[] a) { return 0; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
}
