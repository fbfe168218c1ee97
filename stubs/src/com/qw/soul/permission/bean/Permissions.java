// Stand-in for SoulPermission's Permissions bean (com.qw.soul.permission.bean): a group of permission names.
package com.qw.soul.permission.bean;

public class Permissions {
    public final String[] names;

    private Permissions(String[] names) { this.names = names; }

    /** build(String...) */
    public static Permissions a(String... names) { return new Permissions(names); }
}
