/*
 * Handles the response to deleting one comment on DataInfoActivity. The comment at the given
 * position is captured when the callback is built. On success that comment is removed from the
 * list, the comment count is decremented and shown, the header is hidden once the list is empty,
 * and the adapter is refreshed. Failure only shows the error.
 */
package app.lanromex.callback;

import android.view.View;

import app.ui.util.CommonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;


/**
 * Comment delete callback.
 */
public class DataInfoCommentDeleteCallback extends HttpCallback {
    public final DataInfoActivity activity;
    public final int position;
    private final Object comment;

    public DataInfoCommentDeleteCallback(DataInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
        // The position must be a valid index into the comment list when the callback is built, or
        // get throws.
        this.comment = DataInfoActivity.getComments(activity).get(position);
    }

    @Override
    public void onSuccess(String result, int totalRecord, String message) {
        DataInfoActivity.showDeleteSuccess(activity, activity.getString(R.string.data_info_activity_015));
        // The comment held at request time is removed; if the list changed before the response
        // arrived, no other item is removed in its place.
        DataInfoActivity.getComments(activity).remove(comment);
        // The text uses the decremented stored count, not the size of the list.
        DataInfoActivity.getCommentCountText(activity).setText(activity.getString(R.string.data_info_activity_016, DataInfoActivity.decrementCommentCount(activity)));
        // The header becomes GONE when the last comment goes and stays VISIBLE otherwise.
        DataInfoActivity.getCommentHeader(activity).setVisibility(CommonUtils.isEmpty(DataInfoActivity.getComments(activity)) ? View.GONE : View.VISIBLE);
        DataInfoActivity.getCommentAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        DataInfoActivity.showDeleteError(activity, message);
    }
}
