/*
 * Mutable holder for one long value, readable through the field or getValue.
 */
package app.circle.model;

public class IdHolder {
	public long value;

	public IdHolder(long value) {
		this.value = value;
	}

	public long getValue() {
		return value;
	}
}
