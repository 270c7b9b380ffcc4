/*
 * Handles the server's reply to deleting a discussion comment. The comment object at the given
 * position is looked up when the listener is built. On success a string resource is shown through
 * showError, that same object is removed from the activity's list, and the adapter is redrawn. On
 * failure the server message is shown as a warning and the list is left alone.
 */
package app.game.listener;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameDiscussActivity;
import app.http.callbacks.HttpCallback;

public class GameDiscussDeleteListener extends HttpCallback {
    public final GameDiscussActivity activity;
    public final int position;
    private final Object comment;

    public GameDiscussDeleteListener(GameDiscussActivity activity, int position) {
        this.activity = activity;
        this.position = position;
        // The lookup happens at construction, so the position only has to be right when the delete
        // request starts.
        this.comment = GameDiscussActivity.getComments(activity).get(position);
    }

    @Override
    public void onSuccess(String result, int resultCode, String message) {
        // The success text is passed to showError, so it uses that method's presentation.
        GameDiscussActivity.showError(activity, activity.getString(R.string.game_discuss_activity_004));
        // The comment held when the request was made is removed, even if the list changed
        // meanwhile.
        GameDiscussActivity.getComments(activity).remove(comment);
        GameDiscussActivity.getAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onFailure(int resultCode, String message) {
        GameDiscussActivity.showWarning(activity, message);
    }

}
