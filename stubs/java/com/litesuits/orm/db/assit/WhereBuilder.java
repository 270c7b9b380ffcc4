// Stand-in for the litesuits ORM WhereBuilder (the litesuits-orm library is not served): AND-joined
// equals tests, or a "col = ? and col = ?" clause with its arguments.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {

    public final Class<?> type;
    public final List<Condition> conditions = new ArrayList<>();

    public WhereBuilder(Class<?> type) {
        this.type = type;
    }

    /**
     * A clause of "column = ?" tests joined by "and", with one argument per "?".
     */
    public WhereBuilder(Class<?> type, String where, Object[] args) {
        this.type = type;
        String[] tests = where.split("(?i)\\s+and\\s+");
        for (int i = 0; i < tests.length; i++) {
            String column = tests[i].split("=")[0].trim();
            conditions.add(new Condition(column, Condition.EQUALS, args != null && i < args.length ? args[i] : null));
        }
    }

    public static WhereBuilder create(Class<?> type) {
        return new WhereBuilder(type);
    }

    public Class<?> getTableClass() {
        return type;
    }

    public WhereBuilder andEquals(String column, Object value) {
        conditions.add(new Condition(column, Condition.EQUALS, value));
        return this;
    }

    public WhereBuilder equals(String column, Object value) {
        return andEquals(column, value);
    }

    public boolean matches(Object row) {
        for (Condition c : conditions) {
            if (!c.matches(row)) {
                return false;
            }
        }
        return true;
    }
}
