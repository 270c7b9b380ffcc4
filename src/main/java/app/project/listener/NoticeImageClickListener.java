/*
 * Opens the picture viewer with a notice's image URL when that image is clicked, using the context
 * of the notice adapter that created the listener.
 */
package app.project.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassNotificationActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassNoticeVo;

public class NoticeImageClickListener implements View.OnClickListener {
	public final ClassNotificationActivity.NoticeAdapter listener;
	public final ClassNoticeVo notice;

	public NoticeImageClickListener(ClassNotificationActivity.NoticeAdapter listener, ClassNoticeVo noti) {
		this.listener = listener;
		this.notice = noti;
	}

	@Override
	public void onClick(View v) {
		// The URL is read at click time from the notice held since construction, so it reflects
		// that object's image URL at the moment of the click.
		PictureViewerActivity.start(listener.context, notice.getImageUrl());
	}

}
