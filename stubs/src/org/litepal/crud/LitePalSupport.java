// Stand-in for LitePal 3.x (org.litepal.crud.LitePalSupport): base class of stored models; a row per object.
package org.litepal.crud;

public class LitePalSupport {
    /** Row id of this object in its table; 0 while unsaved. */
    long baseObjId;

    /** Inserts the object, or updates all its columns when it is already saved. */
    public boolean save() {
        return Store.save(this);
    }

    /** Writes the fields that differ from their defaults into the row with this id. */
    public int update(long id) {
        return Store.update(getClass(), Store.values(this, false), new String[]{"id = ?", String.valueOf(id)});
    }

    /** Writes the fields that differ from their defaults into every matching row. */
    public int updateAll(String... conditions) {
        return Store.update(getClass(), Store.values(this, false), conditions);
    }

    /** Saves over every row matching the conditions, or saves a new row when none matches. */
    public boolean saveOrUpdate(String... conditions) {
        return Store.saveOrUpdate(this, conditions);
    }
}
