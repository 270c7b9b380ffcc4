/*
 * Click handler bound to one picture position. A click opens a preview of the picture at that
 * position through the adapter's activity, using the position captured at construction.
 */
package app.picture.ui;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;

public class PictureSelectPreviewClickListener implements View.OnClickListener {
	
	public final PictureSelectActivity.PictureSelectAdapter adapter;
	public final int position;
	
	public PictureSelectPreviewClickListener(PictureSelectActivity.PictureSelectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		PictureSelectActivity.previewPicture(adapter.activity, position);
	}

}
