// Stand-in helper for the litesuits ORM query classes (the litesuits-orm library is not served):
// one "column op value" test, evaluated against the objects the in-memory LiteOrm stand-in holds.
package com.litesuits.orm.db.assit;

import com.litesuits.orm.db.annotation.Column;

import java.lang.reflect.Field;

public final class Condition {

    public static final int EQUALS = 0;
    public static final int GREATER = 1;
    public static final int LESS = 2;

    public final String column;
    public final int op;
    public final Object value;

    public Condition(String column, int op, Object value) {
        this.column = column;
        this.op = op;
        this.value = value;
    }

    public boolean matches(Object row) {
        Object actual = valueOf(row, column);
        if (op == EQUALS) {
            return same(actual, value);
        }
        int c = compare(actual, value);
        return op == GREATER ? c > 0 : c < 0;
    }

    /**
     * The field whose @Column name or field name is the column.
     */
    public static Field fieldOf(Class<?> type, String column) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Column col = f.getAnnotation(Column.class);
                if ((col != null && col.value().equals(column)) || f.getName().equals(column)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    public static Object valueOf(Object row, String column) {
        Field f = fieldOf(row.getClass(), column);
        if (f == null) {
            return null;
        }
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    static Object normalize(Object v) {
        if (v instanceof Boolean) {
            return ((Boolean) v) ? 1L : 0L;
        }
        return v;
    }

    public static boolean same(Object owner, Object b) {
        owner = normalize(owner);
        b = normalize(b);
        if (owner == null || b == null) {
            return owner == b;
        }
        if (owner instanceof Number && b instanceof Number) {
            return ((Number) owner).doubleValue() == ((Number) b).doubleValue();
        }
        return String.valueOf(owner).equals(String.valueOf(b));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compare(Object owner, Object b) {
        owner = normalize(owner);
        b = normalize(b);
        if (owner == null || b == null) {
            return owner == null ? (b == null ? 0 : -1) : 1;
        }
        if (owner instanceof Number && b instanceof Number) {
            return Double.compare(((Number) owner).doubleValue(), ((Number) b).doubleValue());
        }
        if (owner instanceof Comparable && owner.getClass() == b.getClass()) {
            return ((Comparable) owner).compareTo(b);
        }
        return String.valueOf(owner).compareTo(String.valueOf(b));
    }
}
