// Stand-in for LitePal 3.x (org.litepal.crud.DataSupport): the deprecated static API, same ORM as LitePal.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.FluentQuery;
import org.litepal.LitePal;

public class DataSupport {
    public static FluentQuery where(String... conditions) {
        return LitePal.where(conditions);
    }

    public static FluentQuery select(String... columns) {
        return LitePal.select(columns);
    }

    public static <T> T find(Class<T> cls, long id) {
        return LitePal.find(cls, id);
    }

    public static int updateAll(Class<?> cls, ContentValues values, String... conditions) {
        return Store.update(cls, values, conditions);
    }
}
