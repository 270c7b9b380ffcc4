/*
 * Header bar handler for picture selection. The left button closes without a result. The right
 * button posts a PictureFolder event holding the current folder name and the selected images, then
 * closes.
 */
package app.picture.ui;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;

import app.picture.model.PictureFolder;
import app.ui.util.EventPoster;
import app.ui.widget.HeaderBar;

/**
 * 标题栏按钮点击回调
 */
public class PictureSelectDialogCallback extends HeaderBar.HeaderClickListener {
	
	public final PictureSelectActivity activity;

	public PictureSelectDialogCallback(PictureSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onRightClick() {
		super.onRightClick();
		EventPoster.postEvent(new PictureFolder(PictureSelectActivity.getFolderName(activity), PictureSelectActivity.getSelectedImages(activity)));
		activity.finish();
	}

}
