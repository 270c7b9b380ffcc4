/*
 * Item click listener for a SingleChooserActivity that replaces the whole selection with the
 * tapped option and then redraws the adapter.
 */
package app.task.detail;

import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.SingleChooserActivity;

public class SingleChooserItemClickListener implements AdapterView.OnItemClickListener {

    public final SingleChooserActivity activity;

    public SingleChooserItemClickListener(SingleChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list is cleared before the add, so after each tap it holds exactly the one tapped
        // option, taken from the options list by row position.
        SingleChooserActivity.getSelectedItems(activity).clear();
        SingleChooserActivity.getSelectedItems(activity).add(SingleChooserActivity.getOptions(activity).get(position));
        // The adapter is refreshed so that only the new choice shows as selected.
        SingleChooserActivity.getAdapter(activity).refresh(SingleChooserActivity.getCurrentSelection(activity));
    }
}
