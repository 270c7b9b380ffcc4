/*
 * Forwards taps on picture list items to PictureSelectActivity.onPictureClick with the tapped
 * position; the view and id are not used.
 */
package app.picture.ui;

import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;

public class PictureSelectItemClickListener implements AdapterView.OnItemClickListener {
	
	public final PictureSelectActivity activity;
	
	public PictureSelectItemClickListener(PictureSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PictureSelectActivity.onPictureClick(activity, position);
	}

}
