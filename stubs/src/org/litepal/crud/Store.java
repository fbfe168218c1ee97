// Stand-in for LitePal 3.x (org.litepal): a small reflective ORM over android.database.sqlite behind LitePal/DataSupport/LitePalSupport.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * One database file, "litepal.db", in the app's database folder. A table per model class, named after
 * the class, with "id INTEGER PRIMARY KEY AUTOINCREMENT" (the baseObjId) and a column per non-static,
 * non-transient field of a simple type; missing columns are added when a field appears. A field named
 * "id" is that id column, set after a save. A field holding another model is a "<model>_id" column; a
 * List of saved models writes "<owner>_id" into their rows when the owner is saved.
 */
public final class Store {
    private static Context ctx;
    private static SQLiteDatabase db;
    private static final Map<Class<?>, Table> TABLES = new HashMap<>();

    private Store() {
    }

    private static final class Table {
        final String name;
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byColumn = new HashMap<>();
        final List<Field> lists = new ArrayList<>();
        Field id;

        Table(Class<?> c) {
            name = c.getSimpleName();
            for (Class<?> k = c; k != null && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                    String col = column(f);
                    if (col == null) {
                        if (List.class.isAssignableFrom(f.getType()) && element(f) != null) {
                            f.setAccessible(true);
                            lists.add(f);
                        }
                        continue;
                    }
                    f.setAccessible(true);
                    String key = col.toLowerCase(Locale.US);
                    if (byColumn.containsKey(key)) continue;
                    if (key.equals("id") || key.equals("_id")) {
                        Class<?> t = f.getType();
                        if (t == int.class || t == long.class || t == Integer.class || t == Long.class) {
                            id = f;
                            byColumn.put("id", f);
                        }
                        continue;
                    }
                    fields.add(f);
                    byColumn.put(key, f);
                }
            }
        }
    }

    /** Column name of a field, or null when its type is not stored. */
    private static String column(Field f) {
        Class<?> t = f.getType();
        if (LitePalSupport.class.isAssignableFrom(t)) return t.getSimpleName().toLowerCase(Locale.US) + "_id";
        return sqlType(t) == null ? null : f.getName();
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class || t == Date.class
                || t == byte.class || t == Byte.class || LitePalSupport.class.isAssignableFrom(t)) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == byte[].class) return "BLOB";
        return null;
    }

    /** The model class a List field holds, or null. */
    private static Class<?> element(Field f) {
        Type g = f.getGenericType();
        if (g instanceof ParameterizedType) {
            Type a = ((ParameterizedType) g).getActualTypeArguments()[0];
            if (a instanceof Class && LitePalSupport.class.isAssignableFrom((Class<?>) a)) return (Class<?>) a;
        }
        return null;
    }

    private static SQLiteDatabase db() {
        Context c = LitePalApplication.getContext();
        // Only a LitePalApplication subclass provides the Context in this stub, while LitePal 3.x
        // also accepts one through LitePal.initialize(context).
        if (c == null) throw new IllegalStateException("LitePal: no Context, the Application must extend LitePalApplication");
        if (db == null || c != ctx) {
            if (db != null) db.close();
            ctx = c;
            TABLES.clear();
            // The file name is fixed here, while LitePal takes the database name, version and
            // mapped classes from litepal.xml.
            db = c.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return db;
    }

    private static synchronized Table table(Class<?> c) {
        SQLiteDatabase d = db();
        Table t = TABLES.get(c);
        if (t != null) return t;
        t = new Table(c);
        // Tables appear on a class's first use and only ever gain columns here, while LitePal
        // builds them from its mapping and, on a version upgrade, also drops columns whose fields
        // are gone.
        d.execSQL("CREATE TABLE IF NOT EXISTS \"" + t.name + "\" (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> have = columns(t.name);
        for (Field f : t.fields) {
            if (!have.contains(column(f).toLowerCase(Locale.US))) {
                d.execSQL("ALTER TABLE \"" + t.name + "\" ADD COLUMN \"" + column(f) + "\" " + sqlType(f.getType()));
            }
        }
        TABLES.put(c, t);
        return t;
    }

    private static Set<String> columns(String table) {
        Set<String> have = new HashSet<>();
        Cursor cur = db().rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cur.moveToNext()) have.add(cur.getString(1).toLowerCase(Locale.US));
        } finally {
            cur.close();
        }
        return have;
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The fields of o as column values: all of them, or only those that differ from their defaults. */
    static ContentValues values(LitePalSupport o, boolean all) {
        Table t = table(o.getClass());
        ContentValues cv = new ContentValues();
        try {
            for (Field f : t.fields) {
                Object v = f.get(o);
                String col = column(f);
                if (v instanceof LitePalSupport) {
                    long fk = ((LitePalSupport) v).baseObjId;
                    if (fk > 0) cv.put(col, fk);
                    continue;
                }
                // Skipping zero, false and null matches LitePal's update, but LitePal's
                // setToDefault, which lets such a value be written anyway, has no counterpart in
                // this stub.
                if (!all && (v == null || v.equals(0) || v.equals(0L) || v.equals(0f) || v.equals(0d)
                        || v.equals((short) 0) || v.equals((byte) 0) || Boolean.FALSE.equals(v) || v.equals('\0'))) continue;
                if (v == null) {
                    if (!LitePalSupport.class.isAssignableFrom(f.getType())) cv.putNull(col);
                } else if (v instanceof Boolean) cv.put(col, (Boolean) v ? 1 : 0);
                else if (v instanceof Date) cv.put(col, ((Date) v).getTime());
                else if (v instanceof Character) cv.put(col, v.toString());
                else if (v instanceof byte[]) cv.put(col, (byte[]) v);
                else if (v instanceof Number) {
                    if (v instanceof Float || v instanceof Double) cv.put(col, ((Number) v).doubleValue());
                    else cv.put(col, ((Number) v).longValue());
                } else cv.put(col, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return cv;
    }

    /**
     * A failed insert gives false, but other SQLite or reflection errors escape as exceptions
     * here, whereas LitePal's save() catches failures and returns false.
     */
    static synchronized boolean save(LitePalSupport o) {
        Table t = table(o.getClass());
        ContentValues cv = values(o, true);
        if (o.baseObjId > 0 && db().update("\"" + t.name + "\"", cv, "id = ?", new String[]{String.valueOf(o.baseObjId)}) > 0) {
            saveLists(o, t);
            return true;
        }
        if (cv.size() == 0) cv.putNull("id");
        long id = db().insert("\"" + t.name + "\"", null, cv);
        if (id == -1) return false;
        o.baseObjId = id;
        setId(o, t, id);
        saveLists(o, t);
        return true;
    }

    /** Points the rows of the saved models in o's List fields at o. */
    private static void saveLists(LitePalSupport o, Table t) {
        try {
            for (Field f : t.lists) {
                List<?> list = (List<?>) f.get(o);
                if (list == null || list.isEmpty()) continue;
                Table et = table(element(f));
                String col = t.name.toLowerCase(Locale.US) + "_id";
                if (!columns(et.name).contains(col)) {
                    db().execSQL("ALTER TABLE \"" + et.name + "\" ADD COLUMN \"" + col + "\" INTEGER");
                }
                ContentValues cv = new ContentValues();
                cv.put(col, o.baseObjId);
                for (Object e : list) {
                    if (e instanceof LitePalSupport && ((LitePalSupport) e).baseObjId > 0) {
                        db().update("\"" + et.name + "\"", cv, "id = ?", new String[]{String.valueOf(((LitePalSupport) e).baseObjId)});
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void setId(Object o, Table t, long id) {
        if (t.id == null) return;
        try {
            Class<?> ty = t.id.getType();
            t.id.set(o, ty == int.class || ty == Integer.class ? (Object) (int) id : (Object) id);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static synchronized boolean saveOrUpdate(LitePalSupport o, String[] conditions) {
        Table t = table(o.getClass());
        List<Long> ids = new ArrayList<>();
        Cursor cur = db().query("\"" + t.name + "\"", new String[]{"id"}, where(conditions), args(conditions), null, null, null);
        try {
            while (cur.moveToNext()) ids.add(cur.getLong(0));
        } finally {
            cur.close();
        }
        if (ids.isEmpty()) {
            o.baseObjId = 0;
            return save(o);
        }
        for (long id : ids) {
            o.baseObjId = id;
            setId(o, t, id);
            save(o);
        }
        return true;
    }

    public static synchronized int update(Class<?> cls, ContentValues values, String[] conditions) {
        Table t = table(cls);
        if (values.size() == 0) return 0;
        return db().update("\"" + t.name + "\"", values, where(conditions), args(conditions));
    }

    public static synchronized int delete(Class<?> cls, String[] conditions) {
        Table t = table(cls);
        return db().delete("\"" + t.name + "\"", where(conditions), args(conditions));
    }

    /** Rows as objects of cls; columns null means all columns, else those and the id. */
    public static synchronized <T> List<T> query(Class<T> cls, String[] columns, String[] conditions) {
        Table t = table(cls);
        String[] cols = null;
        if (columns != null && columns.length > 0) {
            cols = Arrays.copyOf(columns, columns.length + 1);
            cols[columns.length] = "id";
        }
        List<T> out = new ArrayList<>();
        Cursor cur = db().query("\"" + t.name + "\"", cols, where(conditions), args(conditions), null, null, null);
        try {
            while (cur.moveToNext()) {
                java.lang.reflect.Constructor<T> k = cls.getDeclaredConstructor();
                k.setAccessible(true);
                T o = k.newInstance();
                for (int i = 0; i < cur.getColumnCount(); i++) {
                    String name = cur.getColumnName(i).toLowerCase(Locale.US);
                    if (name.equals("id")) {
                        ((LitePalSupport) o).baseObjId = cur.getLong(i);
                        setId(o, t, cur.getLong(i));
                        continue;
                    }
                    Field f = t.byColumn.get(name);
                    if (f == null || LitePalSupport.class.isAssignableFrom(f.getType())) continue;
                    Class<?> ty = f.getType();
                    if (cur.isNull(i)) {
                        if (!ty.isPrimitive()) f.set(o, null);
                        continue;
                    }
                    Object v;
                    if (ty == int.class || ty == Integer.class) v = cur.getInt(i);
                    else if (ty == long.class || ty == Long.class) v = cur.getLong(i);
                    else if (ty == short.class || ty == Short.class) v = cur.getShort(i);
                    else if (ty == byte.class || ty == Byte.class) v = (byte) cur.getInt(i);
                    else if (ty == boolean.class || ty == Boolean.class) v = cur.getInt(i) != 0;
                    else if (ty == float.class || ty == Float.class) v = cur.getFloat(i);
                    else if (ty == double.class || ty == Double.class) v = cur.getDouble(i);
                    else if (ty == Date.class) v = new Date(cur.getLong(i));
                    else if (ty == byte[].class) v = cur.getBlob(i);
                    else if (ty == char.class || ty == Character.class) {
                        String s = cur.getString(i);
                        if (s.isEmpty()) continue;
                        v = s.charAt(0);
                    } else v = cur.getString(i);
                    f.set(o, v);
                }
                out.add(o);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("LitePal: cannot read " + cls.getName(), e);
        } finally {
            cur.close();
        }
        return out;
    }
}
