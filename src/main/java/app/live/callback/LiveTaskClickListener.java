/*
 * Permission callback used when a task is opened from the live page. When permission is granted, a
 * floating window playing the current play URL is shown over the host activity before the task
 * opens; when it is denied, the task opens without the window. The requesting stage does nothing.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LiveShowActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveTaskVo;

import app.live.floatwindow.FloatWindow;
import app.permission.PermissionHelper.PermissionCallback;

public class LiveTaskClickListener implements PermissionCallback {

    public final LiveShowActivity activity;

    public final LiveTaskVo task;

    public LiveTaskClickListener(LiveShowActivity activity, LiveTaskVo task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onPermissionRequesting() {}

    @Override
    public void onPermissionGranted() {
        // The window is shown first, so playback continues over whatever callOpenTask opens.
        FloatWindow.show(LiveShowActivity.getHostActivity(activity), LiveShowActivity.getPlayUrl(activity));
        LiveShowActivity.callOpenTask(activity, task);
    }

    @Override
    public void onPermissionDenied() {
        LiveShowActivity.callOpenTask(activity, task);
    }

}
