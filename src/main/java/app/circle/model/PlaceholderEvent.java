/*
 * Class with no members at all; its instances carry no data beyond their type.
 */
package app.circle.model;

public class PlaceholderEvent {
}
