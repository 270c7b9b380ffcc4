/*
 * A Runnable that hides the question title and the option list.
 */
package pk.alrevo.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class HideResultTask implements Runnable {

    public final PKHomeActivity activity;

    public HideResultTask(final PKHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // INVISIBLE keeps the title's space in the layout, while GONE also gives up the list's
        // space.
        PKHomeActivity.getPkQuestionTitle(this.activity).setVisibility(View.INVISIBLE);
        PKHomeActivity.getPkOptionList(this.activity).setVisibility(View.GONE);
    }
}
