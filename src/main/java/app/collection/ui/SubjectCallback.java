/*
 * Opens the discussion subject chosen in CommentListFragment. On success it dismisses the progress
 * dialog, deserializes the response into a DiscussSubjectMiniVo, and starts ClassQaActivity with
 * that object under the "Qaclass" extra. On failure it dismisses the dialog and shows the server
 * message.
 */
package app.collection.ui;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassQaActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.DiscussSubjectMiniVo;

import java.io.Serializable;

import org.json.JSONObject;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;

public class SubjectCallback extends JsonResponseCallback {
    public final CommentListFragment fragment;

    public SubjectCallback(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onObjectResult(JSONObject response) {
        super.onObjectResult(response);
        fragment.dismissLoadingAfterOpen();
        Intent intent = new Intent(fragment.getHostContext(), ClassQaActivity.class);
        intent.putExtra("Qaclass", (Serializable) GsonUtils.fromJson2(response.toString(), DiscussSubjectMiniVo.class));
        fragment.startActivity(intent);
    }

    @Override
    public void onFailure(int rawCode, String msg) {
        super.onFailure(rawCode, msg);
        fragment.dismissLoadingSpinner();
        fragment.showMessage(msg);
    }
}
