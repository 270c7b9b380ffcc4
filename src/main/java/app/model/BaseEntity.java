/*
 * Empty base class with a no-argument constructor that does nothing.
 */
package app.model;

public class BaseEntity {
    public BaseEntity() {

    }
}
