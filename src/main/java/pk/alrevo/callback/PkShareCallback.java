/*
 * Second step of the share flow after PkShareRequestCallback. It hides the progress dialog, builds
 * a ShareInfo from the share id plus the parsed title, content and image URL, and opens the share
 * dialog. On failure it shows the message as a toast.
 */
package pk.alrevo.callback;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkShareInfo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;
import app.share.ShareInfo;
import app.share.ShareUtils;

public class PkShareCallback extends HttpCallback {
    public final PkShareRequestCallback owner;
    public final String shareId;

    public PkShareCallback(PkShareRequestCallback owner, String shareId) {
        this.owner = owner;
        this.shareId = shareId;
    }

    @Override
    public void onSuccess(String response, int status, String message) {
        this.owner.activity.dismissProgressDialog();
        PkShareInfo info = GsonUtils.fromJson(response, PkShareInfo.class);
        // If the response does not parse, the progress dialog is closed and nothing else is shown.
        if (info != null) {
            ShareInfo shareInfo = new ShareInfo(this.shareId, info.getTitle(), info.getContent(), info.getImgUrl());
            ShareUtils.showShareDialog(PKHomeActivity.getActivity(this.owner.activity), shareInfo);
        }
    }

    @Override
    public void onFailure(int status, String message) {
        this.owner.activity.dismissProgressDialog();
        PKHomeActivity.showSuccessToast(this.owner.activity, message);
    }
}
