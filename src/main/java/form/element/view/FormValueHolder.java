/*
 * Mutable holder for one string value, null until assigned.
 */
package form.element.view;

public class FormValueHolder {
    public String value;
}
