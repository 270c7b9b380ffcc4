/*
 * Handles the server reply to the final submit request. Success requires a non-empty JSON reply
 * with a positive submitId. The handler then removes the saved draft for this app version, shows
 * the completed state, deletes generated temporary files and posts an event for a positive record
 * id. Last, it closes any open cancel dialog and the dialog itself, and passes the id to the
 * callback. Every other outcome, including malformed JSON, goes through onFailure, which shows the
 * failed state with retry text.
 */
package app.workstation.submit;

import android.text.TextUtils;
import android.view.View;

import com.sylefen.manager_dhcx.R;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.callbacks.HttpCallback;
import app.ui.util.EventPoster;
import app.workstation.history.EditorHistoryHelper;

public class SubmitResponseHandler extends HttpCallback {

    /**
     * The owner
     */
    public final SubmitDialog owner;

    /**
     * Constructor
     *
     * @param owner The owner
     */
    public SubmitResponseHandler(final SubmitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(final String result, final int status, final String message) {
        try {
            // An empty body is treated as a failure with status 0 and is not parsed.
            if (TextUtils.isEmpty(result)) {
                onFailure(0, SubmitDialog.getUploadContext(owner).getString(R.string.workstation_submit_dialog_011));
                return;
            }

            // submitId
            long submitId = new JSONObject(result).optLong("submitId");
            if (submitId > 0) {
                //---- Delete draft
                EditorHistoryHelper.deleteByVersion(
                        SubmitDialog.getAppsInfo(owner).getId(),
                        SubmitDialog.getAppsInfo(owner).getMainId(),
                        SubmitDialog.getAppsInfo(owner).getVer());
                //---- Update views
                SubmitDialog.getSubmitIcon(owner).setImageResource(R.drawable.v4_pic_submit_icon_complete);
                SubmitDialog.applyStatusText(owner, SubmitDialog.getBaseContext(owner).getString(R.string.workstation_submit_dialog_012));

                // These are the local covers and cropped videos collected during compression; they
                // are removed only after a successful submit.
                for (final String coverPath : SubmitDialog.getGeneratedCovers(owner)) {
                    File coverFile = new File(coverPath);
                    if (coverFile.exists()) {
                        coverFile.delete();
                    }
                }

                if (SubmitDialog.getRecordId(owner) > 0) {
                    EventPoster.postEventWithId(SubmitDialog.getRecordId(owner));
                }
                // hide the cancel dialog
                if (SubmitDialog.getCancelDialog(owner) != null) {
                    SubmitDialog.getCancelDialog(owner).cancel();
                }
                //---- Success
                owner.cancel();
                // The callback runs after the dialog is dismissed and is skipped when none was
                // set.
                if (SubmitDialog.getCallback(owner) != null) SubmitDialog.getCallback(owner).onSuccess(submitId);
            } else {
                onFailure(0, SubmitDialog.getHostContext(owner).getString(R.string.workstation_submit_dialog_011));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException means the body was not a JSON object, and it is reported with its
            // own message.
            onFailure(0, SubmitDialog.getCompressContext(owner).getString(R.string.workstation_submit_dialog_013));
        }
    }

    @Override
    public void onFailure(final int status, final String message) {
        // Sets the dialog's error flag; status is not used, and the internal failures above pass
        // 0.
        SubmitDialog.setHasError(owner, true);
        SubmitDialog.getSubmitIcon(owner).setImageResource(R.drawable.v4_pic_submit_icon_failure);
        SubmitDialog.getSubmitFailedText(owner).setVisibility(View.VISIBLE);
        SubmitDialog.getSubmitRetryText(owner).setVisibility(View.VISIBLE);
        SubmitDialog.applyStatusMessage(owner, message);
    }
}
