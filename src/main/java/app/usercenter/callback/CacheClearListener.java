/*
 * On confirmation, deletes four cache directories recursively and then sets the shown cache size
 * to "0M"; cancelling does nothing.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MoreActivity;

import java.io.File;

import app.dialog.ConfirmDialog;
import app.ui.util.FileUtils2;

public class CacheClearListener implements ConfirmDialog.ConfirmCallback {
	public final MoreActivity activity;

	public CacheClearListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSure() {
		FileUtils2.deleteRecursively(new File(FileUtils2.getKjCacheDir()));
		FileUtils2.deleteRecursively(new File(FileUtils2.getCachePath()));
		FileUtils2.deleteRecursively(new File(FileUtils2.getCacheDir()));
		FileUtils2.deleteRecursively(new File(FileUtils2.getImageCacheDir()));
		// The label is written directly and is not measured again from the directories.
		MoreActivity.getSizeText(activity).setText("0M");
	}

	@Override
	public void onCancel2() {
	}
}
