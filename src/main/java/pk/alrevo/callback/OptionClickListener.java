/*
 * Submits the list position of the tapped option as the answer.
 */
package pk.alrevo.callback;

import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class OptionClickListener implements AdapterView.OnItemClickListener {

    public final PKHomeActivity activity;

    public OptionClickListener(final PKHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The adapter position is passed, not the row id, so positions must line up with the order
        // of the activity's options list.
        PKHomeActivity.submitAnswer(activity, position);
    }
}
