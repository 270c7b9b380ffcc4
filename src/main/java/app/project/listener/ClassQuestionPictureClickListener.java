/*
 * Opens the picture viewer for one picture of a question. It passes the full picture list together
 * with the clicked picture's index, both fixed when the listener is created for that picture view.
 */
package app.project.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassQuestionInfoActivity;

import java.util.ArrayList;

public class ClassQuestionPictureClickListener implements View.OnClickListener {
	public final ClassQuestionInfoActivity activity;
	/**
	 * A raw ArrayList, handed unchanged to PictureViewerActivity.start.
	 */
	public final ArrayList pictures;
	public final int index;
	public ClassQuestionPictureClickListener(ClassQuestionInfoActivity activity, ArrayList pictures, int index) {
		this.activity = activity;
		this.pictures = pictures;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		PictureViewerActivity.start(ClassQuestionInfoActivity.getActivity(activity), pictures, index);
	}
	
}
