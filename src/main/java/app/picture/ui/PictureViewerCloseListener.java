/*
 * Click handler for the viewer's close control; a click finishes the activity that owns the
 * adapter.
 */
package app.picture.ui;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;

public class PictureViewerCloseListener implements View.OnClickListener {
	
	public final PictureViewerActivity.PictureViewerAdapter owner;

	public PictureViewerCloseListener(PictureViewerActivity.PictureViewerAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.activity.finish();
	}

}
