/*
 * Immutable holder of one long value, set once in the constructor.
 */
package app.modules.status.event;

/**
 * 携带ID的状态事件
 */
public class StatusIdHolder {
    public final long value;

    public StatusIdHolder(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
