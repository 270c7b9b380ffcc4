/*
 * Mutable boolean wrapper whose public field can be changed after construction.
 */
package app.classes.model;

public class BooleanHolder {
    public boolean value = false;

    public BooleanHolder(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
