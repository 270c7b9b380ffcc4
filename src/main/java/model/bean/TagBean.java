/*
 * Holds one string value set in the constructor; with no getter it is read through the public
 * field.
 */
package model.bean;

public class TagBean {

	public String value;

	public TagBean(String value) {
		this.value = value;
	}
}
