/*
 * Pairs a name and id with a timestamp; toKey joins only name and id, so instances differing just
 * in timestamp share a key, e.g. "abc7".
 */
package syrofen.model;

public class NamedTimestampedId {
    public String name;
    public long id;
    public long timestamp;

    public NamedTimestampedId(String name, long id, long timestamp) {
        this.name = name;
        this.id = id;
        this.timestamp = timestamp;
    }

    public String toKey() { return name + id; }
    public long getTimestamp() { return timestamp; }

    public String getName() { return name; }

    public long getId() { return id; }
}
