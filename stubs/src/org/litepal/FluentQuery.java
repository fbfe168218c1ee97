// Stand-in for LitePal 3.x (org.litepal): the chained select(..).where(..).find(Class) query.
package org.litepal;

import org.litepal.crud.Store;

import java.util.List;

public class FluentQuery {
    private String[] columns;
    private String[] conditions;

    public FluentQuery select(String... columns) {
        this.columns = columns;
        return this;
    }

    /** conditions[0] is the where-clause with '?' placeholders, the rest are its arguments. */
    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public <T> List<T> find(Class<T> cls) {
        return Store.query(cls, columns, conditions);
    }
}
