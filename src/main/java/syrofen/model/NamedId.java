/*
 * Pairs a name with a numeric id; toKey joins them with no separator, so "abc" and 7 give "abc7".
 */
package syrofen.model;

public class NamedId {
    public String name;
    public long id;

    public NamedId(String name, long id) {
        this.name = name;
        this.id = id;
    }

    public String toKey() {
        return name + id;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }
}
