/*
 * Pairs a numeric id with an enabled flag, readable as public fields or getters.
 */
package syrofen.model;

public class IdFlag {
    public long id;
    public boolean enabled;

    public IdFlag(long id, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
    }

    public long getId() { return id; }
    public boolean isEnabled() { return enabled; }
}
