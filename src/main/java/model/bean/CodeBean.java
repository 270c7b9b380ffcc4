/*
 * Holds one string value, set in the constructor and read with getValue.
 */
package model.bean;

public class CodeBean {

	public String value;

	public CodeBean(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
