/*
 * Holds a single long in a public field, also returned by getValue.
 */
package app.circle.model;

public class LongValueHolder {
	public long value;

	public LongValueHolder(long value) {
		this.value = value;
	}

	public long getValue() {
		return value;
	}
}
