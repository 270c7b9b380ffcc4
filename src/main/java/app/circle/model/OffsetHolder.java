/*
 * Wraps one long value in a public field with a matching getter.
 */
package app.circle.model;

public class OffsetHolder {
	public long value;

	public OffsetHolder(long value) {
		this.value = value;
	}

	public long getValue() {
		return value;
	}
}
