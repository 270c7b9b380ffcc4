/*
 * Finishes deleting one Q&A entry from ClassQaActivity. The entry at the given position is
 * captured when the callback is built, before the request completes. On success it removes that
 * object from the list, rewrites the count text, hides the list layout once the list is empty and
 * refreshes the adapter. On failure it only shows the message and leaves the list unchanged.
 */
package app.enterprise.classlist.listener;

import android.view.View;
import android.widget.TextView;

import app.http.callbacks.HttpCallback;
import app.ui.util.CommonUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassQaActivity;

public class ClassQaDeleteCallback extends HttpCallback {

    public final ClassQaActivity activity;
    public final int position;
    /**
     * Looked up in the constructor, so position must be a valid index when the callback is
     * created.
     */
    private final Object comment;

    public ClassQaDeleteCallback(ClassQaActivity activity, int position) {
        this.activity = activity;
        this.position = position;
        this.comment = ClassQaActivity.getQaList(activity).get(position);
    }

    @Override
    public void onSuccess(String t, int total, String toastMsg) {
        ClassQaActivity.showToast(activity, activity.getString(R.string.class_qa_activity_008));
        // The entry held when this callback was created is removed, even if the list changed
        // since.
        ClassQaActivity.getQaList(activity).remove(comment);
        TextView title = ClassQaActivity.getCountView(activity);
        // getQaCount is read only after the removal above, and its value is formatted into the
        // string resource.
        String text = activity.getString(R.string.class_qa_activity_009, ClassQaActivity.getQaCount(activity));
        title.setText(text);
        // For example, deleting the last remaining entry empties the list and the layout becomes
        // GONE; with entries left it stays VISIBLE.
        ClassQaActivity.getListLayout(activity).setVisibility(CommonUtils.isCollectionEmpty(ClassQaActivity.getQaList(activity)) ? View.GONE : View.VISIBLE);
        ClassQaActivity.getAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onFailure(int errorCode, String strMsg) {
        ClassQaActivity.showMessage(activity, strMsg);
    }
}
