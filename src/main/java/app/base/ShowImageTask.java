/*
 * Runnable posted by JsBridge that opens the picture viewer for one path; fullScreen carries the
 * bridge's isSingle argument unchanged.
 */
package app.base;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;

public class ShowImageTask implements Runnable {
    public final String path;
    public final JsBridge bridge;
    public final boolean fullScreen;

    public ShowImageTask(JsBridge bridge, String path, boolean fullScreen) {
        this.bridge = bridge;
        this.path = path;
        this.fullScreen = fullScreen;
    }

    @Override
    public void run() {
        PictureViewerActivity.showImage(JsBridge.getActivity(bridge), path, fullScreen);
    }
}
