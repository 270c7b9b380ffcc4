/*
 * Serializable event carrying an enabled flag and a position; the constructor sets only the flag,
 * so position stays -1.
 */
package app.classes.model;

import java.io.Serializable;

public class ToggleEvent implements Serializable {
    public boolean enabled = false;
    public int position = -1;

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }
    public boolean isEnabled() {
        return enabled;
    }
}
