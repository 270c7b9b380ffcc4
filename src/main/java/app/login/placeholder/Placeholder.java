/*
 * Declares an empty class with no fields, methods or behavior.
 */
package app.login.placeholder;

public class Placeholder {
}
