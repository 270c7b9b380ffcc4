// Stand-in for xUtils' Selector (xUtils 2 is not served): AND-joined "column op value" tests
// (=, <>, !=, >, <, >=, <=) read by the in-memory DbUtils stand-in.
package com.lidroid.xutils.db.sqlite;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Selector {

    private final Class<?> entityType;
    private final List<Object[]> tests = new ArrayList<>();

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public Selector where(String column, String op, Object value) {
        tests.add(new Object[]{column, op.trim(), value});
        return this;
    }

    public Selector and(String column, String op, Object value) {
        return where(column, op, value);
    }

    public boolean matches(Object row) {
        for (Object[] t : tests) {
            Object actual = valueOf(row, (String) t[0]);
            int c = compare(actual, t[2]);
            String op = (String) t[1];
            boolean ok;
            if ("=".equals(op) || "==".equals(op)) {
                ok = c == 0;
            } else if ("<>".equals(op) || "!=".equals(op)) {
                ok = c != 0;
            } else if (">".equals(op)) {
                ok = c > 0;
            } else if ("<".equals(op)) {
                ok = c < 0;
            } else if (">=".equals(op)) {
                ok = c >= 0;
            } else if ("<=".equals(op)) {
                ok = c <= 0;
            } else {
                // Thrown only when matches runs, not when the test is added; xUtils also supports
                // operators such as like, in and between.
                throw new IllegalArgumentException("Unsupported operator " + op);
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    public static Object valueOf(Object row, String column) {
        for (Class<?> c = row.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                // The column is looked up as a Java field name here, while xUtils uses column
                // names, which @Column can make differ.
                Field f = c.getDeclaredField(column);
                f.setAccessible(true);
                return f.get(row);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compare(Object owner, Object b) {
        if (owner instanceof Boolean) {
            owner = ((Boolean) owner) ? 1 : 0;
        }
        if (b instanceof Boolean) {
            b = ((Boolean) b) ? 1 : 0;
        }
        if (owner == null || b == null) {
            return owner == b ? 0 : (owner == null ? -1 : 1);
        }
        if (owner instanceof Number && b instanceof Number) {
            return Double.compare(((Number) owner).doubleValue(), ((Number) b).doubleValue());
        }
        if (owner instanceof Number || b instanceof Number) {
            try {
                return Double.compare(Double.parseDouble(owner.toString()), Double.parseDouble(b.toString()));
            } catch (NumberFormatException e) {
                return owner.toString().compareTo(b.toString());
            }
        }
        return owner.toString().compareTo(b.toString());
    }
}
