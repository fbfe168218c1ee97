// Stand-in for LitePal 3.x (org.litepal): static query/delete entry points of the small SQLite ORM in crud.Store.
package org.litepal;

import org.litepal.crud.Store;

import java.util.List;

public final class LitePal {
    private LitePal() {
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery select(String... columns) {
        return new FluentQuery().select(columns);
    }

    /**
     * Takes no ids here, unlike LitePal's findAll(Class, long... ids).
     */
    public static <T> List<T> findAll(Class<T> cls) {
        return Store.query(cls, null, null);
    }

    public static <T> T find(Class<T> cls, long id) {
        List<T> list = Store.query(cls, null, new String[]{"id = ?", String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    public static int deleteAll(Class<?> cls, String... conditions) {
        return Store.delete(cls, conditions);
    }
}
