/*
 * Turns a list tap into an item for EndTaskItemFragment.handleTaskItemClick.
 */
package app.supervise.taskuser.list;

import android.view.View;
import android.widget.AdapterView;

public class TaskItemClickListener implements AdapterView.OnItemClickListener {
    public final EndTaskItemFragment owner;

    public TaskItemClickListener(EndTaskItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count header views first, so with one header, position 1 is item 0. The range
        // check drops taps on headers and on rows past the data.
        int index = position - owner.listView.getHeaderViewsCount();
        if (index >= 0 && index < owner.taskItems.size()) {
            owner.handleTaskItemClick(owner.taskItems.get(index));
        }
    }
}
