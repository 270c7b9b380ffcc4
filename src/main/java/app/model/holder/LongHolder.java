/*
 * Wraps one mutable long in a public field, which can be read directly or through getValue.
 */
package app.model.holder;

/**
 * 长整型值容器
 */
public class LongHolder {

    public long value;

    public LongHolder(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
