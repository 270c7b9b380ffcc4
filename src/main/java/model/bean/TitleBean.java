/*
 * Holds one string value, set in the constructor and read with getValue.
 */
package model.bean;

public class TitleBean {

	public String value;

	public TitleBean(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
