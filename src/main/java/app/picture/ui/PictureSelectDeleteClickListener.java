/*
 * Click handler bound to one picture position. A click deletes the picture at that position
 * through the adapter's activity, using the position captured when the listener was created.
 */
package app.picture.ui;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;

public class PictureSelectDeleteClickListener implements View.OnClickListener {
	
	public final PictureSelectActivity.PictureSelectAdapter adapter;
	public final int position;
	
	public PictureSelectDeleteClickListener(PictureSelectActivity.PictureSelectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		PictureSelectActivity.deletePicture(adapter.activity, position);
	}

}
