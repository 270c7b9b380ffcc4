/*
 * A mutable box around a single long, so every holder of the same instance sees updates to value.
 */
package app.holder;

public class LongHolder {
    public long value;

    public LongHolder(long value) {
        this.value = value;
    }
}
