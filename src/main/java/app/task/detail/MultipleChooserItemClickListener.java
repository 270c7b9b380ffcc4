/*
 * Item click listener for a MultipleChooserActivity that adds or removes the tapped option in the
 * activity's shared selection list and then redraws the list adapter.
 */
package app.task.detail;

import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.MultipleChooserActivity;

public class MultipleChooserItemClickListener implements AdapterView.OnItemClickListener {

    public final MultipleChooserActivity activity;

    public MultipleChooserItemClickListener(MultipleChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes the activity's options list, so the adapter rows must stay in
        // the same order as that list.
        String item = MultipleChooserActivity.getOptions(activity).get(position);
        // Tapping toggles the item. For example, with selection {A, B}, tapping A leaves {B}, and
        // tapping C gives {B, C}.
        if (MultipleChooserActivity.getSelectedItems(activity).contains(item)) {
            MultipleChooserActivity.getSelectedItems(activity).remove(item);
        } else {
            MultipleChooserActivity.getSelectedItems(activity).add(item);
        }

        // The adapter is refreshed after every toggle so the row checkmarks match the updated
        // selection.
        MultipleChooserActivity.getAdapter(activity).refresh(MultipleChooserActivity.getCurrentSelection(activity));
    }
}
