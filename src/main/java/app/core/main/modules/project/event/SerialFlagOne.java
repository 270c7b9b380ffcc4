/*
 * Serializable event holding a checked flag set at construction and a position that starts at -1.
 * isChecked and isSet both return the same field.
 */
package app.core.main.modules.project.event;

import java.io.Serializable;

public class SerialFlagOne implements Serializable {
	public boolean checked = false;
	public int position = -1;
	public SerialFlagOne(boolean checked) {
		this.checked = checked;
	}
	public boolean isChecked() {
		return checked;
	}

	public boolean isSet() {
		return checked;
	}
}
