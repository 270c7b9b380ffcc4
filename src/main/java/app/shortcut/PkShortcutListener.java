/*
 * Click handler that passes a fixed key to SearchHistory.addHistory, launches PKHomeActivity and
 * hides the ColorView passed in. It reports no analytics event.
 */
package app.shortcut;

import android.content.Context;
import android.view.View;

import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public final class PkShortcutListener implements View.OnClickListener {

    public final Context context;
    public final ColorView view;

    public PkShortcutListener(Context context, ColorView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        SearchHistory.addHistory("FUN_STUDY_COURSE_PAGE_SHOTCUT_PK");
        PKHomeActivity.launch(context);
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }
}
