/*
 * Handles the server reply to a sign request for one matter row. On success it dismisses the
 * progress dialog, shows a success dialog, sets finish flag 2 on the row at the stored position
 * and redraws the list. On failure it shows a fail dialog whose listener is a
 * ClassMatterScanListener built from this callback.
 */
package app.project.listener;

import app.signdialog.SignFailDialog;
import app.signdialog.SignSuccessDialog;
import app.http.callbacks.HttpCallback;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassMatterActivity;

public class ClassMatterCallback extends HttpCallback {
	public final ClassMatterActivity.EventAdapter adapter;
	public final int position;
	public final long matterId;

	public ClassMatterCallback(ClassMatterActivity.EventAdapter eadater, int pos, long id) {
		adapter = eadater;
		position = pos;
		matterId = id;
	}

	@Override
	public void onSuccess(String t, int totalPages, String message) {
		adapter.activity.dismissProgressDialog();
		new SignSuccessDialog(adapter.context).show();
		// The position is saved when the callback is built but used only when the reply arrives,
		// so it must still point to the same row in the adapter's items.
		adapter.items.get(position).setFinishFlag(2);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		adapter.activity.dismissProgressDialog();
		new SignFailDialog(ClassMatterActivity.getStartContext(adapter.activity), strMsg,
				new ClassMatterScanListener(this)).show();
	}
}
