/*
 * Receives the two events an element reports: that it gained focus and that its value changed.
 */
package app.workstation.element;

public interface ElementCallback {
    void onElementFocused(ElementViewHolder focusedElement);
    void onElementChanged(ElementViewHolder changedElement);
}
