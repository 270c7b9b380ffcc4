package app.core.main.modules.project.event;

import java.io.Serializable;

public class SerialFlagFour implements Serializable {
	public boolean checked = false;
	public int position = -1;
	public SerialFlagFour(boolean checked) {
		this.checked = checked;
	}
	public boolean isChecked() {
		return checked;
	}
}
