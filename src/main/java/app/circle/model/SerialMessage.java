/*
 * Serializable wrapper around a single public message string.
 */
package app.circle.model;

import java.io.Serializable;

public class SerialMessage implements Serializable {
	public String message;

	public SerialMessage(String message) {
		this.message = message;
	}
}
