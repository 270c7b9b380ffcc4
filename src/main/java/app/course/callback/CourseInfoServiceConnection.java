/*
 * Stores the service's binder on CourseInfoActivity when the bind succeeds, which gives the
 * activity access to the download service.
 */
package app.course.callback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.service.DownloadService;

public class CourseInfoServiceConnection implements ServiceConnection {

	public final CourseInfoActivity activity;

	public CourseInfoServiceConnection(CourseInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast throws ClassCastException if the bound service returns any binder type other
		// than DownloadService.DownloadBinder.
		CourseInfoActivity.setDownloadBinder(this.activity, (DownloadService.DownloadBinder) service);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

}
