/*
 * Mutable box around a single long, readable through the public field or getValue.
 */
package app.core.main.modules.project.event;

public class LongHolder {
    public long value;
    public LongHolder(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
