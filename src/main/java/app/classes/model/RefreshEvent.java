/*
 * Payload-free event; ClassListFragment reloads from page 1 on receipt.
 */
package app.classes.model;

public class RefreshEvent {
}
