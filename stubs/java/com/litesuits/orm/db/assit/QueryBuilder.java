// Stand-in for the litesuits ORM QueryBuilder (the litesuits-orm library is not served): AND-joined
// equals/greater/less tests and ordering, read by the in-memory LiteOrm stand-in.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {

    public final Class<T> type;
    public final List<Condition> conditions = new ArrayList<>();
    // each entry: column name, then "asc" or "desc"
    public final List<String[]> orders = new ArrayList<>();

    public QueryBuilder(Class<T> type) {
        this.type = type;
    }

    public static <T> QueryBuilder<T> create(Class<T> type) {
        return new QueryBuilder<>(type);
    }

    public Class<T> getQueryClass() {
        return type;
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        conditions.add(new Condition(column, Condition.EQUALS, value));
        return this;
    }

    public QueryBuilder<T> whereGreaterThan(String column, Object value) {
        conditions.add(new Condition(column, Condition.GREATER, value));
        return this;
    }

    public QueryBuilder<T> whereLessThan(String column, Object value) {
        conditions.add(new Condition(column, Condition.LESS, value));
        return this;
    }

    /**
     * In litesuits this call writes the AND into the where clause; here it changes nothing in
     * matching.
     */
    public QueryBuilder<T> whereAppendAnd() {
        // conditions are always joined with AND
        return this;
    }

    /**
     * "column asc" or "column desc", comma separated.
     */
    public QueryBuilder<T> orderBy(String order) {
        for (String part : order.split(",")) {
            String[] words = part.trim().split("\\s+");
            if (words.length > 0 && words[0].length() > 0) {
                orders.add(new String[]{words[0], words.length > 1 ? words[1].toLowerCase() : "asc"});
            }
        }
        return this;
    }

    public QueryBuilder<T> appendOrderAscBy(String column) {
        orders.add(new String[]{column, "asc"});
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        orders.add(new String[]{column, "desc"});
        return this;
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
