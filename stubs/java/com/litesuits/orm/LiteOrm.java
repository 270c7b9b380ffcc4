// Stand-in for the litesuits ORM LiteOrm (the litesuits-orm library is not served): keeps the saved
// objects in memory for the life of the process, one table per class, with auto-increment primary
// keys, equals/greater/less queries and ordering. Nothing is written to disk.
package com.litesuits.orm;

import android.content.Context;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.assit.Condition;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LiteOrm {

    private static final Map<String, LiteOrm> INSTANCES = new HashMap<>();

    public final String name;
    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    private final Map<Class<?>, Long> nextIds = new HashMap<>();

    private LiteOrm(String name) {
        this.name = name;
    }

    public static synchronized LiteOrm newSingleInstance(Context context, String name) {
        LiteOrm orm = INSTANCES.get(name);
        if (orm == null) {
            orm = new LiteOrm(name);
            INSTANCES.put(name, orm);
        }
        return orm;
    }

    public static LiteOrm newCascadeInstance(Context context, String name) {
        return newSingleInstance(context, name);
    }

    public LiteOrm cascade() {
        return this;
    }

    public LiteOrm single() {
        return this;
    }

    /** The field marked @PrimaryKey; without one, as in the library, a field named id or _id (numbers counted up). */
    private static Field primaryKey(Class<?> type) {
        Field named = null;
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getAnnotation(PrimaryKey.class) != null) {
                    f.setAccessible(true);
                    return f;
                }
                if (named == null && (f.getName().equals("id") || f.getName().equals("_id"))) {
                    named = f;
                }
            }
        }
        if (named != null) {
            named.setAccessible(true);
        }
        return named;
    }

    private List<Object> table(Class<?> type) {
        List<Object> rows = tables.get(type);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(type, rows);
        }
        return rows;
    }

    /**
     * Inserts the object, or replaces the row with the same primary key. Returns the rows written.
     */
    public synchronized long save(Object entity) {
        if (entity == null) {
            return 0;
        }
        if (entity instanceof Collection) {
            long count = 0;
            for (Object o : (Collection<?>) entity) {
                count += save(o);
            }
            return count;
        }
        // Rows are the saved objects themselves, so later changes to an object show in queries
        // without a save; the library's SQLite rows are copies.
        List<Object> rows = table(entity.getClass());
        Field key = primaryKey(entity.getClass());
        try {
            if (key != null) {
                Object id = key.get(entity);
                boolean unset = id == null || (id instanceof Number && ((Number) id).longValue() == 0);
                PrimaryKey marked = key.getAnnotation(PrimaryKey.class);
                if (unset && (marked == null ? key.getType() != String.class : marked.value() == AssignType.AUTO_INCREMENT)) {
                    long next = nextIds.containsKey(entity.getClass()) ? nextIds.get(entity.getClass()) : 1L;
                    nextIds.put(entity.getClass(), next + 1);
                    setNumber(key, entity, next);
                } else {
                    for (Iterator<Object> it = rows.iterator(); it.hasNext(); ) {
                        Object row = it.next();
                        if (row != entity && Condition.same(key.get(row), id)) {
                            it.remove();
                        }
                    }
                    if (id instanceof Number) {
                        long used = ((Number) id).longValue() + 1;
                        Long next = nextIds.get(entity.getClass());
                        if (next == null || next < used) {
                            nextIds.put(entity.getClass(), used);
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (!rows.contains(entity)) {
            rows.add(entity);
        }
        return 1;
    }

    private static void setNumber(Field f, Object target, long value) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) {
            f.set(target, (int) value);
        } else if (t == String.class) {
            f.set(target, String.valueOf(value));
        } else {
            f.set(target, value);
        }
    }

    public synchronized long insert(Object entity) {
        return save(entity);
    }

    public synchronized int update(Object entity) {
        // Inserts when no row has the key; the library's update only changes rows that already
        // exist.
        return (int) save(entity);
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> builder) {
        ArrayList<T> result = new ArrayList<>();
        for (Object row : table(builder.getQueryClass())) {
            if (builder.matches(row)) {
                @SuppressWarnings("unchecked")
                T t = (T) row;
                result.add(t);
            }
        }
        final List<String[]> orders = builder.orders;
        if (!orders.isEmpty()) {
            Collections.sort(result, new Comparator<T>() {
                @Override
                public int compare(T a, T b) {
                    for (String[] order : orders) {
                        int c = Condition.compare(Condition.valueOf(a, order[0]), Condition.valueOf(b, order[0]));
                        if (c != 0) {
                            return "desc".equals(order[1]) ? -c : c;
                        }
                    }
                    return 0;
                }
            });
        }
        return result;
    }

    public synchronized <T> ArrayList<T> query(Class<T> type) {
        return query(new QueryBuilder<>(type));
    }

    public synchronized int delete(WhereBuilder where) {
        int count = 0;
        for (Iterator<Object> it = table(where.getTableClass()).iterator(); it.hasNext(); ) {
            if (where.matches(it.next())) {
                it.remove();
                count++;
            }
        }
        return count;
    }

    public synchronized int delete(Object entity) {
        // Removes by equals here; the library deletes the row with the object's primary key.
        return table(entity.getClass()).remove(entity) ? 1 : 0;
    }

    public synchronized <T> int deleteAll(Class<T> type) {
        int count = table(type).size();
        table(type).clear();
        return count;
    }
}
