// Stand-in for xUtils' DbUtils (xUtils 2 is not served): keeps the saved objects in memory for the life
// of the process, one table per class and database name; the id is the field "id" (or "_id"), given
// the next number on insert when it is 0. Nothing is written to disk.
package com.lidroid.xutils;

import android.content.Context;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();

    public final String name;
    public final int version;
    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    private final Map<Class<?>, Long> nextIds = new HashMap<>();

    private DbUtils(String name, int version) {
        this.name = name;
        this.version = version;
    }

    /**
     * Version and listener count only on the first call for a name, and onUpgrade is never called
     * here; xUtils calls it when the stored version differs.
     */
    public static synchronized DbUtils create(Context context, String name, int version, DbUpgradeListener listener) {
        DbUtils db = INSTANCES.get(name);
        if (db == null) {
            db = new DbUtils(name, version);
            INSTANCES.put(name, db);
        }
        return db;
    }

    public DbUtils configAllowTransaction(boolean allow) {
        return this;
    }

    private static Field idField(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (String n : new String[]{"id", "_id"}) {
                try {
                    Field f = c.getDeclaredField(n);
                    f.setAccessible(true);
                    return f;
                } catch (NoSuchFieldException e) {
                    // next name
                }
            }
        }
        return null;
    }

    private List<Object> table(Class<?> type) {
        List<Object> rows = tables.get(type);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(type, rows);
        }
        return rows;
    }

    private static boolean unset(Object id) {
        return id == null || (id instanceof Number && ((Number) id).longValue() == 0)
                || (id instanceof String && ((String) id).isEmpty());
    }

    private static void setId(Field f, Object entity, long value) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) {
            f.set(entity, (int) value);
        } else if (t == long.class || t == Long.class) {
            f.set(entity, value);
        } else if (t == String.class) {
            // An unset String id gets a number as text here; xUtils counts up only int and long
            // ids.
            f.set(entity, String.valueOf(value));
        }
    }

    /**
     * Inserts the entity, giving it the next id when its id is unset; returns whether it was saved.
     */
    public synchronized boolean saveBindingId(Object entity) throws DbException {
        saveOrUpdate(entity);
        return true;
    }

    public synchronized void save(Object entity) throws DbException {
        saveOrUpdate(entity);
    }

    /**
     * Replaces the row with the same id, or inserts the entity (giving it the next id when unset).
     */
    public synchronized void saveOrUpdate(Object entity) throws DbException {
        if (entity == null) {
            return;
        }
        if (entity instanceof List) {
            for (Object o : (List<?>) entity) {
                saveOrUpdate(o);
            }
            return;
        }
        Class<?> type = entity.getClass();
        // Rows are the saved objects themselves, so changing an object after saving changes the
        // stored row at once and finds return those same instances; in SQLite xUtils keeps copies.
        List<Object> rows = table(type);
        Field id = idField(type);
        try {
            if (id != null) {
                Object value = id.get(entity);
                if (unset(value)) {
                    long next = nextIds.containsKey(type) ? nextIds.get(type) : 1L;
                    nextIds.put(type, next + 1);
                    setId(id, entity, next);
                } else {
                    for (Iterator<Object> it = rows.iterator(); it.hasNext(); ) {
                        Object row = it.next();
                        if (row != entity && Selector.compare(id.get(row), value) == 0) {
                            it.remove();
                        }
                    }
                    if (value instanceof Number) {
                        long used = ((Number) value).longValue() + 1;
                        Long next = nextIds.get(type);
                        if (next == null || next < used) {
                            nextIds.put(type, used);
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        if (!rows.contains(entity)) {
            rows.add(entity);
        }
    }

    public synchronized void saveAll(List<?> entities) throws DbException {
        saveOrUpdateAll(entities);
    }

    public synchronized void saveOrUpdateAll(List<?> entities) throws DbException {
        if (entities != null) {
            for (Object o : entities) {
                saveOrUpdate(o);
            }
        }
    }

    /**
     * Whether the table of the class was created (by a save or a query) and not dropped since.
     */
    public synchronized boolean tableIsExist(Class<?> type) throws DbException {
        return tables.containsKey(type);
    }

    /**
     * The columns are ignored and a missing row is inserted; xUtils updates only the named columns
     * of an existing row.
     */
    public synchronized void update(Object entity, String... columns) throws DbException {
        saveOrUpdate(entity);
    }

    public synchronized void delete(Object entity) throws DbException {
        if (entity != null) {
            // Removes by equals here; xUtils deletes the row with the entity's id.
            table(entity.getClass()).remove(entity);
        }
    }

    public synchronized void deleteAll(List<?> entities) throws DbException {
        if (entities != null) {
            for (Object o : new ArrayList<Object>(entities)) {
                delete(o);
            }
        }
    }

    public synchronized void deleteAll(Class<?> type) throws DbException {
        table(type).clear();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        List<T> result = new ArrayList<>();
        for (Object row : table(selector.getEntityType())) {
            if (selector.matches(row)) {
                result.add((T) row);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Class<T> type) throws DbException {
        return new ArrayList<T>((List<T>) (List<?>) table(type));
    }

    public synchronized <T> T findFirst(Selector selector) throws DbException {
        List<T> all = findAll(selector);
        return all.isEmpty() ? null : all.get(0);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T findById(Class<T> type, Object id) throws DbException {
        Field f = idField(type);
        if (f == null) {
            return null;
        }
        try {
            for (Object row : table(type)) {
                if (Selector.compare(f.get(row), id) == 0) {
                    return (T) row;
                }
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        return null;
    }

    /**
     * Removes the table of the class with all its rows.
     */
    public synchronized void dropTable(Class<?> type) throws DbException {
        tables.remove(type);
        nextIds.remove(type);
    }

    public synchronized void deleteById(Class<?> type, Object id) throws DbException {
        Object row = findById(type, id);
        if (row != null) {
            table(type).remove(row);
        }
    }
}
