/*
 * Empty class with no state; its constructor only calls Object's constructor.
 */
package app.model;

public class SimpleEntity {
    public SimpleEntity() {
        super();
    }
}
