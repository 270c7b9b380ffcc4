/*
 * Carries a chooser result; elements apply its items only when targetId equals their key.
 */
package form.element.view;

import java.util.ArrayList;

public class ChooserSelectionEvent {

    public ChooserSelectionEvent(String id, ArrayList<String> items) {
        targetId = id;
        selectedItems = items;
    }

    public ArrayList<String> selectedItems;
    public String targetId;


}
