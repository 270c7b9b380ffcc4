/*
 * Maps a clicked item view of a V4_RepeatListView back to its position and passes position, data
 * item and view to the list's view helper.
 */
package app.ui.widget;

import android.view.View;

import com.sylefen.saas_reconfiguration.view.V4_RepeatListView;

public class RepeatListClickListener implements View.OnClickListener {

    public final V4_RepeatListView list;

    public RepeatListClickListener(V4_RepeatListView list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        int position = V4_RepeatListView.getItemViews(list).indexOf(v);
        // Views outside the item list, or positions past the data list's end, are ignored; helper
        // exceptions are caught.
        if (position != -1 && position < V4_RepeatListView.getDataList(list).size()) {
            try {
                V4_RepeatListView.getViewHelper(list).onItemClick(position, V4_RepeatListView.getDataList(list).get(position), v);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

}
