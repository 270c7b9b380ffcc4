/*
 * Handles the topic option of PostMenuDialog: it cancels the dialog when shouldDismissOnClick
 * allows, then calls the listener's onTopic if a listener is set.
 */
package circle.dialog;

import android.view.View;

public class TopicClickListener implements View.OnClickListener {
    public final PostMenuDialog dialog;

    public TopicClickListener(PostMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.shouldDismissOnClick()) {
            dialog.cancel();
        }
        if (dialog.listener != null) {
            dialog.listener.onTopic();
        }
    }
}
